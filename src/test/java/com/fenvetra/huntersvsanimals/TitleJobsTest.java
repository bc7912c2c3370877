/*
 * Plays the start, title and animal select screens through GameRule's input. It checks the results
 * in HuntersVsAnimals.data, in the calls the spied platform and the mocked music receive, and in
 * the save on disk. Each test begins on the title screen with an empty save folder; restart and
 * start show what survives a pause and a fresh launch.
 */
package com.fenvetra.huntersvsanimals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.fenvetra.huntersvsanimals.levels.Animal;
import com.fenvetra.huntersvsanimals.levels.Cloud;
import com.fenvetra.huntersvsanimals.levels.Dog;
import com.fenvetra.huntersvsanimals.levels.DotTrail;
import com.fenvetra.huntersvsanimals.levels.Level;
import org.junit.Rule;
import org.junit.Test;

/** The jobs of the start, the title and the animal select screens, played through the game's input. */
public class TitleJobsTest {
    @Rule
    public GameRule rule = new GameRule();

    private Data data() {
        return HuntersVsAnimals.data;
    }

    private AnimalSelect openAnimalSelect() {
        // The change button leads to AnimalSelect; 0.1 s of frames lets the switch finish before
        // the cast.
        rule.click("out/change_btn");
        rule.play(0.1f);
        return (AnimalSelect) rule.game.getScreen();
    }

    @Test
    public void startShowsLoadingThenTitleGrantsBoostersOnceAndTellsThePlatform() {
        assertTrue(rule.loading instanceof Preload);
        assertTrue(rule.game.getScreen() instanceof Intro);
        // A new save starts with 15 of each booster, and after a restart the poop count is still
        // 15, so the grant happens once and not on every launch.
        assertEquals(15, data().getTotalPoop());
        assertEquals(15, data().getTotalSpeedBooster());
        verify(rule.platform).sendMessage(HuntersVsAnimals.READY);
        verify(rule.platform).trackScreen("intro");
        verify(rule.musics.get("music1.ogg")).play();

        rule.restart();
        assertEquals(15, data().getTotalPoop());
    }

    @Test
    public void titleScreenMovesCloudsAndTrailKeepsMuteShowsHighScoreAndQuitsOnEscape() {
        Cloud cloud = ((Intro) rule.game.getScreen()).getClouds().first();
        float y = cloud.getY();
        rule.play(0.2f);
        // Over 0.2 s the first cloud drifts down and the dot trail adds actors to the world layer.
        assertTrue(cloud.getY() < y);
        assertTrue(rule.world(DotTrail.class).size > 0);
        // No high score line is shown while the best score is 0.
        assertFalse(rule.texts().contains("High Score : 0", false));

        // Muting sets the title music volume to 0; the muted flag, the high score and the star
        // total all come back after the restart.
        rule.click("out/sound_on");
        verify(rule.musics.get("music1.ogg")).setVolume(0);
        data().setHiScore(120);
        data().addStars(33);
        rule.restart();
        assertTrue(data().isMuted());
        assertTrue(rule.find("out/sound_off").isVisible());
        assertTrue(rule.texts().contains("High Score : 120", false));
        // The 33 stars show as a bare number.
        assertTrue(rule.texts().contains("33", false));

        rule.key(Keys.ESCAPE);
        // Escape on the title quits through Gdx.app.exit, verified on the mock.
        verify(Gdx.app).exit();
    }

    @Test
    public void playSendsTheAnimalUpAndStartsALevelOneSecondLater() {
        // The title animal flies past y 700 within 0.9 s, and the level screen opens between 0.9
        // and 1.1 s after the click.
        Animal animal = rule.world(Animal.class).first();
        rule.click("out/play_btn");
        rule.play(0.9f);
        assertTrue(animal.getY() > 700);
        assertTrue(rule.game.getScreen() instanceof Intro);
        rule.play(0.2f);
        assertTrue(rule.game.getScreen() instanceof Level);
        verify(rule.platform).trackScreen("level");
    }

    @Test
    public void cupOpensLeaderboardAndStoreOpensMarket() {
        rule.click("out/cup_btn");
        verify(rule.platform).sendMessage(HuntersVsAnimals.OPEN_LEADERBOARD);
        rule.click("out/store_btn");
        verify(rule.platform).sendMessage(HuntersVsAnimals.OPEN_MARKET);
    }

    @Test
    public void animalSelectPicksUnlockedAnimalsIgnoresLockedAndGoesBackWithTheSameClouds() {
        data().unlockPlane(2);
        Array<Cloud> clouds = ((Intro) rule.game.getScreen()).getClouds();
        openAnimalSelect();
        Array<Animal> animals = new Array<Animal>();
        for (Group button : rule.world(Group.class)) {
            // An animal button is a group holding exactly one Animal, and six such buttons are
            // expected.
            if (button.getChildren().size == 1 && button.getChildren().first() instanceof Animal) animals.add((Animal) button.getChildren().first());
        }
        assertEquals(6, animals.size);

        // Plane 1 is locked, so clicking it keeps the selection at 0; plane 2 was unlocked above,
        // so clicking it selects it.
        rule.click(animals.get(1).getParent());
        assertEquals(0, data().getSelectedPlaneId());
        rule.click(animals.get(2).getParent());
        assertEquals(2, data().getSelectedPlaneId());

        rule.key(Keys.ESCAPE);
        rule.play(0.1f);
        // Escape returns to an Intro that reuses the very same cloud array, and its first world
        // Animal is a Dog.
        assertSame(clouds, ((Intro) rule.game.getScreen()).getClouds());
        assertTrue(rule.world(Animal.class).first() instanceof Dog);
    }

    @Test
    public void unlockSpendsStarsSelectsTracksAndRebuildsButNotWithTooFewStars() {
        data().addStars(60);
        AnimalSelect select = openAnimalSelect();
        // Index 1 of the unlock buttons is plane 1, priced 50, so 60 stars leave 10; the plane is
        // unlocked and selected, and a new screen replaces this AnimalSelect.
        rule.click(rule.all("out/unlock_btn").get(1).getParent());
        rule.play(0.1f);
        assertEquals(10, data().getTotalStars());
        assertTrue(data().isPlaneUnlocked(1));
        assertEquals(1, data().getSelectedPlaneId());
        verify(rule.platform).trackEvent("unlock_plane_1");
        assertNotSame(select, rule.game.getScreen());

        // With 10 stars left, plane 2's disabled button shows, and clicking it changes neither the
        // stars nor the lock.
        Actor disabled = rule.all("out/unlock_btn_disable").get(2);
        assertTrue(disabled.isVisible());
        rule.click(disabled);
        assertEquals(10, data().getTotalStars());
        assertFalse(data().isPlaneUnlocked(2));
    }

    @Test
    public void unlockChecksTheStarsLeftAfterABoosterBoughtOnTheSameScreen() {
        data().addStars(55);
        openAnimalSelect();
        // The speed booster costs 8, so 55 stars drop to 47, below plane 1's price of 50; the
        // unlock that follows is refused and its button turns disabled.
        rule.click("out/speedboost_btn");
        assertEquals(47, data().getTotalStars());
        rule.click(rule.all("out/unlock_btn").get(1).getParent());
        assertEquals(47, data().getTotalStars());
        assertFalse(data().isPlaneUnlocked(1));
        assertEquals(0, data().getSelectedPlaneId());
        assertTrue(rule.all("out/unlock_btn_disable").get(1).isVisible());
    }

    @Test
    public void boostersCostFiveAndEightStarsAndNeedEnoughStars() {
        data().addStars(12);
        openAnimalSelect();
        // A poop costs 5 stars, so 12 become 7 and the poop count goes from 15 to 16. The speed
        // booster costs 8, which 7 cannot pay, so its count stays at 15.
        rule.click("out/poop_btn");
        assertEquals(16, data().getTotalPoop());
        assertEquals(7, data().getTotalStars());
        assertTrue(rule.texts().contains("16", false));
        assertTrue(rule.texts().contains("7", false));
        rule.click("out/speedboost_btn");
        assertEquals(15, data().getTotalSpeedBooster());
        assertEquals(7, data().getTotalStars());
    }

    @Test
    public void storePacksSendTheirProductIdsAndUnpaidBillingAddsNoStars() {
        openAnimalSelect();
        rule.click("out/app_key_btn");
        // Buttons t1 to t4 send these ids in order; no purchase result is credited, so the stars
        // stay at 0.
        String[] ids = {"inappbilling_keys_25", "inappbilling_keys_50", "inappbilling_keys_75", "inappbilling_keys_100"};
        for (int i = 0; i < 4; i++) {
            rule.click("out/t" + (i + 1) + "_btn");
            verify(rule.platform).purchasaeItem(ids[i]);
        }
        assertEquals(0, data().getTotalStars());
    }

    @Test
    public void saveIsWrittenOnPauseAndClearedWhenChangedOutsideTheGame() {
        data().addStars(5);
        // Nothing is written before the first pause: changes stay in memory until then.
        assertFalse(rule.save("hunters-vs-animals").exists());
        rule.game.pause();
        Preferences save = new HeadlessPreferences(rule.save("hunters-vs-animals"));
        assertEquals(5, save.getInteger("ttlS"));

        // A file edited outside the game is discarded by the next start, which begins at 0 stars
        // instead of 500.
        save.putInteger("ttlS", 500).flush();
        rule.start();
        assertEquals(0, data().getTotalStars());
    }
}
