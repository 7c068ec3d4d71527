/*
 * Drives the whole app under Robolectric as a scripted run. run starts the backend, signs a user
 * in, optionally plays out an earlier start, and launches a screen or a hosted data view; it then
 * alternates act and show over the clicks list. A stack of activities mirrors what the app
 * started: show follows new starts, pops finished screens back to the screen below with their
 * results, and prints and pictures the top screen. The static helpers devicePicture and shownById
 * can be used on their own.
 */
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
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendServer;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.circle.show.dataview.ShowPicBoxDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.PicSlideColorDataView;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.PicSlideItem;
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
 * For the data views, -Dview=slide|grid [-Ddata=file.json] in place of -Dactivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    /**
     * Activities in the order this run opened them; the top is the screen that is acted on and
     * pictured.
     */
    private final Deque<Activity> stack = new ArrayDeque<>();
    /**
     * The toast printed last, so show prints each toast only once.
     */
    private Toast toast;
    /** The wait after each step, in real time and on the looper's clock alike. */
    private static final long WAIT = Long.getLong("seconds", 4) * 1000;

    @Test
    public void run() throws Exception {
        BackendServer server = Host.startServer();
        // Defaults to user 1; "none" signs nobody in.
        String user = System.getProperty("user", "1");
        Host.signIn(server, "none".equals(user) ? null : user);
        boolean second = Boolean.getBoolean("second");
        // A later start: privacy is marked as accepted, WelcomeActivity runs until it finishes,
        // and every activity it started is drained, so none of them lands on this run's stack.
        if (second) {
            AppPreference preference = Ioc.get(AppPreference.class);
            preference.needShowPrivacy = false;
            preference.commit();
            Host.waitFor(Robolectric.buildActivity(WelcomeActivity.class).setup().get()::isFinishing);
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        }
        Intent intent;
        String name = System.getProperty("activity", "");
        // With no activity named, the run starts the way the launcher does, from the package's
        // launch intent.
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        }
        for (String pair : System.getProperty("extras", "").split(",")) {
            // Each pair splits at its first '=', so a value may contain '=' but not ','; every
            // extra is a string, and pairs without '=' are skipped.
            if (pair.contains("=")) intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        // The device picture exists before any screen starts, so screens that list pictures find
        // it.
        devicePicture();
        // -Dview replaces the activity with a host screen. Otherwise the intent's class is built
        // with the intent and taken through setup (create, start, resume).
        stack.push(System.getProperty("view") != null ? hostView(System.getProperty("view"))
                : Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get());
        show(0, second ? 2000 : WAIT); // a later start's launch ad lasts 3 s: pictured while it counts down
        // On a later start the welcome screen is waited out, and whatever follows it is pictured
        // as step 1.
        if (second && stack.peek() instanceof WelcomeActivity) {
            Activity welcome = stack.peek();
            Host.waitFor(welcome::isFinishing);
            show(1, WAIT);
        }
        // Click steps continue the numbering after the pictures already taken.
        int step = second ? 2 : 1;
        for (String text : System.getProperty("clicks", "").split(",")) {
            // An empty -Dclicks splits into one empty string, which is skipped here.
            if (text.isEmpty()) continue;
            act(Host.screen(stack.peek()), text);
            show(step++, WAIT);
        }
        server.stop();
    }

    /**
     * A step: a text taps the view showing it (or its nearest clickable parent, as a finger would,
     * or else its row in a list: the item click);
     * #id taps the view with that id name, #id=text types the text into it, #id:scroll scrolls it
     * to its end; @id taps the view with that id that shows most (as a pager's current page).
     */
    private void act(View screen, String step) {
        // For #id and @id steps, the id name ends at the first '=' or ':': "#title=Hello" gives
        // title, and "#list:scroll" gives list.
        String id = step.startsWith("#") || step.startsWith("@") ? step.substring(1).split("[=:]", 2)[0] : null;
        // getIdentifier returns 0 for a name the app doesn't define.
        int idValue = id == null ? 0 : screen.getResources().getIdentifier(id, "id", screen.getContext().getPackageName());
        // Plain text finds the view through Host.find; '@' picks the match that shows most, and
        // '#' takes the view findViewById returns.
        View view = id == null ? Host.find(screen, step) : step.startsWith("@") ? shownById(screen, idValue, null) : screen.findViewById(idValue);
        if (view == null) {
            System.out.println("-- no view shows " + step);
        } else if (id != null && step.contains("=")) {
            System.out.println("-- type into " + step);
            ((TextView) view).setText(step.substring(step.indexOf('=') + 1));
        } else if (id != null && step.endsWith(":scroll")) {
            System.out.println("-- scroll " + id);
            // Scrolls by 100000 px, past the end of ordinary content.
            view.scrollBy(0, 100000);
        } else {
            System.out.println("-- tap " + step);
            while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
            // The climb stops at a list's direct child, so a row that can't be clicked becomes an
            // item click at its position instead of a tap.
            if (!view.isClickable() && view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                // Also reached at the root when nothing up the chain is clickable; performClick
                // then runs whatever click listener that view has.
                view.performClick();
            }
        }
    }

    /**
     * Lets the screen run for wait ms (real time too), follows the screens it starts, goes back from the ones that finish
     * (handing their result to the screen below), then prints and pictures the top one.
     */
    private void show(int step, long wait) throws Exception {
        // Runs the looper for the wait first, so the current screen can finish its starts and
        // loads.
        Host.idle(wait, true);
        while (true) {
            Activity top = stack.peek();
            // Each started intent is taken once; the loop repeats until nothing new has started
            // and the top isn't finishing.
            Intent next = shadowOf(top).getNextStartedActivity();
            // An intent without a component is an implicit one, such as opening a link; it is
            // printed, not followed.
            if (next != null && next.getComponent() == null) {
                System.out.println("-- " + top.getClass().getSimpleName() + " opens " + next.getDataString());
            } else if (next != null) {
                System.out.println("-- " + top.getClass().getSimpleName() + " starts " + next.getComponent().getShortClassName());
                stack.push(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get());
            } else if (top.isFinishing() && stack.size() > 1) {
                // The bottom screen is never popped, so a first screen that finishes is still
                // printed and pictured, marked as finished.
                stack.pop();
                System.out.println("-- back from " + top.getClass().getSimpleName() + " (result " + shadowOf(top).getResultCode() + ")");
                try {
                    // Hands the result to the screen below; the catch covers a screen that wasn't
                    // started for a result, which then simply returns.
                    shadowOf(stack.peek()).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                }
            } else {
                break;
            }
            // Each followed start or return gets its own wait before the next check.
            Host.idle(wait, true);
        }
        Activity activity = stack.peek();
        View screen = Host.screen(activity);
        List<String> texts = new ArrayList<>();
        Host.texts(screen, texts);
        // Only a toast newer than the last printed one is shown.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) System.out.println("   toast " + ShadowToast.getTextOfLatestToast());
        toast = ShadowToast.getLatestToast();
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : "") + ": " + texts);
        Host.screenshot(screen, step + "-" + activity.getClass().getSimpleName()); // a first drawing starts the pictures' fade-in
        // Waits half a second more, so the second screenshot, the one whose path is printed, shows
        // the pictures after their fade-in.
        Host.idle(500, true);
        System.out.println("   screenshot " + Host.screenshot(screen, step + "-" + activity.getClass().getSimpleName()).getPath());
    }

    /** The device holds one picture (in MediaStore, its file in place), and the app may read it. */
    public static void devicePicture() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_0001.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserts the picture's row; the DATA column read back below gives the file path the row
        // points to.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            file = new File(cursor.getString(0));
        }
        // The folders may not exist yet; the file is then written where the row says.
        file.getParentFile().mkdirs();
        // A 640×480 single-colour bitmap, saved as a JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(230, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Grants both the newer media-images permission and the older storage one, so the app's
        // check passes whichever of the two it asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Hosts the slider (-Dview=slide) or the grid (grid) in a plain screen, with data from -Ddata. */
    private Activity hostView(String view) throws Exception {
        // A bare MagBaseActivity, taken through setup, serves as the host screen.
        MagBaseActivity activity = Robolectric.buildActivity(MagBaseActivity.class).setup().get();
        // Any view name containing "slide", in any letter case, picks the slider; every other name
        // picks the grid.
        boolean slide = view.toLowerCase().contains("slide");
        // -Ddata replaces the default sample file, which is slide.json or grid9.json under
        // src/test/resources/dataview.
        String json = Files.readString(Path.of(System.getProperty("data", "src/test/resources/dataview/" + (slide ? "slide" : "grid9") + ".json")));
        if (slide) {
            PicSlideColorDataView slider = new PicSlideColorDataView(activity);
            activity.setContentView(slider.getRootView());
            // The JSON is one PicSlideItem object for the slider and an array of Pic for the grid.
            slider.setData(JSON.parseObject(json, PicSlideItem.class));
        } else {
            ShowPicBoxDataView grid = new ShowPicBoxDataView(activity, activity.getLayoutInflater().inflate(R.layout.show_pic_box_dataview, null));
            activity.setContentView(grid.getRootView());
            // The grid gets the full display width before its data is set.
            grid.width(IUtil.getDisplayWidth());
            grid.setData(JSON.parseArray(json, Pic.class));
        }
        return activity;
    }

    /** The view with this id showing over half its width (as the current page does), or best. */
    public static View shownById(View root, int id, View best) {
        Rect shown = new Rect();
        // A view counts only when its id matches and more than half its width is on screen: in a
        // 1080 px pager, a page showing 600 px counts and one showing 480 px does not.
        if (root.getId() == id && root.getGlobalVisibleRect(shown) && shown.width() * 2 > root.getWidth()) best = root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            // Searches depth-first, and a later match that counts replaces an earlier one, so the
            // last match in tree order wins; best passes through unchanged when nothing counts.
            best = shownById(((ViewGroup) root).getChildAt(i), id, best);
        }
        return best;
    }
}
