/*
 * Abstract HUD counter made of a background from the subclass's createBg plus a label, with the
 * group sized to the background. setText re-packs the label, right-aligns it 16 pixels from the
 * right edge, centres it vertically and raises it 3 pixels.
 */
package com.fenvetra.huntersvsanimals.levels.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;
import com.boontaran.games.Util;

abstract public class Counter extends Group {
    private Label label;

    public Counter() {
        super();

        setTransform(false);
        // createBg runs inside this constructor, before subclass field initialisers, so overrides
        // must not rely on their own instance fields.
        Image bg = createBg();
        addActor(bg);
        setSize(bg.getWidth(), bg.getHeight());

        label = Util.createLabel("", HuntersVsAnimals.font1, new Color(0x0E7993FF));
        addActor(label);
    }

    public void setText(String text) {
        label.setText(text);
        label.pack();
        label.setX(getWidth() - label.getWidth() - 16);
        label.setY((getHeight() - label.getHeight()) / 2 + 3);
    }

    abstract protected Image createBg();
}
