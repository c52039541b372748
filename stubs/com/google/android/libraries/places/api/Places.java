// Stand-in for Google Places' com.google.android.libraries.places.api.Places: only remembers that it was initialised.
package com.google.android.libraries.places.api;

import android.content.Context;

import java.util.Locale;

public final class Places {

    private static boolean initialized;

    /** The API key and locale are taken as in the library; nothing is looked up, so they are not kept. */
    public static synchronized void initialize(Context context, String apiKey, Locale locale) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
