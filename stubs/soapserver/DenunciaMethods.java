// Stand-in for the app's .NET SOAP web service, area denuncia: claim reports with body damages and attachments.
package soapserver;

import java.util.Map;

class DenunciaMethods {

    static void register(Map<String, SoapMethod> methods) {
    }
}
