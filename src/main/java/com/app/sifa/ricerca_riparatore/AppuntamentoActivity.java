/*
 * Collects an appointment request for a service centre and sends it in one SOAP call. The request
 * holds name and phone prefilled from stored preferences, up to three proposed date-and-slot
 * entries, current km, a note and service checkboxes. Touching a proposed-date field records which
 * of the three it is in type and opens a date picker. A current or future date then opens a list
 * of fixed slots, and the choice is written back to that field as "dd/MM/yyyy slot". The send
 * button validates required fields, shows a progress dialog and starts BaseAsyncTask, which calls
 * doBackGround to build and run the request and onTaskComplete to show the outcome. A "true" reply
 * shows a dialog whose OK closes the screen.
 */
package com.app.sifa.ricerca_riparatore;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.UncaughtExceptionUtil;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Acts as click listener for the header buttons and the send button, and as touch listener for the
 * three proposed-date fields. It also serves BaseAsyncTask as both the background worker
 * (doBackGround) and the result handler (onTaskComplete), so the request and its result stay
 * inside this activity.
 */
public class AppuntamentoActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse>, View.OnTouchListener {

    private TextView mTxtHeader = null;
    private EditText mEditNominativo = null;
    private EditText mEditTelefone = null;
    private EditText mEditAddress1 = null;
    private EditText mEditAddress2 = null;
    private EditText mEditAddress3 = null;
    private EditText mEditNote = null;
    private EditText mEditCentroServizi = null;
    private EditText mEditKmAttuali = null;

    private CheckBox mCheckMeccanicaRiparazione = null;
    private CheckBox mCheckTagliando = null;
    private CheckBox mCheckCarrozzeriaRiparazione = null;
    private CheckBox mCheckRilevazioneDanni = null;
    private CheckBox mCheckSostituzione = null;
    private CheckBox mCheckCambioGommeStagionale = null;
    private CheckBox mCheckCristalli = null;
    private CheckBox checkConsegna = null;
    private CheckBox checkRiconsegna = null;
    private CheckBox mCheckRevisione = null;
    /**
     * Response-type codes. callWebservice passes 2 to BaseAsyncTask, callSoapMethod tags a
     * successful reply with 2, and onTaskComplete only parses replies carrying 2.
     */
    public final int mGetResponseString = 1;
    public final int mGetResponseSoapObject = 2;

    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;

    private Url mUrl = null;

    /**
     * Tag of the insert-appointment request. callSoapMethod performs the SOAP call only when it
     * receives 100, and onTaskComplete ignores results carrying any other code.
     */
    private Integer requestCode = 100;
    private Bundle mBundle = null;
    /**
     * Date last chosen in the picker, with the month zero-based as in Calendar. initControls seeds
     * it with today, and the time listener combines it with the chosen hour and minute.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    private int hour = 0;
    private int minute = 0;


    /**
     * Ids for showDialog and onCreateDialog. With managed dialogs the framework builds each dialog
     * on its first showDialog call and reuses it afterwards.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int TIME_DIALOG_ID = 1;

    /**
     * Service flags read from the intent extras. A value of 1 enables the matching checkboxes in
     * checkboxDisableEnable; any other value disables them, including the 0 that Bundle.getInt
     * returns for a missing key.
     */
    private int showlinkMeccanica = 0;
    private int showlinkCarrozzeria = 0;
    private int showlinkGomme = 0;
    private int showlinkCristalli = 0;
    private int showlinkConsegnaEres = 0;
    private int showlinkConsegna = 0;
    private int showlinkReconsegna = 0;
    /**
     * Text of the last slot picked from the time-slot list.
     */
    private String seletedItem;
    /**
     * Which proposed-date field (1, 2 or 3) the next date or slot result is written to; onTouch
     * sets it. While it is still 0 the listeners write into no field.
     */
    private int type = 0;
    /**
     * strDate holds "dd/MM/yyyy" built in onDateSet; strTime holds "HH:mm" built in onTimeSet.
     * Both are concatenated into the selected field.
     */
    private String strDate = "";
    private String strTime = "";
    /**
     * Service-centre name and address from the FORNITORI and INDIRIZZO extras. The name is sent
     * trimmed and the address as received.
     */
    private String strFornitori = "";
    private String strIndirizzo = "";
    /**
     * Builder and dialog for the slot list, kept as fields so the item click listener can dismiss
     * the dialog it belongs to.
     */
    private android.app.AlertDialog dialogAlert;
    private android.app.AlertDialog.Builder alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setWindowAnimations(1);
        //This line will help to change the status bar color as per the application requirement.
        Utility.setTransparentStatusColor(AppuntamentoActivity.this, true, android.R.color.transparent);

        setContentView(R.layout.layout_appuntamento);

        mUrl = new Url(AppuntamentoActivity.this);

        UncaughtExceptionUtil.init();

        // Views must be bound before the extras are applied, because the service-centre field is
        // filled from them right below.
        initControls();

        mBundle = getIntent().getExtras();

        // Without extras every flag stays 0.
        if (mBundle != null) {
            strFornitori = mBundle.getString("FORNITORI");
            strIndirizzo = mBundle.getString("INDIRIZZO");

            mEditCentroServizi.setText(strFornitori);

            showlinkMeccanica = mBundle.getInt("SHOWLINK_MECCANICA");

            showlinkCarrozzeria = mBundle.getInt("SHOWLINK_CARROZZERIA");

            showlinkGomme = mBundle.getInt("SHOWLINK_GOMME");

            showlinkCristalli = mBundle.getInt("SHOWLINK_CRISTALLI");

            showlinkConsegnaEres = mBundle.getInt("SHOWLINK_CONSEGNA_E_RES");

            showlinkConsegna = mBundle.getInt("SHOWLINK_CONSEGNA");

            showlinkReconsegna = mBundle.getInt("SHOWLINK_RECONSEGNA");

        }
        // Name and mobile are prefilled from stored preferences and stay editable before sending.
        mEditNominativo.setText(PreferenceData.getNOMINATIVOUTILIZZATORE(AppuntamentoActivity.this));
        mEditTelefone.setText(PreferenceData.getCELLULAREUTILIZZATORE(AppuntamentoActivity.this));
        // Runs last because it reads the flags loaded above and may pre-check boxes.
        checkboxDisableEnable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen view each time the activity comes back to the foreground.
        Utility.trackFirebaseScreenAnalytics(AppuntamentoActivity.this, "Inserisci Appuntamento", AppuntamentoActivity.class.getSimpleName());
    }

    /**
     * Binds views and listeners. The three proposed-date fields get touch listeners rather than
     * click listeners, so any touch on them goes through onTouch and opens the date picker.
     */
    private void initControls() {
        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.appuntamento);

        findViewById(R.id.linearInfo).setOnClickListener(this);

        findViewById(R.id.linearLogout).setOnClickListener(this);

        mEditNominativo = (EditText) findViewById(R.id.editNominativo);
        mEditTelefone = (EditText) findViewById(R.id.editTelefone);
        mEditAddress1 = (EditText) findViewById(R.id.editAddress1);
        mEditAddress1.setOnTouchListener(this);
        mEditAddress2 = (EditText) findViewById(R.id.editAddress2);
        mEditAddress2.setOnTouchListener(this);
        mEditAddress3 = (EditText) findViewById(R.id.editAddress3);
        mEditAddress3.setOnTouchListener(this);
        mEditNote = (EditText) findViewById(R.id.editNote);
        mEditCentroServizi = (EditText) findViewById(R.id.editCentroServizi);
        mEditKmAttuali = (EditText) findViewById(R.id.editKmAttuali);

        mCheckMeccanicaRiparazione = (CheckBox) findViewById(R.id.checkRiparazione);
        mCheckTagliando = (CheckBox) findViewById(R.id.checkTagliando);
        mCheckCarrozzeriaRiparazione = (CheckBox) findViewById(R.id.checkCarrozzeria);
        mCheckRilevazioneDanni = (CheckBox) findViewById(R.id.checkRilevazione);
        mCheckSostituzione = (CheckBox) findViewById(R.id.checkSostituzione);
        mCheckCambioGommeStagionale = (CheckBox) findViewById(R.id.checkCambio);
        mCheckCristalli = (CheckBox) findViewById(R.id.checkCristalli);
        checkConsegna = (CheckBox) findViewById(R.id.checkConsegna);
        checkRiconsegna = (CheckBox) findViewById(R.id.checkRiconsegna);
        mCheckRevisione = (CheckBox) findViewById(R.id.checkRevisione);

        findViewById(R.id.btnInviaApp).setOnClickListener(this);

        // Seeds the selected date with today; onDateSet overwrites it once the user picks a date.
        Calendar mcurrentTime = Calendar.getInstance();

        mYear = mcurrentTime.get(Calendar.YEAR);

        mMonth = mcurrentTime.get(Calendar.MONTH);

        mDay = mcurrentTime.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * @implNote This method will be used to disable and enable check box based on the services passed in the extras
     */
    private void checkboxDisableEnable() {

        // Each group follows the same pattern: flag 1 means enabled with dark green text, anything
        // else means disabled and grey. showlinkMeccanica drives the Riparazione and Tagliando
        // boxes, showlinkCarrozzeria the Carrozzeria and Rilevazione boxes, showlinkGomme the
        // Sostituzione and Cambio boxes. mCheckRevisione is not handled here and keeps its layout
        // state.
        if (showlinkMeccanica == 1) {
            mCheckMeccanicaRiparazione.setEnabled(true);
            mCheckTagliando.setEnabled(true);
            mCheckMeccanicaRiparazione.setTextColor(getResources().getColor(R.color.dark_green_033841));
            mCheckTagliando.setTextColor(getResources().getColor(R.color.dark_green_033841));

        } else {
            mCheckMeccanicaRiparazione.setEnabled(false);
            mCheckTagliando.setEnabled(false);
            mCheckMeccanicaRiparazione.setTextColor(getResources().getColor(R.color.grey));
            mCheckTagliando.setTextColor(getResources().getColor(R.color.grey));
        }

        if (showlinkCarrozzeria == 1) {
            mCheckCarrozzeriaRiparazione.setEnabled(true);
            mCheckRilevazioneDanni.setEnabled(true);
            mCheckCarrozzeriaRiparazione.setTextColor(getResources().getColor(R.color.dark_green_033841));
            mCheckRilevazioneDanni.setTextColor(getResources().getColor(R.color.dark_green_033841));
        } else {
            mCheckCarrozzeriaRiparazione.setEnabled(false);
            mCheckRilevazioneDanni.setEnabled(false);
            mCheckCarrozzeriaRiparazione.setTextColor(getResources().getColor(R.color.grey));
            mCheckRilevazioneDanni.setTextColor(getResources().getColor(R.color.grey));
        }

        if (showlinkGomme == 1) {
            mCheckSostituzione.setEnabled(true);
            mCheckCambioGommeStagionale.setEnabled(true);
            mCheckSostituzione.setTextColor(getResources().getColor(R.color.dark_green_033841));
            mCheckCambioGommeStagionale.setTextColor(getResources().getColor(R.color.dark_green_033841));
        } else {
            mCheckSostituzione.setEnabled(false);
            mCheckCambioGommeStagionale.setEnabled(false);
            mCheckSostituzione.setTextColor(getResources().getColor(R.color.grey));
            mCheckCambioGommeStagionale.setTextColor(getResources().getColor(R.color.grey));
        }

        if (showlinkCristalli == 1) {
            mCheckCristalli.setEnabled(true);
            mCheckCristalli.setTextColor(getResources().getColor(R.color.dark_green_033841));
        } else {
            mCheckCristalli.setEnabled(false);
            mCheckCristalli.setTextColor(getResources().getColor(R.color.grey));
        }

        // Riconsegna and Consegna have a second way to be enabled. When the from_class extra
        // equals RestituzioneVetture, or RitiroNuovo respectively, the box is enabled and
        // pre-checked even without the flag. This branch reads mBundle directly, so it expects the
        // extras to be present.
        if(showlinkReconsegna == 1){
            checkRiconsegna.setEnabled(true);
            checkRiconsegna.setTextColor(getResources().getColor(R.color.dark_green_033841));
        }else if(mBundle.getString("from_class").equalsIgnoreCase("RestituzioneVetture")){
            checkRiconsegna.setChecked(true);
            checkRiconsegna.setEnabled(true);
            checkRiconsegna.setTextColor(getResources().getColor(R.color.dark_green_033841));
        }else{
            checkRiconsegna.setEnabled(false);
            checkRiconsegna.setTextColor(getResources().getColor(R.color.grey));
        }

        if(showlinkConsegna == 1){
            checkConsegna.setEnabled(true);
            checkConsegna.setTextColor(getResources().getColor(R.color.dark_green_033841));
        }else if(mBundle.getString("from_class").equalsIgnoreCase("RitiroNuovo")){
            checkConsegna.setEnabled(true);
            checkConsegna.setChecked(true);
            checkConsegna.setTextColor(getResources().getColor(R.color.dark_green_033841));
        }else{
            checkConsegna.setEnabled(false);
            checkConsegna.setTextColor(getResources().getColor(R.color.grey));
        }
    }

    @Override
    public void onClick(View v) {
        // linearInfo acts as back, linearLogout shows the logout alert through Utility, and the
        // send button passes through validation before any network call.
        switch (v.getId()) {

            case R.id.linearInfo:
                onBackPressed();
                break;

            case R.id.linearLogout:
                Utility.alertDialog(AppuntamentoActivity.this, getString(R.string.string_alert_logout), true, false);
                break;

            case R.id.btnInviaApp:
                checkValidation();
                break;

        }
    }

    /**
     * Checks required fields in a fixed order: name, phone, first proposed date, current km,
     * service centre. It shows the message for the first one that is blank after trim and sends
     * only when all five are filled. Proposed dates 2 and 3 and the note are optional.
     */
    private void checkValidation() {

        String strNominativo = mEditNominativo.getText().toString().trim();
        String strTelefone = mEditTelefone.getText().toString().trim();
        String strAddrress1 = mEditAddress1.getText().toString().trim();
        String kmAttuali = mEditKmAttuali.getText().toString().trim();

        if (strNominativo.length() > 0) {

            if (strTelefone.length() > 0) {

                if (strAddrress1.length() > 0) {

                    if (kmAttuali.length() > 0) {

                        // The service centre comes from the FORNITORI extra, so when it is blank
                        // the generic not-submitted message is shown instead of a field-specific
                        // one.
                        if (mEditCentroServizi.getText().toString().trim().length() > 0) {
                            callWebservice();
                        } else {
                            Utility.openAlertDialog(AppuntamentoActivity.this, getString(R.string.appuntamenti_is_not_successfully_submited));
                        }

                    } else {
                        Utility.openAlertDialog(AppuntamentoActivity.this, getString(R.string.please_enter_km_attuali));
                    }

                } else {
                    Utility.openAlertDialog(AppuntamentoActivity.this, getString(R.string.proposed_date_1_should_not_be_blank_please_select_first_date));
                }

            } else {
                Utility.openAlertDialog(AppuntamentoActivity.this, getString(R.string.contact_number_should_not_be_blank_please_enter_contact_number));
            }

        } else {
            Utility.openAlertDialog(AppuntamentoActivity.this, getString(R.string.appointment_name_should_not_be_blank_please_enter_name));
        }

    }

    /**
     * Opens the date picker; its result arrives in mDateSetListener.
     */
    private void setDateTime() {
        showDialog(DATE_DIALOG_ID);
    }

    /**
     * Stores the picked date and formats it into strDate. For today or a later day it opens the
     * slot list; for a past day it only shows an error.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {

                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;

                    // monthOfYear is zero-based, so it is shifted by one and padded: index 0 gives
                    // "01", index 8 gives "09", index 9 gives "10". Days of 9 or less are padded,
                    // so 7 becomes "07".
                    String strMonth = mMonth < 9 ? ("0" + (mMonth + 1)) : String.valueOf(mMonth + 1);
                    String strDay = mDay <= 9 ? ("0" + mDay) : String.valueOf(mDay);

                    strDate = strDay + "/" + strMonth + "/" + mYear;

                    boolean isPastDate = false;
                    // Checking inorder to check if the selected date is not the past date.
                    Calendar c = Calendar.getInstance();
                    int currentMonth = c.get(Calendar.MONTH);
                    int currentDay = c.get(Calendar.DAY_OF_MONTH);
                    int currentYear = c.get(Calendar.YEAR);

                    // Compares year, then month, then day against today. Every path that reaches
                    // alertTimeData is today or later, so the current day itself is accepted.
                    if (year < currentYear) {
                        //Do NOT allow year less than current year
                        isPastDate = true;
                    } else if (year == currentYear) {
                        if (mMonth < currentMonth) {
                            //Do NOT allow if current month is past i.e. less than current month month
                            isPastDate = true;

                        } else if (mMonth == currentMonth) {
                            if (mDay < currentDay) {
                                //Do NOT allow if current day is passed
                                isPastDate = true;
                            } else {
                                //if current or future day selected show time slots
                                alertTimeData();
                            }

                        } else {
                            if (mMonth >= currentMonth) {
                                //if future month selected show time slots
                                alertTimeData();
                            }
                        }
                    } else {
                        if (year >= currentYear) {
                            //if future year selected show time slots
                            alertTimeData();
                        }
                    }

                    // After a past date the field keeps its previous text and no slot list
                    // appears. mYear, mMonth, mDay and strDate still hold the rejected date until
                    // the next pick.
                    if (isPastDate) {
                        Utility.openAlertDialog(AppuntamentoActivity.this, getString(R.string.please_select_current_or_future_date));
                    }

                }
            };

    /**
     * Builds the managed dialogs requested through showDialog. The date picker starts on today's
     * date. The time picker starts at the current time in 12-hour display, because the last
     * argument is false, and it overwrites hour and minute with the current values as a side
     * effect.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        final Calendar c = Calendar.getInstance();

        switch (id) {
            case DATE_DIALOG_ID:

                int currentYear = c.get(Calendar.YEAR);
                int currentMonth = c.get(Calendar.MONTH);
                int currentDay = c.get(Calendar.DAY_OF_MONTH);

                return new DatePickerDialog(this,
                        mDateSetListener,
                        currentYear, currentMonth, currentDay);
            case TIME_DIALOG_ID:
                hour = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);
                return new TimePickerDialog(this, mTimeSetListener, hour, minute, false);
            default:
                break;
        }
        // Unknown ids yield no dialog.
        return null;
    }


    /**
     * Formats the picked time as "HH:mm" into strTime, so hours 9 and minutes 5 give "09:05", then
     * checks the whole date-time against now.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener =
            new TimePickerDialog.OnTimeSetListener() {

                public void onTimeSet(TimePicker view, int hours, int min) {
                    hour = hours;

                    String strHour = hour <= 9 ? ("0" + hour) : String.valueOf(hour);

                    minute = min;

                    String strMinute = minute <= 9 ? ("0" + minute) : String.valueOf(minute);

                    strTime = strHour + ":" + strMinute;


                    boolean isPastTime = false;

                    Calendar currentTime = Calendar.getInstance();

                    Calendar selectedDateTime = Calendar.getInstance();

                    // Combines the last picked date with this time. Seconds and milliseconds keep
                    // the values set by getInstance.
                    selectedDateTime.set(mYear, mMonth, mDay, hour, minute);

                    Log.i("========= ", "selectedDateHour == " + selectedDateTime.get(Calendar.HOUR_OF_DAY) + " & selectedDateMin ==== " + selectedDateTime.get(Calendar.MINUTE));

                    Log.i("========= ", "currentHour == " + currentTime.get(Calendar.HOUR_OF_DAY) + " & currentMin ===== " + currentTime.get(Calendar.MINUTE));
                    // A negative difference means the chosen moment is already in the past.
                    if (selectedDateTime.getTimeInMillis() - currentTime.getTimeInMillis() < 0) {
                        isPastTime = true;
                    } else {
                        setTime();
                    }
                    // A past time shows an error and clears the field the user was editing, chosen
                    // by type.
                    if (isPastTime) {
                        Utility.openAlertDialog(AppuntamentoActivity.this, getString(R.string.please_select_current_or_future_time));
                        if(type==1){
                            mEditAddress1.setText("");
                        }else if(type==2){
                            mEditAddress2.setText("");
                        }
                        else if(type==3){
                            mEditAddress3.setText("");
                        }

                    }

                }

                // Writes "strDate strTime" into the field chosen by type. When Tagliando is
                // checked the hour must be 0 to 11; for noon or later an alert is shown and the
                // field is left unchanged.
                private void setTime() {
                    if(mCheckTagliando.isChecked())
                    {
                        if(hour < 12)
                        {
                            if(type==1){
                                mEditAddress1.setText(strDate+" "+strTime);
                            }else if(type==2){
                                mEditAddress2.setText(strDate+" "+strTime);
                            }
                            else if(type==3){
                                mEditAddress3.setText(strDate+" "+strTime);
                            }
                        }

                        else
                        {
                            Utility.openAlertDialog(AppuntamentoActivity.this, getString(R.string.la_tipologia_dell_appuntamento_deve_avvenire_prima_delle_ore_12_00));

                        }
                    }
                    else
                    {
                        if(type==1){
                            mEditAddress1.setText(strDate+" "+strTime);
                        }else if(type==2){
                            mEditAddress2.setText(strDate+" "+strTime);
                        }
                        else if(type==3){
                            mEditAddress3.setText(strDate+" "+strTime);
                        }
                    }


                }
            };


    /**
     * Shows the progress dialog before starting the task, and onTaskComplete dismisses it. The
     * task receives response type 2 and requestCode 100, and these come back as the arguments of
     * doBackGround.
     */
    private void callWebservice() {

        Utility.showCustomProgressDialog(AppuntamentoActivity.this, getString(R.string.loading));

        new BaseAsyncTask(AppuntamentoActivity.this).execute
                (Integer.valueOf(mGetResponseSoapObject), requestCode);

    }

    /**
     * Handles the ClsResponse produced by callSoapMethod. A null result is reported as a network
     * problem, and a result for another request code is ignored. A failure shows the message set
     * in the matching catch block, and a success of type 2 is parsed by getResponse.
     */
    @Override
    public void onTaskComplete(ClsResponse clsResponse) {

        // Dismissed first so the progress dialog is closed on every branch below.
        Utility.dismissCustomProgressDialog();

        if (clsResponse != null) {
            if (clsResponse.getRequestCode() == requestCode) {

                if (clsResponse.isSuccess()) {

                    if (clsResponse.getResponseType() == mGetResponseSoapObject) {

                        //This will be used if the web service returns SoapObject
                        getResponse(clsResponse);

                    }

                } else {
                    Utility.openAlertDialog(AppuntamentoActivity.this, clsResponse.getResult_String());
                }
            }

        } else {

            Utility.openAlertDialog(AppuntamentoActivity.this, getString(R.string.problem_in_network_connection));
        }
    }

    /**
     * Shows a list of four fixed two-hour slots that the back key cannot close. Tapping one writes
     * "strDate slot" into the field picked by type, for example "dd/MM/yyyy 14:00-16:00", and
     * dismisses the dialog.
     */
    public String alertTimeData() {
        final ArrayList<String> array = new ArrayList<String>();
        array.add("9:00-11:00");
        array.add("11:00-13:00");
        array.add("14:00-16:00");
        array.add("16:00-18:00");
        alertDialog = new android.app.AlertDialog.Builder(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialoglayout = layoutInflater.inflate(R.layout.custom_dialog_time, null);
        alertDialog.setView(dialoglayout);
        alertDialog.setTitle("Select Time");
        ListView listView = (ListView) dialoglayout.findViewById(R.id.listViewTime);
        listView.setAdapter(new ArrayAdapter<String>(AppuntamentoActivity.this, android.R.layout.simple_list_item_1, array));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                seletedItem = array.get(position).toString();
                if(type==1){
                    mEditAddress1.setText(strDate+" "+seletedItem);
                }else if(type==2){
                    mEditAddress2.setText(strDate+" "+seletedItem);
                }
                else if(type==3){
                    mEditAddress3.setText(strDate+" "+seletedItem);
                }
                dialogAlert.dismiss();
            }
        });
        dialogAlert = alertDialog.create();
        dialogAlert.setCancelable(false);
        dialogAlert.show();
        // show() does not wait for a choice, so this returns whatever seletedItem held when show()
        // returned. The slot picked in this dialog reaches the field only through the click
        // listener.
        return seletedItem;
    }

    /**
     * Result dialog for a stored appointment. Unlike Utility.openAlertDialog, its OK button
     * finishes the activity, and because it cannot be cancelled, OK is the way out of it.
     */
    public void openAlertDialog(String msg) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(R.string.app_name);

        alertDialogBuilder.setMessage(msg);

        alertDialogBuilder.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.setCancelable(false);

        alertDialog.show();

    }

    /**
     * Reads the SOAP primitive as text. A case-insensitive "true" after trimming counts as stored
     * and closes the screen through openAlertDialog; any other text keeps the form open with the
     * not-submitted message.
     */
    private void getResponse(ClsResponse clsResponse) {

        String response = clsResponse.getResult_Primitive().toString();

        response = response.trim();

        if (response.trim().equalsIgnoreCase("true")) {

            openAlertDialog(getString(R.string.appuntamenti_is_successfully_submited));

        } else {
            Utility.openAlertDialog(AppuntamentoActivity.this, getString(R.string.appuntamenti_is_not_successfully_submited));
        }

    }

    /**
     * BaseAsyncTask calls this with the values passed to execute. All request building and the
     * network call happen in callSoapMethod.
     */
    @Override
    public ClsResponse doBackGround(Integer mServiceType, int requestCode) {
        return callSoapMethod(mServiceType, requestCode);
    }

    /**
     * Builds the insert-appointment SOAP request from the form and from preferences, runs it for
     * request code 100 and wraps the outcome in a ClsResponse. Exceptions do not propagate: each
     * one becomes success=false plus a user-facing message.
     */
    private ClsResponse callSoapMethod(int mServiceType, int requestCode) {

        ClsResponse clsResponse = new ClsResponse();

        clsResponse.setRequestCode(requestCode);

        try {

            // Action, method name, namespace and endpoint all come from Url.
            SoapClient soapClient = new SoapClient(mUrl.getInsertAppointmentAction(),
                    mUrl.getInsertAppointmentMethod(), mUrl.getNameSpace(), mUrl.getMainURL(AppuntamentoActivity.this), true);

            soapClient.addParameter("Name", mEditNominativo.getText().toString().trim());

            soapClient.addParameter("ContactNo", mEditTelefone.getText().toString().trim());
            soapClient.addParameter("idFornitoreNLT", PreferenceData.getIdFornitoRent(AppuntamentoActivity.this));

            // A filled field holds "dd/MM/yyyy slot-or-time". Splitting on whitespace gives the
            // date part, passed to Utility.changeDateFormate with the patterns dd/MM/yyyy and
            // yyyy-MM-dd, and the second part, so "dd/MM/yyyy 9:00-11:00" yields "9:00-11:00". An
            // empty field sends empty strings for both parameters.
            if (mEditAddress1.getText().toString().trim().length() > 0) {
                String str[] = mEditAddress1.getText().toString().split("\\s+");

                soapClient.addParameter("ProposedDate1", Utility.changeDateFormate(str[0].trim(),
                        "dd/MM/yyyy", "yyyy-MM-dd"));
                soapClient.addParameter("PROPOSETIME1", str[1].trim());
            } else {
                soapClient.addParameter("ProposedDate1", "");
                soapClient.addParameter("PROPOSETIME1", "");
            }


            // The second and third proposals use the same split and may be empty, since validation
            // only requires the first.
            if (mEditAddress2.getText().toString().trim().length() > 0) {
                String str[] = mEditAddress2.getText().toString().split("\\s+");

                soapClient.addParameter("ProposedDate2", Utility.changeDateFormate(str[0].trim(),
                        "dd/MM/yyyy", "yyyy-MM-dd"));
                soapClient.addParameter("PROPOSETIME2", str[1].trim());
            } else {
                soapClient.addParameter("ProposedDate2", "");
                soapClient.addParameter("PROPOSETIME2", "");
            }


            if (mEditAddress3.getText().toString().trim().length() > 0) {
                String str[] = mEditAddress3.getText().toString().split("\\s+");
                soapClient.addParameter("ProposedDate3", Utility.changeDateFormate(str[0].trim(),
                        "dd/MM/yyyy", "yyyy-MM-dd"));
                soapClient.addParameter("PROPOSETIME3", str[1].trim());
            } else {
                soapClient.addParameter("ProposedDate3", "");
                soapClient.addParameter("PROPOSETIME3", "");
            }

            soapClient.addParameter("idUser", PreferenceData.getId(AppuntamentoActivity.this));

            soapClient.addParameter("fornitori", strFornitori.trim());

            soapClient.addParameter("indrizzio", strIndirizzo);

            // Each checkbox state goes out as a boolean parameter. Consegna maps to ritironuovo
            // and Riconsegna to restituzionevettura.
            if (mCheckMeccanicaRiparazione.isChecked()) {
                soapClient.addParameter("meccanicaRiparazione", true);
            } else {
                soapClient.addParameter("meccanicaRiparazione", false);
            }

            if (mCheckTagliando.isChecked()) {
                soapClient.addParameter("tagliando", true);
            } else {
                soapClient.addParameter("tagliando", false);
            }

            if (mCheckCarrozzeriaRiparazione.isChecked()) {
                soapClient.addParameter("carrozzeriaRiparazione", true);
            } else {
                soapClient.addParameter("carrozzeriaRiparazione", false);
            }

            if (mCheckRilevazioneDanni.isChecked()) {
                soapClient.addParameter("rilevazioneDanni", true);
            } else {
                soapClient.addParameter("rilevazioneDanni", false);
            }

            if (mCheckSostituzione.isChecked()) {
                soapClient.addParameter("cambioGomme", true);
            } else {
                soapClient.addParameter("cambioGomme", false);
            }

            if (mCheckCambioGommeStagionale.isChecked()) {
                soapClient.addParameter("cambioGommeStagionale", true);
            } else {
                soapClient.addParameter("cambioGommeStagionale", false);
            }

            if (mCheckCristalli.isChecked()) {
                soapClient.addParameter("cristalli", true);
            } else {
                soapClient.addParameter("cristalli", false);
            }

            if(checkConsegna.isChecked()){
                soapClient.addParameter("ritironuovo", true);
            }else {
                soapClient.addParameter("ritironuovo", false);
            }

            if(checkRiconsegna.isChecked()){
                soapClient.addParameter("restituzionevettura", true);
            }else {
                soapClient.addParameter("restituzionevettura", false);
            }

            if (mCheckRevisione.isChecked()) {
                soapClient.addParameter("revisione", true);
            } else {
                soapClient.addParameter("revisione", false);
            }

            // The note is sent as reason, or as an empty string when blank.
            if (mEditNote.getText().toString().trim().length() > 0) {
                soapClient.addParameter("reason", mEditNote.getText().toString().trim());
            } else {
                soapClient.addParameter("reason", "");
            }
            if (mEditKmAttuali.getText().toString().trim().length() > 0) {
                soapClient.addParameter("KMAttuali", mEditKmAttuali.getText().toString().trim());
            } else {
                soapClient.addParameter("KMAttuali", "");
            }
            // The km field is sent twice: KMAttuali carries the trimmed text and km the text as
            // typed.
            soapClient.addParameter("codiceContratto",PreferenceData.getCodiceContratto(AppuntamentoActivity.this));
            soapClient.addParameter("km",mEditKmAttuali.getText().toString());

            // Only request code 100 performs the call; for any other code no call is made and only
            // the request code is set here.
            if (requestCode == 100) {

                // The reply is kept as a SoapPrimitive and tagged type 2, so onTaskComplete routes
                // it to getResponse.
                SoapPrimitive soapPrimitive = soapClient.executeCallResponse_getSoapPrimitive();

                clsResponse.setSuccess(true);

                clsResponse.setResult_Primitive(soapPrimitive);

                clsResponse.setResponseType(mGetResponseSoapObject);

            }

        } catch (InvalidParameterException i) {

            // Invalid parameters report the generic not-submitted message.
            clsResponse.setSuccess(false);

            clsResponse.setResult_String(getString(R.string.appuntamenti_is_not_successfully_submited));

            i.printStackTrace();

        } catch (SocketTimeoutException s) {

            // Both timeout catches come before IOException because both exception types extend
            // IOException. Reversing the order would not compile, since the later catch would be
            // unreachable.
            clsResponse.setSuccess(false);

            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));

            s.printStackTrace();

        } catch (ConnectTimeoutException s) {

            clsResponse.setSuccess(false);

            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));

            s.printStackTrace();

        } catch (IOException io) {

            // Other I/O failures report the not-submitted message rather than the connection
            // message.
            clsResponse.setSuccess(false);

            clsResponse.setResult_String(getString(R.string.appuntamenti_is_not_successfully_submited));

            io.printStackTrace();

        } catch (Exception e) {
            // Any remaining exception reports a generic network message asking the user to retry.
            clsResponse.setSuccess(false);

            clsResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));

            e.printStackTrace();

        }
        return clsResponse;
    }

    /**
     * Records which proposed-date field was touched and opens the date picker. Returning false
     * leaves the touch event to the EditText's own handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.editAddress1:
                type = 1;
                setDateTime();
                break;
            case R.id.editAddress2:
                type = 2;
                setDateTime();
                break;
            case R.id.editAddress3:
                type = 3;
                setDateTime();
                break;
        }
        return false;
    }
}
