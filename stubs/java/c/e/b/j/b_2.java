/*
 * Stand-in for the LINE SDK's authentication parameters (outside code): a is the scope list,
 * set on the builder c_2 and built by c_2.a().
 */
package c.e.b.j;

import c.e.b.i;

import java.util.List;

public class b_2 {
    public final List<i> a;

    private b_2(List<i> scopes) {
        this.a = scopes;
    }

    public static class c_2 {
        public List<i> a;

        public b_2 a() {
            return new b_2(a);
        }
    }
}
