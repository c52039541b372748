// Stand-in for the app's .NET SOAP web service: the result of a web method, a DataSet or a primitive.
package soapserver;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

public class SoapReply {

    /** Dates as the app parses them: "yyyy-MM-dd'T'HH:mm:ssZ", in this machine's zone. */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    /** The content of the METHODResult element. */
    final String xml;

    private SoapReply(String xml) {
        this.xml = xml;
    }

    public static SoapReply primitive(String text) {
        return new SoapReply(escape(text));
    }

    public static SoapReply dataSet(ResultSet rs) throws SQLException {
        return dataSet("Table", rs);
    }

    public static SoapReply dataSet(String tableName, ResultSet rs) throws SQLException {
        return dataSets(new String[]{tableName}, rs);
    }

    /** Several tables in one NewDataSet: tableNames[i] names the rows of results[i]. */
    public static SoapReply dataSets(String[] tableNames, ResultSet... results) throws SQLException {
        StringBuilder schema = new StringBuilder();
        StringBuilder rows = new StringBuilder();
        for (int t = 0; t < results.length; t++) {
            String table = tableNames[t];
            ResultSetMetaData md = results[t].getMetaData();
            schema.append("<xs:element name=\"").append(table).append("\"><xs:complexType><xs:sequence>");
            for (int c = 1; c <= md.getColumnCount(); c++) {
                schema.append("<xs:element name=\"").append(md.getColumnLabel(c)).append("\" type=\"")
                        .append(xsType(md.getColumnType(c))).append("\" minOccurs=\"0\" />");
            }
            schema.append("</xs:sequence></xs:complexType></xs:element>");
            int row = 0;
            while (results[t].next()) {
                row++;
                rows.append('<').append(table).append(" diffgr:id=\"").append(table).append(row)
                        .append("\" msdata:rowOrder=\"").append(row - 1).append("\">");
                for (int c = 1; c <= md.getColumnCount(); c++) {
                    String value = value(results[t], c, md.getColumnType(c));
                    if (value == null) {
                        continue;
                    }
                    String column = md.getColumnLabel(c);
                    if (value.isEmpty()) {
                        rows.append('<').append(column).append(" />");
                    } else {
                        rows.append('<').append(column).append('>').append(escape(value))
                                .append("</").append(column).append('>');
                    }
                }
                rows.append("</").append(table).append('>');
            }
        }
        String xml = "<xs:schema id=\"NewDataSet\" xmlns=\"\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\">"
                + "<xs:element name=\"NewDataSet\" msdata:IsDataSet=\"true\" msdata:UseCurrentLocale=\"true\">"
                + "<xs:complexType><xs:choice minOccurs=\"0\" maxOccurs=\"unbounded\">" + schema
                + "</xs:choice></xs:complexType></xs:element></xs:schema>"
                + "<diffgr:diffgram xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\""
                + " xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\"";
        if (rows.length() == 0) {
            xml += " />";
        } else {
            xml += "><NewDataSet xmlns=\"\">" + rows + "</NewDataSet></diffgr:diffgram>";
        }
        return new SoapReply(xml);
    }

    private static String xsType(int type) {
        switch (type) {
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
                return "xs:int";
            case Types.BIGINT:
                return "xs:long";
            case Types.DECIMAL:
            case Types.NUMERIC:
                return "xs:decimal";
            case Types.REAL:
            case Types.FLOAT:
            case Types.DOUBLE:
                return "xs:double";
            case Types.BOOLEAN:
                return "xs:boolean";
            case Types.DATE:
            case Types.TIMESTAMP:
            case Types.TIMESTAMP_WITH_TIMEZONE:
                return "xs:dateTime";
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.BLOB:
                return "xs:base64Binary";
            default:
                return "xs:string";
        }
    }

    /** The column's text as .NET writes it, or null for SQL NULL. */
    private static String value(ResultSet rs, int c, int type) throws SQLException {
        if (rs.getObject(c) == null) {
            return null;
        }
        switch (type) {
            case Types.REAL:
            case Types.FLOAT:
            case Types.DOUBLE:
                // Doubles are always written in plain notation, so 1E20 comes out as
                // 100000000000000000000 and 2.50 as 2.5. A .NET DataSet formats them with
                // XmlConvert instead, which writes 1E+20 for the first. A NaN or infinite value
                // makes BigDecimal.valueOf throw a NumberFormatException here, while XmlConvert
                // writes NaN, INF or -INF.
                return BigDecimal.valueOf(rs.getDouble(c)).stripTrailingZeros().toPlainString();
            case Types.DECIMAL:
            case Types.NUMERIC:
                return rs.getBigDecimal(c).toPlainString();
            case Types.BOOLEAN:
                return rs.getBoolean(c) ? "true" : "false";
            case Types.DATE:
                // Dates and timestamps come out with the offset written as +0100 and no fraction
                // of a second. A .NET DataSet writes a local DateTime with the offset as +01:00
                // and keeps any non-zero fraction of a second.
                return rs.getDate(c).toLocalDate().atStartOfDay(ZoneId.systemDefault()).format(DATE_TIME);
            case Types.TIMESTAMP:
                return rs.getTimestamp(c).toLocalDateTime().atZone(ZoneId.systemDefault()).format(DATE_TIME);
            case Types.TIMESTAMP_WITH_TIMEZONE:
                return rs.getObject(c, OffsetDateTime.class).format(DATE_TIME);
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.BLOB:
                return Base64.getEncoder().encodeToString(rs.getBytes(c));
            default:
                return rs.getString(c);
        }
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
