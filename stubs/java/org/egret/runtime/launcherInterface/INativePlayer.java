/*
 * Stand-in for the Egret runtime's launcher interface (outside code): only the nested handler
 * type that the app registers for the game page's calls.
 */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
