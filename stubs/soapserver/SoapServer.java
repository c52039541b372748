// Stand-in for the app's .NET SOAP web service (Services/AppService.asmx): SOAP 1.1 over HTTP on 127.0.0.1, data in H2.
package soapserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.h2.tools.RunScript;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SoapServer {

    public static final String NAME_SPACE = "http://tempuri.org/";
    public static final String PATH = "/Services/AppService.asmx";

    /** Seed scripts on the class path, run in this order on every new database. */
    static final List<String> SEED_FILES = Arrays.asList(
            "/soapserver/seed-entry.sql",
            "/soapserver/seed-vehicle.sql",
            "/soapserver/seed-veicolo.sql",
            "/soapserver/seed-stato.sql",
            "/soapserver/seed-manutenzione.sql",
            "/soapserver/seed-sinistri.sql",
            "/soapserver/seed-furto.sql",
            "/soapserver/seed-denuncia.sql",
            "/soapserver/seed-soccorso.sql");

    /** Every area's register method. */
    static final List<Consumer<Map<String, SoapMethod>>> AREAS = Arrays.asList(
            EntryMethods::register,
            VehicleMethods::register,
            VeicoloMethods::register,
            StatoMethods::register,
            ManutenzioneMethods::register,
            SinistriMethods::register,
            FurtoMethods::register,
            DenunciaMethods::register,
            SoccorsoMethods::register);

    private final Map<String, SoapMethod> methods = new HashMap<>();
    private final HttpServer http;
    private final Connection db;

    private SoapServer(int port) throws Exception {
        db = DriverManager.getConnection("jdbc:h2:mem:soapserver-" + UUID.randomUUID(), "sa", "");
        for (String file : SEED_FILES) {
            try (Reader reader = new InputStreamReader(SoapServer.class.getResourceAsStream(file), StandardCharsets.UTF_8)) {
                RunScript.execute(db, reader);
            }
        }
        for (Consumer<Map<String, SoapMethod>> area : AREAS) {
            area.accept(methods);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(PATH, this::handle);
        http.start();
    }

    /** Starts a server with a fresh database; port 0 takes any free port. */
    public static SoapServer start(int port) {
        try {
            return new SoapServer(port);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PATH;
    }

    /** The first column of the first row of a query on this server's data, as text; null when there is no row. */
    public String query(String sql, Object... args) {
        synchronized (db) {
            try (java.sql.PreparedStatement ps = db.prepareStatement(sql)) {
                for (int i = 0; i < args.length; i++) {
                    ps.setObject(i + 1, args[i]);
                }
                try (java.sql.ResultSet rs = ps.executeQuery()) {
                    return rs.next() ? rs.getString(1) : null;
                }
            } catch (java.sql.SQLException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void stop() {
        http.stop(0);
        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            Element soapBody = SoapRequest.child(document.getDocumentElement(), "Body");
            Element method = soapBody == null ? null : SoapRequest.child(soapBody, null);
            if (method == null) {
                throw new IllegalArgumentException("No method element in the SOAP request");
            }
            // Methods are picked by the local name of the first element in the SOAP Body, and the
            // SOAPAction header and the element's namespace are not read, whereas an ASMX service
            // by default routes SOAP 1.1 calls by the SOAPAction header.
            String name = method.getLocalName();
            SoapMethod soapMethod = methods.get(name);
            if (soapMethod == null) {
                throw new IllegalArgumentException("Unknown method: " + name);
            }
            SoapReply reply;
            synchronized (db) {
                reply = soapMethod.call(new SoapRequest(method, db));
            }
            body = "<" + name + "Response xmlns=\"" + NAME_SPACE + "\"><" + name + "Result>" + reply.xml
                    + "</" + name + "Result></" + name + "Response>";
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
                    + SoapReply.escape(String.valueOf(e)) + "</faultstring><detail /></soap:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("soapserver.port", 8799);
        System.out.println(start(port).getUrl());
    }
}
