package com.app.sifa.push_notification;

import android.content.Context;
import android.content.Intent;

/**
 * Defines common utilities used by the activities of GCM.
 */

public final class CommonUtilities {

    // give your server registration url here
    public static final String SERVER_URL = "http://10.0.2.2/gcm_server_php/register.php";

    // Google project id
    public static final String SENDER_ID = "YOUR_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    static final String TAG = "AndroidHive GCM";

    /**
     * Receivers filtering on this action read the text under EXTRA_MESSAGE. Both strings must
     * match on the receiving side.
     */
    static final String DISPLAY_MESSAGE_ACTION = "com.app.sifa.DISPLAY_MESSAGE";

    static final String EXTRA_MESSAGE = "message";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    public static void displayMessage(Context context, String message) {
        // A null message is delivered as a null extra.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

}
