/*
 * Shows a short-lived star sprite that fades out and then returns itself to its pool. Each time it
 * is put on a stage, it gets a random scale, rotation and lifetime. update then counts that
 * lifetime down, drives alpha from it, and when it runs out removes the sprite from the level and
 * frees it.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.fenvetra.huntersvsanimals.GameItem;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

public class StarSplash extends GameItem implements Pool.Poolable {

    private Pool<StarSplash> pool;

    public StarSplash(Level level, Pool<StarSplash> pool) {
        super(level);
        this.pool = pool;

        setImage(HuntersVsAnimals.createImage("star_splash"));
    }

    private float fullTime;
    private float time;

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        if (stage != null) {
            setScale(MathUtils.random(0.6f,1));
            setRotation(MathUtils.random(360f));
            fullTime = MathUtils.random(0.5f,0.8f);
            time = fullTime;
        }
    }

    @Override
    public void update(float delta) {
        time -= delta;
        // Alpha is the fraction of lifetime left; for example 0.3 seconds left of 0.6 gives 0.5.
        setColor(1,1,1,time/fullTime);
        if (time < 0) {
            level.removeChild(this);
            pool.free(this);
        }
    }

    @Override
    public void reset() {
    }

}
