/*
 * Draws an animated Clip at a chosen width and height instead of its frame size. The setters store
 * position, rotation and scale, and drawClip, called once per frame, advances the animation by
 * delta and draws the current frame with those values and the given alpha.
 */
package com.fenvetra.huntersvsanimals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.boontaran.games.Clip;

/**
 * Clip drawn at a size of its own, centred on its position, turned and scaled about its centre.
 */
public class CustomClip extends Clip {
	private final float width;
	private final float height;
	private float x, y, rotation;
	private float scaleX = 1, scaleY = 1;

	public CustomClip(TextureRegion region, int frameWidth, int frameHeight, int width, int height) {
		super(region, frameWidth, frameHeight);
		this.width = width;
		this.height = height;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void drawClip(Batch batch, float delta, float alpha) {
		TextureRegion frame = update(delta);
		Color color = batch.getColor();
		batch.setColor(color.r, color.g, color.b, alpha);
		// Subtracting half the size makes (x, y) the centre, and the same half sizes as origin
		// make rotation and scale pivot there; with width 64 and x 100 the left edge sits at 68.
		batch.draw(frame, x - width / 2, y - height / 2, width / 2, height / 2, width, height, scaleX, scaleY, rotation);
	}
}
