package app.tasks;

import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {
    public static void pullEdge(EdgeEffect effect, float deltaDistance, float displacement) {
        effect.onPull(deltaDistance, displacement);
    }
}
