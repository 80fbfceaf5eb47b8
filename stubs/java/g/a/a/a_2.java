/*
 * Stand-in for the Egret runtime's native player (outside code; the engine is not rebuilt). It
 * renders nothing: it holds the activity, the launch config and the root view, queues the page's
 * handlers until the runtime is up, and records every message sent to the page, so that a run can
 * play the page's part (runtime().call(...) and messages).
 */
package g.a.a;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer;

public class a_2 {
    /** The launch config: a fps shown, b fps log time, c native render off, d cache, e preload path. */
    public static class Config {
        public boolean a;
        public int b;
        public boolean c;
        public String d;
        public String e;
    }

    public Activity a;
    public Config b = new Config();
    public d_2 c;
    public boolean d;
    public Map<String, INativePlayer.INativeInterface> e = new HashMap<>();
    /** Every message handed to the page, as {name, message}, oldest first. */
    public final List<String[]> messages = new ArrayList<>();
    private FrameLayout root;

    public a_2(Activity activity) {
        this.a = activity;
    }

    /** Hands a message to the page. */
    public void a(String name, String message) {
        messages.add(new String[]{name, message});
    }

    /** The one root view the game is shown in. */
    public FrameLayout b() {
        if (root == null) {
            root = new FrameLayout(a);
        }
        return root;
    }

    /** Registers a handler for a page call: queued until the runtime is up, then handed to it. */
    public void c(String name, INativePlayer.INativeInterface handler) {
        if (d && c != null) {
            c.a(name, handler);
        } else {
            e.put(name, handler);
        }
    }

    /** The last message of that name sent to the page, or null. */
    public String lastMessage(String name) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i)[0].equals(name)) {
                return messages.get(i)[1];
            }
        }
        return null;
    }
}
