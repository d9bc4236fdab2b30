package com.velvoro.with.dhoni.controls;

public class EditListeners {

    /**
     * A listener that reacts to nothing.
     */
    public static class NullEditListener {
    }
}
