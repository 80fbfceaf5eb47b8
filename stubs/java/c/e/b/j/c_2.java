/*
 * Stand-in for the LINE SDK's login result (outside code), handed back in the extra
 * "authentication_result": b the result code, c_4 the profile (on success), g the error data.
 * A run playing the LINE service builds it.
 */
package c.e.b.j;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import c.e.b.d_2;
import c.e.b.g_2;

public class c_2 implements Parcelable {
    public final d_2 b;
    public final g_2 c_4;
    public final c.e.b.b_2 g;

    public c_2(d_2 code, g_2 profile, c.e.b.b_2 error) {
        this.b = code;
        this.c_4 = profile;
        this.g = error;
    }

    public c_2(d_2 code, c.e.b.b_2 error) {
        this(code, null, error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes only code, profile and error, whereas the SDK's LineLoginResult also carries the
        // ID token and credential. The reader must keep this same order.
        out.writeInt(b.ordinal());
        out.writeInt(c_4 != null ? 1 : 0);
        if (c_4 != null) {
            out.writeString(c_4.a);
            out.writeString(c_4.b);
            out.writeString(c_4.c_4 != null ? c_4.c_4.toString() : null);
        }
        out.writeInt(g != null ? 1 : 0);
        if (g != null) {
            out.writeInt(g.a);
            out.writeString(g.b);
        }
    }

    public static final Creator<c_2> CREATOR = new Creator<c_2>() {
        @Override
        public c_2 createFromParcel(Parcel in) {
            d_2 code = d_2.values()[in.readInt()];
            g_2 profile = null;
            if (in.readInt() == 1) {
                String userId = in.readString();
                String displayName = in.readString();
                String picture = in.readString();
                profile = new g_2(userId, displayName, picture != null ? Uri.parse(picture) : null);
            }
            c.e.b.b_2 error = in.readInt() == 1 ? new c.e.b.b_2(in.readInt(), in.readString()) : null;
            return new c_2(code, profile, error);
        }

        @Override
        public c_2[] newArray(int size) {
            return new c_2[size];
        }
    };
}
