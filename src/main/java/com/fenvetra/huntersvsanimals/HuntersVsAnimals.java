/*
 * Runs the game's top level. At create it makes the data object, queues one atlas, five sounds and
 * two music tracks on an AssetManager, and shows a Preload screen. Render then polls the manager
 * each frame; once loading ends it takes the atlas, builds four fonts and a Media object, and
 * opens the intro. Callbacks set on each screen switch between intro, animal select and level,
 * disposing the old screen before building the next, and pass platform requests to the Callback as
 * message codes. The static atlas, fonts and media stay null until loading ends, so no screen that
 * uses them may be built before that.
 */
package com.fenvetra.huntersvsanimals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.fenvetra.huntersvsanimals.levels.Cloud;
import com.fenvetra.huntersvsanimals.levels.Level;
import com.boontaran.games.GdxGame;
import com.boontaran.games.Media;
import com.boontaran.games.StageGame;

public class HuntersVsAnimals extends GdxGame {

    /**
     * Set in render once loading ends and null before that, so the screens and buttons that play
     * sounds must be built afterwards.
     */
    public static Media media;

    public static Data data;

    /**
     * The platform hook given to the constructor; it is static so the static trackEvent and
     * purchasaeItem can reach it.
     */
    private static Callback callback;
    private static TextureAtlas atlas;

    public static BitmapFont font1;
    public static BitmapFont font2;
    public static BitmapFont font3;
    public static BitmapFont font4;

    /**
     * Codes passed to callback.sendMessage: READY is sent at the end of create and the rest from
     * the screen callbacks below.
     */
    public static final int READY = 1;
    public static final int SHOW_INSTERSTITIALS = 2;
    public static final int OPEN_LEADERBOARD = 3;
    public static final int OPEN_MARKET = 4;
    public static final int SUBMIT_SCORE = 5;

    /**
     * Intro reads these when it is built to decide whether to add the cup and store buttons, so
     * they must be set before the intro is shown.
     */
    public static boolean useLeaderBoard = true;
    public static boolean useMarketLink = true;

    private static final boolean PROFILE_GL = false;

    private AssetManager assetManager;


    private Intro intro;

    private AnimalSelect animalSelect;


    private Level level;

    /**
     * True from create until assetManager.update() first reports every queued asset done; while it
     * is true, render keeps polling.
     */
    private boolean loading;


    public static TextureAtlas getAtlas() {
        return atlas;
    }

    public static TextureRegion getRegion(String name) {
        return atlas.findRegion(name);
    }

    public static Image createImage(String regionName) {
        return new Image(getRegion(regionName));
    }

    public Level getCurrentLevel() {
        return level;
    }

    /**
     * Needs the atlas loaded. For "out/play_btn" it also looks up "out/play_btn_down"; if that
     * region exists it becomes the pressed state, otherwise the button has no down drawable.
     */
    public static ImageButton createButton(String regionName) {
        TextureRegionDrawable down = null;
        TextureRegionDrawable up = new TextureRegionDrawable(getRegion(regionName));
        if(getRegion(regionName+"_down") != null) {
            down = new TextureRegionDrawable(getRegion(regionName + "_down"));
        }

        return new ImageButton(up, down);
    }

    public HuntersVsAnimals(Callback callBack) {

        super(480, 800);


        callback = callBack;

    }

    @Override
    public void create() {
        data = new Data();

        // first launch: grant starter boosters
        if(data != null && data.getIsFirstTimeUser() == 0) {
            // The flag is set to 1 straight after, so the fifteen of each are granted only while
            // data still reports 0.
            data.addPoop(15);
            data.addSpeedBooster(15);
            data.setIsFirstTimeUser(1);
        }

        // Catching these keys delivers them to the screens as key events, which lets Intro's
        // keyDown use back to exit.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);

        assetManager = new AssetManager();

        // These calls only queue the assets; nothing is loaded until render calls
        // assetManager.update().
        assetManager.load("images/pack.atlas", TextureAtlas.class);


        assetManager.load("sounds/button.mp3", Sound.class);
        assetManager.load("sounds/explosion.mp3", Sound.class);
        assetManager.load("sounds/powerup.mp3", Sound.class);
        assetManager.load("sounds/rocket.mp3", Sound.class);
        assetManager.load("sounds/star.mp3", Sound.class);

        assetManager.load("musics/music1.ogg", Music.class);
        assetManager.load("musics/music2.ogg", Music.class);


        loading = true;

        // Levels start with no top padding until setLevelTopPadding is called.
        Level.setTopPadding(0);

        // READY goes out before any asset has loaded.
        callback.sendMessage(READY);

        // This screen stays up until render sees loading finish and onAssetsLoaded replaces it.
        this.setScreen(new Preload());
    }

    @Override
    public void pause() {
        if(data!=null) {
            // Data is flushed on every pause, which libGDX calls when the app leaves the
            // foreground and before dispose.
            data.flush();
        }
        super.pause();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The AssetManager disposes the atlas, sounds and musics it loaded. The fonts were made
        // apart from it, once loading ended.
        assetManager.dispose();
        // All four fonts are made together in createFonts, so checking font1 covers them; if the
        // game closes before loading ends they are null and skipped.
        if(font1 != null) {
            font1.dispose();
            font2.dispose();
            font3.dispose();
            font4.dispose();
        }
    }

    public static void trackEvent(String label) {
        callback.trackEvent(label);
    }

    public static void purchasaeItem(String id){
        callback.purchasaeItem(id);
    }

    private void onAssetsLoaded() {
        showIntro();
    }

    private void showIntro() {
        this.showIntro(null);
    }

    /**
     * A null argument makes Intro create fresh clouds; passing the select screen's clouds keeps
     * the same cloud actors across screens. Each call builds a new Intro with its own callback.
     */
    private void showIntro(final Array<Cloud> clouds) {
        intro = new Intro(clouds);
        this.setScreen(intro);

        intro.setCallback(new StageGame.Callback() {

            public void call(int code, int data) {

                if (code == Intro.START) {
                    hideIntro();
                    showLevel();
                } else if (code == Intro.SELECT_PLANE) {
                    // The clouds are read before hideIntro disposes and clears the intro, so the
                    // select screen can reuse them.
                    Array<Cloud> clouds = intro.getClouds();
                    hideIntro();
                    showPlaneSelect(clouds);
                } else if (code == Intro.LEADERBOARD) {
                    callback.sendMessage(OPEN_LEADERBOARD);
                } else if (code == Intro.STORE) {
                    callback.sendMessage(OPEN_MARKET);
                }
            }
        });

        callback.trackScreen("intro");

        // music1 starts again on every return to the intro.
        media.playMusic("music1.ogg");

    }

    /**
     * Must run after getClouds, since it clears the only reference to the intro.
     */
    private void hideIntro() {
        intro.dispose();
        intro = null;
    }

    private void showPlaneSelect(final Array<Cloud> clouds) {
        animalSelect = new AnimalSelect(clouds);
        this.setScreen(animalSelect);

        animalSelect.setCallback(new StageGame.Callback() {

            public void call(int code, int data) {

                // BACK returns to the intro with the same clouds. PLANE_UNLOCKED rebuilds this
                // screen.
                if (code == AnimalSelect.BACK) {
                    hidePlaneSelect();
                    showIntro(clouds);
                } else if (code == AnimalSelect.PLANE_UNLOCKED) {
                    hidePlaneSelect();
                    showPlaneSelect(clouds);
                }


            }
        });

        callback.trackScreen("plane_select");
    }

    private void hidePlaneSelect() {
        animalSelect.dispose();
        animalSelect = null;
    }

    /**
     * A new Level is built each time, both on first play and on RETRY.
     */
    private void showLevel() {
        level = new Level();
        this.setScreen(level);

        level.setCallback(new StageGame.Callback() {

            public void call(int code, int data) {
                // RETRY restarts the level and BACK returns to the intro. Both ask for an
                // interstitial first.
                if (code == Level.RETRY) {
                    callback.sendMessage(SHOW_INSTERSTITIALS);
                    hideLevel();
                    showLevel();
                } else if (code == Level.BACK) {
                    callback.sendMessage(SHOW_INSTERSTITIALS);
                    hideLevel();
                    showIntro();
                } else if (code == Level.LEADERBOARD) {
                    callback.sendMessage(OPEN_LEADERBOARD);
                } else if (code == Level.SUBMIT_SCORE) {
                    callback.sendMessage(SUBMIT_SCORE);
                }
            }
        });

        callback.trackScreen("level");
        media.playMusic("music2.ogg");
        // The intro's play button already fades music1 out; this stop covers the case where it is
        // still playing.
        media.stopMusic("music1.ogg");
    }

    /**
     * Stopping music2 here lets the next showLevel or showIntro start its own track cleanly.
     */
    private void hideLevel() {
        level.dispose();
        level = null;
        media.stopMusic("music2.ogg");
    }

    /**
     * The padding is stored statically so Levels built later pick it up, and it is applied at once
     * to the current level if there is one.
     */
    public void setLevelTopPadding(float padding) {
        Level.setTopPadding(padding);

        if (level != null) {
            level.applyTopPadding();
        }
    }

    @Override
    public void render() {
        super.render();

        if (loading) {

            // update() returns true once every queued asset is loaded; clearing loading makes this
            // block run only that once.
            if (assetManager.update()) {
                loading = false;

                atlas = assetManager.get("images/pack.atlas", TextureAtlas.class);

                createFonts();

                // Media is given the manager and the folder names, and callers then use bare file
                // names such as "button.mp3" or "music1.ogg".
                media = new Media(assetManager, "sounds", "musics");
                // The saved mute setting is applied as soon as sound is available.
                media.setMute(data.isMuted());

                onAssetsLoaded();
            }
        }

        // media is null during loading, so its per-frame update is skipped until then.
        if (media != null) {
            media.update(Gdx.graphics.getDeltaTime());

        }
    }

    /**
     * One generator builds four fonts in the order 28, 40, 32 and 48 px, assigned to font1 to
     * font4, so the numbering does not follow size. Mipmaps with a MipMapLinearNearest min filter
     * keep scaled-down text smooth. The generator is disposed here, and the fonts are disposed in
     * dispose.
     */
    private void createFonts() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/German Beauty.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.genMipMaps = true;
        parameter.minFilter = Texture.TextureFilter.MipMapLinearNearest;
        parameter.magFilter = Texture.TextureFilter.Linear;

        parameter.size = 28;
        font1 = generator.generateFont(parameter);


        parameter.size = 40;
        font2 = generator.generateFont(parameter);

        parameter.size = 32;
        font3 = generator.generateFont(parameter);


        parameter.size = 48;
        font4 = generator.generateFont(parameter);

        generator.dispose();

    }

}
