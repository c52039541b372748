/*
 * Shows the pickup details of a repair loaded from a SOAP service and lets the user choose a new
 * pickup date and time and send it back. onCreate binds the views and starts the load.
 * BaseAsyncTask is given a response type and a request code, and doBackGround receives them and
 * builds the matching call in callSoapMethod. onTaskComplete sends the ClsResponse to getResponse,
 * which either parses the record into ritiroNuovoData and shows it through setData, or reports the
 * result of the update. The date picker leads into the time picker, and their listeners fill
 * newTime, which the update sends together with the idDelivery from the last load.
 */
package com.app.sifa.ritiro_nuovo;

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
import com.app.sifa.data.RitiroNuovoData;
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

public class RitiroNuovoActivity extends AppCompatActivity implements KeyInterface,
        AsyncTaskCompleteListener<ClsResponse>, View.OnTouchListener {
    /**
     * Response-type codes passed to BaseAsyncTask and read back from ClsResponse: 0 makes
     * callSoapMethod read the reply as a SoapObject (the load), 2 as a SoapPrimitive (the update).
     * Any value other than 0 also takes the primitive branch there.
     */
    public final int mGetResponseSoapObject = 0;
    public final int mGetResponseSoapPrimitive = 2;
    @BindView(R.id.txtHeader)
    protected TextView txtHeader;
    @BindView(R.id.txtLocalita)
    protected TextView txtLocalita;
    @BindView(R.id.txtCentroServizi)
    protected TextView txtCentroServizi;
    @BindView(R.id.txtProvincia)
    protected TextView txtProvincia;
    @BindView(R.id.txtIndirizzo)
    protected TextView txtIndirizzo;
    @BindView(R.id.txtCap)
    protected TextView txtCap;
    @BindView(R.id.txtRating)
    protected TextView txtRating;
    @BindView(R.id.txtDataVettureDisponible)
    protected TextView txtDataVettureDisponible;
    @BindView(R.id.btnValutazioneServizio)
    protected Button btnValutazioneServizio;
    @BindView(R.id.editDataRitiroVettura)
    protected EditText editDataRitiroVettura;
    @BindView(R.id.ratingBar)
    protected RatingBar ratingBar;
    @BindView(R.id.layoutRating)
    protected LinearLayout layoutRating;
    /**
     * The diffgram and NewDataSet nodes of the last load reply, overwritten on each load.
     */
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;
    private Url mUrl = null;
    /**
     * Request codes 100 (load by contract code) and 200 (update delivery). They choose the SOAP
     * method and parameters in callSoapMethod and the parsing branch in getResponse.
     */
    private Integer requestCodeForDeliveryByCodiceContratto = 100;
    private Integer updateRequestCode = 200;
    /**
     * Picker state: the date fields are set by onDateSet, and hour/minute are overwritten both in
     * onCreateDialog and in onTimeSet.
     */
    private int mYear = 0, mMonth = 0, mDay = 0, hour = 0, minute = 0;
    /**
     * strDate is year-month-day, strTime is HH:mm:00, and newTime joins them with "T" for the
     * update request. showDate and showTime are the day-first display forms. newTime stays empty
     * until a time is picked, and btnInviaRitro checks for that.
     */
    private String strDate = "", strTime = "", newTime = "", showDate = "", showTime = "";
    /**
     * Starts as a fresh instance so the click handlers have an object to read before a load
     * completes; getResponse replaces it with each parsed record.
     */
    private RitiroNuovoData ritiroNuovoData = new RitiroNuovoData();
    /**
     * Ids passed to showDialog and switched on in onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int TIME_DIALOG_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_ritro_nuovo);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout; initControls uses them right after.
        ButterKnife.bind(this);
        // Created before initControls, because the load it starts reads mUrl inside
        // callSoapMethod.
        mUrl = new Url(this);

        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(RitiroNuovoActivity.this,
                "Ritiro", RitiroNuovoActivity.class.getSimpleName());
    }

    private void initControls() {
        txtHeader.setText(R.string.ritiro_);
        // Touching the date field opens the pickers, so the date is chosen through dialogs rather
        // than typed.
        editDataRitiroVettura.setOnTouchListener(this);

        /*** Calling Web Service ***/
        callWebService();
    }

    private void callWebService() {
        // The progress dialog stays up until onTaskComplete, getResponse or setData dismisses it
        // on one of their paths.
        Utility.showCustomProgressDialog(this, getString(R.string.loading));

        // The load pairs the SoapObject response type with request code 100.
        new BaseAsyncTask(this).execute(this.mGetResponseSoapObject,
                requestCodeForDeliveryByCodiceContratto);
    }

    @OnClick({R.id.btnValutazioneServizio, R.id.btnInviaRitro, R.id.linearInfo,
            R.id.linearLogout, R.id.btnAppuntemento})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearInfo:
                // Back navigation with the reverse slide animation.
                onBackPressed();
                overridePendingTransition(R.anim.slide_to_right, R.anim.slide_from_left);
                break;

            case R.id.linearLogout:
                Utility.alertDialog(this, getString(R.string.string_alert_logout),
                        true, false);
                break;

            case R.id.btnValutazioneServizio:
                callSurveyQuestionActivity();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.btnInviaRitro:
                // The field is prefilled from the server date, so newTime is also checked to
                // require a date picked with the pickers. An idDelivery of 0 means the load gave
                // no IDDELIVERY, and no update is sent.
                if (editDataRitiroVettura.getText().toString().trim().length() > 0
                        && newTime.length() > 0) {
                    if (ritiroNuovoData.getIdDelivery() != 0) {
                        callUpdateDeliveyService();
                    } else {
                        Utility.alertDialog(this,
                                getString(R.string.dati_non_inseriti_correttamente), false,
                                false);
                    }
                } else {
                    Utility.alertDialog(this,
                            getString(R.string.inserire_data_ritiro_vettura_), false, false);
                }

                break;

            case R.id.btnAppuntemento:
                callAppuntamentoActivity();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
        }
    }

    private void callSurveyQuestionActivity() {
        Intent intent = new Intent(this, SurveyQuestionActivity.class);
        if (ritiroNuovoData != null) {
            // Pass the last loaded values, so a survey opened before the load finishes gets the
            // defaults of the initial RitiroNuovoData.
            intent.putExtra("idriparazione", ritiroNuovoData.getIdDelivery());  /*** here idDelivery is same as idRiparazione ***/
            intent.putExtra("ISVERIFY", ritiroNuovoData.getIsVerify());
        }
        intent.putExtra("surveytype", 3);
        startActivity(intent);
    }

    private void callAppuntamentoActivity() {
        Intent intent = new Intent(this, AppuntamentoActivity.class);

        // Each extra is added only when it is non-empty, so AppuntamentoActivity finds it absent
        // rather than blank.
        if (ritiroNuovoData.getFornitore() != null && ritiroNuovoData.getFornitore().length() > 0)
            intent.putExtra("FORNITORI", ritiroNuovoData.getFornitore());

        if (ritiroNuovoData.getIndirizzo() != null && ritiroNuovoData.getIndirizzo().length() > 0)
            intent.putExtra("INDIRIZZO", ritiroNuovoData.getIndirizzo());

        intent.putExtra("from_class", "RitiroNuovo");
        startActivity(intent);
    }


    private void callUpdateDeliveyService() {
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        // The update pairs the primitive response type with code 200. Its parameters idDelivery
        // and newTime are read from the fields when callSoapMethod runs, not here.
        new BaseAsyncTask(this).execute(this.mGetResponseSoapPrimitive,
                updateRequestCode);
    }

    @Override
    public void onTaskComplete(ClsResponse response) {
        if (response != null) {
            // True only for the two request codes this screen sends. Responses with any other code
            // fall through without handling.
            boolean isSuccessResponse = (response.getRequestCode()
                    == requestCodeForDeliveryByCodiceContratto) | (response.getRequestCode()
                    == updateRequestCode);

            if (isSuccessResponse) {
                if (response.isSuccess()) {
                    // Only the two known response types are passed on to getResponse.
                    if (response.getResponseType() == this.mGetResponseSoapObject ||
                            response.getResponseType() == this.mGetResponseSoapPrimitive) {
                        getResponse(response);
                    }
                } else {
                    // On failure, the message is the one set by the catch blocks of
                    // callSoapMethod.
                    Utility.dismissCustomProgressDialog();
                    Utility.alertDialog(this, response.getResult_String(),
                            false, false);
                }
            }
        } else {
            // A null response gets the generic network-problem alert.
            Utility.dismissCustomProgressDialog();
            Utility.alertDialog(this,
                    getString(R.string.problem_in_network_connection),
                    false, false);
        }
    }

    private void getResponse(ClsResponse response) {

        // Every exception in either branch, such as a failed cast, a missing row or a non-numeric
        // number field, is caught at the end and shown as the no-data alert.
        try {
            if (response.getRequestCode() == requestCodeForDeliveryByCodiceContratto) {
                // The cast holds because code 100 is only ever sent with the SoapObject response
                // type.
                SoapObject result_Soap = (SoapObject) response.getResult_Soap();
                if (result_Soap.hasProperty("diffgram")) {
                    mDiffGramSoapObjectNode = (SoapObject) result_Soap.getProperty("diffgram");

                    if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                        mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                        // Only the first child of NewDataSet is read; if it has none, the lookup
                        // throws into the catch below.
                        SoapObject nodeIdRootRate = (SoapObject) mTableSoapObjectNode.getProperty(0);

                        // A new instance each load, so a column missing from this reply is not
                        // carried over from an earlier one and keeps the RitiroNuovoData default.
                        ritiroNuovoData = new RitiroNuovoData();
                        if (nodeIdRootRate.hasProperty("FORNITORE")) {
                            ritiroNuovoData.setFornitore(nodeIdRootRate.getProperty("FORNITORE").toString());
                        }
                        if (nodeIdRootRate.hasProperty("PARTITAIVA")) {
                            // Parsed as a Long; a non-numeric value throws NumberFormatException
                            // into the catch.
                            ritiroNuovoData.setPartitaIVA(Long.valueOf(nodeIdRootRate.getProperty("PARTITAIVA").toString()));
                        }
                        if (nodeIdRootRate.hasProperty("CITTA")) {
                            ritiroNuovoData.setCitta(nodeIdRootRate.getProperty("CITTA").toString());
                        }
                        if (nodeIdRootRate.hasProperty("INDIRIZZO")) {
                            ritiroNuovoData.setIndirizzo(nodeIdRootRate.getProperty("INDIRIZZO").toString());
                        }
                        if (nodeIdRootRate.hasProperty("PROVINCIA")) {
                            ritiroNuovoData.setProvincia(nodeIdRootRate.getProperty("PROVINCIA").toString());
                        }
                        if (nodeIdRootRate.hasProperty("CAP")) {
                            // Stored as an int, so leading zeros are lost: "00184" becomes 184 and
                            // setData shows "184".
                            ritiroNuovoData.setCap(Integer.parseInt(nodeIdRootRate.getProperty("CAP").toString()));
                        }
                        if (nodeIdRootRate.hasProperty("DATAVETTURADISPONIBILE")) {
                            ritiroNuovoData.setDataVetturaDisponibile(nodeIdRootRate.getProperty("DATAVETTURADISPONIBILE").toString());
                        }
                        if (nodeIdRootRate.hasProperty("DATARITIROVETTURA")) {
                            ritiroNuovoData.setDataRitiroVettura(nodeIdRootRate.getProperty("DATARITIROVETTURA").toString());
                        }
                        if (nodeIdRootRate.hasProperty("FORNITORIID")) {
                            ritiroNuovoData.setFornitoriId(Integer.parseInt(nodeIdRootRate.getProperty("FORNITORIID").toString()));
                        }
                        if (nodeIdRootRate.hasProperty("ISVERIFY")) {
                            ritiroNuovoData.setIsVerify(Integer.parseInt(nodeIdRootRate.getProperty("ISVERIFY").toString()));
                        }
                        if (nodeIdRootRate.hasProperty("SURVEYCOUNT")) {
                            ritiroNuovoData.setSurveyCount(Integer.parseInt(nodeIdRootRate.getProperty("SURVEYCOUNT").toString()));
                        }
                        if (nodeIdRootRate.hasProperty("AVERAGERATING")) {
                            ritiroNuovoData.setAverageRating(Float.parseFloat(nodeIdRootRate.getProperty("AVERAGERATING").toString()));  /**** Here is getting Average rating of surveys of riparazione.***/
                        }
                        if (nodeIdRootRate.hasProperty("IDDELIVERY")) {
                            // Without this column idDelivery keeps its default, and the send
                            // button then refuses the update when that is 0.
                            ritiroNuovoData.setIdDelivery(Integer.parseInt(nodeIdRootRate.getProperty("IDDELIVERY").toString()));
                        }

                        setData(ritiroNuovoData);
                    } else {
                        Utility.dismissCustomProgressDialog();
                        Utility.alertDialog(this, getString(R.string.nessun_dato), false,
                                false);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.alertDialog(this, getString(R.string.nessun_dato), false,
                            false);
                }
            } else {
                // Every code other than 100 lands here, which for the calls this screen makes
                // means the update (200).
                Utility.dismissCustomProgressDialog();
                SoapPrimitive soapPrimitive = (SoapPrimitive) response.getResult_Primitive();
                /****
                 * ---response.getResult_Primitive().toString() return the response true /
                 * false. ----
                 */
                if (soapPrimitive.toString().trim().equalsIgnoreCase("true"))
                    Utility.alertDialog(this, getString(R.string.dati_inseriti_correttamente),
                            false, false);
                else
                    Utility.alertDialog(this, getString(R.string.dati_non_inseriti_correttamente),
                            false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utility.dismissCustomProgressDialog();
            Utility.alertDialog(this, getString(R.string.nessun_dato), false,
                    false);
        }
    }

    /**
     * Dismisses the progress dialog and copies the record into the views; both dates go through
     * Utility.getDateTime for display.
     */
    private void setData(RitiroNuovoData ritiroNuovoData) {
        Utility.dismissCustomProgressDialog();

        txtCentroServizi.setText(ritiroNuovoData.getFornitore());
        txtLocalita.setText(ritiroNuovoData.getCitta());
        txtProvincia.setText(ritiroNuovoData.getProvincia());
        txtIndirizzo.setText(ritiroNuovoData.getIndirizzo());
        txtCap.setText(ritiroNuovoData.getCap() + "");
        txtDataVettureDisponible.setText(Utility.getDateTime(ritiroNuovoData.getDataVetturaDisponibile()));
        // Prefills the field with the server's pickup date, but newTime stays empty, so sending
        // still requires choosing a date and time in the pickers.
        editDataRitiroVettura.setText(Utility.getDateTime(ritiroNuovoData.getDataRitiroVettura()));

        // The rating row becomes visible only with more than five surveys. For example, 6 surveys
        // averaging 4.5 show four and a half stars and "(4.5 / 6)". With 5 or fewer the row keeps
        // its layout visibility.
        if (ritiroNuovoData.getSurveyCount() > 5) {
            layoutRating.setVisibility(View.VISIBLE);
            ratingBar.setRating(ritiroNuovoData.getAverageRating());   /**** Here setting the Average rating of surveys of riparazione here.***/
            txtRating.setText("(" + ritiroNuovoData.getAverageRating() + " / " + ritiroNuovoData.getSurveyCount() + ")");
        }

        // An isVerify of 1 colours the survey button green; any other value colours it red.
        if (ritiroNuovoData.getIsVerify() == 1)
            btnValutazioneServizio.setTextColor(Color.GREEN);
        else
            btnValutazioneServizio.setTextColor(Color.RED);

    }

    @Override
    public ClsResponse doBackGround(Integer responseType, int requestCode) {
        // Builds and runs the call for the response type and request code handed to
        // BaseAsyncTask.execute.
        return callSoapMethod(responseType, requestCode);
    }

    /**
     * requestCode chooses the SOAP method and its parameters, and responseType chooses whether the
     * reply is read as a SoapObject or a SoapPrimitive. Exceptions become a failed ClsResponse
     * with a message: connection and socket timeouts ask the user to check the connection, other
     * IO errors report a connection problem, and anything else gets the generic message. Both
     * timeout types are IOException subclasses, so their catches must come before the IOException
     * catch.
     */
    private ClsResponse callSoapMethod(int responseType, int requestCode) {
        ClsResponse clsResponse = new ClsResponse();
        // Set before the call so onTaskComplete can route a failed response too.
        clsResponse.setRequestCode(requestCode);
        SoapClient request = null;
        try {
            if (requestCode == requestCodeForDeliveryByCodiceContratto) {
                request = new SoapClient(mUrl.getDeliveryByCodiceContrattoAction(),
                        mUrl.getDeliveryByCodiceContrattoMethod(), mUrl.getNameSpace(),
                        mUrl.getMainURL(this), true);

                // Contract code and user id come from stored preferences and are concatenated with
                // "" to send them as strings.
                request.addParameter("codiceContratto", PreferenceData.getCodiceContratto(this) + "");
                request.addParameter("idUser", PreferenceData.getId(this) + "");
            } else if (requestCode == updateRequestCode) {
                request = new SoapClient(mUrl.updateDeliveryAction(), mUrl.updateDeliveryMethod(),
                        mUrl.getNameSpace(), mUrl.getMainURL(this), true);

                // Read at call time from the fields, so the values are whatever the last load and
                // the last time pick left there.
                request.addParameter("idDelivery", ritiroNuovoData.getIdDelivery());
                request.addParameter("dataRitiroVettura", newTime);
            }

            // A request code other than 100 or 200 leaves request null, and the resulting
            // exception is reported through the last catch.
            if (responseType == this.mGetResponseSoapObject) {
                SoapObject result = request.executeCallResponse_getSoapObject();
                // Success is set only after the call returns without throwing.
                clsResponse.setSuccess(true);
                clsResponse.setResult_Soap(result);
                clsResponse.setResponseType(this.mGetResponseSoapObject);
            } else {
                SoapPrimitive result = request.executeCallResponse_getSoapPrimitive();
                clsResponse.setSuccess(true);
                clsResponse.setResult_Primitive(result);
                clsResponse.setResponseType(this.mGetResponseSoapPrimitive);
            }

        } catch (SocketTimeoutException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(this
                    .getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(this
                    .getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (IOException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(this.getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(this
                    .getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        return clsResponse;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.editDataRitiroVettura:
                showDialog(DATE_DIALOG_ID);
                break;
        }

        return false;
    }

    /**
     * Stores the chosen date, zero-pads month and day, builds both date strings and then opens the
     * time picker, so a date is always followed by a time choice.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;

            // the picker's month is zero-based
            int month = mMonth + 1;
            String strMonth;
            // Pads to two digits: month index 2 becomes month 3 and then "03"; 10 and above are
            // left as they are.
            if (month <= 9)
                strMonth = "0" + month;
            else
                strMonth = String.valueOf(month);

            String strDay;
            if (mDay <= 9)
                strDay = "0" + mDay;
            else
                strDay = String.valueOf(mDay);

            // strDate is year first for the request, showDate is day first for the field.
            strDate = mYear + "-" + strMonth + "-" + strDay;
            showDate = strDay + "-" + strMonth + "-" + mYear;

            showDialog(TIME_DIALOG_ID);
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        final Calendar c = Calendar.getInstance();
        switch (id) {
            case DATE_DIALOG_ID:
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                return new DatePickerDialog(this, mDateSetListener, year, month, day);
            case TIME_DIALOG_ID:
                // Overwrites the hour and minute fields with the current time, even before any
                // time has been picked.
                hour = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);

                // false gives a 12-hour display, but onTimeSet still receives hourOfDay from 0 to
                // 23.
                return new TimePickerDialog(this, mTimeSetListener, hour, minute, false);
        }

        // Any other id gets no dialog.
        return null;
    }

    /**
     * Zero-pads hour and minute, adds ":00" seconds and joins the result to strDate. For example,
     * hour 9 and minute 5 give strTime "09:05:00" and showTime "09:05". The time picker opens only
     * from onDateSet, so strDate is already set when this builds newTime.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int selectedMinute) {
            hour = hourOfDay;
            String strHour;
            if (hour <= 9)
                strHour = "0" + hour;
            else
                strHour = String.valueOf(hour);

            String strMinute;
            minute = selectedMinute;
            if (minute <= 9)
                strMinute = "0" + minute;
            else
                strMinute = String.valueOf(minute);

            strTime = strHour + ":" + strMinute + ":00";
            showTime = strHour + ":" + strMinute;
            newTime = strDate + "T" + strTime;
            // Replaces the prefilled server date with the chosen one in day-first form.
            editDataRitiroVettura.setText(showDate + " " + showTime);
        }
    };
}
