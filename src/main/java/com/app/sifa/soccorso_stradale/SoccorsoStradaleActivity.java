/*
 * Drives a screen that finds the device's coordinates, loads contract details, a list of past
 * requests and an average rating from SOAP services, files a new request with the current
 * coordinates and date, and dials a phone number that the contract data supplies. Every call goes
 * through BaseAsyncTask: doBackGround hands the request code to callSoapMethod, which builds the
 * SoapClient and wraps every outcome in a ClsResponse, and onTaskComplete routes that response by
 * its code into getResponse. The handler, flag, phoneNumber, the coordinates and the two lists are
 * shared by these callbacks. phoneNumber is set only once request 100 has been parsed, so dialing
 * can only work after that step has succeeded.
 */
package com.app.sifa.soccorso_stradale;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.adapter.SoccorsoAdapter;
import com.app.sifa.data.AllSurveyData;
import com.app.sifa.data.SoccorsoData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.permission.OnRequestPermission;
import com.app.sifa.permission.RequestPermission;
import com.app.sifa.ricerca_riparatore.MyLocation;
import com.app.sifa.ricerca_riparatore.SurveyScoreActivity;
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
import java.util.Date;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Loading runs as a chain. findLocation shows the progress dialog, the handler starts request 100,
 * setData starts requests 200 and 400, and setListData and the rating response dismiss the dialog.
 * A successful insert (300) restarts the list load (200).
 */
public class SoccorsoStradaleActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface,
        AsyncTaskCompleteListener<ClsResponse>, AdapterView.OnItemClickListener, OnRequestPermission {

    private TextView mTxtHeader = null, mTxtCoordinate = null, mTxtTempo = null,
            mTxtGruppo = null, mTxtRating = null;
    private Button mBtnRichiedi = null, mBtnQualita = null;
    private ListView mListSoccorso = null;
    /**
     * Each request code tags one service call. callSoapMethod picks the service by the same
     * literal value, and onTaskComplete and getResponse route the response back by it, so adding a
     * request means using its code in all three places.
     */
    private Integer requestCode = 100, listRequestCode = 200, insertRequestCode = 300;
    private Integer ratingRequestCode = 400;
    private RequestPermission requestPermission = null;

    /**
     * Passed to every BaseAsyncTask and stamped on each successful ClsResponse. onTaskComplete
     * parses a success only when its response type equals this value.
     */
    public int mGetResponseSoapObject = 2;
    /**
     * These hold the diffgram and NewDataSet nodes of the response being parsed. Each response in
     * getResponse overwrites them, so they are only meaningful while that response is being read.
     */
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;

    private Url mUrl = null;

    /**
     * Stays 0.0 until a location arrives. When no location is found, the stored coordinates that
     * the screen shows are taken instead.
     */
    private double fromLat = 0.0;
    private double fromLong = 0.0;

    /**
     * Backs both the adapter and onItemClick, so a clicked position indexes the same rows that are
     * shown. Request 200 clears and refills it in place.
     */
    private ArrayList<SoccorsoData> mSoccorsoArray = new ArrayList<>();
    /**
     * Filled by request 400 with the per-question averages, one entry for each row after the
     * first, and handed to the survey screen by btnQualita.
     */
    private ArrayList<AllSurveyData> mAllSurveyDatas= new ArrayList<>();

    private SoccorsoAdapter mSoccorsoAdapter = null;

    /**
     * Set once the user asks for assistance and cleared when the number is dialed. Until then, the
     * next finished list load or failed or empty response also dials the assistance number.
     */
    private boolean flag = false;

    /**
     * Read from the CALL extra. When it is true, every onResume reloads the list (request 200),
     * including the first onResume right after onCreate.
     */
    private boolean checkCall = false;

    private Bundle mBundle = null;
    private RatingBar mRatingBar = null;

    /**
     * Taken from the first row of request 100. It stays null when that column is absent, and
     * callNumber then dials nothing.
     */
    private String phoneNumber = null;

    /**
     * Built with the no-argument constructor, so it runs on the thread that creates the activity.
     * The location callback only posts here, so the coordinate views are updated and request 100
     * is started from that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // arg1 1 means a fresh fix in fromLat/fromLong. arg1 2 means no fix, so the last
            // coordinates stored in preferences are taken and shown instead. Both paths go on to
            // request 100.
            if (msg.arg1 == 1) {
                mTxtCoordinate.setText(String.valueOf(fromLat) + "/" + String.valueOf(fromLong));
            } else if (msg.arg1 == 2) {
                fromLat = PreferenceData.getCurrentLatitude(SoccorsoStradaleActivity.this);
                fromLong = PreferenceData.getCurrentLongitude(SoccorsoStradaleActivity.this);
                mTxtCoordinate.setText(PreferenceData.getCurrentLatitude(SoccorsoStradaleActivity.this) + "/" + PreferenceData.getCurrentLongitude(SoccorsoStradaleActivity.this));
            }
            callWebService();
        }
    };

    /**
     * The layout is set before initControls because every findViewById there needs it, and mUrl
     * must exist before the location chain can reach callSoapMethod.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setWindowAnimations(1);

        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);

        setContentView(R.layout.layout_soccorso_stradale);

        mUrl = new Url(this);

        initControls();
    }


    private void initControls() {

        mTxtHeader = findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.richiedi_soccorso);

        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);

        mTxtCoordinate = findViewById(R.id.txtCoordinate);
        mTxtTempo = findViewById(R.id.txtTempo);
        mTxtGruppo = findViewById(R.id.txtGruppo);

        mListSoccorso = findViewById(R.id.listSoccorso);
        mListSoccorso.setOnItemClickListener(this);

        mBtnRichiedi = findViewById(R.id.btnRichiedi);
        mBtnRichiedi.setOnClickListener(this);

        mBtnQualita = findViewById(R.id.btnQualita);
        mBtnQualita.setOnClickListener(this);

        mTxtRating = findViewById(R.id.txtRating);
        mRatingBar = findViewById(R.id.ratingBar);

        // The request button stays enabled only while the contract end is strictly after the
        // current time; an end before or equal to it disables the button. Both strings must match
        // the pattern, whose Z expects a numeric offset such as +0100. If either fails to parse,
        // the ParseException is logged and the button stays enabled.
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

            Date dateContractEnd = sdf.parse(PreferenceData.getDataScadenzaContratto(this));
            Date dateCurrent = sdf.parse(Utility.getCurrentDate());

            if(dateContractEnd.before(dateCurrent)) {

                mBtnRichiedi.setEnabled(false);
            } else if(dateContractEnd.equals(dateCurrent)) {

                mBtnRichiedi.setEnabled(false);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mBundle = getIntent().getExtras();

        // A missing bundle or a missing key leaves checkCall false, so onResume does not reload
        // the list.
        if (mBundle != null && mBundle.containsKey("CALL")) {

            checkCall = mBundle.getBoolean("CALL");
        }

        // Called last, so every view above is bound before the location callback writes to it.
        findLocation();
    }


    /**
     * Request 100. It is started only from the handler, after the coordinates have been settled
     * either way.
     */
    private void callWebService() {

        new BaseAsyncTask(SoccorsoStradaleActivity.this).execute(mGetResponseSoapObject, requestCode);
    }


    /**
     * Request 200. It is started from onResume, from setData and after a successful insert. Each
     * run rebuilds the list, and when flag is set, finishing the run dials the number.
     */
    private void callListService() {

        new BaseAsyncTask(SoccorsoStradaleActivity.this).execute(mGetResponseSoapObject, listRequestCode);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.linearInfo:
                onBackPressed();
                break;

            case R.id.linearLogout:
                Utility.alertDialog(SoccorsoStradaleActivity.this, getString(R.string.string_alert_logout), true, false);
                break;

            case R.id.btnRichiedi:
                // flag is set before the insert starts, so whichever step ends this chain dials
                // the number: the list reload after a success, or any failure or empty response.
                flag = true;
                callInsertSoccorso();
                break;

            case R.id.btnQualita:

                Intent intentRate = new Intent(SoccorsoStradaleActivity.this, SurveyScoreActivity.class);
                // Passes the list as it is right now. It stays empty until the rating response
                // (400) of the screen's load has filled it.
                intentRate.putExtra("AllArraylist", mAllSurveyDatas);
                startActivity(intentRate);

                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();

        Utility.trackFirebaseScreenAnalytics(SoccorsoStradaleActivity.this,
                "Dettaglio Richiedi soccorso", SoccorsoStradaleActivity.class.getSimpleName());

        if (checkCall) {

            callListService();
        }
    }


    /**
     * flag is cleared first so that a later response does not dial a second time. When the number
     * is null or empty nothing happens at all; the alert appears only when the device cannot place
     * calls.
     */
    private void callNumber() {

        flag = false;

        if (Utility.checkCallFunctionality(SoccorsoStradaleActivity.this)) {

            if (phoneNumber != null && phoneNumber.length() > 0) {

                // ACTION_CALL dials directly without user confirmation and needs the CALL_PHONE
                // permission, asked for at run time; the call follows in onPermissionGrantedClick.
                requestPermission = new RequestPermission(this, null,
                        Collections.singletonList(Manifest.permission.CALL_PHONE), 1014);
                requestPermission.requestPermission();
            }
        } else {

            Utility.openAlertDialog(SoccorsoStradaleActivity.this, getString(R.string.il_dispositivo_non_pu_chiamare));
        }
    }


    /**
     * The result goes to the helper created in callNumber, which was built with this activity, and
     * this activity implements the grant and deny callbacks it reports through. Before any call
     * attempt requestPermission is null, so nothing is forwarded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestPermission != null) {
            requestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * reqCode is ignored because 1014 is the only code this activity requests. The number is put
     * into a tel: URI, so 0123 becomes tel:0123.
     */
    @Override
    public void onPermissionGrantedClick(int reqCode) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @Override
    public void onPermissionDeniedClick(int reqCode) {
        Utility.displayToast(SoccorsoStradaleActivity.this, getString(R.string.string_access_phone_call));
    }

    /**
     * The dialog is shown again because the insert runs on its own. getResponse or onTaskComplete
     * dismisses it when the insert result arrives.
     */
    private void callInsertSoccorso() {

        Utility.showCustomProgressDialog(this, getString(R.string.loading));

        new BaseAsyncTask(SoccorsoStradaleActivity.this).execute(mGetResponseSoapObject, insertRequestCode);
    }


    /**
     * Runs for every finished request. A null result and a failed result both dismiss the dialog
     * and show an alert, and if a request is pending they also dial, so a network failure still
     * leads to the phone call. Codes other than the four known ones are ignored. The
     * non-short-circuit | evaluates all four comparisons but gives the same result as ||.
     */
    @Override
    public void onTaskComplete(ClsResponse result) {

        if (result != null) {

            if (result.getRequestCode() == requestCode | result.getRequestCode() == listRequestCode
                    | result.getRequestCode() == insertRequestCode | result.getRequestCode() == ratingRequestCode) {

                // A failed response carries no response type, so the type check applies only to
                // successes.
                if (result.isSuccess() == true) {

                    if (result.getResponseType() == mGetResponseSoapObject) {

                        getResponse(result);
                    }
                } else {

                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(SoccorsoStradaleActivity.this, result.getResult_String());

                    if (flag) {

                        callNumber();
                    }
                }
            }
        } else {

            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(SoccorsoStradaleActivity.this, getString(R.string.problem_in_network_connection));

            if (flag) {

                callNumber();
            }
        }
    }


    /**
     * The insert answers with a primitive. Every other request answers with a DataSet diffgram
     * whose NewDataSet node holds one child per row. Any cast, missing-property or number-format
     * error falls into the catch, which handles it like an empty result.
     */
    private void getResponse(ClsResponse result) {

        try {
            if (result.getRequestCode() == insertRequestCode) {

                Utility.dismissCustomProgressDialog();

                // Only the text true counts as stored, in any letter case and with surrounding
                // spaces trimmed. On success flag stays set, so the number is dialed when the
                // reloaded list reaches setListData, not here.
                if (result.getResult_Primitive().toString().trim().equalsIgnoreCase("true")) {

                    callListService();

                    Utility.openAlertDialog(this, getString(R.string.richiesta_memorizzata_));

                } else {

                    Utility.openAlertDialog(this, getString(R.string.richiesta_not_memorizzata_));

                    if (flag) {

                        callNumber();
                    }
                }

            } else {

                SoapObject mainObject = (SoapObject) result.getResult_Soap();

                if (mainObject.hasProperty("diffgram")) {

                    mDiffGramSoapObjectNode = (SoapObject) mainObject.getProperty("diffgram");

                    if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {

                        mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");


                        if (result.getRequestCode() == requestCode) {

                            // Only the first row is read. An empty NewDataSet makes getProperty(0)
                            // throw, which ends in the catch.
                            SoapObject temp = (SoapObject) mTableSoapObjectNode.getProperty(0);
                            setData(temp);

                        } else if (result.getRequestCode() == listRequestCode) {

                            // Cleared before refilling, so repeated loads from onResume and from
                            // inserts do not duplicate rows.
                            mSoccorsoArray.clear();

                            for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {

                                SoapObject temp = (SoapObject) mTableSoapObjectNode.getProperty(i);

                                SoccorsoData soccorsoData = new SoccorsoData();

                                // Each column is optional, and a missing one keeps the
                                // SoccorsoData default. A row with IDSOCCORSO 12 and LATITUDE 45.5
                                // gives id 12 and latitude 45.5f. A non-numeric value throws, and
                                // the whole list load then falls to the catch.
                                if (temp.hasProperty("IDSOCCORSO")) {

                                    soccorsoData.setIdSoccorso(Integer.parseInt(temp.getProperty("IDSOCCORSO").toString()));
                                }

                                if (temp.hasProperty("LATITUDE")) {

                                    soccorsoData.setLatitude(Float.parseFloat(temp.getProperty("LATITUDE").toString()));
                                }

                                if (temp.hasProperty("LONGITUDE")) {

                                    soccorsoData.setLongitude(Float.parseFloat(temp.getProperty("LONGITUDE").toString()));
                                }

                                if (temp.hasProperty("DATASOCCORSO")) {

                                    soccorsoData.setDataSoccorso(temp.getProperty("DATASOCCORSO").toString());
                                }

                                if (temp.hasProperty("ISVERIFY")) {

                                    soccorsoData.setIsVerify(Integer.parseInt(temp.getProperty("ISVERIFY").toString()));
                                }

                                if(temp.hasProperty("SURVEYCOUNT")){

                                    soccorsoData.setSurveyCount(Integer.parseInt(temp.getProperty("SURVEYCOUNT").toString()));
                                }

                                if(temp.hasProperty("AVERAGERATING")) {

                                    soccorsoData.setAverageRating(Float.parseFloat(temp.getProperty("AVERAGERATING").toString()));
                                }

                                mSoccorsoArray.add(soccorsoData);
                            }

                            setListData();

                        } else if (result.getRequestCode() == ratingRequestCode) {

                            // Row 0 holds the overall average. There is no hasProperty check here,
                            // so a missing AVERAGERATING throws into the catch. With AVERAGERATING
                            // 4.2 the bar shows 4.2 and the label shows (4.2).
                            SoapObject temp = (SoapObject) mTableSoapObjectNode.getProperty(0);

                            mRatingBar.setRating(Float.parseFloat(temp.getProperty("AVERAGERATING").toString()));
                            mTxtRating.setText("(" + temp.getProperty("AVERAGERATING").toString() + ")");

                            // Rows from index 1 on are per-question averages, so a NewDataSet with
                            // three rows yields two AllSurveyData entries.
                            for (int i = 1; i < mTableSoapObjectNode.getPropertyCount(); i++) {

                                SoapObject allData = (SoapObject) mTableSoapObjectNode.getProperty(i);
                                AllSurveyData allSurveyData = new AllSurveyData();
                                allSurveyData.setSurveyQuestion(allData.getProperty("QUESTION").toString());
                                allSurveyData.setSurveyRate(Float.parseFloat(allData.getProperty("AVERAGERATING").toString()));
                                mAllSurveyDatas.add(allSurveyData);
                            }
                            // For this code the dialog is dismissed only here. A successful
                            // request 100 leaves it up until the list or the rating finishes.
                            Utility.dismissCustomProgressDialog();
                        }
                    } else {

                        // A missing NewDataSet or diffgram is handled as no data: the dialog is
                        // dismissed, an alert is shown, and the number is dialed if a request is
                        // pending.
                        Utility.dismissCustomProgressDialog();
                        Utility.openAlertDialog(this, getString(R.string.nessun_dato));

                        if (flag) {

                            callNumber();
                        }
                    }
                } else {

                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(this, getString(R.string.nessun_dato));

                    if (flag) {

                        callNumber();
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();

            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.nessun_dato));

            if (flag) {

                callNumber();
            }
        }
    }

    /**
     * Request 400. It is started only from setData, right after the list request.
     */
    private void callRatingWebService1() {

        new BaseAsyncTask(SoccorsoStradaleActivity.this).execute(mGetResponseSoapObject, ratingRequestCode);
    }

    /**
     * A new adapter is built over the shared list each time instead of notifying the old one. This
     * is the point where a pending request dials after a successful insert.
     */
    private void setListData() {

        mSoccorsoAdapter = new SoccorsoAdapter(SoccorsoStradaleActivity.this, mSoccorsoArray);
        mListSoccorso.setAdapter(mSoccorsoAdapter);

        Utility.dismissCustomProgressDialog();

        if (flag) {

            callNumber();
        }
    }

    /**
     * Reads the first row of request 100. A missing intervention time shows (null), a missing
     * group keeps the previous text, and a missing phone leaves phoneNumber unchanged.
     */
    private void setData(SoapObject temp) {

        if (temp.hasProperty("TEMPOINTERVENTOSOCCORSO")) {

            mTxtTempo.setText(temp.getProperty("TEMPOINTERVENTOSOCCORSO").toString());
        } else {

            mTxtTempo.setText("(null)");
        }

        if (temp.hasProperty("GRUPPOSOSTITUTIVO")) {

            mTxtGruppo.setText(temp.getProperty("GRUPPOSOSTITUTIVO").toString());
        }
        if (temp.hasProperty("TELEFONOSOCCORSOITALIA")) {

            phoneNumber = temp.getProperty("TELEFONOSOCCORSOITALIA").toString();
        }

        // The list request waits until the contract data has arrived, so the dialog stays up
        // through both calls. The rating follows the list on the same serial executor.
        callListService();
        callRatingWebService1();
    }

    /**
     * The callback can arrive at any time and only posts to the handler, which goes on to request
     * 100 whether or not a location was found. The dialog is shown right after the lookup starts.
     */
    private void findLocation() {

        MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {

            @Override
            public void gotLocation(Location location, String Address, boolean value) {

                Message msg = handler.obtainMessage();

                if (location != null) {

                    fromLat = location.getLatitude();
                    fromLong = location.getLongitude();
                    msg.arg1 = 1;
                    handler.sendMessage(msg);

                } else {

                    msg.arg1 = 2;
                    handler.sendMessage(msg);
                }
            }
        };

        MyLocation myLocation = new MyLocation();
        myLocation.getLocation(SoccorsoStradaleActivity.this, locationResult);

        Utility.showCustomProgressDialog(this, getString(R.string.loading));
    }


    /**
     * Receives the response type and request code given to execute and leaves all the work to
     * callSoapMethod.
     */
    @Override
    public ClsResponse doBackGround(Integer mResponseSoapObjects, int requestCode) {

        return callSoapMethod(mResponseSoapObjects, requestCode);
    }


    /**
     * Never throws: every outcome becomes a ClsResponse that carries the request code. An unknown
     * code leaves soapClient null, and the NullPointerException that follows becomes a failed
     * response with the generic message.
     */
    private ClsResponse callSoapMethod(int mResponseSoapObjects, int requestCode) {
        ClsResponse clsResponse = new ClsResponse();

        clsResponse.setRequestCode(requestCode);
        SoapClient soapClient = null;
        try {

            // These literals must equal the request-code fields that onTaskComplete and
            // getResponse compare against.
            if (requestCode == 100) {

                soapClient = new SoapClient(mUrl.getContrattoAction(),
                        mUrl.getContrattoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(SoccorsoStradaleActivity.this), true);

                soapClient.addParameter("targa", "" + PreferenceData.getTarga(this));
                soapClient.addParameter("IDFORNITORENLT", PreferenceData.getIdFornitoRent(this));

            } else if (requestCode == 200) {

                soapClient = new SoapClient(mUrl.getSoccorsoByCodiceContrattoAction(), mUrl.getSoccorsoByCodiceContrattoMethod(), mUrl.getNameSpace(),
                        mUrl.getMainURL(SoccorsoStradaleActivity.this), true);

                soapClient.addParameter("codiceContratto", PreferenceData.getCodiceContratto(this));
                soapClient.addParameter("idUser", PreferenceData.getId(this));
                soapClient.addParameter("IDFORNITORENLT", PreferenceData.getIdFornitoRent(this));

            } else if (requestCode == 300) {

                soapClient = new SoapClient(mUrl.insertSoccorsoAction(),
                        mUrl.insertSoccorsoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(SoccorsoStradaleActivity.this), true);

                // Sends the coordinates held when the button is tapped, as text. Before any
                // location arrives they are 0.0 and go out as 0.0.
                soapClient.addParameter("lon", "" + fromLong);
                soapClient.addParameter("lat", "" + fromLat);
                soapClient.addParameter("soccorsoDate", Utility.getCurrentDate());
                soapClient.addParameter("codiceContratto", PreferenceData.getCodiceContratto(this));

            } else if (requestCode == 400) {

                soapClient = new SoapClient(mUrl.getSoccorsoAverageRatingAction(),
                        mUrl.getSoccorsoAverageRatingMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);

                soapClient.addParameter("codiceContratto", PreferenceData.getCodiceContratto(this));
            }

            // Only the insert returns a single value and is read as a primitive. The others return
            // a DataSet object that getResponse parses.
            if (requestCode == 300) {

                SoapPrimitive soapObject = soapClient.executeCallResponse_getSoapPrimitive();

                clsResponse.setSuccess(true);
                clsResponse.setResult_Primitive(soapObject);
                clsResponse.setResponseType(mGetResponseSoapObject);

            } else {

                SoapObject soapObject = soapClient.executeCallResponse_getSoapObject();

                clsResponse.setSuccess(true);
                clsResponse.setResult_Soap(soapObject);
                clsResponse.setResponseType(mGetResponseSoapObject);
            }

        } catch (SocketTimeoutException se) {

            // Both timeout catches must come before IOException, which both exceptions extend, or
            // the compiler rejects them. Timeouts get the check-connection message, and other I/O
            // failures get a different one.
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));

            se.printStackTrace();

        } catch (ConnectTimeoutException ce) {

            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));

            ce.printStackTrace();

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
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // The position matches mSoccorsoArray because the adapter was built over that same list.
        SoccorsoData soccorsoData = mSoccorsoArray.get(position);

        Intent intent = new Intent(SoccorsoStradaleActivity.this, SoccorsoDetailActivity.class);
        intent.putExtra("soccorso_data", soccorsoData);
        startActivity(intent);
    }
}
