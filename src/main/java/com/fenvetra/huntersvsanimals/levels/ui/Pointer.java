/*
 * Pooled marker for a TrackableGameItem. setMode picks one of three background arrows and an icon
 * for the tracked kind, then adds both as children centred on the group origin. setDirection later
 * rotates only the background. reset clears the children and the item so the pooled instance can
 * be set up again.
 */
package com.fenvetra.huntersvsanimals.levels.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;
import com.fenvetra.huntersvsanimals.levels.TrackableGameItem;

/**
 * Arrow showing the direction of a tracked GameItem.
 */
public class Pointer extends Group implements Pool.Poolable {

    public static final int MODE_STAR = 1;
    public static final int MODE_MISSILE = 2;
    public static final int MODE_SHIELD = 3;
    public static final int MODE_DISTRACTOR = 4;

    private Image star;
    private Image missile;
    private Image shield;
    private Image distractor;

    private Image bg1;
    private Image bg2;
    private Image bg3;
    private Image bg;

    private int mode;

    private TrackableGameItem item;

    public Pointer() {
        super();
        setTransform(false);

        bg1 = HuntersVsAnimals.createImage("pointer1");
        bg2 = HuntersVsAnimals.createImage("pointer2");
        bg3 = HuntersVsAnimals.createImage("pointer3");

        star = HuntersVsAnimals.createImage("star_pointer");
        missile = HuntersVsAnimals.createImage("missile_pointer");
        shield = HuntersVsAnimals.createImage("shield_pointer");
        distractor = HuntersVsAnimals.createImage("distractor_pointer");
    }

    public void setItem(TrackableGameItem item) {
        this.item = item;
    }

    public TrackableGameItem getItem() {
        return item;
    }

    /**
     * Each call adds children without removing old ones, so reset must come between mode changes.
     * An unknown mode keeps the previous bg and adds no icon.
     */
    public void setMode(int mode) {
        this.mode =mode;

        Image content = null;

        if (mode == MODE_STAR) {
            bg = bg1;
            content = star;
        } else if (mode == MODE_MISSILE) {
            bg = bg2;
            content = missile;
        } else if (mode == MODE_SHIELD) {
            bg = bg3;
            content = shield;
        } else if (mode == MODE_DISTRACTOR) {
            bg = bg3;
            content = distractor;
        }

        // bg is still null only if no known mode has been set yet.
        if (bg != null) {
            addActor(bg);
            bg.setY(-bg.getHeight() / 2);
            // An x of -11 with the origin at 11 puts the pivot on the group origin, so the arrow
            // turns around the icon's centre.
            bg.setX(-11);
            bg.setOrigin(11, bg.getHeight() / 2);
        }

        if (content != null) {
            addActor(content);
            content.setX(-content.getWidth() / 2);
            content.setY(-content.getHeight() / 2);
        }

    }

    /**
     * Needs an earlier setMode with a known mode; otherwise bg is null.
     */
    public void setDirection(float angle) {
        bg.setRotation(angle);
    }

    @Override
    public void reset() {
        clearChildren();
        item = null;
    }

}
