/*
 * Client side of a Binder interface: sends a bundle to the remote object as transaction code 1 and
 * returns the int it replies with.
 */
package ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReceiverServiceProxy implements ReceiverService {
    private static final String DESCRIPTOR = "com.facebook.ppml.receiver.IReceiverService";
    public IBinder mRemote;

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    public int bundle(Bundle bundleIn) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            _data.writeInt(1);
            bundleIn.writeToParcel(_data, 0);
            this.mRemote.transact(1, _data, _reply, 0);
            // readException rethrows any exception the remote side wrote, before the result is
            // read; the finally block recycles both parcels on every path.
            _reply.readException();
            int _result = _reply.readInt();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
