/*
 * Gives access to a Marker listener and the RealConnection request.
 */
package net.renvanix;

public interface RequestSource {
    Marker getListener();

    RealConnection getRequest();
}
