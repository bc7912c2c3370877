/*
 * Plays a level started from the title's play button and checks what it does: pad steering, stars,
 * hunters, bonuses, boosters, pausing, the result screen and the panel layout. startLevel spends
 * 14 of the 15 starting poops, waits 1.05 s for the level, and keeps the level and its animal.
 * ahead places items on the animal's line of flight, and dodge removes hunters every 0.1 s so a
 * test can run for a long time without a hit.
 */
package com.fenvetra.huntersvsanimals.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.fenvetra.huntersvsanimals.GameItem;
import com.fenvetra.huntersvsanimals.GameRule;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;
import com.fenvetra.huntersvsanimals.Intro;
import com.fenvetra.huntersvsanimals.levels.ui.PausedDialog;
import com.fenvetra.huntersvsanimals.levels.ui.Pointer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** The jobs of a level, played from the title screen's play button. */
public class LevelJobsTest {
    @Rule
    public GameRule rule = new GameRule();
    private Level level;
    private Animal animal;

    @Before
    public void startLevel() {
        // Leaves one poop, so the poop test can watch the button hide after that poop is used.
        HuntersVsAnimals.data.addPoop(-14);
        rule.click("out/play_btn");
        // The level opens between 0.9 and 1.1 s after the play click.
        rule.play(1.05f);
        level = (Level) rule.game.getScreen();
        animal = level.getAnimal();
    }

    /** Puts the item in the animal's way, that far ahead of it. */
    private <T extends GameItem> T ahead(T item, float distance) {
        // Uses the unit vector of the animal's velocity, so the item lands straight ahead; the
        // velocity must be non-zero, or the division gives NaN.
        item.setPosition(animal.getX() + animal.v.x / animal.v.len() * distance, animal.getY() + animal.v.y / animal.v.len() * distance);
        level.addChild(item);
        return item;
    }

    /** Plays on while every hunter that comes is dodged. */
    private void dodge(float seconds) {
        // Hunters are removed only between 0.1 s slices, so each slice runs with whatever spawns
        // during it.
        for (float t = 0; t < seconds; t += 0.1f) {
            for (Hunter hunter : rule.world(Hunter.class)) level.removeChild(hunter);
            rule.play(0.1f);
        }
    }

    @Test
    public void padSteersFieldGrowsStarsWaitOffScreenWithPointersAndPanelShowsCounts() {
        // Holding the pad 50 px to the right for one second turns the velocity rightward, over 270
        // in x and under 30 in y.
        rule.drag(rule.find("game_pad").getParent(), 50, 0, 1);
        assertTrue(animal.v.x > 270 && Math.abs(animal.v.y) < 30);
        // Every star is out of view, and at least one overlay Pointer is visible.
        for (Star star : rule.world(Star.class)) assertFalse(level.isInView(star));
        assertTrue(rule.world(Star.class).size > 0);
        Array<Pointer> pointers = new Array<Pointer>();
        for (Actor actor : rule.overlay().getRoot().getChildren()) if (actor instanceof Pointer && actor.isVisible()) pointers.add((Pointer) actor);
        assertTrue(pointers.size > 0);
        // The panel shows 0 stars, one second played, 15 speed boosters and the single poop left.
        assertTrue(rule.texts().containsAll(Array.with("0", "00:01", "15", "1"), false));
        assertNotNull(rule.find("out/sound_on"));

        // More clouds appear over 2.5 s of play.
        int clouds = rule.world(Cloud.class).size;
        dodge(2.5f);
        assertTrue(rule.world(Cloud.class).size > clouds);
    }

    @Test
    public void flyingIntoAStarCollectsIt() {
        // A star 60 ahead is reached within 0.3 s: it leaves the stage, the star counter reads 1,
        // a splash appears and star.mp3 plays.
        Star star = ahead(new Star(level), 60);
        rule.play(0.3f);
        assertNull(star.getParent());
        assertEquals(Array.with("1"), GameRule.texts(rule.find("star_counter_bg").getParent()));
        assertTrue(rule.world(StarSplash.class).size > 0);
        verify(rule.sounds.get("star.mp3")).play();
    }

    @Test
    public void huntersComeFromThreeSecondsAndTwoThatMeetExplode() {
        // The first hunter arrives between 2.9 and 3.1 s after startLevel.
        rule.play(2.9f);
        assertEquals(0, rule.world(Hunter.class).size);
        rule.play(0.2f);
        assertTrue(rule.world(Hunter.class).size > 0);

        Hunter one = new Hunter(level);
        Hunter two = new Hunter(level);
        // Two hunters placed 10 apart meet within one 0.1 s step; both leave the stage and an
        // Explosion appears.
        one.setPosition(animal.getX() + 150, animal.getY());
        two.setPosition(animal.getX() + 160, animal.getY());
        level.addChild(one);
        level.addChild(two);
        rule.play(0.1f);
        assertNull(one.getParent());
        assertNull(two.getParent());
        assertTrue(rule.world(Explosion.class).size > 0);
    }

    @Test
    public void huntersFadeOutAfterTenToFourteenSeconds() {
        Array<Hunter> hunters = new Array<Hunter>();
        // Twenty hunters 3000 to the side are stepped by hand at 60 frames a second for 960
        // frames, 16 s. All are still fully opaque after 599 frames, about 10 s, and all are gone
        // by the end.
        for (int i = 0; i < 20; i++) {
            Hunter hunter = new Hunter(level);
            hunter.setPosition(animal.getX() + 3000, animal.getY() + 100 * i);
            level.addChild(hunter);
            hunters.add(hunter);
        }
        for (int i = 0; i < 960; i++) {
            for (Hunter hunter : hunters) {
                if (i == 599) assertEquals(1, hunter.getColor().a, 0);
                hunter.update(1 / 60f);
                hunter.act(1 / 60f);
            }
        }
        for (Hunter hunter : hunters) assertNull(hunter.getParent());
    }

    @Test
    public void bonusesComeInTimeShieldAbsorbsOneHitAndDistractorsDrawHunters() {
        // After 14.2 s of dodging, exactly one Bonus is on the stage.
        dodge(14.2f);
        assertEquals(1, rule.world(Bonus.class).size);

        Bonus shield = new Bonus(level);
        shield.setType(Bonus.TYPE_SHIELD);
        // A shield that is picked up plays powerup.mp3 and absorbs one hunter hit: the shield is
        // lost but the animal remains.
        ahead(shield, 50);
        dodge(0.2f);
        assertTrue(animal.isWithShield());
        verify(rule.sounds.get("powerup.mp3")).play();
        ahead(new Hunter(level), 50);
        rule.play(0.2f);
        assertFalse(animal.isWithShield());
        assertNotNull(level.getAnimal());

        Bonus distractor = new Bonus(level);
        distractor.setType(Bonus.TYPE_DISTRACTOR);
        // The distractor bonus releases three Distractors, and the first one is among the level's
        // targets; a hunter placed on it removes both of them.
        ahead(distractor, 50);
        dodge(0.6f);
        Array<Distractor> decoys = rule.world(Distractor.class);
        assertEquals(3, decoys.size);
        assertTrue(level.getTargets().contains(decoys.first(), true));
        Hunter hunter = new Hunter(level);
        hunter.setPosition(decoys.first().getX(), decoys.first().getY());
        level.addChild(hunter);
        rule.play(0.1f);
        assertNull(hunter.getParent());
        assertNull(decoys.first().getParent());
    }

    @Test
    public void poopDropsWhereTheAnimalIsExplodesAHunterAndItsButtonHidesWhenNoneIsLeft() {
        // Using the last poop brings the count to 0 and hides the button; the poop lands exactly
        // at the animal's position.
        rule.click("out/poop_btn");
        assertEquals(0, HuntersVsAnimals.data.getTotalPoop());
        assertFalse(rule.find("out/poop_btn").isVisible());
        Poop poop = rule.world(Poop.class).first();
        assertEquals(animal.getX(), poop.getX(), 0);
        assertEquals(animal.getY(), poop.getY(), 0);

        // After 0.5 s, a hunter placed on the poop removes both of them.
        rule.play(0.5f);
        Hunter hunter = new Hunter(level);
        hunter.setPosition(poop.getX(), poop.getY());
        level.addChild(hunter);
        rule.play(0.1f);
        assertNull(hunter.getParent());
        assertNull(poop.getParent());
    }

    @Test
    public void speedBoostAddsSeventyForFiveSeconds() {
        // The boost raises the speed from 280 to 350: it is still 350 after 4 s, back to 280 after
        // 5 s, and the button shows again.
        rule.click("out/speedboost_btn");
        assertEquals(14, HuntersVsAnimals.data.getTotalSpeedBooster());
        rule.play(0.1f);
        assertEquals(350, animal.v.len(), 1);
        dodge(4);
        assertEquals(350, animal.getSpeed(), 0);
        dodge(1);
        assertEquals(280, animal.getSpeed(), 0);
        assertTrue(rule.find("out/speedboost_btn").isVisible());
    }

    @Test
    public void escapePausesWithDialogAndSpaceWithout() {
        // Escape freezes the animal; the dialog's play button resumes it, and no paused image
        // remains afterwards.
        rule.key(Keys.ESCAPE);
        float y = animal.getY();
        rule.play(0.5f);
        assertEquals(y, animal.getY(), 0);
        rule.click("out/play_btn");
        rule.play(0.5f);
        assertTrue(animal.getY() < y);
        assertTrue(rule.all("out/paused").isEmpty());

        // Space toggles the pause without showing any paused image.
        rule.key(Keys.SPACE);
        y = animal.getY();
        rule.play(0.5f);
        assertEquals(y, animal.getY(), 0);
        assertTrue(rule.all("out/paused").isEmpty());
        rule.key(Keys.SPACE);
        rule.play(0.1f);
        assertTrue(animal.getY() < y);

        // Back from the pause dialog asks the platform for interstitials and returns to the title.
        rule.key(Keys.ESCAPE);
        rule.click("out/back_btn");
        verify(rule.platform).sendMessage(HuntersVsAnimals.SHOW_INSTERSTITIALS);
        assertTrue(rule.game.getScreen() instanceof Intro);
    }

    @Test
    public void hunterHitBreaksTheAnimalAndShowsTheResultThenRetryOrBack() {
        rule.play(0.8f);
        // One star and one second give the result x 1, 10 for the star, 00:01, 1 and a total of
        // 11, which becomes the high score; the star is banked.
        ahead(new Star(level), 50);
        rule.play(0.3f);
        ahead(new Hunter(level), 50);
        while (level.getAnimal() != null) rule.play(1 / 60f);
        // The hit breaks the animal into five debris pieces, and the game-over image appears
        // between 0.7 and 0.9 s later.
        assertEquals(5, rule.world(AnimalDebris.class).size);
        rule.play(0.7f);
        assertTrue(rule.all("out/game_over").isEmpty());
        rule.play(0.2f);
        assertTrue(rule.texts().containsAll(Array.with("x 1", "10", "00:01", "1", "11"), false));
        assertEquals(11, HuntersVsAnimals.data.getHiScore());
        assertEquals(1, HuntersVsAnimals.data.getTotalStars());
        verify(rule.platform).sendMessage(HuntersVsAnimals.SUBMIT_SCORE);

        rule.click("out/cup_btn");
        verify(rule.platform).sendMessage(HuntersVsAnimals.OPEN_LEADERBOARD);
        // Play on the result asks for interstitials and starts a new Level; back on that level's
        // result returns to Intro.
        rule.click("out/play_btn");
        verify(rule.platform).sendMessage(HuntersVsAnimals.SHOW_INSTERSTITIALS);
        assertNotSame(level, rule.game.getScreen());
        level = (Level) rule.game.getScreen();
        rule.play(0.1f);
        animal = level.getAnimal();
        ahead(new Hunter(level), 50);
        rule.play(1.2f);
        rule.click("out/back_btn");
        assertTrue(rule.game.getScreen() instanceof Intro);
    }

    @Test
    public void speedButtonCannotBeUsedAfterAHunterHit() {
        // After the hit the speed button is hidden and clicking it spends nothing; the game-over
        // image still appears exactly once.
        ahead(new Hunter(level), 50);
        while (level.getAnimal() != null) rule.play(1 / 60f);
        assertFalse(rule.find("out/speedboost_btn").isVisible());
        rule.click("out/speedboost_btn");
        rule.play(0.9f);
        assertEquals(15, HuntersVsAnimals.data.getTotalSpeedBooster());
        assertEquals(1, rule.all("out/game_over").size);
    }

    @Test
    public void topPaddingMovesTheRunningLevelsPanelDown() {
        // The panel sits at 730, and a top padding of 40 moves it to 690 at once, without starting
        // the level again.
        Actor panel = rule.find("star_counter_bg").getParent().getParent();
        assertEquals(730, panel.getY(), 0);
        rule.game.setLevelTopPadding(40);
        assertEquals(690, panel.getY(), 0);
    }
}
