/*
 * Turns an IBinder into a ReceiverService: an object in the same process registered under the
 * descriptor is returned as is, otherwise a new proxy forwards calls through the binder.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverServiceStub extends Binder implements ReceiverService {

    public static ReceiverService asInterface(final IBinder obj) {
        IInterface iin = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
        if (iin != null && iin instanceof ReceiverService) {
            return (ReceiverService) iin;
        }
        ReceiverServiceProxy proxy = new ReceiverServiceProxy();
        proxy.mRemote = obj;
        return proxy;
    }

}
