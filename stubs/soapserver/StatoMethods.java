// Stand-in for the app's .NET SOAP web service, area stato: pickup, return, insurance certificate, deadlines, replacement car, planned maintenance.
package soapserver;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.Map;

class StatoMethods {

    static void register(Map<String, SoapMethod> methods) {
        methods.put("GetDeliveryByCodiceContratto", StatoMethods::getDeliveryByCodiceContratto);
        methods.put("UpdateDelivery", StatoMethods::updateDelivery);
        methods.put("GetTerminationByCodiceContratto", StatoMethods::getTerminationByCodiceContratto);
        methods.put("UpdateTermination", StatoMethods::updateTermination);
        methods.put("GetInsuranceCertificate", StatoMethods::getInsuranceCertificate);
        methods.put("GetScadenziariByCodiceContratto", StatoMethods::getScadenziariByCodiceContratto);
        methods.put("UpdatePatente", StatoMethods::updatePatente);
        methods.put("GetDataScadenzaRevisioneByCodiceContratto", StatoMethods::getDataScadenzaRevisioneByCodiceContratto);
        methods.put("UpdateDataScadenzaRevisioneByCodiceContratto", StatoMethods::updateDataScadenzaRevisioneByCodiceContratto);
        methods.put("GetASSEGNAZIONESOSTITUTIVA", StatoMethods::getAssegnazioneSostitutiva);
        methods.put("InsertASSEGNAZIONESOSTITUTIVA", StatoMethods::insertAssegnazioneSostitutiva);
        methods.put("GetMaintenanceByCodiceContratto", StatoMethods::getMaintenanceByCodiceContratto);
    }

    /**
     * The centre and the ratings of a pickup (table DELIVERY, survey type 3) or return (TERMINATION, type 4): ISVERIFY,
     * the contract's user has rated it; SURVEYCOUNT and AVERAGERATING, the rated pickups or returns of its centre.
     */
    private static String centreAndRatings(String table, String id, int surveyType) {
        String ofCentre = " FROM USERSURVEY S WHERE S.IDSURVEYTYPE = " + surveyType + " AND COALESCE(S.IDFORNITORI,"
                + " (SELECT X.IDFORNITORI FROM " + table + " X WHERE X." + id + " = S.IDRIFERIMENTO)) = R.IDFORNITORI";
        return " F.FORNITORI AS FORNITORE, F.CITTA, F.INDIRIZZO, F.PROVINCIA, F.CAP, R.IDFORNITORI AS FORNITORIID,"
                + " CASE WHEN EXISTS (SELECT 1 FROM USERSURVEY S WHERE S.IDSURVEYTYPE = " + surveyType
                + " AND S.IDRIFERIMENTO = R." + id + " AND S.IDUTENTE = C.IDUTENTE) THEN 1 ELSE 0 END AS ISVERIFY,"
                + " (SELECT COUNT(DISTINCT CONCAT(S.IDRIFERIMENTO, '-', S.IDUTENTE))" + ofCentre + ") AS SURVEYCOUNT,"
                + " (SELECT COALESCE(ROUND(AVG(CAST(S.ANSWER AS DOUBLE)), 2), 0)" + ofCentre + ") AS AVERAGERATING"
                + " FROM " + table + " R JOIN CONTRATTO C ON C.CODICECONTRATTO = R.CODICECONTRATTO"
                + " JOIN CENTROSERVIZI F ON F.IDFORNITORI = R.IDFORNITORI"
                + " WHERE R.CODICECONTRATTO = ? AND CAST(C.IDUTENTE AS VARCHAR) = ? ORDER BY R." + id;
    }

    /** The pickup of the contract's new car, if the contract is the user's. */
    static SoapReply getDeliveryByCodiceContratto(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT R.IDDELIVERY, R.DATAVETTURADISPONIBILE, R.DATARITIROVETTURA,"
                        + centreAndRatings("DELIVERY", "IDDELIVERY", 3))) {
            ps.setString(1, request.param("codiceContratto"));
            ps.setString(2, request.param("idUser"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** Sets the pickup date and time ("yyyy-MM-ddTHH:mm:ss"). */
    static SoapReply updateDelivery(SoapRequest request) throws Exception {
        return update(request, "UPDATE DELIVERY SET DATARITIROVETTURA = ? WHERE CAST(IDDELIVERY AS VARCHAR) = ?",
                request.param("dataRitiroVettura"), request.param("idDelivery"));
    }

    /** The return of the contract's car, if the contract is the user's; DATASCADENZA is the contract's end. */
    static SoapReply getTerminationByCodiceContratto(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT R.IDTERMINATION, C.DATASCADENZACONTRATTO AS DATASCADENZA, R.DATARICONSEGNAVETTURA,"
                        + centreAndRatings("TERMINATION", "IDTERMINATION", 4))) {
            ps.setString(1, request.param("codiceContratto"));
            ps.setString(2, request.param("idUser"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** Sets the return date and time ("yyyy-MM-ddTHH:mm:ss"). */
    static SoapReply updateTermination(SoapRequest request) throws Exception {
        return update(request, "UPDATE TERMINATION SET DATARICONSEGNAVETTURA = ? WHERE CAST(IDTERMINATION AS VARCHAR) = ?",
                request.param("dataRiconsegnaVettura"), request.param("idTermination"));
    }

    private static SoapReply update(SoapRequest request, String sql, String dateTime, String id) throws Exception {
        LocalDateTime value;
        try {
            value = LocalDateTime.parse(dateTime == null ? "" : dateTime.trim());
        } catch (DateTimeParseException e) {
            return SoapReply.primitive("false");
        }
        try (PreparedStatement ps = request.db().prepareStatement(sql)) {
            ps.setTimestamp(1, Timestamp.valueOf(value));
            ps.setString(2, id);
            return SoapReply.primitive(ps.executeUpdate() > 0 ? "true" : "false");
        }
    }

    /** The certificate of the contract's car: IMMAGINE is the PDF in Base64. */
    static SoapReply getInsuranceCertificate(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT DESCRIZIONE, IMMAGINE FROM CERTIFICATOASSICURATIVO"
                        + " WHERE CAST(IDCONTRATTO AS VARCHAR) = ? AND UPPER(TARGA) = UPPER(?) ORDER BY IDCERTIFICATO DESC")) {
            ps.setString(1, request.param("idContratto"));
            ps.setString(2, request.param("targa"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** The contract's deadlines: licence, revision, contract end, then the others by date. */
    static SoapReply getScadenziariByCodiceContratto(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT DESCRIZIONE, DATASCADENZA FROM ("
                        + " SELECT 1 AS ORDINE, 'Patente' AS DESCRIZIONE, DATASCADENZA FROM CONTRATTO WHERE CODICECONTRATTO = ?"
                        + " UNION ALL SELECT 2, 'Revisione', DATASCADENZAREVISIONE FROM CONTRATTO WHERE CODICECONTRATTO = ?"
                        + " UNION ALL SELECT 3, 'Contratto', DATASCADENZACONTRATTO FROM CONTRATTO WHERE CODICECONTRATTO = ?"
                        + " UNION ALL SELECT 4, DESCRIZIONE, DATASCADENZA FROM SCADENZA WHERE CODICECONTRATTO = ?"
                        + ") ORDER BY ORDINE, DATASCADENZA")) {
            for (int i = 1; i <= 4; i++) {
                ps.setString(i, request.param("codiceContratto"));
            }
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** Sets the driver's licence expiry on the contract. */
    static SoapReply updatePatente(SoapRequest request) throws Exception {
        return updateDate(request, "UPDATE CONTRATTO SET DATASCADENZA = ? WHERE CODICECONTRATTO = ?",
                request.param("dataScadenza"));
    }

    static SoapReply getDataScadenzaRevisioneByCodiceContratto(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT DATASCADENZAREVISIONE FROM CONTRATTO WHERE CODICECONTRATTO = ?")) {
            ps.setString(1, request.param("codiceContratto"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    static SoapReply updateDataScadenzaRevisioneByCodiceContratto(SoapRequest request) throws Exception {
        return updateDate(request, "UPDATE CONTRATTO SET DATASCADENZAREVISIONE = ? WHERE CODICECONTRATTO = ?",
                request.param("dataScadenzaRevisione"));
    }

    private static SoapReply updateDate(SoapRequest request, String sql, String text) throws Exception {
        LocalDate date = EntryMethods.parseDate(text);
        if (date == null) {
            return SoapReply.primitive("false");
        }
        try (PreparedStatement ps = request.db().prepareStatement(sql)) {
            ps.setDate(1, Date.valueOf(date));
            ps.setString(2, request.param("codiceContratto"));
            return SoapReply.primitive(ps.executeUpdate() > 0 ? "true" : "false");
        }
    }

    /** The replacement cars of the contract whose car is the given plate. */
    static SoapReply getAssegnazioneSostitutiva(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT A.IDASSEGNAZIONE, A.DATAINIZIO, A.DATAFINE, A.TARGA"
                        + " FROM ASSEGNAZIONESOSTITUTIVA A JOIN CONTRATTO C ON C.IDCONTRATTO = A.IDCONTRATTO"
                        + " WHERE CAST(A.IDCONTRATTO AS VARCHAR) = ? AND UPPER(C.TARGA) = UPPER(?) ORDER BY A.DATAINIZIO")) {
            ps.setString(1, request.param("idContratto"));
            ps.setString(2, request.param("targa"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** Adds a replacement car to the contract named by both its id and its code. */
    static SoapReply insertAssegnazioneSostitutiva(SoapRequest request) throws Exception {
        LocalDate inizio = EntryMethods.parseDate(request.param("dataInizio"));
        LocalDate fine = EntryMethods.parseDate(request.param("dataFine"));
        String targa = request.param("targa");
        if (inizio == null || fine == null || targa == null || targa.trim().isEmpty()) {
            return SoapReply.primitive("false");
        }
        try (PreparedStatement ps = request.db().prepareStatement(
                "INSERT INTO ASSEGNAZIONESOSTITUTIVA (IDCONTRATTO, CODICECONTRATTO, TARGA, DATAINIZIO, DATAFINE)"
                        + " SELECT IDCONTRATTO, CODICECONTRATTO, ?, ?, ? FROM CONTRATTO"
                        + " WHERE CAST(IDCONTRATTO AS VARCHAR) = ? AND CODICECONTRATTO = ?")) {
            ps.setString(1, targa.trim().toUpperCase());
            ps.setDate(2, Date.valueOf(inizio));
            ps.setDate(3, Date.valueOf(fine));
            ps.setString(4, request.param("idContratto"));
            ps.setString(5, request.param("codiceContratto"));
            return SoapReply.primitive(ps.executeUpdate() > 0 ? "true" : "false");
        }
    }

    /** The planned services of the contract: every km kilometres or months months. */
    static SoapReply getMaintenanceByCodiceContratto(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT KM AS \"km\", MESI AS \"months\" FROM MANUTENZIONEPROGRAMMATA WHERE CODICECONTRATTO = ? ORDER BY KM")) {
            ps.setString(1, request.param("codiceContratto"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }
}
