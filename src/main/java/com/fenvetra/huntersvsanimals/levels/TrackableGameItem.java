/*
 * Base for game items that can carry a Pointer, the on-screen arrow that tracks them; attaching
 * the pointer is left to callers.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.fenvetra.huntersvsanimals.GameItem;
import com.fenvetra.huntersvsanimals.levels.ui.Pointer;

public abstract class TrackableGameItem extends GameItem {
    private Pointer pointer;

    public TrackableGameItem(Level level) {
        super(level);
    }

    public void setPointer(Pointer pointer) {
        this.pointer = pointer;
    }

    public Pointer getPointer() {
        return pointer;
    }
}
