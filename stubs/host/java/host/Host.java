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
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.service.MerchantService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.StubServer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public class Host {
    public final StubServer server;
    public final MerchantService service;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** Every src/main/res/raw sound is a 500 ms WAV (8 kHz, mono, 8-bit: 4000 frames), as its header gives it. */
    private static final int SOUND_MS = 500;
    /** This host's app requests whose answer has not yet reached the app's MyCallBack. */
    private static Set<Awaited> mAwaiting = ConcurrentHashMap.newKeySet();

    /** Starts the backend stand-in on {@code port} (0 = a free one), points the app at it, binds the service. */
    public Host(int port) {
        server = StubServer.start(port);
        mAwaiting = ConcurrentHashMap.newKeySet();
        RxJavaPlugins.setOnObservableSubscribe((observable, observer) -> observer instanceof MyCallBack ? new Awaited(observer) : observer);
        System.setProperty("mj.server", "http://127.0.0.1:" + server.port() + "/");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(AppConstant.REQUIRED_PERMISSIONS);
        // the device's media: MediaPlayer.create plays each raw sound for its length
        for (Field raw : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                    + ReflectionHelpers.getStaticField(raw)), new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
        }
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
        System.clearProperty("mj.server");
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

    /** The user leaves the app (the home key) and comes back to {@code top}: every screen stops, then top starts again. */
    public void leaveAndReturn(Activity top) {
        ActivityController<?> back = null;
        for (ActivityController<?> c : controllers) {
            c.pause().stop();
            back = c.get() == top ? c : back;
        }
        back.restart().resume();
        idle();
    }

    /** Android destroys {@code screen} on a configuration change and builds it again from its saved state; returns the new one. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == screen) {
                c.recreate();
                idle();
                return (T) c.get();
            }
        }
        throw new IllegalArgumentException("not started here: " + screen);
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

    /** True when every request the app sent has been answered to its callback on the main thread, or dropped by its screen. */
    public static boolean answered() {
        return mAwaiting.stream().allMatch(Awaited::dropped);
    }

    /** An app request from its subscription until its callback has taken the answer. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final class Awaited implements Observer {
        private final Observer app;
        private final Set<Awaited> awaiting = mAwaiting;
        private volatile Disposable subscription;

        Awaited(Observer app) {
            this.app = app;
            awaiting.add(this);
        }

        /** Disposed with its screen (the app's lifecycle binding), so no answer will come. */
        boolean dropped() {
            return subscription != null && subscription.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            subscription = d;
            app.onSubscribe(d);
        }

        @Override
        public void onNext(Object t) {
            app.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            try {
                app.onError(e);
            } finally {
                awaiting.remove(this);
            }
        }

        @Override
        public void onComplete() {
            try {
                app.onComplete();
            } finally {
                awaiting.remove(this);
            }
        }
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
        String before = service.getVerificationKey();
        click(login, R.id.tvRequestCode);
        // the code arrives by SMS; the app has the request's key once the answer reaches the main thread
        if (!waitFor(() -> service.getVerificationKey() != null && !service.getVerificationKey().equals(before)
                && (code != null || server.lastSmsCode(phone) != null))) {
            return false;
        }
        type(login, R.id.etCode, code != null ? code : server.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(true);
        click(login, R.id.btnLogin);
        return waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }
}
