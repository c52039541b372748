/*
 * Loads the deadlines of the stored contract into a list and lets the driver set the licence and
 * revision expiry dates. callWebService starts request 100, and getResponse then chains request
 * 200, so the list and the revision date always load in that order under one progress dialog. A
 * date picked in a picker is written to strDate before update request 300 or 400 starts, because
 * callSoapMethod reads that field to build the request. Every reply comes back through
 * onTaskComplete to getResponse, which chooses its branch by the request code that callSoapMethod
 * copied onto the response.
 */
package com.app.sifa.scadenzari;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Deadlines of the stored contract, plus the licence and revision expiry dates, each of which the
 * driver can set with a date picker. Started from the Stato row and the Home tile ("MenuName") and
 * from a push notification ("passString" = "Patente" or "Revisione", which opens that picker).
 */
public class ScadenzariActivity extends AppCompatActivity implements KeyInterface,
        AsyncTaskCompleteListener<ClsResponse>, View.OnClickListener {
    /**
     * Response types: 0 asks for a SoapObject result and 2 for a SoapPrimitive.
     */
    public final int mGetResponseSoapObject = 0;
    public final int mGetResponseSoapPrimitive = 2;
    /**
     * 100 loads the deadlines, 200 the revision date; 300 and 400 send the new licence and
     * revision dates.
     */
    private Integer requestCodeScadenziari = 100;
    private Integer requestCodeDataRevisione = 200;
    private Integer requestCodeUpdatePatente = 300;
    private Integer requestCodeUpdateRevisione = 400;
    /**
     * Dialog ids for showDialog. Android's managed dialogs call onCreateDialog only on the first
     * showDialog for an id, so later opens reuse that same picker.
     */
    static final int DATE_DIALOG_PATENTE = 0;
    static final int DATE_DIALOG_REVISIONE = 1;

    private TextView mTxtHeader = null, mTxtDataPatente = null, mTxtDataRevisione = null;
    private ListView mListScadenze = null;
    /**
     * Gives callSoapMethod the action, method, namespace and endpoint of each SOAP call.
     */
    private Url mUrl = null;
    /**
     * The picked date as dd-MM-yyyy; sent through Utility.getGMTDate.
     */
    private String strDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_scadenzari);
        // mUrl must exist before initControls starts the first request.
        mUrl = new Url(this);
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(this, SCADENZE, ScadenzariActivity.class.getSimpleName());
    }

    private void initControls() {
        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtDataPatente = (TextView) findViewById(R.id.txtDataPatente);
        mTxtDataRevisione = (TextView) findViewById(R.id.txtDataRevisione);
        mListScadenze = (ListView) findViewById(R.id.listScadenze);

        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);
        findViewById(R.id.linearPatente).setOnClickListener(this);
        findViewById(R.id.linearRevisione).setOnClickListener(this);

        // Both extras are optional: with no bundle both stay null, the fixed title is shown and no
        // picker opens.
        String menuName = null;
        String passString = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            menuName = bundle.getString("MenuName");
            passString = bundle.getString(PASS_FROM_NOTIFICATION);
        }
        if (Utility.isNotEmpty(menuName)) {
            mTxtHeader.setText(menuName);
        } else {
            mTxtHeader.setText(R.string.scadenari);
        }

        callWebService();

        // A push notification names the date that is due: its picker opens at once.
        if (PATENTE.equalsIgnoreCase(passString)) {
            showDialog(DATE_DIALOG_PATENTE);
        } else if (RIVISIONE.equalsIgnoreCase(passString)) {
            showDialog(DATE_DIALOG_REVISIONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearInfo:
                onBackPressed();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.linearLogout:
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;
            case R.id.linearPatente:
                showDialog(DATE_DIALOG_PATENTE);
                break;
            case R.id.linearRevisione:
                showDialog(DATE_DIALOG_REVISIONE);
                break;
        }
    }

    /**
     * Loads the deadlines; the revision date is loaded after them (see getResponse).
     */
    private void callWebService() {
        // Dismissed in getResponse only after the revision reply, or earlier on a failure or an
        // exception.
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCodeScadenziari);
    }

    /**
     * Update replies are a bare SoapPrimitive, so these requests use response type 2.
     */
    private void callUpdateService(Integer requestCode) {
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        new BaseAsyncTask(this).execute(mGetResponseSoapPrimitive, requestCode);
    }

    @Override
    public void onTaskComplete(ClsResponse response) {
        // A null response gets the generic network message; a failed one shows the text that
        // callSoapMethod put in Result_String.
        if (response != null) {
            if (response.isSuccess()) {
                getResponse(response);
            } else {
                Utility.dismissCustomProgressDialog();
                Utility.alertDialog(this, response.getResult_String(), false, false);
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.alertDialog(this, getString(R.string.problem_in_network_connection), false, false);
        }
    }

    /**
     * Request codes other than 100 and 200 are taken as update replies, and any update code other
     * than 300 is handled as a revision update.
     */
    private void getResponse(ClsResponse response) {
        try {
            if (response.getRequestCode() == requestCodeScadenziari) {
                ArrayList<String> list = new ArrayList<>();
                // getRows gives null for a reply with no rows, and the list then shows the single
                // "no data" item.
                SoapObject rows = getRows(response.getResult_Soap());
                if (rows != null) {
                    for (int i = 0; i < rows.getPropertyCount(); i++) {
                        SoapObject row = (SoapObject) rows.getProperty(i);
                        String descrizione = getValue(row, DESCRIZIONE);
                        String data = getDate(row, DATA_SCADENZA);
                        // Each item reads "description: dd-MM-yyyy"; a row whose description
                        // equals PATENTE, ignoring case, also fills the licence field.
                        list.add(descrizione + ": " + data);
                        if (PATENTE.equalsIgnoreCase(descrizione)) {
                            mTxtDataPatente.setText(data);
                        }
                    }
                } else {
                    list.add(getString(R.string.nessun_dato));
                }
                // A new adapter replaces the list on each load, so a reload after an update leaves
                // no duplicate rows.
                mListScadenze.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_child_carburante, R.id.txtChild, list));
                // The progress dialog stays up for the revision date.
                new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCodeDataRevisione);
            } else if (response.getRequestCode() == requestCodeDataRevisione) {
                Utility.dismissCustomProgressDialog();
                SoapObject rows = getRows(response.getResult_Soap());
                if (rows != null) {
                    // Only the first row of the revision reply is read.
                    SoapObject row = (SoapObject) rows.getProperty(0);
                    mTxtDataRevisione.setText(getDate(row, GET_DATA_SCADENZA_REVISIONE));
                }
            } else {
                Utility.dismissCustomProgressDialog();
                SoapPrimitive soapPrimitive = response.getResult_Primitive();
                // Trimmed and case-insensitive, so " True " counts as success; any other text,
                // "false" included, is a failure.
                boolean success = soapPrimitive.toString().trim().equalsIgnoreCase("true");
                if (response.getRequestCode() == requestCodeUpdatePatente) {
                    if (success) {
                        // Only the licence date is also stored in the preferences, in the same GMT
                        // form that was sent.
                        PreferenceData.setDataScadenza(this, Utility.getGMTDate(strDate));
                        mTxtDataPatente.setText(strDate);
                        Utility.alertDialog(this, getString(R.string.data_scadenza_patente_inserita_correttamente_), false, false);
                    } else {
                        Utility.alertDialog(this, getString(R.string.la_data_scadenza_patente_non_stata_aggiornata_), false, false);
                    }
                } else {
                    if (success) {
                        mTxtDataRevisione.setText(strDate);
                        Utility.alertDialog(this, "Data scadenza revisione inserita correttamente.", false, false);
                    } else {
                        Utility.alertDialog(this, "La data scadenza revisione non è stata aggiornata.", false, false);
                    }
                }
                // The deadline list shows the new date too.
                if (success) {
                    // Reloads the deadlines and then the revision date, which shows the progress
                    // dialog again.
                    callWebService();
                }
            }
        } catch (Exception e) {
            // A malformed reply ends here, such as a row that is not a SoapObject or a null
            // primitive. The dialog is closed and no message is shown.
            Utility.dismissCustomProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * The NewDataSet rows of a DataSet reply, or null when it has none.
     */
    private SoapObject getRows(SoapObject result) {
        // A DataSet reply nests its rows as diffgram, then NewDataSet; an empty NewDataSet also
        // gives null.
        if (result != null && result.hasProperty("diffgram")) {
            SoapObject diffGram = (SoapObject) result.getProperty("diffgram");
            if (diffGram.hasProperty("NewDataSet")) {
                SoapObject table = (SoapObject) diffGram.getProperty("NewDataSet");
                if (table.getPropertyCount() > 0) {
                    return table;
                }
            }
        }
        return null;
    }

    private String getValue(SoapObject row, String name) {
        // A missing or null property, or one whose text is anyType{} (ksoap2's text for an empty
        // element), gives "".
        if (row.hasProperty(name) && row.getProperty(name) != null
                && !row.getProperty(name).toString().trim().equalsIgnoreCase("anyType{}")) {
            return row.getProperty(name).toString();
        }
        return "";
    }

    /**
     * A .NET date column shown as dd-MM-yyyy; an empty column gives "".
     */
    private String getDate(SoapObject row, String name) {
        return Utility.changeDateFormate(getValue(row, name), "yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy");
    }

    @Override
    public ClsResponse doBackGround(Integer responseType, int requestCode) {
        return callSoapMethod(responseType, requestCode);
    }

    private ClsResponse callSoapMethod(int responseType, int requestCode) {
        // The code is carried on the response so that getResponse can tell the replies apart.
        ClsResponse clsResponse = new ClsResponse();
        clsResponse.setRequestCode(requestCode);
        SoapClient request = null;
        try {
            // Every request sends the contract code from the preferences. The two update requests
            // also send strDate after Utility.getGMTDate has converted it.
            if (requestCode == requestCodeScadenziari) {
                request = new SoapClient(mUrl.getScadenziariByCodiceContrattoAction(),
                        mUrl.getScadenziariByCodiceContrattoMethod(), mUrl.getNameSpace(),
                        mUrl.getMainURL(this), true);
                request.addParameter(CODICE_CONTRATTO_SHORT, PreferenceData.getCodiceContratto(this));
            } else if (requestCode == requestCodeDataRevisione) {
                request = new SoapClient(mUrl.getDataScadenzaRevisioneByCodiceContrattoAction(),
                        mUrl.getDataScadenzaRevisioneByCodiceContrattoMethod(), mUrl.getNameSpace(),
                        mUrl.getMainURL(this), true);
                request.addParameter(CODICE_CONTRATTO_SHORT, PreferenceData.getCodiceContratto(this));
            } else if (requestCode == requestCodeUpdatePatente) {
                request = new SoapClient(mUrl.getUpdatePatenteAction(), mUrl.getUpdatePatenteMethod(),
                        mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                request.addParameter(CODICE_CONTRATTO_SHORT, PreferenceData.getCodiceContratto(this));
                request.addParameter(DATA_SCADENZA_SHORT, Utility.getGMTDate(strDate));
            } else if (requestCode == requestCodeUpdateRevisione) {
                request = new SoapClient(mUrl.getUpdateDataScadenzaRevisioneByCodiceContrattoAction(),
                        mUrl.getUpdateDataScadenzaRevisioneByCodiceContrattoMethod(), mUrl.getNameSpace(),
                        mUrl.getMainURL(this), true);
                request.addParameter(CODICE_CONTRATTO_SHORT, PreferenceData.getCodiceContratto(this));
                request.addParameter(DATA_SCADENZA_REVISIONE, Utility.getGMTDate(strDate));
            }

            // setSuccess(true) is reached only if the call threw nothing; any exception leaves the
            // response failed, with a message.
            if (responseType == mGetResponseSoapObject) {
                SoapObject result = request.executeCallResponse_getSoapObject();
                clsResponse.setSuccess(true);
                clsResponse.setResult_Soap(result);
                clsResponse.setResponseType(mGetResponseSoapObject);
            } else {
                SoapPrimitive result = request.executeCallResponse_getSoapPrimitive();
                clsResponse.setSuccess(true);
                clsResponse.setResult_Primitive(result);
                clsResponse.setResponseType(mGetResponseSoapPrimitive);
            }
        } catch (SocketTimeoutException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (IOException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        return clsResponse;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Each picker first opens at today's date.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = null;
        switch (id) {
            case DATE_DIALOG_PATENTE:
                dialog = new DatePickerDialog(this, R.style.DatePickerTheme, mPatenteDateSetListener,
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dialog.setMessage(getString(R.string.inserire_data_scandenza_patente));
                break;
            case DATE_DIALOG_REVISIONE:
                dialog = new DatePickerDialog(this, R.style.DatePickerTheme, mRevisioneDateSetListener,
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dialog.setMessage("Inserire la data di scadenza della revisione");
                break;
        }
        // An unknown id gives null.
        return dialog;
    }

    /**
     * strDate is set before the update request starts, because callSoapMethod reads it while it
     * builds the request.
     */
    private DatePickerDialog.OnDateSetListener mPatenteDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            setStrDate(year, monthOfYear, dayOfMonth);
            callUpdateService(requestCodeUpdatePatente);
        }
    };

    private DatePickerDialog.OnDateSetListener mRevisioneDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            setStrDate(year, monthOfYear, dayOfMonth);
            callUpdateService(requestCodeUpdateRevisione);
        }
    };

    /**
     * The picker's month is zero-based; day and month are padded to two digits (dd-MM-yyyy).
     */
    private void setStrDate(int year, int monthOfYear, int dayOfMonth) {
        // Example: year Y, month index 0 and day 5 give month 1, then "01" and "05", so strDate is
        // "05-01-Y".
        int month = monthOfYear + 1;
        String strMonth = month <= 9 ? "0" + month : String.valueOf(month);
        String strDay = dayOfMonth <= 9 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
        strDate = strDay + "-" + strMonth + "-" + year;
    }
}
