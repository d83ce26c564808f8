/*
 * Base for broadcast receivers that share one static SparseArray and an int counter starting at 1.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class ReceiverRegistry extends BroadcastReceiver {

    public static final SparseArray receivers = new SparseArray<>();

    public static int counter = 1;

}
