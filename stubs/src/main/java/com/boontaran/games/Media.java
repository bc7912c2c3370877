/*
 * Finds sounds and musics in the AssetManager by their folder path. Music loops at full volume
 * unless muted. update, called each frame, fades tracks linearly and stops each one once its fade
 * time runs out.
 */
package com.boontaran.games;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Stand-in for the com.boontaran game library, written from this game's calls: plays the sounds
 * and musics loaded by an AssetManager, with mute and music fade-out.
 */
public class Media {
    private final AssetManager assetManager;
    private final String soundFolder;
    private final String musicFolder;
    private boolean mute;
    private final Array<Music> musics = new Array<Music>();
    /** Seconds of fade left and the full fade time, per music that is fading out. */
    private final ObjectMap<Music, float[]> fades = new ObjectMap<Music, float[]>();

    public Media(AssetManager assetManager, String soundFolder, String musicFolder) {
        this.assetManager = assetManager;
        this.soundFolder = soundFolder;
        this.musicFolder = musicFolder;
    }

    private Music getMusic(String name) {
        return assetManager.get(musicFolder + "/" + name, Music.class);
    }

    public void playSound(String name) {
        if (!mute) assetManager.get(soundFolder + "/" + name, Sound.class).play();
    }

    public void playMusic(String name) {
        Music music = getMusic(name);
        fades.remove(music);
        if (!musics.contains(music, true)) musics.add(music);
        music.setLooping(true);
        music.setVolume(mute ? 0 : 1);
        music.play();
    }

    public void stopMusic(String name) {
        Music music = getMusic(name);
        fades.remove(music);
        music.stop();
    }

    public void stopMusicFadeout(String name, float seconds) {
        fades.put(getMusic(name), new float[]{seconds, seconds});
    }

    public void update(float delta) {
        ObjectMap.Entries<Music, float[]> entries = fades.entries();
        while (entries.hasNext()) {
            ObjectMap.Entry<Music, float[]> fade = entries.next();
            fade.value[0] -= delta;
            if (fade.value[0] <= 0) {
                fade.key.stop();
                entries.remove();
            } else if (!mute) {
                fade.key.setVolume(fade.value[0] / fade.value[1]);
            }
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        for (Music music : musics) {
            music.setVolume(mute ? 0 : 1);
        }
    }
}
