package com.fenvetra.huntersvsanimals.desktop;

import com.badlogic.gdx.Gdx;
import com.fenvetra.huntersvsanimals.Callback;
import com.fenvetra.huntersvsanimals.HuntersVsAnimals;

/**
 * Stand-in for the phone platform that hands the game its Callback: its analytics, ad,
 * leaderboard, market-link and billing services are not rebuilt. Each call writes one log line,
 * and the billing answers every purchase as not paid.
 */
public class PlatformStandIn implements Callback {
    private static final String TAG = "Platform";

    @Override
    public void purchasaeItem(String item) {
        Gdx.app.log(TAG, "purchase " + item + ": billing stand-in answers not paid, no stars added");
    }

    @Override
    public void trackEvent(String event) {
        Gdx.app.log(TAG, "trackEvent " + event);
    }

    @Override
    public void trackScreen(String screen) {
        Gdx.app.log(TAG, "trackScreen " + screen);
    }

    @Override
    public void sendMessage(int message) {
        switch (message) {
            case HuntersVsAnimals.READY: Gdx.app.log(TAG, "READY"); break;
            case HuntersVsAnimals.SHOW_INSTERSTITIALS: Gdx.app.log(TAG, "SHOW_INSTERSTITIALS: an interstitial ad would show"); break;
            case HuntersVsAnimals.OPEN_LEADERBOARD: Gdx.app.log(TAG, "OPEN_LEADERBOARD, high score " + HuntersVsAnimals.data.getHiScore()); break;
            case HuntersVsAnimals.OPEN_MARKET: Gdx.app.log(TAG, "OPEN_MARKET"); break;
            case HuntersVsAnimals.SUBMIT_SCORE: Gdx.app.log(TAG, "SUBMIT_SCORE, high score " + HuntersVsAnimals.data.getHiScore()); break;
            default: Gdx.app.log(TAG, "message " + message);
        }
    }
}
