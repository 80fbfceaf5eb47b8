/*
 * Stand-in for the Egret runtime itself (outside code; the engine is not rebuilt). It keeps the
 * launch params, the runtime jar the app copied and the page's handlers, and records
 * pause and resume. call(name, message) plays the page calling one of those handlers.
 */
package g.a.a;

import android.app.Activity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer;

public class d_2 {
    public static final String VERSION = "5.0.0";

    public Class<?> a = d_2.class;
    public Object c = this;
    public final Map<String, String> params;
    public final File runtimeJar;
    public final Map<String, INativePlayer.INativeInterface> handlers = new HashMap<>();
    public boolean paused;

    public d_2(Activity activity, Map<String, String> params, String key) {
        this.params = params;
        this.runtimeJar = new File(activity.getFilesDir(), "runtime-dex.jar");
    }

    /** The jar's and the native library's versions. */
    public String[] b() {
        return new String[]{VERSION, VERSION};
    }

    public void a(String name, INativePlayer.INativeInterface handler) {
        handlers.put(name, handler);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** The page calls a registered handler. */
    public void call(String name, String message) {
        INativePlayer.INativeInterface handler = handlers.get(name);
        if (handler == null) {
            throw new IllegalStateException("no handler for " + name);
        }
        handler.callback(message);
    }
}
