// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapObject: an element with child properties, in order.
package org.ksoap2.serialization;

import java.util.ArrayList;

/**
 * Unlike ksoap2's SoapObject, which extends AttributeContainer and implements KvmSerializable,
 * this one keeps no attributes, and its equals compares identity rather than name, namespace and
 * properties.
 */
public class SoapObject {

    private String namespace;
    private String name;
    private ArrayList<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String name, Object value) {
        properties.add(new PropertyInfo(name, value));
        return this;
    }

    public Object getProperty(int index) {
        return properties.get(index).getValue();
    }

    /** The first property with this name; an unknown name throws, as in ksoap2. */
    public Object getProperty(String name) {
        Integer index = propertyIndex(name);
        if (index != null) {
            return getProperty(index.intValue());
        } else {
            throw new RuntimeException("illegal property: " + name);
        }
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public PropertyInfo getPropertyInfo(int index) {
        return properties.get(index);
    }

    public boolean hasProperty(String name) {
        return propertyIndex(name) != null;
    }

    private Integer propertyIndex(String name) {
        if (name != null) {
            for (int i = 0; i < properties.size(); i++) {
                if (name.equals(properties.get(i).getName())) {
                    return i;
                }
            }
        }
        return null;
    }

    /** "anyType{A=1; B=anyType{}; }" for a parsed element, with the method name for a request. */
    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder(name + "{");
        for (PropertyInfo info : properties) {
            buf.append(info.getName()).append("=").append(info.getValue()).append("; ");
        }
        buf.append("}");
        return buf.toString();
    }
}
