/*
 * The start command's launcher (run by stubs/start): Robolectric is the Android host here. It starts the
 * backend stand-in, lets Android create App and launch the launcher activity, then follows every screen the
 * app opens, printing it and writing a screenshot to target/screens/. With -Dphone (and optionally -Dcode)
 * it logs in on LoginActivity as a user would. Everything else runs through the app's own classes.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mj.merchant.R;
import com.mj.merchant.ui.activity.GuideActivity;
import com.mj.merchant.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics and a fixed 360x640 dp xhdpi screen give the views real sizes and real drawing,
 * so the screenshots hold actual pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Counts screenshots. Its value prefixes each file name, so the files list in the order the
     * screens were shown.
     */
    private int shots;

    @Test
    public void start() throws IOException {
        // An unset mj.server.port gives 0, which Host takes as any free port.
        Host host = new Host(Integer.getInteger("mj.server.port", 0));
        System.out.println("Backend stand-in: " + System.getProperty("mj.server"));
        Application app = RuntimeEnvironment.getApplication();
        // The package manager supplies the manifest's launcher intent, so the walk begins at the
        // launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = show(host.start(activityClass(launch), launch));
        String phone = System.getProperty("phone", "");
        // With no -Dphone there is nothing to log in, so the login step is treated as done from
        // the start.
        boolean loggedIn = phone.isEmpty();
        while (true) {
            // Gives delayed work posted by the current screen, such as a timer that opens the next
            // one, 2.5 s of looper time to run.
            Host.idleFor(2500);
            if (screen instanceof GuideActivity) {
                System.out.println("Skipping the guide");
                Host.click(screen, R.id.btnSkip);
            }
            // The result is ignored: on time-out the loop goes on, and follow below returns null
            // when nothing was started.
            Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            // Logs in at most once, at the first LoginActivity reached. The login result is not
            // checked. The screen is shown again afterwards to record its state.
            if (!loggedIn && screen instanceof LoginActivity) {
                loggedIn = true;
                String code = System.getProperty("code", "");
                System.out.println("Logging in as " + phone);
                // An empty -Dcode means the code is taken from the stub server's SMS.
                host.login(screen, phone, code.isEmpty() ? null : code);
                show(screen);
            }
            Activity next = host.follow(screen);
            // Nothing was started, or the intent has no component, so the walk ends and the host
            // is stopped.
            if (next == null) {
                break;
            }
            screen = show(next);
        }
        host.stop();
    }

    private Activity show(Activity activity) throws IOException {
        // Idling first lets pending layout and posted work finish, so the texts and the drawing
        // match the settled screen.
        Host.idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + "  " + texts);
        // A view not yet laid out has a width or height of 0, which Bitmap.createBitmap refuses,
        // so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // With %02d the third shot of LoginActivity becomes 03-LoginActivity.png, so names sort in
        // order up to 99 shots.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
        return activity;
    }

    /**
     * Walks the view tree depth-first and collects non-empty texts in drawing order. A view that
     * is INVISIBLE or GONE is skipped together with all its children.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Loads the class named in the intent's component, so Host.start can build that
            // activity from the same intent.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
