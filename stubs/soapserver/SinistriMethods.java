// Stand-in for the app's .NET SOAP web service, area sinistri: claims.
package soapserver;

import java.util.Map;

class SinistriMethods {

    static void register(Map<String, SoapMethod> methods) {
    }
}
