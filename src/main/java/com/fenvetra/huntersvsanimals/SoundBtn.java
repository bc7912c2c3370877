/*
 * Mute toggle. A click flips the mute flag in data, then updateState shows the on or off image and
 * mutes or unmutes media to match. The constructor also calls updateState, so data and media must
 * already exist.
 */
package com.fenvetra.huntersvsanimals;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SoundBtn extends Group {
    private Image on;
    private Image off;

    public SoundBtn() {
        setTransform(false);

        on = HuntersVsAnimals.createImage("out/sound_on");
        addActor(on);

        this.setSize(on.getWidth(), on.getHeight());

        off = HuntersVsAnimals.createImage("out/sound_off");
        addActor(off);

        updateState();

        addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // The flag is kept in data, which is the same value render reads when media is
                // first created.
                HuntersVsAnimals.data.setMute(!HuntersVsAnimals.data.isMuted());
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
