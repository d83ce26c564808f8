/*
 * Stateless class that exposes a shared instance through INSTANCE.
 */
package net.renvanix;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
