/*
 * A button of two stacked images that both use "out/play_btn_down", so either visible state looks
 * the same. updateState follows data.isMuted() and sets media's mute to match, and a click only
 * re-runs it. Needs the atlas loaded and media non-null when built.
 */
package com.fenvetra.huntersvsanimals;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SpeedBtn extends Group {

    private Image on;
    private Image off;

    public SpeedBtn() {
        setTransform(false);

        on = HuntersVsAnimals.createImage("out/play_btn_down");
        addActor(on);

        this.setSize(on.getWidth(), on.getHeight());

        off = HuntersVsAnimals.createImage("out/play_btn_down");
        addActor(off);

        updateState();

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                updateState();
            }
        });

    }

    private void updateState() {
        if (HuntersVsAnimals.data.isMuted()) {
            on.setVisible(false);
            off.setVisible(true);
            HuntersVsAnimals.media.setMute(true);
        } else {
            on.setVisible(true);
            off.setVisible(false);
            HuntersVsAnimals.media.setMute(false);
        }
    }
}
