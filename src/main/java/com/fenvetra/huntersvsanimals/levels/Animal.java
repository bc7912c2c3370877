/*
 * Moving animal actor that turns toward a target heading at a fixed turn rate and keeps its
 * velocity pointed along its rotation. The constructor builds the animated clip and five debris
 * pieces through overridable hooks, then starts the animal facing -90 degrees. Each update finds
 * the shortest signed angle to targetAngle, rotates one step, snaps onto the target if that step
 * overshot, and recomputes velocity with setVDeg. When withShield is set, draw paints a shield
 * image over the body. Subclasses override createContent and assign their own speed and turnSpeed.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.fenvetra.huntersvsanimals.CustomClip;
import com.fenvetra.huntersvsanimals.GameItem;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

/**
 * Animal plane
 *
 */
public class Animal extends GameItem {
    protected float speed = 280f;
    protected float turnSpeed = 260f;
    private Array<AnimalDebris> debris;
    private float targetAngle;
    private float lastDiff;
    private boolean withShield;
    private Image shieldImg;

    public Animal(Level level) {
        super(level);
        this.radius = 28;
        // createContent and createDebris are called from this constructor, so a subclass override
        // runs before that subclass's own field assignments.
        createContent();
        createDebris();

        setRotation(-90);
        setVDeg(speed, getRotation());
        targetAngle = getRotation();
        // Rotation is -90 here, so targetAngle is stored as 270, the 0..360 form that update
        // compares against.
        if (targetAngle<0) targetAngle+=360;
        shieldImg = HuntersVsAnimals.createImage("plane_shield");
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    protected void createContent() {
        CustomClip clip = new CustomClip(HuntersVsAnimals.getRegion("sheep"), 100, 80, 70, 56);
        clip.setFPS(20);
        clip.playFrames(new int[]{0, 1, 2, 1, 0}, true);
        setClip(clip);
    }

    /**
     * Five pieces with ids 1 to 5 are built once, each choosing its own image by id, and handed
     * out through getDebris.
     */
    protected void createDebris() {
        debris = new Array<AnimalDebris>();

        //1..5
        for (int i = 1; i <= 5; i++) {
            AnimalDebris d = new AnimalDebris(level , i);
            debris.add(d);
        }
    }

    public Array<AnimalDebris> getDebris() {
        return debris;
    }

    @Override
    public void update(float delta) {
        float curAngle = getRotation();
        if (curAngle < 0) curAngle += 360;

        boolean rotate = true;
        // The difference is wrapped into -180..180 so the turn takes the shorter way: target 10
        // and current 350 give -340, which becomes 20, so the animal turns positive.
        float diff = targetAngle - curAngle;
        if (diff > 180) diff -= 360;
        if (diff < -180) diff += 360;

        // Within 4 degrees either side the heading counts as reached, and nothing turns or changes
        // velocity.
        if (diff >= 0 && diff < 4) {
            rotate = false;
        } else if (diff <= 0 && diff > -4) {
            rotate = false;
        }

        // The pre-step difference is kept so isPassingTarget can compare its sign with the one
        // after the step.
        lastDiff = diff;

        if (rotate) {
            if (diff > 0) {
                rotateBy(turnSpeed * delta);
            } else {
                rotateBy(-turnSpeed * delta);
            }

            // Keeps rotation inside 0..360 after the step.
            if (getRotation() > 360) rotateBy(-360);
            if (getRotation() < 0) rotateBy(360);

            // If the step crossed the target, for example diff 5 with a step of 260 × 1/30 ≈ 8.7,
            // the sign flips and the heading snaps exactly to the target.
            if (isPassingTarget()) {
                setRotation(targetAngle);
            }
            // Velocity is recomputed only on frames that turn, so a value from setSpeed is applied
            // at the next turn.
            setVDeg(speed, getRotation());
        }
    }

    /**
     * A negative product of the old and new wrapped differences means the step moved past the
     * target.
     */
    private boolean isPassingTarget() {
        float curAngle = getRotation();
        if (curAngle < 0) curAngle += 360;

        float diff = targetAngle - curAngle;
        if (diff > 180) diff -= 360;
        if (diff < -180) diff += 360;
        return lastDiff * diff < 0;
    }

    public float getTargetAngle() {
        return targetAngle;
    }

    /**
     * No normalisation happens here. A target of -90 against a rotation of 270 gives a difference
     * of -360, which update wraps to 0.
     */
    public void setTargetAngle(float angle) {
        targetAngle = angle;
    }

    public void setShield(boolean withShield) {
        this.withShield = withShield;
    }

    public boolean isWithShield() {
        return withShield;
    }

    @Override
     public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The shield is centred on the actor position plus the content offset, copies its scale
        // and rotation, and uses the actor alpha times the parent alpha.
        if (withShield) {
            Color color = this.getColor();
            shieldImg.setX(getX() - shieldImg.getWidth() / 2 + contentOffsetX);
            shieldImg.setY(getY() - shieldImg.getHeight() / 2 + contentOffsetY);
            shieldImg.setScale(getScaleX(), getScaleY());
            shieldImg.setOrigin(shieldImg.getWidth() / 2, shieldImg.getHeight() / 2);
            shieldImg.setRotation(getRotation());
            shieldImg.draw(batch, color.a * parentAlpha);
        }
    }
}
