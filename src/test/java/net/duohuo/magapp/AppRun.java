package net.duohuo.magapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.main.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric with the backend stand-in:
 * mvn -q test -Dtest=AppRun [-Dactivity=class] [-Dextras=k=v,…] [-Duser=id|none] [-Dclicks=step,…] [-Dsecond=true]
 * (steps: see act; -Dsecond: a later start, an earlier one accepted the privacy terms and cached
 * config and ads.) Prints each screen's texts and writes a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private final Deque<Activity> stack = new ArrayDeque<>();
    private Toast toast;

    @Test
    public void run() throws Exception {
        BackendServer server = Host.startServer();
        String user = System.getProperty("user", "1");
        Host.signIn(server, "none".equals(user) ? null : user);
        boolean second = Boolean.getBoolean("second");
        if (second) {
            AppPreference preference = Ioc.get(AppPreference.class);
            preference.needShowPrivacy = false;
            preference.commit();
            Host.waitFor(Robolectric.buildActivity(WelcomeActivity.class).setup().get()::isFinishing);
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        }
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        }
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        devicePicture();
        stack.push(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get());
        show(0);
        if (second && stack.peek() instanceof WelcomeActivity) {
            Activity welcome = stack.peek();
            Host.waitFor(welcome::isFinishing);
            show(1);
        }
        int step = second ? 2 : 1;
        for (String text : System.getProperty("clicks", "").split(",")) {
            if (text.isEmpty()) continue;
            act(Host.screen(stack.peek()), text);
            show(step++);
        }
        server.stop();
    }

    /**
     * A step: a text taps the view showing it (or its nearest clickable parent, as a finger would);
     * #id taps the view with that id name, #id=text types the text into it, #id:scroll scrolls it
     * to its end.
     */
    private void act(View screen, String step) {
        String id = step.startsWith("#") ? step.substring(1).split("[=:]", 2)[0] : null;
        View view = id == null ? Host.find(screen, step)
                : screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getContext().getPackageName()));
        if (view == null) {
            System.out.println("-- no view shows " + step);
        } else if (id != null && step.contains("=")) {
            System.out.println("-- type into " + step);
            ((TextView) view).setText(step.substring(step.indexOf('=') + 1));
        } else if (id != null && step.endsWith(":scroll")) {
            System.out.println("-- scroll " + id);
            view.scrollBy(0, 100000);
        } else {
            System.out.println("-- tap " + step);
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
        }
    }

    /**
     * Lets the screen run, follows the screens it starts, goes back from the ones that finish
     * (handing their result to the screen below), then prints and pictures the top one.
     */
    private void show(int step) throws Exception {
        Host.idle(Long.getLong("seconds", 4) * 1000);
        while (true) {
            Activity top = stack.peek();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("-- " + top.getClass().getSimpleName() + " starts " + next.getComponent().getShortClassName());
                stack.push(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get());
            } else if (top.isFinishing() && stack.size() > 1) {
                stack.pop();
                System.out.println("-- back from " + top.getClass().getSimpleName() + " (result " + shadowOf(top).getResultCode() + ")");
                try {
                    shadowOf(stack.peek()).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                }
            } else {
                break;
            }
            Host.idle(Long.getLong("seconds", 4) * 1000);
        }
        Activity activity = stack.peek();
        View screen = Host.screen(activity);
        List<String> texts = new ArrayList<>();
        Host.texts(screen, texts);
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) System.out.println("   toast " + ShadowToast.getTextOfLatestToast());
        toast = ShadowToast.getLatestToast();
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : "") + ": " + texts);
        Host.screenshot(screen, step + "-" + activity.getClass().getSimpleName()); // a first drawing starts the pictures' fade-in
        Host.idle(500);
        System.out.println("   screenshot " + Host.screenshot(screen, step + "-" + activity.getClass().getSimpleName()).getPath());
    }

    /** The device holds one picture (in MediaStore, its file in place), and the app may read it. */
    public static void devicePicture() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_0001.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            file = new File(cursor.getString(0));
        }
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(230, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
