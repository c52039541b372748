/*
 * Holds the outcome of one web-service call. The code doing the call fills it, and it is read back
 * in onTaskComplete. It carries a success flag, plus a request code and response type that let the
 * receiver tell calls apart. It can hold up to three result forms: a String, a ksoap2 SoapObject
 * or a SoapPrimitive, and any of them may stay null.
 */
package com.app.sifa.soap;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ClsResponse {
    private String resultString;
    private SoapObject resultSoap;
    /**
     * Defaults to false, so a response that is never marked successful reads as a failure.
     */
    private boolean success;
    /**
     * Defaults to 0 until set, so 0 should not be used as a real request code.
     */
    private int requestCode;
    private int responseType;
    private SoapPrimitive resultPrimitive;

    public int getResponseType() {
        return responseType;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public String getResult_String() {
        return resultString;
    }

    public void setResult_String(String resultString) {
        this.resultString = resultString;
    }

    public SoapObject getResult_Soap() {
        return resultSoap;
    }

    public void setResult_Soap(SoapObject resultSoap) {
        this.resultSoap = resultSoap;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public SoapPrimitive getResult_Primitive() {
        return resultPrimitive;
    }

    public void setResult_Primitive(SoapPrimitive resultPrimitive) {
        this.resultPrimitive = resultPrimitive;
    }
}
