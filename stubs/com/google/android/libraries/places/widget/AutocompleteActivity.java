// Stand-in for Google Places' com.google.android.libraries.places.widget.AutocompleteActivity: a plain screen where the address is typed.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An EditText for "street number, city, province" and a button "Conferma". The button returns
 * RESULT_OK with the Place built from the text (Autocomplete.EXTRA_PLACE); back returns
 * RESULT_CANCELED. The layout is built in code, so it needs no resources of the app.
 */
public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    private EditText addressEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        addressEdit = new EditText(this);
        addressEdit.setHint("Via e numero, città, provincia");
        addressEdit.setTextColor(Color.BLACK);
        addressEdit.setHintTextColor(Color.GRAY);
        addressEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        layout.addView(addressEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button confirmButton = new Button(this);
        confirmButton.setText("Conferma");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra(Autocomplete.EXTRA_PLACE, placeFromText(addressEdit.getText().toString()));
                setResult(RESULT_OK, result);
                finish();
            }
        });
        layout.addView(confirmButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    /**
     * "Via Roma 10, Milano, MI" gives the address as typed and the parts street_number "10",
     * route "Via Roma", locality "Milano", administrative_area_level_2 "MI" (name and short name).
     * A first part that does not end in a word starting with a digit is all route; missing parts
     * are left out.
     */
    static Place placeFromText(String text) {
        String[] parts = text.split(",");
        List<AddressComponent> components = new ArrayList<AddressComponent>();
        String street = parts[0].trim();
        if (street.length() > 0) {
            int space = street.lastIndexOf(' ');
            if (space > 0 && Character.isDigit(street.charAt(space + 1))) {
                components.add(new AddressComponent(street.substring(space + 1), street.substring(space + 1), Arrays.asList("street_number")));
                street = street.substring(0, space).trim();
            }
            components.add(new AddressComponent(street, street, Arrays.asList("route")));
        }
        if (parts.length > 1 && parts[1].trim().length() > 0) {
            String city = parts[1].trim();
            components.add(new AddressComponent(city, city, Arrays.asList("locality")));
        }
        if (parts.length > 2 && parts[2].trim().length() > 0) {
            String province = parts[2].trim();
            components.add(new AddressComponent(province, province, Arrays.asList("administrative_area_level_2")));
        }
        return new Place(text.trim(), new AddressComponents(components));
    }
}
