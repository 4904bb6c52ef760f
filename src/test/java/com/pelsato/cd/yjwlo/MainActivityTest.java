/*
 * Robolectric tests that drive MainActivity end to end. Each test starts a local SDK server on
 * port 18765, and system properties plus the stub SDK's private paid flag steer the stub. Game
 * messages go in through the launcher's "CallNative", and answers come out as "CallJS: " lines in
 * launcher.toGame. IHttp hands its results back on the main looper, so reply idles that looper
 * while waiting. tearDown clears the properties and resets paid so that no test leaks state into
 * the next.
 */
package com.pelsato.cd.yjwlo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.belsanex.cn.ganga.youxifang.stub.GameDataHandler;
import com.belsanex.cn.ganga.youxifang.stub.RoleData;
import com.sun.net.httpserver.HttpServer;
import com.yaoyue.release.YYReleaseSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private HttpServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server. Some tests stop it early so the next HTTP call fails.
        server = SdkServer.start(18765);
        // enterServerCalled is static, so it is reset here to keep tests independent.
        GameDataHandler.enterServerCalled = false;
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        // These properties steer the stub's init, its sign-in and the account name. With them
        // cleared, the stub succeeds and signs in "player".
        for (String p : new String[] {"sdk.init", "sdk.login", "account"}) {
            System.clearProperty(p);
        }
        // paid is static in the stub, so a test that sets it would otherwise make later payments
        // succeed.
        setPaid(false);
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Runs the main looper until the game has n messages, and returns the n-th. */
    private JSONObject reply(int n) throws Exception {
        List<String> toGame = activity.launcher.toGame;
        // Polls for up to 5 s. Each round drains the main looper so posted HTTP replies reach the
        // game, then sleeps briefly so the background thread can finish.
        for (long end = System.currentTimeMillis() + 5000; toGame.size() < n && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no reply " + n + " in " + toGame, toGame.size() >= n);
        // n counts from 1, and the "CallJS: " prefix is cut off before the JSON is parsed.
        return new JSONObject(toGame.get(n - 1).substring("CallJS: ".length()));
    }

    private void send(String message) {
        // The launcher must report the call as handled.
        assertTrue(activity.launcher.gameCalls("CallNative", message));
    }

    private static List<String> sdkLog() {
        List<String> msgs = new ArrayList<>();
        // Collects only the lines the stub SDK logged under its own tag, in the order they were
        // logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YYReleaseSDK")) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    private static void setPaid(boolean paid) throws Exception {
        // paid is private static and has no setter, so it is set by reflection.
        Field field = YYReleaseSDK.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.set(null, paid);
    }

    private static String uid(String pid) {
        // Expected ids are name-based UUIDs of the pid's bytes, so the same account always maps to
        // the same Id.
        return UUID.nameUUIDFromBytes(pid.getBytes()).toString();
    }

    @Test
    public void startLoadsRuntimeAndLogsIn() throws Exception {
        start();
        assertEquals("YOUR_EGRET_RUNTIME_TOKEN", activity.launcher.runtimeToken);
        assertTrue(activity.launcher.runtimeStarted);
        assertEquals(activity.findViewById(R.id.rootLayout), activity.launcher.rootLayout);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // The first message is the login that starts by itself after a successful init.
        JSONObject login = reply(1);
        assertEquals("login", login.getString("op"));
        assertEquals(0, login.getInt("ret"));
        JSONObject user = login.getJSONObject("user");
        assertEquals(uid("player"), user.getString("Id"));
        assertEquals(uid("player"), user.getString("ChannelUserId"));
        assertEquals("cGxheWVy_V109", user.getString("Token"));
        assertEquals("yyrelease", user.getString("ChannelId"));
        assertEquals("yjwlo", user.getString("ProductCode"));
        assertEquals("player", user.getString("UserName"));
    }

    @Test
    public void failedInitLoadsNoRuntimeAndStartsNoLogin() throws Exception {
        // With init failing no HTTP call is made. A short sleep and one idle therefore suffice to
        // show there is no runtime, no message and no sdkLogin.
        System.setProperty("sdk.init", "fail");
        start();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.launcher.runtimeToken);
        assertFalse(activity.launcher.runtimeStarted);
        assertTrue(activity.launcher.toGame.isEmpty());
        assertFalse(sdkLog().contains("sdkLogin"));
    }

    @Test
    public void loginOpGivesEachAccountItsOwnUid() throws Exception {
        System.setProperty("account", "alice");
        start();
        String first = reply(1).getJSONObject("user").getString("Id");
        send("{\"op\":\"login\"}");
        // A second login with the same account keeps the uid, while switching the account property
        // yields a different one.
        assertEquals(first, reply(2).getJSONObject("user").getString("Id"));
        System.setProperty("account", "bob");
        send("{\"op\":\"login\"}");
        assertNotEquals(first, reply(3).getJSONObject("user").getString("Id"));
    }

    @Test
    public void userOpReturnsLastLoginsUserAndNothingDuringLogin() throws Exception {
        start();
        JSONObject user = reply(1).getJSONObject("user");
        send("{\"op\":\"login\"}");
        send("{\"op\":\"user\"}");
        // While a login is still in flight, the user op answers with an empty payload as the
        // second message.
        assertEquals("CallJS: ", activity.launcher.toGame.get(1));
        reply(3);
        send("{\"op\":\"user\"}");
        // Once the login's reply has arrived, the user op returns exactly the user object from the
        // first login.
        assertEquals(user.toString(), reply(4).toString());
    }

    @Test
    public void logoutTellsTheGameAndLogsInAgain() throws Exception {
        start();
        reply(1);
        send("{\"op\":\"logout\"}");
        assertEquals("logout", reply(2).getString("op"));
        // The game is told about the logout first. Then the login that follows answers ret 0.
        assertEquals(0, reply(3).getInt("ret"));
        assertTrue(sdkLog().contains("hideWinFloat"));
    }

    @Test
    public void loginFailuresAnswerRet1() throws Exception {
        // An empty account makes the stub send an empty sessionId.
        System.setProperty("account", "");
        start();
        assertEquals(1, reply(1).getInt("ret"));      // server state 1

        System.clearProperty("account");
        System.setProperty("sdk.login", "fail");
        send("{\"op\":\"login\"}");
        assertEquals(1, reply(2).getInt("ret"));      // SDK error 2

        System.clearProperty("sdk.login");
        // With the server stopped, the login's POST fails inside IHttp, yet the game still gets an
        // answer.
        server.stop(0);
        send("{\"op\":\"login\"}");
        assertEquals(1, reply(3).getInt("ret"));      // HTTP failure
    }

    @Test
    public void payIsAnsweredUnpaidUnlessBillingPays() throws Exception {
        start();
        reply(1);
        // A price of 6 times a count of 2 gives money=12 in doPay. By default the stub answers
        // unpaid, which the game sees as ret 1.
        send("{\"op\":\"pay\",\"price\":6,\"name\":\"gems\",\"count\":2,\"cb\":\"c1\",\"cbUrl\":\"u1\"}");
        JSONObject unpaid = reply(2);
        assertEquals("pay", unpaid.getString("op"));
        assertEquals(1, unpaid.getInt("ret"));
        assertEquals("pay failed", unpaid.getString("param"));
        // The stub's last log line is the doPay call. It shows the item, the count, a null
        // notifyUrl, and the cb/cbUrl JSON passed as payParams.
        String doPay = sdkLog().get(sdkLog().size() - 1);
        assertTrue(doPay, doPay.contains("money=12") && doPay.contains("productName=gems")
                && doPay.contains("productCount=2") && doPay.contains("notifyUrl=null") && doPay.contains("\"cbUrl\":\"u1\""));

        setPaid(true);
        send("{\"op\":\"pay\",\"price\":6,\"name\":\"gems\",\"count\":2,\"cb\":\"c1\",\"cbUrl\":\"u1\"}");
        JSONObject paid = reply(3);
        assertEquals(0, paid.getInt("ret"));
        assertTrue(doPay.contains("cpOrderId="));
        // The cpOrderId sent with the paid payment equals the order number reported back in the
        // success message.
        assertTrue(sdkLog().get(sdkLog().size() - 1).contains("cpOrderId=" + paid.getString("param").substring("pay success orderId=".length())));
    }

    @Test
    public void chargeTakesThePayPath() throws Exception {
        start();
        reply(1);
        setPaid(true);
        // The pay1 op goes through charge but is still answered as op pay. Money is 3 times 5,
        // which is 15.
        send("{\"op\":\"pay1\",\"price\":3,\"name\":\"coins\",\"count\":5,\"cb\":\"c\",\"cbUrl\":\"u\"}");
        JSONObject paid = reply(2);
        assertEquals("pay", paid.getString("op"));
        assertEquals(0, paid.getInt("ret"));
        String doPay = sdkLog().get(sdkLog().size() - 1);
        assertTrue(doPay, doPay.contains("money=15") && doPay.contains("productName=coins") && doPay.contains("productCount=5"));
    }

    @Test
    public void payFailures() throws Exception {
        start();
        reply(1);
        send("{\"op\":\"pay\",\"price\":6,\"name\":\"gems\",\"count\":2,\"cb\":\"c\"}");   // no cbUrl: no payment
        // Nothing reaches the game from the previous message, so reply(2) is this price-0 request,
        // which the server refuses with state 1.
        send("{\"op\":\"pay\",\"price\":0,\"name\":\"gems\",\"count\":2,\"cb\":\"c\",\"cbUrl\":\"u\"}");
        JSONObject refused = reply(2);
        assertEquals(1, refused.getInt("ret"));
        assertEquals("payment getsign failed state= 1", refused.getString("param"));

        server.stop(0);
        // With the server down, this sign request fails. Only three messages ever reach the game,
        // and doPay is never called.
        send("{\"op\":\"pay1\",\"price\":6,\"name\":\"gems\",\"count\":2,\"cb\":\"c\",\"cbUrl\":\"u\"}");
        assertEquals(1, reply(3).getInt("ret"));
        assertEquals(3, activity.launcher.toGame.size());
        assertFalse(sdkLog().toString().contains("doPay"));
    }

    @Test
    public void roleOpSetsRoleDataInOrder() throws Exception {
        start();
        send("{\"op\":\"role\",\"id\":\"7\",\"name\":\"Ann\",\"lev\":\"3\",\"svr\":\"s1\",\"svrname\":\"Zone1\"}");
        // This op has no svrname, and the expected fields are still the first op's, so it leaves
        // RoleData unchanged.
        send("{\"op\":\"role\",\"id\":\"8\",\"name\":\"Bob\",\"lev\":\"4\",\"svr\":\"s2\"}");
        RoleData role = RoleData.getInstance();
        assertEquals("7|Ann|3|s1|Zone1", role.roleId + "|" + role.roleName + "|" + role.roleLevel + "|" + role.serverId + "|" + role.zoneName);
    }

    @Test
    public void gameEventsUpdateRoleDataAndReachTheSdk() throws Exception {
        start();
        send("{\"op\":\"role\",\"id\":\"7\",\"name\":\"Ann\",\"lev\":\"1\",\"svr\":\"s1\",\"svrname\":\"Zone1\"}");
        ShadowLog.clear();
        // lev 2 is merged into the role. The SDK then gets createRole followed by setGameInfo,
        // with zoneId equal to serverId.
        send("{\"op\":\"data\",\"key\":\"createrole\",\"value\":{\"lev\":\"2\"}}");
        String info = "GameInfo{roleId=7, roleLevel=2, roleName=Ann, serverId=s1, zoneId=s1, zoneName=Zone1}";
        assertEquals(List.of("createRole " + info, "setGameInfo " + info), sdkLog());

        // enterServer sends setGameInfo with the new name and the old level. levelup sends
        // levelUpdate, and a second createrole logs only createRole. The other key updates
        // zoneName without any SDK call. A value that is not a JSON object leaves the level at 3
        // and logs nothing from the SDK.
        send("{\"op\":\"data\",\"key\":\"enterServer\",\"value\":{\"name\":\"Ann2\"}}");
        send("{\"op\":\"data\",\"key\":\"levelup\",\"value\":{\"lev\":\"3\"}}");
        send("{\"op\":\"data\",\"key\":\"createrole\",\"value\":{}}");
        send("{\"op\":\"data\",\"key\":\"other\",\"value\":{\"svrname\":\"Zone2\"}}");
        send("{\"op\":\"data\",\"key\":\"levelup\",\"value\":\"9\"}");
        String later = "GameInfo{roleId=7, roleLevel=3, roleName=Ann2, serverId=s1, zoneId=s1, zoneName=Zone1}";
        assertEquals(List.of("createRole " + info, "setGameInfo " + info,
                "setGameInfo " + later.replace("roleLevel=3", "roleLevel=2"), "levelUpdate " + later, "createRole " + later),
                sdkLog());
        assertEquals("Zone2", RoleData.getInstance().zoneName);
        assertEquals("3", RoleData.getInstance().roleLevel);
    }

    @Test
    public void backOpensExitDialogAndCancelKeepsTheGame() {
        start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Cancelling with the negative button dismisses the dialog, and the activity keeps
        // running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        start();
        ShadowLog.clear();
        // The stub logs each forwarded lifecycle call in order. start produces no SDK log line.
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        assertEquals(List.of("onPause", "onStop", "onRestart", "onResume", "onPause", "onStop", "onDestroy"), sdkLog());
    }
}
