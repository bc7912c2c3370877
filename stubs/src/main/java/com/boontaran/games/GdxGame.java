package com.boontaran.games;

import com.badlogic.gdx.Game;

/**
 * Stand-in for the com.boontaran game library, written from this game's calls: a libGDX Game
 * with a fixed logical size that every StageGame uses.
 */
public abstract class GdxGame extends Game {
    static int width;
    static int height;

    public GdxGame(int width, int height) {
        GdxGame.width = width;
        GdxGame.height = height;
    }
}
