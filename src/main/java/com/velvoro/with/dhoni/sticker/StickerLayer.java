package com.velvoro.with.dhoni.sticker;

/**
 * A layer over the photo that can be edited; the editor takes every one out of edit mode.
 */
public interface StickerLayer {
    void leaveEditMode();
}
