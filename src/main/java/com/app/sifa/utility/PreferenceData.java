/*
 * Keeps the app's session and screen state in the default SharedPreferences store as single
 * key-value entries. Each value has a static setter and a static getter that both go through
 * getSharedPreferences, so every method in the class reads and writes one shared store for the
 * whole application. Each setter opens its own editor, puts one value and calls commit(), which
 * writes to disk before returning. Each getter returns a fixed default when its key is absent, so
 * callers can read at any time without first checking whether the value was ever set.
 */
package com.app.sifa.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Has only static members, so callers never create an instance; the Context argument is used only
 * to reach the default preferences file.
 */
public class PreferenceData {

	/**
	 * Each constant is a storage key, so renaming its string value orphans whatever was already
	 * saved under the old key on installed devices. A key must also keep one value type, because
	 * SharedPreferences throws ClassCastException when a getter asks for a different type than the
	 * one stored.
	 */
	static final String PREF_REMEMBER_ME = "remember_me";
	static final String PREF_LOGIN_SUCCESS = "login_success";
	static final String PREF_CURRENT_LATITUDE = "current_latitude";
	static final String PREF_CURRENT_LONGITUDE = "current_longitude";
	static final String PREF_FORNITORI = "fornitori";
	static final String PREF_INDIRIZZO = "indirizzo";
	static final String PREF_DATE = "date";
	static final String PREF_DATA_SCADENZA = "data_scadenza";
	static final String PREF_DATA_SCADENZA_CONTRATTO = "data_scadenza_contratto";
	static final String PREF_TIMEORA = "timeOra";
	static final String PREF_DATEORA = "dateOra";
	static final String PREF_ID_SINISTRO = "idSinistro";
	static final String PREF_TARGA = "targa";
	static final String PREF_CODICE_CONTRATTO = "codiceContratto";
	static final String PREF_RESPONSE_TARGA = "response_targa";
	static final String PREF_ID = "id";
	static final String PREF_USERNAME = "username";
	static final String PREF_PASSWORD = "password";
	static final String PREF_NOME = "nome";
	static final String PREF_COGNOME = "cognome";
	static final String PREF_REGISTER_ID = "regId"; 
	static final String PREF_ID_FORNITO_RENT = "idFornitoRenlt";
	static final String PREF_ID_CLIENTE = "idCliente";
	
	/**
	 * Holds the same string as PREF_TARGA, so any value written under one name can be read under
	 * the other. Both names refer to a single stored entry.
	 */
	static final String PREF_ID_TARGA = "targa";
	 /**
	  * Keys are case-sensitive, so "IdContratto" here and "idcontratto" in PREF_IDCONTRATTO name
	  * two separate entries that can hold different values.
	  */
	 static final String PREF_ID_CONTRATTO ="IdContratto";
	
	static final String PREF_ID_GRUPPOCLIENTE = "idgruppocliente";
	/**
	 * Differs from PREF_ID_GRUPPOCLIENTE only in letter case, so setIdgruppoCliente and
	 * setIdIDGruppoCliente store into two separate entries and neither getter sees the other's
	 * value.
	 */
	static final String PREF_ID_GruppoCliente ="idGruppoCliente";
	static final String PREF_IDCONTRATTO = "idcontratto";
	static final String PREF_NOMINATIVOUTILIZZATORE = "nominativoutilizzatore";
	static final String PREF_EMAILUTILIZZATORE = "emailutilizzatore";
	static final String PREF_CELLULAREUTILIZZATORE = "cellulareutilizzatore";
	
	/**
	 * This flag and PREF_IS_PARZIALE_RADIO are the only boolean keys whose getters default to true
	 * rather than false.
	 */
	static final String PREF_IS_SENZA_RADIO = "pref_is_senza_radio";
	static final String PREF_IS_PARZIALE_RADIO = "pref_is_parziale_radio";
	
	/**
	 * These two keys are separate from PREF_DATEORA and PREF_TIMEORA, so writing a temporary value
	 * leaves the main date and time entries untouched.
	 */
	static final String PREF_TEMP_DATEORA = "dateTempOra";
	static final String PREF_TEMP_TIMEORA = "timeTempOra";
	
	static final String PREF_IS_PHOTO_UPLOAD = "is_photo_upload";

	static final String PREF_CLIENT_NAME = "client_name";
	static final String PREF_CLIENT_LOGO = "client_logo";
	
	static final String PREF_IS_LOGIN_WITH_TARGA = "is_login_with_targa";

	static final String PREF_VEICOLO_POPUP = "veicolo_popup";
	
	static final String PREF_FILEBASE_64 = "fileBase64";
	
	/**
	 * Every accessor calls this helper, so switching to a named preferences file here would move
	 * all values at once. Entries saved under the default file would then no longer be found.
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Follows the same pattern as every setter: fetch a new Editor, put one key and commit it.
	 * commit() blocks the calling thread until the disk write finishes. Its boolean result is
	 * ignored here, so a failed write goes unreported to the caller.
	 */
	public static void setRememberMe(Context ctx, boolean rememberMe) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(PREF_REMEMBER_ME, rememberMe);
		editor.commit();
	}
	/**
	 * Returns false until setRememberMe has been called at least once.
	 */
	public static boolean getRememberMe(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(PREF_REMEMBER_ME, false);
	}

	public static void setTarga(Context ctx, String targa) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_TARGA, targa);
		editor.commit();
	}
	public static String getTarga(Context ctx) {
		// Passing null to a String setter removes the key in SharedPreferences. A later call to
		// this getter, or to any String getter, then returns the empty string again.
		return getSharedPreferences(ctx).getString(PREF_TARGA, "");
	}
	
	/**
	 * Lives under its own key, separate from the plate value stored by setTarga. Clearing one
	 * leaves the other as it was.
	 */
	public static void setPrefIsLoginWithTarga(Context ctx, boolean isLoginWithTarga) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(PREF_IS_LOGIN_WITH_TARGA, isLoginWithTarga);
		editor.commit();
	}
	
	public static boolean getPrefIsLoginWithTarga(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(PREF_IS_LOGIN_WITH_TARGA, false);
	}

	public static void setNome(Context ctx, String nome) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_NOME, nome);
		editor.commit();
	}
	public static String getNome(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_NOME, "");
	}
	
	public static void setCognome(Context ctx, String cognome) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_COGNOME, cognome);
		editor.commit();
	}
	public static String getCognome(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_COGNOME, "");
	}
	
	public static void setUsername(Context ctx, String username) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_USERNAME, username);
		editor.commit();
	}
	public static String getUsername(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_USERNAME, "");
	}
	
	/**
	 * Stored as a plain string, exactly like the other text fields, with no transformation applied
	 * before it is saved.
	 */
	public static void setPassword(Context ctx, String password) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_PASSWORD, password);
		editor.commit();
	}
	public static String getPassword(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_PASSWORD, "");
	}
	
	public static void setCodiceContratto(Context ctx, String codiceContratto) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_CODICE_CONTRATTO, codiceContratto);
		editor.commit();
	}
	public static String getCodiceContratto(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_CODICE_CONTRATTO, "");
	}
	
	/**
	 * Holds whatever string the caller passes in; the class does not parse it or check its content
	 * in any way.
	 */
	public static void setResponseTarga(Context ctx, String res) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_RESPONSE_TARGA, res);
		editor.commit();
	}
	public static String getResponseTarga(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_RESPONSE_TARGA, "");
	}
	
	public static void setId(Context ctx, int id) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt(PREF_ID, id);
		editor.commit();
	}
	/**
	 * Returns 0 both when no id was ever stored and when 0 was stored explicitly. The two cases
	 * cannot be told apart from the result alone.
	 */
	public static int getId(Context ctx) {
		return getSharedPreferences(ctx).getInt(PREF_ID, 0);
	}
	
	public static void setLoginSuccess(Context ctx, boolean loginSuccess) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(PREF_LOGIN_SUCCESS, loginSuccess);
		editor.commit();
	}
	public static boolean getLoginSuccess(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(PREF_LOGIN_SUCCESS, false);
	}
	
	/**
	 * Stored as a float, which keeps roughly seven significant digits. For example, 45.1234567 is
	 * stored as about 45.12346, so finer detail in the caller's value is lost.
	 */
	public static void setCurrentLatitude(Context ctx, float lat) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putFloat(PREF_CURRENT_LATITUDE, lat);
		editor.commit();
	}
	/**
	 * Defaults to 0 when absent, the same as a real latitude on the equator. A stored 0 therefore
	 * cannot be told apart from a missing value.
	 */
	public static float getCurrentLatitude(Context ctx) {
		return getSharedPreferences(ctx).getFloat(PREF_CURRENT_LATITUDE, 0);
	}
	
	public static void setCurrentLongitude(Context ctx, float lon) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putFloat(PREF_CURRENT_LONGITUDE, lon);
		editor.commit();
	}
	public static float getCurrentLongitude(Context ctx) {
		// Same default and float precision as getCurrentLatitude. An unset position reads back as
		// the point 0,0.
		return getSharedPreferences(ctx).getFloat(PREF_CURRENT_LONGITUDE, 0);
	}
	
	public static void setFornitori(Context ctx, String fornitori) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_FORNITORI, fornitori);
		editor.commit();
	}
	public static String getFornitori(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_FORNITORI, "");
	}
	
	public static void setIndirizzo(Context ctx, String indirizzo) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_INDIRIZZO, indirizzo);
		editor.commit();
	}
	public static String getIndirizzo(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_INDIRIZZO, "");
	}
	
	public static void setDate(Context ctx, String date) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_DATE, date);
		editor.commit();
	}
	public static String getDate(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_DATE, "");
	}
	
	public static void setDataScadenza(Context ctx, String date) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_DATA_SCADENZA, date);
		editor.commit();
	}
	public static String getDataScadenza(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_DATA_SCADENZA, "");
	}
	
	public static void setDataScadenzaContratto(Context ctx, String date) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_DATA_SCADENZA_CONTRATTO, date);
		editor.commit();
	}
	public static String getDataScadenzaContratto(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_DATA_SCADENZA_CONTRATTO, "");
	}
	
	/**
	 * setDateOra and setTimeOra store separate strings. A caller that needs both values must call
	 * both setters, and each call makes its own disk write.
	 */
	public static void setDateOra(Context ctx, String ora) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_DATEORA, ora);
		editor.commit();
	}
	public static String getDateOra(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_DATEORA, "");
	}
	
	public static void setTimeOra(Context ctx, String ora) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_TIMEORA, ora);
		editor.commit();
	}
	public static String getTimeOra(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_TIMEORA, "");
	}
	
	/**
	 * Stored with putInt, while the other identifier setters such as setIdCliente store strings.
	 * The matching getter must use getInt.
	 */
	public static void setIdSinistro(Context ctx, int idSinistro) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt(PREF_ID_SINISTRO, idSinistro);
		editor.commit();
	}
	/**
	 * Returns 0 when no value has been stored under this key.
	 */
	public static int getIdSinistro(Context ctx) {
		return getSharedPreferences(ctx).getInt(PREF_ID_SINISTRO, 0);
	}
	
	public static void setRegisterId(Context ctx, String registerId) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_REGISTER_ID, registerId);
		editor.commit();
	}
	public static String getRegisterId(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_REGISTER_ID, "");
	}
	
	/**
	 * The stored key string spells "Renlt", which differs from the method name. Any other code
	 * reading this entry directly must use the constant, not a spelling built from the method
	 * name.
	 */
	public static void setIdFornitoRent(Context ctx, String idFornitoRenlt) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_ID_FORNITO_RENT, idFornitoRenlt);
		editor.commit();
	}
	public static String getIdFornitoRent(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_ID_FORNITO_RENT, "");
	}
	
	public static void setIdCliente(Context ctx, String idCliente) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_ID_CLIENTE, idCliente);
		editor.commit();
	}
	public static String getIdCliente(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_ID_CLIENTE, "");
	}

	/**
	 * The parameter is named idCliente, but the value is stored under the group key
	 * PREF_ID_GRUPPOCLIENTE, not under PREF_ID_CLIENTE.
	 */
	public static void setIdgruppoCliente(Context ctx, String idCliente) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_ID_GRUPPOCLIENTE, idCliente);
		editor.commit();
	}
	public static String getIdgruppoCliente(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_ID_GRUPPOCLIENTE, "");
	}
	
	/**
	 * Writes the lower-case "idcontratto" entry. setIdContratto writes the separate "IdContratto"
	 * entry.
	 */
	public static void setIDCONTRATTO(Context ctx,String contrtto) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_IDCONTRATTO, contrtto);
		editor.commit();
	}
	public static String getIDCONTRATTO(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_IDCONTRATTO, "");
	}
	
	public static void setNOMINATIVOUTILIZZATORE(Context ctx,String nominativoutilizzatore) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_NOMINATIVOUTILIZZATORE, nominativoutilizzatore);
		editor.commit();
	}
	public static String getNOMINATIVOUTILIZZATORE(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_NOMINATIVOUTILIZZATORE, "");
	}
	
	public static void setEMAILUTILIZZATORE(Context ctx,String emailutilizzatore) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_EMAILUTILIZZATORE, emailutilizzatore);
		editor.commit();
	}
	public static String getEMAILUTILIZZATORE(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_EMAILUTILIZZATORE, "");
	}
	
	public static void setCELLULAREUTILIZZATORE(Context ctx,String cellulareutilizzatore) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_CELLULAREUTILIZZATORE, cellulareutilizzatore);
		editor.commit();
	}
	public static String getCELLULAREUTILIZZATORE(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_CELLULAREUTILIZZATORE, "");
	}
	
	
	/**
	 * The value has its own key, so setting this flag does not change the parziale flag. Any
	 * mutual exclusion between the two must be kept by the caller.
	 */
	public static void setIsSenzaSelected(Context ctx, boolean isSenzaSelected) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(PREF_IS_SENZA_RADIO, isSenzaSelected);
		editor.commit();
	}
	public static boolean getIsSenzaSelected(Context ctx) {
		// Reads true when the key was never written, so a fresh install reports this option as
		// selected.
		return getSharedPreferences(ctx).getBoolean(PREF_IS_SENZA_RADIO, true);
	}
	
	public static void setTempDateOra(Context ctx, String dateOra) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_TEMP_DATEORA, dateOra);
		editor.commit();
	}
	public static String getTempDateOra(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_TEMP_DATEORA, "");
	}
	
	public static void setTempTimeOra(Context ctx, String timeOra) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_TEMP_TIMEORA, timeOra);
		editor.commit();
	}
	public static String getTempTimeOra(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_TEMP_TIMEORA, "");
	}

	/**
	 * Defaults to false, so the flag only reads true after setPhotoUpload(ctx, true) has
	 * committed.
	 */
	public static boolean getPhotoUpload(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(PREF_IS_PHOTO_UPLOAD, false);
	}
	
	public static void setPhotoUpload(Context ctx, boolean isSenzaSelected) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(PREF_IS_PHOTO_UPLOAD, isSenzaSelected);
		editor.commit();
	}
	
	public static void setIsParzialeSelected(Context ctx, boolean isParzialeSelected) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(PREF_IS_PARZIALE_RADIO, isParzialeSelected);
		editor.commit();
	}
	public static boolean getIsParzialeSelected(Context ctx) {
		// Also defaults to true. On a fresh install this getter and getIsSenzaSelected both return
		// true at the same time.
		return getSharedPreferences(ctx).getBoolean(PREF_IS_PARZIALE_RADIO, true);
	}
	
	/**
	 * Shares the parameter name nome with setNome but writes PREF_CLIENT_NAME, a separate entry.
	 */
	public static void setClientName(Context ctx, String nome) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_CLIENT_NAME, nome);
		editor.commit();
	}
	public static String getClientName(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_CLIENT_NAME, "");
	}
	
	public static void setClientLogo(Context ctx, String logo) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_CLIENT_LOGO, logo);
		editor.commit();
	}
	public static String getClientLogo(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_CLIENT_LOGO, "");
	}
	
	/**
	 * Reads the "IdContratto" entry written by setIdContratto, not the entry returned by
	 * getIDCONTRATTO.
	 */
	public static String getIdContratto(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_ID_CONTRATTO, "");
	}
	
	public static void setIdContratto(Context ctx, String id_contratto) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_ID_CONTRATTO, id_contratto);
		editor.commit();
	}

	/**
	 * The parameter is named id_contratto, but the value is stored under PREF_ID_GruppoCliente,
	 * the mixed-case group key.
	 */
	public static void setIdIDGruppoCliente(Context ctx, String id_contratto) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_ID_GruppoCliente, id_contratto);
		editor.commit();
	}
	public static String getIdIDGruppoCliente(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_ID_GruppoCliente, "");
	}
	
	/**
	 * Defaults to false until setVeicoloPopup stores a value.
	 */
	public static boolean getVeicoloPopup(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(PREF_VEICOLO_POPUP, false);
	}
	
	public static void setVeicoloPopup(Context ctx, boolean isSenzaSelected) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(PREF_VEICOLO_POPUP, isSenzaSelected);
		editor.commit();
	}
	
	/**
	 * Returns the whole stored string in one call. Large encoded content held here is loaded into
	 * memory together with the rest of the preferences file.
	 */
	public static String getFileBase64(Context ctx) {
		return getSharedPreferences(ctx).getString(PREF_FILEBASE_64, "");
	}
	
	/**
	 * Commits the full string synchronously, so the time spent blocking the calling thread grows
	 * with the length of base64Str.
	 */
	public static void setFileBase64(Context ctx, String base64Str) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putString(PREF_FILEBASE_64, base64Str);
		editor.commit();
	}
}
