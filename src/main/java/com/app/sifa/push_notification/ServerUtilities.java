package com.app.sifa.push_notification;

import android.content.Context;

import com.app.sifa.myinterface.KeyInterface;

/**
 * This is server utility class
 */
public final class ServerUtilities implements KeyInterface
{
    /**
     * Shared static Context slot, null until a caller assigns it.
     */
    public static Context mContext = null;
}
