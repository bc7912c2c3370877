/*
 * Pooled pickup whose type selects either a shield icon or a distractor icon. The constructor
 * creates both images once, and setType swaps which one is shown.
 */
package com.fenvetra.huntersvsanimals.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

/**
 * Bonus item: shield or distractor
 */
public class Bonus extends TrackableGameItem implements Pool.Poolable {
    public static final int TYPE_SHIELD = 1;
    public static final int TYPE_DISTRACTOR = 2;

    private int type;
    private Image imgShield;
    private Image imgDistractor;

    public Bonus(Level level) {
        super(level);
        radius = 10;
        imgShield = HuntersVsAnimals.createImage("shield");
        imgDistractor = HuntersVsAnimals.createImage("distractor");
    }

    public void setType(int type) {
        this.type = type;

        // Any type other than the two constants leaves the image null, so the item shows nothing.
        Image img = null;
        if (type == TYPE_SHIELD) img = imgShield;
        else if (type==TYPE_DISTRACTOR) img = imgDistractor;
        setImage(img);
    }

    public int getType() {
        return type;
    }

    /**
     * Only the image is cleared on return to the pool. The type keeps its old value until setType
     * is called again.
     */
    @Override
    public void reset() {
        setImage(null);
    }
}
