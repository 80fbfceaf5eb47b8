/*
 * Stand-in for the billing library's immutable list type (outside code).
 */
package c.d.a.d.f.f;

import java.util.AbstractList;

public abstract class k<E> extends AbstractList<E> {
}
