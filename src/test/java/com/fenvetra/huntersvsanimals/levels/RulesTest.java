/*
 * Checks the numeric rules under the level jobs: Randomizer weights, how Animal and Hunter turn,
 * hunter count and speed by level time, Result scoring and unlock prices. Some tests start a level
 * through the title's play button; others build objects directly, such as an Animal with a null
 * level.
 */
package com.fenvetra.huntersvsanimals.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.fenvetra.huntersvsanimals.GameRule;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;
import com.fenvetra.huntersvsanimals.levels.ui.Result;
import java.lang.reflect.Field;
import org.junit.Rule;
import org.junit.Test;

/** The rules that the jobs rest on: weights, steering, difficulty, scores and prices. */
public class RulesTest {
    @Rule
    public GameRule rule = new GameRule();

    private Level startLevel() {
        rule.click("out/play_btn");
        rule.play(1.05f);
        return (Level) rule.game.getScreen();
    }

    @Test
    public void randomizerPicksIndexesByTheirWeights() {
        Randomizer randomizer = new Randomizer();
        // Over 4000 draws, weights 1, 0, 3 give index 0 about a quarter and index 2 about three
        // quarters, within 150. Weight 0 is never picked, and all-zero weights give index 0.
        randomizer.setDistribution(1, 0, 3);
        int[] counts = new int[10];
        for (int i = 0; i < 4000; i++) counts[randomizer.getInt()]++;
        assertEquals(1000, counts[0], 150);
        assertEquals(0, counts[1]);
        assertEquals(3000, counts[2], 150);
        assertEquals(4000, counts[0] + counts[2]);

        randomizer.setDistribution(0, 0, 0);
        assertEquals(0, randomizer.getInt());
    }

    @Test
    public void animalTurnsTheShortWayAndSnapsOntoItsTarget() {
        Animal animal = new Animal(null);
        animal.setRotation(350);
        animal.setTargetAngle(10);
        // From 350 to 10 the short way goes up through 360: 0.01 s turns 2.6 degrees, a rate of
        // 260 per second.
        animal.update(0.01f);
        assertEquals(352.6f, animal.getRotation(), 0.01f);

        animal.setRotation(355);
        animal.setTargetAngle(5);
        // A step that would pass the target snaps onto it, and the velocity turns to match: 355 to
        // 5 needs 10 degrees, and 0.05 s allows 13.
        animal.update(0.05f);
        assertEquals(5, animal.getRotation(), 0);
        assertEquals(5, animal.v.angleDeg(), 0.1f);
    }

    @Test
    public void hunterTurnsTheShortWaySnapsAndChasesTheNearestTarget() {
        Level level = startLevel();
        Animal animal = level.getAnimal();
        Hunter hunter = new Hunter(level);
        // the animal lies at 190 degrees from the hunter, which heads at 170
        hunter.setPosition(animal.getX() + 985, animal.getY() + 174);
        hunter.setRotation(170);
        // 0.05 s turns 4.5 degrees, a rate of 90 per second.
        hunter.update(0.05f);
        assertEquals(174.5f, hunter.getRotation(), 0.01f);

        hunter.setRotation(184);
        // From 184 to 190 needs 6 degrees and 0.1 s allows 9, so the hunter snaps to the target,
        // read back as -170.
        hunter.update(0.1f);
        assertEquals(-170, hunter.getRotation(), 0.2f);

        Distractor decoy = new Distractor(level);
        decoy.setPosition(hunter.getX(), hunter.getY() + 100);
        level.addChild(decoy);
        hunter.setRotation(190);
        // A decoy 100 straight up is nearer than the animal, so from 190 the hunter turns toward
        // 90 the short way; 9 degrees in 0.1 s gives 181.
        hunter.update(0.1f);
        assertEquals(181, hunter.getRotation(), 0.01f);
    }

    @Test
    public void huntersGrowInNumberAndSpeedWithTime() throws Exception {
        Level level = startLevel();
        // time is private, so reflection sets the level time directly.
        Field time = Level.class.getDeclaredField("time");
        time.setAccessible(true);
        time.setFloat(level, 50);
        rule.play(0.1f);
        Array<Hunter> hunters = rule.world(Hunter.class);
        // At 50 s four hunters are out, at speed 320, or 345 for Hunter2; at 160 s a fifth arrives
        // at 350, or 370 for Hunter2.
        assertEquals(4, hunters.size);
        for (Hunter hunter : hunters) assertEquals(hunter instanceof Hunter2 ? 345 : 320, hunter.v.len(), 0.5f);

        time.setFloat(level, 160);
        rule.play(0.05f);
        Array<Hunter> now = rule.world(Hunter.class);
        assertEquals(5, now.size);
        now.removeAll(hunters, true);
        Hunter newest = now.first();
        assertEquals(newest instanceof Hunter2 ? 370 : 350, newest.v.len(), 0.5f);
    }

    @Test
    public void resultScoresTenAStarPlusSecondsAndWritesMinutesAndSeconds() {
        Result result = new Result();
        // 7 stars score 70, plus 95 seconds makes 165, and 95 s reads 01:35; 6000 s reads 100:00
        // because minutes are not capped.
        result.setData(7, 95);
        assertTrue(GameRule.texts(result).containsAll(Array.with("x 7", "70", "01:35", "95", "165"), false));
        result.setData(0, 6000);
        assertTrue(GameRule.texts(result).containsAll(Array.with("100:00", "6000"), false));
    }

    @Test
    public void unlockPricesRiseFromFiftyAndEqualStarsAreEnough() {
        HuntersVsAnimals.data.addStars(100);
        rule.click("out/change_btn");
        rule.play(0.1f);
        Array<Actor> unlocks = rule.all("out/unlock_btn");
        Array<Actor> disabled = rule.all("out/unlock_btn_disable");
        // Prices for ids 1 to 5 rise in steps of 25 from 50. With 100 stars only the prices above
        // 100 show disabled, so a star total equal to the price is enough.
        int[] prices = {50, 75, 100, 125, 150};
        for (int id = 1; id <= 5; id++) {
            assertTrue(GameRule.texts(unlocks.get(id).getParent()).contains("" + prices[id - 1], false));
            assertEquals(prices[id - 1] > 100, disabled.get(id).isVisible());
        }
    }
}
