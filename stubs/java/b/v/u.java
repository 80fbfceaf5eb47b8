/*
 * Stand-in for the LINE SDK's login intent factory (outside code). It signs no one in: n0 gives
 * the Intent that starts the LINE login, carrying the channel id; a run playing the LINE service
 * answers with the activity result.
 */
package b.v;

import android.content.Context;
import android.content.Intent;

import c.e.b.j.a_2;
import c.e.b.j.b_2;

public final class u {
    public static final String ACTION_LOGIN = "b.v.u.LOGIN";

    private u() {
    }

    public static Intent n0(Context context, a_2 config, b_2 params) {
        return new Intent(ACTION_LOGIN).putExtra("channelId", config.a);
    }
}
