package app.module.install;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

/**
 * Wraps a binder and a descriptor string, both handed unchanged to the base class.
 */
public final class ModuleInstallProxy extends zaa {
    public ModuleInstallProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
