/*
 * Pause menu built from a stretched dialog background, a title, a picture and two buttons. Each
 * click fires a MessageEvent with ON_BACK or ON_PLAY up the actor hierarchy and plays the button
 * sound. A listening parent decides what each code does.
 */
package com.fenvetra.huntersvsanimals.levels.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;
import com.boontaran.MessageEvent;

public class PausedDialog extends Group {
    public static final int ON_PLAY = 1;
    public static final int ON_BACK = 2;

    public PausedDialog() {
        super();

        setTransform(false);

        // A nine-patch with 32-pixel borders, so the 405x460 background stretches without
        // distorting its corners.
        NinePatch patch = new NinePatch(HuntersVsAnimals.getRegion("out/dialog_bg"), 32, 32, 32, 32);
        Image bg = new Image(patch);
        bg.setSize(405, 460);
        // The background starts at y 140, leaving a strip beneath it where the buttons sit, since
        // they keep y 0.
        bg.setY(140);
        addActor(bg);

        // The height is the background top, 140 + 460 = 600, so the group covers both the button
        // strip and the panel.
        setSize(bg.getWidth(), bg.getTop());

        Image title = HuntersVsAnimals.createImage("out/paused");
        addActor(title);
        title.setX((getWidth() - title.getWidth())/2);
        title.setY(bg.getTop() - title.getHeight() - 40);

        Image plane = HuntersVsAnimals.createImage("out/plane_big");
        addActor(plane);
        plane.setX((getWidth() - plane.getWidth())/2);
        plane.setY(bg.getY() + 120);

        ImageButton backBtn = HuntersVsAnimals.createButton("out/back_btn");
        addActor(backBtn);
        backBtn.setX(50);
        backBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                fire(new MessageEvent(ON_BACK));
                HuntersVsAnimals.media.playSound("button.mp3");
            }
        });

        ImageButton playBtn = HuntersVsAnimals.createButton("out/play_btn");
        addActor(playBtn);
        playBtn.setX(getWidth() - playBtn.getWidth() - 50);
        playBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                fire(new MessageEvent(ON_PLAY));
                HuntersVsAnimals.media.playSound("button.mp3");
            }
        });

    }
}
