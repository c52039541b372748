/*
 * Sends push messages through the Firebase messaging service and the legacy GCM intent service,
 * and checks the notification each one posts. Each notification must have the app name as its
 * title, the message as its text, the default channel, and a tap intent that opens the screen the
 * message title chooses. ROUTES is the expected title-to-screen table shared by both tests, and
 * assertShown checks the posted notification against one entry. Titles not in the table post no
 * notification.
 */
package com.app.sifa.soccorso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.app.sifa.GCMIntentService;
import com.app.sifa.R;
import com.app.sifa.SifaTest;
import com.app.sifa.appuntamento.StatusPendingActivity;
import com.app.sifa.chilometrica.PercorrenzaChilometricaActivity;
import com.app.sifa.elenco_riparazioni.ElencoRiparazioniActivity;
import com.app.sifa.elenco_riparazioni.ElencoRiparazioniDetailActivity;
import com.app.sifa.gomme.GommeActivity;
import com.app.sifa.multe_rinotificate.MulteRinotificateActivity;
import com.app.sifa.ordine_vetture.OrdineVettureActivity;
import com.app.sifa.push_notification.MyFirebaseMessagingService;
import com.app.sifa.scadenzari.ScadenzariActivity;
import com.app.sifa.soccorso_stradale.SoccorsoStradaleActivity;
import com.app.sifa.utility.PreferenceData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 29 and 30: push messages (FCM and legacy GCM) → notifications that open the screen the title names. */
public class PushTest extends SifaTest {

    /** Title, screen, extra name, extra value (null: no extra). */
    private static final Object[][] ROUTES = {
            {"Riparazione", ElencoRiparazioniActivity.class, null, null},
            {"tblcontratto", ScadenzariActivity.class, "passString", "Revisione"},
            {"TBLPATENTE", ScadenzariActivity.class, "passString", "Patente"},
            {"tblMulta", MulteRinotificateActivity.class, null, null},
            {"tblChilometri", PercorrenzaChilometricaActivity.class, null, null},
            {"TblOrdine", OrdineVettureActivity.class, null, null},
            {"Appointments", StatusPendingActivity.class, "passString", null},
            {"AppointmentsAccettato", StatusPendingActivity.class, "passString", "Accettati"},
            {"AppointmentsRifiutato", StatusPendingActivity.class, "passString", "Rifiutati"},
            {"Soccorso", SoccorsoStradaleActivity.class, null, null},
            {"TblCambioGomma", GommeActivity.class, null, null},
            {"Fine_x0020_Lavori_x0020_Stimata|^|5001", ElencoRiparazioniDetailActivity.class, "ID", "5001"},
            {"AvvisoCliente|^|5002", ElencoRiparazioniDetailActivity.class, "ID", "5002"},
            {"Sostitutivo|^|5003", ElencoRiparazioniDetailActivity.class, "ID", "5003"},
    };

    /**
     * Both fields are set for each test instance from Robolectric's application, so each test
     * reads the notification manager of its own fresh application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private void fcm(String title, String body) {
        // The intent carries the Firebase messaging action with title and body extras, the form in
        // which the service's start command receives an incoming message.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", title).putExtra("body", body);
        // Building the service through Robolectric and starting it runs the message handling
        // synchronously, with start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    private void gcm(Intent intent) {
        // onHandleIntent is called directly on the created service instead of going through
        // startService, so the intent is handled at once on the test thread.
        Robolectric.buildIntentService(GCMIntentService.class).create().get().onHandleIntent(intent);
    }

    /** The one notification shown: its text, channel and the screen its tap opens with its extra. */
    private void assertShown(Object[] route, String body) {
        // Exactly one notification must be present. In the first test, messages follow each other
        // without cancelling, so each new one must replace the one before.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        assertEquals(body, shadowOf(notification).getContentText().toString());
        assertEquals("default_channel_id", notification.getChannelId());
        // The channel must also exist in the manager, not only be named on the notification.
        assertTrue(notifications.getNotificationChannel("default_channel_id") != null);
        // The tap's PendingIntent is unwrapped to the intent it was made from, and that intent's
        // component names the screen.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals((String) route[0], ((Class<?>) route[1]).getName(), opens.getComponent().getClassName());
        if (route[2] != null) {
            // An entry whose value is null still checks the extra, which must then be absent or
            // null, as for Appointments.
            assertEquals((String) route[0], route[3], opens.getStringExtra((String) route[2]));
        }
    }

    @Test
    public void firebaseMessageOpensTheScreenItsTitleNames() {
        for (Object[] route : ROUTES) {
            // Titles containing |^| carry a number after it, which the opened detail screen
            // receives as its ID extra, for example 5001 for the first of them.
            fcm((String) route[0], "Messaggio " + route[0]);
            assertShown(route, "Messaggio " + route[0]);
        }
        // Cancelling first lets the count below show that the next two messages post nothing.
        notifications.cancelAll();
        fcm("Sconosciuto", "Nessuna schermata");
        // A |^| title whose prefix is not in the table is ignored too, even with an id after it.
        fcm("Preventivo|^|5001", "Nessuna schermata");
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void gcmRegistrationSendsTheTokenAndAMessagePostsTheSameNotification() {
        loginWithTarga();
        gcm(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "gcm-registration-42"));
        // The token reaches the server asynchronously, so the test polls the device-token table
        // until the logged-in user's row holds it.
        waitUntil(() -> "gcm-registration-42".equals(
                server.query("SELECT DEVICETOKEN FROM DEVICETOKEN WHERE IDUSER = 501 AND APPLICATIONID = 2")));
        // The same token is also kept in the app's preferences.
        assertEquals("gcm-registration-42", PreferenceData.getRegisterId(app));

        // Entries 3 and 12 are tblMulta and AvvisoCliente|^|5002, one plain title and one with an
        // id, sent here under GCM's own extra names.
        for (Object[] route : new Object[][]{ROUTES[3], ROUTES[12]}) {
            gcm(new Intent("com.google.android.c2dm.intent.RECEIVE")
                    .putExtra("contentTitle", (String) route[0]).putExtra("message", "Avviso " + route[0]));
            assertShown(route, "Avviso " + route[0]);
        }
        notifications.cancelAll();
        // An unknown title posts nothing through GCM either.
        gcm(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("contentTitle", "Sconosciuto").putExtra("message", "x"));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
