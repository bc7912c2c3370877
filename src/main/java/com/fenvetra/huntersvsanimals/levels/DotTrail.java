/*
 * Pooled trail dot that fades from full to zero alpha over two seconds, then detaches from its
 * parent and returns itself to the pool it was given.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

/**
 * Missile dot trail
 */
public class DotTrail extends Image implements Pool.Poolable {

    private float time;
    private float fullTime = 2f;

    private Pool<DotTrail> pool;

    public DotTrail( Pool<DotTrail> pool) {
        super(HuntersVsAnimals.getRegion("missile_trail"));
        this.pool = pool;
        reset();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        time-=delta;
        setColor(1,1,1,time / fullTime);
        // The dot is removed from its parent before it is freed. Freeing a Poolable runs reset,
        // which restores time to fullTime for the next use.
        if (time <0) {
           remove();
           pool.free(this);
        }
    }

    @Override
    public void reset() {
        time = fullTime;
    }
}
