// Stand-in for the app's .NET SOAP web service, area furto: thefts and fines.
package soapserver;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.Map;

class FurtoMethods {

    /** The report's columns as the app reads them back, in the order of InsertAPPFURTO's parameters. */
    private static final String DETAIL_COLUMNS = "IDAPPFURTOO, CODICECONTRATTO, FURTOTOTALE, DATAORAFURTO, CITTAFURTO,"
            + " INDIRIZZOFURTO, PROVINCIAFURTO, TARGAFURTO, MARCAFURTO, MODELLOFURTO, KM, SOCIETACLIENTENOME,"
            + " SOCIETACLIENTECITTA, SOCIETACLIENTEINDIRIZZO, SOCIETACLIENTEPROVINCIA, CLIENTECOGNOME, CLIENTENOME,"
            + " CLIENTEINDIRIZZO, CLIENTEINDIRIZZOCIVICO, CLIENTECITTA, CLIENTECELLULARE, CLIENTEEMAIL, DINAMICASINISTRO,"
            + " ALTRO, DESCRIZIONEDANNOGOMME, FOTOALLEGATEVEICOLOCLIENTE, NOTE, ACCESSORIRUBATI, IDMARCIABILITAVEICOLO";

    static void register(Map<String, SoapMethod> methods) {
        methods.put("GetAppFurtoByCodiceContratto", FurtoMethods::getAppFurtoByCodiceContratto);
        methods.put("GetAPPFURTOBYID", FurtoMethods::getAppFurtoById);
        methods.put("GetAllegatoFurtoById", FurtoMethods::getAllegatoFurtoById);
        methods.put("InsertAPPFURTO", FurtoMethods::insertAppFurto);
        methods.put("INSERTTBALLEGATOFRUTOAPP", FurtoMethods::insertAllegatoFurto);
        methods.put("SendMailAppFurto", FurtoMethods::sendMailAppFurto);
        methods.put("GetMultaByCodiceContratto", FurtoMethods::getMultaByCodiceContratto);
    }

    /** The contract's thefts, latest first. */
    static SoapReply getAppFurtoByCodiceContratto(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT IDAPPFURTOO, DATAORAFURTO, CITTAFURTO, INDIRIZZOFURTO FROM APPFURTO"
                        + " WHERE CODICECONTRATTO = ? ORDER BY DATAORAFURTO DESC")) {
            ps.setString(1, request.param("codiceContratto"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** The theft's row, then one row per damage cell. */
    static SoapReply getAppFurtoById(SoapRequest request) throws Exception {
        try (PreparedStatement furto = request.db().prepareStatement(
                "SELECT " + DETAIL_COLUMNS + " FROM APPFURTO WHERE IDAPPFURTOO = ?");
             PreparedStatement danni = request.db().prepareStatement(
                     "SELECT IDFURTODANNI, IDDANNITIPOLOGIA, IDENTITADANNO FROM FURTODANNI"
                             + " WHERE IDAPPFURTOO = ? ORDER BY IDFURTODANNI")) {
            furto.setString(1, request.param("idAppFurto"));
            danni.setString(1, request.param("idAppFurto"));
            return SoapReply.dataSets(new String[]{"Table", "Table1"}, furto.executeQuery(), danni.executeQuery());
        }
    }

    /** The theft's photos; the app reads the id under the claims' column name. */
    static SoapReply getAllegatoFurtoById(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT IDALLEGATOFURTO AS IDALLEGATOSINISTRO, ALLEGATO FROM ALLEGATOFURTO"
                        + " WHERE IDAPPFURTOO = ? ORDER BY IDALLEGATOFURTO")) {
            ps.setString(1, request.param("IdAppFurto"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** Stores the report and its damage grid (FURTODANNI, a DocumentElement of FURTODANNI rows); answers the new id. */
    static SoapReply insertAppFurto(SoapRequest request) throws Exception {
        int id;
        try (PreparedStatement ps = request.db().prepareStatement(
                "INSERT INTO APPFURTO (CODICECONTRATTO, FURTOTOTALE, DATAORAFURTO, CITTAFURTO, INDIRIZZOFURTO,"
                        + " PROVINCIAFURTO, TARGAFURTO, MARCAFURTO, MODELLOFURTO, KM, SOCIETACLIENTENOME, SOCIETACLIENTECITTA,"
                        + " SOCIETACLIENTEINDIRIZZO, SOCIETACLIENTEPROVINCIA, CLIENTECOGNOME, CLIENTENOME, CLIENTEINDIRIZZO,"
                        + " CLIENTEINDIRIZZOCIVICO, CLIENTECITTA, CLIENTECELLULARE, CLIENTEEMAIL, DINAMICASINISTRO, ALTRO,"
                        + " DESCRIZIONEDANNOGOMME, FOTOALLEGATEVEICOLOCLIENTE, NOTE, ACCESSORIRUBATI, IDMARCIABILITAVEICOLO)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                Statement.RETURN_GENERATED_KEYS)) {
            ps.setString(1, request.param("CODICECONTRATTO"));
            ps.setString(2, request.param("FURTOTOTALE"));
            ps.setTimestamp(3, Timestamp.valueOf(parseDateTime(request.param("DATAORAFURTO"))));
            String[] texts = {"CITTASINISTRO", "INDIRIZZOSINISTRO", "PROVINCIASINISTRO", "TARGASINISTRO", "MARCASINISTRO",
                    "MODELLOSINISTRO"};
            for (int i = 0; i < texts.length; i++) {
                ps.setString(4 + i, text(request, texts[i]));
            }
            ps.setInt(10, Integer.parseInt(request.param("KM").trim()));
            texts = new String[]{"SOCIETACLIENTENOME", "SOCIETACLIENTECITTA", "SOCIETACLIENTEINDIRIZZO",
                    "SOCIETACLIENTEPROVINCIA", "CLIENTECOGNOME", "CLIENTENOME", "CLIENTEINDIRIZZO", "CLIENTEINDIRIZZOCIVICO",
                    "CLIENTECITTA", "CLIENTECELLULARE", "CLIENTEEMAIL", "DINAMICASINISTRO", "ALTRO", "DESCRIZIONEDANNOGOMME",
                    "FOTOALLEGATEVEICOLOCLIENTE", "NOTE", "ACCESSORIRUBATI"};
            for (int i = 0; i < texts.length; i++) {
                ps.setString(11 + i, text(request, texts[i]));
            }
            ps.setInt(28, Integer.parseInt(request.param("IDMARCIABILITAVEICOLO").trim()));
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                keys.next();
                id = keys.getInt(1);
            }
        }
        SinistriMethods.insertDanni(request, text(request, "FURTODANNI"), "FURTODANNI",
                "INSERT INTO FURTODANNI (IDAPPFURTOO, IDDANNITIPOLOGIA, IDENTITADANNO) VALUES (?, ?, ?)", id);
        return SoapReply.primitive(String.valueOf(id));
    }

    /** Stores one photo (Base64, line breaks allowed) of a theft; answers the photo's id. */
    static SoapReply insertAllegatoFurto(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "INSERT INTO ALLEGATOFURTO (IDAPPFURTOO, ALLEGATO) VALUES (?, ?)", Statement.RETURN_GENERATED_KEYS)) {
            ps.setInt(1, Integer.parseInt(request.param("idAppFurto").trim()));
            ps.setBytes(2, Base64.getMimeDecoder().decode(request.param("allegato")));
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                keys.next();
                return SoapReply.primitive(String.valueOf(keys.getInt(1)));
            }
        }
    }

    /** Records the report mail of a theft to the driver's address (the contract's when the report has none). */
    static SoapReply sendMailAppFurto(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "INSERT INTO MAILAPPFURTO (IDAPPFURTOO, DESTINATARIO, OGGETTO, TESTO, NUMEROALLEGATI)"
                        + " SELECT F.IDAPPFURTOO, COALESCE(NULLIF(F.CLIENTEEMAIL, ''), C.EMAILUTILIZZATORE),"
                        + " CONCAT('Furto ', CASE F.FURTOTOTALE WHEN '1' THEN 'totale' ELSE 'parziale' END,"
                        + " ' - ', F.TARGAFURTO, ' - ', F.CODICECONTRATTO),"
                        + " CONCAT('Data e ora: ', FORMATDATETIME(F.DATAORAFURTO, 'dd-MM-yyyy HH:mm'),"
                        + " '\nLuogo: ', F.INDIRIZZOFURTO, ', ', F.CITTAFURTO, ' (', F.PROVINCIAFURTO, ')',"
                        + " '\nKm: ', F.KM, '\nAccessori rubati: ', F.ACCESSORIRUBATI, '\nNote: ', F.NOTE),"
                        + " (SELECT COUNT(*) FROM ALLEGATOFURTO A WHERE A.IDAPPFURTOO = F.IDAPPFURTOO)"
                        + " FROM APPFURTO F JOIN CONTRATTO C ON C.CODICECONTRATTO = F.CODICECONTRATTO"
                        + " WHERE F.IDAPPFURTOO = ?")) {
            ps.setString(1, request.param("idAppFurto"));
            return SoapReply.primitive(ps.executeUpdate() > 0 ? "true" : "false");
        }
    }

    /** The contract's fines, latest first. */
    static SoapReply getMultaByCodiceContratto(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT DATAMULTA, LOCALITA, ARTICOLOINFRAZIONE, IMPORTOMULTA, ENTE, NUMEROVERBALE FROM MULTA"
                        + " WHERE CODICECONTRATTO = ? ORDER BY DATAMULTA DESC")) {
            ps.setString(1, request.param("codiceContratto"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** The app's "yyyy-MM-dd" + "THH:mm:00.000"; a date alone is midnight. */
    private static LocalDateTime parseDateTime(String text) {
        text = text.trim();
        return text.length() <= 10 ? LocalDate.parse(text).atStartOfDay() : LocalDateTime.parse(text);
    }

    private static String text(SoapRequest request, String name) {
        String value = request.param(name);
        return value == null ? "" : value.trim();
    }
}
