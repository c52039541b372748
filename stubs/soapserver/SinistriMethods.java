// Stand-in for the app's .NET SOAP web service, area sinistri: claims.
package soapserver;

import java.io.StringReader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class SinistriMethods {

    /** The parameters of InsertAPPSINISTRO that are stored as text, in the order of the INSERT below. */
    private static final String[] TEXT_COLUMNS = {"CODICECONTRATTO", "SINISTROCONCONTROPARTE", "CITTASINISTRO",
            "INDIRIZZOSINISTRO", "PROVINCIASINISTRO", "TARGASINISTRO", "MARCASINISTRO", "MODELLOSINISTRO", "KM",
            "SOCIETACLIENTENOME", "SOCIETACLIENTECITTA", "SOCIETACLIENTEINDIRIZZO", "SOCIETACLIENTEPROVINCIA",
            "CLIENTECOGNOME", "CLIENTENOME", "CLIENTEINDIRIZZO", "CLIENTEINDIRIZZOCIVICO", "CLIENTECITTA",
            "CLIENTECELLULARE", "CLIENTEEMAIL", "DINAMICASINISTRO", "ALTRO", "DESCRIZIONEDANNOGOMME",
            "FOTOALLEGATEVEICOLOCLIENTE", "FOTOALLEGATEVEICOLOCONTROPARTE", "NOTE", "CAI", "INTERVENTOFORZEORDINE"};

    static void register(Map<String, SoapMethod> methods) {
        methods.put("GetVehicleDamageType", SinistriMethods::getVehicleDamageType);
        methods.put("GetAppSinistriByCodiceContratto", SinistriMethods::getAppSinistriByCodiceContratto);
        methods.put("GETAPPSINISTROBYID", SinistriMethods::getAppSinistroById);
        methods.put("GetAllegatoAppSinistroById", SinistriMethods::getAllegatoAppSinistroById);
        methods.put("InsertAPPSINISTRO", SinistriMethods::insertAppSinistro);
        methods.put("INSERTTBALLEGATOSINISTROAPP", SinistriMethods::insertAllegatoSinistro);
        methods.put("SendMailAppSinistri", SinistriMethods::sendMailAppSinistri);
    }

    /** Four tables: drivability, damage types (grid rows), damage extents (grid columns), and the plate's vehicle and driver. */
    static SoapReply getVehicleDamageType(SoapRequest request) throws Exception {
        try (PreparedStatement marciabilita = request.db().prepareStatement(
                "SELECT IDMARCIABILITAVEICOLO, MARCIABILITAVEICOLO FROM APPMARCIABILITAVEICOLO ORDER BY IDMARCIABILITAVEICOLO");
             PreparedStatement tipologia = request.db().prepareStatement(
                     "SELECT IDDANNITIPOLOGIA, DESCRIZIONE FROM APPDANNITIPOLOGIA ORDER BY IDDANNITIPOLOGIA");
             PreparedStatement entita = request.db().prepareStatement(
                     "SELECT IDENTITADANNO, DESCRIZIONEDANNO FROM APPENTITADANNO ORDER BY IDENTITADANNO");
             PreparedStatement datiPersonali = request.db().prepareStatement(
                     "SELECT CL.CLIENTNAME AS DESCRIZIONECLIENTE, CL.INDIRIZZOSEDESOC, A.COGNOMEN, A.NOME,"
                             + " A.ASSEGNATARIOINDIRIZZO, A.ASSEGNATARIOCITTA, C.CELLULAREUTILIZZATORE AS ASSEGNATARIOCELLULARE,"
                             + " C.EMAILUTILIZZATORE AS ASSEGNATARIOEMAIL, A.DESMARCA, A.DESMODELLO"
                             + " FROM CONTRATTO C JOIN CLIENTE CL ON CL.IDCLIENTE = C.IDCLIENTE"
                             + " LEFT JOIN ASSEGNATARIOVEICOLO A ON A.TARGA = C.TARGA"
                             + " WHERE UPPER(C.TARGA) = UPPER(?)")) {
            datiPersonali.setString(1, request.param("targa"));
            return SoapReply.dataSets(new String[]{"Table", "Table1", "Table2", "Table3"},
                    marciabilita.executeQuery(), tipologia.executeQuery(), entita.executeQuery(), datiPersonali.executeQuery());
        }
    }

    static SoapReply getAppSinistriByCodiceContratto(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT IDAPPSINISTRO, DATAORASINISTRO, CITTASINISTRO, INDIRIZZOSINISTRO FROM APPSINISTRO"
                        + " WHERE CODICECONTRATTO = ? ORDER BY DATAORASINISTRO DESC, IDAPPSINISTRO DESC")) {
            ps.setString(1, request.param("codiceContratto"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** The claim as the first row, then one row per ticked damage. */
    static SoapReply getAppSinistroById(SoapRequest request) throws Exception {
        int id = Integer.parseInt(request.param("idAppSinistro").trim());
        try (PreparedStatement sinistro = request.db().prepareStatement(
                "SELECT IDAPPSINISTRO, CODICECONTRATTO, SINISTROCONCONTROPARTE, DATAORASINISTRO, CITTASINISTRO,"
                        + " INDIRIZZOSINISTRO, PROVINCIASINISTRO, TARGASINISTRO, MARCASINISTRO, MODELLOSINISTRO, KM,"
                        + " SOCIETACLIENTENOME, SOCIETACLIENTECITTA, SOCIETACLIENTEINDIRIZZO, SOCIETACLIENTEPROVINCIA,"
                        + " CLIENTECOGNOME, CLIENTENOME, CLIENTEINDIRIZZO, CLIENTEINDIRIZZOCIVICO, CLIENTECITTA,"
                        + " CLIENTECELLULARE, CLIENTEEMAIL, DINAMICASINISTRO, ALTRO, DESCRIZIONEDANNOGOMME,"
                        + " FOTOALLEGATEVEICOLOCLIENTE, FOTOALLEGATEVEICOLOCONTROPARTE, NOTE, CAI, INTERVENTOFORZEORDINE,"
                        + " IDMARCIABILITAVEICOLO FROM APPSINISTRO WHERE IDAPPSINISTRO = ?");
             PreparedStatement danni = request.db().prepareStatement(
                     "SELECT IDSINISTRODANNI, IDDANNITIPOLOGIA, IDENTITADANNO FROM APPSINISTRODANNI"
                             + " WHERE IDAPPSINISTRO = ? ORDER BY IDSINISTRODANNI")) {
            sinistro.setInt(1, id);
            danni.setInt(1, id);
            return SoapReply.dataSets(new String[]{"Table", "Table1"}, sinistro.executeQuery(), danni.executeQuery());
        }
    }

    static SoapReply getAllegatoAppSinistroById(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT IDALLEGATOSINISTRO, ALLEGATO FROM ALLEGATOAPPSINISTRO WHERE IDAPPSINISTRO = ? ORDER BY IDALLEGATOSINISTRO")) {
            ps.setInt(1, Integer.parseInt(request.param("idAppSinistro").trim()));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** Stores the claim and the damages of its SINISTRODANNI document; answers the new IDAPPSINISTRO. */
    static SoapReply insertAppSinistro(SoapRequest request) throws Exception {
        StringBuilder sql = new StringBuilder("INSERT INTO APPSINISTRO (DATAORASINISTRO, IDMARCIABILITAVEICOLO");
        for (String column : TEXT_COLUMNS) {
            sql.append(", ").append(column);
        }
        sql.append(") VALUES (?, ?").append(", ?".repeat(TEXT_COLUMNS.length)).append(")");
        int id;
        try (PreparedStatement ps = request.db().prepareStatement(sql.toString(), Statement.RETURN_GENERATED_KEYS)) {
            ps.setTimestamp(1, Timestamp.valueOf(LocalDateTime.parse(request.param("DATAORASINISTRO").trim())));
            ps.setInt(2, Integer.parseInt(request.param("IDMARCIABILITAVEICOLO").trim()));
            for (int i = 0; i < TEXT_COLUMNS.length; i++) {
                ps.setString(i + 3, request.param(TEXT_COLUMNS[i]));
            }
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                keys.next();
                id = keys.getInt(1);
            }
        }
        insertDanni(request, request.param("SINISTRODANNI"), "SINISTRODANNI",
                "INSERT INTO APPSINISTRODANNI (IDAPPSINISTRO, IDDANNITIPOLOGIA, IDENTITADANNO) VALUES (?, ?, ?)", id);
        return SoapReply.primitive(String.valueOf(id));
    }

    /** Stores the damage rows sent as XML text (one element tag per row, with IDDANNITIPOLOGIA and IDENTITADANNO). */
    static void insertDanni(SoapRequest request, String xml, String tag, String insertSql, int id) throws Exception {
        if (xml == null || xml.trim().isEmpty()) {
            return;
        }
        NodeList rows = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getElementsByTagName(tag);
        try (PreparedStatement ps = request.db().prepareStatement(insertSql)) {
            for (int i = 0; i < rows.getLength(); i++) {
                Element row = (Element) rows.item(i);
                ps.setInt(1, id);
                ps.setInt(2, Integer.parseInt(row.getElementsByTagName("IDDANNITIPOLOGIA").item(0).getTextContent().trim()));
                ps.setInt(3, Integer.parseInt(row.getElementsByTagName("IDENTITADANNO").item(0).getTextContent().trim()));
                ps.executeUpdate();
            }
        }
    }

    /** Stores one photo (base64 text) of a claim; answers the new IDALLEGATOSINISTRO. */
    static SoapReply insertAllegatoSinistro(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "INSERT INTO ALLEGATOAPPSINISTRO (IDAPPSINISTRO, ALLEGATO) VALUES (?, ?)", Statement.RETURN_GENERATED_KEYS)) {
            ps.setInt(1, Integer.parseInt(request.param("idAppSinistro").trim()));
            ps.setString(2, request.param("allegato").replaceAll("\\s", ""));
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                keys.next();
                return SoapReply.primitive(String.valueOf(keys.getInt(1)));
            }
        }
    }

    /** Records the mail of a new claim to the contract's driver. */
    static SoapReply sendMailAppSinistri(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "INSERT INTO MAILAPPSINISTRO (IDAPPSINISTRO, DESTINATARIO, OGGETTO, TESTO)"
                        + " SELECT S.IDAPPSINISTRO, C.EMAILUTILIZZATORE, CONCAT('Sinistro n. ', S.IDAPPSINISTRO, ' - ', S.TARGASINISTRO),"
                        + " CONCAT('Sinistro del ', FORMATDATETIME(S.DATAORASINISTRO, 'dd-MM-yyyy HH:mm'), ' a ', S.CITTASINISTRO,"
                        + " ', ', S.INDIRIZZOSINISTRO, ' (', S.PROVINCIASINISTRO, '), km ', S.KM,"
                        + " CASE S.SINISTROCONCONTROPARTE WHEN '1' THEN ', con controparte' ELSE ', senza controparte' END,"
                        + " '. Foto allegate: ', (SELECT COUNT(*) FROM ALLEGATOAPPSINISTRO A WHERE A.IDAPPSINISTRO = S.IDAPPSINISTRO), '.')"
                        + " FROM APPSINISTRO S JOIN CONTRATTO C ON C.CODICECONTRATTO = S.CODICECONTRATTO WHERE S.IDAPPSINISTRO = ?")) {
            ps.setInt(1, Integer.parseInt(request.param("idAppSinistro").trim()));
            return SoapReply.primitive(ps.executeUpdate() > 0 ? "true" : "false");
        }
    }
}
