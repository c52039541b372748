package com.app.sifa.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.sifa.HomeActivity;
import com.app.sifa.LoginWelcomeActivity;
import com.app.sifa.R;
import com.app.sifa.SifaTest;
import com.app.sifa.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;


public class StartTest extends SifaTest {

    @Test
    public void splashRoutesToLoginThenLoginReachesHome() {
        SplashActivity splash = start(SplashActivity.class);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        next(splash, LoginWelcomeActivity.class);

        HomeActivity home = loginWithTarga();
        assertEquals("Autonoleggi Rossi S.p.A.", ((TextView) home.findViewById(R.id.txtHeader)).getText().toString());
    }
}
