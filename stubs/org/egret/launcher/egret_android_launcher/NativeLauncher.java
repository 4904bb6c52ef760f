// Stand-in for the Egret launcher (the real engine, its runtime and renderer are not part of this
// project). loadRuntime reports "loadingRuntime" and "loadingGame" to the activity's
// progressCallback, startRuntime reports "gameStarted". Messages to the game are logged and kept;
// once the runtime runs, the game side can call an interface that the activity registered.
package org.egret.launcher.egret_android_launcher;

import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeLauncher {
    private static final String TAG = "EgretLauncher";

    public int closeLoadingViewAutomatically;
    public int clearGameCache;
    public int logLevel;
    public FrameLayout rootLayout;
    public String runtimeToken;
    public boolean runtimeStarted;
    /** Every message sent to the game, in order, as "name: message". */
    public final List<String> toGame = new ArrayList<>();

    private final NativeActivity activity;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();

    NativeLauncher(NativeActivity activity) {
        this.activity = activity;
    }

    public void initViews(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    public void loadRuntime(String token) {
        runtimeToken = token;
        Log.i(TAG, "loadRuntime");
        activity.progressCallback.onCallback("loadingRuntime", 0);
        activity.progressCallback.onCallback("loadingGame", 0);
    }

    public void startRuntime(boolean showFPS) {
        runtimeStarted = true;
        Log.i(TAG, "startRuntime");
        activity.progressCallback.onCallback("gameStarted", 0);
    }

    public void callExternalInterface(String name, String message) {
        toGame.add(name + ": " + message);
        Log.i(TAG, name + ": " + message);
    }

    /** The game side calling a registered interface; it can only once the runtime runs. */
    public boolean gameCalls(String name, String message) {
        INativePlayer.INativeInterface callback = interfaces.get(name);
        if (!runtimeStarted || callback == null) {
            return false;
        }
        callback.callback(message);
        return true;
    }
}
