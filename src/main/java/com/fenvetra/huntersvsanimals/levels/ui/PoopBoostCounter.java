/*
 * A Counter variant that differs only in its background, the poop counter graphic.
 */
package com.fenvetra.huntersvsanimals.levels.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

public class PoopBoostCounter extends Counter {

    @Override
    protected Image createBg() {
        return HuntersVsAnimals.createImage("poop_counter_bg");
    }
}
