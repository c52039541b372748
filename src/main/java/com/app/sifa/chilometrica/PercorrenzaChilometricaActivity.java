/*
 * Shows a vehicle contract's mileage figures and its history of kilometre readings, and lets the
 * user submit a new reading. onCreate binds the views and starts two SOAP requests: the contract
 * details and the reading history. Each request code goes through BaseAsyncTask to doBackGround,
 * where callSoapMethod builds the matching SoapClient and wraps the outcome in a ClsResponse.
 * onTaskComplete passes successful replies to getResponse, which parses the diffgram/NewDataSet
 * rows into either the header fields (setData) or the history table (setDataList). A reading is
 * sent from editKm, and a "true" reply reloads the history.
 */
package com.app.sifa.chilometrica;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.sifa.R;
import com.app.sifa.data.ChilometriByCodiceContrattoData;
import com.app.sifa.data.ChilometricaData;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Acts as both the background worker and the completion listener for BaseAsyncTask, so the request
 * code must match in callSoapMethod and getResponse.
 */
public class PercorrenzaChilometricaActivity extends AppCompatActivity implements KeyInterface, AsyncTaskCompleteListener<ClsResponse> {

    /**
     * These fields are filled by PercorrenzaChilometricaActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, and set back to null by its unbind.
     */
    @BindView(R.id.txtHeader)
    protected TextView txtHeader;

    @BindView(R.id.txtTarga)
    protected TextView txtTarga;
    @BindView(R.id.txtCliente)
    protected TextView txtCliente;
    @BindView(R.id.txtKM)
    protected TextView txtKM;
    @BindView(R.id.txtDurata)
    protected TextView txtDurata;
    @BindView(R.id.txtKmUltimaRilevazione)
    protected TextView txtKmUltimaRilevazione;
    @BindView(R.id.txtDataInizioContratto)
    protected TextView txtDataInizioContratto;
    @BindView(R.id.txtDataUltimaRilevazione)
    protected TextView txtDataUltimaRilevazione;
    @BindView(R.id.txtProiezione)
    protected TextView txtProiezione;
    @BindView(R.id.txtEccedenza)
    protected TextView txtEccedenza;
    @BindView(R.id.editKm)
    protected EditText editKm;
    @BindView(R.id.btnInvia)
    protected Button btnInvia;
    @BindView(R.id.maintable)
    protected LinearLayout mainTableLayout;

    /**
     * Selects how callSoapMethod reads the reply: 0 stores a SoapObject in result_Soap and 2
     * stores a SoapPrimitive in result_Primitive. Any value other than mGetResponseSoapObject is
     * treated as the primitive case.
     */
    public final int mGetResponseSoapObject = 0;
    public final int mGetResponseSoapPrimitive = 2;

    /**
     * These hold the diffgram and NewDataSet nodes of the most recent table reply; each parsed
     * response overwrites them.
     */
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;
    /**
     * Created in onCreate; it supplies the action, method, namespace and endpoint for every
     * SoapClient, so no request may start before onCreate.
     */
    private Url mUrl = null;

    /**
     * These tags identify each call: callSoapMethod picks the SOAP method by them and getResponse
     * picks the parser. Codes 100 and 200 return tables, and code 300 returns a primitive.
     */
    private Integer requestCodeGetContratto = 100;
    private Integer requestCodeChilometriByCodiceContratto = 200;
    private Integer insertRequestCode = 300;

    /**
     * Holds the reading-history rows. It is cleared and refilled on each history reply, then
     * sorted in place by setDataList.
     */
    private ArrayList<ChilometriByCodiceContrattoData> mCodiceContrattoDatas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setTransparentStatusColor(this, true,android.R.color.transparent);
        setContentView(R.layout.layout_chilometrica);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view and initControls uses them right after.
        ButterKnife.bind(this);
        mUrl = new Url(this);
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen view on every resume, not only on first creation.
        Utility.trackFirebaseScreenAnalytics(this,"Percorrenza chilometri",PercorrenzaChilometricaActivity.class.getSimpleName());
    }

    private void initControls() {
        txtHeader.setText(R.string.percorrenza_km);
        editKm.setTextColor(getResources().getColor(R.color.dark_green_033841));

        // A ParseException here is only logged; the two service calls below run either way.
        try {
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            Date inputDate = myFormat.parse(PreferenceData.getDataScadenzaContratto(this));
            Date currentDate = myFormat.parse(Utility.getCurrentDate());

            currentDate.compareTo(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both requests start together and may complete in either order. Only callContrattoService
        // opens the progress dialog. The history path closes it in setDataList, while setData
        // leaves it open.
        callContrattoService();
        callWebService();
    }

    private void callContrattoService() {
        Utility.showCustomProgressDialog(PercorrenzaChilometricaActivity.this,getString(R.string.loading));
        int responseType = mGetResponseSoapObject;
        new BaseAsyncTask(PercorrenzaChilometricaActivity.this).execute(responseType, requestCodeGetContratto);
    }

    @OnClick({R.id.linearInfo, R.id.linearLogout, R.id.btnInvia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearInfo:
                onBackPressed();
                overridePendingTransition(R.anim.slide_to_right, R.anim.slide_from_left);
                break;
            case R.id.linearLogout:
                Utility.alertDialog(PercorrenzaChilometricaActivity.this,getString(R.string.string_alert_logout),true,false);
                break;
            case R.id.btnInvia:
                // Input made only of whitespace counts as empty, so it shows the prompt instead of
                // calling the service.
                if (editKm.getText().toString().trim().length() > 0) {
                    callInsertChilometriService();
                } else {
                    Utility.alertDialog(this, getString(R.string.please_enter_km_attuali), false, false);
                }
                break;
        }
    }

    private void callInsertChilometriService() {
        Utility.showCustomProgressDialog(PercorrenzaChilometricaActivity.this,getString(R.string.loading));
        // The insert reply is a SoapPrimitive, which getResponse compares with the text "true".
        int responseType = mGetResponseSoapPrimitive;
        new BaseAsyncTask(PercorrenzaChilometricaActivity.this).execute(responseType, insertRequestCode);
    }

    @Override
    public void onTaskComplete(ClsResponse result) {
        // A null result shows the network-problem alert, and a failed one shows the message that
        // callSoapMethod stored in result_String. A result whose request code matches none of the
        // three is ignored.
        if (result != null) {
            if (result.getRequestCode() == requestCodeGetContratto | result.getRequestCode() == requestCodeChilometriByCodiceContratto | result.getRequestCode() == insertRequestCode) {
                if (result.isSuccess()) {
                    // A successful reply with any other response type is dropped without closing
                    // the dialog.
                    if (result.getResponseType() == mGetResponseSoapObject || result.getResponseType() == mGetResponseSoapPrimitive) {
                        getResponse(result);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.alertDialog(this, result.getResult_String(), false, false);
                }
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.alertDialog(this, getString(R.string.problem_in_network_connection), false, false);
        }
    }

    private void getResponse(ClsResponse result) {
        // Any exception while reading the response closes the progress dialog and shows the
        // nessun_dato message. This includes a malformed number in Integer.parseInt or an empty
        // NewDataSet at getProperty(0).
        try {
            // Table replies are nested as result_Soap, then diffgram, then NewDataSet, and the
            // children of NewDataSet are the rows. If either wrapper is missing, the nessun_dato
            // alert is shown.
            if (result.getRequestCode() == requestCodeGetContratto | result.getRequestCode() == requestCodeChilometriByCodiceContratto) {
                SoapObject mMainResult_SoapObjectNode = result.getResult_Soap();
                if (mMainResult_SoapObjectNode.hasProperty("diffgram")) {
                    mDiffGramSoapObjectNode = (SoapObject) mMainResult_SoapObjectNode.getProperty("diffgram");
                    if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                        mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                        if (result.getRequestCode() == requestCodeGetContratto) {
                            // Only the first contract row is shown
                            SoapObject mObject = (SoapObject) mTableSoapObjectNode.getProperty(0);
                            // Fields absent from the row keep ChilometricaData's defaults. Numeric
                            // fields must parse as whole numbers: for example, a KM value of
                            // "12000.5" makes Integer.parseInt throw, and control lands in the
                            // catch below.
                            ChilometricaData chilometricaData = new ChilometricaData();
                            if (mObject.hasProperty("TARGA")) {
                                chilometricaData.setTarga(mObject.getProperty("TARGA").toString());
                            }
                            if (mObject.hasProperty("DESCRIZIONECLIENTE")) {
                                chilometricaData.setDescrizioneCliente(mObject.getProperty("DESCRIZIONECLIENTE").toString());
                            }
                            if (mObject.hasProperty("KM")) {
                                chilometricaData.setKm(Integer.parseInt(mObject.getProperty("KM").toString()));
                            }
                            if (mObject.hasProperty("DURATA")) {
                                chilometricaData.setDurata(Integer.parseInt(mObject.getProperty("DURATA").toString()));
                            }
                            if (mObject.hasProperty("KM_ULTIMA_RILEVAZIONE")) {
                                chilometricaData.setKmUltimaRilevazione(Integer.parseInt(mObject.getProperty("KM_ULTIMA_RILEVAZIONE").toString()));
                            }
                            if (mObject.hasProperty("DATA_INIZIO_CONTRATTO")) {
                                chilometricaData.setDataInizioContratto(mObject.getProperty("DATA_INIZIO_CONTRATTO").toString());
                            }
                            if (mObject.hasProperty("DATA_ULTIMA_RILEVAZIONE")) {
                                chilometricaData.setDataUltimaRilevazione(mObject.getProperty("DATA_ULTIMA_RILEVAZIONE").toString());
                            }
                            if (mObject.hasProperty("PROIEZIONE_KM")) {
                                chilometricaData.setProiezioneKm(Integer.parseInt(mObject.getProperty("PROIEZIONE_KM").toString()));
                            }
                            if (mObject.hasProperty("ECCEDENZA_KM")) {
                                // ECCEDENZA_KM is kept as text; setData decides whether to show
                                // it.
                                chilometricaData.setEccedenzaKm(mObject.getProperty("ECCEDENZA_KM").toString());
                            }
                            setData(chilometricaData);
                        } else if (result.getRequestCode() == requestCodeChilometriByCodiceContratto) {
                            // Clearing first means a reload after an insert replaces the entries
                            // instead of appending duplicates.
                            mCodiceContrattoDatas.clear();
                            // Each child of NewDataSet becomes one entry. A row without
                            // DATAINSERIMENTO keeps a null date, and the sort in setDataList
                            // treats that as equal to any other date.
                            for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                                SoapObject mObject = (SoapObject) mTableSoapObjectNode.getProperty(i);
                                ChilometriByCodiceContrattoData chilometriByCodiceContrattoData = new ChilometriByCodiceContrattoData();
                                if (mObject.hasProperty("KM")) {
                                    chilometriByCodiceContrattoData.setKm(Integer.parseInt(mObject.getProperty("KM").toString()));
                                }
                                if (mObject.hasProperty("DATAINSERIMENTO")) {
                                    chilometriByCodiceContrattoData.setDataInserimento(mObject.getProperty("DATAINSERIMENTO").toString());
                                }
                                mCodiceContrattoDatas.add(chilometriByCodiceContrattoData);
                            }

                            setDataList();
                        }
                    } else {
                        Utility.dismissCustomProgressDialog();
                        Utility.alertDialog(PercorrenzaChilometricaActivity.this, getString(R.string.nessun_dato), false, false);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.alertDialog(PercorrenzaChilometricaActivity.this, getString(R.string.nessun_dato), false, false);
                }
            } else if (result.getRequestCode() == insertRequestCode) {
                SoapPrimitive mMainResult_PrimitiveNode = result.getResult_Primitive();
                Utility.dismissCustomProgressDialog();
                // Only the trimmed text "true", in any letter case, counts as success. Any other
                // reply, such as "false", shows the failure alert. On success the history is
                // reloaded, and setDataList then also clears editKm.
                if (mMainResult_PrimitiveNode.toString().trim().equalsIgnoreCase("true")) {
                    Utility.alertDialog(this, getString(R.string.chilometri_inseriti_correttamente), false, false);
                    callWebService();
                } else {
                    Utility.alertDialog(this, getString(R.string.chilometri_non_inseriti_correttamente), false, false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Utility.dismissCustomProgressDialog();
            Utility.alertDialog(PercorrenzaChilometricaActivity.this, getString(R.string.nessun_dato), false, false);
        }
    }

    private void setDataList() {
        // Empties the table first, so each call rebuilds every row from mCodiceContrattoDatas.
        mainTableLayout.removeAllViews();
        try {
            // This pattern matches the service's date fields and is also passed to
            // Utility.changeDateFormate below.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            // Newest entries first
            Collections.sort(mCodiceContrattoDatas, new Comparator<ChilometriByCodiceContrattoData>() {
                // Returns date2 compared with date1, which reverses the natural order. If o1 is
                // later than o2, the result is negative and o1 sorts ahead. A null or unparseable
                // date on either side returns 0.
                public int compare(ChilometriByCodiceContrattoData o1, ChilometriByCodiceContrattoData o2) {
                    String sd1 = "", sd2 = "";
                    try {
                        if (o1.getDataInserimento() != null && o2.getDataInserimento() != null) {
                            sd1 = o1.getDataInserimento();
                            sd2 = o2.getDataInserimento();
                            return sdf.parse(sd2).compareTo(sdf.parse(sd1));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
            for (int i = 0; i < mCodiceContrattoDatas.size(); i++) {
                TableRow tr = new TableRow(this);
                // The font is loaded from assets once per row.
                Typeface r = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Light.otf");

                TextView label_sesso = new TextView(this);

                // With width 0, the two columns split the row by weight: 0.5 for the km cell and 1
                // for the date cell gives one third and two thirds of the width.
                TableRow.LayoutParams lp = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.5f);
                lp.setMargins(10, 0, 10, 0);
                lp.gravity = Gravity.CENTER_VERTICAL;
                label_sesso.setGravity(Gravity.CENTER);
                label_sesso.setTextColor(Color.BLACK);
                label_sesso.setTypeface(r);
                label_sesso.setLayoutParams(lp);

                label_sesso.setText(mCodiceContrattoDatas.get(i).getKm() + "");

                label_sesso.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_12sp));

                TextView label_age = new TextView(this);
                lp = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1);
                lp.setMargins(10, 0, 10, 0);
                lp.gravity = Gravity.CENTER_VERTICAL;
                label_age.setGravity(Gravity.CENTER);
                label_age.setLayoutParams(lp);
                label_age.setTypeface(r);
                label_age.setBackgroundColor(Color.WHITE);
                label_age.setTextColor(Color.BLACK);

                // Converts the stored timestamp to day-month-year with hours and minutes for
                // display.
                label_age.setText(Utility.changeDateFormate(mCodiceContrattoDatas.get(i).getDataInserimento(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm"));
                label_age.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_12sp));


                // The row is padded 4dp left and right and 12dp top and bottom, converted to
                // pixels.
                tr.setPadding((int) getResources().getDimension(R.dimen.margin_default_4dp), (int) getResources().getDimension(R.dimen.margin_default_12dp), (int) getResources().getDimension(R.dimen.margin_default_4dp), (int) getResources().getDimension(R.dimen.margin_default_12dp));
                tr.addView(label_sesso);
                tr.addView(label_age);
                // Each row is posted to the UI thread, and editKm is cleared and the progress
                // dialog closed once per row. An empty list does both once after the loop.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainTableLayout.addView(tr);
                        editKm.setText("");
                        Utility.dismissCustomProgressDialog();
                    }
                });
            }
            if (mCodiceContrattoDatas.isEmpty()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        editKm.setText("");
                        Utility.dismissCustomProgressDialog();
                    }
                });
            }
        } catch (Exception e) {
            // An exception while building rows is only logged; the table keeps whatever rows were
            // posted before it.
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from the first contract row. Numbers are shown through string
     * concatenation, and dates are reformatted only when present and non-empty.
     */
    private void setData(ChilometricaData mChilometricaData) {
        try {
            txtTarga.setText(mChilometricaData.getTarga() + "");
            txtCliente.setText(mChilometricaData.getDescrizioneCliente() + "");
            txtKM.setText(mChilometricaData.getKm() + "");
            txtDurata.setText(mChilometricaData.getDurata() + "");
            txtKmUltimaRilevazione.setText(mChilometricaData.getKmUltimaRilevazione() + "");
            // An empty start date leaves the text already shown in place, whereas an empty
            // last-reading date shows "-".
            if (mChilometricaData.getDataInizioContratto() != null && mChilometricaData.getDataInizioContratto().length() > 0) {
                txtDataInizioContratto.setText(Utility.changeDateFormate(mChilometricaData.getDataInizioContratto(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm") + "");
            }
            if (mChilometricaData.getDataUltimaRilevazione() != null && mChilometricaData.getDataUltimaRilevazione().length() > 0) {
                txtDataUltimaRilevazione.setText(Utility.changeDateFormate(mChilometricaData.getDataUltimaRilevazione(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm") + "");
            }else{
                txtDataUltimaRilevazione.setText("-");
            }
            txtProiezione.setText(mChilometricaData.getProiezioneKm() + "");
            // A null or empty value, or the literal text "null", shows a blank excess field.
            if (mChilometricaData.getEccedenzaKm() != null && !mChilometricaData.getEccedenzaKm().equalsIgnoreCase("null") && !mChilometricaData.getEccedenzaKm().equals("")) {
                txtEccedenza.setText(mChilometricaData.getEccedenzaKm() + "");
            } else {
                txtEccedenza.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the reading history without opening a progress dialog of its own; setDataList still
     * closes the current one.
     */
    private void callWebService() {
        int responseType = mGetResponseSoapObject;
        new BaseAsyncTask(PercorrenzaChilometricaActivity.this).execute(responseType, requestCodeChilometriByCodiceContratto);
    }

    /**
     * Receives the responseType and requestCode given to BaseAsyncTask.execute, and returns the
     * ClsResponse that later reaches onTaskComplete.
     */
    @Override
    public ClsResponse doBackGround(Integer responseType, int requestCode) {
        return callSoapMethod(responseType, requestCode);
    }

    private ClsResponse callSoapMethod(int responseType, int requestCode) {
        // The request code is set before the call, so onTaskComplete can route even a failed
        // response.
        ClsResponse clsResponse = new ClsResponse();
        clsResponse.setRequestCode(requestCode);
        // The timeout catches must come before IOException because both types extend it; Java
        // rejects a subtype catch placed after its supertype. Each catch leaves success false with
        // a matching message.
        try {
            SoapPrimitive soapPrimitive = null;
            SoapObject soapObject = null;
            SoapClient soapClient = null;
            // Parameters come from PreferenceData. Appending "" turns a null value into the text
            // "null" rather than passing null.
            if (requestCode == requestCodeGetContratto) {
                soapClient = new SoapClient(mUrl.getContrattoAction(), mUrl.getContrattoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);

                soapClient.addParameter("targa", PreferenceData.getTarga(this) + "");
                soapClient.addParameter("IDFORNITORENLT", PreferenceData.getIdFornitoRent(this) + "");
            } else if (requestCode == requestCodeChilometriByCodiceContratto) {
                soapClient = new SoapClient(mUrl.getChilometriByCodiceContrattoAction(), mUrl.getChilometriByCodiceContrattoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);

                soapClient.addParameter("codiceContratto", PreferenceData.getCodiceContratto(this) + "");
            } else if (requestCode == insertRequestCode) {
                soapClient = new SoapClient(mUrl.getInsertChilometriAction(), mUrl.getInsertChilometriMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);

                soapClient.addParameter("codiceContratto", PreferenceData.getCodiceContratto(this) + "");
                // The km value is read from editKm when the call runs, and trimmed. On this
                // screen, manuale is always "1".
                soapClient.addParameter("km", editKm.getText().toString().trim() + "");
                soapClient.addParameter("dataInserimento", Utility.getCurrentDateWithoutGMT() + "");
                soapClient.addParameter("manuale", "1");
            }

            // An unrecognised requestCode leaves soapClient null. The call below then throws a
            // NullPointerException, which the generic catch turns into a failure. Success is set
            // only after the call returns.
            if (responseType == mGetResponseSoapObject) {
                soapObject = soapClient.executeCallResponse_getSoapObject();
                clsResponse.setSuccess(true);
                clsResponse.setResult_Soap(soapObject);
                clsResponse.setResponseType(mGetResponseSoapObject);
            } else {
                soapPrimitive = soapClient.executeCallResponse_getSoapPrimitive();
                clsResponse.setSuccess(true);
                clsResponse.setResult_Primitive(soapPrimitive);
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
}
