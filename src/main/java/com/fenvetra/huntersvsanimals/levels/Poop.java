/*
 * Animated item that checks its distance to the level's animal once per second and removes itself
 * from the level when that distance exceeds 1200 units.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.fenvetra.huntersvsanimals.CustomClip;
import com.fenvetra.huntersvsanimals.GameItem;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

/**
 * poop
 */
public class Poop extends GameItem {
    private float planeCheckTime;

    public Poop(Level level) {
        super(level);
        setSize(25,25);
		setClip(createClip());
    }
    
    protected CustomClip createClip() {
        CustomClip clip = new CustomClip(HuntersVsAnimals.getRegion("poop"), 50,50, 25,25);
        clip.setFPS(10);
        clip.playFrames(new int[] {0,1},true);
        return clip;
	}

    @Override
    public void update(float delta) {

        planeCheckTime-=delta;

        if (planeCheckTime<0 && level.getAnimal()!=null) {
            // Checks run once per second. The timer starts at 0, so the first update checks
            // immediately.
            planeCheckTime = 1f;

            float maxDist = 1200;
            float dx = level.getAnimal().getX() - getX();
            float dy = level.getAnimal().getY() - getY();

            // Squared values are compared to avoid sqrt. With dx 1000 and dy 800, 1,640,000
            // exceeds 1,440,000, so the item is removed.
            if (dx*dx + dy*dy > maxDist*maxDist) {
                level.removeChild(this);
            }
        }
    }
}
