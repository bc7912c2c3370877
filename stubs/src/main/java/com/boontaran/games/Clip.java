/*
 * Cuts one region into equal frames, row by row, and steps through a chosen frame sequence as
 * update is fed time. Listeners hear about each frame shown and about the end of a sequence that
 * does not loop.
 */
package com.boontaran.games;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Stand-in for the com.boontaran game library, written from this game's calls: a frame animation
 * over the frames cut from one region, row by row.
 */
public class Clip {

    public interface ClipListener {
        void onComplete();

        void onFrame(int num);
    }

    private final Array<TextureRegion> frames = new Array<TextureRegion>();
    private final Array<ClipListener> listeners = new Array<ClipListener>();
    private float frameTime = 1 / 30f;
    private float time;
    private int[] sequence;
    private int index;
    private boolean loop;
    private boolean playing;

    public Clip(TextureRegion region, int frameWidth, int frameHeight) {
        for (TextureRegion[] row : region.split(frameWidth, frameHeight)) {
            frames.addAll(row);
        }
        sequence = new int[]{0};
    }

    public void setFPS(int fps) {
        frameTime = 1f / fps;
    }

    public void addListener(ClipListener listener) {
        listeners.add(listener);
    }

    public void playAllFrames(boolean loop) {
        int[] all = new int[frames.size];
        for (int i = 0; i < all.length; i++) all[i] = i;
        playFrames(all, loop);
    }

    public void playFrames(int[] frames, boolean loop) {
        sequence = frames;
        this.loop = loop;
        index = 0;
        time = 0;
        playing = true;
        for (ClipListener listener : listeners) listener.onFrame(sequence[0]);
    }

    /** Advances by delta and returns the frame to show. */
    public TextureRegion update(float delta) {
        if (playing) {
            time += delta;
            while (playing && time >= frameTime) {
                time -= frameTime;
                if (index + 1 < sequence.length) {
                    index++;
                } else if (loop) {
                    index = 0;
                } else {
                    playing = false;
                    for (ClipListener listener : listeners) listener.onComplete();
                    break;
                }
                for (ClipListener listener : listeners) listener.onFrame(sequence[index]);
            }
        }
        return frames.get(sequence[index]);
    }
}
