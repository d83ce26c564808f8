/*
 * Mutable pair of public fields, a dispatcher and an arbitrary value, both null until a caller
 * assigns them.
 */
package app.backpress;

import androidx.lifecycle.j1_2;

public final class Holder {
    public j1_2 dispatcher;
    public Object value;
}
