/*
 * A Binder that is its own IInterface: asBinder returns this object, so a subclass handling
 * transactions can be handed out directly.
 */
package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Extending this class is a way to publish remote procedures that can be called remotely. */
public class BinderStub extends Binder implements IInterface {

    public BinderStub() {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
