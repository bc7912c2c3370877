/*
 * Pooled background cloud. On each reset it picks one of four cloud regions at random, sizes
 * itself to that region's preferred size and takes a random alpha, so every reuse from the pool
 * looks different.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

/**
 * Sky cloud
 */
public class Cloud extends Image implements Pool.Poolable {

    /**
     * The four drawables are built once per cloud and reused on every reset.
     */
    private Array<TextureRegionDrawable> drawables = new Array<TextureRegionDrawable>();

    public Cloud() {
        drawables.add( new TextureRegionDrawable(HuntersVsAnimals.getRegion("cloud1")));
        drawables.add( new TextureRegionDrawable(HuntersVsAnimals.getRegion("cloud2")));
        drawables.add( new TextureRegionDrawable(HuntersVsAnimals.getRegion("cloud3")));
        drawables.add( new TextureRegionDrawable(HuntersVsAnimals.getRegion("cloud4")));
        // A new cloud is randomised and visible before it is first used.
        reset();
    }

    @Override
    public void reset() {
        setDrawable(drawables.random());
        setSize(getPrefWidth(), getPrefHeight());
        // Alpha between 0.2 and 1 varies the cloud's opacity.
        setColor(1,1,1, MathUtils.random(0.2f, 1f));
        // Undoes any hiding left over from a previous use.
        setVisible(true);
    }
}
