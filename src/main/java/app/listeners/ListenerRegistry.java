/*
 * Holds a copy-on-write set of StateListener instances and one volatile OnBackCallbackHost
 * reference.
 */
package app.listeners;

import app.backpress.OnBackCallbackHost;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry
{
	/**
	 * Iteration sees a snapshot, even while listeners are added or removed.
	 */
	public final CopyOnWriteArraySet<StateListener> listeners = new CopyOnWriteArraySet<>();
	public volatile OnBackCallbackHost listener;

}
