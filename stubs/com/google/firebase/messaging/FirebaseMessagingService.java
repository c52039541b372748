// Stand-in for Firebase Messaging's com.google.firebase.messaging.FirebaseMessagingService: a Service that hands delivered messages to the subclass.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    /**
     * A message is delivered by starting the service (action com.google.firebase.MESSAGING_EVENT)
     * with the message's data as string extras. message_type deleted_messages → onDeletedMessages,
     * anything else → onMessageReceived.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
            onDeletedMessages();
        } else {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
