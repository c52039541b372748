// Stand-in for the app's .NET SOAP web service, area vehicle: new-vehicle popup, vehicle info and vehicle order.
package soapserver;

import java.util.Map;

class VehicleMethods {

    static void register(Map<String, SoapMethod> methods) {
    }
}
