/*
 * Turns each Firebase data message into a broadcast to the UI and, for recognized titles, a system
 * notification. onMessageReceived reads the "body" and "title" keys from the data map, sends the
 * body through CommonUtilities.displayMessage, then calls generateNotification; onDeletedMessages
 * does the same with a fixed text and no title. generateNotification maps the title to the screen
 * to open, adding an ID or passString extra for some screens. It posts a notification only when a
 * screen was chosen.
 */
package com.app.sifa.push_notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.app.sifa.R;
import com.app.sifa.appuntamento.StatusPendingActivity;
import com.app.sifa.chilometrica.PercorrenzaChilometricaActivity;
import com.app.sifa.elenco_riparazioni.ElencoRiparazioniActivity;
import com.app.sifa.elenco_riparazioni.ElencoRiparazioniDetailActivity;
import com.app.sifa.gomme.GommeActivity;
import com.app.sifa.multe_rinotificate.MulteRinotificateActivity;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.ordine_vetture.OrdineVettureActivity;
import com.app.sifa.scadenzari.ScadenzariActivity;
import com.app.sifa.soccorso_stradale.SoccorsoStradaleActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements KeyInterface {
    private static final String TAG = "MyFirebaseMessagingServ";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e(TAG, "Received message");
        Log.e(TAG, "intent.getExtras() -->>>> " + remoteMessage.getData());
        // Map lookup returns null when the key is absent, and that null is then broadcast and used
        // as content text.
        String message = remoteMessage.getData().get("body");
        Log.i(TAG, "message -->>>> " + message);
        String title = remoteMessage.getData().get("title");
        // Broadcast the new push message to the UI
        CommonUtilities.displayMessage(this, message);
        // notifies user
        generateNotification(this, message, title);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        final String message = getString(R.string.gcm_deleted, 0);
        CommonUtilities.displayMessage(this, message);
        // notifies user
        String title = null;
        // A null title makes generateNotification choose no screen, so only the broadcast reaches
        // the app.
        generateNotification(this, message, title);
    }

    /**
     * Issues a notification to inform the user that server has sent a message.
     */
    private static void generateNotification(Context context, String message, String title) {
        long when = System.currentTimeMillis();
        String appName = context.getString(R.string.app_name);
        Intent notificationIntent = null;

        if (title != null) {
            // Compound titles have the form kind|^|id; for example "AvvisoCliente|^|57" splits
            // into "AvvisoCliente" and "57" and opens the repair detail with ID "57".
            if (title.contains("|^|")) {
                // The separator is escaped because | and ^ are regex metacharacters; unescaped,
                // "|" would match the empty string and split between every character.
                String[] titleArr = title.split("\\|\\^\\|");
                // A compound title with any other first part chooses no screen.
                if (titleArr[0].equalsIgnoreCase("Fine_x0020_Lavori_x0020_Stimata")
                        || titleArr[0].equalsIgnoreCase("AvvisoCliente")
                        || titleArr[0].equalsIgnoreCase("Sostitutivo")) {
                    notificationIntent = new Intent(context, ElencoRiparazioniDetailActivity.class);
                    notificationIntent.removeExtra("ID");
                    notificationIntent.putExtra("ID", titleArr[1]);
                }
            } else if (title.equalsIgnoreCase("Riparazione")) {
                notificationIntent = new Intent(context, ElencoRiparazioniActivity.class);
            } else if (title.equalsIgnoreCase("tblcontratto")) {
                // Contract and licence titles open the same deadlines screen, told apart by
                // passString "Revisione" or "Patente".
                notificationIntent = new Intent(context, ScadenzariActivity.class);
                notificationIntent.removeExtra("passString");
                notificationIntent.putExtra("passString", "Revisione");
            } else if (title.equalsIgnoreCase("tblPatente")) {
                notificationIntent = new Intent(context, ScadenzariActivity.class);
                notificationIntent.removeExtra("passString");
                notificationIntent.putExtra("passString", "Patente");
            } else if (title.equalsIgnoreCase("tblMulta")) {
                notificationIntent = new Intent(context, MulteRinotificateActivity.class);
            } else if (title.equalsIgnoreCase("tblChilometri")) {
                notificationIntent = new Intent(context, PercorrenzaChilometricaActivity.class);
            } else if (title.equalsIgnoreCase("TblOrdine")) {
                notificationIntent = new Intent(context, OrdineVettureActivity.class);
            } else if (title.equalsIgnoreCase("Appointments")) {
                // Plain appointment titles open the status screen without passString, while the
                // accepted and rejected variants add "Accettati" or "Rifiutati".
                notificationIntent = new Intent(context, StatusPendingActivity.class);
            } else if (title.equalsIgnoreCase("AppointmentsAccettato")) {
                notificationIntent = new Intent(context, StatusPendingActivity.class);
                notificationIntent.removeExtra("passString");
                notificationIntent.putExtra("passString", "Accettati");
            } else if (title.equalsIgnoreCase("AppointmentsRifiutato")) {
                notificationIntent = new Intent(context, StatusPendingActivity.class);
                notificationIntent.removeExtra("passString");
                notificationIntent.putExtra("passString", "Rifiutati");
            } else if (title.equalsIgnoreCase("Soccorso")) {
                notificationIntent = new Intent(context, SoccorsoStradaleActivity.class);
            } else if (title.equalsIgnoreCase("TblCambioGomma")) {
                notificationIntent = new Intent(context, GommeActivity.class);
            }
        }
        // The notification is built and posted only when a title picked a screen.
        if (notificationIntent != null) {
            // NEW_TASK is needed to start an activity from a service context; SINGLE_TOP reuses
            // the screen if it is already on top.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 and notification id 0 are used for every message, so each new
            // notification replaces the previous one. FLAG_ONE_SHOT lets the tap intent fire only
            // once; FLAG_UPDATE_CURRENT puts this message's extras into a pending intent already
            // made for the same screen.
            PendingIntent intent = PendingIntent.getActivity(context, 0,
                    notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            // The builder and the channel created below must use this same id, or the notification
            // is not shown from Oreo on.
            String channelId = "default_channel_id";
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_stat_ic_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_launcher))
                    .setContentTitle(appName)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(intent);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Registering an existing id again on each message does not change the importance
                // of the channel already created.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_HIGH);
                // getSystemService can return null, so both uses of the manager are guarded.
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
            if (notificationManager != null) {
                notificationManager.notify(0, builder.build());
            }
        }
    }
}
