/*
 * Offers static null and positivity checks that throw with the caller's message, and exposes
 * shared pools created once at class load.
 */
package app.util7;

import app.identity.IdentityPool;
import app.pool.GetInstallmentsUseCase;
import app.pool.SetPool;
import app.pool.SparseMap;
import app.task.ReceiverActionTask;

public abstract class Preconditions {
    public static final GetInstallmentsUseCase mapPool = new GetInstallmentsUseCase(16);
    public static final ReceiverActionTask listPool = new ReceiverActionTask(6);
    public static final SetPool setPool = new SetPool(16);
    public static final SparseMap sparseMap = new SparseMap(16);
    public static final IdentityPool identityPool = new IdentityPool();

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    public static void checkPositive(int value, String str) {
        // Zero counts as invalid; for example, value 0 with str "size" throws "size > 0 required
        // but it was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(str + " > 0 required but it was " + value);
        }
    }
}
