// Stand-in for the app's .NET SOAP web service, area soccorso: roadside assistance and service documents.
package soapserver;

import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Map;

class SoccorsoMethods {

    /** The app's request date, e.g. 2026-12-17T17:11:22+0100 (Utility.getCurrentDate). */
    private static final DateTimeFormatter REQUEST_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    /**
     * Answers to roadside-assistance surveys (type 5, stored by insertUserSurvey with the request as IDRIFERIMENTO),
     * with the roadside service (IDFORNITORENLT) of the request's contract.
     */
    private static final String RATINGS = "(SELECT U.IDRIFERIMENTO, U.IDUTENTE, U.IDSURVEYQUESTION, U.ANSWER, C.IDFORNITORENLT"
            + " FROM USERSURVEY U JOIN SOCCORSO S ON S.IDSOCCORSO = U.IDRIFERIMENTO"
            + " JOIN CONTRATTO C ON C.CODICECONTRATTO = S.CODICECONTRATTO WHERE U.IDSURVEYTYPE = 5) V";

    /** The average answer of RATINGS, one decimal, 0 without answers. */
    private static final String AVERAGE = "CAST(COALESCE(ROUND(AVG(CAST(V.ANSWER AS DOUBLE)), 1), 0) AS DOUBLE)";

    static void register(Map<String, SoapMethod> methods) {
        methods.put("GetSoccorsoByCodiceContratto", SoccorsoMethods::getSoccorsoByCodiceContratto);
        methods.put("InsertSoccorso", SoccorsoMethods::insertSoccorso);
        methods.put("GetSoccorsoAverageRating", SoccorsoMethods::getSoccorsoAverageRating);
        methods.put("GetDocumentazione", SoccorsoMethods::getDocumentazione);
        methods.put("GetDocumentazioneByID", SoccorsoMethods::getDocumentazioneById);
    }

    /**
     * The contract's requests, newest first. ISVERIFY: the user has rated this request (survey type 5).
     * SURVEYCOUNT and AVERAGERATING: rated requests and their average answer over the roadside service
     * (all contracts with this IDFORNITORENLT).
     */
    static SoapReply getSoccorsoByCodiceContratto(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT S.IDSOCCORSO, S.LATITUDE, S.LONGITUDE, S.DATASOCCORSO,"
                        + " CASE WHEN EXISTS (SELECT 1 FROM " + RATINGS + " WHERE V.IDRIFERIMENTO = S.IDSOCCORSO"
                        + " AND V.IDUTENTE = C.IDUTENTE) THEN 1 ELSE 0 END AS ISVERIFY,"
                        + " (SELECT COUNT(DISTINCT V.IDRIFERIMENTO) FROM " + RATINGS
                        + " WHERE V.IDFORNITORENLT = C.IDFORNITORENLT) AS SURVEYCOUNT,"
                        + " (SELECT " + AVERAGE + " FROM " + RATINGS
                        + " WHERE V.IDFORNITORENLT = C.IDFORNITORENLT) AS AVERAGERATING"
                        + " FROM SOCCORSO S JOIN CONTRATTO C ON C.CODICECONTRATTO = S.CODICECONTRATTO"
                        + " WHERE S.CODICECONTRATTO = ? AND C.IDUTENTE = ? AND C.IDFORNITORENLT = ?"
                        + " ORDER BY S.DATASOCCORSO DESC")) {
            ps.setString(1, request.param("codiceContratto"));
            ps.setString(2, request.param("idUser"));
            ps.setString(3, request.param("IDFORNITORENLT"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** Stores a request of the contract at the given position; "false" for an unknown contract. */
    static SoapReply insertSoccorso(SoapRequest request) throws Exception {
        OffsetDateTime date = OffsetDateTime.parse(request.param("soccorsoDate"), REQUEST_DATE);
        try (PreparedStatement ps = request.db().prepareStatement(
                "INSERT INTO SOCCORSO (CODICECONTRATTO, LATITUDE, LONGITUDE, DATASOCCORSO)"
                        + " SELECT CODICECONTRATTO, ?, ?, ? FROM CONTRATTO WHERE CODICECONTRATTO = ?")) {
            ps.setDouble(1, Double.parseDouble(request.param("lat")));
            ps.setDouble(2, Double.parseDouble(request.param("lon")));
            ps.setTimestamp(3, Timestamp.valueOf(date.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()));
            ps.setString(4, request.param("codiceContratto"));
            return SoapReply.primitive(ps.executeUpdate() > 0 ? "true" : "false");
        }
    }

    /**
     * Ratings of the roadside service of the contract's IDFORNITORENLT: row 0 the average of all answers,
     * then one row per question of survey type 5 with its average (0 while unanswered).
     */
    static SoapReply getSoccorsoAverageRating(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT QUESTION, AVERAGERATING FROM ("
                        + " SELECT 0 AS N, NULL AS QUESTION, " + AVERAGE + " AS AVERAGERATING"
                        + " FROM CONTRATTO C LEFT JOIN " + RATINGS + " ON V.IDFORNITORENLT = C.IDFORNITORENLT"
                        + " WHERE C.CODICECONTRATTO = ?"
                        + " UNION ALL"
                        + " SELECT Q.ORDINE, Q.QUESTION, " + AVERAGE
                        + " FROM CONTRATTO C JOIN SURVEYQUESTION Q ON Q.IDSURVEYTYPE = 5"
                        + " LEFT JOIN " + RATINGS + " ON V.IDFORNITORENLT = C.IDFORNITORENLT"
                        + " AND V.IDSURVEYQUESTION = Q.IDSURVEYQUESTION"
                        + " WHERE C.CODICECONTRATTO = ? GROUP BY Q.ORDINE, Q.QUESTION"
                        + ") ORDER BY N")) {
            ps.setString(1, request.param("codiceContratto"));
            ps.setString(2, request.param("codiceContratto"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** The client's documents for the rental provider. */
    static SoapReply getDocumentazione(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT IDDOCUMENTO, TIPODOCUMENTO, EXTENSION FROM DOCUMENTAZIONE"
                        + " WHERE IDCLIENTE = ? AND IDFORNITORENLT = ? ORDER BY IDDOCUMENTO")) {
            ps.setString(1, request.param("IDCLIENTE"));
            ps.setString(2, request.param("IDFORNITORENLT"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** One document with its content, when the contract is the user's and of the document's client. */
    static SoapReply getDocumentazioneById(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT D.DOCUMENTO, D.EXTENSION FROM DOCUMENTAZIONE D"
                        + " JOIN CONTRATTO C ON C.IDCLIENTE = D.IDCLIENTE AND C.IDFORNITORENLT = D.IDFORNITORENLT"
                        + " WHERE D.IDDOCUMENTO = ? AND D.IDCLIENTE = ? AND C.IDUTENTE = ? AND C.IDCONTRATTO = ?")) {
            ps.setString(1, request.param("idDocumento"));
            ps.setString(2, request.param("IDCLIENTE"));
            ps.setString(3, request.param("idUser"));
            ps.setString(4, request.param("idContratto"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }
}
