/*
 * Shows a form for one car-body damage entry: the user picks a body section, a damaged part and a
 * damage type, types a description, and the entry goes back to the caller as JSON. On start the
 * section spinner is filled from a fixed list and the damage-type list is requested over SOAP;
 * choosing a section sets the side number and requests the part list for that side. Both requests
 * are started through BaseAsyncTask with this activity as listener: doBackGround builds and runs
 * the SOAP call, and onTaskComplete routes the ClsResponse by request code into damageTypeDataList
 * or carDamageTypeDataList. When a "body" extra is present an existing entry is being edited, so
 * its stored values preselect the spinners and the section and part spinners are locked.
 */
package com.app.sifa.accident_claim;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.app.sifa.R;
import com.app.sifa.data.BodyData;
import com.app.sifa.data.CarDamageTypeData;
import com.app.sifa.data.DamageTypeData;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class BodyActivity extends AppCompatActivity implements View.OnClickListener, AsyncTaskCompleteListener<ClsResponse> {

    /**
     * Request codes that tag each SOAP call, so callSoapMethod knows which service to build and
     * onTaskComplete knows which list the reply fills: 100 is the damage-type list and 120 is the
     * part list for the current side.
     */
    static int requestCodeForDmageType = 100;
    static int requestCodeForCarDmageType = 120;
    /**
     * Response-type selectors passed to BaseAsyncTask.execute and stored on the ClsResponse. This
     * screen only ever asks for 0, so replies are parsed by getResponseForObject.
     */
    public final int mGetResponseSoapObject = 0;
    public final int mGetResponseSoapPrimitive = 2;
    /**
     * Damage-type rows from the latest reply. onClick looks up the chosen row by its description
     * text to get the condition id.
     */
    ArrayList<DamageTypeData> damageTypeDataList = new ArrayList<>();
    /**
     * Labels shown in the damage-type spinner. A row is added only when it has a DESCRIZIONE
     * value, so positions here need not line up with damageTypeDataList.
     */
    ArrayList<String> damageTypeDataListDescrption = new ArrayList<>();
    /**
     * Receives the SIDE value of each part-list row as it is parsed.
     */
    ArrayList<String> carSide = new ArrayList<>();
    /**
     * Part rows for the selected side. The part spinner's listener rebuilds each row's label to
     * find the id of the selected part.
     */
    ArrayList<CarDamageTypeData> carDamageTypeDataList = new ArrayList<>();
    ArrayList<String> carDamageTypeDataListDescrption = new ArrayList<>();
    /**
     * Entry being edited, parsed from the "body" extra, or null for a new entry. It must be set
     * before the spinners are filled, because each adapter setup reads it to preselect a value.
     */
    BodyData bodyData = null;
    private TextView mTxtHeader = null;
    private Url mUrl = null;
    /**
     * Hold the diffgram and NewDataSet nodes of the most recent object reply.
     */
    private SoapObject mDiffGramSoapObjectNode = null, mTableSoapObjectNode = null;
    private Spinner mSpinDamagePart, mSpinnerBodySide, mSpinDamageType;
    private EditText edDescription;
    private Button btnAnnulla, btnSalva;
    private ImageView imgCarBody;
    /**
     * Section number sent as the "side" parameter: 1 left, 2 right, 3 front, 4 back. It starts at
     * 1, which matches the first section label.
     */
    private int side = 1;
    /**
     * Id and description of the selected part, set by the part spinner's listener. They keep their
     * earlier values (null at first) when no row matches the selected label.
     */
    private String carDamageTypeId;
    private String carDamageTypeDescription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.activity_body);
        ButterKnife.bind(this);
        // Must be built before initControls, because initControls starts a request and
        // callSoapMethod reads mUrl to build the SOAP client.
        mUrl = new Url(this);
        initControls();
    }


    /**
     * Wires the views, decides between edit and new mode, fills the section spinner and starts the
     * damage-type request. bodyData is parsed before initSpinnerDamageType runs so that the
     * section can be preselected.
     */
    private void initControls() {
        // The info area is handled in onClick as a cancel, the same as the cancel button.
        findViewById(R.id.linearLogout).setVisibility(View.INVISIBLE);
        findViewById(R.id.linearInfo).setOnClickListener(this);
        edDescription = (EditText) findViewById(R.id.edDescription);
        btnAnnulla = (Button) findViewById(R.id.btnAnnulla);
        btnSalva = (Button) findViewById(R.id.btnSalva);
        btnAnnulla.setOnClickListener(this);
        btnSalva.setOnClickListener(this);
        imgCarBody = (ImageView) findViewById(R.id.imgCarBody);


        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText("Condizioni Carrozzeria");
        mSpinDamagePart = (Spinner) findViewById(R.id.spinDamagePart);
        mSpinDamageType = (Spinner) findViewById(R.id.spinDamageType);
        mSpinnerBodySide = (Spinner) findViewById(R.id.spinBodySide);
        setSpinner();
        // Edit mode: section and part stay fixed, and their containers are dimmed to half opacity
        // to show this. Only the damage type and the description can still change.
        if (getIntent().hasExtra("body")) {
            bodyData = new Gson().fromJson(getIntent().getStringExtra("body"), new TypeToken<BodyData>() {
            }.getType());
            mSpinDamagePart.setEnabled(false);
            mSpinnerBodySide.setEnabled(false);
            findViewById(R.id.layoutSpinner1).setAlpha((float) 0.5);
            findViewById(R.id.viewSpinner1).setAlpha((float) 0.5);
            findViewById(R.id.layoutSpinner2).setAlpha((float) 0.5);
            findViewById(R.id.viewSpinner2).setAlpha((float) 0.5);
            edDescription.setText(bodyData.getDescription());
        } else {
            findViewById(R.id.layoutSpinner1).setAlpha(1);
            findViewById(R.id.viewSpinner1).setAlpha(1);
            findViewById(R.id.layoutSpinner2).setAlpha(1);
            findViewById(R.id.viewSpinner2).setAlpha(1);
            mSpinDamagePart.setEnabled(true);
            mSpinnerBodySide.setEnabled(true);
        }

        // Giving the section spinner an adapter normally makes it report its first selection, and
        // that selection triggers the part-list request for the chosen side.
        initSpinnerDamageType();
        // Only this request shows the progress dialog; onTaskComplete dismisses it.
        callWebServiceForDamageType();


    }

    private void setSpinner() {


    }

    /**
     * Fills the part spinner with "CODIFICA - DESCRIZIONE" labels built by setCarSideAdapter. In
     * edit mode it preselects the label equal to the stored area of damage, ignoring case and
     * surrounding spaces. The loop does not stop early, so the last match wins.
     */
    private void initSpinnerDamagePart(final ArrayList<String> autocompleteList) {

        //array for spinner
        final ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,
                R.layout.layout_child_carburante, R.id.txtChild, autocompleteList);
        mSpinDamagePart.setAdapter(adapter3);

        if (bodyData != null) {
            int a = -1;
            for (int i = 0; i < autocompleteList.size(); i++) {
                if (autocompleteList.get(i).toLowerCase().trim().equals(bodyData.getAreaOfDamage().toLowerCase().trim())) {
                    a = i;
                }
            }

            mSpinDamagePart.setSelection(a);
        }

        /** spinner on item listener */
        mSpinDamagePart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Rebuilds "damage string - description" for each row and compares it with the
            // selected label, ignoring case. Both damage string and CODIFICA come from the same
            // CODIFICA element, so a row such as "A1 " / "Porta" yields "a1 - porta" on both
            // sides. The first matching row supplies the id.
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {


                for (int i = 0; i < carDamageTypeDataList.size(); i++) {

                    if (((carDamageTypeDataList.get(i).getDamageString().trim() + " - " +
                            carDamageTypeDataList.get(i).getDamageDescrption().trim())).toLowerCase().trim().
                            equals(mSpinDamagePart.getSelectedItem().toString().toLowerCase().trim())) {

                        carDamageTypeId = carDamageTypeDataList.get(i).getDamageId();
                        carDamageTypeDescription = carDamageTypeDataList.get(i).getDamageDescrption();
                        break;
                    }


                }

            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    /**
     * Fills the section spinner from four fixed labels. In edit mode it preselects the stored car
     * side, ignoring case, and stops at the first match.
     */
    private void initSpinnerDamageType() {

        //array for spinner
        String[] date2;
        date2 = new String[]{"Sezione Lato Sinistro", "Sezione Lato Destro",
                "Sezione Anteriore", "Sezione Posteriore"};
        final ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                R.layout.layout_child_carburante, R.id.txtChild, date2);
        mSpinnerBodySide.setAdapter(adapter2);

        if (bodyData != null) {
            int a = -1;
            for (int i = 0; i < date2.length; i++) {
                if (date2[i].toLowerCase().trim().equals(bodyData.getCarSide().toLowerCase().trim())) {
                    a = i;
                    break;
                }
            }

            mSpinnerBodySide.setSelection(a);
        }

        /** spinner on item listener */
        mSpinnerBodySide.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                // The selected label picks the picture and the side number, so these literals must
                // stay identical to the labels in date2. Each branch sets side before requesting
                // the part list, because callSoapMethod reads the field to add the "side"
                // parameter.
                if (mSpinnerBodySide.getSelectedItem().toString().trim().equals("Sezione Lato Sinistro")) {

                    imgCarBody.setImageDrawable(ContextCompat.getDrawable(BodyActivity.this, R.drawable.img_left_body));
                    side = 1;
                    callWebServiceForCarDamageType();
                } else if (mSpinnerBodySide.getSelectedItem().toString().trim().equals("Sezione Lato Destro")) {
                    side = 2;
                    callWebServiceForCarDamageType();
                    imgCarBody.setImageDrawable(ContextCompat.getDrawable(BodyActivity.this, R.drawable.img_right_body));
                } else if (mSpinnerBodySide.getSelectedItem().toString().trim().equals("Sezione Anteriore")) {
                    side = 3;
                    callWebServiceForCarDamageType();
                    imgCarBody.setImageDrawable(ContextCompat.getDrawable(BodyActivity.this, R.drawable.img_front_body));
                } else if (mSpinnerBodySide.getSelectedItem().toString().trim().equals("Sezione Posteriore")) {
                    side = 4;
                    callWebServiceForCarDamageType();
                    imgCarBody.setImageDrawable(ContextCompat.getDrawable(BodyActivity.this, R.drawable.img_back_body));
                }


            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }


    /**
     * Save needs a non-blank description; otherwise it marks the field with an error. If no damage
     * type or part is selected yet, for example while the lists are still loading, the click does
     * nothing and the screen stays open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSalva:
                edDescription.setError(null);
                if (edDescription.getText().toString().trim().length() > 0) {
                    if (mSpinDamageType.getSelectedItem() == null || mSpinDamagePart.getSelectedItem() == null) {
                        break;
                    }
                    String damageTypeDescrption = mSpinDamageType.getSelectedItem().toString();
                    String damagePart = mSpinDamagePart.getSelectedItem().toString();
                    String description = edDescription.getText().toString();
                    String bodySide = mSpinnerBodySide.getSelectedItem().toString();
                    String conditionId = null;

                    // Finds the condition id by exact description match. conditionId stays null
                    // when no row matches.
                    for (int i = 0; i < damageTypeDataList.size(); i++) {
                        if (damageTypeDescrption.equals(damageTypeDataList.get(i).getConditionString())) {
                            conditionId = damageTypeDataList.get(i).getConditionId();
                            break;
                        }
                    }
                    // This local shadows the field, so the bodyData field that was loaded for
                    // editing is left unchanged.
                    BodyData bodyData = new BodyData(damagePart, damageTypeDescrption, bodySide, description, conditionId, carDamageTypeId, carDamageTypeDescription);
                    Intent intent = new Intent();
                    intent.putExtra("body item", new Gson().toJson(bodyData));
                    // Result code 300 marks an edited entry and 100 a new one. The caller reads
                    // the JSON from the "body item" extra.
                    if (getIntent().hasExtra("body")) {
                        setResult(300, intent);
                    } else {
                        setResult(100, intent);
                    }

                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    edDescription.setError(getString(R.string.error_field_required));
                    edDescription.requestFocus();
                }
                break;
            // Cancel and info both return result 0. onBackPressed sets 0 again before closing.
            case R.id.btnAnnulla:
            case R.id.linearInfo:
                setResult(0);
                onBackPressed();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }

    /**
     * Any close through back, including the one after a failed request, reports result 0 so the
     * caller treats it as cancelled.
     */
    @Override
    public void onBackPressed() {
        setResult(0);
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Closes the dialog, then routes by request code. On success it dispatches by response type.
     * On failure the screen is closed through onBackPressed, and the message text set by
     * callSoapMethod is not shown here. Exceptions thrown while parsing are caught and only
     * printed.
     */
    @Override
    public void onTaskComplete(ClsResponse clsResponse) {
        try {
            Utility.dismissCustomProgressDialog();
            if (clsResponse != null) {

                if (clsResponse.getRequestCode() == requestCodeForDmageType) {
                    if (clsResponse.isSuccess()) {
                        Utility.dismissCustomProgressDialog();
                        if (clsResponse.getResponseType() == mGetResponseSoapPrimitive) {
                            getResponse(clsResponse);
                        } else {
                            getResponseForObject(clsResponse);
                        }
                    } else {
                        if (clsResponse.getRequestCode() == requestCodeForDmageType) {
                            Utility.dismissCustomProgressDialog();
                            onBackPressed();
                        }

                    }
                } else if (clsResponse.getRequestCode() == requestCodeForCarDmageType) {
                    if (clsResponse.isSuccess()) {
                        Utility.dismissCustomProgressDialog();
                        if (clsResponse.getResponseType() == mGetResponseSoapPrimitive) {
                            getResponse(clsResponse);
                        } else {
                            getResponseForObject(clsResponse);
                        }
                    } else {
                        if (clsResponse.getRequestCode() == requestCodeForCarDmageType) {
                            Utility.dismissCustomProgressDialog();
                            onBackPressed();
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, then runs the damage-type request with request code 100.
     */
    private void callWebServiceForDamageType() {
        Utility.showCustomProgressDialog(BodyActivity.this, getString(R.string.loading));
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCodeForDmageType);
    }

    /**
     * Requests the part list for the current side without a dialog. It runs on every section
     * change.
     */
    private void callWebServiceForCarDamageType() {
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCodeForCarDmageType);
    }

    /**
     * Delegates to callSoapMethod with the response type and request code given to execute.
     */
    @Override
    public ClsResponse doBackGround(Integer mResponseType, int requestCode) {
        ClsResponse mClsResponse = callSoapMethod(mResponseType, requestCode);
        return mClsResponse;
    }

    /**
     * Always returns a ClsResponse tagged with the request code. The damage-type service takes no
     * parameters, while the part service takes "side". An unknown code leaves the client null, and
     * the reply then reports success with a null result. Catch order matters: both timeout types
     * are IOException subclasses, so they must come before the IOException catch to get the "check
     * internet" message.
     */
    private ClsResponse callSoapMethod(int mResponseType, int requestCode) {
        ClsResponse mClsResponse = new ClsResponse();
        mClsResponse.setRequestCode(requestCode);
        try {
            SoapObject soapObject = null;
            SoapPrimitive mSoapPrimitive = null;
            SoapClient mSoapClient = null;
            if (requestCode == requestCodeForDmageType) {
                mSoapClient = new SoapClient(mUrl.getDamageTypeListAction(), mUrl.getDamageTypeList(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);

            } else if (requestCode == requestCodeForCarDmageType) {
                mSoapClient = new SoapClient(mUrl.getCarDamageTypeListAction(), mUrl.getCarDamageTypeList(), mUrl.getNameSpace(), mUrl.getMainURL(BodyActivity.this), true);
                mSoapClient.addParameter("side", side);
            }


            // The response type decides whether the call result is read as a primitive or as an
            // object, and the same type is recorded for onTaskComplete.
            if (mResponseType == mGetResponseSoapPrimitive) {
                mSoapPrimitive = (mSoapClient != null) ? mSoapClient.executeCallResponse_getSoapPrimitive() : mSoapPrimitive;
                mClsResponse.setSuccess(true);
                mClsResponse.setResult_Primitive(mSoapPrimitive);
                mClsResponse.setResponseType(mGetResponseSoapPrimitive);

            } else if (mResponseType == mGetResponseSoapObject) {
                soapObject = (mSoapClient != null) ? mSoapClient.executeCallResponse_getSoapObject() : soapObject;
                mClsResponse.setSuccess(true);
                mClsResponse.setResult_Soap(soapObject);
                mClsResponse.setResponseType(mGetResponseSoapObject);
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


    /**
     * A primitive reply carries nothing this screen uses; the method only closes the dialog.
     */
    private void getResponse(ClsResponse mClsResponse) {
        mClsResponse.getResult_Primitive();
        Utility.dismissCustomProgressDialog();
    }


    /**
     * Expects a DataSet-style reply: a diffgram node holding NewDataSet, which has one child
     * object per row. With no diffgram nothing happens. A diffgram without NewDataSet shows an
     * access-denied alert.
     */
    private void getResponseForObject(ClsResponse mClsResponse) {
        Utility.dismissCustomProgressDialog();
        SoapObject mSoapObjectResponseNode = (SoapObject) mClsResponse.getResult_Soap();
        if ((mClsResponse.getRequestCode() == requestCodeForDmageType || mClsResponse.getRequestCode() == requestCodeForCarDmageType)) {
            if (mSoapObjectResponseNode.hasProperty("diffgram")) {
                mDiffGramSoapObjectNode = (SoapObject) mSoapObjectResponseNode.getProperty("diffgram");
                if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                    mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                    Utility.dismissCustomProgressDialog();
                    if (mClsResponse.getRequestCode() == requestCodeForDmageType) {
                        Utility.dismissCustomProgressDialog();
                        // Both lists are recreated, so each reply replaces the previous damage
                        // types instead of adding to them.
                        damageTypeDataList = new ArrayList<>();
                        damageTypeDataListDescrption = new ArrayList<>();
                        for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                            DamageTypeData damageTypeData = new DamageTypeData();
                            SoapObject soapObject_SubClass = (SoapObject) mTableSoapObjectNode.getProperty(i);


                            // ksoap2 renders an empty element as "anyType{}". A field is copied
                            // only when it is present, non-null and not empty in that sense;
                            // otherwise the row keeps its default value.
                            if (soapObject_SubClass.hasProperty("IDDANNOENTITA")) {
                                if (soapObject_SubClass.getProperty("IDDANNOENTITA") != null) {
                                    if (!soapObject_SubClass.getProperty("IDDANNOENTITA").toString().trim().equalsIgnoreCase("anyType{}")) {
                                        damageTypeData.setConditionId(soapObject_SubClass.getProperty("IDDANNOENTITA").toString());
                                    }
                                }
                            }

                            if (soapObject_SubClass.hasProperty("DESCRIZIONE")) {
                                if (soapObject_SubClass.getProperty("DESCRIZIONE") != null) {
                                    if (!soapObject_SubClass.getProperty("DESCRIZIONE").toString().trim().equalsIgnoreCase("anyType{}")) {
                                        damageTypeData.setConditionString(soapObject_SubClass.getProperty("DESCRIZIONE").toString());
                                        damageTypeDataListDescrption.add(soapObject_SubClass.getProperty("DESCRIZIONE").toString());
                                    }
                                }
                            }


                            // Every row is kept even if it lacks an id or description, which is
                            // one reason the label list can be shorter than damageTypeDataList.
                            damageTypeDataList.add(damageTypeData);
                        }
                        setBodyAdapterData(damageTypeDataListDescrption);
                    } else if (mClsResponse.getRequestCode() == requestCodeForCarDmageType) {
                        Utility.dismissCustomProgressDialog();
                        // Both part lists are rebuilt for the newly requested side.
                        carDamageTypeDataList = new ArrayList<>();
                        carDamageTypeDataListDescrption = new ArrayList<>();

                        for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                            CarDamageTypeData carDamageTypeData = new CarDamageTypeData();
                            SoapObject soapObject_SubClass = (SoapObject) mTableSoapObjectNode.getProperty(i);


                            // IDDANNOTIPOLOGIA becomes the part id that carDamageTypeId later
                            // takes when this row is selected.
                            if (soapObject_SubClass.hasProperty("IDDANNOTIPOLOGIA")) {
                                if (soapObject_SubClass.getProperty("IDDANNOTIPOLOGIA") != null) {
                                    if (!soapObject_SubClass.getProperty("IDDANNOTIPOLOGIA").toString().trim().equalsIgnoreCase("anyType{}")) {
                                        carDamageTypeData.setDamageId(soapObject_SubClass.getProperty("IDDANNOTIPOLOGIA").toString());
                                    }
                                }
                            }

                            // CODIFICA is stored here as the damage string and, in a later block,
                            // again as CODIFICA. The spinner label uses one and the selection
                            // match uses the other, so both must hold the same text.
                            if (soapObject_SubClass.hasProperty("CODIFICA")) {
                                if (soapObject_SubClass.getProperty("CODIFICA") != null) {
                                    if (!soapObject_SubClass.getProperty("CODIFICA").toString().trim().equalsIgnoreCase("anyType{}")) {
                                        carDamageTypeData.setDamageString(soapObject_SubClass.getProperty("CODIFICA").toString());
                                        carDamageTypeDataListDescrption.add(soapObject_SubClass.getProperty("DESCRIZIONE").toString());
                                    }
                                }
                            }

                            if (soapObject_SubClass.hasProperty("DESCRIZIONE")) {
                                if (soapObject_SubClass.getProperty("DESCRIZIONE") != null) {
                                    if (!soapObject_SubClass.getProperty("DESCRIZIONE").toString().trim().equalsIgnoreCase("anyType{}")) {
                                        carDamageTypeData.setDamageDescrption(soapObject_SubClass.getProperty("DESCRIZIONE").toString());
                                    }
                                }
                            }

                            // SIDE is later compared with the selected section label, ignoring
                            // case and surrounding spaces, so only rows whose SIDE equals a label
                            // such as "Sezione Lato Destro" reach the part spinner.
                            if (soapObject_SubClass.hasProperty("SIDE")) {
                                if (soapObject_SubClass.getProperty("SIDE") != null) {
                                    if (!soapObject_SubClass.getProperty("SIDE").toString().trim().equalsIgnoreCase("anyType{}")) {
                                        carDamageTypeData.setCarSide(soapObject_SubClass.getProperty("SIDE").toString());
                                        carSide.add(soapObject_SubClass.getProperty("SIDE").toString());
                                    }
                                }
                            }

                            if (soapObject_SubClass.hasProperty("CODIFICA")) {
                                if (soapObject_SubClass.getProperty("CODIFICA") != null) {
                                    if (!soapObject_SubClass.getProperty("CODIFICA").toString().trim().equalsIgnoreCase("anyType{}")) {
                                        carDamageTypeData.setCODIFICA(soapObject_SubClass.getProperty("CODIFICA").toString());
                                    }
                                }
                            }


                            carDamageTypeDataList.add(carDamageTypeData);
                        }
                        // Builds the part labels from carDamageTypeDataList, filtered by the
                        // section selected now.
                        setCarSideAdapter(carSide);

                    } else {
                        Utility.dismissCustomProgressDialog();
                        Utility.alertDialog(this, getString(R.string.accesso_negato), false, false);
                    }

                } else {
                    // A diffgram without a NewDataSet table is reported as access denied.
                    Utility.dismissCustomProgressDialog();
                    Utility.alertDialog(BodyActivity.this, getString(R.string.accesso_negato), false, false);
                }
            }
        }
    }

    /**
     * Fills the damage-type spinner with the parsed descriptions. In edit mode it preselects the
     * stored damage type, ignoring case and surrounding spaces; the last match wins.
     */
    private void setBodyAdapterData(ArrayList<String> autocompleteList) {
        //array for spinner
        final ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,
                R.layout.layout_child_carburante, R.id.txtChild, autocompleteList);
        mSpinDamageType.setAdapter(adapter3);

        if (bodyData != null) {
            int a = -1;
            for (int i = 0; i < autocompleteList.size(); i++) {
                if (autocompleteList.get(i).toLowerCase().trim().equals(bodyData.getDamageType().toLowerCase().trim())) {
                    a = i;
                }
            }

            mSpinDamageType.setSelection(a);
        }
    }


    /**
     * Keeps only the part rows whose SIDE matches the selected section label, ignoring case. For
     * example, with section "Sezione Lato Destro", a row with SIDE "SEZIONE LATO DESTRO", CODIFICA
     * "D2" and DESCRIZIONE "Parafango" becomes the label "D2 - Parafango". The labels then go to
     * initSpinnerDamagePart.
     */
    private void setCarSideAdapter(ArrayList<String> autoListCarSide) {

        ArrayList<String> autoListCarName = new ArrayList<>();

        for (int i = 0; i < carDamageTypeDataList.size(); i++) {
            if (mSpinnerBodySide.getSelectedItem().toString().trim().toUpperCase().equals(carDamageTypeDataList.get(i).getCarSide().trim().toUpperCase())) {
                autoListCarName.add(carDamageTypeDataList.get(i).getCODIFICA().trim() + " - " + carDamageTypeDataList.get(i).getDamageDescrption().trim());

            }
        }

        initSpinnerDamagePart(autoListCarName);


    }

}
