/*
 * Cow variant of Animal with the cow sprite sheet, the same frame size and back-and-forth frame
 * cycle, speed 310 and turn speed 290.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.fenvetra.huntersvsanimals.CustomClip;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

public class Cow extends Animal {
	public Cow(Level level) {
		super(level);
        speed = 310f;
		turnSpeed = 290f;
	}
	
    @Override
    protected void createContent() {
        CustomClip clip = new CustomClip(HuntersVsAnimals.getRegion("cow"), 100,80, 70,56);
        clip.setFPS(20);
        // Looping frames 0,1,2,1,0 play forward and back at 20 fps.
        clip.playFrames(new int[] {0,1,2,1,0},true);
        setClip(clip);
    }
}
