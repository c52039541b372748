// Stand-in for the app's .NET SOAP web service, area manutenzione: repairs, surveys, repairer search, appointments.
package soapserver;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class ManutenzioneMethods {

    static void register(Map<String, SoapMethod> methods) {
        methods.put("GetRiparazione", ManutenzioneMethods::getRiparazione);
        methods.put("GetRiparazionebyId", ManutenzioneMethods::getRiparazioneById);
        methods.put("GetRicambi", ManutenzioneMethods::getRicambi);
        methods.put("GetSurveyQuestion", ManutenzioneMethods::getSurveyQuestion);
        methods.put("insertUserSurvey", ManutenzioneMethods::insertUserSurvey);
        methods.put("GetUserSurvey", ManutenzioneMethods::getUserSurvey);
        methods.put("getFornitorisByFilter", ManutenzioneMethods::getFornitorisByFilter);
        methods.put("getFornitori", ManutenzioneMethods::getFornitori);
        methods.put("GetAverageRatingByParameter", ManutenzioneMethods::getAverageRatingByParameter);
        methods.put("GetAvgRatForSurQuesByFornitore", ManutenzioneMethods::getAvgRatForSurQuesByFornitore);
        methods.put("InsertAppointment", ManutenzioneMethods::insertAppointment);
        methods.put("getAllAppointments", ManutenzioneMethods::getAllAppointments);
    }

    /**
     * A repair as the list and the detail read it. ISVERIFY: the user (first parameter) has rated it; SURVEYCOUNT and
     * AVERAGERATING: the repair surveys of its centre.
     */
    private static final String RIPARAZIONE = "SELECT R.TARGA, R.IDRIPARAZIONE, F.FORNITORI AS FORNITORE, R.ACCETTAZIONE,"
            + " R.FINELAVORISTIMA AS \"FINE_x005F_X0020_LAVORI_x005F_X0020_STIMA\", R.FINELAVORI AS \"FINE_x005F_X0020_LAVORI\","
            + " R.AVVISOCLIENTE, R.RITIROVEICOLO, R.SOSTITUTIVO, F.TELEFONO, R.DTCONSEGNARAC, R.IDCONTRATTO,"
            + " R.IDTIPOINTERVENTO, R.DTUTENTEINS, R.KM, R.DESCRIZIONE, R.CODICE, R.CATEGORIA,"
            + " CASE WHEN EXISTS (SELECT 1 FROM USERSURVEY S WHERE S.IDSURVEYTYPE = 1 AND S.IDRIFERIMENTO = R.IDRIPARAZIONE"
            + " AND S.IDUTENTE = ?) THEN 1 ELSE 0 END AS ISVERIFY,"
            + " (SELECT COUNT(DISTINCT CONCAT(S.IDRIFERIMENTO, '-', S.IDUTENTE)) FROM USERSURVEY S"
            + " WHERE S.IDSURVEYTYPE = 1 AND S.IDFORNITORI = R.IDFORNITORI) AS SURVEYCOUNT,"
            + " (SELECT COALESCE(ROUND(AVG(CAST(S.ANSWER AS DOUBLE)), 2), 0) FROM USERSURVEY S"
            + " WHERE S.IDSURVEYTYPE = 1 AND S.IDFORNITORI = R.IDFORNITORI) AS AVERAGERATING"
            + " FROM RIPARAZIONE R JOIN CENTROSERVIZI F ON F.IDFORNITORI = R.IDFORNITORI";

    /** The repairs of the plate, newest first. */
    static SoapReply getRiparazione(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                RIPARAZIONE + " WHERE UPPER(R.TARGA) = UPPER(?) ORDER BY R.ACCETTAZIONE DESC")) {
            ps.setString(1, request.param("idUser"));
            ps.setString(2, request.param("targa"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    static SoapReply getRiparazioneById(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(RIPARAZIONE + " WHERE R.IDRIPARAZIONE = ?")) {
            ps.setString(1, request.param("iduser"));
            ps.setString(2, request.param("idRiparazione"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** The parts worked on in the repair. */
    static SoapReply getRicambi(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT IDRICAMBIO, DESCRIZIONECOMPONENTE FROM RIPARAZIONERICAMBIO WHERE IDRIPARAZIONE = ? ORDER BY IDRICAMBIO")) {
            ps.setString(1, request.param("idriparazione"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    static SoapReply getSurveyQuestion(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT IDSURVEYQUESTION, QUESTION, OPTION1, OPTION2, OPTION3, OPTION4, OPTION5, MEMO FROM SURVEYQUESTION"
                        + " WHERE IDSURVEYTYPE = ? ORDER BY ORDINE")) {
            ps.setString(1, request.param("idSurveyType"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /**
     * Stores (or replaces) the user's answer to one question about the item riparazioneID; "false" for an unknown
     * question or an answer outside 1-5. The answer records the centre of the rated repair (type 1), pickup (3, area
     * stato's DELIVERY), return (4, TERMINATION) or tyre change (6, area veicolo's CAMBIOGOMMA).
     */
    static SoapReply insertUserSurvey(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "MERGE INTO USERSURVEY (IDSURVEYTYPE, IDRIFERIMENTO, IDUTENTE, IDSURVEYQUESTION, ANSWER, MEMO, IDFORNITORI)"
                        + " KEY (IDRIFERIMENTO, IDUTENTE, IDSURVEYQUESTION)"
                        + " SELECT Q.IDSURVEYTYPE, R.ID, R.IDUTENTE, Q.IDSURVEYQUESTION, R.ANSWER, R.MEMO,"
                        + " CASE Q.IDSURVEYTYPE WHEN 1 THEN (SELECT IDFORNITORI FROM RIPARAZIONE WHERE IDRIPARAZIONE = R.ID)"
                        + " WHEN 3 THEN (SELECT IDFORNITORI FROM DELIVERY WHERE IDDELIVERY = R.ID)"
                        + " WHEN 4 THEN (SELECT IDFORNITORI FROM TERMINATION WHERE IDTERMINATION = R.ID)"
                        + " WHEN 6 THEN (SELECT IDFORNITORI FROM CAMBIOGOMMA WHERE IDCAMBIOGOMMA = R.ID) END"
                        + " FROM SURVEYQUESTION Q CROSS JOIN (SELECT CAST(? AS INT) AS ID, CAST(? AS INT) AS IDUTENTE,"
                        + " CAST(? AS INT) AS ANSWER, CAST(? AS BOOLEAN) AS MEMO) R"
                        + " WHERE Q.IDSURVEYQUESTION = ? AND R.ANSWER BETWEEN 1 AND 5")) {
            ps.setString(1, request.param("riparazioneID"));
            ps.setString(2, request.param("idUser"));
            ps.setString(3, request.param("ANSWER"));
            ps.setString(4, request.param("MEMO"));
            ps.setString(5, request.param("questionID"));
            return SoapReply.primitive(ps.executeUpdate() > 0 ? "true" : "false");
        }
    }

    /** The user's stored answers about the item, in the order of the questions. */
    static SoapReply getUserSurvey(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT Q.QUESTION, S.ANSWER, Q.IDSURVEYQUESTION FROM USERSURVEY S"
                        + " JOIN SURVEYQUESTION Q ON Q.IDSURVEYQUESTION = S.IDSURVEYQUESTION"
                        + " WHERE S.IDRIFERIMENTO = ? AND S.IDUTENTE = ? AND Q.IDSURVEYTYPE = ? ORDER BY Q.ORDINE")) {
            ps.setString(1, request.param("riparazioneID"));
            ps.setString(2, request.param("iduser"));
            ps.setString(3, request.param("idSurveyType"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /**
     * The rental company's centres of the chosen types (strfilter: 'CENTRO' or 'ASP' for the service centres, then
     * 'Officina', 'Gommista', 'Carrozzeria', 'Cristalli', 'Consegna', 'Restituzione'), within distance km of lat, lng
     * (0: anywhere), whose name contains riparatore and whose address contains Selezione; nearest first. A second
     * table's row carries the map centre (Latitude, Longitude): the middle of the centres found, else lat, lng.
     */
    static SoapReply getFornitorisByFilter(SoapRequest request) throws Exception {
        List<String> types = new ArrayList<>();
        for (String type : String.valueOf(request.param("strfilter")).split(",")) {
            types.add(type.replace("'", "").trim().toUpperCase());
        }
        String centres = "SELECT F.IDFORNITORI AS ID, F.FORNITORI, F.TIPOLOGIAFORNITORE, F.LATITUDE, F.LONGITUDE,"
                + " F.INDIRIZZO, F.FORNITORI AS SUPPLIERNAME, F.INDIRIZZO AS ADDRESS, F.CITTA AS CITY, F.DISTANZA FROM ("
                + " SELECT C.*, 6371 * 2 * ASIN(SQRT(POWER(SIN(RADIANS(C.LATITUDE - P.LAT) / 2), 2)"
                + " + COS(RADIANS(P.LAT)) * COS(RADIANS(C.LATITUDE)) * POWER(SIN(RADIANS(C.LONGITUDE - P.LNG) / 2), 2))) AS DISTANZA"
                + " FROM CENTROSERVIZI C CROSS JOIN (SELECT CAST(? AS DOUBLE) AS LAT, CAST(? AS DOUBLE) AS LNG) P) F"
                + " WHERE F.IDFORNITORENLT = ?"
                + " AND ((CAST(? AS BOOLEAN) AND F.TIPOLOGIAFORNITORE = 'ASP') OR (CAST(? AS BOOLEAN) AND F.SHOWLINK_MECCANICA = 1) OR (CAST(? AS BOOLEAN) AND F.SHOWLINK_GOMME = 1)"
                + " OR (CAST(? AS BOOLEAN) AND F.SHOWLINK_CARROZZERIA = 1) OR (CAST(? AS BOOLEAN) AND F.SHOWLINK_CRISTALLI = 1) OR (CAST(? AS BOOLEAN) AND F.SHOWLINK_CONSEGNA = 1)"
                + " OR (CAST(? AS BOOLEAN) AND F.SHOWLINK_RECONSEGNA = 1))"
                + " AND (CAST(? AS INT) = 0 OR F.DISTANZA <= CAST(? AS INT))"
                + " AND UPPER(F.FORNITORI) LIKE ? AND UPPER(CONCAT_WS(' ', F.INDIRIZZO, F.CAP, F.CITTA, F.PROVINCIA)) LIKE ?";
        List<Object> args = Arrays.asList(request.param("lat"), request.param("lng"), request.param("idfornitorenlt"),
                types.contains("CENTRO") || types.contains("ASP"), types.contains("OFFICINA"), types.contains("GOMMISTA"),
                types.contains("CARROZZERIA"), types.contains("CRISTALLI"), types.contains("CONSEGNA"),
                types.contains("RESTITUZIONE"), request.param("distance"), request.param("distance"),
                contains(request.param("riparatore")), contains(request.param("Selezione")));
        try (PreparedStatement list = request.db().prepareStatement(
                "SELECT ID, FORNITORI, TIPOLOGIAFORNITORE, LATITUDE, LONGITUDE, INDIRIZZO, SUPPLIERNAME, ADDRESS, CITY"
                        + " FROM (" + centres + ") ORDER BY DISTANZA, ID");
             PreparedStatement middle = request.db().prepareStatement(
                     "SELECT COALESCE(AVG(LATITUDE), CAST(? AS DOUBLE)) AS \"Latitude\","
                             + " COALESCE(AVG(LONGITUDE), CAST(? AS DOUBLE)) AS \"Longitude\" FROM (" + centres + ")")) {
            for (int i = 0; i < args.size(); i++) {
                list.setObject(i + 1, args.get(i));
                middle.setObject(i + 3, args.get(i));
            }
            middle.setString(1, request.param("lat"));
            middle.setString(2, request.param("lng"));
            return SoapReply.dataSets(new String[]{"Table", "Table1"}, list.executeQuery(), middle.executeQuery());
        }
    }

    /** A LIKE pattern for text containing the given words (any text when none are given). */
    private static String contains(String text) {
        return "%" + (text == null ? "" : text.trim().toUpperCase()) + "%";
    }

    /** One centre of the contract's rental company. */
    static SoapReply getFornitori(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT F.FORNITORI, F.INDIRIZZO, F.TELEFONO, F.TIPOLOGIAFORNITORE, F.EMAIL, F.LATITUDE, F.LONGITUDE, F.CITTA,"
                        + " F.PROVINCIA, F.CAP, F.AVAILABLE_REPAIRS_SERVICE, F.ASSOCIATED_REPAIRER_BRAND, F.SHOWLINK_MECCANICA,"
                        + " F.SHOWLINK_CARROZZERIA, F.SHOWLINK_GOMME, F.SHOWLINK_CRISTALLI, F.SHOWLINK_CONSEGNA_E_RES,"
                        + " F.SHOWLINK_CONSEGNA, F.SHOWLINK_RECONSEGNA FROM CENTROSERVIZI F"
                        + " JOIN CONTRATTO C ON C.IDFORNITORENLT = F.IDFORNITORENLT"
                        + " WHERE F.IDFORNITORI = ? AND C.IDCONTRATTO = ?")) {
            ps.setString(1, request.param("FornitoriId"));
            ps.setString(2, request.param("idContratto"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /**
     * The centre's rating per survey type (Riparazione, Gomme, Ritiro Nuovo, Restituzione Vettura, in that order):
     * count of surveys and average answer, from the drivers of the contract's client group.
     */
    static SoapReply getAverageRatingByParameter(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT T.DESCRIZIONE AS SURVEYTYPE, COUNT(DISTINCT S.IDRIFERIMENTO || '-' || S.IDUTENTE) AS SURVEYCOUNT,"
                        + " COALESCE(ROUND(AVG(CAST(S.ANSWER AS DOUBLE)), 2), 0) AS AVERAGERATING"
                        + " FROM SURVEYTYPE T LEFT JOIN (SELECT S.* FROM USERSURVEY S"
                        + " JOIN CENTROSERVIZI F ON F.IDFORNITORI = S.IDFORNITORI"
                        + " WHERE F.FORNITORI = ? AND S.IDUTENTE IN (SELECT G.IDUTENTE FROM CONTRATTO C"
                        + " JOIN CONTRATTO G ON G.IDGRUPPOCLIENTE = C.IDGRUPPOCLIENTE WHERE C.CODICECONTRATTO = ?)) S"
                        + " ON S.IDSURVEYTYPE = T.IDSURVEYTYPE"
                        + " WHERE T.INDICEQUALITA GROUP BY T.IDSURVEYTYPE, T.DESCRIZIONE, T.ORDINE ORDER BY T.ORDINE")) {
            ps.setString(1, request.param("fornitore"));
            ps.setString(2, request.param("codiceContratto"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** The centre's average answer per survey question. */
    static SoapReply getAvgRatForSurQuesByFornitore(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT Q.QUESTION, ROUND(AVG(CAST(S.ANSWER AS DOUBLE)), 2) AS RATING FROM USERSURVEY S"
                        + " JOIN SURVEYQUESTION Q ON Q.IDSURVEYQUESTION = S.IDSURVEYQUESTION"
                        + " JOIN SURVEYTYPE T ON T.IDSURVEYTYPE = Q.IDSURVEYTYPE"
                        + " JOIN CENTROSERVIZI F ON F.IDFORNITORI = S.IDFORNITORI WHERE F.FORNITORI = ?"
                        + " GROUP BY Q.IDSURVEYQUESTION, Q.QUESTION, T.ORDINE, Q.ORDINE ORDER BY T.ORDINE, Q.ORDINE")) {
            ps.setString(1, request.param("fornitore"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    private static final List<String> SERVIZI = Arrays.asList("meccanicaRiparazione", "tagliando", "carrozzeriaRiparazione",
            "rilevazioneDanni", "cambioGomme", "cambioGommeStagionale", "cristalli", "ritironuovo", "restituzionevettura",
            "revisione");

    /** Stores a pending appointment request; "false" without a name or a valid first proposed date. */
    static SoapReply insertAppointment(SoapRequest request) throws Exception {
        LocalDate date1 = EntryMethods.parseDate(request.param("ProposedDate1"));
        if (date1 == null || request.param("Name") == null || request.param("Name").trim().isEmpty()) {
            return SoapReply.primitive("false");
        }
        try (PreparedStatement ps = request.db().prepareStatement(
                "INSERT INTO APPUNTAMENTO (IDUSER, CODICECONTRATTO, IDFORNITORENLT, IDFORNITORI, NAME, CONTACTNO, FORNITORI,"
                        + " INDIRIZZO, REASON, KMATTUALI, PROPOSEDDATE1, PROPOSETIME1, PROPOSEDDATE2, PROPOSETIME2,"
                        + " PROPOSEDDATE3, PROPOSETIME3, MECCANICARIPARAZIONE, TAGLIANDO, CARROZZERIARIPARAZIONE,"
                        + " RILEVAZIONEDANNI, CAMBIOGOMME, CAMBIOGOMMESTAGIONALE, CRISTALLI, RITIRONUOVO, RESTITUZIONEVETTURA,"
                        + " REVISIONE) VALUES (?, ?, ?, (SELECT MIN(IDFORNITORI) FROM CENTROSERVIZI WHERE FORNITORI = ?),"
                        + " ?, ?, ?, ?, NULLIF(?, ''), ?, ?, NULLIF(?, ''), ?, NULLIF(?, ''), ?, NULLIF(?, ''),"
                        + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
            ps.setString(1, request.param("idUser"));
            ps.setString(2, request.param("codiceContratto"));
            ps.setString(3, request.param("idFornitoreNLT"));
            ps.setString(4, request.param("fornitori"));
            ps.setString(5, request.param("Name"));
            ps.setString(6, request.param("ContactNo"));
            ps.setString(7, request.param("fornitori"));
            ps.setString(8, request.param("indrizzio"));
            ps.setString(9, request.param("reason"));
            ps.setString(10, request.param("KMAttuali"));
            for (int i = 1; i <= 3; i++) {
                LocalDate date = EntryMethods.parseDate(request.param("ProposedDate" + i));
                ps.setDate(9 + 2 * i, date == null ? null : Date.valueOf(date));
                ps.setString(10 + 2 * i, request.param("PROPOSETIME" + i));
            }
            for (int i = 0; i < SERVIZI.size(); i++) {
                ps.setBoolean(17 + i, Boolean.parseBoolean(request.param(SERVIZI.get(i))));
            }
            return SoapReply.primitive(ps.executeUpdate() > 0 ? "true" : "false");
        }
    }

    /** Every appointment of the user; DATE1-3 show the proposed dates with their slots, APPDATE the confirmed one. */
    static SoapReply getAllAppointments(SoapRequest request) throws Exception {
        StringBuilder dates = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            dates.append(" CASE WHEN A.PROPOSEDDATE").append(i).append(" IS NOT NULL THEN CONCAT_WS(' ', FORMATDATETIME(A.PROPOSEDDATE")
                    .append(i).append(", 'dd/MM/yyyy'), A.PROPOSETIME").append(i).append(") END AS DATE").append(i).append(',');
        }
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT A.IDAPPOINTMENT, A.NAME, A.CONTACTNO, A.PROPOSEDDATE1, A.PROPOSEDDATE2, A.PROPOSEDDATE3, A.STATUS,"
                        + " FORMATDATETIME(A.APPDATE, 'dd/MM/yyyy HH:mm') AS APPDATE, A.IDUSER, A.IDFORNITORI, A.FORNITORI,"
                        + " A.INDIRIZZO, A.REASON, A.MECCANICARIPARAZIONE, A.TAGLIANDO, A.CARROZZERIARIPARAZIONE,"
                        + " A.RILEVAZIONEDANNI, A.CAMBIOGOMME, A.CAMBIOGOMMESTAGIONALE, A.CRISTALLI, A.RITIRONUOVO,"
                        + " A.RESTITUZIONEVETTURA, A.REVISIONE," + dates + " A.KMATTUALI"
                        + " FROM APPUNTAMENTO A WHERE A.IDUSER = ? ORDER BY A.IDAPPOINTMENT")) {
            ps.setString(1, request.param("idUser"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }
}
