package com.app.sifa.push_notification;

import android.content.Context;
import android.os.PowerManager;

/**
 * For Wake locker, if your device goes off, this class will help to your device again on = "WakeLock". 
 */

public abstract class WakeLocker {
    
	/**
	 * Single shared lock. acquire releases any held one first, so at most one is held.
	 */
	private static PowerManager.WakeLock wakeLock;

    public static void acquire(Context context) {
    	
        if (wakeLock != null)
        	wakeLock.release();

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on, and ON_AFTER_RELEASE keeps it lit briefly
        // after release.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "WakeLock");
        wakeLock.acquire();
    }

    public static void release() {
    	
        if (wakeLock != null)
        	wakeLock.release();
        
        // Clearing the field makes repeated release calls no-ops.
        wakeLock = null;
    }
}
