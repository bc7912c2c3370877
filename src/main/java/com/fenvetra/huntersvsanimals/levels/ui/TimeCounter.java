/*
 * A Counter on the time_counter_bg image whose text comes from whole seconds: 95 gives 01:35, and
 * minutes are not capped, so 6000 gives 100:00.
 */
package com.fenvetra.huntersvsanimals.levels.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

/**
 * Counter for the level time, shown as mm:ss.
 */
public class TimeCounter extends Counter {

    @Override
    protected Image createBg() {
        return HuntersVsAnimals.createImage("time_counter_bg");
    }

    public void setTime(int seconds) {
        setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }
}
