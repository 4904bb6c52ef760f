// Stand-in for the Egret runtime's player interface (the real engine is not part of this project).
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
