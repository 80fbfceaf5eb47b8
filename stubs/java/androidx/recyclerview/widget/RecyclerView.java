/*
 * Stand-in for androidx RecyclerView (outside code); A() is the label of its state that the
 * project appends to a text.
 */
package androidx.recyclerview.widget;

/**
 * Extends Object here, unlike the androidx RecyclerView, which is a ViewGroup.
 */
public class RecyclerView {
    public String A() {
        return " " + super.toString();
    }
}
