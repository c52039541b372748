// Stand-in for the app's .NET SOAP web service: the method element of one SOAP request.
package soapserver;

import java.sql.Connection;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapRequest {

    private final Element element;
    private final Connection db;
    private final SoapServer server;

    SoapRequest(Element element, Connection db, SoapServer server) {
        this.element = element;
        this.db = db;
        this.server = server;
    }

    /** Text of the method element's child with this local name, or null. */
    public String param(String name) {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getLocalName())) {
                return n.getTextContent();
            }
        }
        return null;
    }

    public Element element() {
        return element;
    }

    public Connection db() {
        return db;
    }

    public SoapServer server() {
        return server;
    }
}
