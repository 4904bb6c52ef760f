// Stand-in for the Egret launcher's activity (the real engine is not part of this project):
// it owns the launcher and the progress callback that the launcher reports to.
package org.egret.launcher.egret_android_launcher;

import android.app.Activity;

public class NativeActivity extends Activity {
    public final NativeLauncher launcher = new NativeLauncher(this);
    protected NativeCallback progressCallback;
}
