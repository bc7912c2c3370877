/*
 * Declares hooks for item purchase, event and screen tracking, and integer messages.
 */
package com.fenvetra.huntersvsanimals;

public interface Callback {
	void purchasaeItem(String item);
	void trackEvent(String event);
	void trackScreen(String screen);
	void sendMessage(int message);
}
