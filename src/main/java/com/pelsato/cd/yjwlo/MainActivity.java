/*
 * Runs a web game inside the launcher's native activity and links it to the SFOnlineHelper channel
 * SDK for login, payment, role data and exit. onCreate sets up the views, registers the
 * "CallNative" bridge and then starts SDK init. Only a successful init registers the login
 * listener, loads the runtime and starts the first login. The game sends JSON messages with an
 * "op" field through "CallNative". Native code answers through "CallJS" with JSON such as
 * {"op":"login","ret":0,...}. The userInfo field is the shared state: login clears it, a login
 * success fills it, and the "user" op reads it.
 */
package com.pelsato.cd.yjwlo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import org.egret.launcher.egret_android_launcher.NativeActivity;
import org.egret.launcher.egret_android_launcher.NativeCallback;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends NativeActivity {

    /**
     * Passed to launcher.loadRuntime, which runs only after the SDK reports a successful init.
     */
    private String token = "YOUR_EGRET_RUNTIME_TOKEN";
    private final String TAG = "mrbyxx";
    private final boolean showFPS = true;
    private FrameLayout rootLayout = null;
    private Handler handler = new Handler();

    private void initSDK()
    {
        // The result string decides the code: "success" gives 0 and "fail" gives 1. Any other
        // string calls nothing, so onSDKInit never runs and the runtime is never loaded.
        SFOnlineHelper.onCreate(this, new SFOnlineInitListener() {
            @Override
            public void onResponse(String result, String msg) {
                if (result.equalsIgnoreCase("success"))
                    onSDKInit(0, msg);
                else if(result.equalsIgnoreCase("fail"))
                    onSDKInit(1, msg);
            }
        });
    }

    /**
     * userInfo is emptied first, so a "user" request made before this login succeeds gets "" and
     * not the previous account's data.
     */
    private void login( int nOp)
    {
        userInfo = "";
        SFOnlineHelper.login(this, "Login");
    }

    private void logout()
    {
        SFOnlineHelper.logout(this, "LoginOut");
    }

    /**
     * Only code 0 goes on to register the login listener, load the runtime and log in; code 1 is
     * just logged. The listener is set before login(0) so the first login result already has a
     * handler.
     */
    private void onSDKInit(int code, String msg){
        if(code == 0){
            SFOnlineHelper.setLoginListener(this, new SFOnlineLoginListener() {
                @Override
                public void onLoginSuccess(SFOnlineUser user, Object extra) {
                    try{
                        JSONObject userJson = new JSONObject();
                        userJson.put("op", "user");
                        userJson.put("Id", user.getId());
                        userJson.put("ChannelId", user.getChannelId());
                        userJson.put("ChannelUserId", user.getChannelUserId());
                        userJson.put("ProductCode", user.getProductCode());
                        userJson.put("Token", user.getToken());
                        userJson.put("UserName", user.getUserName());
                        userJson.put("pf", "android");
                        // userInfo keeps the flat user object whose own op is "user"; the login
                        // message below nests the same object under "user" with op "login" and ret
                        // 0.
                        userInfo = userJson.toString();

                        JSONObject root = new JSONObject();
                        root.put("op", "login");
                        root.put("ret", 0);
                        root.put("user", userJson);
                        launcher.callExternalInterface("CallJS", root.toString());
                    }
                    catch (JSONException e)
                    {

                    }
                    // The user info holds the session token, so only the id is logged
                    Log.e(TAG, "LOGIN-SUCC:" + user.getId());
                }

                @Override
                public void onLoginFailed(String errorMsg, Object extra) {
                    // A failed login sends only {"op":"login","ret":1}, with no user data.
                    Log.e(TAG, "LOGIN-FAILED:" + extra.toString());

                    try{
                        JSONObject root = new JSONObject();
                        root.put("op", "login");
                        root.put("ret", 1);
                        launcher.callExternalInterface("CallJS", root.toString());
                    }
                    catch (JSONException e)
                    {

                    }
                }

                @Override
                public void onLogout(Object extra) {
                    Log.e(TAG, "LOGOUT:" + extra.toString());
                    // On logout a new login starts right away, which also clears userInfo, and
                    // then the game is told {"op":"logout"}.
                    login(2);


                    try{
                        JSONObject root = new JSONObject();
                        root.put("op", "logout");
                        launcher.callExternalInterface("CallJS", root.toString());
                    }
                    catch (JSONException e)
                    {

                    }
                }
            });
            // Called once for each successful SDK init, with the token field.
            launcher.loadRuntime(token);
            login(0);
        }
        Log.e(TAG, "SDKINIT:" + msg);
    }

    private void setData(String key, String value)
    {
        SFOnlineHelper.setData(this, key, value);
    }

    private void setExternalInterfaces()
    {
        // Each message must be a JSON object with a string "op"; an unknown op is ignored.
        // Malformed JSON or a missing key throws JSONException, which is caught here, so the game
        // gets no reply.
        launcher.setExternalInterface("CallNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String str) {
                Log.e(TAG, "RECV-JS:" + str);
                try {
                    JSONObject callRoot = new JSONObject(str);
                    String op = callRoot.getString("op");


                    if(op.equals("user"))
                    {
                        // Sends userInfo as it is, so the game gets "" until a login has
                        // succeeded.
                        launcher.callExternalInterface("CallJS", userInfo);
                    }
                    else if(op.equals("pay"))
                    {
                        pay(callRoot);
                    }
                    else if(op.equals("pay1"))
                    {
                        pay1(callRoot);
                    }
                    else if(op.equals("role"))
                    {
                        setRole(callRoot);
                    }
                    else if(op.equals("data"))
                    {
                        // For {"op":"data","key":"k","value":{"a":1}} this calls setData("k",
                        // "{\"a\":1}"). "value" must be a JSON object, otherwise getJSONObject
                        // throws.
                        String key = callRoot.getString("key");
                        JSONObject value = callRoot.getJSONObject("value");
                        setData(key, value.toString());
                    }
                    else if(op.equals("login"))
                    {
                        login(1);
                    }
                    else if(op.equals("logout"))
                    {
                        logout();
                    }
                } catch (JSONException e) {
                }

            }
        });
    }

    private void setRole(JSONObject callRoot)
    {
        try {
            // All five keys, id, name, lev, svr and svrname, must be present; if any is missing,
            // setRoleData is not called.
            SFOnlineHelper.setRoleData(this, callRoot.getString("id"), callRoot.getString("name"), callRoot.getString("lev"), callRoot.getString("svr"), callRoot.getString("svrname"));
        }
        catch (JSONException e)
        {

        }
    }

    /**
     * The positive button ends the whole process with System.exit(0). The negative button has an
     * empty handler, so the dialog only closes and the game keeps running.
     */
    public void exitGameCheck(){
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle("退出游戏");
        builder.setMessage("是否退出游戏");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        });

        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.create().show();
    }

    public void finishGame() {
        // The SDK decides how to exit. A channel without its own exit screen falls back to the
        // local confirm dialog. If the SDK reports isExit as false, the game stays open.
        SFOnlineHelper.exit(this, new SFOnlineExitListener() {
            @Override
            public void onNoExiterProvide() {
                exitGameCheck();
            }
            @Override
            public void onSDKExit(boolean isExit) {
                if(isExit){
                    System.exit(0);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rootLayout = findViewById(R.id.rootLayout);
        // The views and the "CallNative" bridge are set before initSDK, because the runtime can
        // start loading from the SDK callback.
        launcher.initViews(rootLayout);
        setExternalInterfaces();

        // These launcher options are set here, before loadRuntime runs in onSDKInit.
        launcher.closeLoadingViewAutomatically = 1;
        launcher.clearGameCache = 0;
        launcher.logLevel = 2;

        // Only the "loadingGame" stage does anything: it calls startRuntime(true). The other
        // stages are ignored.
        progressCallback = new NativeCallback() {
            @Override
            public void onCallback(String message, int total) {
                switch (message) {
                    case "loadingRuntime":
                        break;
                    case "loadingGame":
                        launcher.startRuntime(true);
                        break;
                    case "gameStarted":
                        // 游戏开始
                        break;
                    case "loadRuntimeFailed":
                        break;
                }
            }
        };

        // Runs last, so the launcher is fully set up before the SDK callback can load the runtime.
        initSDK();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and goes through the exit flow; every other key keeps
        // its default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            finishGame();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Each lifecycle override calls the matching SDK hook before the activity's own super
        // method.
        SFOnlineHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        SFOnlineHelper.onPause(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        SFOnlineHelper.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        SFOnlineHelper.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStop() {
        SFOnlineHelper.onStop(this);
        super.onStop();
    }


    /**
     * Reads price, name, count, cb and cbUrl. A missing or mistyped key returns false without
     * calling the SDK, and the game gets no reply. true only means the request was handed to the
     * SDK. The result arrives later as {"op":"pay","ret":0 or 1,"param":msg}.
     */
    public boolean pay(JSONObject param){
        boolean ret = true;

        try
        {
            SFOnlineHelper.pay(this,  param.getInt("price"), param.getString("name"), param.getInt("count"), param.getString("cb"), param.getString("cbUrl"), new SFOnlinePayResultListener() {

                private void sendJSResult(int ret, String param){
                    Log.e(TAG, "pay result " + ret + "," + param);

                    try {
                        JSONObject root = new JSONObject();
                        root.put("op", "pay");
                        root.put("ret", ret);
                        root.put("param", param);
                        launcher.callExternalInterface("CallJS", root.toString());
                    }
                    catch (JSONException e)
                    {
                    }
                }

                @Override
                public void onSuccess(String msg) {
                    sendJSResult(0, msg);
                }

                @Override
                public void onFailed(String msg) {
                    sendJSResult(1, msg);
                }

                // The order number is only logged and is never sent to the game.
                @Override
                public void onOderNo(String orderNo) {
                    Log.e(TAG, "pay onOderNo " + orderNo);
                }
            });
        }
        catch (JSONException e)
        {
            ret = false;
        }
        return ret;
    }

    /**
     * Takes the same fields as pay but calls SFOnlineHelper.charge with name before price. Its
     * replies also use op "pay", so the game gets the same message shape from both paths.
     */
    public boolean pay1(JSONObject param){
        boolean ret = true;

        try
        {
            SFOnlineHelper.charge(this, param.getString("name"), param.getInt("price"), param.getInt("count"), param.getString("cb"), param.getString("cbUrl"), new SFOnlinePayResultListener() {

                private void sendJSResult(int ret, String param){
                    Log.e(TAG, "pay result " + ret + "," + param);

                    try {
                        JSONObject root = new JSONObject();
                        root.put("op", "pay");
                        root.put("ret", ret);
                        root.put("param", param);
                        launcher.callExternalInterface("CallJS", root.toString());
                    }
                    catch (JSONException e)
                    {
                    }
                }

                @Override
                public void onSuccess(String msg) {
                    sendJSResult(0, msg);
                }

                @Override
                public void onFailed(String msg) {
                    sendJSResult(1, msg);
                }

                @Override
                public void onOderNo(String orderNo) {
                    Log.e(TAG, "pay onOderNo " + orderNo);
                }
            });
        }
        catch (JSONException e)
        {
            ret = false;
        }
        return ret;
    }


    /**
     * Starts as "", so a "user" request sent before any login succeeds returns an empty string.
     */
    private String userInfo = "";
}
