/*
 * Decoy item that spins at a random rate and loses speed on every update. Its spin rate is chosen
 * each time it is placed on a stage.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.fenvetra.huntersvsanimals.GameItem;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

/**
 * Distractor item
 */
public class Distractor extends GameItem {

    private float aSpeed;

    public Distractor(Level level) {
        super(level);
        radius = 10;
        setImage(HuntersVsAnimals.createImage("distractor_item"));
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        if (stage!=null) {
            // Spin of -1000..1000 degrees per second, rolled again on each stage entry.
            aSpeed = MathUtils.random(-1000, 1000);

        }
    }

    @Override
    public void update(float delta) {
        rotateBy(aSpeed * delta);

        // slow down gradually
        float dv = v.x / 2;
        v.x = v.x - dv * delta;
        dv = v.y / 2;
        v.y = v.y - dv*delta;
    }
}
