/*
 * Hands libGDX's LWJGL3 backend a window configuration and a HuntersVsAnimals built on a new
 * PlatformStandIn. The 480 by 800 window matches the sizes GameRule mocks for its headless runs.
 */
package com.fenvetra.huntersvsanimals.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

/**
 * Desktop start: a 480x800 window running the game with the platform stand-in.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Hunters vs Animals");
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new HuntersVsAnimals(new PlatformStandIn()), config);
    }
}
