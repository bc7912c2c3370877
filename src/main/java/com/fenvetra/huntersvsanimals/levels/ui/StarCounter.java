/*
 * A Counter variant that differs only in its background, the star counter graphic.
 */
package com.fenvetra.huntersvsanimals.levels.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

public class StarCounter extends Counter {

    @Override
    protected Image createBg() {
        return HuntersVsAnimals.createImage("star_counter_bg");
    }
}
