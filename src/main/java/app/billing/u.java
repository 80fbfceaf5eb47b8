/*
 * Callable whose call forwards one request through the stored object's f field, passing the
 * constant 3, the package name from its e field, the SkuDetails' a() value, the type string and
 * null.
 */
package app.billing;

import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class u implements Callable {
    public final b_2 a;
    public final SkuDetails b;
    public final String c;

    public u(b_2 client, SkuDetails skuDetails, String skuType) {
        this.a = client;
        this.b = skuDetails;
        this.c = skuType;
    }

    @Override
    public final Object call() throws RemoteException {
        return this.a.f.B(3, this.a.e.getPackageName(), this.b.a(), this.c, null);
    }
}
