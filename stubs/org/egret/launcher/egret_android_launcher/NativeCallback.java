// Stand-in for the Egret launcher's progress callback (the real engine is not part of this project).
package org.egret.launcher.egret_android_launcher;

public interface NativeCallback {
    void onCallback(String message, int total);
}
