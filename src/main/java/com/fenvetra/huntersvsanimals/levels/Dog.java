/*
 * Dog variant of Animal with the dog sprite sheet, the same frame size and looping frame cycle,
 * speed 300 and turn speed 280.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.fenvetra.huntersvsanimals.CustomClip;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

public class Dog extends Animal {
	public Dog(Level level) {
		super(level);
		speed = 300f;
		turnSpeed = 280f;
	}
	
    @Override
    protected void createContent() {
        CustomClip clip = new CustomClip(HuntersVsAnimals.getRegion("dog"), 100,80, 70,56);
        clip.setFPS(20);
        // The frames swing 0 to 2 and back, looping at 20 fps.
        clip.playFrames(new int[] {0,1,2,1,0},true);
        setClip(clip);       
    }

}
