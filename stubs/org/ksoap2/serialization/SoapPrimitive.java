// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapPrimitive: an element that holds text.
package org.ksoap2.serialization;

public class SoapPrimitive {

    private String value;

    /** Namespace and name are taken as in ksoap2; only the text is kept, as nothing reads the others. */
    public SoapPrimitive(String namespace, String name, String value) {
        this.value = value;
    }

    /** The element's text. */
    @Override
    public String toString() {
        return value;
    }
}
