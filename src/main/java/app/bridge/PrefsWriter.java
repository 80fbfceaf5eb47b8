/*
 * Stores a string pair from the page in the activity's shared preferences editor, committing
 * synchronously on every call.
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class PrefsWriter implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public PrefsWriter(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String data) {
        // Format: key=>value; the value may itself hold "=>". LocalStorageGetHandler reads it back.
        String[] args = data.split("=>", 2);
        // Data without "=>" is ignored; for example, "lang" alone writes nothing.
        if (args.length < 2) {
            return;
        }
        activity.editor.putString(args[0], args[1]);
        activity.editor.commit();
    }
}
