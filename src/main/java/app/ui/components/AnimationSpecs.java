/*
 * Builds three shared ItemKey constants once, when the class loads, each from two integers and an
 * easing object.
 */
package app.ui.components;

import app.text.CubicEasing;
import app.text.EasingDefaults;
import app.text.ItemKey;

public abstract class AnimationSpecs {
    public static final ItemKey emphasizedTween;
    public static final ItemKey linearTween;
    public static final ItemKey standardTween;

    static {
        // One CubicEasing instance is shared by emphasizedTween and standardTween, which differ
        // only in their first argument (150 versus 120); linearTween uses EasingDefaults.DEFAULT
        // instead.
        CubicEasing easing = new CubicEasing(0.4f, 0.0f, 0.6f, 1.0f);
        linearTween = new ItemKey(120, 0, EasingDefaults.DEFAULT);
        emphasizedTween = new ItemKey(150, 0, easing);
        standardTween = new ItemKey(120, 0, easing);
    }
}
