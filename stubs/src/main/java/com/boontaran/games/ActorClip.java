package com.boontaran.games;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Stand-in for the com.boontaran game library, written from this game's calls: an Actor that
 * plays a Clip centred on its position.
 */
public class ActorClip extends Actor {
    private final Clip clip;
    private TextureRegion frame;

    public ActorClip(Clip clip) {
        this.clip = clip;
        frame = clip.update(0);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        frame = clip.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float w = frame.getRegionWidth();
        float h = frame.getRegionHeight();
        batch.draw(frame, getX() - w / 2, getY() - h / 2, w / 2, h / 2, w, h, getScaleX(), getScaleY(), getRotation());
    }
}
