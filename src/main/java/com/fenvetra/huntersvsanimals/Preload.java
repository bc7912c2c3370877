/*
 * Loading screen that shows loading.png centred with linear filtering. The texture is read
 * straight from file because the atlas is not loaded yet, and it is disposed in hide when the game
 * moves to another screen.
 */
package com.fenvetra.huntersvsanimals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.boontaran.games.StageGame;

public class Preload extends StageGame {
    private Texture texture;

    @Override
    protected void create() {
        texture = new Texture(Gdx.files.internal("loading.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        Image img = new Image(texture);
        this.addChild(img);

        this.centerActorXY(img);
    }

    @Override
    public void hide() {
        super.hide();
        texture.dispose();
    }


}
