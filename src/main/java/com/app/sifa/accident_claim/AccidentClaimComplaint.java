/*
 * Form screen that files a vehicle accident or theft claim through SOAP calls, or shows a stored
 * claim read-only. On open it fetches the vehicle-condition options. When the intent carries a
 * "sinistri" extra, it also loads that claim, fills the views from the response and disables the
 * layout. Each call runs through BaseAsyncTask with this activity as listener: callSoapMethod
 * builds the request for a request code, and onTaskComplete routes the result to getResponse.
 * Saving is a chain: the new-claim call returns an id, attachments upload one per call, then the
 * mail call runs and the screen closes.
 */
package com.app.sifa.accident_claim;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.app.sifa.R;
import com.app.sifa.adapter.RecyclerViewAttachmentAdapter;
import com.app.sifa.adapter.RecyclerViewBodyAdapter;
import com.app.sifa.data.AttachmentData;
import com.app.sifa.data.BodyData;
import com.app.sifa.data.MarciabilitaDelVicoloRadioData;
import com.app.sifa.data.SinistriData;
import com.app.sifa.permission.OnRequestPermission;
import com.app.sifa.permission.RequestPermission;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Acts as the click handler for its own views and as the permission callback for the download
 * flow. It is also the BaseAsyncTask listener, building each SOAP call in doBackGround and
 * receiving its result in onTaskComplete.
 */
public class AccidentClaimComplaint extends AppCompatActivity implements View.OnClickListener, OnRequestPermission, AsyncTaskCompleteListener<ClsResponse> {
    private LinearLayout layoutVehicleBodyPlus;
    private LinearLayout layoutVehicleAttachmentPlus;
    private RecyclerView rvBody;
    private RecyclerView rvAttachment;
    private Button btnSalva;
    private TextView tvNoRecordsBody;
    private TextView tvNoRecordsAttachment;
    private LinearLayout layoutSpinner;
    private LinearLayout layoutData;
    /**
     * Vehicle-condition options from the last condition response; being static, the list is shared
     * by every instance of this activity. The radio button with id i shows entry i-1, and
     * submission maps the checked button back to an entry by its label.
     */
    public static ArrayList<MarciabilitaDelVicoloRadioData> vehicalConditionList = new ArrayList<>();
    /**
     * Stays null until checkPermissionForDownload runs; onRequestPermissionsResult forwards
     * results only once it is set.
     */
    private RequestPermission requestPermission = null;

    /**
     * Document id and name saved by checkPermissionForDownload, so the download can start from
     * onPermissionGrantedClick, which receives only the request code.
     */
    private String docId;
    private String name;
    /**
     * File name of the document being downloaded; createPdf takes its extension from here and then
     * strips it off.
     */
    private String pdfName;
    /**
     * Id returned by the new-claim call; it is sent as idSinistroDenucia with each attachment
     * upload and with the mail call.
     */
    private String claimReultId;
    /**
     * Date part of dataOraSinistro in year-month-day order, written only when a valid date is
     * picked.
     */
    private String setDate;
    /**
     * Time part of dataOraSinistro, for example T07:05:00.000 for 7:05, appended directly after
     * setDate when the request is built.
     */
    private String setTime;
    /**
     * Document id sent as idDocumento by the download call.
     */
    private String documentEditID;
    LinearLayout layoutMain;
    RadioButton rb;
    private TextView mTxtHeader;
    /**
     * Response type codes passed to BaseAsyncTask and returned in ClsResponse. For 0,
     * callSoapMethod runs executeCallResponse_getSoapObject; for 2, it runs
     * executeCallResponse_getSoapPrimitive.
     */
    public final int mGetResponseSoapObject = 0;
    public final int mGetResponseSoapPrimitive = 2;
    public final int mVehicleDamageResponseSoapObject = 3;


    /**
     * Request codes that name each SOAP call. callSoapMethod picks the endpoint and parameters by
     * them, and onTaskComplete routes on the code echoed back in ClsResponse.
     */
    static final int requestCodeForNewFormClaim = 140;
    static final int requestCodeSinistroDenucia = 221;
    static final int requestCodeForInsertAttachment = 160;
    static final int requestCodeForSendMail = 180;
    static final int requestCodeForDocumentDownload = 220;
    static final int requestCodeForVehicleDamage = 200;
    private RadioGroup rgLawEnforcement;
    private RadioGroup rgDraftCAIForm;
    private EditText edtStolenAccessory;
    private EditText edtNoteFurtoParziale;
    private EditText edtAltoFurtoParziale;

    private RecyclerViewAttachmentAdapter attachmentAdapter;

    String newDate = "";
    String newTime = "";
    /**
     * Ids for showDialog; onCreateDialog maps them to the date and time pickers.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int TIME_DIALOG_ID = 1;

    /**
     * Last picked date and time. mMonth is stored 1-based, while the picker reports months 0 to
     * 11.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    private int hour = 0;
    private int minute = 0;


    private int selectedId;

    private ImageView imgAddBody;
    private ImageView imgAddAttachment;

    private Spinner mSpinType;
    private EditText editDate, editTime, editCity, edtCity, editEmail, editKM, editPhoneNo, editName, editAddress, editSurname, edtProvince, edtAddress, edtAccidentClaimsDynamics, edtAssignments, edtIndirizzo, edtOther, edtNote;
    String date, assigments, claimsTypeString, addressClaim, cityClaim, provinceClaim, kmClaim, surnameDriver, nameDriver, addressDriver, phoneDriver, cityDriver, vehicleTravelConditionId;
    private String strDate;
    private LinearLayout llWholeBodyPart, llWholeAttachmentPart;
    private LinearLayout llAccidentClaimInfoPart1, llAccidentClaimInfoPart2, llAccidentClaimInfoPart3;
    /**
     * claimsTypeId follows the spinner (position plus one, so 1 to 4). claimsTypeIntId is the copy
     * taken at submit and read by the background call.
     */
    private int claimsTypeId, claimsTypeIntId;
    private RecyclerViewBodyAdapter bodyAdapter;
    private Url mUrl = null;
    /**
     * Working nodes of the last parsed dataset; the condition branch and the stored-claim branch
     * of getResponse both overwrite them.
     */
    private SoapObject mDiffGramSoapObjectNode = null, mTableSoapObjectNode = null;
    /**
     * Backing lists shared with the body and attachment adapters. The body list is also serialized
     * into the new-claim request, and the attachment list is walked by the upload chain.
     */
    private ArrayList<BodyData> mBodyArray = new ArrayList<>();
    private ArrayList<AttachmentData> mAttachmentArray = new ArrayList<>();
    /**
     * True for claim types 1 and 3, the types that show the body-damage section. It decides
     * whether the damage list is sent with the claim.
     */
    private boolean isAllowBodyPart;
    private int idPatente = 0;
    private boolean flag = false;
    /**
     * Index in mAttachmentArray of the attachment the next upload call sends.
     */
    private int inserArrayPosition = 0;
    /**
     * Id of the stored claim requested by the by-id call.
     */
    private int idSinistroDenucia = 0;

    /**
     * Request code for the Places autocomplete screen. onActivityResult tests it before any
     * result-code branch, so autocomplete results never reach those branches.
     */
    private final int AUTOCOMPLETE_REQUEST_CODE = 1;
    RadioButton rbDraftCAIYes, rbDraftCAINo, rbLawEnforcementYes, rbLawEnforcementNo;
    private RadioGroup radioGroupMarciabilita;
    /**
     * "1" or "0" derived from the CAI and law-enforcement radio groups; both are sent only for
     * claim type 2.
     */
    private String caiString;
    private String enforcementString;
    /**
     * Free-text values copied from the views at submit, so the background call reads these fields
     * rather than the views.
     */
    String strolenAssesoriy;
    String other;
    String note;
    String accidentClaimsDynamics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);

        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.activity_accident_claim_complaint);

        // Binds any annotated views; the fields used below are still looked up by hand in
        // initViews.
        ButterKnife.bind(this);
        mUrl = new Url(this);


        getBundleData();
        // mSinistri must be read before initControls, because both adapters are built with a flag
        // derived from whether it is null.
        mSinistri = (SinistriData) getIntent().getSerializableExtra("sinistri");
        initControls();

        // Both requests are started here without waiting for each other's result. Checking the
        // stored vehicle condition later relies on the radio buttons that this condition response
        // builds.
        getVehicleDamageType();

        // Preselects the spinner entry whose label matches the stored type. For a new claim, the
        // empty string matches nothing, so the first entry stays selected.
        if (mSinistri!=null){
            callWebServiceForGetSinistroDenuciaById(mSinistri.getIdappsinistro());
            setSpinnerAdapter(mSinistri.getTIPODENUCIA());
        }else{
            setSpinnerAdapter("");
        }
    }

    private void getBundleData() {
    }

    /**
     * Recursively enables or disables a view and every descendant, but only when a stored claim is
     * shown; for a new claim it does nothing.
     */
    private void setViewAndChildrenEnabled(View view, boolean enabled) {
        if (mSinistri!=null) {
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int idx = 0; idx < viewGroup.getChildCount(); idx++) {
                    setViewAndChildrenEnabled(viewGroup.getChildAt(idx), enabled);
                }
            }
        }
    }

    private void initControls() {

        initViews();

        // Editing a body row reopens BodyActivity with the row as JSON. The edited row comes back
        // through result code 300 in onActivityResult, which matches it to the list by area of
        // damage.
        bodyAdapter = new RecyclerViewBodyAdapter(this, mBodyArray, new RecyclerViewBodyAdapter.OnBodyListListener() {
            @Override
            public void onEditClick(BodyData bodyArrayList) {
                Intent intent = new Intent(AccidentClaimComplaint.this, BodyActivity.class);
                intent.putExtra("body", new Gson().toJson(bodyArrayList));
                startActivityForResult(intent, 3);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            @Override
            public void onListEmpty() {
                // Called by the adapter when its list becomes empty; it swaps the list for the "no
                // records" text.
                rvBody.setVisibility(View.GONE);
                tvNoRecordsBody.setVisibility(View.VISIBLE);
            }
        },mSinistri==null);

        // The activity itself is passed as the third argument. The last flag is true only when a
        // stored claim is shown, the opposite sense of the body adapter's flag.
        attachmentAdapter = new RecyclerViewAttachmentAdapter(this, mAttachmentArray, this, mSinistri!=null);

        rvBody.setAdapter(bodyAdapter);
        rvAttachment.setAdapter(attachmentAdapter);
    }

    SinistriData mSinistri = null;
    /**
     * Looks up every view used by the form and registers this activity as the click listener. It
     * also pre-fills the assignment field with PreferenceData.getTarga.
     */
    private void initViews() {

        rgLawEnforcement = (RadioGroup) findViewById(R.id.rgLawEnforcement);
        rgDraftCAIForm = (RadioGroup) findViewById(R.id.rgDraftCAIForm);
        edtStolenAccessory = (EditText) findViewById(R.id.edtStolenAccessory);
        radioGroupMarciabilita = (RadioGroup) findViewById(R.id.radioGroupMarciabilita);
        btnSalva = findViewById(R.id.btnSalva);
        edtOther = findViewById(R.id.edtOther);
        edtNote = findViewById(R.id.edtNote);
        edtAccidentClaimsDynamics = findViewById(R.id.edtAccidentClaimsDynamics);
        editEmail = findViewById(R.id.editEmail);
        editPhoneNo = findViewById(R.id.editPhoneNo);
        editCity = findViewById(R.id.editCity);
        editAddress = findViewById(R.id.editAddress);
        editName = findViewById(R.id.editName);
        editSurname = findViewById(R.id.editSurname);
        editKM = findViewById(R.id.editKM);
        edtProvince = findViewById(R.id.edtProvince);
        edtCity = findViewById(R.id.edtCity);
        edtAddress = findViewById(R.id.edtAddress);
        edtAssignments = findViewById(R.id.edtAssignments);
        editDate = findViewById(R.id.editDate);
        editTime = findViewById(R.id.editTime);
        mSpinType = findViewById(R.id.spinType);
        tvNoRecordsBody = findViewById(R.id.tvNoRecordsBody);
        tvNoRecordsAttachment = findViewById(R.id.tvNoRecordsAttachment);
        rvBody = findViewById(R.id.rvBody);
        rvAttachment = findViewById(R.id.rvAttachment);
        layoutSpinner = findViewById(R.id.layoutSpinner);
        layoutData = findViewById(R.id.layoutData);
        layoutVehicleBodyPlus = findViewById(R.id.layoutVehicleBodyPlus);
        llAccidentClaimInfoPart3 = findViewById(R.id.llAccidentClaimInfoPart3);
        llAccidentClaimInfoPart2 = findViewById(R.id.llAccidentClaimInfoPart2);
        llAccidentClaimInfoPart1 = findViewById(R.id.llAccidentClaimInfoPart1);
        llWholeBodyPart = findViewById(R.id.llWholeBodyPart);
        llWholeAttachmentPart = findViewById(R.id.llWholeAttachmentPart);
        layoutVehicleAttachmentPlus = findViewById(R.id.layoutVehicleAttachmentPlus);
        mTxtHeader = findViewById(R.id.txtHeader);
        mTxtHeader.setText(getString(R.string.sub_menu_denucia));
        layoutVehicleBodyPlus.setOnClickListener(this);
        editDate.setOnClickListener(this);
        editTime.setOnClickListener(this);
        layoutVehicleAttachmentPlus.setOnClickListener(this);
        btnSalva.setOnClickListener(this);
        // The logout control is hidden, and the info control is wired to act as back in onClick.
        findViewById(R.id.linearLogout).setVisibility(View.INVISIBLE);
        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.imgAddBody).setOnClickListener(this);
        findViewById(R.id.imgAddAttachment).setOnClickListener(this);
        edtAssignments.setText(PreferenceData.getTarga(this));
        edtIndirizzo = findViewById(R.id.edtIndirizzo);
        // Tapping the address field opens Places autocomplete, whose result fills street, city and
        // province.
        edtAddress.setOnClickListener(this);
        rbDraftCAIYes = findViewById(R.id.rbDraftCAIYes);
        rbDraftCAINo = findViewById(R.id.rbDraftCAINo);
        rbLawEnforcementYes = findViewById(R.id.rbLawEnforcementYes);
        rbLawEnforcementNo = findViewById(R.id.rbLawEnforcementNo);

        edtNoteFurtoParziale = findViewById(R.id.edtNoteFurtoParziale);
        edtAltoFurtoParziale = findViewById(R.id.edtAltoFurtoParziale);

        layoutMain = findViewById(R.id.layoutMain);

    }


    private void setDyanamicCheckBox() {

        int radioId = radioGroupMarciabilita.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) radioGroupMarciabilita.findViewById(radioId);
        int index = radioGroupMarciabilita.indexOfChild(rb);
        if (index != -1) {
            vehicalConditionList.get(index).getIdmarciabilitaveicolo();
        }
    }

    /**
     * Rebuilds the condition radio buttons from vehicalConditionList. Button id i carries the
     * label of entry i-1, so ids run from 1 to n in list order; with three entries the buttons get
     * ids 1, 2 and 3. removeAllViews first keeps a repeated response from duplicating buttons.
     */
    private void setDynamicLayoutFromWebservice() {

        radioGroupMarciabilita.removeAllViews();
        for (int i = 1; i <= vehicalConditionList.size(); i++) {

            RadioButton rdbtn = new RadioButton(this);

            rdbtn.setId(i);
            rdbtn.setTag("Name" + i);
            // The entry whose server id is 3 starts checked, whatever its position in the list.
            if (vehicalConditionList.get(i - 1).getIdmarciabilitaveicolo() == 3) {
                rdbtn.setChecked(true);
            }

            rdbtn.setTextSize(15);
            rdbtn.setText(vehicalConditionList.get(i - 1).getMarciabilitaveicolo());
            rdbtn.setTextColor(Color.BLACK);
            rdbtn.setGravity(Gravity.START);


            rdbtn.setButtonDrawable(R.drawable.radiobutton_selector);

            rdbtn.setPadding(20, 0, 0, 50);
            rdbtn.setTypeface(ResourcesCompat.getFont(this, R.font.font_avenier_light));
            radioGroupMarciabilita.addView(rdbtn);

        }

    }

    /**
     * Fills the claim-type spinner with four fixed labels, selects the label matching str, and
     * maps later selections to claimsTypeId.
     */
    private void setSpinnerAdapter(String str) {
        String[] permissionArray = new String[]{"Sinistro Senza Controparte", "Sinistro Con Controparte", "Furto Parziale", "Furto Totale"};

        ArrayAdapter<String> gui_fir = new ArrayAdapter<String>(this, R.layout.layout_child_carburante, R.id.txtChild, permissionArray);
        mSpinType.setAdapter(gui_fir);
        int pos = 0;
        // Matching ignores case and surrounding spaces. With no match pos stays 0, so the first
        // type is selected.
        for (int i = 0; i < permissionArray.length; i++) {
            if (permissionArray[i].toLowerCase().trim().equals(str.toLowerCase().trim())) {
                pos = i;
            }
        }
        mSpinType.setSelection(pos);
        mSpinType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 to 3 becomes claim type 1 to 4. For example, picking Furto Parziale
                // at position 2 sets type 3, which shows section 3 together with the body section.
                if (i == 0) {
                    claimsTypeId = 1;
                } else if (i == 1) {
                    claimsTypeId = 2;
                } else if (i == 2) {
                    claimsTypeId = 3;
                } else if (i == 3) {
                    claimsTypeId = 4;
                }

                setVisibilityAndResetData(claimsTypeId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Shows one info section per claim type. Type 1 shows section 1 and body damage; type 2 shows
     * section 2 without body; type 3 shows section 3 with body; type 4 hides all three sections
     * and the body. Any other value leaves the views and isAllowBodyPart unchanged.
     */
    private void setVisibilityAndResetData(int position) {

        if (position == 1) {
            llAccidentClaimInfoPart3.setVisibility(View.GONE);
            llAccidentClaimInfoPart2.setVisibility(View.GONE);
            llAccidentClaimInfoPart1.setVisibility(View.VISIBLE);
            llWholeBodyPart.setVisibility(View.VISIBLE);
            isAllowBodyPart = true;

        } else if (position == 2) {
            llAccidentClaimInfoPart3.setVisibility(View.GONE);
            llAccidentClaimInfoPart2.setVisibility(View.VISIBLE);
            llAccidentClaimInfoPart1.setVisibility(View.GONE);
            llWholeBodyPart.setVisibility(View.GONE);
            isAllowBodyPart = false;

        } else if (position == 3) {
            llAccidentClaimInfoPart3.setVisibility(View.VISIBLE);
            llAccidentClaimInfoPart2.setVisibility(View.GONE);
            llAccidentClaimInfoPart1.setVisibility(View.GONE);
            llWholeBodyPart.setVisibility(View.VISIBLE);
            isAllowBodyPart = true;

        } else if (position == 4) {
            llAccidentClaimInfoPart3.setVisibility(View.GONE);
            llAccidentClaimInfoPart2.setVisibility(View.GONE);
            llAccidentClaimInfoPart1.setVisibility(View.GONE);
            llWholeBodyPart.setVisibility(View.GONE);
            isAllowBodyPart = false;

        }
    }

    private void setDate() {
        showDialog(DATE_DIALOG_ID);
    }

    private void setTime() {
        showDialog(TIME_DIALOG_ID);
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    // DatePicker months are 0-based, so 1 is added before padding and comparison.
                    mMonth = monthOfYear + 1;
                    mDay = dayOfMonth;

                    String monthNew, dayNew;
                    // Zero-pads to two digits: month 3 becomes "03", while day 12 stays "12".
                    if (mMonth <= 9) {
                        monthNew = "0" + mMonth;

                    } else {
                        monthNew = String.valueOf(mMonth);
                    }

                    if (mDay <= 9) {
                        dayNew = "0" + mDay;
                    } else {
                        dayNew = String.valueOf(mDay);
                    }


                    int futureYear = Calendar.getInstance().get(Calendar.YEAR);


                    //--------------------start date check for past date-----------------------
                    boolean flag = false;
                    //get today's date
                    Calendar today = Calendar.getInstance();
                    int month = today.get(Calendar.MONTH) + 1;
                    int day = today.get(Calendar.DATE);
                    int year1 = today.get(Calendar.YEAR);
                    // Compares year, then month, then day with today. A later date sets flag and
                    // shows an alert without storing anything; today or an earlier date goes to
                    // setDate.
                    if (year > year1) {

                        flag = true;
                    } else if (year == year1) {
                        if (mMonth > month) {
                            flag = true;
                        } else if (mMonth == month) {
                            if (mDay > day) {
                                flag = true;
                            } else {
                                setDate(dayNew, monthNew, futureYear);
                            }
                        } else {
                            setDate(dayNew, monthNew, futureYear);
                        }
                    } else {
                        setDate(dayNew, monthNew, futureYear);
                    }

                    if (flag) {
                        Utility.openAlertDialog(AccidentClaimComplaint.this, "Please select current or past date");
                    }

                    //--------------------end date check for past date-----------------------


                }

                // strDate is the dd-MM-yyyy text shown in editDate, and setDate is the yyyy-MM-dd
                // text sent to the server. After a successful pick the time dialog opens, so date
                // and time are chosen in one pass.
                private void setDate(String dayNew, String monthNew, int futureYear) {
                    strDate = dayNew + "-" + monthNew + "-" + mYear;
                    setDate = mYear + "-" + monthNew + "-" + dayNew;
                    // futureYear is the current year, so this alert covers a year beyond it.
                    if (mYear > futureYear) {
                        Utility.openAlertDialog(AccidentClaimComplaint.this, "The selected year should be less than " + futureYear);

                    } else {
                        editDate.setText("" + strDate);
                        setTime();
                    }
                }
            };

    private TimePickerDialog.OnTimeSetListener mTimeSetListener =
            new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int mHour, int mMinute) {
                    // Pads hour and minute to two digits and builds the time suffix. Picking 7:05
                    // gives setTime T07:05:00.000 and shows 07:05:00; seconds are always zero.
                    hour = mHour;
                    String newHour;
                    if (hour <= 9) {
                        newHour = "0" + hour;
                    } else {
                        newHour = String.valueOf(hour);
                    }

                    minute = mMinute;
                    String newMinute;
                    if (minute <= 9) {
                        newMinute = "0" + minute;
                    } else {
                        newMinute = String.valueOf(minute);
                    }


                    newTime = "T" + newHour + ":" + newMinute + ":00.000";
                    setTime = "T" + newHour + ":" + newMinute + ":00.000";
                    editTime.setText(newHour + ":" + newMinute + ":00");
                    // Logs the date and time strings in their joined form.
                    Log.e("DataOraSinistro", newDate + newTime);
                }
            };

    /**
     * Builds the pickers for showDialog. Activity calls this only the first time an id is shown
     * and then reuses the dialog, so the starting values come from the first opening.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        Calendar currentTime = Calendar.getInstance();
        switch (id) {
            case DATE_DIALOG_ID:
                // These locals shadow the fields of the same name. The month passed here is still
                // 0-based, as DatePickerDialog expects.
                int mYear = currentTime.get(Calendar.YEAR);
                int mMonth = currentTime.get(Calendar.MONTH);
                int mDay = currentTime.get(Calendar.DAY_OF_MONTH);

                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
            case TIME_DIALOG_ID:
                // Also overwrites the hour and minute fields. The picker opens in 12-hour mode
                // because is24HourView is false, but onTimeSet still receives a 0-23 hour.
                hour = currentTime.get(Calendar.HOUR_OF_DAY);
                minute = currentTime.get(Calendar.MINUTE);

                return new TimePickerDialog(this, mTimeSetListener, hour, minute, false);


            default:
                return null;
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches clicks by view id. The body editor starts with request 100 and the attachment
        // editor with request 2, but onActivityResult matches their results on the result code
        // instead.
        switch (view.getId()) {
            case R.id.layoutVehicleBodyPlus:
            case R.id.imgAddBody:
                Intent intent = new Intent(this, BodyActivity.class);
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.layoutVehicleAttachmentPlus:
            case R.id.imgAddAttachment:
                Intent attachmentIntent = new Intent(this, AttachmentActivity.class);
                startActivityForResult(attachmentIntent, 2);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.btnSalva:
                checkAndCallAPI();
                break;
            case R.id.btnAnnulla:
            case R.id.linearInfo:
                onBackPressed();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.editDate:
                setDate();
                break;
            case R.id.editTime:
                setTime();
                break;

            case R.id.edtAddress:

                // Requests address components as well as the address. onActivityResult splits the
                // components into street, city and province.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);

                Intent intent1 = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(AccidentClaimComplaint.this);
                startActivityForResult(intent1, AUTOCOMPLETE_REQUEST_CODE);
                break;
        }
    }

    //--------------------start check all fill data-----------------------
    private void checkAndCallAPI() {
        // Validates required fields in a fixed order and stops at the first failure, marking and
        // focusing that field. On success it copies every value into fields for the background
        // call and starts the new-claim request.
        View focusView = null;
        // Previous error marks are cleared first, so only the current first failure is shown.
        editDate.setError(null);
        edtAssignments.setError(null);
        edtAddress.setError(null);
        edtIndirizzo.setError(null);
        edtCity.setError(null);
        edtProvince.setError(null);
        edtAccidentClaimsDynamics.setError(null);

        boolean cancel = false;
        // Date and time share one message because both make up the single claim timestamp.
        if (TextUtils.isEmpty(editDate.getText().toString())) {
            editDate.setError("Data Ora Sinistro è obbligatorio.");
            focusView = editDate;
            cancel = true;
        } else if (TextUtils.isEmpty(editTime.getText().toString())) {
            editTime.setError("Data Ora Sinistro è obbligatorio.");
            focusView = editTime;
            cancel = true;
        } else if (TextUtils.isEmpty(edtAssignments.getText().toString())) {
            edtAssignments.setError("Assegnazione è obbligatorio.");
            focusView = edtAssignments;
            cancel = true;
        } else if (TextUtils.isEmpty(edtAddress.getText().toString())) {
            edtAddress.setError("Inserire Indirizzo è obbligatorio.");
            focusView = edtAddress;
            cancel = true;
        } else if (TextUtils.isEmpty(edtIndirizzo.getText().toString())) {
            edtIndirizzo.setError("Indirizzo è obbligatorio.");
            focusView = edtIndirizzo;
            cancel = true;
        } else if (TextUtils.isEmpty(edtCity.getText().toString())) {
            edtCity.setError("Città è obbligatorio.");
            focusView = edtCity;
            cancel = true;
        } else if (TextUtils.isEmpty(edtProvince.getText().toString())) {
            edtProvince.setError("Provincia è obbligatorio.");
            focusView = edtProvince;
            cancel = true;
        } else if (TextUtils.isEmpty(editKM.getText().toString())) {
            editKM.setError("Km è obbligatorio.");
            focusView = editKM;
            cancel = true;
        } else if (TextUtils.isEmpty(edtAccidentClaimsDynamics.getText().toString())) {
            edtAccidentClaimsDynamics.setError("Dinamica Sinistro è obbligatorio.");
            focusView = edtAccidentClaimsDynamics;
            if (claimsTypeId == 1) {
                cancel = true;
            }
        } else if (edtAccidentClaimsDynamics.getText().toString().length() < 10) {
            edtAccidentClaimsDynamics.setError("Sono richiesti almeno 10 caratteri.");
            focusView = edtAccidentClaimsDynamics;
            cancel = true;
        }


        if (!cancel) {
            claimsTypeString = mSpinType.getSelectedItem().toString();
            claimsTypeIntId = claimsTypeId;
            date = editDate.getText().toString();
            assigments = edtAssignments.getText().toString();
            addressClaim = edtIndirizzo.getText().toString();
            cityClaim = edtCity.getText().toString();
            provinceClaim = edtProvince.getText().toString();
            kmClaim = editKM.getText().toString();


            // Maps the checked condition button back to its server id by comparing the button
            // label with each entry. With nothing checked, rb is null, the loop is skipped, and
            // vehicleTravelConditionId keeps its previous value.
            selectedId = radioGroupMarciabilita.getCheckedRadioButtonId();


            rb = (RadioButton) findViewById(selectedId);

            for (int i = 0; rb != null && i < vehicalConditionList.size(); i++) {
                if (rb.getText().toString().trim().equals(vehicalConditionList.get(i).getMarciabilitaveicolo())) {
                    vehicleTravelConditionId = String.valueOf(vehicalConditionList.get(i).getIdmarciabilitaveicolo());
                    break;
                }

            }

            surnameDriver = editSurname.getText().toString();
            nameDriver = editName.getText().toString();
            cityDriver = editCity.getText().toString();
            addressDriver = editAddress.getText().toString();
            phoneDriver = editPhoneNo.getText().toString();
            emailDriver = editEmail.getText().toString();
            accidentClaimsDynamics = edtAccidentClaimsDynamics.getText().toString();
            note = edtNote.getText().toString();
            other = edtOther.getText().toString();
            strolenAssesoriy = edtStolenAccessory.getText().toString();


            // Each answer becomes "1" when the checked button's label reads SI in upper case, and
            // "0" otherwise.
            int id = rgDraftCAIForm.getCheckedRadioButtonId();
            int id1 = rgLawEnforcement.getCheckedRadioButtonId();

            RadioButton radioButton = (RadioButton) findViewById(id);
            RadioButton radioButton1 = (RadioButton) findViewById(id1);
            if (radioButton.getText().toString().toUpperCase().equals("SI")) {
                caiString = "1";
            } else {
                caiString = "0";

            }

            if (radioButton1.getText().toString().toUpperCase().equals("SI")) {
                enforcementString = "1";
            } else {
                enforcementString = "0";

            }

            // Starts the submit chain; the progress dialog opened there stays up until the mail
            // step finishes or a step fails.
            callWebServiceForAccidentClaim();

        } else {

            // Focus the first form field with an error.
            focusView.requestFocus();
        }
    }
    //--------------------end check all fill data-----------------------

    @Override
    public void onBackPressed() {
        // Adds the fade transition to the default back behaviour.
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent Intent_get) {
        super.onActivityResult(requestCode, resultCode, Intent_get);

        // Autocomplete results are matched on the request code. Every other result is matched on
        // the result code alone, whichever request started it.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(Intent_get);



                // The address text replaces the field only when it is non-null and non-empty.
                if(place.getAddress()!=null)
                {
                    if(place.getAddress().length()!=0) {
                        edtAddress.setText(place.getAddress());
                    }
                }
                String province="";
                List componentList=place.getAddressComponents().asList();

                // Reads each component's first type: route fills the street, and locality fills
                // the city. The province takes the short name of administrative_area_level_2 when
                // it has 2 or 3 characters; administrative_area_level_1 is used only while no
                // province has been found yet.
                for(int i=0;i<componentList.size();i++)
                {
                    String placeAddress="";
                    if(((String)((AddressComponent)componentList.get(i)).getTypes().get(0)).equalsIgnoreCase("route"))
                    {
                        placeAddress= ((AddressComponent) componentList.get(i)).getName();
                        edtIndirizzo.setText(placeAddress);
                    }
                    else  if(((String)((AddressComponent)componentList.get(i)).getTypes().get(0)).equalsIgnoreCase("locality"))
                    {
                        placeAddress= ((AddressComponent) componentList.get(i)).getName();
                        edtCity.setText(placeAddress);
                    }

                    else  if(((String)((AddressComponent)componentList.get(i)).getTypes().get(0)).equalsIgnoreCase("administrative_area_level_2"))
                    {

                        if(  ((AddressComponent) componentList.get(i)).getShortName()!=null &&(  ((AddressComponent) componentList.get(i)).getShortName().length()==2 ||    ((AddressComponent) componentList.get(i)).getShortName().length()==3))
                        {
                            province=  ((AddressComponent) componentList.get(i)).getShortName();
                        }

                    }
                    else  if(((String)((AddressComponent)componentList.get(i)).getTypes().get(0)).equalsIgnoreCase("administrative_area_level_1") )
                    {
                        if(province.length()==0)
                        {
                            if(  ((AddressComponent) componentList.get(i)).getShortName()!=null &&(  ((AddressComponent) componentList.get(i)).getShortName().length()==2 ||    ((AddressComponent) componentList.get(i)).getShortName().length()==3))
                            {
                                province=  ((AddressComponent) componentList.get(i)).getShortName();
                            }
                        }

                    }

                    // Written on every pass, so the field ends with the last province value held.
                    // If level_1 comes first with a 3-letter short name, it is kept until a valid
                    // level_2 short name replaces it.
                    edtProvince.setText(province);

                }

                Log.e("Place","Place: " + place.getAddressComponents() + " "+place.getAddress());

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Autocomplete.getStatusFromIntent(Intent_get);
            }
        } else if (resultCode == 100) {

            // A new damage entry is rejected when its area of damage is already in the list. The
            // area string is the only key, so a second damage type on the same area can't be
            // added.
            BodyData bodyArrayList = new Gson().fromJson(Intent_get.getStringExtra("body item"), new TypeToken<BodyData>() {
            }.getType());

            int POST = 0;
            for (BodyData check : mBodyArray) {
                if (bodyArrayList.getAreaOfDamage().equals(check.getAreaOfDamage())) {
                    POST++;
                    break;
                }
            }
            if (POST > 0) {
                Utility.alertDialog(AccidentClaimComplaint.this, "Hai già aggiunto " + bodyArrayList.getAreaOfDamage() + " - " +
                        bodyArrayList.getCarDamageTypeDescription() + " danno parte", false, false);
            } else {
                mBodyArray.add(bodyArrayList);
                bodyAdapter.setData(mBodyArray);
            }

            // After an add or a rejected duplicate, the list is shown whenever it has at least one
            // row.
            if (bodyAdapter.getItemCount() > 0) {
                rvBody.setVisibility(View.VISIBLE);
                tvNoRecordsBody.setVisibility(View.GONE);
            }
        } else if (resultCode == 300) {

            // Replaces the entry with the same area of damage; if nothing matches, the edit is
            // dropped.
            BodyData bodyArrayList = new Gson().fromJson(Intent_get.getStringExtra("body item"), new TypeToken<BodyData>() {
            }.getType());
            int index = -1;
            for (BodyData check : mBodyArray) {
                if (bodyArrayList.getAreaOfDamage().equals(check.getAreaOfDamage())) {
                    index = mBodyArray.indexOf(check);
                    break;
                }
            }
            if (index != -1) {
                mBodyArray.set(index, bodyArrayList);
                bodyAdapter.setData(mBodyArray);
            }

            if (bodyAdapter.getItemCount() > 0) {
                rvBody.setVisibility(View.VISIBLE);
                tvNoRecordsBody.setVisibility(View.GONE);
            }
        } else if (resultCode == 2) {

            AttachmentData attachmentData = new Gson().fromJson(Intent_get.getStringExtra("attachment item"), new TypeToken<AttachmentData>() {
            }.getType());
            // The attachment's Base64 content comes from PreferenceData, not from the intent
            // extra. Attachments are appended without any duplicate check.
            attachmentData.setFileBase64(PreferenceData.getFileBase64(this));

            mAttachmentArray.add(attachmentData);
            attachmentAdapter.setData(mAttachmentArray);

            if (attachmentAdapter.getItemCount() > 0) {
                rvAttachment.setVisibility(View.VISIBLE);
                tvNoRecordsAttachment.setVisibility(View.GONE);
            }
        } else if (resultCode == 0) {

            // Result code 0 equals RESULT_CANCELED, so any such return only re-syncs both lists
            // with their empty placeholders.
            if (bodyAdapter.getItemCount() > 0) {
                rvBody.setVisibility(View.VISIBLE);
                tvNoRecordsBody.setVisibility(View.GONE);
            } else {
                rvBody.setVisibility(View.GONE);
                tvNoRecordsBody.setVisibility(View.VISIBLE);

            }
            if (attachmentAdapter.getItemCount() > 0) {
                rvAttachment.setVisibility(View.VISIBLE);
                tvNoRecordsAttachment.setVisibility(View.GONE);
            } else {
                rvAttachment.setVisibility(View.GONE);
                tvNoRecordsAttachment.setVisibility(View.VISIBLE);

            }

        }

    }

    /**
     * Shows the attachment list or its empty placeholder depending on the adapter's item count.
     */
    public void checkAdapter() {
        if (attachmentAdapter.getItemCount() > 0) {
            rvAttachment.setVisibility(View.VISIBLE);
            tvNoRecordsAttachment.setVisibility(View.GONE);
        } else {
            rvAttachment.setVisibility(View.GONE);
            tvNoRecordsAttachment.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onPermissionGrantedClick(int requestCode) {
        switch (requestCode) {
            // 1010 is the request code used by checkPermissionForDownload; the download uses the
            // id and name saved there.
            case 1010:
                callWebServiceForSingleDocumentDownload(docId, name);
                break;
        }
    }

    @Override
    public void onPermissionDeniedClick(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands results to the helper that made the request, if one has been created.
        if (requestPermission != null) {
            requestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Starts the document download. The id and file name are kept in fields because callSoapMethod
     * and createPdf read them later.
     */
    public void callWebServiceForSingleDocumentDownload(String id, String pdfName) {
        this.pdfName = pdfName;
        documentEditID = id;
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        new BaseAsyncTask(this).execute(mGetResponseSoapPrimitive, requestCodeForDocumentDownload);
    }

    String emailDriver;

    /**
     * No progress dialog is opened here. The one shown by callWebServiceForAccidentClaim stays up
     * through the uploads and is dismissed when the mail response arrives.
     */
    private void callWebServiceForSendMail() {
        new BaseAsyncTask(this).execute(mGetResponseSoapPrimitive, requestCodeForSendMail);
    }

    /**
     * Uploads the entry at inserArrayPosition; getResponse advances the index and calls this
     * again.
     */
    private void callWebServiceForInsertAttachment() {
        new BaseAsyncTask(this).execute(mGetResponseSoapPrimitive, requestCodeForInsertAttachment);
    }

    /**
     * Loads the vehicle-condition options as a SoapObject dataset; no progress dialog is opened
     * for it.
     */
    private void getVehicleDamageType() {

        new
                BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCodeForVehicleDamage);
    }

    /**
     * The progress dialog opened here covers the whole claim, attachment and mail chain.
     */
    private void callWebServiceForAccidentClaim() {
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        new BaseAsyncTask(this).execute(mGetResponseSoapPrimitive, requestCodeForNewFormClaim);
    }

    /**
     * The id is stored first because callSoapMethod reads it from the field.
     */
    private void callWebServiceForGetSinistroDenuciaById(int idAppSinistro) {
        this.idSinistroDenucia = idAppSinistro;
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCodeSinistroDenucia);

    }


    @Override
    public void onTaskComplete(ClsResponse results) {

        // A null result is ignored without closing any dialog.
        if (results == null)
            return;

        // Routes a finished call by its request code. On failure, each branch closes the progress
        // dialog and shows the message callSoapMethod stored. On success, the call goes to
        // getResponse when the response type matches the one that call used. Any exception inside
        // is printed and dropped.
        try {
            if (results.getRequestCode() == requestCodeForVehicleDamage) {
                if (results.isSuccess()) {
                    Utility.dismissCustomProgressDialog();
                    if (results.getResponseType() == 0) {
                        getResponse(results);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(this, results.getResult_String());
                }
            } else if (results.getRequestCode() == requestCodeForNewFormClaim) {
                // For the claim, attachment and mail steps the dialog isn't closed here on
                // success, because getResponse chains the next call.
                if (results.isSuccess()) {
                    if (results.getResponseType() == mGetResponseSoapPrimitive) {
                        getResponse(results);
                    } else {
                        getResponseForObject(results);
                    }
                } else {
                    if (results.getRequestCode() == requestCodeForNewFormClaim) {
                        Utility.dismissCustomProgressDialog();
                        Utility.alertDialog(this, results.getResult_String(), false, false);
                    }
                }
            } else if (results.getRequestCode() == requestCodeForInsertAttachment) {
                if (results.isSuccess()) {
                    if (results.getResponseType() == mGetResponseSoapPrimitive) {
                        getResponse(results);
                    } else {
                        getResponseForObject(results);
                    }
                } else {
                    if (results.getRequestCode() == requestCodeForInsertAttachment) {
                        Utility.dismissCustomProgressDialog();
                        Utility.alertDialog(this, results.getResult_String(), false, false);
                    }
                }
            } else if (results.getRequestCode() == requestCodeForSendMail) {
                if (results.isSuccess()) {
                    if (results.getResponseType() == mGetResponseSoapPrimitive) {
                        getResponse(results);
                    } else {
                        getResponseForObject(results);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    if (results.getRequestCode() == requestCodeForSendMail) {
                        Utility.alertDialog(this, results.getResult_String(), false, false);
                    }
                }
            } else if (results.getRequestCode() == requestCodeForDocumentDownload) {
                if (results.isSuccess()) {
                    Utility.dismissCustomProgressDialog();
                    if (results.getResponseType() == mGetResponseSoapPrimitive) {
                        getResponse(results);
                    } else {
                        getResponseForObject(results);
                    }
                } else {
                    if (results.getRequestCode() == requestCodeForDocumentDownload) {
                        Utility.dismissCustomProgressDialog();
                        Utility.alertDialog(this, results.getResult_String(), false, false);
                    }
                }
            } else if (results.getRequestCode() == requestCodeSinistroDenucia) {
                if (results.isSuccess()) {
                    Utility.dismissCustomProgressDialog();
                    if (results.getResponseType() == mGetResponseSoapObject) {
                        getResponse(results);
                    } else {
                        getResponseForObject(results);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.alertDialog(this, results.getResult_String(), false, false);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void createPdf(String pdfString, String strExtension) {
        // Writes the downloaded Base64 document to the root of external storage under its own
        // name, then opens it. For pdfName "report.pdf", the extension is ".pdf", pdfName becomes
        // "report", and the path ends in /report.pdf.
        String strExtension1 = pdfName.substring(pdfName.lastIndexOf("."));
        if (pdfName.indexOf(".") > 0) {
            pdfName = pdfName.substring(0, pdfName.lastIndexOf("."));
        }
        String pdfPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + pdfName + strExtension1;
        File outFile = new File(pdfPath);
        OutputStream output = null;
        try {
            // Resolves canonical paths and stops if the file would not sit under the storage root,
            // for example a name with ../ segments that climbs out of it.
            String basePath = Environment.getExternalStorageDirectory().getCanonicalPath();
            if (!outFile.getCanonicalPath().startsWith(basePath + File.separator)) {
                Utility.dismissCustomProgressDialog();
                return;
            }
            // Decodes the Base64 content while writing it to the file
            output = new com.itextpdf.text.pdf.codec.Base64.OutputStream(new FileOutputStream(pdfPath), com.itextpdf.text.pdf.codec.Base64.DECODE);
            output.write(pdfString.getBytes());
            output.close();
            Utility.dismissCustomProgressDialog();
            // The extension is passed without its dot, for example "pdf".
            openPDF(outFile, strExtension1.substring(1));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void openPDF(File f, String strExtension) {
        Uri path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = FileProvider.getUriForFile(this, "com.app.sifa.provider", f);
        } else {
            path = Uri.fromFile(f);
        }
        // Utility.getIntent chooses the viewer intent for the extension. If no app can handle it,
        // an alert is shown instead of a crash.
        Intent pdfIntent = Utility.getIntent(strExtension, path);
        try {
            startActivityForResult(pdfIntent, 0);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Utility.openAlertDialog(this, getString(R.string.no_applications_can_perform_this_action_));
        }
    }


    private void getResponse(ClsResponse results) {

        // Handles successful responses by request code. It saves downloads, closes the screen
        // after the mail call, drives the submit chain, and parses the condition list and the
        // stored claim.
        if (results.getRequestCode() == requestCodeForDocumentDownload) {
            Utility.dismissCustomProgressDialog();
            String result = String.valueOf(results.getResult_Primitive());
            // An empty result writes no file.
            if (result.length() != 0)
                createPdf(result, "pdf");
        } else if (results.getRequestCode() == requestCodeForSendMail) {
            Utility.dismissCustomProgressDialog();
            onBackPressed();
            Toast.makeText(this, "Success", Toast.LENGTH_LONG).show();
        }
        // sending attachment
        else if (results.getRequestCode() == requestCodeForNewFormClaim) {
            claimReultId = String.valueOf(results.getResult_Primitive());

            // With attachments, uploading starts from index 0; without any, the mail call follows
            // at once.
            if (mAttachmentArray.size() > 0) {
                inserArrayPosition = 0;
                callWebServiceForInsertAttachment();
            } else {
                callWebServiceForSendMail();
            }


        } else if (results.getRequestCode() == requestCodeForInsertAttachment) {
            // Advances to the next attachment and stops after the last. With 3 attachments the
            // index becomes 1 and then 2, and both are uploaded; at 3, size-1 = 2 < 3 starts the
            // mail call.
            inserArrayPosition++;
            if ((mAttachmentArray.size() - 1) < inserArrayPosition) {
                callWebServiceForSendMail();
            } else {
                callWebServiceForInsertAttachment();
            }
        } else if (results.getRequestCode() == requestCodeForVehicleDamage) {
            SoapObject soapObject = results.getResult_Soap();

            // The dataset sits under diffgram/NewDataSet, and each child is one option row.
            if (soapObject.hasProperty("diffgram")) {
                mDiffGramSoapObjectNode = (SoapObject) soapObject.getProperty("diffgram");
                if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                    mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                }

                // The list is cleared before refilling, so a repeated response replaces the
                // options rather than appending to them.
                vehicalConditionList.clear();
                MarciabilitaDelVicoloRadioData data = null;
                for (int m = 0; m < mTableSoapObjectNode.getPropertyCount(); m++) {
                    data = null;
                    SoapObject soapInternalObj = (SoapObject) mTableSoapObjectNode.getProperty(m);
                    // Fields whose text is anyType{} are skipped as empty. A row becomes an entry
                    // when it has an id, a label or both; a non-numeric id throws, and
                    // onTaskComplete catches it.
                    if (soapInternalObj.hasProperty("IDMARCIABILITAVEICOLO") && soapInternalObj.getProperty("IDMARCIABILITAVEICOLO") != null &&
                            !soapInternalObj.getProperty("IDMARCIABILITAVEICOLO").toString().trim().equalsIgnoreCase("anyType{}")) {
                        data = new MarciabilitaDelVicoloRadioData();
                        data.setIdmarciabilitaveicolo(Integer.parseInt(soapInternalObj.getProperty("IDMARCIABILITAVEICOLO").toString()));
                    }
                    if (soapInternalObj.hasProperty("MARCIABILITAVEICOLO") && soapInternalObj.getProperty("MARCIABILITAVEICOLO") != null &&
                            !soapInternalObj.getProperty("MARCIABILITAVEICOLO").toString().trim().equalsIgnoreCase("anyType{}")) {
                        if (data == null)
                            data = new MarciabilitaDelVicoloRadioData();
                        data.setMarciabilitaveicolo(soapInternalObj.getProperty("MARCIABILITAVEICOLO").toString());
                    }

                    if (data != null)
                        vehicalConditionList.add(data);
                }

                // Builds the radio buttons from the fresh list.
                setDynamicLayoutFromWebservice();

            } else {
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(this, getString(R.string.nessun_dato));
            }
        } else if (results.getRequestCode() == requestCodeSinistroDenucia) {
            // Children of the stored-claim dataset are told apart by element name.
            // DT_SINISTRODENUCIA is the claim itself, DT_SINISTRODENUNCIADANNO is one damage row,
            // and DT_SINISTRODENUNCIAALLEGATO is one attachment.
            SoapObject soapObject = results.getResult_Soap();
            if (soapObject.hasProperty("diffgram")) {
                mDiffGramSoapObjectNode = (SoapObject) soapObject.getProperty("diffgram");
                if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                    mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");

                    SoapObject soapInternalObj;


                    // Only the body list is cleared before refilling.
                    mBodyArray.clear();
                    for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                        PropertyInfo pi = mTableSoapObjectNode.getPropertyInfo(i);
                        if (pi.getName().equalsIgnoreCase("DT_SINISTRODENUCIA")) {
                            soapInternalObj = (SoapObject) mTableSoapObjectNode.getProperty(i);
                            // Claim fields are collected into a SinistriData first; several are
                            // copied into the views after all fields are read.
                            SinistriData data = new SinistriData();

                            if (soapInternalObj.hasProperty("IDAPPSINISTRO") && soapInternalObj.getProperty("IDAPPSINISTRO") != null &&
                                    !soapInternalObj.getProperty("IDAPPSINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setIdappsinistro(Integer.parseInt(soapInternalObj.getProperty("IDAPPSINISTRO").toString()));
                            }
                            if (soapInternalObj.hasProperty("DATAORASINISTRO") && soapInternalObj.getProperty("DATAORASINISTRO") != null &&
                                    !soapInternalObj.getProperty("DATAORASINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setDataorasinistro(soapInternalObj.getProperty("DATAORASINISTRO").toString());
                            }

                            if (soapInternalObj.hasProperty("CITTASINISTRO") && soapInternalObj.getProperty("CITTASINISTRO") != null &&
                                    !soapInternalObj.getProperty("CITTASINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setCittasinistro(soapInternalObj.getProperty("CITTASINISTRO").toString());
                            }

                            if (soapInternalObj.hasProperty("INDIRIZZOSINISTRO") && soapInternalObj.getProperty("INDIRIZZOSINISTRO") != null &&
                                    !soapInternalObj.getProperty("INDIRIZZOSINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setIndirizzosinistro(soapInternalObj.getProperty("INDIRIZZOSINISTRO").toString());
                            }

                            if (soapInternalObj.hasProperty("TIPODENUCIA") && soapInternalObj.getProperty("TIPODENUCIA") != null &&
                                    !soapInternalObj.getProperty("TIPODENUCIA").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setTIPODENUCIA(soapInternalObj.getProperty("TIPODENUCIA").toString());
                            }

                            // This check runs after CITTASINISTRO, so when both spellings are
                            // present the lower-case one wins. For the two driver-name spellings,
                            // the upper-case one comes last and wins.
                            if (soapInternalObj.hasProperty("cittaSinistro") && soapInternalObj.getProperty("cittaSinistro") != null &&
                                    !soapInternalObj.getProperty("cittaSinistro").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setCittasinistro(soapInternalObj.getProperty("cittaSinistro").toString());
                            }


                            if (soapInternalObj.hasProperty("PROVINCIASINISTRO") && soapInternalObj.getProperty("PROVINCIASINISTRO") != null &&
                                    !soapInternalObj.getProperty("PROVINCIASINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setProvinciasinistro(soapInternalObj.getProperty("PROVINCIASINISTRO").toString());
                            }


                            if (soapInternalObj.hasProperty("KM") && soapInternalObj.getProperty("KM") != null &&
                                    !soapInternalObj.getProperty("KM").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setKm(soapInternalObj.getProperty("KM").toString());
                            }

                            if (soapInternalObj.hasProperty("ASSEGNAZIONE") && soapInternalObj.getProperty("ASSEGNAZIONE") != null &&
                                    !soapInternalObj.getProperty("ASSEGNAZIONE").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setASSEGNAZIONE(soapInternalObj.getProperty("ASSEGNAZIONE").toString());
                            }

                            if (soapInternalObj.hasProperty("conducenteNome") && soapInternalObj.getProperty("conducenteNome") != null &&
                                    !soapInternalObj.getProperty("conducenteNome").toString().trim().equalsIgnoreCase("anyType{}")) {
                                editName.setText(soapInternalObj.getProperty("conducenteNome").toString());
                            }

                            if (soapInternalObj.hasProperty("CONDUCENTENOME") && soapInternalObj.getProperty("CONDUCENTENOME") != null &&
                                    !soapInternalObj.getProperty("CONDUCENTENOME").toString().trim().equalsIgnoreCase("anyType{}")) {
                                editName.setText(soapInternalObj.getProperty("CONDUCENTENOME").toString());
                            }

                            if (soapInternalObj.hasProperty("DINAMICASINISTRO") && soapInternalObj.getProperty("DINAMICASINISTRO") != null &&
                                    !soapInternalObj.getProperty("DINAMICASINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                edtAccidentClaimsDynamics.setText(soapInternalObj.getProperty("DINAMICASINISTRO").toString());
                            }

                            if (soapInternalObj.hasProperty("CONDUCENTECOGNOME") && soapInternalObj.getProperty("CONDUCENTECOGNOME") != null &&
                                    !soapInternalObj.getProperty("CONDUCENTECOGNOME").toString().trim().equalsIgnoreCase("anyType{}")) {
                                editSurname.setText(soapInternalObj.getProperty("CONDUCENTECOGNOME").toString());
                            }

                            if (soapInternalObj.hasProperty("CONDUCENTEINDIRIZZO") && soapInternalObj.getProperty("CONDUCENTEINDIRIZZO") != null &&
                                    !soapInternalObj.getProperty("CONDUCENTEINDIRIZZO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                editAddress.setText(soapInternalObj.getProperty("CONDUCENTEINDIRIZZO").toString());
                            }

                            if (soapInternalObj.hasProperty("CONDUCENTECITTA") && soapInternalObj.getProperty("CONDUCENTECITTA") != null &&
                                    !soapInternalObj.getProperty("CONDUCENTECITTA").toString().trim().equalsIgnoreCase("anyType{}")) {
                                editCity.setText(soapInternalObj.getProperty("CONDUCENTECITTA").toString());
                            }

                            if (soapInternalObj.hasProperty("CONDUCENTECELLULARE") && soapInternalObj.getProperty("CONDUCENTECELLULARE") != null &&
                                    !soapInternalObj.getProperty("CONDUCENTECELLULARE").toString().trim().equalsIgnoreCase("anyType{}")) {
                                editPhoneNo.setText(soapInternalObj.getProperty("CONDUCENTECELLULARE").toString());
                            }

                            if (soapInternalObj.hasProperty("CONDUCENTEEMAIL") && soapInternalObj.getProperty("CONDUCENTEEMAIL") != null &&
                                    !soapInternalObj.getProperty("CONDUCENTEEMAIL").toString().trim().equalsIgnoreCase("anyType{}")) {
                                editEmail.setText(soapInternalObj.getProperty("CONDUCENTEEMAIL").toString());

                            }


                            // NOTE and ALTRO fill both the general fields and the partial-theft
                            // fields, because type 1 and type 3 show different inputs.
                            if (soapInternalObj.hasProperty("NOTE") && soapInternalObj.getProperty("NOTE") != null &&
                                    !soapInternalObj.getProperty("NOTE").toString().trim().equalsIgnoreCase("anyType{}")) {
                                edtNote.setText(soapInternalObj.getProperty("NOTE").toString());
                                edtNoteFurtoParziale.setText(soapInternalObj.getProperty("NOTE").toString());
                            }

                            if (soapInternalObj.hasProperty("ALTRO") && soapInternalObj.getProperty("ALTRO") != null &&
                                    !soapInternalObj.getProperty("ALTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                edtOther.setText(soapInternalObj.getProperty("ALTRO").toString());
                                edtAltoFurtoParziale.setText(soapInternalObj.getProperty("ALTRO").toString());
                            }

                            // The stored timestamp is split into the dd-MM-yyyy date and the
                            // HH:mm:ss time shown in the form.
                            editDate.setText(Utility.changeDateFormate(data.getDataorasinistro(), "yyyy-MM-dd'T'HH:mm:ssZZZZ", "dd-MM-yyyy"));
                            editTime.setText(Utility.changeDateFormate(data.getDataorasinistro(), "yyyy-MM-dd'T'HH:mm:ssZZZZ", "HH:mm:ss"));

                            edtIndirizzo.setText(data.getIndirizzosinistro());
                            edtCity.setText(data.getCittasinistro());
                            edtProvince.setText(data.getProvinciasinistro());
                            editKM.setText(data.getKm());
                            edtAssignments.setText(data.getASSEGNAZIONE());

                            if (soapInternalObj.hasProperty("CODICETIPODENUNCIA") && soapInternalObj.getProperty("CODICETIPODENUNCIA") != null &&
                                    !soapInternalObj.getProperty("CODICETIPODENUNCIA").toString().trim().equalsIgnoreCase("anyType{}")) {
                                // The type code drives section visibility directly; the spinner
                                // itself was set from the TIPODENUCIA label in onCreate.
                                setVisibilityAndResetData(Integer.parseInt(soapInternalObj.getProperty("CODICETIPODENUNCIA").toString()));
                            }

                            if (soapInternalObj.hasProperty("CAI") && soapInternalObj.getProperty("CAI") != null &&
                                    !soapInternalObj.getProperty("CAI").toString().trim().equalsIgnoreCase("anyType{}")) {
                                // "0" checks No; any other value checks Yes.
                                if(soapInternalObj.getProperty("CAI").toString().equalsIgnoreCase("0")){
                                    rbDraftCAINo.setChecked(true);
                                }else {
                                    rbDraftCAIYes.setChecked(true);
                                }
                            }

                            if (soapInternalObj.hasProperty("INTERVENTOFORZEORDINE") && soapInternalObj.getProperty("INTERVENTOFORZEORDINE") != null &&
                                    !soapInternalObj.getProperty("INTERVENTOFORZEORDINE").toString().trim().equalsIgnoreCase("anyType{}")) {
                                if(soapInternalObj.getProperty("INTERVENTOFORZEORDINE").toString().equalsIgnoreCase("0")){
                                    rbLawEnforcementNo.setChecked(true);
                                }else {
                                    rbLawEnforcementYes.setChecked(true);
                                }
                            }

                            if (soapInternalObj.hasProperty("IDMARCIABILITAVEICOLO") && soapInternalObj.getProperty("IDMARCIABILITAVEICOLO") != null &&
                                    !soapInternalObj.getProperty("IDMARCIABILITAVEICOLO").toString().trim().equalsIgnoreCase("anyType{}")) {
                               // Treats the stored condition id as a 1-based position among the
                               // radio buttons, matching the ids given in
                               // setDynamicLayoutFromWebservice. This relies on the condition list
                               // having been loaded first.
                               int position =Integer.parseInt(soapInternalObj.getProperty("IDMARCIABILITAVEICOLO").toString());
                                int id = radioGroupMarciabilita.getChildAt(position-1).getId();
                                radioGroupMarciabilita.check(id);
                            }

                            if (soapInternalObj.hasProperty("ACCESSORIRUBATI") && soapInternalObj.getProperty("ACCESSORIRUBATI") != null &&
                                    !soapInternalObj.getProperty("ACCESSORIRUBATI").toString().trim().equalsIgnoreCase("anyType{}")) {
                                edtStolenAccessory.setText(soapInternalObj.getProperty("ACCESSORIRUBATI").toString());

                            }

                        } else if (pi.getName().equalsIgnoreCase("DT_SINISTRODENUNCIADANNO")) {
                            soapInternalObj = (SoapObject) mTableSoapObjectNode.getProperty(i);
                            BodyData data = new BodyData();

                            if (soapInternalObj.hasProperty("IDDANNOTIPOLOGIA") && soapInternalObj.getProperty("IDDANNOTIPOLOGIA") != null &&
                                    !soapInternalObj.getProperty("IDDANNOTIPOLOGIA").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setCarDamageTypeId(soapInternalObj.getProperty("IDDANNOTIPOLOGIA").toString());
                            }
                            if (soapInternalObj.hasProperty("DESCRIZIONE") && soapInternalObj.getProperty("DESCRIZIONE") != null &&
                                    !soapInternalObj.getProperty("DESCRIZIONE").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setDescription(soapInternalObj.getProperty("DESCRIZIONE").toString());
                            }
                            if (soapInternalObj.hasProperty("TIPODANNO") && soapInternalObj.getProperty("TIPODANNO") != null &&
                                    !soapInternalObj.getProperty("TIPODANNO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setDamageType(soapInternalObj.getProperty("TIPODANNO").toString());
                            }

                            if (soapInternalObj.hasProperty("IDDANNOENTITA") && soapInternalObj.getProperty("IDDANNOENTITA") != null &&
                                    !soapInternalObj.getProperty("IDDANNOENTITA").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setDamageTypeId(soapInternalObj.getProperty("IDDANNOENTITA").toString());
                            }

                            if (soapInternalObj.hasProperty("IDDANNOENTITA") && soapInternalObj.getProperty("IDDANNOENTITA") != null &&
                                    !soapInternalObj.getProperty("IDDANNOENTITA").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setDamageTypeId(soapInternalObj.getProperty("IDDANNOENTITA").toString());
                            }
                            if (soapInternalObj.hasProperty("AREADANNO") && soapInternalObj.getProperty("AREADANNO") != null &&
                                    !soapInternalObj.getProperty("AREADANNO").toString().trim().equalsIgnoreCase("anyType{}") &&
                                    soapInternalObj.hasProperty("CODICEDANNO") && soapInternalObj.getProperty("CODICEDANNO") != null &&
                                    !soapInternalObj.getProperty("CODICEDANNO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                // Area of damage is rebuilt as "code - area" only when both parts
                                // are present. That string is the key used to detect duplicates
                                // and to match edits in onActivityResult.
                                data.setAreaOfDamage(soapInternalObj.getProperty("CODICEDANNO").toString() + " - " +
                                        soapInternalObj.getProperty("AREADANNO").toString());
                            }

                            mBodyArray.add(data);

                        } else if (pi.getName().equalsIgnoreCase("DT_SINISTRODENUNCIAALLEGATO")) {
                            soapInternalObj = (SoapObject) mTableSoapObjectNode.getProperty(i);
                            // Attachment rows carry only id, name and type here; their content is
                            // fetched on demand through the download call.
                            AttachmentData data = new AttachmentData();
                            if (soapInternalObj.hasProperty("IDDOCUMENTO") && soapInternalObj.getProperty("IDDOCUMENTO") != null &&
                                    !soapInternalObj.getProperty("IDDOCUMENTO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setDocId(soapInternalObj.getProperty("IDDOCUMENTO").toString());
                            }

                            if (soapInternalObj.hasProperty("NOMEDOCUMENTO") && soapInternalObj.getProperty("NOMEDOCUMENTO") != null &&
                                    !soapInternalObj.getProperty("NOMEDOCUMENTO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setName(soapInternalObj.getProperty("NOMEDOCUMENTO").toString());
                            }
                            if (soapInternalObj.hasProperty("TIPODOCUMENTO") && soapInternalObj.getProperty("TIPODOCUMENTO") != null &&
                                    !soapInternalObj.getProperty("TIPODOCUMENTO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                data.setDocType(soapInternalObj.getProperty("TIPODOCUMENTO").toString());
                            }

                            mAttachmentArray.add(data);

                        }
                    }
                    // Lists are shown only when rows came back. The whole layout is then disabled,
                    // which makes the loaded claim read-only.
                    if (mBodyArray.size() != 0)
                        setData();
                    if (mAttachmentArray.size() != 0)
                        setAttachmentData();
                    setViewAndChildrenEnabled(layoutMain, false);

                } else {
                    Utility.openAlertDialog(this, getString(R.string.nessun_dato));
                }
            }

        }
    }

    private void setData() {
        // Replaces the body adapter with one whose edit action does nothing, so loaded damage rows
        // can't be reopened in the editor.
        bodyAdapter = new RecyclerViewBodyAdapter(this, mBodyArray, new RecyclerViewBodyAdapter.OnBodyListListener() {
            @Override
            public void onEditClick(BodyData bodyArrayList) {
            }

            @Override
            public void onListEmpty() {
                rvBody.setVisibility(View.GONE);
                tvNoRecordsBody.setVisibility(View.VISIBLE);
            }
        },mSinistri==null);

        rvBody.setAdapter(bodyAdapter);

        if (mBodyArray.size() > 0) {
            rvBody.setVisibility(View.VISIBLE);
            tvNoRecordsBody.setVisibility(View.GONE);
        }
    }

    private void setAttachmentData() {
        // Refreshes the existing attachment adapter and reveals the list when it has rows.
        attachmentAdapter.setData(mAttachmentArray);

        if (attachmentAdapter.getItemCount() > 0) {
            rvAttachment.setVisibility(View.VISIBLE);
            tvNoRecordsAttachment.setVisibility(View.GONE);
        }
    }

    private void getResponseForObject(ClsResponse results) {
        results.getResult_Soap();
        results.getRequestCode();
    }


    @Override
    public ClsResponse doBackGround(Integer params, int requestCode) {
        // Delegates to callSoapMethod with the response type and request code handed to
        // BaseAsyncTask.
        return callSoapMethod(params, requestCode);
    }

    private ClsResponse callSoapMethod(int responseType, int requestCode) {
        // Builds the SoapClient for the request code, adds its parameters, and runs it in the form
        // given by responseType. A request code without a branch leaves soapClient null, yet
        // success is still set with an empty result. Timeouts, other I/O errors and anything else
        // map to three different user messages.
        ClsResponse results = new ClsResponse();
        results.setRequestCode(requestCode);
        SoapPrimitive result_Primitive = null;
        SoapObject result_Soap = null;
        SoapClient soapClient = null;

        try {

            if (requestCode == requestCodeForDocumentDownload) {
                soapClient = new SoapClient(mUrl.getGetDocumentByIdAction(), mUrl.getGetDocumentById(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                soapClient.addParameter("idGruppoCliente", PreferenceData.getIdgruppoCliente(this));
                soapClient.addParameter("idUtente", PreferenceData.getId(this));
                soapClient.addParameter("idDocumento", documentEditID);
            } else if (requestCode == requestCodeForVehicleDamage) {
                soapClient = new SoapClient(mUrl.getVehicalConditionListAction(), mUrl.getVehicalConditionList(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);

            } else if (requestCode == requestCodeForSendMail) {
                soapClient = new SoapClient(mUrl.getClaimMailSendAction(), mUrl.getClaimMailSend(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);

                soapClient.addParameter("idUtente", PreferenceData.getId(this));
                soapClient.addParameter("idGruppoCliente", PreferenceData.getIdgruppoCliente(this));
                // The mail call needs the id from the claim response and the claim type taken at
                // submit.
                soapClient.addParameter("idSinistroDenucia", claimReultId);
                soapClient.addParameter("codiceTipoDenucia", claimsTypeIntId);

            } else if (requestCode == requestCodeForInsertAttachment) {
                soapClient = new SoapClient(mUrl.getInsertAttachmentAction(), mUrl.getInsertAttachment(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                soapClient.addParameter("idUser", PreferenceData.getId(this));
                // Sends the name, document type and Base64 content of the attachment at the
                // current index.
                soapClient.addParameter("nomeDocumento", mAttachmentArray.get(inserArrayPosition).getName());
                soapClient.addParameter("idTipoDocumento", mAttachmentArray.get(inserArrayPosition).getDocumentTypeId());
                soapClient.addParameter("allegato",mAttachmentArray.get(inserArrayPosition).getFileBase64());
                soapClient.addParameter("idSinistroDenucia", claimReultId);

            }
            else if (requestCode == requestCodeForNewFormClaim) {
                soapClient = new SoapClient(mUrl.getNewClaimAction(), mUrl.getNewClaim(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);

                // Common claim fields come first. Their values are the copies made in
                // checkAndCallAPI, not live reads of the views.
                soapClient.addParameter("idContratto", PreferenceData.getIDCONTRATTO(this));
                soapClient.addParameter("idGruppoCliente", PreferenceData.getIdgruppoCliente(this));
                soapClient.addParameter("idUser", PreferenceData.getId(this));
                soapClient.addParameter("codiceTipoDenucia", claimsTypeIntId);
                // Joins setDate and setTime, a year-month-day value followed by a suffix such as
                // T07:05:00.000, into one timestamp string.
                soapClient.addParameter("dataOraSinistro", setDate + setTime);
                soapClient.addParameter("indirizzoSinistro", addressClaim);
                soapClient.addParameter("cittaSinistro", cityClaim);
                soapClient.addParameter("provinciaSinistro", provinceClaim);
                soapClient.addParameter("km", kmClaim);
                soapClient.addParameter("idmarciabilitaVeicolo", vehicleTravelConditionId);
                soapClient.addParameter("conducenteCogNome", surnameDriver);
                soapClient.addParameter("conducenteNome", nameDriver);
                soapClient.addParameter("conducenteIndirizzo", addressDriver);
                soapClient.addParameter("conducenteCitta", cityDriver);
                soapClient.addParameter("conducenteCellulare", phoneDriver);
                soapClient.addParameter("conducenteEmail", emailDriver);

                // Adds the fields specific to each type. Type 1 sends note and altro from the
                // general fields, and type 2 sends the CAI and law-enforcement flags. Type 3 sends
                // stolen accessories, plus note and altro from the partial-theft fields when they
                // are not empty.
                if(claimsTypeIntId==1){
                    soapClient.addParameter("note", note);
                    soapClient.addParameter("altro", other);
                }


                soapClient.addParameter("dinamicoSinistro", accidentClaimsDynamics);
                soapClient.addParameter("idUtente", PreferenceData.getId(this));
                if (claimsTypeIntId == 2) {
                    soapClient.addParameter("cai",caiString);
                    soapClient.addParameter("interventoForzeOrdine", enforcementString);
                }

                if (claimsTypeIntId == 3) {
                    soapClient.addParameter("accessoriRubati", strolenAssesoriy);

                    if(edtNoteFurtoParziale.getText().toString().length()!=0){
                        soapClient.addParameter("note", edtNoteFurtoParziale.getText().toString());
                    }

                    if(edtAltoFurtoParziale.getText().toString().length()!=0){
                        soapClient.addParameter("altro", edtAltoFurtoParziale.getText().toString());
                    }
                }

                SoapObject sinistriDanniModel;
                SoapObject sinistriDanni;

                JSONObject jsonObject;

                ArrayList mBodyArray1;

                mBodyArray1 = new ArrayList();
                // A container SoapObject gets one SinistriDanniModel child per body entry, each
                // carrying area id, damage-type id and description.
                sinistriDanni = new SoapObject(mUrl.getNameSpace(), "");
                for (int i = 0; i < mBodyArray.size(); i++) {

                    sinistriDanniModel = new SoapObject(mUrl.getNameSpace(), "SinistriDanniModel");
                    sinistriDanniModel.addProperty("IdAreaDanno", mBodyArray.get(i).getCarDamageTypeId());
                    sinistriDanniModel.addProperty("IdTipoDanno", mBodyArray.get(i).getDamageTypeId());
                    sinistriDanniModel.addProperty("Descrizione", mBodyArray.get(i).getDescription());


                    sinistriDanni.addProperty("", sinistriDanniModel);
                }

                // For types with a body section, the container of damage models is sent.
                if (isAllowBodyPart) {
                    jsonObject = new JSONObject();
                    soapClient.addParameter("sinistriDanni", sinistriDanni);

                } else {

                    // Types without a body section send Gson's JSON for an empty list, "[]", in
                    // place of the container.
                    soapClient.addParameter("sinistriDanni", new Gson().toJson(new ArrayList<>()));                }

            }
            else if (requestCode == requestCodeSinistroDenucia) {
                soapClient = new SoapClient(mUrl.getSinistrodenuciaByIdAction(), mUrl.getSinistroDenuciaById(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                // Only the claim id is needed to fetch a stored claim with its damage rows and
                // attachments.
                soapClient.addParameter("idSinistroDenucia", idSinistroDenucia);
            }


            // The response type chosen by the caller decides which executor runs, and must match
            // the result kind getResponse reads for that request code.
            if (responseType == mGetResponseSoapPrimitive) {
                if (soapClient != null) {
                    result_Primitive = soapClient.executeCallResponse_getSoapPrimitive();

                }
                results.setSuccess(true);
                results.setResult_Primitive(result_Primitive);
                results.setResponseType(mGetResponseSoapPrimitive);
            } else if (responseType == mGetResponseSoapObject) {
                if (soapClient != null) {
                    result_Soap = soapClient.executeCallResponse_getSoapObject();
                }
                results.setSuccess(true);
                results.setResult_Soap(result_Soap);
                results.setResponseType(mGetResponseSoapObject);
            }

        } catch (SocketTimeoutException e) {
            // SocketTimeoutException and ConnectTimeoutException are both subclasses of
            // IOException, so they must be caught before it to get their own message.
            results.setSuccess(false);
            results.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            results.setSuccess(false);
            results.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (java.io.IOException e) {
            // Other I/O failures get a separate connection message.
            results.setSuccess(false);
            results.setResult_String(getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            // Any other failure, including parameter or parsing errors, falls back to the generic
            // network message.
            results.setSuccess(false);
            results.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }


        return results;
    }

    public void checkPermissionForDownload(String id, String name) {
        // From Android M, storage read and write permissions are requested at run time with code
        // 1010. The id and name are saved first so onPermissionGrantedClick can start the download
        // after a grant; on older versions the download starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            {
                this.docId = id;
                this.name = name;
                List<String> list = new ArrayList<>();
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                requestPermission = new RequestPermission(AccidentClaimComplaint.this, null, list, 1010);
                requestPermission.requestPermission();
            }
        } else {
            callWebServiceForSingleDocumentDownload(id, name);
        }
    }
}
