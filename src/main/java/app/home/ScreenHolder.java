/*
 * A mutable slot for one Function2 callback; the field stays null until assigned.
 */
package app.home;

import kotlin.jvm.functions.Function2;

public final class ScreenHolder {
    public Function2 callback;
}
