/*
 * Trackable collectible that checks its distance to the level's animal once per second and removes
 * itself from the level beyond 1200 units.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

/**
 * Star object
 */
public class Star extends TrackableGameItem{
    private float planeCheckTime;

    public Star(Level level) {
        super(level);
        radius = 10;
        setImage(HuntersVsAnimals.createImage("star"));
    }

    @Override
    public void update(float delta) {

        planeCheckTime-=delta;

        if (planeCheckTime<0 && level.getAnimal()!=null) {
            // The timer starts at 0, so the first update runs a check at once.
            planeCheckTime = 1f;

            float maxDist = 1200;
            float dx = level.getAnimal().getX() - getX();
            float dy = level.getAnimal().getY() - getY();

            // Squared distance is compared with 1200 squared to avoid sqrt.
            if (dx*dx + dy*dy > maxDist*maxDist) {
                level.removeChild(this);
            }
        }
    }
}
