/*
 * Title screen. It builds the background, logo, play button, optional cup and store buttons, sound
 * toggle, high score and star count, the selected animal and a change button, and reports choices
 * through the call codes START, SELECT_PLANE, LEADERBOARD and STORE. Each update drops a dot trail
 * under the animal every 0.1 s, scrolls the clouds down and wraps them back to the top. The clouds
 * are either passed in or created here, and getClouds hands them on to the next screen. Pressing
 * play flies the animal off the top over one second, then sends START.
 */
package com.fenvetra.huntersvsanimals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.fenvetra.huntersvsanimals.levels.Animal;
import com.fenvetra.huntersvsanimals.levels.Cloud;
import com.fenvetra.huntersvsanimals.levels.Cow;
import com.fenvetra.huntersvsanimals.levels.Deer;
import com.fenvetra.huntersvsanimals.levels.Dog;
import com.fenvetra.huntersvsanimals.levels.Donkey;
import com.fenvetra.huntersvsanimals.levels.DotTrail;
import com.fenvetra.huntersvsanimals.levels.Elephant;
import com.boontaran.games.StageGame;
import com.boontaran.games.Util;

public class Intro extends StageGame {

    public static final int START = 1;
    public static final int SELECT_PLANE = 2;
    public static final int LEADERBOARD = 3;
    public static final int STORE = 4;


    /**
     * Set in createPlaneClip during create; update reads its position, so create must run first.
     */
    private Animal animal;

    /**
     * Trails still falling; update moves each one and drops it from this list once it is below the
     * screen.
     */
    private Array<DotTrail> trails = new Array<DotTrail>();
    /**
     * Countdown to the next trail. It starts at 0, so the first update already spawns one.
     */
    private float trailTime;

    /**
     * Each new DotTrail is given this pool when it is created.
     */
    private Pool<DotTrail> poolTrail = new Pool<DotTrail>() {
        @Override
        protected DotTrail newObject() {
            return new DotTrail(poolTrail);
        }
    };

    private ImageButton changeBtn;

    private Array<Cloud> clouds;



    public Intro(Array<Cloud> clouds) {
        this.clouds = clouds;
    }

    @Override
    protected void create() {
        Image bg = HuntersVsAnimals.createImage("bg/bg_intro");
        addBackground(bg, true, true);

        Image title = HuntersVsAnimals.createImage("out/logomain");
        addOverlayChild(title);
        centerActorX(title);
        title.setY(getHeight() - title.getHeight() - 30);




        final ImageButton playBtn = HuntersVsAnimals.createButton("out/play_btn");
        addOverlayChild(playBtn);
        centerActorX(playBtn);
        playBtn.setY(40);

        playBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Disabling the button stops repeated taps from starting more flights and more
                // START calls.
                playBtn.setTouchable(Touchable.disabled);
                // The move lasts one second and ends 30 px above the screen; the one-second
                // delayCall matches it, so START arrives after the animal has left.
                animal.addAction(Actions.moveTo(animal.getX(), getHeight() + 30, 1, Interpolation.sineIn));
                delayCall("start", 1);

                // The change button is hidden so the select screen can't be opened mid-flight.
                changeBtn.setVisible(false);
                HuntersVsAnimals.media.playSound("button.mp3");
                HuntersVsAnimals.media.stopMusicFadeout("music1.ogg", .8f);
            }
        });

        if(HuntersVsAnimals.useLeaderBoard) {
            ImageButton cupBtn = HuntersVsAnimals.createButton("out/cup_btn");
            addOverlayChild(cupBtn);

            cupBtn.setSize(80, 80);
            // Centres the cup vertically on the play button. For example, a 100 px tall play
            // button at y 40 with this 80 px cup gives y = 40 + (100 - 80) / 2 = 50.
            cupBtn.setY(playBtn.getY() + (playBtn.getHeight() - cupBtn.getHeight()) / 2);
            // 40 px from the right edge, mirroring the store button 40 px from the left.
            cupBtn.setX(getWidth() - cupBtn.getWidth() - 40);

            cupBtn.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    call(LEADERBOARD);
                    HuntersVsAnimals.media.playSound("button.mp3");
                }
            });
        }

        if(HuntersVsAnimals.useMarketLink) {
            ImageButton storeBtn = HuntersVsAnimals.createButton("out/store_btn");
            addOverlayChild(storeBtn);

            storeBtn.setSize(80, 80);
            storeBtn.setY(playBtn.getY() + (playBtn.getHeight() - storeBtn.getHeight()) / 2);
            storeBtn.setX(40);

            storeBtn.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    call(STORE);
                    HuntersVsAnimals.media.playSound("button.mp3");
                }
            });
        }

        // Passed-in clouds are only re-added to this stage, so they keep their current positions.
        if (clouds == null) {
            createClouds();
        } else {
            for (Cloud cloud : clouds) {
                addChild(cloud);
            }
        }

        createPlaneClip();


        SoundBtn soundBtn = new SoundBtn();
        this.addOverlayChild(soundBtn);
        // 20 px below the title.
        soundBtn.setY(title.getY() - soundBtn.getHeight() - 20);
        centerActorX(soundBtn);

        int hiScore = HuntersVsAnimals.data.getHiScore();
        // The score label and the star row appear only after a score above zero has been stored.
        if (hiScore > 0) {
            Label hiScoreLabel = Util.createLabel("High Score : " + hiScore, HuntersVsAnimals.font3, new Color(0x3B060FFF));
            addOverlayChild(hiScoreLabel);
            centerActorX(hiScoreLabel);
            hiScoreLabel.setY(playBtn.getTop() + 70);

            Group starGroup = new Group();
            starGroup.setTransform(false);
            starGroup.addActor(HuntersVsAnimals.createImage("star"));
            Label starLabel = Util.createLabel("" + HuntersVsAnimals.data.getTotalStars(), HuntersVsAnimals.font3, new Color(0x3B060FFF));
            starGroup.addActor(starLabel);
            // The star image sits at x 0 and the count at x 40. Setting the width to the label's
            // right edge lets centerActorX centre the whole row.
            starLabel.setX(40);

            starGroup.setWidth(starLabel.getRight());

            centerActorX(starGroup);

            addOverlayChild(starGroup);
            // The star row sits 30 px above the play button and the score label 70 px above it.
            starGroup.setY(playBtn.getTop() + 30);
        }

        setupUpgrades();
    }

    public Array<Cloud> getClouds() {
        return clouds;
    }

    /**
     * Ids 0 to 5 map to a fixed animal class, and any other id falls back to the plain Animal. The
     * animal is rotated 90 degrees and its x and y are set to half the stage size.
     */
    private void createPlaneClip() {

        int id = HuntersVsAnimals.data.getSelectedPlaneId();

        switch (id) {
            case 0: animal = new Animal(null); break;
            case 1: animal = new Deer(null); break;
            case 2: animal = new Dog(null); break;
            case 3: animal = new Donkey(null); break;
            case 4: animal = new Cow(null); break;
            case 5: animal = new Elephant(null); break;
            default: animal = new Animal(null); break;
        }

        animal.setRotation(90);

        animal.setX(getWidth() / 2);
        animal.setY(getHeight() / 2);


        addChild(animal);
    }

    private void setupUpgrades() {
        changeBtn = HuntersVsAnimals.createButton("out/change_btn");
        // Placed 38 px below and 28 px right of the stage centre, next to where createPlaneClip
        // puts the animal.
        changeBtn.setY((getHeight()) / 2 - 38);
        changeBtn.setX((getWidth()) / 2 + 28);

        addOverlayChild(changeBtn);
        changeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                call(SELECT_PLANE);
                HuntersVsAnimals.media.playSound("button.mp3");
            }
        });
    }



    /**
     * Makes 14 clouds at random points in the stage. Each is then shifted left by half its width
     * and up by half its height, and kept in clouds so it can be reused.
     */
    private void createClouds() {
        clouds = new Array<Cloud>();

        int num = 14;
        while (num-- > 0) {
            Cloud cloud = new Cloud();
            cloud.setPosition(MathUtils.random(0, getWidth()), MathUtils.random(0, getHeight()));
            cloud.moveBy(-cloud.getWidth() / 2, cloud.getHeight() / 2);
            addChild(cloud);

            clouds.add(cloud);
        }
    }

    @Override
    protected void update(float delta) {
        super.update(delta);

        trailTime -= delta;
        if (trailTime < 0) {
            // Resetting to 0.1 gives one trail per tenth of a second. At 60 fps (delta about
            // 0.016) that is one every seventh frame.
            trailTime = 0.1f;


            DotTrail trail = poolTrail.obtain();
            // The trail is centred on the animal's x and placed 30 px below its y.
            trail.setX(animal.getX() - trail.getWidth() / 2);
            trail.setY(animal.getY() - 30);
            addChild(trail);
            trails.add(trail);
        }


        for (Cloud cloud : clouds) {
            // Each cloud falls at its own height per second, so a 60 px cloud moves 60 px/s. Once
            // its top drops below 0 it is reset and put back at the stage top.
            cloud.moveBy(0, -delta * cloud.getHeight());
            if (cloud.getTop() < 0) {
                cloud.reset();
                cloud.setY(getHeight());
            }
        }

        // Backwards, so a trail that leaves the list doesn't make the loop skip the next one.
        for (int i = trails.size - 1; i >= 0; i--) {
            DotTrail trail = trails.get(i);
            // Trails fall at a fixed 300 px/s.
            trail.moveBy(0, -delta * 300);
            if (trail.getTop() < 0) {
                trails.removeValue(trail, true);
            }
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // back or escape leaves the game from the intro screen
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            Gdx.app.exit();
            // Returning true keeps the key from reaching super.keyDown.
            return true;
        }

        return super.keyDown(keycode);
    }

    @Override
    protected void onDelayCall(String code) {
        // "start" is the only delay code scheduled in this class, from the play button.
        if (code.equals("start")) {
            call(START);
        }
    }




}
