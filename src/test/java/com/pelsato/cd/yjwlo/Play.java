/*
 * Robolectric runner for a manual session. It starts the SDK server on 18765, builds MainActivity,
 * and plays each line of the file named by the game property (default examples/game.txt). Lines
 * starting with "{" go through CallNative, "back" presses Back and cancels any exit dialog that is
 * showing, and other lines are skipped. After setup and after every line it waits until replies
 * stop arriving. The server is stopped even if playback throws.
 */
package com.pelsato.cd.yjwlo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

import sdkserver.SdkServer;

/**
 * The start command: runs MainActivity with the SDK server stand-in and plays a file of game
 * messages (-Dgame=FILE) through "CallNative", a line "back" pressing Back. Not part of mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        // Sends all logs, including the stub SDK's, to standard output so the session can be
        // followed.
        ShadowLog.stream = System.out;
        HttpServer server = SdkServer.start(18765);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            settle(activity);
            for (String line : Files.readAllLines(Paths.get(System.getProperty("game", "examples/game.txt")))) {
                line = line.trim();
                if (line.equals("back")) {
                    System.out.println("GAME> back");
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                    // Only a dialog that is showing gets printed and cancelled, so the game keeps
                    // running.
                    if (dialog != null && dialog.isShowing()) {
                        System.out.println("DIALOG: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
                                + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                                + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "] -> "
                                + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                    }
                } else if (line.startsWith("{")) {
                    System.out.println("GAME> " + line);
                    activity.launcher.gameCalls("CallNative", line);
                }
                settle(activity);
            }
            controller.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }

    /** Runs the main looper until no new message has reached the game for 300 ms. */
    private static void settle(MainActivity activity) throws InterruptedException {
        // Starting at -1 makes the first check count as a change.
        int seen = -1;
        // quiet resets whenever the message count changes. The loop ends after 300 ms with no new
        // message, idling the looper every 10 ms.
        for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 300; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.launcher.toGame.size() != seen) {
                seen = activity.launcher.toGame.size();
                quiet = System.currentTimeMillis();
            }
        }
    }
}
