// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope: writes the request, reads the reply.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** .NET style: the method element carries its namespace as default namespace, children are unqualified. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first child of the reply's body element (the "...Result" element), or null when it has none. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        if (body == null || body.getPropertyCount() == 0) {
            return null;
        }
        return body.getProperty(0);
    }

    /** The request as SOAP 1.1 XML text. */
    public String write() {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:v=\"").append(ENV).append("\">");
        xml.append("<v:Header />");
        xml.append("<v:Body>");
        if (bodyOut != null) {
            SoapObject request = (SoapObject) bodyOut;
            if (dotNet) {
                xml.append("<").append(request.getName()).append(" xmlns=\"").append(escape(request.getNamespace())).append("\">");
                writeProperties(xml, request);
                xml.append("</").append(request.getName()).append(">");
            } else {
                xml.append("<n0:").append(request.getName()).append(" xmlns:n0=\"").append(escape(request.getNamespace())).append("\">");
                writeProperties(xml, request);
                xml.append("</n0:").append(request.getName()).append(">");
            }
        }
        xml.append("</v:Body>");
        xml.append("</v:Envelope>");
        return xml.toString();
    }

    /**
     * Each property becomes a child element. A SoapObject value is written as nested elements;
     * a property with an empty name takes the SoapObject's own name.
     */
    private void writeProperties(StringBuilder xml, SoapObject object) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            PropertyInfo info = object.getPropertyInfo(i);
            Object value = info.getValue();
            String name = info.getName();
            if ((name == null || name.length() == 0) && value instanceof SoapObject) {
                name = ((SoapObject) value).getName();
            }
            if (value == null) {
                xml.append("<").append(name).append(" i:nil=\"true\" />");
            } else if (value instanceof SoapObject) {
                xml.append("<").append(name).append(">");
                writeProperties(xml, (SoapObject) value);
                xml.append("</").append(name).append(">");
            } else {
                xml.append("<").append(name).append(">").append(escape(value.toString()))
                        .append("</").append(name).append(">");
            }
        }
    }

    private static String escape(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                case '\r':
                    out.append("&#13;");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Reads a reply envelope (namespace-aware parser, before the document start). The body's first
     * element becomes bodyIn: a SoapObject named after it, or a SoapFault for soap:Fault.
     */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        if (parser.getName().equals("Header")) {
            skip(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        bodyIn = null;
        if (parser.nextTag() == XmlPullParser.START_TAG) {
            if (ENV.equals(parser.getNamespace()) && parser.getName().equals("Fault")) {
                bodyIn = readFault(parser);
            } else {
                bodyIn = readElement(parser, parser.getNamespace(), parser.getName());
            }
        }
    }

    /**
     * An element with child elements is a SoapObject (its children as properties, by local name),
     * one with text a SoapPrimitive, an empty one a SoapObject without properties ("anyType{}"),
     * one with i:nil="true" null. Attributes are not kept.
     */
    private Object readElement(XmlPullParser parser, String namespace, String name) throws IOException, XmlPullParserException {
        if ("true".equals(parser.getAttributeValue(XSI, "nil"))) {
            skip(parser);
            return null;
        }
        int event = parser.next();
        String text = null;
        if (event == XmlPullParser.TEXT) {
            text = parser.getText();
            event = parser.next();
        }
        if (event == XmlPullParser.END_TAG) {
            if (text != null) {
                return new SoapPrimitive(namespace, name, text);
            }
            return new SoapObject(namespace, name);
        }
        SoapObject object = new SoapObject(namespace, name);
        while (event != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser, XSD, "anyType"));
            }
            event = parser.next();
        }
        return object;
    }

    private SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        String faultcode = null;
        String faultstring = null;
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if (parser.getName().equals("faultcode")) {
                faultcode = parser.nextText();
            } else if (parser.getName().equals("faultstring")) {
                faultstring = parser.nextText();
            } else {
                skip(parser);
            }
        }
        return new SoapFault(faultcode, faultstring);
    }

    /** Moves from a start tag to its matching end tag. */
    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
            }
        }
    }
}
