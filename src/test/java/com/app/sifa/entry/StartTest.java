/*
 * Covers the entry flow. It tests the splash routing on the stored login flag, logins with and
 * without a plate along with their refusals and the no-network message, and the forgot-password
 * link. It also covers the Home tiles, the back and logout confirmations, the licence expiry date
 * prompt and the push token upload. Each test checks both what the screen shows and what is kept,
 * through PreferenceData for local state and server.query for server rows. login's first argument
 * picks the plate or the plateless path.
 */
package com.app.sifa.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sifa.HomeActivity;
import com.app.sifa.InfoActivity;
import com.app.sifa.LoginActivity;
import com.app.sifa.LoginWelcomeActivity;
import com.app.sifa.NewsActivity;
import com.app.sifa.R;
import com.app.sifa.SifaTest;
import com.app.sifa.SplashActivity;
import com.app.sifa.Viecolo.ViecoloHome;
import com.app.sifa.WebViewActivity;
import com.app.sifa.documents.IstruzioniPerUsoServiziActivity;
import com.app.sifa.manutenzione.ManutenzioneHome;
import com.app.sifa.sinistri.SinistriHome;
import com.app.sifa.soccorso_stradale.SoccorsHome;
import com.app.sifa.stato.StatoHome;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Utility;
import com.app.sifa.veicolopopup.VeicolonoPopup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs 1-7: splash, login, forgot password, Home and its tiles, licence date, push token. */
public class StartTest extends SifaTest {

    @Test
    public void splashRoutesOnTheStoredLoginFlag() {
        SplashActivity splash = start(SplashActivity.class);
        // Advances the main looper by 3 seconds so the splash's delayed routing runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        next(splash, LoginWelcomeActivity.class);

        // The flag must be set before the second splash starts, because the splash reads it when
        // it routes.
        PreferenceData.setLoginSuccess(RuntimeEnvironment.getApplication(), true);
        splash = start(SplashActivity.class);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginWithPlateShowsClientTilesAndLogo() {
        HomeActivity home = loginWithTarga();
        assertEquals("Autonoleggi Rossi S.p.A.", ((TextView) home.findViewById(R.id.txtHeader)).getText().toString());
        // Seven tiles, the same seven that homeTilesInfoExitAndLogout opens one by one.
        assertEquals(7, ((RecyclerView) home.findViewById(R.id.recyclerViewHome)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgLogo).getVisibility());
        assertTrue(PreferenceData.getLoginSuccess(home));
        assertEquals("CTR-2024-0001", PreferenceData.getCodiceContratto(home));
    }

    @Test
    public void loginRefusesWrongCredentialsAndEmptyFields() {
        // A wrong password and an unknown plate give the same generic alert and keep the login
        // screen open.
        assertTrue(login(true, "EK338WE", "mario.rossi", "wrong") instanceof LoginActivity);
        assertEquals("Accesso negato", alertMessage());
        assertTrue(login(true, "ZZ000ZZ", "mario.rossi", "sifa2024") instanceof LoginActivity);
        assertEquals("Accesso negato", alertMessage());
        login(true, "EK338WE", "", "sifa2024");
        assertEquals("Inserisci il nome utente", alertMessage());
        // A password made of a single space is treated as missing.
        login(true, "EK338WE", "mario.rossi", " ");
        assertEquals("Inserisci la password", alertMessage());
        login(true, "", "mario.rossi", "sifa2024");
        assertEquals("Inserisci la targa", alertMessage());
        // None of these refused attempts sets the stored login flag.
        assertFalse(PreferenceData.getLoginSuccess(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void withoutNetworkTheLoginSaysSoAndClosesItsProgress() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection. The test expects the alert and
        // expects the progress dialog to be closed afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(login(true, "EK338WE", "mario.rossi", "sifa2024") instanceof LoginActivity);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_network_available), alertMessage());
        assertFalse(Utility.checkProgressOpen());
    }

    @Test
    public void loginWithoutPlateOpensTheNewVehiclePopupOrHome() {
        // Without a plate, one user is sent to the new-vehicle popup and another straight to Home;
        // in both cases the stored plate stays empty.
        assertTrue(login(false, "", "luca.bianchi", "sifa2024") instanceof VeicolonoPopup);
        assertTrue(login(false, "", "anna.verdi", "sifa2024") instanceof HomeActivity);
        assertEquals("", PreferenceData.getTarga(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void forgotPasswordOpensTheReturnedLink() {
        LoginWelcomeActivity welcome = start(LoginWelcomeActivity.class);
        welcome.findViewById(R.id.btnLoginWithTarga).performClick();
        LoginActivity login = next(welcome, LoginActivity.class);
        login.findViewById(R.id.textViewForgotPassword).performClick();
        waitForTasks();
        WebViewActivity web = next(login, WebViewActivity.class);
        // The link comes from the server reply and is passed to the web screen as the URL extra.
        assertEquals("https://password-recovery.example/recupera-password", web.getIntent().getStringExtra("URL"));
    }

    @Test
    public void homeTilesInfoExitAndLogout() {
        HomeActivity home = loginWithTarga();
        int[] tiles = {R.string.viecolo, R.string.manutenzione, R.string.soccors_stradale, R.string.sinistri,
                R.string.menu_news, R.string.stato, R.string.lstruzioni_uso};
        Class<?>[] screens = {ViecoloHome.class, ManutenzioneHome.class, SoccorsHome.class, SinistriHome.class,
                NewsActivity.class, StatoHome.class, IstruzioniPerUsoServiziActivity.class};
        // Every tile is opened from the same Home; openTile must return the screen class listed at
        // the same index in screens.
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i], openTile(home, tiles[i]).getClass());
        }

        home.findViewById(R.id.linearInfo).performClick();
        next(home, InfoActivity.class);

        // Back asks for confirmation, and its positive button finishes Home.
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sei sicuro di voler uscire?", shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForTasks();
        assertTrue(home.isFinishing());

        // Confirming logout starts the welcome screen and clears the login flag.
        home.findViewById(R.id.linearLogout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForTasks();
        assertEquals(LoginWelcomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferenceData.getLoginSuccess(home));
    }

    @Test
    public void homeAsksTheLicenceDateAndStoresItOnTrue() {
        // anna.verdi's reply carries her date: not asked. The next driver on the phone has none: asked, not hers kept.
        HomeActivity anna = (HomeActivity) login(true, "FG123HJ", "anna.verdi", "sifa2024");
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DatePickerDialog));
        assertFalse(PreferenceData.getDataScadenza(anna).isEmpty());
        HomeActivity home = loginWithTarga();
        assertEquals("", PreferenceData.getDataScadenza(home));
        // Searching every shown dialog finds the picker even if other dialogs were shown after it.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof DatePickerDialog).findFirst().get();
        // The picker's month is zero-based, so 2 is March and the stored value starts with
        // 2031-03-07.
        picker.updateDate(2031, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForTasks();
        // startsWith allows the preference to carry more after the date, while the server column
        // is expected to hold the date alone.
        assertTrue(PreferenceData.getDataScadenza(home).startsWith("2031-03-07"));
        assertEquals("2031-03-07", server.query("SELECT DATASCADENZA FROM CONTRATTO WHERE CODICECONTRATTO = 'CTR-2024-0001'"));

        // With a contract code the server does not know, pressing OK again on the same picker must
        // leave the preference empty and show the not-updated alert.
        PreferenceData.setCodiceContratto(home, "CTR-UNKNOWN");
        PreferenceData.setDataScadenza(home, "");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForTasks();
        assertEquals("", PreferenceData.getDataScadenza(home));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(home.getString(R.string.la_data_scadenza_patente_non_stata_aggiornata_), alertMessage());
    }

    @Test
    public void homeSendsThePushTokenToTheServer() {
        // Lets the token registration finish and store its id before it is read.
        waitForTasks();
        String token = PreferenceData.getRegisterId(RuntimeEnvironment.getApplication());
        assertFalse(token.isEmpty());
        loginWithTarga();
        // The token sent during login must match the stored one for the server's user row 501.
        assertEquals(token, server.query("SELECT DEVICETOKEN FROM DEVICETOKEN WHERE IDUSER = 501"));
    }
}
