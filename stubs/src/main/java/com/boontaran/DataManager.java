package com.boontaran;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;

/**
 * Stand-in for the com.boontaran game library, written from this game's calls: values kept in
 * libGDX Preferences, with a checksum beside them that tells when they were changed elsewhere.
 */
public class DataManager {

    public interface Listener {
        void onTampered();
    }

    private static final String CHECKSUM = "checksum";
    private final Preferences prefs;
    private final boolean autoFlush;

    /** With autoFlush false, changes reach the disk on flush() only. */
    public DataManager(String name, boolean autoFlush) {
        prefs = Gdx.app.getPreferences(name);
        this.autoFlush = autoFlush;
    }

    /** Checks the saved values at once and tells the listener if they were tampered with. */
    public void setListener(Listener listener) {
        if (!checksum().equals(prefs.getString(CHECKSUM, ""))) listener.onTampered();
    }

    private String checksum() {
        Map<String, String> values = new TreeMap<String, String>();
        for (Map.Entry<String, ?> entry : prefs.get().entrySet()) {
            if (!entry.getKey().equals(CHECKSUM)) values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        if (values.isEmpty()) return "";
        CRC32 crc = new CRC32();
        crc.update(values.toString().getBytes());
        return Long.toHexString(crc.getValue());
    }

    private void saved() {
        prefs.putString(CHECKSUM, checksum());
        if (autoFlush) prefs.flush();
    }

    public void saveInt(String key, int value) {
        prefs.putInteger(key, value);
        saved();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInteger(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        prefs.putBoolean(key, value);
        saved();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void saveArray(String key, int[] values) {
        Array<Integer> list = new Array<Integer>();
        for (int value : values) list.add(value);
        prefs.putString(key, list.toString(","));
        saved();
    }

    public int[] getArray(String key, int[] defValue) {
        if (!prefs.contains(key)) return defValue;
        String[] parts = prefs.getString(key).split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) values[i] = Integer.parseInt(parts[i]);
        return values;
    }

    public void clear() {
        prefs.clear();
        saved();
    }

    public void flush() {
        prefs.flush();
    }
}
