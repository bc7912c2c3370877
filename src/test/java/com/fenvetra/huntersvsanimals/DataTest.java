/*
 * Checks two save rules through HuntersVsAnimals.data on a game that GameRule has started. The
 * high score changes only when a higher one is set. Unlocking the same plane twice stores it once,
 * and the unlock survives a pause and a new start.
 */
package com.fenvetra.huntersvsanimals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import org.junit.Rule;
import org.junit.Test;

/** The rules of the save that the jobs rest on. */
public class DataTest {
    @Rule
    public GameRule rule = new GameRule();

    @Test
    public void highScoreOnlyRises() {
        Data data = HuntersVsAnimals.data;
        data.setHiScore(50);
        data.setHiScore(40);
        assertEquals(50, data.getHiScore());
        data.setHiScore(51);
        assertEquals(51, data.getHiScore());
    }

    @Test
    public void unlockIsStoredOnceAndKeptAfterRestart() {
        HuntersVsAnimals.data.unlockPlane(3);
        HuntersVsAnimals.data.unlockPlane(3);
        HuntersVsAnimals.data.unlockPlane(0);
        rule.restart();
        assertTrue(HuntersVsAnimals.data.isPlaneUnlocked(3));
        // Reads the raw save file: the stored list reads 0,3 even though 3 was unlocked first.
        assertEquals("0,3", new HeadlessPreferences(rule.save("hunters-vs-animals")).getString("plns"));
    }
}
