// Stand-in for Google Places' com.google.android.libraries.places.api.model.Place: an address and its parts.
package com.google.android.libraries.places.api.model;

import java.io.Serializable;

/**
 * Serializable here; in Places it is Parcelable and made through Place.builder.
 */
public class Place implements Serializable {

    public enum Field {
        ID, NAME, ADDRESS, ADDRESS_COMPONENTS
    }

    private final String address;
    private final AddressComponents addressComponents;

    public Place(String address, AddressComponents addressComponents) {
        this.address = address;
        this.addressComponents = addressComponents;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }
}
