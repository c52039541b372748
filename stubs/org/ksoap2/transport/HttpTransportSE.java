// Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE: SOAP 1.1 over HttpURLConnection.
package org.ksoap2.transport;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class HttpTransportSE {

    /** ksoap2's default connect and read timeout, in milliseconds. */
    private static final int DEFAULT_TIMEOUT = 20000;

    private String url;
    private int timeout;

    public HttpTransportSE(String url) {
        this(url, DEFAULT_TIMEOUT);
    }

    /** The timeout (ms) applies to the connect and to each read. */
    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * POSTs the envelope with SOAPAction (quoted) and the given headers, then parses the reply into
     * envelope.bodyIn. An error status with an XML body (a soap:Fault) is parsed too, so that
     * getResponse() throws it; any other error status throws an IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope, List<HeaderProperty> headers) throws IOException, XmlPullParserException {
        SoapSerializationEnvelope soapEnvelope = (SoapSerializationEnvelope) envelope;
        byte[] request = soapEnvelope.write().getBytes("UTF-8");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        if (soapAction == null) {
            soapAction = "";
        }
        if (!soapAction.startsWith("\"")) {
            soapAction = "\"" + soapAction + "\"";
        }
        connection.setRequestProperty("SOAPAction", soapAction);
        if (headers != null) {
            for (HeaderProperty header : headers) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        connection.setFixedLengthStreamingMode(request.length);

        try {
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.close();

            int status = connection.getResponseCode();
            InputStream in;
            if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_ACCEPTED) {
                in = connection.getInputStream();
            } else {
                String contentType = connection.getContentType();
                in = connection.getErrorStream();
                if (in == null || contentType == null || !contentType.contains("xml")) {
                    throw new IOException("HTTP request failed, HTTP status: " + status);
                }
            }
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(in, null);
                soapEnvelope.parse(parser);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
