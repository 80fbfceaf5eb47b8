/*
 * Stand-in for the billing library's immutable list over an array (outside code); c_4 is the
 * empty list.
 */
package c.d.a.d.f.f;

public final class l<E> extends k<E> {
    public static final k c_4 = new l<>(new Object[0]);

    private final Object[] items;

    l(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
