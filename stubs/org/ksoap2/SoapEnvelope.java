// Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope (SOAP 1.1 envelope: version and body in / out).
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public int version;
    /** The parsed body of the reply: its first element, or a SoapFault. */
    public Object bodyIn;
    /** The request object written into the body. */
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
