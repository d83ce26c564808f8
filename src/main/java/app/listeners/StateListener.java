/*
 * Single-method callback that receives an OnBackCallbackHost as its event.
 */
package app.listeners;

import app.backpress.OnBackCallbackHost;

public interface StateListener {
	void onEvent(OnBackCallbackHost event);
}
