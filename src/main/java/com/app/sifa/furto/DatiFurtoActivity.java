/*
 * Screen for the place, time and vehicle data of a theft report, working in two modes chosen by
 * the "type" extra. In mode 1 it shows a FurtoDetailData from the intent as read-only fields.
 * Otherwise it restores a draft from ApplicationSifa.mAllFurtoData and PreferenceData, and writes
 * the field values back into that shared object before opening a sibling tab. Sending validates
 * the draft and then chains three SOAP calls through BaseAsyncTask: insert the report (100),
 * upload each photo in ApplicationSifa.bitmapDrawables one call at a time (200), then request the
 * mail (300). After the mail call it opens FurtoActivity.
 */
package com.app.sifa.furto;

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
import com.app.sifa.data.AllFurtoData;
import com.app.sifa.data.FurtoDetailData;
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
 * Acts as its own click and touch listener and as the AsyncTaskCompleteListener that BaseAsyncTask
 * calls back: doBackGround builds and sends a request, and onTaskComplete receives its result.
 */
public class DatiFurtoActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, KeyInterface,
        AsyncTaskCompleteListener<ClsResponse> {

    // EditText for date and time
    private EditText mEditDate = null;
    private EditText mEditTime = null;

    private TextView mTxtHeader = null;
    private Button btnDatifurto = null;
    private Button btnDatipersonali = null;
    private Button btnTiplogiafurto = null;
    private Button btnAllegati = null;
    private Button btnDannifurto = null;

    // EdittTexts for citta, indirizzo, provincia, targa, modello, marca and km
    private EditText mEditCitta = null;
    private EditText mEditIndirizzo = null;
    private EditText mEditProvincia = null;
    private EditText mEditTarga = null;
    private EditText mEditModello = null;
    private EditText editMarca = null;
    private EditText editKM = null;

    // variable for date
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    // variable for hour and minutes for time
    private int hour = 0;
    private int minute = 0;
    public final int mGetResponseSoapObject = 1;
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;
    private Url mUrl = null;
    /**
     * The codes of the three chained calls. callSoapMethod and getResponse compare against the
     * literals 100, 200 and 300, so these values must stay equal to them.
     */
    private Integer requestCode = 100;
    private Integer insertRequestCode = 200;
    private Integer sendMailRequestCode = 300;
    /**
     * Id returned by the insert call (100). The upload (200) and mail (300) calls send it as
     * idAppFurto, so it must be set before either of them runs.
     */
    private int insertAlligatoId;

    // Bundle object used to get data from intent
    private Bundle mBundle = null;
    // variale to represent type of screen
    private int type = 0;

    private int idSinistro = 0;

    // selected date and time in the format sent to the service
    String newDate = "";
    /**
     * The value sent to the service is rebuilt in saveModelClassData from the strings stored in
     * PreferenceData; these fields feed the log line in onTimeSet.
     */
    String newTime = "";

    /**
     * Set only in detail mode from the "arraylist_sinistri" extra, and passed on unchanged by
     * callActivity; in draft mode it stays null.
     */
    private FurtoDetailData furtoDetailData = null;

    /**
     * Holds the bitmap most recently encoded by getBase64FromDrawable.
     */
    private Bitmap mBitmap = null;
    /**
     * Index into ApplicationSifa.bitmapDrawables of the photo being uploaded. It is reset to 0
     * after the insert and increased after each upload response.
     */
    private int count = 0;

    // listener for setting time
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

        // Builds the time in two forms. Hour 9 and minute 5 give "T09:05:00.000" for the service
        // and "09:05:00" for display.
        public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {

            // Set or current hour, minute and date
            hour = hourOfDay;
            // hourOfDay is 0–23 even though the picker is built with 12-hour display, so padding
            // values up to 9 gives two digits; 14 stays "14".
            String tempHour = (hour <= 9) ? "0" + hour : String.valueOf(hour);
            minute = minuteOfHour;
            String tempMinute = (minute <= 9) ? "0" + minute : String.valueOf(minute);

            newTime = "T" + tempHour + ":" + tempMinute + ":00" + ".000";

            // saveModelClassData appends this stored string to the stored date to form
            // DATAORAFURTO, so the leading "T" joins the two parts.
            PreferenceData.setTimeOra(DatiFurtoActivity.this, "T" + tempHour + ":" + tempMinute + ":00" + ".000");
            // The display form is kept apart so that setTempData can put it back into the field
            // when the screen is reopened.
            PreferenceData.setTempTimeOra(DatiFurtoActivity.this, tempHour + ":" + tempMinute + ":00");

            // set the time and date to the text view
            mEditTime.setText(tempHour + ":" + tempMinute + ":00");
            Log.e("DataOraSinistro", "" + newDate + newTime);
        }
    };

    // listener for setting Date
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        // Stores the date in two forms: year-month-day for the service and day-month-year for
        // display and restoring.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            // The picker month is zero-based like Calendar, so index 2 becomes 3 and is padded to
            // "03"; day 7 becomes "07".
            mMonth = monthOfYear + 1;
            mDay = dayOfMonth;

            String tempMonth = (mMonth <= 9) ? "0" + mMonth : String.valueOf(mMonth);
            String tempDay = (mDay <= 9) ? "0" + mDay : String.valueOf(mDay);
            newDate = mYear + "-" + tempMonth + "-" + tempDay;
            PreferenceData.setDateOra(DatiFurtoActivity.this, mYear + "-" + tempMonth + "-" + tempDay);
            PreferenceData.setTempDateOra(DatiFurtoActivity.this, tempDay + "-" + tempMonth + "-" + mYear);
            // set the time and date to the text view
            mEditDate.setText(tempDay + "-" + tempMonth + "-" + mYear);

        }
    };

    // Called to create the DatiFurtoActivity class instance

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(DatiFurtoActivity.this, true, android.R.color.transparent);


        // setContentView is used get all the view that is used in this screen
        setContentView(R.layout.layout_dati_futro);

        // get the instance for Url Class
        mUrl = new Url(DatiFurtoActivity.this);

        // Initializing all the controls
        initControls();

    }

    /**
     * This method is used to initialize all of the controls
     */
    private void initControls() {
        // Any exception during setup is printed and ends setup, so the later steps, such as
        // enabling the tabs, are skipped.
        try {
            // All the views are assigned values
            mTxtHeader = findViewById(R.id.txtHeader);
            mTxtHeader.setText(R.string.furto);

            findViewById(R.id.linearInfo).setOnClickListener(this);
            findViewById(R.id.linearLogout).setOnClickListener(this);
            findViewById(R.id.btnInviaFurto).setOnClickListener(this);


            btnTiplogiafurto = findViewById(R.id.btnTiplogiafurto);
            btnTiplogiafurto.setOnClickListener(this);

            btnDatifurto = findViewById(R.id.btnDatifurto);
            // This screen's own tab is shown as selected and gets no click listener.
            btnDatifurto.setSelected(true);
            btnDatifurto.setTextColor(Utility.getColorResources(DatiFurtoActivity.this, R.color.white));

            btnDatipersonali = findViewById(R.id.btnDatipersonaliFurto);
            btnDatipersonali.setOnClickListener(this);

            btnDannifurto = findViewById(R.id.btnDannifurto);
            btnDannifurto.setOnClickListener(this);

            btnAllegati = findViewById(R.id.btnAllegatiFurto);
            btnAllegati.setOnClickListener(this);


            mEditDate = findViewById(R.id.editDate);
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

            // Bundle object is used to get data from intent
            mBundle = getIntent().getExtras();
            // Without extras, type stays 0 and the screen runs in draft mode.
            if (mBundle != null) {
                // we get the type and assign in into class variable type
                type = mBundle.getInt("type");
                Log.v("Type", type + "");
                // Type 1 is detail mode: the report to show arrives as a Serializable in the
                // bundle.
                if (type == 1) {
                    // detail mode: the furto to show is passed in the bundle
                    furtoDetailData = (FurtoDetailData) mBundle.getSerializable("arraylist_sinistri");
                }
            }
            // in detail mode only the stored data is shown, otherwise the temporary data is restored
            if (type == 1) {
                // Detail mode hides the send area, so btnInviaFurto cannot start the SOAP chain.
                findViewById(R.id.linearInviaFurto).setVisibility(View.GONE);
                disableViewSetDetail();
            } else {
                // Draft fields are restored only when the shared draft object exists;
                // saveModelClassData and checkValidation also dereference it.
                if (ApplicationSifa.mAllFurtoData != null) {
                    setTempData();
                }
            }
            // The damages and attachments tabs are enabled only when the parziale preference is
            // set.
            if (PreferenceData.getIsParzialeSelected(DatiFurtoActivity.this)) {
                btnDannifurto.setEnabled(true);
                btnAllegati.setEnabled(true);
            } else {
                btnDannifurto.setEnabled(false);
                btnAllegati.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * if the user comes from the sinistri list activity item clicked then the edittext will show the data and will be disabled
     */
    private void disableViewSetDetail() {
        // Requires furtoDetailData to be non-null. Otherwise the dereference below throws, and the
        // exception ends in the catch of initControls.
        mEditDate.setEnabled(false);
        mEditTime.setEnabled(false);
        mEditCitta.setEnabled(false);
        mEditIndirizzo.setEnabled(false);
        mEditProvincia.setEnabled(false);
        mEditTarga.setEnabled(false);
        mEditModello.setEnabled(false);
        editMarca.setEnabled(false);
        editKM.setEnabled(false);
        // The stored timestamp is parsed with an ISO-like pattern with zone offset, then split
        // into a dd-MM-yyyy date and an HH:mm time.
        mEditDate.setText(Utility.changeDateFormate(furtoDetailData.getDataorafurto(), "yyyy-MM-dd'T'HH:mm:ssZZZZ", "dd-MM-yyyy"));
        mEditTime.setText(Utility.changeDateFormate(furtoDetailData.getDataorafurto(), "yyyy-MM-dd'T'HH:mm:ssZZZZ", "HH:mm"));
        mEditCitta.setText(furtoDetailData.getCittafurto());
        mEditIndirizzo.setText(furtoDetailData.getIndirizzofurto());
        mEditProvincia.setText(furtoDetailData.getProvinciafurto());
        mEditTarga.setText(furtoDetailData.getTargafurto());
        mEditModello.setText(furtoDetailData.getModellofurto());
        editMarca.setText(furtoDetailData.getMarcafurto());
        editKM.setText(furtoDetailData.getKm());
    }

    /**
     * All the {@link Button} Click event callback method
     *
     * @param view - {@link View} for click event
     */
    @Override
    public void onClick(View view) {
        // Tab buttons start the matching screen with the same mode and then finish this one; the
        // send button runs the optional photo check and then validation.
        switch (view.getId()) {
            case R.id.linearInfo:
                // Back button click listener
                onBackPressed();
                break;

            case R.id.linearLogout:
                // Logout button click listiner
                Utility.alertDialog(DatiFurtoActivity.this, getString(R.string.string_alert_logout), true, false);

                break;

            case R.id.btnTiplogiafurto:
                // Only the draft mode copies the fields into the shared object, so detail mode
                // never changes the draft.
                if (type == 0) {
                    // set the data in the object
                    saveModelClassData();
                }

                // call the TipologiaFurtoActivity class
                callActivity(TipologiaFurtoActivity.class);
                // finish closes this screen instead of leaving it under the next tab.
                finish();
                break;

            case R.id.btnDannifurto:
                if (type == 0) {
                    // set the data in the object
                    saveModelClassData();
                }
                // call the DanniFurtoActivity class
                callActivity(DanniFurtoActivity.class);
                finish();
                break;

            case R.id.btnAllegatiFurto:
                if (type == 0) {
                    // set the data in the object
                    saveModelClassData();
                }
                // call the AllegatiFutroActivity class
                callActivity(AllegatiFutroActivity.class);
                finish();
                break;

            case R.id.btnInviaFurto:
                // When the photo-upload preference is set, at least one photo must be in
                // bitmapDrawables before validation runs.
                if (PreferenceData.getPhotoUpload(DatiFurtoActivity.this)) {
                    if (ApplicationSifa.bitmapDrawables.size() > 0) {
                        checkValidation();
                    } else {
                        Utility.openAlertDialog(DatiFurtoActivity.this, getString(R.string.please_upload_atleast_one_photo_));
                    }

                } else {
                    checkValidation();
                }
                break;


            case R.id.btnDatipersonaliFurto:
                if (type == 0) {
                    saveModelClassData();
                }
                // call the DatiPersonaliFurtoActivity class
                callActivity(DatiPersonaliFurtoActivity.class);
                finish();
                break;

        }
    }

    /**
     * Fills the edittexts with the temporarily saved data
     */
    private void setTempData() {
        // Date and time come back from the display strings stored by the pickers, not from
        // mAllFurtoData.
        mEditDate.setText(PreferenceData.getTempDateOra(DatiFurtoActivity.this));
        mEditTime.setText(PreferenceData.getTempTimeOra(DatiFurtoActivity.this));
        mEditCitta.setText(ApplicationSifa.mAllFurtoData.getCittasinistro());
        mEditIndirizzo.setText(ApplicationSifa.mAllFurtoData.getIndirizzosinistro());
        mEditProvincia.setText(ApplicationSifa.mAllFurtoData.getProvinciasinistro());
        // An empty stored plate falls back to the plate kept in PreferenceData.
        if(ApplicationSifa.mAllFurtoData.getTargasinistro().equals("")){
            mEditTarga.setText(PreferenceData.getTarga(DatiFurtoActivity.this));
        }else {
            mEditTarga.setText(ApplicationSifa.mAllFurtoData.getTargasinistro());
        }
        // Model and brand come from the first entry of datiPersnoliArray; with no entries both
        // fields are cleared.
        if(ApplicationSifa.datiPersnoliArray.size()!=0){
            mEditModello.setText(ApplicationSifa.datiPersnoliArray.get(0).getDesmodello());
            editMarca.setText(ApplicationSifa.datiPersnoliArray.get(0).getDesmarca());
        }else {
            mEditModello.setText("");
            editMarca.setText("");
        }

        editKM.setText(ApplicationSifa.mAllFurtoData.getKm());
    }

    /**
     * This method is used to check validation
     */
    private void checkValidation() {
        // Saves first so that the checks read what is on screen now.
        saveModelClassData();
        // Checks in order: date-time, city, address, province, plate and km. The first empty one
        // shows the same alert and nothing is sent; model and brand are not checked.
        if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getDataorafurto())) {
            Utility.openAlertDialog(DatiFurtoActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getCittasinistro())) {
            Utility.openAlertDialog(DatiFurtoActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getIndirizzosinistro())) {
            Utility.openAlertDialog(DatiFurtoActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getProvinciasinistro())) {
            Utility.openAlertDialog(DatiFurtoActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getTargasinistro())) {
            Utility.openAlertDialog(DatiFurtoActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getKm())) {
            Utility.openAlertDialog(DatiFurtoActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else {
            // Reached only when every required field is filled.
            callWebService();
        }
    }

    /**
     * This method is used to save data in the data class
     */
    private void saveModelClassData() {
        // Values are trimmed, so input made of spaces counts as empty in checkValidation.
        String citta = mEditCitta.getText().toString().trim();
        String indirizzo = mEditIndirizzo.getText().toString().trim();
        String provincia = mEditProvincia.getText().toString().trim();
        String targa = mEditTarga.getText().toString().trim();
        String modello = mEditModello.getText().toString().trim();
        String marca = editMarca.getText().toString().trim();
        String km = editKM.getText().toString().trim();

        // Date and time are joined from the two strings stored by the pickers, for example
        // "yyyy-MM-dd" plus "THH:mm:00.000".
        ApplicationSifa.mAllFurtoData.setDataorafurto(PreferenceData.getDateOra(DatiFurtoActivity.this)+PreferenceData.getTimeOra(DatiFurtoActivity.this));
        ApplicationSifa.mAllFurtoData.setCittasinistro(citta);
        ApplicationSifa.mAllFurtoData.setIndirizzosinistro(indirizzo);
        ApplicationSifa.mAllFurtoData.setProvinciasinistro(provincia);
        ApplicationSifa.mAllFurtoData.setTargasinistro(targa);
        ApplicationSifa.mAllFurtoData.setModellosinistro(modello);
        ApplicationSifa.mAllFurtoData.setMarcasinistro(marca);
        ApplicationSifa.mAllFurtoData.setKm(km);

    }

    /**
     * This method is used to call the async task after all the checks
     */
    private void callWebService() {
        // The progress dialog stays open through the whole chain. It is dismissed by the mail
        // response or by any failure in onTaskComplete or getResponse.
        Utility.showCustomProgressDialog(DatiFurtoActivity.this, getString(R.string.loading));
        // Starts the chain with the insert request (100).
        new BaseAsyncTask(DatiFurtoActivity.this).execute(1, requestCode);

    }

    /**
     * This method is used to call the asyncTask
     */
    private void insertAllegatoSinistri() {

        // Uploads the photo at index count; getResponse calls this again until every photo is
        // sent.
        new BaseAsyncTask(DatiFurtoActivity.this).execute(1, insertRequestCode);

    }

    /**
     * This method is used to call the async task after the last image upload
     */
    private void callSendMailWebservice() {
        // Last step of the chain, run after the photos or directly after the insert when there are
        // no photos.
        new BaseAsyncTask(DatiFurtoActivity.this).execute(1, sendMailRequestCode);

    }

    /**
     * This final method is used to call the activity
     *
     * @param cls - {@link Class} activity class to start
     */
    private void callActivity(Class<?> cls) {
        // Passing type and furtoDetailData lets the next tab open in the same mode with the same
        // report.
        Intent mIntent = new Intent(DatiFurtoActivity.this, cls);
        mIntent.putExtra("type", type);
        mIntent.putExtra("arraylist_sinistri", furtoDetailData);
        startActivity(mIntent);
    }


    /*
    @see OnTouchListener#onTouch(View, MotionEvent)
	 */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Touching the date or time field opens the matching picker dialog.
        switch (view.getId()) {

            // Date edittext is clicked
            case R.id.editDate:
                setDate();
                break;

            // Time edittext is clicked
            case R.id.editTime:
                setTime();
                break;
        }
        // Returning false leaves the touch event to the EditText's normal handling.
        return false;
    }

    // dialog for setting date
    private void setDate() {
        // showDialog creates the dialog through onCreateDialog the first time for an id and reuses
        // it after that.
        showDialog(DATE_DIALOG_ID);
    }

    // dialog for setting time
    private void setTime() {
        showDialog(TIME_DIALOG_ID);
    }

    // DATE Dialog
    static final int DATE_DIALOG_ID = 0;
    // TIME Dialog
    static final int TIME_DIALOG_ID = 1;

    /**
     * Creates the date picker or time picker dialog
     *
     * @param id - Id of the dialog
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // The pickers start from the current date and time, not from the values already in the
        // fields.
        Calendar cal = Calendar.getInstance();
        switch (id) {
            // if the enum is DATE type
            case DATE_DIALOG_ID:
                // we get the current date
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int date = cal.get(Calendar.DATE);
                // we return a date picker dialog to set the date
                return new DatePickerDialog(this, mDateSetListener, year, month, date);
            // Opening the time picker also overwrites the hour and minute fields with the current
            // time.
            case TIME_DIALOG_ID:
                // we get the hour and minunte of current time
                hour = cal.get(Calendar.HOUR_OF_DAY);
                minute = cal.get(Calendar.MINUTE);
                // we return a time picker dialog to set the time
                return new TimePickerDialog(this, mTimeSetListener, hour, minute, false);
        }
        // else we return null
        return null;
    }

    @Override
    public void onTaskComplete(ClsResponse clsResponse) {
        // A null response is treated as a network failure. A failed response shows its own
        // message, and both cases close the progress dialog.
        if (clsResponse != null) {
            if (clsResponse.isSuccess()) {
                // Every successful branch of callSoapMethod sets response type 1, so each
                // successful step reaches getResponse.
                if (clsResponse.getResponseType() == 1) {
                    getResponse(clsResponse);
                }
            } else {
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(DatiFurtoActivity.this, clsResponse.getResult_String());
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(DatiFurtoActivity.this, getString(R.string.problem_in_network_connection));
        }
    }

    private void getResponse(ClsResponse mClsResponse) {
        try {

            // Moves the chain forward: the insert response stores the id and starts the uploads or
            // the mail call, and each upload response starts the next upload or the mail call.
            if (mClsResponse.getRequestCode() == 100) {

                // the service returns the id of the inserted furto
                insertAlligatoId = Integer.parseInt(mClsResponse.getResult_Primitive().toString());
                // An unparsable id throws NumberFormatException, which the catch below turns into
                // the retry alert.
                count = 0;
                // With no photos, the upload step is skipped and the mail call follows directly.
                if (ApplicationSifa.bitmapDrawables.size() > 0) {
                    insertAllegatoSinistri();
                } else {
                    callSendMailWebservice();
                }
            } else if (mClsResponse.getRequestCode() == 200) {
                // With three photos, count goes 1, 2, 3 after each response; at 3 the test fails
                // and the mail call follows.
                count++;
                if (count < ApplicationSifa.bitmapDrawables.size()) {
                    insertAllegatoSinistri();
                } else {
                    count = 100;
                    mClsResponse.getResult_Primitive();
                    // The photo list is emptied after the last upload so the next report starts
                    // without them.
                    ApplicationSifa.bitmapDrawables.clear();
                    callSendMailWebservice();
                }

            } else if (mClsResponse.getRequestCode() == 300) {
                // The mail response ends the chain: the dialog closes and the report list screen
                // replaces this one.
                Utility.dismissCustomProgressDialog();
                Intent mIntent = new Intent(DatiFurtoActivity.this, FurtoActivity.class);
                startActivity(mIntent);
                finish();
            }
        } catch (Exception e) {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(DatiFurtoActivity.this, getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
    }

    @Override
    public ClsResponse doBackGround(Integer taskType, int requestCode) {
        // Delegates to callSoapMethod with the request code that BaseAsyncTask passes back.
        return callSoapMethod(taskType, requestCode);
    }

    /**
     * Picks the endpoint and parameters by request code, runs the call and wraps the outcome in a
     * ClsResponse tagged with that code, so getResponse knows which step answered.
     */
    private ClsResponse callSoapMethod(int taskType, int requestCode) {
        ClsResponse clsResponse = new ClsResponse();
        // The code is set before the call, so it is present even on failure.
        clsResponse.setRequestCode(requestCode);
        SoapClient mClient = null;
        try {
            // The insert call sends the full draft, the upload sends the report id and one encoded
            // photo, and the mail call sends only the id.
            if (requestCode == 100) {
                mClient = new SoapClient(mUrl.getInsertAppfurtoAction(), mUrl.getInsertAppfurtoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(DatiFurtoActivity.this), true);
                insertParameter(mClient);
            } else if (requestCode == 200) {
                mClient = new SoapClient(mUrl.getInserttbAllegatoFrutoappAction(), mUrl.getInserttbAllegatoFrutoAppMethod(), mUrl.getNameSpace(), mUrl.getMainURL(DatiFurtoActivity.this), true);

                mClient.addParameter("idAppFurto", insertAlligatoId + "");
                mClient.addParameter("allegato", getBase64FromDrawable());
            } else if (requestCode == 300) {
                mClient = new SoapClient(mUrl.getSendMailAppFurtoAction(), mUrl.getSendMailAppFurtoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(DatiFurtoActivity.this), true);

                mClient.addParameter("idAppFurto", insertAlligatoId + "");
            }
            // All three codes read the result as a SoapPrimitive and mark the response as a
            // successful type 1.
            if (requestCode == 100) {
                SoapPrimitive result = mClient.executeCallResponse_getSoapPrimitive();
                clsResponse.setSuccess(true);
                clsResponse.setResult_Primitive(result);
                clsResponse.setResponseType(1);
            } else if (requestCode == 200) {
                SoapPrimitive result = mClient.executeCallResponse_getSoapPrimitive();
                clsResponse.setSuccess(true);
                clsResponse.setResult_Primitive(result);
                clsResponse.setResponseType(1);
            } else if (requestCode == 300) {
                SoapPrimitive result = mClient.executeCallResponse_getSoapPrimitive();
                clsResponse.setSuccess(true);
                clsResponse.setResult_Primitive(result);
                clsResponse.setResponseType(1);
            }
        } catch (SocketTimeoutException ex) {
            // Both timeout types are subclasses of IOException, so they must be caught before it;
            // each maps to the check-connection message.
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            ex.printStackTrace();
        } catch (ConnectTimeoutException ex) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            ex.printStackTrace();
        } catch (IOException e) {
            // Other I/O errors map to a connection message, and any remaining exception maps to
            // the retry message; the method returns a response instead of throwing.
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

    private String getBase64FromDrawable() {
        // The entry at count must be a BitmapDrawable, or the cast throws and callSoapMethod
        // returns the retry message.
        mBitmap = ((BitmapDrawable) ApplicationSifa.bitmapDrawables.get(count)).getBitmap();


        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100, written to memory, so the whole image is held in memory while it is
        // encoded.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the encoded text.
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encodedImage;
    }


    /**
     * This method is used to add all the furto fields as SOAP parameters.
     */
    private void insertParameter(SoapClient mClient) {
        // Reads the shared draft that the tab screens fill, so fields entered on other tabs are
        // sent together with this screen's fields.
        AllFurtoData mAllFurtoData = ApplicationSifa.mAllFurtoData;
        // The contract code comes from PreferenceData, not from the draft.
        mClient.addParameter("CODICECONTRATTO", PreferenceData.getCodiceContratto(DatiFurtoActivity.this));
        mClient.addParameter("FURTOTOTALE", mAllFurtoData.getFurtototale());
        mClient.addParameter("DATAORAFURTO", mAllFurtoData.getDataorafurto());
        mClient.addParameter("CITTASINISTRO", mAllFurtoData.getCittasinistro());
        mClient.addParameter("INDIRIZZOSINISTRO", mAllFurtoData.getIndirizzosinistro());
        mClient.addParameter("PROVINCIASINISTRO", mAllFurtoData.getProvinciasinistro());
        mClient.addParameter("TARGASINISTRO", mAllFurtoData.getTargasinistro());
        mClient.addParameter("MARCASINISTRO", mAllFurtoData.getMarcasinistro());
        mClient.addParameter("MODELLOSINISTRO", mAllFurtoData.getModellosinistro());
        mClient.addParameter("KM", mAllFurtoData.getKm());
        mClient.addParameter("SOCIETACLIENTENOME", mAllFurtoData.getSocietaclientenome());
        mClient.addParameter("SOCIETACLIENTECITTA", mAllFurtoData.getSocietaclientecitta());
        mClient.addParameter("SOCIETACLIENTEINDIRIZZO", mAllFurtoData.getSocietaclienteindirizzo());
        mClient.addParameter("SOCIETACLIENTEPROVINCIA", mAllFurtoData.getSocietaclienteprovincia());
        mClient.addParameter("CLIENTECOGNOME", mAllFurtoData.getClientecognome());
        mClient.addParameter("CLIENTENOME", mAllFurtoData.getClientenome());
        mClient.addParameter("CLIENTEINDIRIZZO", mAllFurtoData.getClienteindirizzo());
        mClient.addParameter("CLIENTEINDIRIZZOCIVICO", mAllFurtoData.getClienteindirizzocivico());
        mClient.addParameter("CLIENTECITTA", mAllFurtoData.getClientecitta());
        mClient.addParameter("CLIENTECELLULARE", mAllFurtoData.getClientecellulare());
        mClient.addParameter("CLIENTEEMAIL", mAllFurtoData.getClienteemail());
        mClient.addParameter("DINAMICASINISTRO", mAllFurtoData.getDinamicasinistro());
        mClient.addParameter("ALTRO", mAllFurtoData.getAltro());
        mClient.addParameter("DESCRIZIONEDANNOGOMME", mAllFurtoData.getDescrizionedannogomme());
        // An empty value is sent as "0" instead of an empty string.
        if (Utility.isEmpty(mAllFurtoData.getFotoallegateveicolocliente())) {
            mClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", "0");
        } else {
            mClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", mAllFurtoData.getFotoallegateveicolocliente());
        }
        mClient.addParameter("NOTE", mAllFurtoData.getNote());
        mClient.addParameter("ACCESSORIRUBATI", mAllFurtoData.getAccessorirubati());
        // As with the photo flag, an empty value is sent as "0".
        if (Utility.isEmpty(mAllFurtoData.getIdmarciabilitaveicolo())) {
            mClient.addParameter("IDMARCIABILITAVEICOLO", "0");
        } else {
            mClient.addParameter("IDMARCIABILITAVEICOLO", mAllFurtoData.getIdmarciabilitaveicolo());
        }
        mClient.addParameter("FURTODANNI", mAllFurtoData.getFurtodanni());


    }

}
