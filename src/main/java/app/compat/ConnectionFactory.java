/*
 * Builds a Connection from a context, an object and a linked set. A ConnectionCreationException
 * thrown by the constructor is turned into a FactoryException that wraps it.
 */
package app.compat;

import android.content.Context;

import app.camera2.Connection;
import app.util2.ConnectionCreationException;
import app.util2.FactoryException;

import java.util.LinkedHashSet;

public final class ConnectionFactory {
    public static Connection create(Context context, Object obj, LinkedHashSet linkedHashSet) throws FactoryException {
        try {
            return new Connection(context, obj, linkedHashSet);
        } catch (ConnectionCreationException th) {
            throw new FactoryException(th);
        }
    }
}
