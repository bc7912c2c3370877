package com.boontaran.games;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;

/**
 * Stand-in for the com.boontaran game library, written from this game's calls: label and pool
 * helpers.
 */
public class Util {

    public static Label createLabel(String text, BitmapFont font, Color color) {
        return new Label(text, new Label.LabelStyle(font, color));
    }

    public static void initPool(int count, Pool<?> pool) {
        pool.fill(count);
    }
}
