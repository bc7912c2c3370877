/*
 * Keeps three Stages that share one SpriteBatch and are drawn in the order background, world,
 * overlay; only the world follows the movable camera. Each render acts all stages, fires the
 * delayCall codes that are due, then runs update and draws, stopping early if onDelayCall or
 * update disposed the screen. Input goes to the overlay first, then the world, then keyDown.
 * create runs once, on the first show.
 */
package com.boontaran.games;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * Stand-in for the com.boontaran game library, written from this game's calls: a Screen with a
 * background, a world and an overlay layer, each of the game's logical size.
 */
public abstract class StageGame implements Screen {

    public interface Callback {
        void call(int code, int data);
    }

    protected OrthographicCamera camera = new OrthographicCamera();
    /** One batch draws all three layers. */
    private final SpriteBatch batch = new SpriteBatch();
    private final Stage background = new Stage(new FitViewport(GdxGame.width, GdxGame.height), batch);
    private final Stage world = new Stage(new FitViewport(GdxGame.width, GdxGame.height, camera), batch);
    private final Stage overlay = new Stage(new FitViewport(GdxGame.width, GdxGame.height), batch);
    private final Stage[] layers = {background, world, overlay};
    private final Array<String> delayCodes = new Array<String>();
    private final Array<Float> delayTimes = new Array<Float>();
    private Callback callback;
    private boolean created;
    private boolean disposed;

    public StageGame() {
        camera.position.set(getWidth() / 2, getHeight() / 2, 0);
    }

    protected void create() {
    }

    protected void update(float delta) {
    }

    protected void onDelayCall(String code) {
    }

    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public void show() {
        if (!created) {
            created = true;
            create();
        }
        Gdx.input.setInputProcessor(new InputMultiplexer(overlay, world, new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                return StageGame.this.keyDown(keycode);
            }
        }));
    }

    @Override
    public void render(float delta) {
        for (Stage stage : layers) stage.act(delta);

        for (int i = delayTimes.size - 1; i >= 0 && !disposed; i--) {
            float time = delayTimes.get(i) - delta;
            delayTimes.set(i, time);
            if (time <= 0) {
                delayTimes.removeIndex(i);
                onDelayCall(delayCodes.removeIndex(i));
            }
        }
        if (disposed) return;
        update(delta);
        if (disposed) return;

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        for (Stage stage : layers) {
            stage.getViewport().apply();
            stage.draw();
        }
    }

    public void delayCall(String code, float seconds) {
        delayCodes.add(code);
        delayTimes.add(seconds);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    protected void call(int code) {
        if (callback != null) callback.call(code, 0);
    }

    public float getWidth() {
        return GdxGame.width;
    }

    public float getHeight() {
        return GdxGame.height;
    }

    public void addBackground(Actor actor, boolean stretchWidth, boolean stretchHeight) {
        background.addActor(actor);
        if (stretchWidth) actor.setWidth(getWidth());
        if (stretchHeight) actor.setHeight(getHeight());
    }

    public void addChild(Actor actor) {
        world.addActor(actor);
    }

    public void removeChild(Actor actor) {
        actor.remove();
    }

    public void addOverlayChild(Actor actor) {
        overlay.addActor(actor);
    }

    public void removeOverlayChild(Actor actor) {
        actor.remove();
    }

    public void centerActorX(Actor actor) {
        actor.setX((getWidth() - actor.getWidth()) / 2);
    }

    public void centerActorXY(Actor actor) {
        centerActorX(actor);
        actor.setY((getHeight() - actor.getHeight()) / 2);
    }

    public float getStageToOverlayX(float x) {
        return (x - camera.position.x) / camera.zoom + getWidth() / 2;
    }

    public float getStageToOverlayY(float y) {
        return (y - camera.position.y) / camera.zoom + getHeight() / 2;
    }

    @Override
    public void resize(int width, int height) {
        background.getViewport().update(width, height, true);
        world.getViewport().update(width, height);
        overlay.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        if (disposed) return;
        disposed = true;
        for (Stage stage : layers) stage.dispose();
        batch.dispose();
    }
}
