/*
 * Collects and shows the place, time and vehicle of an accident claim, and submits the whole claim
 * to a SOAP service. When the intent carries a type of 1, it fills disabled fields from a
 * SinistriDetailData record passed in the intent. Otherwise it edits the static
 * ApplicationSifa.mAllSinistriNewData claim, keeping the chosen date and time in PreferenceData.
 * Sending is a chain of calls through BaseAsyncTask: request 100 inserts the claim and returns its
 * id, 200 uploads the photos in ApplicationSifa.bitmapDrawables one at a time, and 300 asks for
 * the mail. Each reply reaches onTaskComplete, and getResponse starts the next call, so the steps
 * run strictly one after another.
 */
package com.app.sifa.sinistri;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.ApplicationSifa;
import com.app.sifa.R;
import com.app.sifa.data.AllSinistriData;
import com.app.sifa.data.SinistriDetailData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Calendar;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Acts as the click and touch listener for its own views and as the completion listener for the
 * SOAP tasks it starts.
 */
public class DatiSinistroActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse> {

    /**
     * Ids passed to showDialog and switched on in onCreateDialog; they only need to differ from
     * each other.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int TIME_DIALOG_ID = 1;
    private TextView mTxtHeader = null;
    private Button mBtnDatiSinistro = null, mBtnDatiPersonali = null, btnTiplogiaSinisto = null,
            mBtnAllegati = null, btnDinamicaSinistro = null;
    private EditText mEditDate = null, mEditTime = null, mEditCitta = null,
            mEditIndirizzo = null, mEditProvincia = null, mEditTarga = null, mEditModello = null, editMarca = null, editKM = null;
    private int mYear = 0, mMonth = 0, mDay = 0, hour = 0, minute = 0;
    /**
     * Response type set on every successful reply in callSoapMethod; onTaskComplete passes to
     * getResponse only replies carrying this value.
     */
    public final int mGetResponseSoapObject = 1;
    private SoapObject mDiffGramSoapObjectNode = null, mTableSoapObjectNode = null;
    private Url mUrl = null;
    /**
     * Request codes for the insert, per-photo upload and mail calls. getResponse and
     * callSoapMethod compare against the literals 100, 200 and 300, so these values must stay in
     * step with those literals.
     */
    private Integer requestCode = 100, insertRequestCode = 200, sendMailRequestCode = 300;
    private Bundle mBundle = null;
    /**
     * type is 0 when editing a new claim and 1 when viewing one read-only; insertAlligatoId holds
     * the id returned by the insert call and is sent with each upload and with the mail request.
     */
    private int type = 0, idSinistro = 0, insertAlligatoId;
    /**
     * Built by the pickers and only logged here; the value actually saved is read back from
     * PreferenceData.
     */
    String newDate = "", newTime = "";
    private SinistriDetailData sinistriDetailData = null;
    private Bitmap mBitmap = null;
    /**
     * Index into ApplicationSifa.bitmapDrawables of the photo the next upload sends; it is read
     * when the request is built and advanced only in getResponse once the previous upload has
     * replied.
     */
    private int count = 0;


    // stores the chosen time of the accident
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        // hourOfDay arrives in the 0-23 range even though the dialog shows a 12-hour clock; values
        // below 10 get a leading zero, so hour 9 and minute 7 give the stored value T09:07:00.000
        // and the field text 09:07:00.
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            hour = hourOfDay;
            String mHour;
            if (hour <= 9) {
                mHour = "0" + hour;
            } else {
                mHour = String.valueOf(hour);
            }
            // The minute parameter shadows the field, so the outer instance is named explicitly to
            // store it.
            DatiSinistroActivity.this.minute = minute;
            String mMin;
            if (DatiSinistroActivity.this.minute <= 9) {
                mMin = "0" + DatiSinistroActivity.this.minute;
            } else {
                mMin = String.valueOf(DatiSinistroActivity.this.minute);
            }
            newTime = "T" + mHour + ":" + mMin + ":00.000";
            // Two forms are stored: saveModelClassData appends the T-prefixed one to the date to
            // build the value sent to the service, while setTempData shows the plain one when the
            // screen is reopened.
            PreferenceData.setTimeOra(DatiSinistroActivity.this, "T" + mHour + ":" + mMin + ":00.000");
            PreferenceData.setTempTimeOra(DatiSinistroActivity.this, mHour + ":" + mMin + ":00");
            mEditTime.setText(mHour + ":" + mMin + ":00");
            Log.e("DataOraSinistro", newDate + newTime);
        }
    };

    // stores the chosen date of the accident
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            // DatePicker months start at 0, so one is added before padding; month index 2 and day
            // 5 become 03 and 05.
            mMonth = mMonth + 1;
            mDay = dayOfMonth;
            String mMon, mD;
            if (mMonth <= 9) {
                mMon = "0" + mMonth;
            } else {
                mMon = String.valueOf(mMonth);
            }
            if (mDay <= 9) {
                mD = "0" + mDay;
            } else {
                mD = String.valueOf(mDay);
            }
            newDate = mYear + "-" + mMon + "-" + mD;
            // Stored as year-month-day so it can sit in front of the time value in
            // saveModelClassData, and as day-month-year for display by setTempData.
            PreferenceData.setDateOra(DatiSinistroActivity.this, mYear + "-" + mMon + "-" + mD);
            PreferenceData.setTempDateOra(DatiSinistroActivity.this, mD + "-" + mMon + "-" + mYear);
            mEditDate.setText(mD + "-" + mMon + "-" + mYear);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_dati_sinistro);
        mUrl = new Url(this);
        initControls();
    }

    /**
     * Binds the views, wires the tab buttons and pickers, then picks the mode from the intent
     * extras; an exception during setup is only printed.
     */
    private void initControls() {
        try {
            mTxtHeader = findViewById(R.id.txtHeader);
            mTxtHeader.setText(R.string.sinistri);
            findViewById(R.id.linearInfo).setOnClickListener(this);
            findViewById(R.id.linearLogout).setOnClickListener(this);
            findViewById(R.id.btnInviaSinistri).setOnClickListener(this);

            btnTiplogiaSinisto = findViewById(R.id.btnTiplogiaSinisto);
            btnTiplogiaSinisto.setOnClickListener(this);

            mBtnDatiSinistro = findViewById(R.id.btnDatiSinistro);
            // The current tab is marked selected and gets no click listener, so tapping it does
            // nothing.
            mBtnDatiSinistro.setSelected(true);
            mBtnDatiSinistro.setTextColor(Utility.getColorResources(this, R.color.white));

            mBtnDatiPersonali = findViewById(R.id.btnDatiPersonali);
            mBtnDatiPersonali.setOnClickListener(this);

            btnDinamicaSinistro = findViewById(R.id.btnDinamicaSinistro);
            btnDinamicaSinistro.setOnClickListener(this);

            mBtnAllegati = findViewById(R.id.btnAllegati);
            mBtnAllegati.setOnClickListener(this);

            mEditDate = findViewById(R.id.editDate);
            // The date and time fields open pickers on touch instead of relying on typed text.
            mEditDate.setOnTouchListener(this);
            mEditTime = findViewById(R.id.editTime);
            mEditTime.setOnTouchListener(this);

            mEditCitta = findViewById(R.id.editCitta);
            mEditIndirizzo = findViewById(R.id.editIndirizzo);
            mEditProvincia = findViewById(R.id.editProvincia);

            mEditTarga = findViewById(R.id.editTarga);
            mEditModello = findViewById(R.id.editModello);
            editMarca = findViewById(R.id.editMarca);
            editKM = findViewById(R.id.editKM);

            // Without extras, type stays 0, which is the edit mode.
            mBundle = getIntent().getExtras();
            if (mBundle != null) {
                type = mBundle.getInt("type");
                Log.v("Type", "" + type);
                if (type == 1) {
                    sinistriDetailData = (SinistriDetailData) mBundle.getSerializable("arraylist_sinistri");
                }
            }
            if (type == 1) {
                // Read-only mode hides the insert block and fills every field from the passed
                // record.
                findViewById(R.id.linearDatiSinistriInserisci).setVisibility(View.GONE);
                disableViewSetDetail();
            } else {
                // In edit mode the fields are refilled only when the shared claim object exists;
                // otherwise they keep their layout defaults.
                if (ApplicationSifa.mAllSinistriNewData != null) {
                    setTempData();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads sinistriDetailData, which initControls takes from the intent only when type is 1. The
     * stored date-time string is parsed once per field with the pattern yyyy-MM-dd'T'HH:mm:ssZZZZ,
     * so the date shows as dd-MM-yyyy and the time as HH:mm.
     */
    private void disableViewSetDetail() {
        mEditDate.setEnabled(false);
        mEditTime.setEnabled(false);
        mEditCitta.setEnabled(false);
        mEditIndirizzo.setEnabled(false);
        mEditProvincia.setEnabled(false);
        mEditTarga.setEnabled(false);
        mEditModello.setEnabled(false);
        editMarca.setEnabled(false);
        editKM.setEnabled(false);

        mEditDate.setText(Utility.changeDateFormate(sinistriDetailData.getDataorasinistro(), "yyyy-MM-dd'T'HH:mm:ssZZZZ", "dd-MM-yyyy"));
        mEditTime.setText(Utility.changeDateFormate(sinistriDetailData.getDataorasinistro(), "yyyy-MM-dd'T'HH:mm:ssZZZZ", "HH:mm"));
        mEditCitta.setText(sinistriDetailData.getCittasinistro());
        mEditIndirizzo.setText(sinistriDetailData.getIndirizzosinistro());
        mEditProvincia.setText(sinistriDetailData.getProvinciasinistro());
        mEditTarga.setText(sinistriDetailData.getTargasinistro());
        mEditModello.setText(sinistriDetailData.getModellosinistro());
        editMarca.setText(sinistriDetailData.getMarcasinistro());
        editKM.setText(sinistriDetailData.getKm());
    }


    @Override
    public void onClick(View v) {
        // In edit mode, each tab button first copies the typed values into the shared claim so the
        // next screen and a later submit see them. It then starts that screen with the same extras
        // and finishes this one, so switching tabs does not stack screens.
        switch (v.getId()) {
            case R.id.linearInfo:
                onBackPressed();
                break;

            case R.id.linearLogout:
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;

            case R.id.btnAllegati:
                if (type == 0) {
                    saveModelClassData();
                }
                callActivity(AllegatiSinistriActivity.class);
                finish();
                break;
            case R.id.btnDatiPersonali:
                if (type == 0) {
                    saveModelClassData();
                }
                callActivity(DatiPersonaliActivity.class);
                finish();
                break;
            case R.id.btnDinamicaSinistro:
                if (type == 0) {
                    saveModelClassData();
                }
                callActivity(DinamicaSinistroActivity.class);
                finish();
                break;
            case R.id.btnTiplogiaSinisto:
                if (type == 0) {
                    saveModelClassData();
                }
                callActivity(TipologiaSinistroActivity.class);
                finish();
                break;
            case R.id.btnInviaSinistri:
                // When PreferenceData requires photos, submission is refused until
                // ApplicationSifa.bitmapDrawables holds at least one. Otherwise photos are
                // optional, and the chain skips the upload step when there are none.
                if (PreferenceData.getPhotoUpload(this)) {
                    if (ApplicationSifa.bitmapDrawables.size() > 0) {
                        checkValidation();
                    } else {
                        Utility.openAlertDialog(this, getString(R.string.please_upload_atleast_one_photo_));
                    }
                } else {
                    checkValidation();
                }
                break;
        }
    }

    /**
     * Restores the edit form from PreferenceData and the shared claim. An empty plate falls back
     * to the plate stored in preferences, and model and brand come from the first entry of
     * ApplicationSifa.datiPersnoliArray, so that list must hold at least one item here.
     */
    private void setTempData() {
        mEditDate.setText(PreferenceData.getTempDateOra(this));
        mEditTime.setText(PreferenceData.getTempTimeOra(this));
        mEditCitta.setText(ApplicationSifa.mAllSinistriNewData.getCittasinistro());
        mEditIndirizzo.setText(ApplicationSifa.mAllSinistriNewData.getIndirizzosinistro());
        mEditProvincia.setText(ApplicationSifa.mAllSinistriNewData.getProvinciasinistro());

        if (ApplicationSifa.mAllSinistriNewData.getTargasinistro().equals("")) {
            mEditTarga.setText(PreferenceData.getTarga(this));
        } else {
            mEditTarga.setText(ApplicationSifa.mAllSinistriNewData.getTargasinistro());
        }
        mEditModello.setText(ApplicationSifa.datiPersnoliArray.get(0).getDesmodello());
        editMarca.setText(ApplicationSifa.datiPersnoliArray.get(0).getDesmarca());
        editKM.setText(ApplicationSifa.mAllSinistriNewData.getKm());
    }

    /**
     * Saves the form first so the checks see the current text, then tests the required values in a
     * fixed order and shows the same alert for the first empty one. Model and brand are not
     * required. The insert request starts only when all checks pass.
     */
    private void checkValidation() {
        saveModelClassData();
        if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getDataorasinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getCittasinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getIndirizzosinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getProvinciasinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getTargasinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getKm())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else {
            callWebService();
        }
    }


    /**
     * Copies the trimmed field text into the shared claim. The date-time is not read from the
     * fields but built by joining the stored date and time, so the two picker values form one
     * timestamp such as year-03-05T09:07:00.000; if only one picker was used, only that part is
     * present.
     */
    private void saveModelClassData() {

        String mCitta = mEditCitta.getText().toString().trim();
        String mIndirizzo = mEditIndirizzo.getText().toString().trim();
        String mProvincia = mEditProvincia.getText().toString().trim();
        String mTarga = mEditTarga.getText().toString().trim();
        String mModello = mEditModello.getText().toString().trim();
        String mMarca = editMarca.getText().toString().trim();
        String mKm = editKM.getText().toString().trim();

        ApplicationSifa.mAllSinistriNewData.setDataorasinistro(PreferenceData.getDateOra(this) + PreferenceData.getTimeOra(this));
        ApplicationSifa.mAllSinistriNewData.setCittasinistro(mCitta);
        ApplicationSifa.mAllSinistriNewData.setIndirizzosinistro(mIndirizzo);
        ApplicationSifa.mAllSinistriNewData.setProvinciasinistro(mProvincia);
        ApplicationSifa.mAllSinistriNewData.setTargasinistro(mTarga);
        ApplicationSifa.mAllSinistriNewData.setModellosinistro(mModello);
        ApplicationSifa.mAllSinistriNewData.setMarcasinistro(mMarca);
        ApplicationSifa.mAllSinistriNewData.setKm(mKm);
    }

    private void callWebService() {
        // The progress dialog opened here stays up across the whole insert, upload and mail chain.
        // It is closed only on a failed or null reply, on the mail reply, or in the catch in
        // getResponse.
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCode);
    }

    private void insertAllegatoSinistri() {
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, insertRequestCode);
    }

    private void callSendMailWebservice() {
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, sendMailRequestCode);
    }

    /**
     * Passes the mode and the read-only record on, so the next screen opens in the same mode; in
     * edit mode the record is still null.
     */
    private void callActivity(Class<?> class1) {
        Intent mIntent = new Intent(this, class1);
        mIntent.putExtra("type", type);
        mIntent.putExtra("arraylist_sinistri", sinistriDetailData);
        startActivity(mIntent);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.editDate:
                setDate();
                break;
            case R.id.editTime:
                setTime();
                break;
        }
        // Returning false leaves the touch to the EditText as well. A single tap delivers several
        // events, and each one calls showDialog for the same managed dialog.
        return false;
    }

    private void setDate() {
        // With managed dialogs, the Activity calls onCreateDialog only the first time an id is
        // shown and reuses that dialog afterwards.
        showDialog(DATE_DIALOG_ID);
    }

    private void setTime() {
        showDialog(TIME_DIALOG_ID);
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        // Because each dialog is created once per id, the picker starts at the date and time of
        // its first opening, not of later ones.
        final Calendar c = Calendar.getInstance();

        switch (id) {
            case DATE_DIALOG_ID:
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                return new DatePickerDialog(this, mDateSetListener, year, month, day);
            case TIME_DIALOG_ID:
                hour = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);
                // false selects a 12-hour display, but the listener still receives a 0-23 hour.
                // This case also overwrites the hour and minute fields before the user chooses
                // anything.
                return new TimePickerDialog(this, mTimeSetListener, hour, minute, false);
        }
        return null;
    }

    @Override
    public void onTaskComplete(ClsResponse mResponse) {
        if (mResponse != null) {
            if (mResponse.isSuccess()) {
                if (mResponse.getResponseType() == mGetResponseSoapObject) {
                    getResponse(mResponse);
                }
            } else {
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(this, mResponse.getResult_String());
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.problem_in_network_connection));
        }
    }

    /**
     * Advances the send chain by request code. After the insert it starts the first upload or,
     * with no photos, the mail. After each upload it either sends the next photo or clears the
     * list and requests the mail. After the mail it opens SinistriActivity and closes this screen.
     * With two photos, the calls run 100, then 200 with count 0, then 200 with count 1, then 300.
     */
    private void getResponse(ClsResponse mResponse) {
        try {
            if (mResponse.getRequestCode() == 100) {
                // The insert reply must be an integer id, and that id is sent with every upload
                // and with the mail request. A non-numeric reply throws, the catch closes the
                // dialog, and the chain stops with an alert.
                insertAlligatoId = Integer.parseInt(mResponse.getResult_Primitive().toString());
                // Reset so the first upload sends the photo at index 0.
                count = 0;
                if (ApplicationSifa.bitmapDrawables.size() > 0) {
                    insertAllegatoSinistri();
                } else {
                    callSendMailWebservice();
                }
            } else if (mResponse.getRequestCode() == 200) {
                count++;
                if (count < ApplicationSifa.bitmapDrawables.size()) {
                    insertAllegatoSinistri();
                } else {
                    count = 100;
                    mResponse.getResult_Primitive();
                    // The photo list is emptied only after the last upload replies, so a failure
                    // partway through leaves the list intact.
                    ApplicationSifa.bitmapDrawables.clear();
                    callSendMailWebservice();
                }
            } else if (mResponse.getRequestCode() == 300) {
                Utility.dismissCustomProgressDialog();
                startActivity(new Intent(this, SinistriActivity.class));
                finish();
            }
        } catch (Exception e) {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
    }

    @Override
    public ClsResponse doBackGround(Integer mTitle, int mRequestCode) {
        return callSoapMethod(mTitle, mRequestCode);
    }

    /**
     * Picks the SOAP action and method for the request code, adds its parameters, runs the call
     * and wraps the primitive reply as a success with the shared response type. The request code
     * is stored before anything can fail, so the reply still records which step it came from.
     */
    private ClsResponse callSoapMethod(int title, int requestCode2) {
        ClsResponse mResponse = new ClsResponse();
        mResponse.setRequestCode(requestCode2);
        SoapClient mSoapClient = null;
        try {
            if (requestCode2 == 100) {
                mSoapClient = new SoapClient(mUrl.getInsertAppsinistroAction(),
                        mUrl.getInsertAppsinistroMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                insertParameter(mSoapClient);
            } else if (requestCode2 == 200) {
                mSoapClient = new SoapClient(mUrl.getInsertAllegatoSinistroAction(),
                        mUrl.getInsertAllegatoSinistroMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                // Each upload sends the claim id with one Base64 JPEG, namely the photo at the
                // current count.
                mSoapClient.addParameter("idAppSinistro", insertAlligatoId + "");
                mSoapClient.addParameter("allegato", getBase64FromDrawable());
            } else if (requestCode2 == 300) {
                mSoapClient = new SoapClient(mUrl.getSendMailAppSinistriAction(),
                        mUrl.getSendMailAppSinistriMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                mSoapClient.addParameter("idAppSinistro", insertAlligatoId + "");
            }

            if (requestCode2 == 100) {
                SoapPrimitive mSoapObjectNode = mSoapClient.executeCallResponse_getSoapPrimitive();
                mResponse.setSuccess(true);
                mResponse.setResult_Primitive(mSoapObjectNode);
                mResponse.setResponseType(mGetResponseSoapObject);

            } else if (requestCode2 == 200) {
                SoapPrimitive mSoapObjectNode = mSoapClient.executeCallResponse_getSoapPrimitive();
                mResponse.setSuccess(true);
                mResponse.setResult_Primitive(mSoapObjectNode);
                mResponse.setResponseType(mGetResponseSoapObject);

            } else if (requestCode2 == 300) {
                SoapPrimitive mSoapObjectNode = mSoapClient.executeCallResponse_getSoapPrimitive();
                mResponse.setSuccess(true);
                mResponse.setResult_Primitive(mSoapObjectNode);
                mResponse.setResponseType(mGetResponseSoapObject);

            }
        } catch (SocketTimeoutException e) {
            mResponse.setSuccess(false);
            mResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            mResponse.setSuccess(false);
            mResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (IOException e) {
            mResponse.setSuccess(false);
            mResponse.setResult_String(getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            mResponse.setSuccess(false);
            mResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }

        return mResponse;
    }

    private String getBase64FromDrawable() {
        // Each entry must be a BitmapDrawable; count selects the photo, so this must run only
        // after getResponse has set count for this upload.
        mBitmap = ((BitmapDrawable) ApplicationSifa.bitmapDrawables.get(count)).getBitmap();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 keeps the JPEG at full quality, which gives the largest payload;
        // Base64.DEFAULT also inserts line breaks into the encoded text.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return encoded;
    }


    /**
     * Sends the whole shared claim, including fields filled on other screens, together with the
     * contract code from PreferenceData.
     */
    private void insertParameter(SoapClient mSoapClient) {
        AllSinistriData mData = ApplicationSifa.mAllSinistriNewData;
        mSoapClient.addParameter("CODICECONTRATTO", PreferenceData.getCodiceContratto(this));
        mSoapClient.addParameter("SINISTROCONCONTROPARTE", mData.getSinistroconcontroparte());
        mSoapClient.addParameter("DATAORASINISTRO", mData.getDataorasinistro());
        mSoapClient.addParameter("CITTASINISTRO", mData.getCittasinistro());
        mSoapClient.addParameter("INDIRIZZOSINISTRO", mData.getIndirizzosinistro());
        mSoapClient.addParameter("PROVINCIASINISTRO", mData.getProvinciasinistro());
        mSoapClient.addParameter("TARGASINISTRO", mData.getTargasinistro());
        mSoapClient.addParameter("MARCASINISTRO", mData.getMarcasinistro());
        mSoapClient.addParameter("MODELLOSINISTRO", mData.getModellosinistro());
        mSoapClient.addParameter("KM", mData.getKm());
        mSoapClient.addParameter("SOCIETACLIENTENOME", mData.getSocietaclientenome());
        mSoapClient.addParameter("SOCIETACLIENTECITTA", mData.getSocietaclientecitta());
        mSoapClient.addParameter("SOCIETACLIENTEINDIRIZZO", mData.getSocietaclienteindirizzo());
        mSoapClient.addParameter("SOCIETACLIENTEPROVINCIA", mData.getSocietaclienteprovincia());
        mSoapClient.addParameter("CLIENTECOGNOME", mData.getClientecognome());
        mSoapClient.addParameter("CLIENTENOME", mData.getClientenome());
        mSoapClient.addParameter("CLIENTEINDIRIZZO", mData.getClienteindirizzo());
        mSoapClient.addParameter("CLIENTEINDIRIZZOCIVICO", mData.getClienteindirizzocivico());
        mSoapClient.addParameter("CLIENTECITTA", mData.getClientecitta());
        mSoapClient.addParameter("CLIENTECELLULARE", mData.getClientecellulare());
        mSoapClient.addParameter("CLIENTEEMAIL", mData.getClienteemail());
        mSoapClient.addParameter("DINAMICASINISTRO", mData.getDinamicasinistro());
        mSoapClient.addParameter("ALTRO", mData.getAltro());
        mSoapClient.addParameter("DESCRIZIONEDANNOGOMME", mData.getDescrizionedannogomme());
        // These flag fields are sent as 0 when empty, so the service always gets a value for them;
        // the other fields are sent as they are.
        if (Utility.isEmpty(mData.getFotoallegateveicolocliente())) {
            mSoapClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", "0");
        } else {
            mSoapClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", mData.getFotoallegateveicolocliente());
        }
        if (Utility.isEmpty(mData.getFotoallegateveicolocontroparte())) {
            mSoapClient.addParameter("FOTOALLEGATEVEICOLOCONTROPARTE", "0");
        } else {
            mSoapClient.addParameter("FOTOALLEGATEVEICOLOCONTROPARTE", mData.getFotoallegateveicolocontroparte());
        }

        mSoapClient.addParameter("NOTE", mData.getNote());

        if (Utility.isEmpty(mData.getCai())) {
            mSoapClient.addParameter("CAI", "0");
        } else {
            mSoapClient.addParameter("CAI", mData.getCai());
        }
        if (Utility.isEmpty(mData.getInterventoforzeordine())) {
            mSoapClient.addParameter("INTERVENTOFORZEORDINE", "0");
        } else {
            mSoapClient.addParameter("INTERVENTOFORZEORDINE", mData.getInterventoforzeordine());
        }
        if (Utility.isEmpty(mData.getIdmarciabilitaveicolo())) {
            mSoapClient.addParameter("IDMARCIABILITAVEICOLO", "0");
        } else {
            mSoapClient.addParameter("IDMARCIABILITAVEICOLO", mData.getIdmarciabilitaveicolo());
        }
        mSoapClient.addParameter("SINISTRODANNI", mData.getSinistrodanni());
    }
}
