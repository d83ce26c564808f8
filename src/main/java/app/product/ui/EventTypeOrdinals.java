/*
 * Builds a lookup from EventType ordinal to switch label once, when the class first loads.
 */
package app.product.ui;

import app.events.EventType;

/**
 * Switch table mapping EventType constants to case labels.
 */
public abstract class EventTypeOrdinals {
    public static final int[] $SwitchMap$app$events$EventType;

    static {
        // The array is sized by the runtime enum, so constants other than ADD and REMOVE map to 0
        // and fall to a switch's default.
        int[] ordinals = new int[EventType.values().length];
        try {
            // Catching NoSuchFieldError lets the table still load if a constant is absent at
            // runtime; that entry stays 0.
            ordinals[EventType.ADD.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[EventType.REMOVE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$events$EventType = ordinals;
    }
}
