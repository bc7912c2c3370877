/*
 * Debris piece that spins and fades out, then removes itself from the level when its lifetime runs
 * out. Spin rate and lifetime are chosen again each time it is placed on a stage.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.fenvetra.huntersvsanimals.GameItem;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

/**
 * Plane debris
 *
 */
public class AnimalDebris extends GameItem {

    private float aSpeed;
    private float time;
    private float fullTime;


    public AnimalDebris(Level level, int id) {
        super(level);
        setImage(HuntersVsAnimals.createImage("plane_d"+id));
    }

    @Override
    public void update(float delta) {
        rotateBy(aSpeed * delta);
        time -= delta;
        // Alpha falls linearly from 1 to 0 over fullTime. Halfway through a 1.5 s life it is 0.5.
        setColor(1,1,1,time / fullTime);
        if (time < 0) {
            level.removeChild(this);
        }
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        if (stage!=null) {
            // Rolled only when the piece joins a stage: spin of -1000..1000 degrees per second and
            // a life of 1 to 2 seconds.
            aSpeed = MathUtils.random(-1000, 1000);
            fullTime = MathUtils.random(1f, 2f);
            time = fullTime;
        }
    }
}
