// Stand-in for Google Places' com.google.android.libraries.places.api.model.AddressComponent: one part of an address.
package com.google.android.libraries.places.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable here, where Places makes it Parcelable; a public constructor stands in for its
 * builder.
 */
public class AddressComponent implements Serializable {

    private final String name;
    private final String shortName;
    private final ArrayList<String> types;

    /** types as in Places, e.g. "route", "street_number", "locality", "administrative_area_level_2". */
    public AddressComponent(String name, String shortName, List<String> types) {
        this.name = name;
        this.shortName = shortName;
        this.types = new ArrayList<String>(types);
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }

    @Override
    public String toString() {
        return "AddressComponent{name=" + name + ", shortName=" + shortName + ", types=" + types + "}";
    }
}
