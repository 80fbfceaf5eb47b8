/*
 * Wraps an existing IBinder so it can be passed where an IInterface is expected. asBinder is final
 * and always returns the wrapped binder, which may be null because the constructor does not check
 * it.
 */
package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Provides access to a {@link android.os.IBinder} instance and allow its use as more abstracted
 * {@link android.os.IInterface}.
 */
public class BinderProxy implements IInterface {

    public final IBinder binder;

    public BinderProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
