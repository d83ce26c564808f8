/*
 * Immutable holder for three integers and a one-argument Kotlin function, all set once in the
 * constructor and read through public fields.
 */
package app.backpress;

import kotlin.jvm.functions.Function1;

public final class ConfigHolder {
    public final int first;
    public final int second;
    public final int third;
    public final Function1 transform;

    public ConfigHolder(int first, int second, int third, Function1 transform) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.transform = transform;
    }
}
