package com.app.sifa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import soapserver.SoapServer;

/** Base of the app's tests: a stand-in SOAP server of its own for each test class, and waits for AsyncTasks. */
@RunWith(RobolectricTestRunner.class)
public abstract class SifaTest {
    protected static SoapServer server;

    @BeforeClass
    public static void startServer() {
        server = SoapServer.start(0);
        System.setProperty("sifa.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** AsyncTasks run one at a time on a real thread, as on a device; pending counts those not finished. */
    private static final ExecutorService background = Executors.newSingleThreadExecutor();
    private static final AtomicInteger pending = new AtomicInteger();

    @Before
    public void trackTasks() {
        org.robolectric.shadows.ShadowDialog.reset();
        // ButterKnife turns taps back on through the main looper; a test that ended right after a tap leaves them off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // FileProvider keeps the storage roots of the first test, whose folders Robolectric then deletes.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            pending.incrementAndGet();
            background.execute(() -> {
                try {
                    task.run();
                } finally {
                    pending.decrementAndGet();
                }
            });
        });
    }

    /** Runs the main looper and waits for the app's AsyncTasks until the condition holds (20 s at most). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Waits until no AsyncTask is pending and the main looper is idle. */
    protected static void waitForTasks() {
        waitUntil(() -> pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Starts an activity as Android would, and waits for the SOAP calls it makes on start. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        waitForTasks();
        return controller.get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(android.view.View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /** The message of the last android.app.AlertDialog shown. */
    protected static String alertMessage() {
        return shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Lays a view out at 1080 x 4000 px, so that lists draw all their rows. */
    protected static void layout(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** Logs in through the app's own screens (LoginWelcome, Login) and returns the screen the login opens. */
    protected static Activity login(boolean withTarga, String targa, String user, String password) {
        LoginWelcomeActivity welcome = start(LoginWelcomeActivity.class);
        welcome.findViewById(withTarga ? R.id.btnLoginWithTarga : R.id.btnLoginWithoutTarga).performClick();
        LoginActivity login = next(welcome, LoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.editTarga)).setText(targa);
        ((android.widget.EditText) login.findViewById(R.id.editNome)).setText(user);
        ((android.widget.EditText) login.findViewById(R.id.editCogNome)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        waitForTasks();
        Intent intent = shadowOf(login).getNextStartedActivity();
        return intent == null ? login : startIntent(intent);
    }

    /** Logs in the seeded driver mario.rossi with plate EK338WE; returns Home. */
    protected static HomeActivity loginWithTarga() {
        return (HomeActivity) login(true, "EK338WE", "mario.rossi", "sifa2024");
    }

    /** Taps Home's tile whose menu text is the given string and starts the screen it opens. */
    protected static <T extends Activity> T openTile(HomeActivity home, int menuName) {
        androidx.recyclerview.widget.RecyclerView tiles = home.findViewById(R.id.recyclerViewHome);
        String name = home.getString(menuName);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            tiles.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            android.view.View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
            if (name.equalsIgnoreCase(((android.widget.TextView) tile.findViewById(R.id.txtmanu)).getText().toString())) {
                tile.findViewById(R.id.relChildRoot).performClick();
                return startIntent(shadowOf(home).getNextStartedActivity());
            }
        }
        throw new AssertionError("no tile " + name);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startIntent(Intent intent) {
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that the given one started last, started in turn. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent().getClassName(),
                type.getName().equals(intent.getComponent().getClassName()));
        return start(type, intent);
    }
}
