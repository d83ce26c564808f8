/*
 * Contract for an androidx.lifecycle.y_2 that also exposes its f.a0_2 dispatcher, the type
 * BackPressedAction calls into.
 */
package app.backpress;

public interface OnBackPressedOwner extends androidx.lifecycle.y_2 {
    f.a0_2 getOnBackPressedDispatcher();
}
