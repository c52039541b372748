/*
 * Shows the substitute-vehicle assignments for the stored plate and contract in a table, and lets
 * the user add an assignment from a pickup date, a return date and a plate. initControls starts
 * the list request, with request code 100 and response type 0. callWebservice and
 * callWebserviceForInsert hand a response type and a request code to BaseAsyncTask; doBackGround
 * turns them into a ClsResponse through callSoapMethod, and onTaskComplete routes the result by
 * response type. A SoapObject result is parsed into sostitutivoDataArrayList and drawn by
 * setDataInTable; a primitive result reports the insert and, on "true", clears the form and
 * reloads the list. The save button is enabled only when all three fields are filled, and
 * pickingRitiro decides which date field a picked date goes to.
 */
package com.app.sifa.sostitutivo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.sifa.R;
import com.app.sifa.data.SostitutivoData;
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
 * Acts as its own async listener and as the touch listener of both date fields, so that a touch on
 * either field opens the date picker.
 */
public class SostitutivoActivity extends AppCompatActivity implements AsyncTaskCompleteListener<ClsResponse>, KeyInterface, View.OnTouchListener {

    /**
     * Response-type codes: 0 asks for a SoapObject and 2 for a SoapPrimitive; callSoapMethod and
     * onTaskComplete branch on these same values.
     */
    public final int mGetResponseSoapObject = 0;
    public final int mGetResponseSoapPrimitive = 2;
    /**
     * Request codes that tell the list load (100) apart from the insert (200) when a response
     * comes back.
     */
    private Integer requestCodeAssegnazioneSostitutiva = 100, requestCodeInsertSostitutiva = 200;
    /**
     * Nodes from the last parsed list response, overwritten on each successful list load.
     */
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;
    /**
     * Rows of the table, cleared and refilled on each list response that contains NewDataSet.
     */
    private ArrayList<SostitutivoData> sostitutivoDataArrayList = new ArrayList<>();
    /**
     * Built in onCreate and read by callSoapMethod for the action, method, namespace and endpoint
     * of each call.
     */
    private Url mUrl = null;
    //Edit Text
    @BindView(R.id.editDataRitiro)
    protected EditText editDataRitiro;
    @BindView(R.id.editDataRiconsegna)
    protected EditText editDataRiconsegna;
    @BindView(R.id.editTarga)
    protected EditText editTarga;
    @BindView(R.id.txtHeader)
    protected TextView txtHeader;
    @BindView(R.id.btnSalva)
    protected Button btnSalva;
    @BindView(R.id.tableSostitutivo)
    protected TableLayout tableSostitutivo;

    /**
     * Dialog id shared by setDateTime's showDialog call and onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 0;
    /**
     * True while the pickup field (editDataRitiro) is being picked; false routes the date to the
     * return field; onTouch sets it before the dialog opens.
     */
    private boolean pickingRitiro = false;
    /**
     * Last picked date, with mMonth 1-based after onDateSet; setDate builds its year from mYear.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    private String strDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sostitutivo);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // Created before initControls because initControls starts a request and callSoapMethod
        // reads mUrl.
        mUrl = new Url(this);
        initControls();
    }

    //This method is used to initialize xml controls to use them in java files
    private void initControls() {
        // Save starts disabled and half transparent until all three fields are filled.
        btnSalva.setEnabled(false);
        btnSalva.setAlpha(0.5f);
        editDataRiconsegna.setOnTouchListener(this);
        editDataRitiro.setOnTouchListener(this);
        txtHeader.setText(R.string.string_sostitutiva);
        // The list request starts before the plate watcher is attached; both run on setup without
        // depending on each other.
        callWebservice();
        checkValidation();
    }

    /**
     * Only the plate field has a watcher; typing a date is not possible, so date changes are
     * checked in setDate instead.
     */
    private void checkValidation() {
        editTarga.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All three fields must be non-empty; the new plate text s is tested directly
                // because the field's text is still being updated.
                if (Utility.isNotEmpty(editDataRitiro.getText().toString()) && Utility.isNotEmpty(editDataRiconsegna.getText().toString()) && Utility.isNotEmpty(s)) {
                    btnSalva.setEnabled(true);
                    btnSalva.setAlpha(1.0f);
                } else {
                    btnSalva.setEnabled(false);
                    btnSalva.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void callWebservice() {
        // The progress dialog stays until a response handler or the failure branch of
        // onTaskComplete dismisses it.
        Utility.showCustomProgressDialog(SostitutivoActivity.this, getString(R.string.loading));
        // 0 equals mGetResponseSoapObject, so the list comes back as a SoapObject.
        Integer responseType = 0;
        new BaseAsyncTask(SostitutivoActivity.this).execute(responseType, requestCodeAssegnazioneSostitutiva);
    }

    /**
     * ButterKnife routes the three views here through the generated binding; logout asks for
     * confirmation, info goes back, save sends the insert.
     */
    @OnClick({R.id.btnSalva, R.id.linearLogout, R.id.linearInfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLogout:
                Utility.alertDialog(SostitutivoActivity.this, getString(R.string.string_alert_logout), true, false);
                break;
            case R.id.linearInfo:
                onBackPressed();
                // Called right after onBackPressed so the closing activity uses the slide
                // animation.
                overridePendingTransition(R.anim.slide_to_right, R.anim.slide_from_left);
                break;
            case R.id.btnSalva:
                Utility.hideKeyboard(SostitutivoActivity.this);
                callWebserviceForInsert();
                break;
        }
    }

    private void callWebserviceForInsert() {
        Utility.showCustomProgressDialog(SostitutivoActivity.this, getString(R.string.loading));
        // 2 equals mGetResponseSoapPrimitive, so the insert result comes back as a single
        // primitive value.
        Integer responseType = 2;
        new BaseAsyncTask(SostitutivoActivity.this).execute(responseType, requestCodeInsertSostitutiva);
    }

    @Override
    public void onTaskComplete(ClsResponse clsResponse) {
        try {
            // Null responses and responses with other request codes are ignored.
            if (clsResponse != null && (clsResponse.getRequestCode() == requestCodeAssegnazioneSostitutiva || clsResponse.getRequestCode() == requestCodeInsertSostitutiva)) {
                if (clsResponse.isSuccess()) {
                    // Any response type other than 0 is handled as a primitive.
                    if (clsResponse.getResponseType() == mGetResponseSoapObject) {
                        getResponseForObject(clsResponse);
                    } else {
                        getResponse(clsResponse);
                    }
                } else {
                    // On failure the dialog is dismissed here because no handler runs; the message
                    // is the one callSoapMethod put in Result_String.
                    Utility.dismissCustomProgressDialog();
                    Utility.alertDialog(SostitutivoActivity.this, clsResponse.getResult_String(), false, false);
                }
            }
        } catch (Exception e) {
            // Exceptions in the handlers, such as a NumberFormatException from parsing an id, are
            // printed and not rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public ClsResponse doBackGround(Integer responseType, int requestCode) {
        // Hook called by BaseAsyncTask with the values given to execute.
        return callSoapMethod(responseType, requestCode);
    }

    /**
     * Builds a SoapClient for the request code, calls it for the requested response type, and
     * reports any failure as setSuccess(false) with a user message instead of throwing.
     */
    private ClsResponse callSoapMethod(int responseType, int requestCode) {
        ClsResponse clsResponse = new ClsResponse();
        clsResponse.setRequestCode(requestCode);
        try {
            SoapClient mSoapClient = null;
            if (requestCode == requestCodeAssegnazioneSostitutiva) {
                mSoapClient = new SoapClient(mUrl.getGetAssegnazioneSostitutivaAction(), mUrl.getGetAssegnazioneSostitutivaMethod(), mUrl.getNameSpace(), mUrl.getMainURL(SostitutivoActivity.this), true);
                // The list is filtered by the plate and contract id stored in preferences, not by
                // the form fields.
                mSoapClient.addParameter("targa", PreferenceData.getTarga(SostitutivoActivity.this));
                mSoapClient.addParameter("idContratto", PreferenceData.getIDCONTRATTO(SostitutivoActivity.this));
            }
            if (requestCode == requestCodeInsertSostitutiva) {
                mSoapClient = new SoapClient(mUrl.insertAssegnazioneSostitutivaAction(), mUrl.insertAssegnazioneSostitutivaMethod(), mUrl.getNameSpace(), mUrl.getMainURL(SostitutivoActivity.this), true);
                // The form holds dates as dd-MM-yyyy; they are sent in the yyyy-MM-dd'T'HH:mm:ss
                // pattern.
                mSoapClient.addParameter("dataInizio", Utility.changeDateFormate(editDataRitiro.getText().toString().trim(), "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss"));
                mSoapClient.addParameter("dataFine", Utility.changeDateFormate(editDataRiconsegna.getText().toString().trim(), "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss"));
                mSoapClient.addParameter("targa", editTarga.getText().toString());
                mSoapClient.addParameter("idContratto", PreferenceData.getIDCONTRATTO(SostitutivoActivity.this));
                mSoapClient.addParameter("codiceContratto", PreferenceData.getCodiceContratto(SostitutivoActivity.this));
            }
            // Success is set to true even when no client was built for the request code; the
            // result is then null.
            if (responseType == mGetResponseSoapPrimitive) {
                SoapPrimitive response_primitive = null;
                if (null != mSoapClient) {
                    response_primitive = mSoapClient.executeCallResponse_getSoapPrimitive();
                }
                clsResponse.setSuccess(true);
                clsResponse.setResult_Primitive(response_primitive);
                clsResponse.setResponseType(mGetResponseSoapPrimitive);

            } else if (responseType == mGetResponseSoapObject) {
                SoapObject response_SoapObject = null;
                if (null != mSoapClient) {
                    response_SoapObject = mSoapClient.executeCallResponse_getSoapObject();
                }
                clsResponse.setSuccess(true);
                clsResponse.setResult_Soap(response_SoapObject);
                clsResponse.setResponseType(mGetResponseSoapObject);
            }

        } catch (SocketTimeoutException sTimeEx) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            sTimeEx.printStackTrace();
        } catch (ConnectTimeoutException cTimeEx) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            cTimeEx.printStackTrace();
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

    /**
     * Handles only insert results: a trimmed, case-insensitive "true" means the insert was stored.
     */
    private void getResponse(ClsResponse clsResponse) {
        SoapPrimitive result_Primitive = clsResponse.getResult_Primitive();
        Utility.dismissCustomProgressDialog();

        if (clsResponse.getRequestCode() == requestCodeInsertSostitutiva) {
            if (result_Primitive.toString().trim().equalsIgnoreCase("true")) {
                Utility.alertDialog(SostitutivoActivity.this, getString(R.string.data_sostitutivo_inserita_correttamente_), false, false);
                // Clearing the plate fires the TextWatcher, which disables the save button again.
                editTarga.setText("");
                editDataRitiro.setText("");
                editDataRiconsegna.setText("");
                // Reloads the list so that the new assignment shows, and shows the progress dialog
                // again.
                callWebservice();
            } else {
                Utility.alertDialog(SostitutivoActivity.this, getString(R.string.la_data_sostitutivo_non_stata_aggiornata_), false, false);
            }
        }
    }

    /**
     * Parses the list response: diffgram, then NewDataSet, then one child SoapObject per row.
     */
    private void getResponseForObject(ClsResponse clsResponse) {
        SoapObject result_soapObject = clsResponse.getResult_Soap();
        Log.e("Soap Response", ">>>> " + result_soapObject.toString());

        if (clsResponse.getRequestCode() == requestCodeInsertSostitutiva) {
            // Insert responses normally arrive as primitives; this only dismisses the dialog if
            // one arrives as an object.
            Utility.dismissCustomProgressDialog();
        }

        if (clsResponse.getRequestCode() == requestCodeAssegnazioneSostitutiva) {
            Utility.dismissCustomProgressDialog();
            if (result_soapObject.hasProperty("diffgram")) {
                mDiffGramSoapObjectNode = (SoapObject) result_soapObject.getProperty("diffgram");
                if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                    mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                    sostitutivoDataArrayList.clear();
                    for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                        SoapObject table = (SoapObject) mTableSoapObjectNode.getProperty(i);
                        SostitutivoData sostitutivoData = new SostitutivoData();
                        if (table.hasProperty("IDASSEGNAZIONE")) {
                            // ksoap2 renders an empty element as "anyType{}", so that text is
                            // treated as missing and the field keeps its default.
                            if (table.getProperty("IDASSEGNAZIONE") != null && !table.getProperty("IDASSEGNAZIONE").toString().trim().equalsIgnoreCase("anyType{}")) {
                                // A non-numeric id throws here and aborts the whole parse through
                                // the catch in onTaskComplete.
                                sostitutivoData.setIdAssegnazione(Integer.parseInt(table.getProperty("IDASSEGNAZIONE").toString()));
                            }
                        }
                        if (table.hasProperty("DATAINIZIO")) {
                            if (table.getProperty("DATAINIZIO") != null && !table.getProperty("DATAINIZIO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                sostitutivoData.setDataInizio(table.getProperty("DATAINIZIO").toString());
                            }
                        }
                        if (table.hasProperty("DATAFINE")) {
                            if (table.getProperty("DATAFINE") != null && !table.getProperty("DATAFINE").toString().trim().equalsIgnoreCase("anyType{}")) {
                                sostitutivoData.setDataFine(table.getProperty("DATAFINE").toString());
                            }
                        }
                        if (table.hasProperty("TARGA")) {
                            if (table.getProperty("TARGA") != null && !table.getProperty("TARGA").toString().trim().equalsIgnoreCase("anyType{}")) {
                                sostitutivoData.setTarga(table.getProperty("TARGA").toString());
                            }
                        }
                        // A row is added even when none of its four fields were present.
                        sostitutivoDataArrayList.add(sostitutivoData);
                    }
                    setDataInTable(true);
                } else {
                    // A diffgram with no NewDataSet is taken as an empty result and keeps the
                    // previous list and table.
                    Utility.alertDialog(SostitutivoActivity.this, getString(R.string.nessun_dato), false, false);
                }
            } else {
                Utility.alertDialog(SostitutivoActivity.this, getString(R.string.nessun_dato), false, false);
            }
        }
    }

    /**
     * Rebuilds the table from sostitutivoDataArrayList with one row per item and three columns:
     * plate, pickup date, return date. An empty list leaves the table empty.
     */
    private void setDataInTable(boolean setData) {
        tableSostitutivo.removeAllViews();
        if (sostitutivoDataArrayList.size() > 0) {
            for (int i = 0; i < sostitutivoDataArrayList.size(); i++) {
                final TableRow tableRow = new TableRow(SostitutivoActivity.this);
                // The font is loaded again for every row and shared by the three cells of that
                // row.
                Typeface typeFacePoppins = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Light.otf");
                // Width 0 with weight 1 in every cell splits the row into three equal columns; the
                // same params object is shared by the three cells.
                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
                layoutParams.setMargins(10, 0, 10, 0);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;

                // Displaying Targa
                final TextView txtTarga = new TextView(SostitutivoActivity.this);
                txtTarga.setLayoutParams(layoutParams);
                txtTarga.setGravity(Gravity.CENTER);
                txtTarga.setTextColor(Color.BLACK);
                txtTarga.setTypeface(typeFacePoppins);
                txtTarga.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_12sp));
                // A missing or empty plate leaves the cell blank.
                if (sostitutivoDataArrayList.get(i).getTarga() != null && sostitutivoDataArrayList.get(i).getTarga().length() > 0) {
                    txtTarga.setText(sostitutivoDataArrayList.get(i).getTarga());
                }

                // Displaying Data Ritiro
                final TextView txt_Ritiro = new TextView(SostitutivoActivity.this);
                txt_Ritiro.setLayoutParams(layoutParams);
                txt_Ritiro.setGravity(Gravity.CENTER);
                txt_Ritiro.setTypeface(typeFacePoppins);
                txt_Ritiro.setTextColor(Color.BLACK);
                // Server dates are read with the yyyy-MM-dd'T'HH:mm:ssZ pattern and shown as
                // yyyy-MM-dd only.
                txt_Ritiro.setText(Utility.changeDateFormate(sostitutivoDataArrayList.get(i).getDataInizio(), "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd"));
                txt_Ritiro.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_12sp));

                // Displaying Data Riconsegna
                final TextView txt_ReconSegna = new TextView(SostitutivoActivity.this);
                txt_ReconSegna.setLayoutParams(layoutParams);
                txt_ReconSegna.setGravity(Gravity.CENTER);
                txt_ReconSegna.setTypeface(typeFacePoppins);
                txt_ReconSegna.setTextColor(Color.BLACK);
                txt_ReconSegna.setText(Utility.changeDateFormate(sostitutivoDataArrayList.get(i).getDataFine(), "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd"));
                txt_ReconSegna.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_12sp));

                // The views are built first and then attached in a posted block; the dialog is
                // dismissed once for each row.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tableRow.setPadding((int) getResources().getDimension(R.dimen.margin_default_4dp),
                                (int) getResources().getDimension(R.dimen.margin_default_12dp),
                                (int) getResources().getDimension(R.dimen.margin_default_4dp),
                                (int) getResources().getDimension(R.dimen.margin_default_12dp));
                        tableRow.addView(txtTarga);
                        tableRow.addView(txt_Ritiro);
                        tableRow.addView(txt_ReconSegna);
                        tableSostitutivo.addView(tableRow);
                        Utility.dismissCustomProgressDialog();
                    }
                });
            }
        }
    }

    /**
     * Receives the picked date, rejects any day before today with an alert, and writes an accepted
     * date through setDate.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            // DatePicker months are 0-based: picking March gives monthOfYear 2, stored as 3.
            mMonth = monthOfYear + 1;
            mDay = dayOfMonth;
            // Pads to two digits, so month 3 becomes "03" and day 12 stays "12".
            String mon = (mMonth <= 9) ? ("0" + mMonth) : String.valueOf(mMonth);
            String day = (mDay <= 9) ? ("0" + mDay) : String.valueOf(mDay);
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);

            Calendar c = Calendar.getInstance();
            int month = c.get(Calendar.MONTH) + 1;
            int dayom = c.get(Calendar.DAY_OF_MONTH);
            int currentYear = c.get(Calendar.YEAR);

            boolean dailogShow = false;

            // Only today or a later date is accepted
            if (year < currentYear) {
                dailogShow = true;
            } else if (year == currentYear) {
                if (mMonth < month) {
                    dailogShow = true;
                } else if (mMonth == month) {
                    if (mDay < dayom) {
                        dailogShow = true;
                    } else {
                        setDate(day, mon, thisYear);
                    }
                } else {
                    // In these branches the checks are always true, so every later month or year
                    // is accepted.
                    if (mMonth >= month) {
                        setDate(day, mon, thisYear);
                    }
                }
            } else {
                if (year >= currentYear) {
                    setDate(day, mon, thisYear);
                }
            }
            if (dailogShow == true) {
                Utility.alertDialog(SostitutivoActivity.this, "Please select current or future date", false, false);
            }
        }

        // Writes day-month-year, such as "05-03-" followed by mYear, into the field chosen by
        // pickingRitiro; the thisYear argument is not used in the text.
        private void setDate(String day, String mon, int thisYear) {
            strDate = day + "-" + mon + "-" + mYear;
            if (!pickingRitiro) {
                editDataRiconsegna.setText("" + strDate);
                // Setting date text does not fire the plate watcher, so save is enabled here; this
                // only enables and never disables.
                if (Utility.isNotEmpty(editDataRitiro.getText().toString()) && Utility.isNotEmpty(editDataRiconsegna.getText().toString()) && Utility.isNotEmpty(editTarga.getText().toString())) {
                    btnSalva.setEnabled(true);
                    btnSalva.setAlpha(1.0f);
                }
            } else {
                editDataRitiro.setText("" + strDate);
                if (Utility.isNotEmpty(editDataRitiro.getText().toString()) && Utility.isNotEmpty(editDataRiconsegna.getText().toString()) && Utility.isNotEmpty(editTarga.getText().toString())) {
                    btnSalva.setEnabled(true);
                    btnSalva.setAlpha(1.0f);
                }
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.editDataRiconsegna:
                pickingRitiro = false;
                setDateTime();
                break;
            case R.id.editDataRitiro:
                pickingRitiro = true;
                setDateTime();
                break;
        }
        return false;
    }

    private void setDateTime() {
        showDialog(DATE_DIALOG_ID);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
        }
        // Ids other than DATE_DIALOG_ID create no dialog.
        return null;
    }
}
