package app.ui.navigation;

/**
 * Has no members; loading the class constructs a ThreadLocal.
 */
public final class ThreadLocalHolder {
    static {
        new ThreadLocal<>();
    }
}
