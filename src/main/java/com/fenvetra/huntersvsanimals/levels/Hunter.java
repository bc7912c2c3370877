/*
 * Homing projectile. Every 0.1 s it picks the nearest item from level.getTargets and turns toward
 * it at turnSpeed, using the same wrapped-angle step and overshoot snap as Animal. It homes for a
 * random 10 to 14 s, then stops retargeting, fades out over 2 s and removes itself. Throughout its
 * life it asks the level for a trail dot every 0.07 s, drops its off-screen pointer once it is on
 * screen, and plays a sound on entering the screen. reset prepares it for reuse from a pool.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.fenvetra.huntersvsanimals.CustomClip;
import com.fenvetra.huntersvsanimals.GameItem;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

/**
 * Hunter object
 */
public class Hunter extends TrackableGameItem implements Pool.Poolable {


    protected float turnSpeed = 90f;

    /**
     * Countdown to the next retarget. It starts at 0, so the first update retargets at once.
     */
    private float checkPlaneTime;
    private float targetAngle;
    private float lastDiff;
    /**
     * Seconds of homing left. Once the countdown ends it is no longer decremented.
     */
    private float expiredTime;
    private float fadingOutTime;

	/**
	 * Speeds for setSpeedLevel levels 0 to 3.
	 */
	protected float speed0;
	protected float speed1;
	protected float speed2;
	protected float speed3;
	protected float speed;
	
    public Hunter(Level level) {
        super(level);

        contentOffsetX = -5;
        setClip(createClip());

        radius = 26;

        // reset runs before the speeds are assigned. It touches only fade state, colour, expiry
        // and actions.
        reset();
       
        speed0 = 315f;
        speed1 = 320f;
        speed2 = 330f;
        speed3 = 350f;
        
        speed = speed0;
    }

    /**
     * Levels 0, 1 and 2 pick their own speed, and every other value, including negatives, picks
     * speed3. The new speed takes effect at init or on the next turning frame.
     */
    public void setSpeedLevel(int level) {
    	if ( level==0 ) speed = speed0;
    	else if (level ==1 ) speed = speed1;
    	else if (level ==2) speed = speed2;
    	else speed = speed3;
    }
    
    protected CustomClip createClip() {
        CustomClip clip = new CustomClip(HuntersVsAnimals.getRegion("hunter"), 100,125, 64,80);
        clip.setFPS(10);
        clip.playFrames(new int[] {0,1},true);
        return clip;
    }

    /**
     * Call after the rotation is set: the starting velocity and target heading both come from the
     * current rotation.
     */
    public void init() {
        setVDeg(speed, getRotation());
        targetAngle = getRotation();
        if (targetAngle<0) targetAngle+=360;
    }

    public void explode() {
        level.missileExplode(this);
    }

    /**
     * Linear scan comparing squared distances, which order the same as real distances without
     * sqrt. Returns null for an empty list.
     */
    private GameItem getTarget() {
        Array<GameItem> targets = level.getTargets();
        float closestDist = Float.MAX_VALUE;
        GameItem target = null;

        for (GameItem item : targets) {
            float dx = item.getX() - getX();
            float dy = item.getY() - getY();
            float dist2 = dx * dx + dy * dy;
            if (target==null) {
                target = item;
                closestDist = dist2;
            } else {
                if (dist2 < closestDist) {
                    closestDist = dist2;
                    target = item;
                }
            }
        }
        return target;
    }

    @Override
    public void update(float delta) {

        super.update(delta);

        checkPlaneTime-=delta;

        // Retargeting stops for good once the homing time has expired, so the projectile then
        // flies on its last heading.
        if (checkPlaneTime<0 && level.getAnimal()!=null && !hasExpired()) {
            checkPlaneTime = 0.1f;

            GameItem target = getTarget();

            float dx = target.getX() - getX();
            float dy = target.getY() - getY();
            float rad = MathUtils.atan2(dy, dx);
            // atan2 yields -180..180 degrees. For example dx 0 and dy 100 give about 90, and
            // negative values are handled by the ±360 wrap below.
            targetAngle = rad * 180 / 3.14f;

        }

        float curAngle = getRotation();
        if (curAngle<0) curAngle+=360;

        boolean rotate = true;
        // Wrapped into -180..180 so the turn takes the shorter way.
        float diff = targetAngle - curAngle;
        if (diff >180) diff -=360;
        if (diff < -180) diff +=360;


        // A 4 degree dead band on either side counts as on target.
        if (diff >=0 && diff <4) {
            rotate = false;
        } else if (diff <=0 && diff >-4) {
            rotate = false;
        }

        // Kept for the sign comparison in isPassingTarget.
        lastDiff = diff;


        if (rotate) {
            if (diff >0) {
                rotateBy(turnSpeed * delta);
            }  else {
                rotateBy(-turnSpeed * delta);
            }

            if (getRotation()>360) rotateBy(-360);
            if (getRotation()<0) rotateBy(360);

            // If the step overshot, the heading snaps onto the target.
            if (isPassingTarget()) {
                setRotation(targetAngle);
            }
            setVDeg(speed, getRotation());
        }

        // When the homing countdown reaches zero, a 2 s alpha fade starts and fadingOutTime tracks
        // it. When that runs out, the projectile is removed from the level.
        if (expiredTime >0) {
            expiredTime-=delta;
            if (expiredTime <=0) {
                addAction(Actions.alpha(0, 2));
                fadingOutTime = 2;
            }
        } else if (fadingOutTime>0) {
            fadingOutTime-=delta;
            if (fadingOutTime <=0) {
                level.removeChild(this);
            }
        }

        // One trail dot every 0.07 s, about 14 per second.
        trailTime-=delta;
        if (trailTime<0) {
            trailTime = 0.07f;
            level.addMissileTrail(this);
        }

        // The off-screen pointer is released the first frame the projectile is on screen.
        if (getPointer()!=null && inScreen) {
            level.removePointer(getPointer());
            setPointer(null);
        }

        // The sound plays only on the frame the projectile moves from off screen to on screen.
        if (!lastInScreen && inScreen) {
            HuntersVsAnimals.media.playSound("rocket.mp3");
        }
        lastInScreen = inScreen;

    }

    private float trailTime;
    private boolean lastInScreen;

    private boolean hasExpired() {
        return expiredTime <0;
    }

    private boolean isPassingTarget() {
        float curAngle = getRotation();
        if (curAngle<0) curAngle+=360;

        float diff = targetAngle - curAngle;
        if (diff >180) diff -=360;
        if (diff < -180) diff +=360;
        return lastDiff * diff <0;
    }

    @Override
    public void reset() {
        fadingOutTime = 0;
        setColor(1,1,1,1);
        // Each use gets a fresh 10 to 14 s homing time. clearActions cancels a fade left from the
        // previous use.
        expiredTime = MathUtils.random(10f,14f);
        clearActions();
    }
}
