/*
 * Holds one shared instance, created when the class loads; it has no fields or methods of its own.
 */
package app.http.log;

public final class Defaults {
    public static final Defaults instance = new Defaults();
}
