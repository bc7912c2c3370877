/*
 * Drives HuntersVsAnimals without a window as a JUnit rule. A static block installs headless files
 * and a mocked GL20 once per class load. Each test's before creates a temporary save folder, and
 * start mocks the rest of Gdx and creates the game. The mocked input keeps the InputMultiplexer
 * that the game installs, so click, drag and key feed events straight into it while play renders
 * frames. overlay, world, all, find and texts read the two stages inside that multiplexer, and
 * restart pauses the game and runs start again on the same folder.
 */
package com.fenvetra.huntersvsanimals;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.fenvetra.huntersvsanimals.desktop.PlatformStandIn;
import java.io.File;
import java.nio.IntBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.mockito.stubbing.Answer;

/**
 * Runs the game as the launcher does, on libGDX's headless pieces with a mocked GL, and plays it
 * through its input: frames with a delta, clicks, drags and keys. Each test keeps its save in a
 * folder of its own.
 */
public class GameRule extends ExternalResource {
    /**
     * Root of this test's saves: getPreferences resolves every name to a file here, and after()
     * deletes the folder.
     */
    public final TemporaryFolder saves = new TemporaryFolder();
    /**
     * Keyed by asset file name, these maps give one shared mock per name, so a test can fetch a
     * sound or music by name and verify calls on it.
     */
    public final Map<String, Music> musics = new ConcurrentHashMap<String, Music>();
    public final Map<String, Sound> sounds = new ConcurrentHashMap<String, Sound>();
    public HuntersVsAnimals game;
    public PlatformStandIn platform;
    /** The screen shown while the assets load. */
    public Screen loading;
    /**
     * The processor the game last handed to setInputProcessor. The assignment casts it, so the
     * game must install an InputMultiplexer.
     */
    private InputMultiplexer input;
    /**
     * Frame time returned by the mocked getDeltaTime; play sets it before each render.
     */
    private float delta;

    static {
        // Gdx.files and Gdx.gl are static, so they are set once here for every test in the class.
        GdxNativesLoader.load();
        Gdx.files = new HeadlessFiles();
        GL20 gl = mock(GL20.class);
        // Non-zero handles make shader and program creation look successful.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Writes 1 into the result buffer only for compile and link status queries, so shaders
        // report compiled and programs report linked; other queries leave the buffer untouched.
        Answer<Void> ok = i -> {
            int what = i.getArgument(1);
            if (what == GL20.GL_COMPILE_STATUS || what == GL20.GL_LINK_STATUS) ((IntBuffer) i.getArgument(2)).put(0, 1);
            return null;
        };
        doAnswer(ok).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(ok).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;
    }

    @Override
    protected void before() throws Throwable {
        // The folder must exist before start, because the game reads its save from it through
        // getPreferences.
        saves.create();
        start();
    }

    @Override
    protected void after() {
        saves.delete();
    }

    /** Starts the game anew on this test's save and plays until the title screen shows. */
    public void start() {
        // A fixed seed gives code that draws from MathUtils.random the same sequence on every
        // start.
        MathUtils.random.setSeed(7);
        Gdx.app = mock(Application.class);
        // Each call returns a new HeadlessPreferences on the file of that name, so a restart reads
        // what the previous run wrote.
        when(Gdx.app.getPreferences(anyString())).thenAnswer(i -> new HeadlessPreferences(save(i.getArgument(0))));
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(480);
        when(Gdx.graphics.getHeight()).thenReturn(800);
        when(Gdx.graphics.getBackBufferWidth()).thenReturn(480);
        when(Gdx.graphics.getBackBufferHeight()).thenReturn(800);
        // Answered lazily, so each render sees the delta that play last set.
        when(Gdx.graphics.getDeltaTime()).thenAnswer(i -> delta);
        Gdx.input = mock(Input.class);
        // Captures the processor instead of installing it, so this rule delivers events by hand.
        doAnswer(i -> input = i.getArgument(0)).when(Gdx.input).setInputProcessor(any());
        Gdx.audio = mock(Audio.class);
        when(Gdx.audio.newMusic(any())).thenAnswer(i -> musics.computeIfAbsent(((FileHandle) i.getArgument(0)).name(), n -> mock(Music.class)));
        when(Gdx.audio.newSound(any())).thenAnswer(i -> sounds.computeIfAbsent(((FileHandle) i.getArgument(0)).name(), n -> mock(Sound.class)));
        // Cleared after stubbing and before create, so a restart gets fresh mocks and old
        // verifications do not carry over.
        musics.clear();
        sounds.clear();
        // A spy, so tests can verify the messages and tracking sent to the platform while its own
        // methods still run.
        platform = spy(new PlatformStandIn());
        game = new HuntersVsAnimals(platform);
        game.create();
        // The first screen after create, which tests expect to be the loading screen.
        loading = game.getScreen();
        // At most 600 calls of 0.02 s, 12 seconds in all, stopping once Intro is shown; each call
        // renders two frames, 1/60 s and the 0.0033 s left over.
        for (int i = 0; i < 600 && !(game.getScreen() instanceof Intro); i++) play(0.02f);
    }

    /** Closes the game as the desktop does (pause, which saves) and starts it again. */
    public void restart() {
        game.pause();
        start();
    }

    public FileHandle save(String name) {
        // An absolute path inside the temporary folder; tests also use it to read or edit the raw
        // save.
        return Gdx.files.absolute(new File(saves.getRoot(), name).getPath());
    }

    /** Renders frames of 1/60 s until that much time has passed. */
    public void play(float seconds) {
        // The epsilon keeps float drift from adding a near-zero extra frame: 0.05 s renders
        // exactly three frames of 1/60. Anything under 0.0001 s renders nothing.
        for (float t = 0; t < seconds - 0.0001f; t += delta) {
            // Only the last frame is shortened, to whatever time is left.
            delta = Math.min(1 / 60f, seconds - t);
            game.render();
        }
    }

    public Stage overlay() {
        // The overlay stage is taken from index 0 of the multiplexer and the world stage from
        // index 1.
        return (Stage) input.getProcessors().get(0);
    }

    public Stage world() {
        return (Stage) input.getProcessors().get(1);
    }

    /** Every actor of both layers that shows the atlas region of that name. */
    public Array<Actor> all(String region) {
        Array<Actor> found = new Array<Actor>();
        // Overlay matches come first, so find prefers an overlay actor over a world actor with the
        // same region.
        collect(overlay().getRoot(), region, found);
        collect(world().getRoot(), region, found);
        return found;
    }

    public Actor find(String region) {
        // first() throws on an empty Array, so a region that is not shown fails the test at once.
        return all(region).first();
    }

    private void collect(Group group, String region, Array<Actor> found) {
        for (Actor actor : group.getChildren()) {
            // Images match by their drawable and image buttons by their up image; other actors are
            // only searched for children.
            Drawable drawable = actor instanceof Image ? ((Image) actor).getDrawable()
                    : actor instanceof ImageButton ? ((ImageButton) actor).getStyle().imageUp : null;
            // Only atlas regions carry a name, so plain texture regions never match.
            if (drawable instanceof TextureRegionDrawable && ((TextureRegionDrawable) drawable).getRegion() instanceof AtlasRegion
                    && region.equals(((AtlasRegion) ((TextureRegionDrawable) drawable).getRegion()).name)) found.add(actor);
            // A button is not entered, so it is reported once, through its style, and not again
            // through the image it holds.
            if (actor instanceof Group && !(actor instanceof ImageButton)) collect((Group) actor, region, found);
        }
    }

    /** The actors of that type in the world layer. */
    public <T> Array<T> world(Class<T> type) {
        Array<T> found = new Array<T>();
        // Only direct children of the world root are checked, so actors nested inside groups are
        // not returned.
        for (Actor actor : world().getRoot().getChildren()) if (type.isInstance(actor)) found.add(type.cast(actor));
        return found;
    }

    /** Every shown label text of both layers. */
    public Array<String> texts() {
        Array<String> texts = texts(overlay().getRoot());
        texts.addAll(texts(world().getRoot()));
        return texts;
    }

    /** Every shown label text in the actor. */
    public static Array<String> texts(Actor actor) {
        Array<String> texts = new Array<String>();
        // A hidden label is skipped, but the children of a hidden group are still walked.
        if (actor instanceof Label && actor.isVisible()) texts.add(((Label) actor).getText().toString());
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) texts.addAll(texts(child));
        return texts;
    }

    private Vector2 screen(Actor actor, float x, float y) {
        // Goes from local to stage coordinates, then through the stage's viewport to screen pixels
        // with y pointing down, which is what touch events take.
        return actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
    }

    /** Taps the middle of the actor, through the game's input. */
    public void click(Actor actor) {
        Vector2 at = screen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
        // The position is cut to whole pixels and sent as pointer 0, button 0.
        input.touchDown((int) at.x, (int) at.y, 0, 0);
        input.touchUp((int) at.x, (int) at.y, 0, 0);
    }

    public void click(String region) {
        click(find(region));
    }

    /** Holds a touch from the middle of the actor towards (dx, dy) while the seconds pass. */
    public void drag(Actor actor, float dx, float dy, float seconds) {
        Vector2 from = screen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
        Vector2 to = screen(actor, actor.getWidth() / 2 + dx, actor.getHeight() / 2 + dy);
        input.touchDown((int) from.x, (int) from.y, 0, 0);
        // Sends one drag event to the target and keeps the touch held while the frames run, so
        // anything that reads the held touch each frame sees it for the whole time.
        input.touchDragged((int) to.x, (int) to.y, 0);
        play(seconds);
        input.touchUp((int) to.x, (int) to.y, 0, 0);
    }

    public void key(int keycode) {
        // Down then up, with no frame rendered in between.
        input.keyDown(keycode);
        input.keyUp(keycode);
    }
}
