/*
 * Holds a zero default flag; the static block fetches the class loader and discards it.
 */
package ipc.binder;

public final class IpcConstants {

    /**
     * As a compile-time constant it is inlined into callers, so reading it does not run the static
     * block.
     */
    public static final int DEFAULT_FLAG = 0;

    static {
        IpcConstants.class.getClassLoader();
    }
}
