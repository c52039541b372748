// Stand-in for the app's .NET SOAP web service: one web method of the service.
package soapserver;

public interface SoapMethod {

    SoapReply call(SoapRequest request) throws Exception;
}
