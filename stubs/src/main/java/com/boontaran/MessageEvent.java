package com.boontaran;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * Stand-in for the com.boontaran game library, written from this game's calls: a scene2d Event
 * carrying a number.
 */
public class MessageEvent extends Event {
    public final int message;

    public MessageEvent(int message) {
        this.message = message;
    }
}
