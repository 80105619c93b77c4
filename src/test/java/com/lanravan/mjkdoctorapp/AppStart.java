/*
 * Runs the app once end to end: it starts an ApiServer and calls proxy on it, turns the Bluetooth
 * adapter on, creates an Instrument, then builds the activity the package manager resolves for the
 * launcher intent of this package. It runs the main looper in 100 ms steps until that activity
 * starts another, or until 10 seconds of wall clock pass, and builds the started one. It then
 * prints the screen's class and the texts of its visible TextViews and draws the screen to a PNG
 * file. The server is stopped in the finally block whatever happens.
 */
package com.lanravan.mjkdoctorapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * The README's start command (not part of the test run): starts the server replacement, starts
 * the app's launcher activity under Robolectric, lets the splash hand over and prints the screen
 * that is up with its visible texts; the screen is also drawn to target/screen.png. The Bluetooth
 * instrument MJK0001 is stood in (Instrument) and the adapter is on, as on a phone beside it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0);
        server.proxy();
        try {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            Instrument instrument = new Instrument("MJK0001", "00:11:22:AA:00:01", true);
            System.out.println("[start] instrument stand-in " + instrument.device.getName() + " at " + instrument.device.getAddress());
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
            // Takes the first activity answering the launcher intent; an empty result would throw
            // here.
            Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("[start] " + screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
            // idleFor advances the looper's clock by 100 ms each round, so delayed hand-overs fire
            // well within the 10 seconds of real time. If nothing is started by then, the first
            // screen is the one printed.
            long deadline = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next != null) {
                    screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                    break;
                }
                Thread.sleep(10);
            }
            // Runs the new screen's queued work before its views are read.
            shadowOf(Looper.getMainLooper()).idle();
            View root = screen.getWindow().getDecorView();
            System.out.println("[start] screen up: " + screen.getClass().getSimpleName());
            System.out.println("[start] visible texts: " + texts(root));
            png(root, new File("target/screen.png"));
        } finally {
            server.stop();
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with its whole subtree, and an empty
        // TextView adds nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void png(View root, File file) throws Exception {
        // Falls back to 480 by 800 when the view has no laid-out size, since a bitmap needs
        // positive dimensions.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] drawn to " + file.getAbsolutePath());
    }
}
