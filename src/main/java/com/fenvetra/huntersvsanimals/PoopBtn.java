/*
 * A button of two stacked images sized to the first one. updateState shows one image or the other
 * depending on data.isMuted() and sets media's mute to match. A click only re-runs updateState
 * with the current flag; nothing in this class changes it.
 */
package com.fenvetra.huntersvsanimals;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PoopBtn extends Group {




    private Image on;
    private Image off;

    public PoopBtn() {
        setTransform(false);

        // Needs the atlas loaded, and media non-null because the constructor calls updateState.
        on = HuntersVsAnimals.createImage("out/play_btn");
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
