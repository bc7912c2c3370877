/*
 * Weighted random picker over ten slots, of which setDistribution fills the first three with
 * weights. getInt returns an index with probability proportional to its weight.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.badlogic.gdx.math.MathUtils;

/**
 * Randomize weight values 
 */
public class Randomizer {

    private float totalDist;
    private float[] values = new float[10];

    public void setDistribution(float r1, float r2, float r3) {
        for (int i=0; i < values.length;i++) {
            // Clearing all ten slots first keeps slots 3 to 9 at zero weight.
            values[i] = 0;
        }

        values[0] = r1;
        values[1] = r2;
        values[2] = r3;

        totalDist =0;
        for (int i=0;i<values.length;i++) {
            totalDist+= values[i];
        }
    }

    public int getInt(){
        // With weights 1,2,1 the total is 4. A draw of 2.5 passes the running sums 1 and 3, so
        // index 1 is returned. With no distribution set, the total is 0 and index 0 is returned.
        float r = MathUtils.random(totalDist);
        float v = 0;
        for (int i=0; i < values.length;i++) {
            v+=values[i];
            if ( v>= r ) {
                return i;
            }
        }
        return 0;
    }
}
