package app.navigation3;

import composable.ComposableLambda;

/** Composable wrapper around the empty content used by ComposableScreenNode. */
public abstract class CardSheetHolder {
    /**
     * Built once at class load and shared by every ComposableScreenNode.
     */
    public static final ComposableLambda cardSheet = new ComposableLambda(false, -1092249270, ScreenStateLambda.instance);
}
