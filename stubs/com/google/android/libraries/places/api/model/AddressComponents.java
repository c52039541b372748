// Stand-in for Google Places' com.google.android.libraries.places.api.model.AddressComponents: the parts of an address, in order.
package com.google.android.libraries.places.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable here, whereas Places makes it Parcelable, built by newInstance.
 */
public class AddressComponents implements Serializable {

    private final ArrayList<AddressComponent> components;

    public AddressComponents(List<AddressComponent> components) {
        this.components = new ArrayList<AddressComponent>(components);
    }

    public List<AddressComponent> asList() {
        return components;
    }

    @Override
    public String toString() {
        return "AddressComponents{asList=" + components + "}";
    }
}
