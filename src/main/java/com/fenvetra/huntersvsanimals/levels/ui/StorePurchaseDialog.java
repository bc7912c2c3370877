/*
 * Store dialog with a stretched background, a title and four purchase buttons in a two-by-two
 * grid. Each button's click passes a fixed product key to HuntersVsAnimals.purchasaeItem. Unlike
 * the pause and result dialogs, these clicks fire no MessageEvent and play no sound.
 */
package com.fenvetra.huntersvsanimals.levels.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

public class StorePurchaseDialog extends Group {
    public static final int ON_BACK = 2;

    public StorePurchaseDialog() {
        super();

        setTransform(false);

        // Same 32-pixel nine-patch and 405x460 panel at y 140 as the other dialogs, giving a group
        // 600 high.
        NinePatch patch = new NinePatch(HuntersVsAnimals.getRegion("out/dialog_bg"), 32, 32, 32, 32);
        Image bg = new Image(patch);
        bg.setSize(405, 460);
        bg.setY(140);
        addActor(bg);

        setSize(bg.getWidth(), bg.getTop());

        Image title = HuntersVsAnimals.createImage("out/store");
        addActor(title);
        title.setX((getWidth() - title.getWidth())/2);
        title.setY(bg.getTop() - title.getHeight() - 40);

        ImageButton star25 = HuntersVsAnimals.createButton("out/t1_btn");
        addActor(star25);
        // The left column starts 120 left of centre and the right column 50 right of it; rows are
        // 100 apart, starting 100 below the title's bottom edge.
        star25.setX(getWidth()/2 - 120);
        star25.setY(title.getY() - 100);

        ImageButton star50 = HuntersVsAnimals.createButton("out/t2_btn");
        addActor(star50);
        star50.setX(getWidth()/2 + 50);
        star50.setY(title.getY() - 100);

        ImageButton star100 = HuntersVsAnimals.createButton("out/t3_btn");
        addActor(star100);
        star100.setX(getWidth()/2 - 120);
        star100.setY(star25.getY() - 100);

        ImageButton star200 = HuntersVsAnimals.createButton("out/t4_btn");
        addActor(star200);
        star200.setX(getWidth()/2 + 50);
        star200.setY(star50.getY() - 100);


        star25.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The purchase is delegated by product key; what the key maps to is decided by the
                // purchase handler.
                HuntersVsAnimals.purchasaeItem("inappbilling_keys_25");


            }
        });

        star50.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                HuntersVsAnimals.purchasaeItem("inappbilling_keys_50");


            }
        });


        // This button sends the keys_75 product and the next one sends keys_100; the key string,
        // not the variable name, decides what is bought.
        star100.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                HuntersVsAnimals.purchasaeItem("inappbilling_keys_75");


            }
        });

        star200.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                HuntersVsAnimals.purchasaeItem("inappbilling_keys_100");


            }
        });

    }
}
