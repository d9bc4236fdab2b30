package com.velvoro.with.dhoni.controls;

/**
 * A view holding a sticker's controls, which the editor hides before it renders.
 */
public interface ControlsContainer {
    void setControlItemsHidden(boolean hidden);
}
