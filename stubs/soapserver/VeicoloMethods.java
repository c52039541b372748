// Stand-in for the app's .NET SOAP web service, area veicolo: mileage, tyres and fuel cards.
package soapserver;

import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.util.Map;

class VeicoloMethods {

    static void register(Map<String, SoapMethod> methods) {
        methods.put("GetContratto", VeicoloMethods::getContratto);
        methods.put("GetChilometriByCodiceContratto", VeicoloMethods::getChilometriByCodiceContratto);
        methods.put("InsertChilometri", VeicoloMethods::insertChilometri);
        methods.put("getCambioGommaByCodiceContratto", VeicoloMethods::getCambioGommaByCodiceContratto);
        methods.put("UpdateGomme", VeicoloMethods::updateGomme);
        methods.put("GetCarburanteByTarga", VeicoloMethods::getCarburanteByTarga);
        methods.put("GetCarburanteDettaglioByCarburanteId", VeicoloMethods::getCarburanteDettaglioByCarburanteId);
    }

    /**
     * The plate's contract: km terms, the last reading, the km projected to the contract's end at the pace of
     * the last reading, the km beyond the allowed ones, and the roadside terms.
     */
    static SoapReply getContratto(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT T.*, CAST(GREATEST(T.PROIEZIONE_KM - T.KM, 0) AS VARCHAR) AS ECCEDENZA_KM FROM ("
                        + " SELECT C.TARGA, CL.CLIENTNAME AS DESCRIZIONECLIENTE, C.KM, C.DURATA, C.DATA_INIZIO_CONTRATTO,"
                        + " L.KM AS KM_ULTIMA_RILEVAZIONE, L.DATAINSERIMENTO AS DATA_ULTIMA_RILEVAZIONE,"
                        + " CAST(L.KM * DATEDIFF('DAY', C.DATA_INIZIO_CONTRATTO, DATEADD('MONTH', C.DURATA, C.DATA_INIZIO_CONTRATTO))"
                        + " / NULLIF(DATEDIFF('DAY', C.DATA_INIZIO_CONTRATTO, L.DATAINSERIMENTO), 0) AS INT) AS PROIEZIONE_KM,"
                        + " C.TEMPOINTERVENTOSOCCORSO, C.GRUPPOSOSTITUTIVO, C.TELEFONOSOCCORSOITALIA"
                        + " FROM CONTRATTO C JOIN CLIENTE CL ON CL.IDCLIENTE = C.IDCLIENTE"
                        + " LEFT JOIN CHILOMETRI L ON L.IDCHILOMETRI = (SELECT K.IDCHILOMETRI FROM CHILOMETRI K"
                        + " WHERE K.CODICECONTRATTO = C.CODICECONTRATTO ORDER BY K.DATAINSERIMENTO DESC, K.IDCHILOMETRI DESC LIMIT 1)"
                        + " WHERE UPPER(C.TARGA) = UPPER(?) AND CAST(C.IDFORNITORENLT AS VARCHAR) = ?) T")) {
            ps.setString(1, request.param("targa"));
            ps.setString(2, request.param("IDFORNITORENLT"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    static SoapReply getChilometriByCodiceContratto(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT IDCHILOMETRI, KM, DATAINSERIMENTO, MANUALE FROM CHILOMETRI WHERE CODICECONTRATTO = ?"
                        + " ORDER BY DATAINSERIMENTO DESC")) {
            ps.setString(1, request.param("codiceContratto"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** A reading of the contract's km; "false" for an unknown contract, a km that is not a number or no date. */
    static SoapReply insertChilometri(SoapRequest request) throws Exception {
        int km;
        LocalDateTime date;
        try {
            km = Integer.parseInt(request.param("km").trim());
            date = LocalDateTime.parse(request.param("dataInserimento").trim());
        } catch (NumberFormatException | DateTimeException | NullPointerException e) {
            return SoapReply.primitive("false");
        }
        try (PreparedStatement ps = request.db().prepareStatement(
                "INSERT INTO CHILOMETRI (CODICECONTRATTO, KM, DATAINSERIMENTO, MANUALE)"
                        + " SELECT CODICECONTRATTO, ?, ?, ? FROM CONTRATTO WHERE CODICECONTRATTO = ?")) {
            ps.setInt(1, km);
            ps.setTimestamp(2, Timestamp.valueOf(date));
            ps.setString(3, request.param("manuale"));
            ps.setString(4, request.param("codiceContratto"));
            return SoapReply.primitive(ps.executeUpdate() > 0 ? "true" : "false");
        }
    }

    /** The tyre-change surveys (type 6) of the change's centre. */
    private static final String OF_CENTRE = " FROM USERSURVEY S WHERE S.IDSURVEYTYPE = 6 AND COALESCE(S.IDFORNITORI,"
            + " (SELECT X.IDFORNITORI FROM CAMBIOGOMMA X WHERE X.IDCAMBIOGOMMA = S.IDRIFERIMENTO)) = G.IDFORNITORI";

    /**
     * The contract's tyre changes, newest first, with the centre; ISVERIFY: the contract's user has rated the change;
     * SURVEYCOUNT and AVERAGERATING: the rated tyre changes of its centre.
     */
    static SoapReply getCambioGommaByCodiceContratto(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT G.IDCAMBIOGOMMA, G.DATA_ULTIMO_CAMBIO_GOMMA, G.KM_ULTIMO_CAMBIO_GOMME, G.CAMBI_GOMME,"
                        + " G.MARCA_ULTIMO_CAMBIO_GOMME, G.MISURA_ULTIMO_CAMBIO_GOMME, G.TIPOGOMME, G.CAMBIO_STAGIONALE,"
                        + " G.GOMME_INVERNALI, G.CONFORMITA_CAMBIO_GOMME, F.FORNITORI, F.INDIRIZZO, F.CITTA, F.PROVINCIA,"
                        + " F.SHOWLINK_MECCANICA, F.SHOWLINK_CARROZZERIA, F.SHOWLINK_GOMME, F.SHOWLINK_CRISTALLI,"
                        + " F.SHOWLINK_CONSEGNA_E_RES, F.SHOWLINK_CONSEGNA, F.SHOWLINK_RECONSEGNA,"
                        + " CASE WHEN EXISTS (SELECT 1 FROM USERSURVEY S WHERE S.IDSURVEYTYPE = 6"
                        + " AND S.IDRIFERIMENTO = G.IDCAMBIOGOMMA AND S.IDUTENTE = C.IDUTENTE) THEN 1 ELSE 0 END AS ISVERIFY,"
                        + " (SELECT COUNT(DISTINCT CONCAT(S.IDRIFERIMENTO, '-', S.IDUTENTE))" + OF_CENTRE + ") AS SURVEYCOUNT,"
                        + " (SELECT COALESCE(ROUND(AVG(CAST(S.ANSWER AS DOUBLE)), 2), 0)" + OF_CENTRE + ") AS AVERAGERATING"
                        + " FROM CAMBIOGOMMA G JOIN CONTRATTO C ON C.CODICECONTRATTO = G.CODICECONTRATTO"
                        + " LEFT JOIN CENTROSERVIZI F ON F.IDFORNITORI = G.IDFORNITORI"
                        + " WHERE G.CODICECONTRATTO = ? AND CAST(C.IDUTENTE AS VARCHAR) = ?"
                        + " ORDER BY G.DATA_ULTIMO_CAMBIO_GOMMA DESC")) {
            ps.setString(1, request.param("CodiceContratto"));
            ps.setString(2, request.param("idUser"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** Stores the driver's conformity note on the tyre change; "false" when no change has that id. */
    static SoapReply updateGomme(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "UPDATE CAMBIOGOMMA SET CONFORMITA_CAMBIO_GOMME = ?, CAMBIO_STAGIONALE = ? WHERE CAST(IDCAMBIOGOMMA AS VARCHAR) = ?")) {
            ps.setString(1, request.param("conformitaCambioGomme"));
            ps.setInt(2, "true".equalsIgnoreCase(request.param("cambioStagionale")) ? 1 : 0);
            ps.setString(3, request.param("idCambioGomma"));
            return SoapReply.primitive(ps.executeUpdate() > 0 ? "true" : "false");
        }
    }

    /** The plate's fuel cards with the litres and amount summed over their refuellings. */
    static SoapReply getCarburanteByTarga(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT C.IDCARTACARBURANTE, C.SOCIETAPETROLIFERA, C.NUMEROCARTA, C.DATASCADENZA,"
                        + " CAST(COALESCE(SUM(D.LITRI), 0) AS INT) AS TOTALLITRI, COALESCE(SUM(D.IMPORTO), 0) AS TOTALIMPORTO"
                        + " FROM CARTACARBURANTE C LEFT JOIN CARTACARBURANTEDETTAGLIO D ON D.IDCARTACARBURANTE = C.IDCARTACARBURANTE"
                        + " WHERE UPPER(C.TARGA) = UPPER(?)"
                        + " GROUP BY C.IDCARTACARBURANTE, C.SOCIETAPETROLIFERA, C.NUMEROCARTA, C.DATASCADENZA"
                        + " ORDER BY C.IDCARTACARBURANTE")) {
            ps.setString(1, request.param("targa"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    static SoapReply getCarburanteDettaglioByCarburanteId(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT IDCARTACARBURANTEDETTAGLIO, IDCARTACARBURANTE, DATARIFORNIMENTO, LUOGORIFORNIMENTO, LITRI, IMPORTO"
                        + " FROM CARTACARBURANTEDETTAGLIO WHERE CAST(IDCARTACARBURANTE AS VARCHAR) = ?"
                        + " ORDER BY DATARIFORNIMENTO DESC")) {
            ps.setString(1, request.param("idCartaCarburante"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }
}
