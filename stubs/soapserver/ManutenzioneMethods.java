// Stand-in for the app's .NET SOAP web service, area manutenzione: repairs, surveys, repairer search, appointments.
package soapserver;

import java.util.Map;

class ManutenzioneMethods {

    static void register(Map<String, SoapMethod> methods) {
    }
}
