/*
 * Sends one SOAP 1.1 request per call and returns the reply in one of several forms. Callers set
 * the endpoint fields through the constructor, add parameters with addParameter, and then call
 * exactly one execute method. Every execute method builds a request named by namespace and method
 * name and copies in all pending parameters. It then empties the parameter map, adds a
 * "Connection: close" header, disables HTTP keep-alive process-wide and posts through ksoap2's
 * HttpTransportSE. The methods differ only in timeout and in how they cast or ignore the reply.
 */
package com.app.sifa.soap;

import com.app.sifa.utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapClient {

    /**
     * Passed as the SOAP action of every transport call.
     */
    private String soapAction;
    private String methodName;
    private String namespace;
    private String uri;

    /**
     * Boxed, but unboxed when assigned to envelope.dotNet, so a null here throws
     * NullPointerException only when a call is made.
     */
    private Boolean dotNet;
    /**
     * Created on first addParameter and emptied after every execute, so each request sends only
     * the parameters added since the previous call. When addParameter creates it, it is a HashMap,
     * so properties may be sent in a different order from the one they were added in.
     */
    private Map<String, Object> parameters;

    /**
     * Soap client
     *
     * @param soapAction  Soap action
     * @param methodName  Method Name
     * @param namespace   Name space
     * @param uri         URI
     * @param dotNet      .NET
     */
    public SoapClient(String soapAction, String methodName, String namespace, String uri, Boolean dotNet) {
        setSoapAction(soapAction);
        setMethodName(methodName);
        setNamespace(namespace);
        setUri(uri);
        setDotNet(dotNet);
    }
    /**
     * Get Soap action
     *
     * @return Soap Action
     */
    public String getSoapAction() {
        return soapAction;
    }
    /**
     * Set Soap action
     *
     * @param soapAction Soap Action
     */
    public void setSoapAction(String soapAction) {
        this.soapAction = soapAction;
    }

    /**
     * Get Method Name
     *
     * @return Method Name
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     * Set Method Name
     *
     * @param methodName Method Name
     */
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    /**
     * Get Name Space
     *
     * @return Name Space
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * Set Name Space
     *
     * @param namespace Name Space
     */
    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * Get URI
     *
     * @return URI
     */
    public String getUri() {
        return uri;
    }

    /**
     * Set URI
     *
     * @param uri URI
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Get Parameters
     *
     * @return Parameters
     */
    public Map<String, Object> getParameters() {
        // Returns the live map, so changes made by the caller affect the next request.
        return parameters;
    }

    /**
     * Set Parameters
     *
     * @param parameters Parameters
     */
    public void setParameters(Map<String, Object> parameters) {
        // The given map is used directly and cleared by the next execute call, so the caller's own
        // map ends up empty. A map that cannot be changed makes that clear throw.
        this.parameters = parameters;
    }

    /**
     * Get .NET
     *
     * @return .NET
     */
    public Boolean getDotNet() {
        return dotNet;
    }

    /**
     * Set .NET
     *
     * @param dotNet .NET
     */
    public void setDotNet(Boolean dotNet) {
        this.dotNet = dotNet;
    }

    /**
     * Add Parameter
     *
     * @param key   Parameter name
     * @param value Parameter value
     */
    public void addParameter(String key, Object value) {
        // The map is created lazily, so a client that never receives parameters sends an empty
        // request body.
        if (getParameters() == null) {
            parameters = new HashMap<>();
        }
        // Adding the same key again replaces the earlier value instead of sending the property
        // twice.
        getParameters().put(key, value);
    }

    /**
     * Response from server in Soap Object
     *
     * @return Soap Object response
     * @throws Exception
     */
    public SoapObject executeCallResponse_getSoapObject() throws Exception {

        SoapObject request = new SoapObject(getNamespace(), getMethodName());

        if (getParameters() != null) {
            Map<String, Object> map = getParameters();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                Utility.log("Object value", value + "");
                Utility.log("parameter", key + "");
                request.addProperty(key, value);
            }
            // The map is cleared only after every entry has been copied into the request, so the
            // same client can be reused for a fresh call.
            getParameters().clear();
        }
        ArrayList<HeaderProperty> headerPropertyArrayList = new ArrayList<HeaderProperty>();

        // Asks the server to close the connection after this exchange; together with the
        // keep-alive property below, no connection is reused.
        headerPropertyArrayList.add(new HeaderProperty("Connection", "close"));

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The flag switches the envelope to .NET-style encoding.
        envelope.dotNet = getDotNet();
        envelope.setOutputSoapObject(request);
        Utility.log("request", ">>>> ::: " + request.toString());
        Utility.log("url", ">>>> ::: " + getUri().toString());

        // 60000 ms timeout for this transport.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(getUri(), 60000);
        // The system property is JVM-wide, so it also turns off keep-alive for every other HTTP
        // connection in the app.
        System.setProperty("http.keepAlive", "false");
        androidHttpTransport.call(getSoapAction(), envelope, headerPropertyArrayList);
        // The cast throws ClassCastException if the reply is a primitive value. A null reply makes
        // the logging line below throw NullPointerException.
        SoapObject response = (SoapObject) envelope.getResponse();
        Utility.log("response", ">>>> ::: " + response.toString());
        return response;
    }

    /**
     * Response from server in Soap Primitive
     *
     * @return Soap Primitive response
     * @throws Exception
     */
    public SoapPrimitive executeCallResponse_getSoapPrimitive() throws Exception {
        Utility.log("======= Name Space", " :: " + getNamespace());
        Utility.log("======= Method Name", " :: " + getMethodName());
        // Same steps as the SoapObject variant, but the header list is built after the envelope;
        // the order has no effect.
        SoapObject request = new SoapObject(getNamespace(), getMethodName());
        if (getParameters() != null) {
            Map<String, Object> map = getParameters();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                Utility.log("Object value", value + "");
                Utility.log("parameter", key + "");
                request.addProperty(key, value);
            }
            getParameters().clear();
        }

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = getDotNet();
        envelope.setOutputSoapObject(request);
        ArrayList<HeaderProperty> headerPropertyArrayList = new ArrayList<HeaderProperty>();
        headerPropertyArrayList.add(new HeaderProperty("Connection", "close"));
        HttpTransportSE androidHttpTransport = new HttpTransportSE(getUri(), 60000);
        Utility.log("REQUEST", ">>>" + request);
        System.setProperty("http.keepAlive", "false");
        androidHttpTransport.call(getSoapAction(), envelope, headerPropertyArrayList);
        // A null reply is logged as "null" and returned, and a reply that is a SoapObject makes
        // this cast throw.
        SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
        Utility.log("RESPONSE", ">>>" + response);
        return response;
    }
    /**
     * Execute Call
     *
     * @return String
     * @throws Exception
     */
    public String executeCallResponse_getString() throws Exception {
        SoapObject request = new SoapObject(getNamespace(), getMethodName());
        if (getParameters() != null) {
            Map<String, Object> map = getParameters();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                Utility.log("Object value", value + "");
                Utility.log("parameter", key + "");
                request.addProperty(key, value);
            }
            getParameters().clear();
        }

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = getDotNet();
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(getUri(), 60000);
        ArrayList<HeaderProperty> headerPropertyArrayList = new ArrayList<HeaderProperty>();
        headerPropertyArrayList.add(new HeaderProperty("Connection", "close"));
        System.setProperty("http.keepAlive", "false");
        androidHttpTransport.call(getSoapAction(), envelope, headerPropertyArrayList);
        SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
        // The reply's text is returned, and a null reply throws NullPointerException here.
        return response.toString();
    }

    /**
     * Execute Call
     *
     * @return boolean
     * @throws Exception
     */
    public boolean executeCall() throws Exception {

        SoapObject request = new SoapObject(getNamespace(), getMethodName());

        if (getParameters() != null) {
            Map<String, Object> map = getParameters();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                request.addProperty(key, value);
            }
            getParameters().clear();
        }

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = getDotNet();
        envelope.setOutputSoapObject(request);

        // No timeout is given, so the transport's default applies instead of the 60000 ms used by
        // the other methods.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(getUri());
        ArrayList<HeaderProperty> headerPropertyArrayList = new ArrayList<HeaderProperty>();
        headerPropertyArrayList.add(new HeaderProperty("Connection", "close"));
        System.setProperty("http.keepAlive", "false");

        androidHttpTransport.call(getSoapAction(), envelope,headerPropertyArrayList);

        // Returns true whenever the call does not throw; the reply is never read, so a fault
        // inside a normal response does not change the result.
        return true;
    }

}
