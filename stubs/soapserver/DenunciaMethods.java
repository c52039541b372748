// Stand-in for the app's .NET SOAP web service, area denuncia: claim reports with body damages and attachments.
package soapserver;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class DenunciaMethods {

    static void register(Map<String, SoapMethod> methods) {
        methods.put("GetSinistroDenuciaByIdContratto", DenunciaMethods::getSinistroDenuciaByIdContratto);
        methods.put("GetSinistroDenuciaById", DenunciaMethods::getSinistroDenuciaById);
        methods.put("GetSinistroDenuciaAllegatoById", DenunciaMethods::getSinistroDenuciaAllegatoById);
        methods.put("GetDannoEntita", DenunciaMethods::getDannoEntita);
        methods.put("GetDannoTipologia", DenunciaMethods::getDannoTipologia);
        methods.put("GetMarciabilitaVeicolo", DenunciaMethods::getMarciabilitaVeicolo);
        methods.put("GetTipoAllegatoForSinistroDenucia", DenunciaMethods::getTipoAllegatoForSinistroDenucia);
        methods.put("InsertSinisroDenucia", DenunciaMethods::insertSinisroDenucia);
        methods.put("InsertSinistroDenuciaAllegato", DenunciaMethods::insertSinistroDenuciaAllegato);
        methods.put("SendSinistroDenuciaEmail", DenunciaMethods::sendSinistroDenuciaEmail);
    }

    /** The contract's reports, newest first, with the type's label. */
    static SoapReply getSinistroDenuciaByIdContratto(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT S.IDSINISTRODENUCIA, S.DATAORASINISTRO, S.CITTASINISTRO, S.INDIRIZZOSINISTRO, T.DESCRIZIONE AS TIPODENUCIA"
                        + " FROM SINISTRODENUNCIA S JOIN DENUNCIA_TIPO T ON T.CODICETIPODENUNCIA = S.CODICETIPODENUNCIA"
                        + " WHERE S.IDCONTRATTO = ? ORDER BY S.DATAORASINISTRO DESC")) {
            ps.setString(1, request.param("idContratto"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** One report with its damage rows and its attachments (names only), as three tables. */
    static SoapReply getSinistroDenuciaById(SoapRequest request) throws Exception {
        String id = request.param("idSinistroDenucia");
        try (PreparedStatement report = request.db().prepareStatement(
                "SELECT S.IDSINISTRODENUCIA AS IDAPPSINISTRO, S.DATAORASINISTRO, S.CITTASINISTRO, S.INDIRIZZOSINISTRO,"
                        + " T.DESCRIZIONE AS TIPODENUCIA, S.PROVINCIASINISTRO, S.KM, C.TARGA AS ASSEGNAZIONE,"
                        + " S.CONDUCENTENOME, S.CONDUCENTECOGNOME, S.CONDUCENTEINDIRIZZO, S.CONDUCENTECITTA,"
                        + " S.CONDUCENTECELLULARE, S.CONDUCENTEEMAIL, S.DINAMICASINISTRO, S.NOTE, S.ALTRO,"
                        + " S.CODICETIPODENUNCIA, S.CAI, S.INTERVENTOFORZEORDINE, S.IDMARCIABILITAVEICOLO, S.ACCESSORIRUBATI"
                        + " FROM SINISTRODENUNCIA S JOIN DENUNCIA_TIPO T ON T.CODICETIPODENUNCIA = S.CODICETIPODENUNCIA"
                        + " JOIN CONTRATTO C ON C.IDCONTRATTO = S.IDCONTRATTO WHERE S.IDSINISTRODENUCIA = ?");
             PreparedStatement damages = request.db().prepareStatement(
                     "SELECT D.IDDANNOTIPOLOGIA, D.DESCRIZIONE, E.DESCRIZIONE AS TIPODANNO, D.IDDANNOENTITA,"
                             + " P.CODIFICA AS CODICEDANNO, P.DESCRIZIONE AS AREADANNO"
                             + " FROM SINISTRODENUNCIADANNO D JOIN DENUNCIA_DANNOENTITA E ON E.IDDANNOENTITA = D.IDDANNOENTITA"
                             + " JOIN DENUNCIA_DANNOTIPOLOGIA P ON P.IDDANNOTIPOLOGIA = D.IDDANNOTIPOLOGIA"
                             + " WHERE D.IDSINISTRODENUCIA = ? ORDER BY D.IDSINISTRODENUNCIADANNO");
             PreparedStatement attachments = request.db().prepareStatement(
                     "SELECT A.IDDOCUMENTO, A.NOMEDOCUMENTO, T.DESCRIZIONE AS TIPODOCUMENTO"
                             + " FROM SINISTRODENUNCIAALLEGATO A JOIN DENUNCIA_TIPOALLEGATO T ON T.IDTIPODOCUMENTO = A.IDTIPODOCUMENTO"
                             + " WHERE A.IDSINISTRODENUCIA = ? ORDER BY A.IDDOCUMENTO")) {
            report.setString(1, id);
            damages.setString(1, id);
            attachments.setString(1, id);
            return SoapReply.dataSets(new String[]{"DT_SINISTRODENUCIA", "DT_SINISTRODENUNCIADANNO", "DT_SINISTRODENUNCIAALLEGATO"},
                    report.executeQuery(), damages.executeQuery(), attachments.executeQuery());
        }
    }

    /** The attachment's content in Base64, if it belongs to a report of this user and client group. */
    static SoapReply getSinistroDenuciaAllegatoById(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT A.ALLEGATO FROM SINISTRODENUNCIAALLEGATO A"
                        + " JOIN SINISTRODENUNCIA S ON S.IDSINISTRODENUCIA = A.IDSINISTRODENUCIA"
                        + " WHERE A.IDDOCUMENTO = ? AND S.IDUTENTE = ? AND S.IDGRUPPOCLIENTE = ?")) {
            ps.setString(1, request.param("idDocumento"));
            ps.setString(2, request.param("idUtente"));
            ps.setString(3, request.param("idGruppoCliente"));
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    throw new IllegalArgumentException("No document " + request.param("idDocumento"));
                }
                return SoapReply.primitive(Base64.getEncoder().encodeToString(rs.getBytes(1)));
            }
        }
    }

    static SoapReply getDannoEntita(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT IDDANNOENTITA, DESCRIZIONE FROM DENUNCIA_DANNOENTITA ORDER BY IDDANNOENTITA")) {
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** The parts of one side; SIDE is the side's label, which the app compares with its spinner. */
    static SoapReply getDannoTipologia(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT P.IDDANNOTIPOLOGIA, P.CODIFICA, P.DESCRIZIONE, L.DESCRIZIONE AS SIDE"
                        + " FROM DENUNCIA_DANNOTIPOLOGIA P JOIN DENUNCIA_LATO L ON L.IDLATO = P.IDLATO"
                        + " WHERE P.IDLATO = ? ORDER BY P.CODIFICA")) {
            ps.setString(1, request.param("side"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    static SoapReply getMarciabilitaVeicolo(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT IDMARCIABILITAVEICOLO, MARCIABILITAVEICOLO FROM DENUNCIA_MARCIABILITA ORDER BY IDMARCIABILITAVEICOLO")) {
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    static SoapReply getTipoAllegatoForSinistroDenucia(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT IDTIPODOCUMENTO, DESCRIZIONE FROM DENUNCIA_TIPOALLEGATO WHERE IDGRUPPOCLIENTE = ? ORDER BY IDTIPODOCUMENTO")) {
            ps.setString(1, request.param("idGruppoCliente"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** Stores the report and its damage rows (sinistriDanni/SinistriDanniModel); answers the new id. */
    static SoapReply insertSinisroDenucia(SoapRequest request) throws Exception {
        int id;
        try (PreparedStatement ps = request.db().prepareStatement(
                "INSERT INTO SINISTRODENUNCIA (IDCONTRATTO, IDGRUPPOCLIENTE, IDUTENTE, CODICETIPODENUNCIA, DATAORASINISTRO,"
                        + " INDIRIZZOSINISTRO, CITTASINISTRO, PROVINCIASINISTRO, KM, IDMARCIABILITAVEICOLO,"
                        + " CONDUCENTECOGNOME, CONDUCENTENOME, CONDUCENTEINDIRIZZO, CONDUCENTECITTA, CONDUCENTECELLULARE,"
                        + " CONDUCENTEEMAIL, DINAMICASINISTRO, NOTE, ALTRO, CAI, INTERVENTOFORZEORDINE, ACCESSORIRUBATI)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                Statement.RETURN_GENERATED_KEYS)) {
            String[] names = {"idContratto", "idGruppoCliente", "idUser", "codiceTipoDenucia", "dataOraSinistro",
                    "indirizzoSinistro", "cittaSinistro", "provinciaSinistro", "km", "idmarciabilitaVeicolo",
                    "conducenteCogNome", "conducenteNome", "conducenteIndirizzo", "conducenteCitta", "conducenteCellulare",
                    "conducenteEmail", "dinamicoSinistro", "note", "altro", "cai", "interventoForzeOrdine", "accessoriRubati"};
            for (int i = 0; i < names.length; i++) {
                ps.setString(i + 1, request.param(names[i]));
            }
            ps.setTimestamp(5, Timestamp.valueOf(LocalDateTime.parse(request.param("dataOraSinistro"))));
            ps.executeUpdate();
            try (ResultSet keys = ps.getGeneratedKeys()) {
                keys.next();
                id = keys.getInt(1);
            }
        }
        Element danni = SoapRequest.child(request.element(), "sinistriDanni");
        if (danni != null) {
            try (PreparedStatement ps = request.db().prepareStatement(
                    "INSERT INTO SINISTRODENUNCIADANNO (IDSINISTRODENUCIA, IDDANNOTIPOLOGIA, IDDANNOENTITA, DESCRIZIONE)"
                            + " VALUES (?, ?, ?, ?)")) {
                for (Node n = danni.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n.getNodeType() == Node.ELEMENT_NODE && "SinistriDanniModel".equals(n.getLocalName())) {
                        ps.setInt(1, id);
                        ps.setString(2, SoapRequest.text((Element) n, "IdAreaDanno"));
                        ps.setString(3, SoapRequest.text((Element) n, "IdTipoDanno"));
                        ps.setString(4, SoapRequest.text((Element) n, "Descrizione"));
                        ps.executeUpdate();
                    }
                }
            }
        }
        return SoapReply.primitive(String.valueOf(id));
    }

    /** Stores one file (Base64, line breaks allowed) of a report. */
    static SoapReply insertSinistroDenuciaAllegato(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "INSERT INTO SINISTRODENUNCIAALLEGATO (IDSINISTRODENUCIA, IDTIPODOCUMENTO, IDUTENTE, NOMEDOCUMENTO, ALLEGATO)"
                        + " VALUES (?, ?, ?, ?, ?)")) {
            ps.setString(1, request.param("idSinistroDenucia"));
            ps.setString(2, request.param("idTipoDocumento"));
            ps.setString(3, request.param("idUser"));
            ps.setString(4, request.param("nomeDocumento"));
            ps.setBytes(5, Base64.getMimeDecoder().decode(request.param("allegato")));
            ps.executeUpdate();
            return SoapReply.primitive("true");
        }
    }

    /** Records the mail of a report of this user and client group, addressed to the contract's user. */
    static SoapReply sendSinistroDenuciaEmail(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "INSERT INTO SINISTRODENUNCIAMAIL (IDSINISTRODENUCIA, IDUTENTE, IDGRUPPOCLIENTE, CODICETIPODENUNCIA,"
                        + " DESTINATARIO, OGGETTO, TESTO)"
                        + " SELECT S.IDSINISTRODENUCIA, S.IDUTENTE, S.IDGRUPPOCLIENTE, T.CODICETIPODENUNCIA, C.EMAILUTILIZZATORE,"
                        + " 'Denuncia n. ' || S.IDSINISTRODENUCIA || ' - ' || T.DESCRIZIONE,"
                        + " 'Targa ' || C.TARGA || ', ' || C.NOMINATIVOUTILIZZATORE || ', ' || S.INDIRIZZOSINISTRO || ' '"
                        + " || S.CITTASINISTRO || ' (' || S.PROVINCIASINISTRO || ')'"
                        + " FROM SINISTRODENUNCIA S JOIN CONTRATTO C ON C.IDCONTRATTO = S.IDCONTRATTO"
                        + " JOIN DENUNCIA_TIPO T ON T.CODICETIPODENUNCIA = ?"
                        + " WHERE S.IDSINISTRODENUCIA = ? AND S.IDUTENTE = ? AND S.IDGRUPPOCLIENTE = ?")) {
            ps.setString(1, request.param("codiceTipoDenucia"));
            ps.setString(2, request.param("idSinistroDenucia"));
            ps.setString(3, request.param("idUtente"));
            ps.setString(4, request.param("idGruppoCliente"));
            return SoapReply.primitive(ps.executeUpdate() > 0 ? "true" : "false");
        }
    }
}
