/*
 * Stand-in for androidx Fragment (outside code); the project only prints one.
 */
package androidx.fragment.app;

/**
 * Has no members, unlike the androidx Fragment, so printing one uses Object.toString rather than
 * Fragment's own toString.
 */
public class Fragment {
}
