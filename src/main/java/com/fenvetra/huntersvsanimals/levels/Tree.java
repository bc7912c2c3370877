/*
 * Pooled tree image whose reset picks a random drawable from its list and resizes to it, so each
 * reuse shows a visible, correctly sized tree.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

public class Tree  extends Image implements Pool.Poolable {

    private Array<TextureRegionDrawable> drawables = new Array<TextureRegionDrawable>();


    public Tree() {
        drawables.add(new TextureRegionDrawable(HuntersVsAnimals.getRegion("tree")));
        // With one drawable added, random always returns it; calling reset here sets up a new tree
        // the same way as a recycled one.
        reset();
    }


    @Override
    public void reset() {
        setDrawable(drawables.random());
        setSize(getPrefWidth(), getPrefHeight());
        setVisible(true);
    }
}
