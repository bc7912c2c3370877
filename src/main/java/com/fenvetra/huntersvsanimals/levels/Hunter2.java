/*
 * Hunter variant with its own sprite, a turn speed of 300 instead of 90 and speed levels from 340
 * to 370.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.fenvetra.huntersvsanimals.CustomClip;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

public class Hunter2 extends Hunter {

    public Hunter2(Level level) {
        super(level);
        turnSpeed = 300;
        speed0 =340f;
        speed1 = 345f;
        speed2 = 355;
        speed3 = 370;
        // Hunter's constructor set speed from its own speed0, so it is assigned again here from
        // the new speed0.
        speed = speed0;
    }

    @Override
    protected CustomClip createClip() {
        CustomClip clip = new CustomClip(HuntersVsAnimals.getRegion("hunter2"), 100,125, 64,80);
        clip.setFPS(10);
        clip.playFrames(new int[] {0,1},true);
        return clip;
    }

}
