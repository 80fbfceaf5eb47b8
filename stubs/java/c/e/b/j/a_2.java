/*
 * Stand-in for the LINE SDK's login configuration (outside code): a is the channel id, taken from
 * its builder b_2.
 */
package c.e.b.j;

public class a_2 {
    public final String a;

    public a_2(b_2 builder, Object unused) {
        this.a = builder.a;
    }

    public static class b_2 {
        public final String a;

        public b_2(String channelId) {
            this.a = channelId;
        }
    }
}
