/*
 * Helpers shared by the Robolectric tests. They start the backend server and publish its url as a
 * system property, and they write a signed-in user into UserPreference. They also step the main
 * looper while background work finishes, and walk a view tree for visible text. The looper helpers
 * run in 50 ms or 25 ms slices with a short real sleep between slices, so worker threads get time
 * to post results that the next slice then delivers. texts and find both skip a view that is not
 * VISIBLE together with its whole subtree.
 */
package net.duohuo.magapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * The host's part for tests and AppRun: the backend stand-in, signing in, running the main
 * looper while requests come back, and reading what a screen shows.
 */
public class Host {

    public static BackendServer startServer() throws Exception {
        BackendServer server = BackendServer.start();
        // Records the started server's url as the magapp.server system property, which later reads
        // in the same JVM see until it is set again; call it before building screens.
        System.setProperty("magapp.server", server.url());
        return server;
    }

    /** The sign-in stand-in: stores the stand-in user's id and token; null signs out. */
    public static void signIn(BackendServer server, String userId) {
        UserPreference preference = Ioc.get(UserPreference.class);
        preference.userId = userId;
        // A null userId clears both id and token. Otherwise the token is read from the server's
        // record for that id.
        preference.token = userId == null ? null : server.user(userId).getString("token");
        // Both fields are committed together, after both are set.
        preference.commit();
    }

    /** Runs the main looper (its clock too) for the given time. */
    public static void idle(long millis) {
        idle(millis, false);
    }

    /** As idle(millis); in real time, the worker threads get as much real time as the looper's clock. */
    public static void idle(long millis, boolean realTime) {
        long start = System.currentTimeMillis();
        // Steps in 50 ms slices, so millis is rounded up to a multiple of 50: idle(100) runs two
        // slices, idle(10) one and idle(0) none.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // In real time the sleep tops the wall clock up to start + t + 50. For example, if
                // the slice with t = 100 ends 120 ms after start, it sleeps 30 ms, and a slice
                // already behind sleeps 0. Otherwise a fixed 5 ms gives worker threads a moment
                // between slices; an interrupt is swallowed and the loop goes on.
                Thread.sleep(realTime ? Math.max(0, start + t + 50 - System.currentTimeMillis()) : 5);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is checked before each 25 ms looper slice and 25 ms real sleep, so 400
        // slices make 10 s of looper time. It is checked once more after the loop, so a condition
        // that turns true in the last slice still passes.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException ignored) {
            }
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** The texts of the shown views under root, in order. */
    public static void texts(View root, List<String> into) {
        if (root.getVisibility() != View.VISIBLE) return;
        // Only non-empty text is collected; order is depth-first with children in index order.
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) into.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts(((ViewGroup) root).getChildAt(i), into);
        }
    }

    /** The shown view whose text is text, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the exact characters, so a partial match never counts; the first
        // match in depth-first order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The decor view of the showing dialog, or else of the activity. */
    public static View screen(Activity activity) {
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Only the most recently created dialog is considered; once it is no longer showing, the
        // activity's decor is used.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    public static File screenshot(View view, String name) throws Exception {
        // Each side is at least 1 because createBitmap rejects a zero size, which a view not yet
        // laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the folders are created first, and an
        // existing file of that name is overwritten.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
