// Stand-in for the app's .NET SOAP web service, area furto: thefts and fines.
package soapserver;

import java.util.Map;

class FurtoMethods {

    static void register(Map<String, SoapMethod> methods) {
    }
}
