/*
 * Base actor for game objects that have a velocity vector, a hit radius and either a CustomClip or
 * an Image. Subclasses set the clip or image through the protected setters. update sets inScreen
 * from level.isInView, so level must not be null when update runs. draw copies the actor's
 * position, rotation and scale onto the clip or image and tints the batch with the actor's color
 * and parent alpha.
 */
package com.fenvetra.huntersvsanimals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fenvetra.huntersvsanimals.levels.Level;

public abstract class GameItem extends Actor {
	protected boolean inScreen;
	protected float contentOffsetX,contentOffsetY;
	protected Level level;
	private CustomClip clip;
	private Image image;
	public final Vector2 v;
	public float radius = 32;
	/**
	 * Reused scratch vector so draw does not allocate each frame.
	 */
	private Vector2 tmpV = new Vector2();
	
	public GameItem(Level level) {
		this.level = level;
		v = new Vector2();
	}
	
	public void setV(float x,float y){
		this.v.x = x;
		this.v.y = y;
	}
	
	/**
	 * Splits a speed and an angle in radians into components; speed 10 at angle 0 gives (10, 0).
	 */
	public void setVRad(float v,float rad){
		this.v.x = v * MathUtils.cos(rad);
		this.v.y = v * MathUtils.sin(rad);
	}
	
	public void setVDeg(float v,float deg){
		// Converts degrees to radians with 3.14f, so 90 degrees gives 1.57.
		float rad = 3.14f * deg/180;
		
		setVRad(v,rad);
	}
	
	public float getRadius(){
		return radius;
	}
	
	protected void setImage(Image img){
		this.image = img;
	}
	
	protected void setClip(CustomClip clip){
		this.clip = clip;
	}
	
	public void update(float delta){
		//--- check inscreen;
		if(level.isInView(this)){
			inScreen = true;
		}else{
			inScreen = false;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Color color = getColor();
		batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);
		
		if(clip != null){
			clip.setRotation(getRotation());
			clip.setScale(getScaleX(), getScaleY());
			
			// When the actor is rotated, the content offset turns with it; Vector2.rotate takes
			// degrees, so offset (10, 0) at 90 degrees becomes about (0, 10).
			if(getRotation() == 0 || (contentOffsetX == 0 && contentOffsetY == 0)){
				clip.setPosition(getX() + contentOffsetX, getY() + contentOffsetY);
			}else{
				tmpV.set(contentOffsetX,contentOffsetY);
				tmpV.rotate(getRotation());
				clip.setPosition(getX() + tmpV.x, getY() + tmpV.y);
			}
	
			// The clip is advanced by the frame time during draw, so each draw call moves its
			// animation on.
			float delta = Gdx.graphics.getDeltaTime();
			clip.drawClip(batch, delta, color.a * parentAlpha);
		}
		
		if(image != null){
			// The image is centred on the actor's position with an unrotated offset. Its origin is
			// set to its centre so that scaling and rotation happen around the centre.
			image.setX(getX() - image.getWidth() /2 + contentOffsetX);
			image.setY(getY() - image.getHeight() /2 + contentOffsetY);
			image.setScale(getScaleX(), getScaleY());
			image.setOrigin(image.getWidth() /2, image.getHeight() /2);
			image.setRotation(getRotation());
			image.draw(batch, color.a * parentAlpha);
		}
	}	
}
