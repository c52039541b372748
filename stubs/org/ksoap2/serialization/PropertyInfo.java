// Stand-in for ksoap2-android's org.ksoap2.serialization.PropertyInfo: name and value of one SoapObject property.
package org.ksoap2.serialization;

public class PropertyInfo {

    String name;
    Object value;

    PropertyInfo(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
