// Stand-in for the GCM client library's com.google.android.gcm.GCMBaseIntentService: hands the GCM intents to the subclass.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    /**
     * The sender ids are taken as in the library; registration with GCM is not done here, so
     * they are not kept.
     */
    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected void onDeletedMessages(Context context, int total) {
    }

    /** Returning true asks for a retry in the library; no retry is scheduled here. */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    /**
     * com.google.android.c2dm.intent.REGISTRATION: extra registration_id → onRegistered,
     * extra unregistered → onUnregistered, extra error SERVICE_NOT_AVAILABLE → onRecoverableError,
     * any other error → onError.
     * com.google.android.c2dm.intent.RECEIVE: message_type deleted_messages → onDeletedMessages
     * with total_deleted, any other → onMessage.
     */
    @Override
    public final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        String action = intent.getAction();
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
            String registrationId = intent.getStringExtra("registration_id");
            String error = intent.getStringExtra("error");
            String unregistered = intent.getStringExtra("unregistered");
            if (registrationId != null) {
                onRegistered(context, registrationId);
            } else if (unregistered != null) {
                onUnregistered(context, unregistered);
            } else if ("SERVICE_NOT_AVAILABLE".equals(error)) {
                onRecoverableError(context, error);
            } else {
                onError(context, error);
            }
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                String total = intent.getStringExtra("total_deleted");
                if (total != null) {
                    onDeletedMessages(context, Integer.parseInt(total));
                }
            } else {
                onMessage(context, intent);
            }
        }
    }
}
