/*
 * Runs the app's start through its screens in one test. Each step reads the intent the current
 * screen started from its Robolectric shadow, starts it with SifaTest.startIntent and prints it.
 * This class's startServer and stopServer have the same names as SifaTest's, so JUnit runs them
 * instead of the base ones. They share the static server field, which stays null when an outside
 * server is given.
 */
package com.app.sifa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import soapserver.SoapServer;

/**
 * The app's start, as Android starts it, with Robolectric as the host: SplashActivity, then the login screens
 * with the credentials given as system properties (sifa.targa, sifa.user, sifa.password), then Home. Prints each
 * screen with its header and saves Home as target/home.png. Against the server at -Dsifa.server, else its own.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends SifaTest {

    @BeforeClass
    public static void startServer() {
        String given = System.getProperty("sifa.server");
        // With -Dsifa.server set, no local server starts and server stays null, so stopServer
        // skips it.
        server = given == null ? SoapServer.start(0) : null;
        System.setProperty("sifa.server.url", given == null ? server.getUrl() : given);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
    }

    private static void print(Activity screen) {
        TextView header = screen.findViewById(R.id.txtHeader);
        System.out.println("Screen: " + screen.getClass().getSimpleName()
                + (header == null ? "" : " | header: " + header.getText()));
    }

    private static Activity following(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the name of the screen that started no activity.
        if (intent == null) throw new AssertionError("stayed on " + from.getClass().getSimpleName());
        Activity next = startIntent(intent);
        print(next);
        return next;
    }

    @Test
    public void start() throws Exception {
        String targa = System.getProperty("sifa.targa", "EK338WE");
        Activity screen = start(SplashActivity.class);
        print(screen);
        // Advances the paused main looper by 3 s, so work the splash posts with a delay of up to 3
        // s runs before its next activity is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        screen = following(screen);
        // An empty plate (-Dsifa.targa=) picks the login without plate; the plate field below is
        // still set, to the empty string.
        screen.findViewById(targa.isEmpty() ? R.id.btnLoginWithoutTarga : R.id.btnLoginWithTarga).performClick();
        screen = following(screen);
        ((EditText) screen.findViewById(R.id.editTarga)).setText(targa);
        ((EditText) screen.findViewById(R.id.editNome)).setText(System.getProperty("sifa.user", "mario.rossi"));
        ((EditText) screen.findViewById(R.id.editCogNome)).setText(System.getProperty("sifa.password", "sifa2024"));
        screen.findViewById(R.id.btnLogin).performClick();
        // The login's AsyncTasks run on SifaTest's background thread; the next activity is read
        // only once none is pending and the main looper is idle.
        waitForTasks();
        screen = following(screen);
        RecyclerView tiles = screen.findViewById(R.id.recyclerViewHome);
        if (tiles != null) {
            // Only rows the RecyclerView has laid out are children, so only those tiles are
            // printed.
            for (int i = 0; i < tiles.getChildCount(); i++) {
                System.out.println("  tile: " + ((TextView) tiles.getChildAt(i).findViewById(R.id.txtmanu)).getText());
            }
        }
        View root = screen.getWindow().getDecorView();
        // At 360 x 640 dp and xhdpi (2 px per dp), this is about 720 x 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png");
    }
}
