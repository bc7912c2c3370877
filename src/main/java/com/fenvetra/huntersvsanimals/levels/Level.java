/*
 * Runs one round of an endless chase on a libGDX stage. create builds the start area, the chosen
 * animal and the overlay UI. update then drives movement, the camera, spawning, difficulty and
 * collisions each frame while state is PLAY. Every GameItem passes through the overridden addChild
 * and removeChild, which keep gameItems, stars, missiles, poops and the on-screen pointers in step
 * and return objects to their pools. The map grows in worldWidth by worldHeight strips of clouds
 * whenever the camera passes a bound, and stars, bonuses and hunters spawn just outside the camera
 * rectangle. A hunter hitting the unshielded animal ends the round, and the result appears after a
 * delay call.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.fenvetra.huntersvsanimals.GameItem;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;
import com.fenvetra.huntersvsanimals.SoundBtn;
import com.fenvetra.huntersvsanimals.levels.ui.GamePad;
import com.fenvetra.huntersvsanimals.levels.ui.PausedDialog;
import com.fenvetra.huntersvsanimals.levels.ui.Pointer;
import com.fenvetra.huntersvsanimals.levels.ui.PoopBoostCounter;
import com.fenvetra.huntersvsanimals.levels.ui.Result;
import com.fenvetra.huntersvsanimals.levels.ui.SpeedBoostCounter;
import com.fenvetra.huntersvsanimals.levels.ui.StarCounter;
import com.fenvetra.huntersvsanimals.levels.ui.TimeCounter;
import com.boontaran.MessageListener;
import com.boontaran.games.StageGame;
import com.boontaran.games.Util;

public class Level extends StageGame {

    private static final String TAG = "Level";

    /**
     * Size of the start area and of every strip growMap adds. At one cloud per 160000 square
     * units, a 2000 by 2000 area gets 25 clouds.
     */
    private float worldWidth = 2000;
    private float worldHeight = 2000;

    /**
     * Static, so every Level shares one value. It lowers the top panel in applyTopPadding and
     * shrinks the pointer clamp area in updatePointerPos.
     */
    private static float topPadding = 0;

    private GamePad pad;

    /**
     * Seconds played, counted only in PLAY state. It drives difficulty, the three-second hunter
     * delay and the speed booster timeout. timeInt is its whole-second value, shown on the counter
     * and used in the score.
     */
    private float time;
    private int timeInt;
    private int lastTimeInt;
    private int collectedStars;
    /**
     * Countdown between pointer position updates, shared by all pointers.
     */
    private float pointerTime;

    private StarCounter starCounter;
    private PoopBoostCounter poopBoostCounter;
    private SpeedBoostCounter speedBoostCounter;


    private TimeCounter timeCounter;
    private Group topPanel;

    /**
     * Center of the start area. Spawn code compares the animal's offset from it with 4000 to
     * choose which side of the camera to use.
     */
    private Vector2 centerWorld = new Vector2();

    private Animal animal;

    /**
     * Holds PLAY, PAUSE or GAME_OVER. update freezes items only in PAUSE, and runs timers, camera
     * and spawning only in PLAY.
     */
    private int state;

    private int difficultyLevel = 0;

    /**
     * removeChild returns items of the matching types to these pools. DotTrail, Explosion and
     * StarSplash are instead given their own pool in the constructor.
     */
    private Pool<Poop> poolPoops = new Pool<Poop>() {
        @Override
        protected Poop newObject() {
            return new Poop(Level.this);
        }
    };

    /**
     * Static, so clouds outlive a Level. dispose frees this level's clouds back here, and create
     * only calls initPool when fewer than 100 are free.
     */
    private static Pool<Cloud> poolClouds = new Pool<Cloud>() {

        @Override
        protected Cloud newObject() {
            return new Cloud();
        }
    };

    private static Pool<Tree> poolTrees = new Pool<Tree>() {

        @Override
        protected Tree newObject() {
            return new Tree();
        }
    };

    private Pool<Star> poolStars = new Pool<Star>() {

        @Override
        protected Star newObject() {
            return new Star(Level.this);
        }
    };
    private Pool<Pointer> poolPointer = new Pool<Pointer>() {

        @Override
        protected Pointer newObject() {
            return new Pointer();
        }
    };
    private Pool<DotTrail> poolMissileTrail = new Pool<DotTrail>() {

        @Override
        protected DotTrail newObject() {
            return new DotTrail(poolMissileTrail);
        }
    };
    private Pool<Hunter> poolMissile = new Pool<Hunter>() {

        @Override
        protected Hunter newObject() {
            return new Hunter(Level.this);
        }
    };

    private Pool<Hunter2> poolMissile2 = new Pool<Hunter2>() {

        @Override
        protected Hunter2 newObject() {
            return new Hunter2(Level.this);
        }
    };

    private Pool<Explosion> poolExplosion = new Pool<Explosion>() {

        @Override
        protected Explosion newObject() {
            return new Explosion(poolExplosion);
        }
    };

    private Pool<StarSplash> poolStarSplash = new Pool<StarSplash>() {

        @Override
        protected StarSplash newObject() {
            return new StarSplash(Level.this,poolStarSplash);
        }
    };

    private Pool<Bonus> poolBonus = new Pool<Bonus>() {

        @Override
        protected Bonus newObject() {
            return new Bonus(Level.this);
        }
    };

    private Pool<Distractor> poolDistractor = new Pool<Distractor>() {

        @Override
        protected Distractor newObject() {
            return new Distractor(Level.this);
        }
    };

    /**
     * Edges of the area already filled with clouds. They only move outward, by one strip per
     * growMap call.
     */
    private float boundBottom;
    private float boundLeft;
    private float boundTop;
    private float boundRight;

    private Array<Cloud> clouds;
    private Array<Tree> trees;

    private Array<Cloud> tmpClouds = new Array<Cloud>();
    private Array<Tree> tmpTrees = new Array<Tree>();

    /**
     * Camera rectangle in world units, recomputed each PLAY frame. isInView and all spawn
     * positions read these, so they keep their last PLAY values while paused or after game over.
     */
    private float camLeft;
    private float camRight;
    private float camTop;
    private float camBot;
    /**
     * Frame countdown that spaces out collision checks; see update for the trace.
     */
    private int collisionCheckSkip;

    private ImageButton poopBtn;
    private ImageButton speedBtn;

    private Result result;

    private boolean firstMissile = true;

    /**
     * Seconds left until the next createBonus attempt. It is refilled at random between the
     * current min and max, which difficultyChanged widens.
     */
    private float bonusItemTime;
    private float bonusItemTimeMin = 14f;
    private float bonusItemTimeMax = 14f;
    private Randomizer bonusRandomizer = new Randomizer();

    private Array<GameItem> tmpTargets = new Array<GameItem>();
    private Array<GameItem> tmpItems = new Array<GameItem>();
    /**
     * Number of hunters update keeps topping up to, set every PLAY frame from difficultyLevel.
     */
    private int minMissiles;

    private Randomizer missileRandomizer = new Randomizer();

    private Rectangle tmpRect = new Rectangle();
    /**
     * Animal speed saved by addSpeed, so the booster's +70 can be undone when it ends.
     */
    private float actualSpeed;
    private boolean isSpeedBoosterActive;
    private float speedStartTime;
    private float speedEndTime;

    /**
     * Semua item game yang aktif
     */
    private final Array<GameItem> gameItems = new Array<GameItem>();
    /**
     * List Bintang di layar
     */
    private final Array<Star> stars = new Array<Star>();
    /**
     * List Indikator (Pointer) yang sedang aktif
     */
    private final Array<Pointer> pointers = new Array<Pointer>();
    /**
     * List Rudal/Hunter yang aktif di layar
     */
    private final Array<Hunter> missiles = new Array<Hunter>();
    /**
     * List Poop yang dijatuhkan
     */
    private final Array<Poop> poops = new Array<Poop>();

    /**
     * Message code sent through call for a retry. BACK, LEADERBOARD and SUBMIT_SCORE are declared
     * further down.
     */
    public static final int RETRY = 1;

    @Override
    protected void create() {


        Image bg = HuntersVsAnimals.createImage("bg/level_bg");
        addBackground(bg,true, true);


        // The bounds start as the start area, so growMap first fires when a camera edge passes 0
        // or 2000 in x or y.
        boundBottom = 0;
        boundLeft   = 0;
        boundRight  = worldWidth;
        boundTop    = worldHeight;

        // The cloud pool is static and dispose fills it again, so a later Level usually skips
        // this.
        if(poolClouds.getFree() < 100) {
            Util.initPool(500, poolClouds);
        }

        Util.initPool(3, poolExplosion);
        Util.initPool(200,poolMissileTrail);

        clouds = new Array<Cloud>();
        trees = new Array<Tree>();
        // Clouds and trees cover the whole start area. hideInView is false because the camera
        // rectangle has not been computed yet.
        createClouds(0, 0, worldWidth, worldHeight, false);
        createTrees(0, 0, worldWidth, worldHeight, false);

        centerWorld.x = worldWidth / 2f;
        centerWorld.y = worldHeight / 2f;

        // Maps the stored selection id to an animal subclass. Both 0 and any unknown id give the
        // plain Animal.
        int selected = HuntersVsAnimals.data.getSelectedPlaneId();
        switch(selected) {
            case 0: animal = new Animal(this); break;
            case 1: animal = new Deer(this); break;
            case 2: animal = new Dog(this); break;
            case 3: animal = new Donkey(this); break;
            case 4: animal = new Cow(this); break;
            case 5: animal = new Elephant(this); break;
            default: animal = new Animal(this); break;
        }
        addChild(animal);
        animal.setPosition(worldWidth/2 , worldHeight / 2);

        // The pad is centered 80 units up, and the poop and speed buttons sit 150 units to its
        // left and right at the same height.
        pad = new GamePad();
        addOverlayChild(pad);
        centerActorX(pad);
        pad.setY(80);

        poopBtn = HuntersVsAnimals.createButton("out/poop_btn");
        addOverlayChild(poopBtn);
        poopBtn.setX(pad.getX()-150);
        poopBtn.setY(pad.getY());

        speedBtn = HuntersVsAnimals.createButton("out/speedboost_btn");
        addOverlayChild(speedBtn);
        speedBtn.setX(pad.getX()+150);
        speedBtn.setY(pad.getY());



        // A button is hidden at start when its stock is zero or below. The click handlers hide it
        // again when the last one is spent.
        if(HuntersVsAnimals.data.getTotalPoop() <= 0){
            poopBtn.setVisible(false);
        }

        if(HuntersVsAnimals.data.getTotalSpeedBooster() <= 0){
            speedBtn.setVisible(false);
        }


        topPanel = new Group();
        topPanel.setTransform(false);

        // The panel is 70 units high and spans the screen. The counters are laid out left to
        // right, each 5 units after the previous one's right edge.
        topPanel.setSize(getWidth(), 70);
        addOverlayChild(topPanel);
        topPanel.setY( getHeight() - topPanel.getHeight());

        // Must run after topPanel is assigned, since applyTopPadding does nothing while topPanel
        // is null.
        applyTopPadding();

        starCounter = new StarCounter();
        topPanel.addActor(starCounter);
        starCounter.setX(5);
        starCounter.setY( (topPanel.getHeight() - starCounter.getHeight()) / 2);
        starCounter.setText("0");

        timeCounter = new TimeCounter();
        topPanel.addActor(timeCounter);
        timeCounter.setX(starCounter.getRight() + 5);
        timeCounter.setY((topPanel.getHeight() - timeCounter.getHeight()) / 2);
        timeCounter.setTime(0);

        speedBoostCounter = new SpeedBoostCounter();
        topPanel.addActor(speedBoostCounter);
        speedBoostCounter.setX(timeCounter.getRight() + 5);
        speedBoostCounter.setY((topPanel.getHeight() - timeCounter.getHeight()) / 2);
        speedBoostCounter.setText(String.valueOf(HuntersVsAnimals.data.getTotalSpeedBooster()));

        poopBoostCounter = new PoopBoostCounter();
        topPanel.addActor(poopBoostCounter);
        poopBoostCounter.setX(speedBoostCounter.getRight() + 5);
        poopBoostCounter.setY((topPanel.getHeight() - timeCounter.getHeight()) / 2);
        poopBoostCounter.setText(String.valueOf(HuntersVsAnimals.data.getTotalPoop()));

        SoundBtn sound = new SoundBtn();
        topPanel.addActor(sound);
        sound.setX(getWidth() - sound.getWidth() - 10);
        sound.setY(13);

        result = new Result();

        // Each press spends one poop from saved data, refreshes the counter, hides the button at
        // zero and drops a poop at the animal. A press with no stock does nothing.
        poopBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(HuntersVsAnimals.data.getTotalPoop() > 0) {
                    HuntersVsAnimals.data.addPoop(-1);
                    poopBoostCounter.setText(String.valueOf(HuntersVsAnimals.data.getTotalPoop()));

                    int poop = HuntersVsAnimals.data.getTotalPoop();
                    if (poop <= 0 && poopBtn.isVisible()) {
                        poopBtn.setVisible(false);
                    }

                    Gdx.app.log("HvsA"," speed " +HuntersVsAnimals.data.getTotalSpeedBooster()+ " poop " +HuntersVsAnimals.data.getTotalPoop());
                    addPoop();
                }
            }
        });

        // Same flow as the poop button. addSpeed also hides the button for as long as the boost
        // lasts.
        speedBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(HuntersVsAnimals.data.getTotalSpeedBooster() > 0) {
                    HuntersVsAnimals.data.addSpeedBooster(-1);
                    speedBoostCounter.setText(String.valueOf(HuntersVsAnimals.data.getTotalSpeedBooster()));

                    int speed = HuntersVsAnimals.data.getTotalSpeedBooster();
                    if (speed <= 0 && speedBtn.isVisible()) {
                        speedBtn.setVisible(false);
                    }

                    Gdx.app.log("HvsA"," speed " +HuntersVsAnimals.data.getTotalSpeedBooster()+ " poop " +HuntersVsAnimals.data.getTotalPoop());
                    addSpeed();
                }
            }
        });

        // Result buttons are forwarded unchanged to the owner through call. Any other code is
        // ignored.
        result.addListener(new MessageListener() {

            @Override
            protected void receivedMessage(int what, Actor from) {
                if(what == BACK ) {
                    call(BACK);
                } else if(what == RETRY) {
                    call(RETRY);
                } else if(what == LEADERBOARD) {
                    call(LEADERBOARD);
                }
            }
        });

        // The first bonus comes after exactly 14 seconds, since min and max both start at 14.
        // Later delays use the ranges set by difficultyChanged.
        bonusItemTime = MathUtils.random(bonusItemTimeMin, bonusItemTimeMax);

        // At level 0 this sets both randomizers to (1, 0, 0) before the first frame. Later,
        // checkDifficulty calls it only when the level changes.
        difficultyChanged();
        state = PLAY;
    }

    /**
     * The boost ends in update once time reaches speedStartTime + 5. The start is the whole-second
     * timeInt, so a press at 12.7 seconds records 12 and ends at 17.0, about 4.3 seconds later.
     */
    private void addSpeed() {
        isSpeedBoosterActive = true;

        speedStartTime = timeInt;

        actualSpeed = animal.getSpeed();
        animal.setSpeed(animal.getSpeed()+70);

        animal.setTargetAngle(animal.getTargetAngle()+5.0f);
        speedBtn.setVisible(false);
    }

    /**
     * Returns this level's clouds and trees to the static pools before the stage is disposed, so
     * the next Level can reuse them.
     */
    @Override
    public void dispose() {
        poolClouds.freeAll(clouds);
        poolTrees.freeAll(trees);
        super.dispose();
    }

    /**
     * membuat bintang-bintang baru di luar layar
     */
    private void createStars() {
        // Places 1 to 3 stars, each 32 to 200 units outside the camera in both x and y, so every
        // one starts off screen. If the animal is more than 4000 units right of centerWorld, x
        // always falls left of the camera; more than 4000 left puts it right. The same rule with
        // up and down sets y; otherwise each side is chosen at random.
        int numOfStars = MathUtils.random(1,3);
        float hdist = 4000;
        float vdist = 4000;
        while(numOfStars-- > 0) {
            float x=0,y=0;

            //ulangi sampai jarak dengan bintang lain tidak kurang dari 100
            do {
                /*
                 * penentuan sumbu x, var hdist: luasan
                 */
                if(animal.getX() - centerWorld.x > hdist) {
                    x = MathUtils.random(camLeft -200, camLeft -32);
                } else if(animal.getX() - centerWorld.x < -hdist) {
                    x = MathUtils.random(camRight+200, camRight+32);
                } else {
                    if(MathUtils.randomBoolean()) {
                        x = MathUtils.random(camLeft -200, camLeft -32);
                    } else {
                        x = MathUtils.random(camRight+200, camRight+32);
                    }
                }
                /*
                 * penentuan sumbu y, var vdist: luasan
                 */
                if(animal.getY() - centerWorld.y > vdist) {
                    y = MathUtils.random(camBot -32, camBot -200);
                } else if(animal.getY() - centerWorld.y < -vdist) {
                    y = MathUtils.random(camTop +32, camTop +200);
                } else {
                    if(MathUtils.randomBoolean()) {
                        y = MathUtils.random(camBot -32, camBot -200);
                    } else {
                        y = MathUtils.random(camTop +32, camTop +200);
                    }
                }
            } while( isStarTooClose(x, y) );

            // Stars join the stars list inside addChild, so later stars in this loop are also kept
            // 100 units from earlier ones.
            Star item = poolStars.obtain();
            item.setPosition(x, y);
            addChild(item);
        }
    }

    /**
     * Compares squared distances, so no square root is needed. A star at (0, 0) and a candidate at
     * (60, 80) give 3600 + 6400 = 10000, which is not less than 100 squared, so the candidate is
     * accepted.
     */
    private boolean isStarTooClose(float x, float y) {
        float distance = 100;

        for(Star star : stars) {
            float dx = star.getX() - x;
            float dy = star.getY() - y;
            if(dx*dx + dy*dy < distance*distance) {
                //terlalu dekat dengan bintang lain
                return true;
            }
        }

        return false;
    }

    /**
     * The count is the area divided by 160000, truncated: a 2000 by 2000 strip gives 25 clouds and
     * a 300 by 300 area gives 0. Each cloud is centered on a random point of the area and
     * re-rolled until it overlaps none of the clouds placed in this call.
     */
    private void createClouds(float x, float y, float width, float height, boolean hideInView) {

        float a = width * height;
        int number = (int)(a / 160000);

        while(number -- > 0) {
            Cloud cloud = poolClouds.obtain();
            addChild(cloud);

            do {
                cloud.setX(MathUtils.random(width) + x - cloud.getWidth()/2);
                cloud.setY(MathUtils.random(height) + y - cloud.getHeight()/2);
            } while (isCloudOverlapped(tmpClouds, cloud));		//ulangi sampai cloud yang baru tidak overlap

            // tmpClouds holds only this call's clouds, so overlap with clouds from earlier calls
            // is not checked.
            clouds.add(cloud);
            tmpClouds.add(cloud);

            // In a growth strip, clouds that land inside the camera rectangle are hidden.
            if(hideInView && isInView(cloud)) {
                cloud.setVisible(false);
            }
        }

        tmpClouds.clear();

        // Every game item and the animal go through addChild again after the new clouds. The
        // contains check keeps gameItems free of duplicates. The animal is null after game over,
        // hence the null check.
        for(GameItem item : gameItems) {
            addChild(item);
        }
        if(animal != null) {
            addChild(animal);
        }
    }

    /**
     * Uses the same placement as createClouds with its own list. Only create calls it, so trees
     * cover just the start area and growth strips get clouds only.
     */
    private void createTrees(float x, float y, float width, float height, boolean hideInView) {

        float a = width * height;
        int number = (int)(a / 160000);

        while(number -- > 0) {
            Tree tree = poolTrees.obtain();
            addChild(tree);

            do {
                tree.setX(MathUtils.random(width) + x - tree.getWidth()/2);
                tree.setY(MathUtils.random(height) + y - tree.getHeight()/2);
            } while (isTreeOverlapped(tmpTrees, tree));

            trees.add(tree);
            tmpTrees.add(tree);

            if(hideInView && isInView(tree)) {
                tree.setVisible(false);
            }
        }

        tmpTrees.clear();
    }

    public boolean isInView(Actor item) {
        return isInView(item,0);
    }

    /**
     * An actor counts as outside only when its whole box lies past one camera edge by more than
     * subPixels. With subPixels 32, an item 20 units beyond camLeft still counts as in view.
     */
    protected boolean isInView(Actor item, float subPixels) {
        if(item.getRight() + subPixels < camLeft) return false;
        if(item.getX() - subPixels  > camRight) return false;
        if(item.getY() - subPixels > camTop) return false;
        if(item.getTop() + subPixels < camBot) return false;
        return true;
    }

    @Override
    protected void update(float dt) {

        // Items keep moving in PLAY and GAME_OVER, so debris keeps flying after death. Only PAUSE
        // freezes them.
        if(state != PAUSE) {
            updateGameItems(dt);
        }

        if(state == PLAY) {

            time += dt;

            if(isSpeedBoosterActive){

                Gdx.app.log("HvsA","Time" +time+" speedStartTime " +speedStartTime);

                // time is truncated before the compare, so the boost ends on the frame the
                // whole-second count reaches start + 5. The saved speed is restored, and the
                // button returns only if stock remains.
                if((int)time >= speedStartTime + 5){
                    isSpeedBoosterActive = false;
                    animal.setSpeed(actualSpeed);
                    animal.setTargetAngle(animal.getTargetAngle()+5.0f);

                    if (HuntersVsAnimals.data.getTotalSpeedBooster() > 0){
                        speedBtn.setVisible(true);
                    }

                }
            }

            // The counter is refreshed only when the whole second changes.
            timeInt = (int)time;
            if(timeInt != lastTimeInt) {
                timeCounter.setTime(timeInt);
            }
            lastTimeInt = timeInt;

            // When the countdown passes zero, a new delay is drawn first. A bonus spawn that
            // createBonus cancels therefore just waits for the next round.
            bonusItemTime -= dt;
            if(bonusItemTime < 0) {
                bonusItemTime = MathUtils.random(bonusItemTimeMin, bonusItemTimeMax);
                createBonus();
            }

            /*
             * set posisi kamera agar center bersama animal
             */
            camera.position.x = animal.getX();
            camera.position.y = animal.getY();

            /*
             * koordinat kiri, kanan, bawah, atas dari area kamera (viewport dikali zoom)
             */
            camBot = camera.position.y - camera.viewportHeight/2f * camera.zoom;
            camTop = camera.position.y + camera.viewportHeight/2f * camera.zoom;
            // For an 800-wide viewport at zoom 1 with the camera at x 1000, camLeft is 600 and
            // camRight is 1400.
            camLeft = camera.position.x - camera.viewportWidth/2f * camera.zoom;
            camRight = camera.position.x + camera.viewportWidth/2f * camera.zoom;

            /*
             * jika touchpad ditekan, hitung sudutnya kemudian di setting ke animal
             */
            if(pad.isTouched()) {
                float angle = pad.getAngle();
                animal.setTargetAngle(angle);
            }

            /*
             * update koordinat batas map, proses 'growMap()'
             * proses grow untuk selalu menambah map supaya map menjadi bertambah besar karena didepannya selalu ada map
             */
            if(camTop > boundTop) {
                // Code 0 grows the top, 2 the bottom, 1 the left and 3 the right. At most one
                // vertical and one horizontal strip are added per frame. A camera more than a
                // strip beyond a bound catches up over the following frames.
                growMap(0);
            } else if(camBot < boundBottom) {
                growMap(2);
            }

            if(camLeft < boundLeft) {
                growMap(1);
            } else if(camRight > boundRight) {
                growMap(3);
            }

            /*
             * jika bintang tinggal satu atau kurang, bintang lainnya ditambah
             */
            if(stars.size <= 1) {
                createStars();
            }

            // The level must be current before it picks minMissiles below.
            checkDifficulty();

            if(difficultyLevel == 0) {
                /*
                 * untuk yang mudah, missiles gk ada
                 */
                minMissiles = 0;
            } else if(difficultyLevel == 1) {
                // At 50 seconds the level is 3, so four hunters are kept on the map. Level 4 and
                // above keep five.
                minMissiles = 2;
            } else if(difficultyLevel == 2) {
                minMissiles = 3;
            } else if(difficultyLevel == 3) {
                minMissiles = 4;
            } else {
                minMissiles = 5;
            }

            // At most one hunter is created per frame, so the count climbs over several frames.
            // createMissiles may also create none.
            if(missiles.size < minMissiles) {
                createMissiles();
            }

            // The check runs when the countdown is already below zero, then resets to 2. Trace: 0
            // → -1 with no check, then a check that resets to 2, then 2 → 1 → 0 → -1, then a
            // check. After the first check it runs every fourth PLAY frame.
            if(collisionCheckSkip-- < 0) {

                collisionCheckSkip = 2;
                checkCollision();

            }

        }
    }

    private void updateBoosterCount() {
        int speed = HuntersVsAnimals.data.getTotalSpeedBooster();
        int poop = HuntersVsAnimals.data.getTotalPoop();

        if(speed == 0 && poopBtn.isVisible()) {
            speedBtn.setVisible(false);
        }else if(poop == 0){
            poopBtn.setVisible(false);
        }

    }

    /**
     * Only one Bonus is on the map at a time: an existing one cancels this spawn. The position
     * follows the same off-screen rule as createStars and is redrawn while it lies within 100
     * units of a star.
     */
    private void createBonus() {
        for(GameItem item : gameItems) {
            if(item instanceof Bonus) {
                return;
            }
        }

        int bonusId = bonusRandomizer.getInt();
        Bonus bonus = poolBonus.obtain();
        // Id 0 gives a shield bonus, id 1 a distractor bonus.
        if(bonusId == 0) {
            bonus.setType(Bonus.TYPE_SHIELD);
        } else if(bonusId == 1) {
            bonus.setType(Bonus.TYPE_DISTRACTOR);
        }

        float x=0,y=0;


        float hdist = 4000;
        float vdist = 4000;
        while(true) {

            if(animal.getX() - centerWorld.x > hdist) {
                x = MathUtils.random(camLeft -200, camLeft -32);
            } else if(animal.getX() - centerWorld.x < -hdist) {
                x = MathUtils.random(camRight+200, camRight+32);
            } else {
                if(MathUtils.randomBoolean()) {
                    x = MathUtils.random(camLeft -200, camLeft -32);
                } else {
                    x = MathUtils.random(camRight+200, camRight+32);
                }
            }

            if(animal.getY() - centerWorld.y > vdist) {
                y = MathUtils.random(camBot -32, camBot -200);
            } else if(animal.getY() - centerWorld.y < -vdist) {
                y = MathUtils.random(camTop +32, camTop +200);
            } else {
                if(MathUtils.randomBoolean()) {
                    y = MathUtils.random(camBot -32, camBot -200);
                } else {
                    y = MathUtils.random(camTop +32, camTop +200);
                }
            }

            if( isStarTooClose(x, y) ) {
                continue;
            }

            break;

        }

        bonus.setPosition(x, y);
        addChild(bonus);
    }

    /**
     * Thresholds in seconds: below 15 is level 1, below 45 level 2, below 90 level 3, below 150
     * level 4, below 200 level 5, and 6 after that. time starts at 0, so the first PLAY frame
     * moves from level 0 to 1. At 100 seconds the level is 4.
     */
    private void checkDifficulty() {
        int prevDifficulty = difficultyLevel;

        if(time < 0) {
            difficultyLevel = 0;
        } else if(time < 15) {
            difficultyLevel = 1;
        } else if(time < 45) {
            difficultyLevel = 2;
        } else if(time < 90) {
            difficultyLevel = 3;
        } else if(time < 150) {
            difficultyLevel = 4;
        } else if(time < 200) {
            difficultyLevel = 5;
        } else {
            difficultyLevel = 6;
        }

        if(difficultyLevel != prevDifficulty) {
            difficultyChanged();
        }
    }

    /**
     * Each branch sets only what changes at that level, and the rest keeps its previous value.
     * Level 1 keeps the (1, 0, 0) hunter weights from level 0, and levels 4 to 6 keep the bonus
     * timing and weights of level 3.
     */
    private void difficultyChanged() {
        if(difficultyLevel == 0) {
            missileRandomizer.setDistribution(1, 0, 0);
            bonusRandomizer.setDistribution(1, 0, 0);
        } else if(difficultyLevel == 1) {
            bonusItemTimeMin = 15;
            bonusItemTimeMax = 20;
        } else if(difficultyLevel == 2) {
            bonusItemTimeMin = 20;
            bonusItemTimeMax = 30;
            bonusRandomizer.setDistribution(3, 1, 0);
        } else if(difficultyLevel == 3) {
            bonusItemTimeMin = 20;
            bonusItemTimeMax = 40;
            bonusRandomizer.setDistribution(1, 1, 0);
            missileRandomizer.setDistribution(4, 1, 0);
        } else if(difficultyLevel == 4) {
            missileRandomizer.setDistribution(3, 2, 0);
        } else if(difficultyLevel == 5) {
            missileRandomizer.setDistribution(1, 1, 0);
        } else if(difficultyLevel == 6) {
            missileRandomizer.setDistribution(1, 3, 0);
        }
    }

    private void createMissiles() {
        /*
         * Hunter belum muncul di 3 detik pertama
         */
        if(time < 3) return;

        // Unlike stars and bonuses, hunters ignore the 4000 rule and pick both sides at random, 32
        // to 200 units outside the camera.
        float x=0,y=0;
        if(MathUtils.randomBoolean()) {
            x = MathUtils.random(camLeft -200, camLeft -32);
        } else {
            x = MathUtils.random(camRight+200, camRight+32);
        }

        if(MathUtils.randomBoolean()) {
            y = MathUtils.random(camBot -32, camBot -200);
        } else {
            y = MathUtils.random(camTop +32, camTop +200);
        }

        /*
         * jika ini awal, maka animasi hunter datang dari atas ya sobat
         */
        if(firstMissile) {
            firstMissile = false;
            x = animal.getX();
            y = camTop+100;
        }

        // Type 0 takes a Hunter and type 1 a Hunter2, each from its own pool. Any other id creates
        // nothing, and firstMissile has already been cleared by then.
        int missileType = missileRandomizer.getInt();
        Hunter missile = null;
        if(missileType == 0) {
            missile = poolMissile.obtain();
        } else if(missileType == 1) {
            missile = poolMissile2.obtain();
        }

        if(missile != null) {
            missile.setPosition(x, y);

            // Aims the hunter at the animal. A hunter 100 units straight below gets atan2 of pi/2,
            // which converts to about 90 degrees.
            float radians = MathUtils.atan2(animal.getY() - missile.getY(), animal.getX() - missile.getX());
            //radian ke derajat dengan pi = 3.14
            float degree = radians * 57.32484f;
            missile.setRotation(degree);
            addChild(missile);

            /*
             * jika kesulitan sudah diatas 2, maka kecepatannya extra ya sobat.... hehe tergantung difficultyLevel
             */
            if(difficultyLevel <= 2) {
                missile.setSpeedLevel(0);
            } else if(difficultyLevel == 3) {
                missile.setSpeedLevel(1);
            } else if( difficultyLevel == 4) {
                missile.setSpeedLevel(2);
            } else {
                missile.setSpeedLevel(3);
            }

            // init runs only after position, rotation, addChild and speed level are all set.
            missile.init();
        }
    }

    /**
     * Tests each unordered pair once as circles. They collide when the squared sum of the radii
     * exceeds the squared distance: radii 20 and 30 at distance 40 give 2500 > 1600, a hit.
     */
    private void checkCollision() {

        // The pairs run over a copy, since onCollide removes items from gameItems.
        tmpItems.clear();
        tmpItems.addAll(gameItems);
        for(int i=0;i<tmpItems.size;i++) {
            GameItem a = tmpItems.get(i);
            for (int j=i+1;j<tmpItems.size;j++) {
                GameItem b = tmpItems.get(j);

                // Once a is removed, the rest of its row is skipped. A removed b is skipped alone.
                if (a.getParent() == null) break;
                if (b.getParent() == null) continue;

                float dx = a.getX() - b.getX();
                float dy = a.getY() - b.getY();
                float R = a.getRadius() + b.getRadius();
                if ( R*R > dx * dx + dy * dy) {
                    onCollide(a, b);
                }
            }
        }
    }

    /**
     * The animal cases come first, so a pair that includes the animal never reaches the hunter
     * rules. A pair that matches no branch, such as two stars, is ignored.
     */
    private void onCollide(GameItem a,GameItem b) {

        if(a == animal) {
            planeHit(b);
        } else if(b == animal) {
            planeHit(a);
        } else if(a instanceof Hunter && b instanceof Hunter) {
            ((Hunter)a).explode();
            ((Hunter)b).explode();
        } else if(b instanceof Poop && a instanceof Hunter) {
            removeChild(b);
            ((Hunter)a).explode();
        } else if(a instanceof Poop && b instanceof Hunter) {
            removeChild(a);
            ((Hunter)b).explode();
        } else if(a instanceof Hunter && b instanceof Distractor) {
            ((Hunter)a).explode();
            removeChild(b);
        } else if(b instanceof Hunter && a instanceof Distractor) {
            ((Hunter)b).explode();
            removeChild(a);
        }
    }

    /**
     * A star raises collectedStars and the counter. A hunter always explodes, and an active shield
     * takes that one hit and is then cleared instead of ending the round. A bonus applies its type
     * at the point where it was picked up.
     */
    private void planeHit(GameItem b) {
        if(b instanceof Star) {
            removeChild(b);
            collectedStars++;
            starCounter.setText(""+collectedStars);
            addSplash(b.getX(), b.getY());
            HuntersVsAnimals.media.playSound("star.mp3");
        } else if(b instanceof Hunter) {
            ((Hunter)b).explode();
            if(!animal.isWithShield()) {
                gameOver();
            } else {
                animal.setShield(false);
            }
        } else if(b instanceof Bonus) {
            /* powerup */
            Bonus bonus = (Bonus)b;
            removeChild(bonus);
            addSplash(b.getX(), b.getY());
            if(bonus.getType() == Bonus.TYPE_SHIELD) {
                animal.setShield(true);
            } else if(bonus.getType() == Bonus.TYPE_DISTRACTOR) {
                createDistractor(b.getX(),b.getY());
            }

            HuntersVsAnimals.media.playSound("powerup.mp3");
        }
    }

    /**
     * Runs only from PLAY, so a second hunter hit in the same check does nothing. Debris is placed
     * at the animal with a random offset of up to 10 units and sent outward at 200 along that
     * offset. animal is nulled only after the loop has used its position.
     */
    private void gameOver() {
        if(state == PLAY) {
            state = GAME_OVER;
            removeChild(animal);
            pad.setVisible(false);
            speedBtn.setVisible(false);
            Array<AnimalDebris>  debris = animal.getDebris();
            for(AnimalDebris d2 : debris) {
                d2.setPosition(animal.getX(), animal.getY());
                d2.moveBy(MathUtils.random(-10f,10f), MathUtils.random(-10f,10f));
                d2.setRotation(MathUtils.random(360f));
                addChild(d2);

                float radians = MathUtils.atan2(d2.getY() - animal.getY(), d2.getX() - animal.getX());
                d2.setVRad(200f, radians);
            }
            animal = null;

            // The result appears 0.75 seconds later through onDelayCall.
            delayCall(SHOW_RESULT, 0.75f);
            HuntersVsAnimals.media.stopMusicFadeout("music2.ogg", 0.8f);
        }
    }

    private static final String SHOW_RESULT = "show_result";
    @Override
    protected void onDelayCall(String code) {
        // SHOW_RESULT is the only delay code this level reacts to.
        if(code.equals(SHOW_RESULT)) {
            showGameResult();
        }
    }

    /**
     * ESCAPE and BACK pause with the dialog and are consumed without reaching super. SPACE toggles
     * pause without a dialog and, like every other key, is also passed on to super.
     */
    @Override
    public boolean keyDown(int keycode) {
        boolean handled = true;
        if(keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            pauseLevel(true);
        } else {
            if(keycode == Input.Keys.SPACE) {
                if(state == PLAY) {
                    pauseLevel(false);
                } else {
                    resumeLevel();
                }
            }
            handled = super.keyDown(keycode);
        }

        return handled;
    }

    /**
     * BACK shares the value 2 with PAUSE, but one is a message code for call and the other a value
     * of state.
     */
    private static final int PLAY = 1;
    private static final int PAUSE = 2;
    private static final int GAME_OVER = 3;

    public static final int BACK = 2;
    public static final int LEADERBOARD = 3;
    public static final int SUBMIT_SCORE = 4;

    /**
     * Acts only from PLAY and fades the music out. With the dialog, BACK is forwarded to the
     * owner, and ON_PLAY resumes and removes the dialog.
     */
    private void pauseLevel(boolean showDialog) {
        if(state == PLAY) {
            state = PAUSE;
            HuntersVsAnimals.media.stopMusicFadeout("music2.ogg", 0.4f);

            if(showDialog) {
                final PausedDialog dialog = new PausedDialog();
                addOverlayChild(dialog);
                centerActorXY(dialog);

                dialog.addListener(new MessageListener() {

                    @Override
                    protected void receivedMessage(int what, Actor from) {

                        if (what == BACK) {
                            /*
                             * kembali
                             */
                            Level.this.call(BACK);
                        } else if (what == PausedDialog.ON_PLAY) {
                            /*
                             * lanjut bermain
                             */
                            resumeLevel();
                            removeOverlayChild(dialog);
                        }
                    }
                });
            }
        }
    }

    /**
     * Acts only from PAUSE, so SPACE after game over does nothing here.
     */
    private void resumeLevel() {
        if(state == PAUSE) {
            state = PLAY;
            HuntersVsAnimals.media.playMusic("music2.ogg");
        }
    }

    /**
     * The score is stars × 10 + whole seconds, so 7 stars after 42 seconds give 112. The score and
     * stars are stored in data before SUBMIT_SCORE is sent.
     */
    private void showGameResult() {
        result.setData(collectedStars, timeInt);
        addOverlayChild(result);
        centerActorXY(result);

        int score = collectedStars * 10 + timeInt;
        HuntersVsAnimals.data.setHiScore(score);
        HuntersVsAnimals.data.addStars(collectedStars);
        call(SUBMIT_SCORE);

    }

    /**
     * Five splashes are scattered up to 10 units from the pickup point and sent outward at 50
     * along their offset.
     */
    private void addSplash(float x,float y) {

        int number = 5;
        while(number-- > 0) {

            StarSplash item = poolStarSplash.obtain();
            item.setPosition(x, y);
            item.moveBy(MathUtils.random(-10,10), MathUtils.random(-10,10));
            addChild(item);

            float radians = MathUtils.atan2(item.getY() - y, item.getX() - x);
            item.setVRad(50f, radians);
        }
    }

    /**
     * Public, and also works after game over: with no animal, the poop drops at (100, 100).
     */
    public void addPoop() {

        Poop poop = poolPoops.obtain();
        if(animal != null) {
            poop.setPosition(animal.getX(), animal.getY());
        }else{
            poop.setPosition(100,100);
        }
        addChild(poop);
        poops.add(poop);

    }

    private void createDistractor(float x,float y) {

        // Three distractors spread 120 degrees apart from a random start. After the decrement,
        // number is 2, 1, then 0, so the integer offsets are 240, 120 and 0; a start of 30 gives
        // headings of 270, 150 and 30.
        float rad = MathUtils.random(360);

        int number = 3;
        while(number -- > 0) {

            Distractor item = poolDistractor.obtain();
            item.setPosition(x ,y);

            float degree = rad +  (number * 360 / 3);
            // Each one starts 10 units out along its heading and moves off at speed 100.
            float vx = 10 * MathUtils.cos(degree * 3.14f/180f);
            float vy = 10 * MathUtils.sin(degree * 3.14f/180f);
            item.moveBy(vx, vy);
            item.setVDeg(100, degree);

            addChild(item);
        }
    }

    /**
     * A top strip starts at boundTop and is as wide as the current map. From the start area it is
     * x 0, y 2000, 2000 by 2000, which sets boundTop to 4000 and adds 25 clouds. Left and right
     * strips instead span the current height.
     */
    private void growMap(int where) {
        float x, y, width, height;
        if(where == 0) {
            x = boundLeft;
            y = boundTop;
            width = boundRight - boundLeft;
            height = worldHeight;

            boundTop = y + height;
        } else if(where == 2) {
            x = boundLeft;
            y = boundBottom - worldHeight;
            width = boundRight - boundLeft;
            height = worldHeight;

            boundBottom = y;
        } else if(where == 1) {
            x = boundLeft - worldWidth;
            y = boundBottom;
            width = worldWidth;
            height = boundTop - boundBottom;

            boundLeft = x;
        } else {
            x = boundRight;
            y = boundBottom;
            width = worldWidth;
            height = boundTop - boundBottom;

            boundRight = x + width;
        }

        createClouds(x, y, width, height, true);
    }

    private void updateGameItems(float dt) {

        // Backwards, so an item that removes itself in update doesn't make the loop skip the next.
        for(int i = gameItems.size - 1; i >= 0; i--) {
            GameItem item = gameItems.get(i);
            item.moveBy(item.v.x * dt, item.v.y * dt);
            item.update(dt);
        }

        for(Pointer pointer : pointers) {
            TrackableGameItem item = pointer.getItem();
            // A pointer is hidden while its item is missing or within 32 units of the view.
            // Otherwise it shows at the screen edge.
            if(item == null || isInView(item, 32)) {
                pointer.setVisible(false);
                continue;
            }

            pointer.setVisible(true);
            pointerTime = 0;

            pointerTime -= dt;
            if(pointerTime < 0) {
                pointerTime = 0.2f;

                // The item position is converted to overlay coordinates and the pointer is clamped
                // onto the screen. Its direction points from the clamped spot toward the item,
                // using 180 / 3.14 to get degrees.
                float x = getStageToOverlayX(item.getX());
                float y = getStageToOverlayY(item.getY());
                updatePointerPos(pointer, x, y);

                float radian = MathUtils.atan2(y - pointer.getY(), x - pointer.getX());
                pointer.setDirection(180f * radian / 3.14f);
            }
        }
    }

    /**
     * Clamps into a rectangle inset 32 units from the left, right and bottom, and 80 + topPadding
     * from the top. On an 800 by 480 screen with no padding, x stays in 32..768 and y in 32..400.
     */
    private void updatePointerPos(Pointer pointer,float x,float y) {
        float ox = x;
        float oy = y;
        tmpRect.x = 32;
        tmpRect.y = 32;
        tmpRect.width = getWidth() - tmpRect.x * 2;
        tmpRect.height = getHeight() - tmpRect.x - 80 - topPadding;

        if(x < tmpRect.x) {
            ox = tmpRect.x;
        } else if(x > tmpRect.x + tmpRect.width) {
            ox = tmpRect.x + tmpRect.width;
        }

        if(y > tmpRect.y + tmpRect.height) {
            oy = tmpRect.y + tmpRect.height;
        } else if(y < tmpRect.y) {
            oy = tmpRect.y;
        }
        pointer.setPosition(ox, oy);
    }

    /**
     * Static. The panel moves only the next time applyTopPadding runs.
     */
    public static void setTopPadding(float padding) {
        topPadding = padding;
    }

    public void applyTopPadding() {
        if(topPanel != null) {
            topPanel.setY( getHeight() - topPanel.getHeight() - topPadding);
        }
    }

    /**
     * Box overlap test. Boxes that merely touch count as overlapping, since only a strict gap
     * skips a child.
     */
    private boolean isCloudOverlapped(Array<Cloud> group,Cloud cloud) {
        for(Cloud child : group) {
            if(child.getRight() < cloud.getX()) continue;
            if(child.getX() > cloud.getRight()) continue;
            if(child.getTop() < cloud.getY()) continue;
            if(child.getY() > cloud.getTop()) continue;
            return true;
        }
        return false;
    }

    /**
     * Same box test as isCloudOverlapped, for trees.
     */
    private boolean isTreeOverlapped(Array<Tree> group,Tree tree) {
        for(Tree child : group) {
            if(child.getRight() < tree.getX()) continue;
            if(child.getX() > tree.getRight()) continue;
            if(child.getTop() < tree.getY()) continue;
            if(child.getY() > tree.getTop()) continue;
            return true;
        }
        return false;
    }

    @Override
    public void addChild (Actor actor) {
        if(actor instanceof GameItem) {
            GameItem item = (GameItem)actor;

            // Identity check, so re-adding an item, as createClouds does, registers it and its
            // pointer only once.
            if(!gameItems.contains(item, true)) {
                gameItems.add(item);

                if(item instanceof TrackableGameItem) {
                    // Every trackable item gets a pooled pointer on the overlay. The pointer
                    // starts hidden until updateGameItems places it.
                    Pointer pointer = poolPointer.obtain();
                    ((TrackableGameItem)item).setPointer(pointer);
                    pointer.setItem(((TrackableGameItem)item));
                    pointers.add(pointer);
                    pointer.setVisible(false);
                    addOverlayChild(pointer);
                    pointerTime = 0;

                    // A Bonus type must be set before addChild, as createBonus does.
                    if(item instanceof Star) {
                        stars.add((Star) item);
                        pointer.setMode(Pointer.MODE_STAR);
                    } else if(item instanceof Hunter) {
                        missiles.add((Hunter) item);
                        pointer.setMode(Pointer.MODE_MISSILE);
                    } else if(item instanceof Bonus) {
                        Bonus obj = (Bonus)item;
                        if(obj.getType() == Bonus.TYPE_SHIELD) {
                            pointer.setMode(Pointer.MODE_SHIELD);
                        } else if(obj.getType() == Bonus.TYPE_DISTRACTOR) {
                            pointer.setMode(Pointer.MODE_DISTRACTOR);
                        }
                    }
                }
            }
        }

        super.addChild(actor);
    }

    @Override
    public void removeChild(Actor actor) {
        // Trackable items lose their pointer and are removed from their type list. Stars, poops,
        // hunters and bonuses go back to their pools here.
        if(actor instanceof TrackableGameItem) {
            Pointer pointer = ((TrackableGameItem)actor).getPointer();

            if(pointer != null) {
                removePointer(pointer);
                ((TrackableGameItem)actor).setPointer(null);
            }

            if(actor instanceof Star) {
                stars.removeValue((Star)actor, true);
                poolStars.free((Star) actor);
            }

            if (actor instanceof Poop) {
                poops.removeValue((Poop)actor, true);
                poolPoops.free((Poop) actor);

            } else if(actor instanceof Hunter) {
                missiles.removeValue((Hunter)actor, true);

                // Hunter2 is checked first so it returns to its own pool rather than the Hunter
                // pool.
                if(actor instanceof Hunter2) {
                    poolMissile2.free((Hunter2)actor);
                } else {
                    poolMissile.free((Hunter)actor);
                }

            } else if(actor instanceof Bonus) {
                poolBonus.free((Bonus) actor);
            }

        }

        // Every GameItem leaves gameItems, so checks and updates stop seeing it from this point.
        if(actor instanceof GameItem) {
            gameItems.removeValue((GameItem)actor, true);

            if(actor instanceof Distractor) {
                poolDistractor.free((Distractor)actor);
            }
        }


        super.removeChild(actor);
    }

    /**
     * Takes the pointer off the overlay and the list before returning it to the pool.
     */
    protected void removePointer(Pointer pointer) {
        removeOverlayChild(pointer);
        pointers.removeValue(pointer, true);
        poolPointer.free(pointer);
    }

    /**
     * Returns the reused tmpTargets array: all distractors first, then the animal last. The animal
     * entry is null after game over, and the contents change on the next call.
     */
    protected Array<GameItem> getTargets() {
        tmpTargets.clear();
        for(int i=0,n= gameItems.size;i<n;i++) {
            GameItem item = gameItems.get(i);
            if(item instanceof Distractor) {
                tmpTargets.add(item);
            }
        }

        tmpTargets.add(animal);

        return tmpTargets;
    }

    protected Animal getAnimal() {
        return animal;
    }

    /**
     * The explosion and sound happen only when the hunter is in view. It is removed either way.
     */
    public void missileExplode(Hunter missile) {
        if(isInView(missile)) {
            addExplosion(missile.getX(), missile.getY());
            HuntersVsAnimals.media.playSound("explosion.mp3");
        }
        removeChild(missile);
    }

    private void addExplosion(float x,float y) {
        Explosion item = poolExplosion.obtain();
        item.setPosition(x, y);
        addChild(item);
    }

    /**
     * Places a dot 25 units behind the hunter's heading, centered on that point. At rotation 0 it
     * lands 25 units to the left.
     */
    public void addMissileTrail(Hunter missile) {
        DotTrail item = poolMissileTrail.obtain();

        float m = 25;
        float radians = missile.getRotation() * 3.14f/180f;
        float vx = -m * MathUtils.cos(radians);
        float vy = -m * MathUtils.sin(radians);
        item.setPosition(missile.getX() + vx - item.getWidth()/2, missile.getY() + vy - item.getHeight()/2);

        addChild(item);
    }
}
