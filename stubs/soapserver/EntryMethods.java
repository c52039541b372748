// Stand-in for the app's .NET SOAP web service, area entry: login, password link, client, menus, licence date, device token.
package soapserver;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class EntryMethods {

    static void register(Map<String, SoapMethod> methods) {
        methods.put("varifyUser", EntryMethods::varifyUser);
        methods.put("recoverPassowrd", EntryMethods::recoverPassowrd);
        methods.put("GetClientLogo", EntryMethods::getClientLogo);
        methods.put("GetMenuPermission", EntryMethods::getMenuPermission);
        methods.put("InsertPatente", EntryMethods::insertPatente);
        methods.put("updateDeviceToken", EntryMethods::updateDeviceToken);
    }

    /** The user's contracts; with a plate only the contract of that plate. */
    static SoapReply varifyUser(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT C.CODICECONTRATTO, C.TARGA, U.IDUTENTE, C.DATASCADENZA, C.DATASCADENZACONTRATTO, C.IDCLIENTE,"
                        + " C.IDFORNITORENLT, C.IDGRUPPOCLIENTE, C.IDCONTRATTO, C.NOMINATIVOUTILIZZATORE,"
                        + " C.EMAILUTILIZZATORE, C.CELLULAREUTILIZZATORE, C.SHOWVEICOLOPOPUP, C.NOMINATIVODRIVER"
                        + " FROM UTENTE U JOIN CONTRATTO C ON C.IDUTENTE = U.IDUTENTE"
                        + " WHERE U.USERNAME = ? AND U.PASSWORD = ? AND (COALESCE(?, '') = '' OR UPPER(C.TARGA) = UPPER(?))"
                        + " ORDER BY C.IDCONTRATTO")) {
            ps.setString(1, request.param("Username"));
            ps.setString(2, request.param("Password"));
            ps.setString(3, request.param("targa"));
            ps.setString(4, request.param("targa"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    static SoapReply recoverPassowrd(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT URL FROM LINKAPP WHERE CHIAVE = 'RECUPERAPASSWORD'")) {
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    static SoapReply getClientLogo(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT CLIENTNAME, LOGO FROM CLIENTE WHERE IDGRUPPOCLIENTE = ? AND IDCLIENTE = ?")) {
            ps.setString(1, request.param("iDGRUPPOCLIENTE"));
            ps.setString(2, request.param("iDCLIENTE"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** One row per menu and sub-menu pair; a menu without sub-menus has one row without sub-menu columns. */
    static SoapReply getMenuPermission(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "SELECT M.MENU_KEY, M.MENU, PM.MENUVISIBILE, S.SUBMENU_KEY, S.SOTTOMENU, PS.SUBMENUVISIBILE"
                        + " FROM PERMESSOMENU PM JOIN MENU M ON M.MENU_KEY = PM.MENU_KEY"
                        + " LEFT JOIN SOTTOMENU S ON S.MENU_KEY = M.MENU_KEY"
                        + " LEFT JOIN PERMESSOSOTTOMENU PS ON PS.SUBMENU_KEY = S.SUBMENU_KEY"
                        + " AND PS.IDGRUPPOCLIENTE = PM.IDGRUPPOCLIENTE"
                        + " WHERE PM.IDGRUPPOCLIENTE = ? ORDER BY M.ORDINE, S.ORDINE")) {
            ps.setString(1, request.param("iDGRUPPOCLIENTE"));
            return SoapReply.dataSet(ps.executeQuery());
        }
    }

    /** Stores the licence number and expiry date on the contract. */
    static SoapReply insertPatente(SoapRequest request) throws Exception {
        LocalDate date = parseDate(request.param("dataScadenza"));
        if (date == null) {
            return SoapReply.primitive("false");
        }
        try (PreparedStatement ps = request.db().prepareStatement(
                "UPDATE CONTRATTO SET NUMEROPATENTE = ?, DATASCADENZA = ? WHERE CODICECONTRATTO = ?")) {
            ps.setString(1, request.param("numeroPatenteDriver"));
            ps.setDate(2, Date.valueOf(date));
            ps.setString(3, request.param("codiceContratto"));
            return SoapReply.primitive(ps.executeUpdate() > 0 ? "true" : "false");
        }
    }

    static SoapReply updateDeviceToken(SoapRequest request) throws Exception {
        try (PreparedStatement ps = request.db().prepareStatement(
                "MERGE INTO DEVICETOKEN (IDUSER, TABLENAME, DEVICETOKEN, DEVICETYPE, APPLICATIONID, DATAAGGIORNAMENTO)"
                        + " KEY (IDUSER, TABLENAME) VALUES (?, ?, ?, ?, ?, CURRENT_TIMESTAMP)")) {
            ps.setString(1, request.param("idUser"));
            ps.setString(2, request.param("tableName"));
            ps.setString(3, request.param("deviceToken"));
            ps.setString(4, request.param("deviceType"));
            ps.setString(5, request.param("applicationId"));
            ps.executeUpdate();
            return SoapReply.primitive("true");
        }
    }

    /** A date as yyyy-MM-dd[...], dd-MM-yyyy or dd/MM/yyyy, or an ISO instant with offset; null if none. */
    static LocalDate parseDate(String text) {
        if (text == null) {
            return null;
        }
        text = text.trim();
        try {
            return OffsetDateTime.parse(text).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate();
        } catch (DateTimeException e) {
            // not an ISO date-time with offset
        }
        try {
            Matcher m = Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(text);
            if (m.find()) {
                return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            }
            m = Pattern.compile("^(\\d{1,2})[-/.](\\d{1,2})[-/.](\\d{4})").matcher(text);
            if (m.find()) {
                return LocalDate.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)));
            }
        } catch (DateTimeException e) {
            return null;
        }
        return null;
    }
}
