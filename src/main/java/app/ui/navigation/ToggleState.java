package app.ui.navigation;

/**
 * Two mutable flags, enabled and visible, both false initially.
 */
public final class ToggleState {
    public boolean enabled;
    public boolean visible;
}
