// Stand-in for the app's .NET SOAP web service: the method element of one SOAP request.
package soapserver;

import java.sql.Connection;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapRequest {

    private final Element element;
    private final Connection db;

    SoapRequest(Element element, Connection db) {
        this.element = element;
        this.db = db;
    }

    /** Text of the method element's child with this local name, or null. */
    public String param(String name) {
        return text(element, name);
    }

    /** The first child element of parent, with this local name unless localName is null; null when there is none. */
    static Element child(Node parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    /** Text of parent's child element with this local name, or null. */
    static String text(Node parent, String localName) {
        Element e = child(parent, localName);
        return e == null ? null : e.getTextContent();
    }

    public Element element() {
        return element;
    }

    public Connection db() {
        return db;
    }
}
