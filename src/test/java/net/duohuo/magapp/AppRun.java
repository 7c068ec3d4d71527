package net.duohuo.magapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendServer;

import com.alibaba.fastjson.JSON;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.main.WelcomeActivity;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.circle.show.dataview.ShowPicBoxDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.PicSlideColorDataView;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.PicSlideItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric with the backend stand-in:
 * mvn -q test -Dtest=AppRun [-Dactivity=class] [-Dextras=k=v,…] [-Duser=id|none] [-Dclicks=text|@id,…] [-Dsecond=true]
 * (-Dsecond: a later start; an earlier one accepted the privacy terms and cached config and ads.)
 * or, for the data views, -Dview=slide|grid [-Ddata=file.json] in place of -Dactivity.
 * Prints each screen's texts and writes a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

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
        Activity activity = show(System.getProperty("view") != null ? hostView(System.getProperty("view"))
                : Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get(), 0);
        if (second && activity instanceof WelcomeActivity) {
            Activity welcome = activity;
            Host.waitFor(welcome::isFinishing);
            activity = show(welcome, 1);
        }
        int step = second ? 2 : 1;
        for (String text : System.getProperty("clicks", "").split(",")) {
            if (text.isEmpty()) continue;
            View view = text.startsWith("@") ? shownById(Host.screen(activity), activity.getResources()
                    .getIdentifier(text.substring(1), "id", activity.getPackageName()), null) : Host.find(Host.screen(activity), text);
            System.out.println(view == null ? "-- no view shows " + text : "-- tap " + text);
            if (view != null) view.performClick();
            activity = show(activity, step++);
        }
        server.stop();
    }

    /** Lets the screen run, follows the screens it starts, then prints and pictures the top one. */
    private Activity show(Activity activity, int step) throws Exception {
        Host.idle(Long.getLong("seconds", 4) * 1000);
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("-- " + activity.getClass().getSimpleName() + " opens " + next.getDataString());
                break;
            }
            System.out.println("-- " + activity.getClass().getSimpleName() + " starts " + next.getComponent().getShortClassName());
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            Host.idle(Long.getLong("seconds", 4) * 1000);
        }
        View screen = Host.screen(activity);
        List<String> texts = new ArrayList<>();
        Host.texts(screen, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : "") + ": " + texts);
        System.out.println("   screenshot " + Host.screenshot(screen, step + "-" + activity.getClass().getSimpleName()).getPath());
        return activity;
    }

    /** Hosts the slider (-Dview=slide) or the grid (grid) in a plain screen, with data from -Ddata. */
    private Activity hostView(String view) throws Exception {
        MagBaseActivity activity = Robolectric.buildActivity(MagBaseActivity.class).setup().get();
        boolean slide = view.toLowerCase().contains("slide");
        String json = Files.readString(Path.of(System.getProperty("data", "src/test/resources/dataview/" + (slide ? "slide" : "grid9") + ".json")));
        if (slide) {
            PicSlideColorDataView slider = new PicSlideColorDataView(activity);
            activity.setContentView(slider.getRootView());
            slider.setData(JSON.parseObject(json, PicSlideItem.class));
        } else {
            ShowPicBoxDataView grid = new ShowPicBoxDataView(activity, activity.getLayoutInflater().inflate(R.layout.show_pic_box_dataview, null));
            activity.setContentView(grid.getRootView());
            grid.width(IUtil.getDisplayWidth());
            grid.setData(JSON.parseArray(json, Pic.class));
        }
        return activity;
    }

    /** The view with this id showing over half its width (as the current page does), or best. */
    public static View shownById(View root, int id, View best) {
        Rect shown = new Rect();
        if (root.getId() == id && root.getGlobalVisibleRect(shown) && shown.width() * 2 > root.getWidth()) best = root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            best = shownById(((ViewGroup) root).getChildAt(i), id, best);
        }
        return best;
    }
}
