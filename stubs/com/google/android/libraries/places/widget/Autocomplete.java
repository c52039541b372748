// Stand-in for Google Places' com.google.android.libraries.places.widget.Autocomplete: opens the stand-in AutocompleteActivity and reads its result.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {

    /** Extra of the result Intent that holds the chosen Place (Serializable). */
    public static final String EXTRA_PLACE = "places/selected_place";
    /** Extra of a RESULT_ERROR Intent that holds its Status; the stand-in screen never sets it. */
    public static final String EXTRA_STATUS = "places/status";

    public static Place getPlaceFromIntent(Intent intent) {
        return (Place) intent.getSerializableExtra(EXTRA_PLACE);
    }

    public static Status getStatusFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_STATUS);
    }

    public static class IntentBuilder {

        /** Mode and fields are taken as in the library; the stand-in screen always fills the address and its parts. */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class);
        }
    }
}
