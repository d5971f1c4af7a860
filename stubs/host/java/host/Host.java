/*
 * The Android host's part, played under Robolectric for the start command (StartApp) and the tests: the
 * backend stand-in with the setting that points the app at it, the bound MerchantService, and activities
 * started the way Android starts them. Everything else runs through the app's own classes.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mj.merchant.R;
import com.mj.merchant.constant.AppConstant;
import com.mj.merchant.service.MerchantService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.StubServer;

public class Host {
    public final StubServer server;
    public final MerchantService service;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Starts the backend stand-in on {@code port} (0 = a free one), points the app at it, binds the service. */
    public Host(int port) {
        server = StubServer.start(port);
        System.setProperty("mj.server", "http://127.0.0.1:" + server.port() + "/");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(AppConstant.REQUIRED_PERMISSIONS);
        service = Robolectric.buildService(MerchantService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MerchantService.class),
                service.onBind(new Intent(app, MerchantService.class)));
    }

    public void stop() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // the app finished it already
            }
        }
        service.onDestroy(); // as Android ends the process's service: it leaves the app's bus and receivers
        server.stop();
    }

    public <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    /** Starts the activity that {@code from} started last, or returns null when it started none. */
    public Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds (requests run on real I/O threads); false on time-out. */
    public static boolean waitFor(BooleanSupplier condition) {
        // generous: the first screens of a JVM wait on Robolectric's own start-up
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        idleFor(1000);
        v.performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Logs in on LoginActivity as a user does: asks for the code, types the one the SMS brought (or
     * {@code code} when given), ticks the privacy box and taps log in. Returns whether a next screen started.
     */
    public boolean login(Activity login, String phone, String code) {
        type(login, R.id.etPhone, phone);
        click(login, R.id.tvRequestCode);
        // the code arrives by SMS; the app has its request key once the answer reaches the main thread
        if (code == null && !waitFor(() -> server.lastSmsCode(phone) != null && service.getVerificationKey() != null)) {
            return false;
        }
        type(login, R.id.etCode, code != null ? code : server.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(true);
        click(login, R.id.btnLogin);
        return waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }
}
