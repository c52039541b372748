// Stand-in for the app's .NET SOAP web service, area stato: pickup, return, insurance certificate, deadlines, replacement car, planned maintenance.
package soapserver;

import java.util.Map;

class StatoMethods {

    static void register(Map<String, SoapMethod> methods) {
    }
}
