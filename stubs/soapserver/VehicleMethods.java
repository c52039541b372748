// Stand-in for the app's .NET SOAP web service, area vehicle: new-vehicle popup, vehicle info and vehicle order.
package soapserver;

import java.sql.PreparedStatement;
import java.sql.Types;
import java.util.Map;

class VehicleMethods {

    static void register(Map<String, SoapMethod> methods) {
        methods.put("GetVehicleInfo", VehicleMethods::getVehicleInfo);
        methods.put("SetVeicoloConforme", VehicleMethods::setVeicoloConforme);
        methods.put("GetOrdine", VehicleMethods::getOrdine);
    }

    /** The vehicle of the user's contract: one row per description line, each with the contract and colours. */
    static SoapReply getVehicleInfo(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT C.IDCONTRATTO, C.IDCLIENTE, C.CODICECONTRATTO, O.TARGA, D.DESCRIZIONE,"
                        + " O.DESCOLOREESTERNO, O.DESCOLOREINTERNO"
                        + " FROM ORDINEVEICOLO O JOIN CONTRATTO C ON C.IDCONTRATTO = O.IDCONTRATTO"
                        + " JOIN ORDINEVEICOLODOTAZIONE D ON D.IDORDINEVEICOLO = O.IDORDINEVEICOLO"
                        + " WHERE C.IDCONTRATTO = ? AND C.IDUTENTE = ? ORDER BY D.ORDINE")) {
            ps.setString(1, request.param("idContratto"));
            ps.setString(2, request.param("idUtente"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /**
     * Stores the driver's answer on the contract's vehicle (of the plate, when sent) and the note.
     * forceNull 1 reopens the answer (CONFORME back to NULL) and keeps the note as the driver's report.
     */
    static SoapReply setVeicoloConforme(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "UPDATE ORDINEVEICOLO SET CONFORME = ?, NOTECONFORMITA = ?, DATACONFORMITA = CURRENT_TIMESTAMP"
                        + " WHERE IDCONTRATTO = ? AND (CAST(? AS VARCHAR) IS NULL OR UPPER(TARGA) = UPPER(?))")) {
            if ("1".equals(request.param("forceNull"))) {
                ps.setNull(1, Types.INTEGER);
            } else {
                ps.setInt(1, Integer.parseInt(request.param("conforme")));
            }
            ps.setString(2, request.param("note"));
            ps.setString(3, request.param("idContratto"));
            ps.setString(4, request.param("targa"));
            ps.setString(5, request.param("targa"));
            return SoapReply.primitive(ps.executeUpdate() > 0 ? "true" : "false");
        }
    }

    /**
     * The order milestones of the user's contracts. VEICOLONONCONFORME is the driver's report of a car that
     * does not match the order: the note, or "Non conforme" for a deny without one; none once confirmed.
     */
    static SoapReply getOrdine(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT O.DATAORDINECASACOSTRUTTRICE, O.DATARICEZIONEORDINE, O.DATAPREVISTACONSEGNA,"
                        + " O.DATAVETTURAPRONTA, O.DATAVETTURATARGATA,"
                        + " CASE WHEN O.CONFORME = 0 THEN COALESCE(NULLIF(O.NOTECONFORMITA, ''), 'Non conforme')"
                        + " WHEN O.CONFORME IS NULL THEN NULLIF(O.NOTECONFORMITA, '') END AS VEICOLONONCONFORME"
                        + " FROM ORDINEVEICOLO O JOIN CONTRATTO C ON C.IDCONTRATTO = O.IDCONTRATTO"
                        + " WHERE C.IDUTENTE = ? AND UPPER(C.NOMINATIVODRIVER) = UPPER(TRIM(CONCAT(?, ' ', ?)))"
                        + " ORDER BY O.DATAORDINECASACOSTRUTTRICE DESC")) {
            ps.setString(1, request.param("idUser"));
            ps.setString(2, request.param("nome"));
            ps.setString(3, request.param("cognome"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }
}
