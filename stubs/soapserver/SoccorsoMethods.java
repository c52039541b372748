// Stand-in for the app's .NET SOAP web service, area soccorso: roadside assistance and service documents.
package soapserver;

import java.util.Map;

class SoccorsoMethods {

    static void register(Map<String, SoapMethod> methods) {
    }
}
