/*
 * Loads a vehicle-return record for the stored contract and user over SOAP, shows its service
 * centre, address, dates and rating, and lets the user pick a return date and time to send back.
 * Two request codes share one path. Each starts a BaseAsyncTask, doBackGround builds the matching
 * SOAP call in callSoapMethod, and onTaskComplete passes a successful ClsResponse to getResponse.
 * getResponse then either fills vettureData and calls setData, or reads a true/false reply to the
 * update. The update reads two fields of shared state: vettureData, filled by the load, and
 * newTime, filled by the date and time pickers.
 */
package com.app.sifa.restituzione_vetture;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.sifa.R;
import com.app.sifa.data.RestituzioneVettureData;
import com.app.sifa.elenco_riparazioni.SurveyQuestionActivity;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.ricerca_riparatore.AppuntamentoActivity;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Calendar;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class RestituzioneVettureActivity extends AppCompatActivity implements KeyInterface,
        AsyncTaskCompleteListener<ClsResponse>, View.OnTouchListener {
    /**
     * Response type codes. callSoapMethod reads a SoapObject only for 0 and treats any other value
     * as a SoapPrimitive, which it then tags as 2.
     */
    public final int mGetResponseSoapObject = 0;
    public final int mGetResponseSoapPrimitive = 2;

    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;
    private Url mUrl = null;

    /**
     * Request codes 100 (load) and 200 (update). They select both the SOAP method built in
     * callSoapMethod and the branch taken in getResponse.
     */
    private Integer requestCodeForTerminationByCodiceContratto = 100;
    private Integer updateRequestCode = 200;
    /**
     * Values of the last picked date and time. mMonth holds the 1-based month, not the picker's
     * 0-based index.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    private int hour = 0;
    private int minute = 0;
    /**
     * strDate is year-month-day and strTime is hour:minute:00; newTime joins them with a "T" and
     * is what the update sends. showDate and showTime are only for the field's text. newTime stays
     * empty until a time has been picked.
     */
    private String strDate = "";
    private String strTime = "";
    private String newTime = "";
    private String showDate = "";
    private String showTime = "";

    @BindView(R.id.txtHeader)
    protected TextView txtHeader;
    @BindView(R.id.txtCentroServizi)
    protected TextView txtCentroServizi;
    @BindView(R.id.txtLocalita)
    protected TextView txtLocalita;
    @BindView(R.id.txtProvincia)
    protected TextView txtProvincia;
    @BindView(R.id.txtCap)
    protected TextView txtCap;
    @BindView((R.id.txtIndirizzo))
    protected TextView txtIndirizzo;
    @BindView(R.id.txtRating)
    protected TextView txtRating;
    @BindView(R.id.txtDataVetture)
    protected TextView txtDataVetture;
    @BindView(R.id.txtDataVettureDisponible)
    protected TextView txtDataVettureDisponible;
    @BindView(R.id.txtDataRitiroVettura)
    protected TextView txtDataRitiroVettura;
    @BindView(R.id.editDataRitiroVettura)
    protected EditText editDataRitiroVettura;
    @BindView(R.id.btnInviaRitro)
    protected Button btnInviaRitro;
    @BindView(R.id.btnValutazioneServizio)
    protected Button btnValutazioneServizio;
    @BindView(R.id.layoutRating)
    protected LinearLayout layoutRating;
    @BindView(R.id.ratingBar)
    protected RatingBar ratingBar;

    /**
     * Starts as an empty instance, so before a load succeeds the send check and the survey extras
     * read its default values. getResponse replaces it with a new instance on each successful
     * load.
     */
    private RestituzioneVettureData vettureData = new RestituzioneVettureData();;
    /**
     * Created in onCreate; onCreateDialog passes them to the pickers, so they must exist before a
     * dialog is first shown.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private TimePickerDialog.OnTimeSetListener mTimeSetListener;
    /**
     * Dialog ids passed to showDialog and switched on in onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int TIME_DIALOG_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ritro_nuovo);
        // Binding must come before initControls, which writes to the bound views and sets the
        // touch listener on them.
        ButterKnife.bind(this);
        // Must be set before initControls, because the load it starts builds its SOAP client from
        // mUrl.
        mUrl = new Url(this);
        initControls();

        // The picker reports the month as 0-based, hence the +1. Example: index 2 becomes mMonth 3
        // and is padded to "03", and day 5 becomes "05".
        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int day) {
                mYear = year;
                mMonth = month+1;
                mDay = day;

                String strMonth = (mMonth<=9)?"0"+mMonth:String.valueOf(mMonth);
                String strDay = (mDay<=9)?"0"+mDay:String.valueOf(mDay);

                strDate = mYear+"-"+strMonth+"-"+strDay;
                showDate = strDay+"-"+strMonth+"-"+mYear;
                // Choosing a date opens the time picker right away, so the date and time are
                // always chosen as a pair, and newTime is only set once the time is chosen.
                showDialog(TIME_DIALOG_ID);
            }
        };

        mTimeSetListener = new TimePickerDialog.OnTimeSetListener(){

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                // hourOfDay is 0 to 23 even though the dialog shows a 12-hour clock. For example,
                // 2:05 PM gives strTime "14:05:00" and showTime "14:05".
                hour = hourOfDay;
                String strHour = (hour<=9)?"0"+hour:String.valueOf(hour);

                minute = minuteOfHour;
                String strMinute = (minute<=9)?"0"+minute:String.valueOf(minute);

                strTime = strHour+":"+strMinute+":00";
                showTime =strHour+":"+strMinute;
                newTime = strDate+"T"+strTime;
                editDataRitiroVettura.setText(showDate+" "+showTime);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(this, "Sostituzione", RestituzioneVettureActivity.class.getSimpleName());
    }

    private void initControls() {
        txtHeader.setText(R.string.restituzione);
        txtDataVetture.setText(R.string.data_scadenza_contratto);
        txtDataRitiroVettura.setText(R.string.data_restituzione_vettura);
        // The date field is read through the pickers; touching it starts the date then time
        // sequence.
        editDataRitiroVettura.setOnTouchListener(this);

        // The load starts as soon as the screen is set up.
        callWebService();
    }

    /**
     * Shows the progress dialog; setData or one of the error branches in onTaskComplete and
     * getResponse dismisses it.
     */
    private void callWebService() {
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        Integer type = mGetResponseSoapObject;
        new BaseAsyncTask(this).execute(type, requestCodeForTerminationByCodiceContratto);
    }

    @OnClick({R.id.btnAppuntemento, R.id.linearInfo, R.id.linearLogout,
            R.id.btnValutazioneServizio,R.id.btnInviaRitro})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAppuntemento:
                callAppuntamentoActivity();
                break;
            case R.id.linearInfo:
                onBackPressed();
                overridePendingTransition(R.anim.slide_to_right, R.anim.slide_from_left);
                break;
            case R.id.linearLogout:
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;
            case R.id.btnValutazioneServizio:
                callSurveyQuestionActivity();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.btnInviaRitro:
                // Sending needs a non-empty date field, a date and time picked in this screen and
                // an idTermination other than 0, which is treated as "no record loaded".
                if(editDataRitiroVettura.getText().toString().trim().length() > 0 && newTime.length() > 0){
                    if(vettureData.getIdTermination() != 0){
                        callUpdateDeliveyService();
                    }else{
                        Utility.alertDialog(this, getString(R.string.dati_non_inseriti_correttamente),false,false);
                    }
                }else{
                    Utility.alertDialog(this, getString(R.string.inserire_data_ritiro_vettura_),false,false);
                }
                break;
        }
    }

    /**
     * Asks for a SoapPrimitive, because the update reply is read as a single true/false value in
     * getResponse.
     */
    private void callUpdateDeliveyService() {
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        Integer type = mGetResponseSoapPrimitive;
        new BaseAsyncTask(this).execute(type, updateRequestCode);
    }

    /**
     * Opens the survey with the loaded termination id and verify flag; surveytype 4 is sent in
     * every case.
     */
    private void callSurveyQuestionActivity() {
        Intent newActivity = new Intent(RestituzioneVettureActivity.this, SurveyQuestionActivity.class);
        if(vettureData != null){
            newActivity.putExtra("idriparazione", vettureData.getIdTermination());
            newActivity.putExtra("ISVERIFY", vettureData.getIsVerify());
        }
        newActivity.putExtra("surveytype",4);
        startActivity(newActivity);
    }

    /**
     * Supplier and address are passed only when non-empty, so the next screen sees no extra rather
     * than an empty string.
     */
    private void callAppuntamentoActivity() {
        Intent newActivity = new Intent(RestituzioneVettureActivity.this, AppuntamentoActivity.class);
        if(vettureData.getFornitore() != null && vettureData.getFornitore().length() > 0){
            newActivity.putExtra("FORNITORI", vettureData.getFornitore());
        }
        if (vettureData.getIndirizzo() != null && vettureData.getIndirizzo().length() > 0) {
            newActivity.putExtra("INDIRIZZO", vettureData.getIndirizzo());
        }
        newActivity.putExtra("from_class", "RestituzioneVetture");
        startActivity(newActivity);
    }

    /**
     * Runs for every touch event delivered to the field, not only for taps. Returning false lets
     * the field also handle the event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int id = view.getId();
        switch (id) {
            case R.id.editDataRitiroVettura:
                showDialog(DATE_DIALOG_ID);
                break;
        }
        return false;
    }

    /**
     * Activity-managed dialogs are created once per id and then reused, so the picker defaults are
     * the date and time when each dialog was first opened.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Use the current date and time as the defaults in the pickers
        Calendar calendar = Calendar.getInstance();

        switch (id) {
            case DATE_DIALOG_ID:
                int dyear = calendar.get(Calendar.YEAR);
                int dmonth = calendar.get(Calendar.MONTH);
                int dday = calendar.get(Calendar.DAY_OF_MONTH);
                return new DatePickerDialog(this, mDateSetListener, dyear, dmonth,dday);
            case TIME_DIALOG_ID:
                // Also writes the hour and minute fields; onTimeSet overwrites them when a time is
                // chosen.
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                // false selects the 12-hour display.
                return new TimePickerDialog(this, mTimeSetListener, hour, minute,false);

        }
        // Unknown ids get no dialog.
        return null;
    }

    @Override
    public void onTaskComplete(ClsResponse clsResponse) {
        // A null response means no reply at all and is reported as a connection problem.
        if (clsResponse != null) {
            // Either request code is accepted; responses carrying any other code are ignored here.
            boolean result = clsResponse.getRequestCode() == requestCodeForTerminationByCodiceContratto |
                    clsResponse.getRequestCode() == updateRequestCode;
            if (result) {
                // On failure, Result_String holds the message that callSoapMethod chose for the
                // exception type.
                if (clsResponse.isSuccess()) {
                    if ((clsResponse.getResponseType() == mGetResponseSoapObject) ||
                            (clsResponse.getResponseType() == mGetResponseSoapPrimitive)) {
                        getResponse(clsResponse);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.alertDialog(this, clsResponse.getResult_String(), false, false);
                }
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.alertDialog(this, getString(R.string.problem_in_network_connection), false, false);
        }
    }

    private void getResponse(ClsResponse clsResponse) {
        try {
            // The load reply is expected as diffgram, then NewDataSet, then rows. Either missing
            // node shows "nessun_dato".
            if(clsResponse.getRequestCode() == requestCodeForTerminationByCodiceContratto){
                SoapObject result = clsResponse.getResult_Soap();
                if (result.hasProperty("diffgram")) {
                    mDiffGramSoapObjectNode = (SoapObject) result
                            .getProperty("diffgram");
                    if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                        mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode
                                .getProperty("NewDataSet");
                        // Only the first row is read.
                        SoapObject object = (SoapObject) mTableSoapObjectNode.getProperty(0);
                        // A fresh instance means fields missing from this row keep their defaults
                        // instead of values from an earlier load.
                        vettureData = new RestituzioneVettureData();
                        if (object.hasProperty("FORNITORE")) {
                            vettureData.setFornitore(object.getProperty("FORNITORE").toString());
                        }
                        if (object.hasProperty("PARTITAIVA")) {
                            // Numeric fields are parsed from their text. Empty or non-numeric text
                            // throws, ends in the catch below, and setData is then not reached;
                            // the catch shows "no data" instead.
                            vettureData.setPartitaIVA(Long.valueOf
                                    (object.getProperty("PARTITAIVA").toString()));
                        }
                        if (object.hasProperty("CITTA")) {
                            vettureData.setCitta(object.getProperty("CITTA").toString());
                        }
                        if (object.hasProperty("INDIRIZZO")) {
                            vettureData.setIndirizzo(object.getProperty("INDIRIZZO").toString());
                        }
                        if (object.hasProperty("PROVINCIA")) {
                            vettureData.setProvincia(object.getProperty("PROVINCIA").toString());
                        }
                        if (object.hasProperty("CAP")) {
                            vettureData.setCap(Integer.parseInt(
                                    object.getProperty("CAP").toString()));
                        }
                        if (object.hasProperty("DATASCADENZA")) {
                            vettureData.setDataScadenza(object.getProperty
                                    ("DATASCADENZA").toString());
                        }
                        if (object.hasProperty("DATARICONSEGNAVETTURA")) {
                            vettureData.setDataRiconsegnaVettura(object.getProperty
                                    ("DATARICONSEGNAVETTURA").toString());
                        }
                        if (object.hasProperty("FORNITORIID")) {
                            vettureData.setFornitoriId(Integer.parseInt
                                    (object.getProperty("FORNITORIID").toString()));
                        }
                        if (object.hasProperty("IDTERMINATION")) {
                            vettureData.setIdTermination(Integer.parseInt
                                    (object.getProperty("IDTERMINATION").toString()));
                        }
                        if (object.hasProperty("ISVERIFY")) {
                            vettureData.setIsVerify(Integer.parseInt
                                    (object.getProperty("ISVERIFY").toString()));
                        }
                        if (object.hasProperty("SURVEYCOUNT")) {
                            vettureData.setSurveyCount(Integer.parseInt
                                    (object.getProperty("SURVEYCOUNT").toString()));
                        }
                        if (object.hasProperty("AVERAGERATING")) {
                            vettureData.setAverageRating(Float.parseFloat
                                    (object.getProperty("AVERAGERATING").toString()));
                        }

                        // setData also dismisses the progress dialog for this branch.
                        setData(vettureData);
                    } else {
                        Utility.dismissCustomProgressDialog();
                        Utility.alertDialog(this, getString(R.string.nessun_dato), false, false);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.alertDialog(this, getString(R.string.nessun_dato), false, false);
                }
            }else{
                Utility.dismissCustomProgressDialog();
                String isTrue = clsResponse.getResult_Primitive().toString().trim();
                if (isTrue.equalsIgnoreCase("true")) {
                    Utility.alertDialog(this, getString(R.string.dati_inseriti_correttamente), false, false);
                } else {
                    Utility.alertDialog(this, getString(R.string.dati_non_inseriti_correttamente), false, false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Utility.dismissCustomProgressDialog();
            Utility.alertDialog(this, getString(R.string.nessun_dato), false, false);
        }
    }

    private void setData(RestituzioneVettureData vettureData) {
        // Dismissed first so the dialog is closed before any view update can throw.
        Utility.dismissCustomProgressDialog();
        txtCentroServizi.setText(vettureData.getFornitore());
        txtLocalita.setText(vettureData.getCitta());
        txtProvincia.setText(vettureData.getProvincia());
        txtIndirizzo.setText(vettureData.getIndirizzo());
        txtCap.setText("" + vettureData.getCap());
        txtDataVettureDisponible.setText(Utility.getDateTime(vettureData.getDataScadenza()));
        // The field shows the server's return date, but newTime stays empty, so sending still
        // needs a date and time picked on this screen.
        editDataRitiroVettura.setText(Utility.getDateTime(vettureData.getDataRiconsegnaVettura()));

        // The rating panel appears only with more than 5 surveys (6 shows it, 5 does not), and
        // nothing here hides it again.
        if(vettureData.getSurveyCount() > 5){
            layoutRating.setVisibility(View.VISIBLE);
            ratingBar.setRating(vettureData.getAverageRating());
            // Shows the average over the count, for example "(4.5 / 6)".
            txtRating.setText("("+vettureData.getAverageRating()+" / "+vettureData.getSurveyCount()+")");
        }

        // A verify flag of exactly 1 gives green; any other value gives red.
        if(vettureData.getIsVerify() == 1){
            btnValutazioneServizio.setTextColor(Color.GREEN);
        } else {
            btnValutazioneServizio.setTextColor(Color.RED);
        }
    }

    /**
     * Always returns a ClsResponse, because callSoapMethod catches every exception and turns it
     * into a failed response.
     */
    @Override
    public ClsResponse doBackGround(Integer type, int requestCode) {
        return callSoapMethod(type, requestCode);
    }

    private ClsResponse callSoapMethod(int type, int requestCode) {
        ClsResponse mClsResponse = new ClsResponse();
        // Set before the call so that failed responses also carry the request code, which
        // onTaskComplete needs to route them.
        mClsResponse.setRequestCode(requestCode);
        try {
            // If requestCode matches neither code, the client stays null. The call below then
            // throws, and the general catch turns that into a failed response.
            SoapClient mSoapClient = null;

            if(requestCode == requestCodeForTerminationByCodiceContratto){
                mSoapClient = new SoapClient(mUrl.getTerminationByCodiceContrattoAction(),
                        mUrl.getTerminationByCodiceContrattoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                // Both values are sent as strings.
                mSoapClient.addParameter("codiceContratto", PreferenceData.getCodiceContratto(this) + "");
                mSoapClient.addParameter("idUser", PreferenceData.getId(this) + "");
            } else if (requestCode == updateRequestCode) {
                mSoapClient = new SoapClient(mUrl.updateTerminationAction(),
                        mUrl.updateTerminationMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                // Reads vettureData and newTime as they stand when the task runs, so it uses the
                // last load and the last picked date and time.
                mSoapClient.addParameter("idTermination", vettureData.getIdTermination());
                mSoapClient.addParameter("dataRiconsegnaVettura", newTime);
            }

            // The type decides how the reply is read, independently of which method was called.
            if (type == mGetResponseSoapObject) {
                SoapObject result = mSoapClient.executeCallResponse_getSoapObject();
                mClsResponse.setSuccess(true);
                mClsResponse.setResult_Soap(result);
                mClsResponse.setResponseType(mGetResponseSoapObject);
            } else {
                SoapPrimitive result = mSoapClient.executeCallResponse_getSoapPrimitive();
                mClsResponse.setSuccess(true);
                mClsResponse.setResult_Primitive(result);
                mClsResponse.setResponseType(mGetResponseSoapPrimitive);
            }

        } catch (SocketTimeoutException e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (IOException e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        return mClsResponse;
    }
}
