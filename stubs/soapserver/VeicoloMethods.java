// Stand-in for the app's .NET SOAP web service, area veicolo: mileage, tyres and fuel cards.
package soapserver;

import java.util.Map;

class VeicoloMethods {

    static void register(Map<String, SoapMethod> methods) {
    }
}
