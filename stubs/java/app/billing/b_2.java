/*
 * Stand-in for the billing library's client (outside code). It connects to the store's billing
 * service stand-in (s) and runs the calls handed to e() against it. The stand-in's service answers
 * at once, so e() makes the call on the caller's thread and its timeout never fires; the listeners
 * are told on the main thread's handler.
 */
package app.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class b_2 {
    /** Where the store's service tells the purchases-updated listener (d.b.a) a flow's result. */
    public final o d;
    public final Context e;
    /** The store's billing service while connected, else null. */
    public s f;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public b_2(Context context, i listener) {
        this.e = context;
        this.d = new o(listener);
    }

    /** Starts the connection; the setup listener is told the result on the main thread. */
    public void g(final n listener) {
        final e_2 result;
        if (s.available) {
            this.f = new s(this);
            result = p.a;
        } else {
            result = p.b;
        }
        handler.post(() -> listener.a(result));
    }

    /** Ends the connection. */
    public void c() {
        this.f = null;
    }

    /** Whether the client is connected and ready. */
    public boolean a() {
        return this.f != null;
    }

    public Handler b() {
        return handler;
    }

    /** The result for a call that could not be started. */
    public e_2 d() {
        return p.l;
    }

    /** Runs the call against the service; null when the service can't be reached. */
    @SuppressWarnings("unchecked")
    public Future e(Callable callable, long timeout, Runnable onTimeout, Handler resultHandler) {
        if (this.f == null || !s.available) {
            return null;
        }
        // timeout, onTimeout and resultHandler are ignored here, whereas the library's client runs
        // the call on a background executor and posts the timeout.
        FutureTask task = new FutureTask(callable);
        task.run();
        return task;
    }
}
