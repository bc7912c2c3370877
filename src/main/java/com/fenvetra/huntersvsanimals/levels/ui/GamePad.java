/*
 * Turns a touch on an on-screen pad into an angle in degrees. A ClickListener sets the touching
 * flag on touch-down and clears it on touch-up. Both down and drag pass the local touch point to
 * handleTouch, which measures the angle from the pad's centre and rotates the direction arrow to
 * match. Callers poll isTouched and getAngle.
 */
package com.fenvetra.huntersvsanimals.levels.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

public class GamePad extends Group {
    private float angle;
    private boolean touching;

    private Image dir;


    public GamePad() {
        super();

        setTransform(false);

        Image img = HuntersVsAnimals.createImage("game_pad");
        addActor(img);
        setSize(img.getWidth(), img.getHeight());

        dir = HuntersVsAnimals.createImage("game_pad_dir");
        addActor(dir);
        dir.setX(getWidth()/2);
        dir.setY((getHeight()-dir.getHeight())/2);
        // The origin is at the arrow's left middle, which sits at the pad centre, so rotating the
        // arrow swings it around the centre.
        dir.setOrigin(0, dir.getHeight()/2);
        dir.setVisible(false);

        this.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                touching = true;
                handleTouch(x, y);
                dir.setVisible(true);

                return  super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                touching = false;
                dir.setVisible(false);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                handleTouch(x, y);

                super.touchDragged(event, x, y, pointer);
            }
        });
    }

    public float getAngle() {
        return angle;
    }

    public boolean isTouched() {
        return touching;
    }

    private void handleTouch(float touchX, float touchY) {
        if (touching) {
            // Angle of the touch relative to the pad centre, converted from radians to degrees; a
            // touch straight above the centre gives about 90.
            float deg = 180/3.14f * MathUtils.atan2(touchY - getHeight()/2, touchX - getWidth()/2);
            // Keeps the angle in 0 to 360: a touch straight below gives about -90, which is stored
            // as about 270.
            if (deg < 0) deg += 360;

            this.angle = deg;
            dir.setRotation(angle);
        }
    }


}
