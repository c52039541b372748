/*
 * Shows the pending-appointments tab of a four-tab appointment screen and hands off to the
 * approved, rejected and all tabs, which are separate activities. On start it either reuses four
 * appointment lists passed in the intent or fetches them with a SOAP request through
 * BaseAsyncTask. In that request, doBackGround builds the response, onTaskComplete checks it, and
 * getResponse parses each row into AllAppointmentsData and files it into the all, pending,
 * approved and rejected lists. setData then fills the ListView with the pending list, or forwards
 * to another tab when a passString extra asks for it. The four lists are the state carried from
 * tab to tab, and tapping a row opens that appointment's detail screen.
 */
package com.app.sifa.appuntamento;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.adapter.AppointmentsAdapter;
import com.app.sifa.data.AllAppointmentsData;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;

/**
 * BaseAsyncTask is built with this instance as its listener, so the request runs through
 * doBackGround and its result comes back to onTaskComplete on this activity.
 */
public class StatusPendingActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse>, AdapterView.OnItemClickListener {

    private TextView mTxtHeader = null;
    private Button mBtnInProgress = null, mBtnApproved = null, mBtnRejected = null, mBtnAll = null;
    private ListView mListView = null;
    /**
     * Service-type tag: callSoapMethod only sends the request when given this value, and
     * onTaskComplete only parses successful responses marked with it.
     */
    public final int mGetResponseSoapObject = 2;
    /**
     * Last diffgram and NewDataSet nodes reached by getResponse; they are stored in fields but
     * read only inside that method.
     */
    private SoapObject mDiffGramSoapObjectNode = null, mTableSoapObjectNode = null;
    private Url mUrl = null;
    /**
     * Tags the one request this screen sends; onTaskComplete ignores a response that carries any
     * other code.
     */
    private Integer requestCode = 100;
    private Bundle mBundle = null;
    /**
     * Every parsed row goes into mAllAppointments, and a row with STATUS 0, 1 or 2 also goes into
     * exactly one of the three status lists below; all four lists are passed whole to the sibling
     * tab activities.
     */
    private ArrayList<AllAppointmentsData> mAllAppointments = new ArrayList<>();
    private ArrayList<AllAppointmentsData> mStatusPendingAppointments = new ArrayList<>();
    private ArrayList<AllAppointmentsData> mStatusApprovedAppointments = new ArrayList<>();
    private ArrayList<AllAppointmentsData> mStatusRejectedAppointments = new ArrayList<>();
    private AppointmentsAdapter mAppointmentsAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.list_appuntamento);

        // Url supplies the SOAP action, method name, namespace and endpoint that callSoapMethod
        // uses.
        mUrl = new Url(this);

        // initControls must run before checkBundle, because checkBundle can reach setData, which
        // sets the adapter on mListView.
        initControls();
        checkBundle();
    }

    /**
     * Chooses the data source: a passString of "Accettati" or "Rifiutati" forces a fresh fetch,
     * which setData then forwards to the approved or rejected tab. Other extras are read as the
     * four lists sent by a sibling tab.
     */
    private void checkBundle() {
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            Intent intent = getIntent();

            if (intent != null) {
                if (intent.getExtras().getString("passString") != null && (intent.getExtras().getString("passString").equals("Accettati") || intent.getExtras().getString("passString").equals("Rifiutati"))) {
                    callWebService();
                } else {
                    // Lists handed over by a sibling tab are reused as they are, so no request is
                    // made, and they are shown without the sort that setData applies after a
                    // fetch.
                    mAllAppointments = (ArrayList<AllAppointmentsData>) getIntent().getSerializableExtra("AllArraylist");
                    mStatusPendingAppointments = (ArrayList<AllAppointmentsData>) getIntent().getSerializableExtra("PendingArraylist");
                    mStatusApprovedAppointments = (ArrayList<AllAppointmentsData>) getIntent().getSerializableExtra("ApprovedArraylist");
                    mStatusRejectedAppointments = (ArrayList<AllAppointmentsData>) getIntent().getSerializableExtra("RejectedArraylist");
                    setData();
                }

            }
        } else {
            // With no extras at all, the screen always loads from the server, and the result is
            // sorted in setData.
            callWebService();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the detail screen reports this screen again.
        Utility.trackFirebaseScreenAnalytics(this, "Appuntamento", StatusPendingActivity.class.getSimpleName());
    }

    private void initControls() {
        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.appuntamento);

        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);

        // The pending button gets no click listener here; this screen already shows that tab, and
        // setTabLayout(1) below marks it as selected.
        mBtnInProgress = (Button) findViewById(R.id.btnInProgress);
        mBtnApproved = (Button) findViewById(R.id.btnApproved);
        mBtnApproved.setOnClickListener(this);
        mBtnRejected = (Button) findViewById(R.id.btnRejected);
        mBtnRejected.setOnClickListener(this);
        mBtnAll = (Button) findViewById(R.id.btnAll);
        mBtnAll.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.listAppuntamento);
        mListView.setOnItemClickListener(this);

        setTabLayout(1);
    }

    /**
     * Takes a tab index from 1 to 4 (pending, approved, rejected, all). The matching button is
     * selected with white text, and the others are deselected with red text. For example,
     * setTabLayout(3) selects only mBtnRejected.
     */
    private void setTabLayout(int pTabLayout) {
        mBtnInProgress.setSelected(pTabLayout == 1);
        mBtnInProgress.setTextColor(Utility.getColorResources(this, pTabLayout == 1 ? R.color.white : R.color.red_e10319));

        mBtnApproved.setSelected(pTabLayout == 2);
        mBtnApproved.setTextColor(Utility.getColorResources(this, pTabLayout == 2 ? R.color.white : R.color.red_e10319));

        mBtnRejected.setSelected(pTabLayout == 3);
        mBtnRejected.setTextColor(Utility.getColorResources(this, pTabLayout == 3 ? R.color.white : R.color.red_e10319));

        mBtnAll.setSelected(pTabLayout == 4);
        mBtnAll.setTextColor(Utility.getColorResources(this, pTabLayout == 4 ? R.color.white : R.color.red_e10319));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each tab press highlights the chosen tab and then starts that tab's activity, and
            // the launcher closes this one.
            case R.id.btnAll:
                setTabLayout(4);
                callStatusAllActivity();
                break;

            case R.id.btnRejected:
                setTabLayout(3);
                callStatusRejectedActivity();
                break;

            case R.id.btnApproved:
                setTabLayout(2);
                callStatusApprovedActivity();
                break;

            case R.id.linearInfo:
                // The info area works as a back button.
                onBackPressed();
                break;

            case R.id.linearLogout:
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;
        }
    }

    /**
     * The three launchers differ only in the target class. Each passes all four lists under the
     * keys checkBundle reads, starts the target and finishes this activity, so tab screens replace
     * one another instead of piling up on the back stack.
     */
    private void callStatusAllActivity() {
        Intent intent = new Intent(StatusPendingActivity.this, StatusAllActivity.class);
        intent.putExtra("AllArraylist", mAllAppointments);
        intent.putExtra("PendingArraylist", mStatusPendingAppointments);
        intent.putExtra("ApprovedArraylist", mStatusApprovedAppointments);
        intent.putExtra("RejectedArraylist", mStatusRejectedAppointments);
        startActivity(intent);
        finish();
    }

    private void callStatusRejectedActivity() {
        Intent intent = new Intent(StatusPendingActivity.this, StatusRejectedActivity.class);
        intent.putExtra("AllArraylist", mAllAppointments);
        intent.putExtra("PendingArraylist", mStatusPendingAppointments);
        intent.putExtra("ApprovedArraylist", mStatusApprovedAppointments);
        intent.putExtra("RejectedArraylist", mStatusRejectedAppointments);
        startActivity(intent);
        finish();
    }

    private void callStatusApprovedActivity() {
        Intent intent = new Intent(StatusPendingActivity.this, StatusApprovedActivity.class);
        intent.putExtra("AllArraylist", mAllAppointments);
        intent.putExtra("PendingArraylist", mStatusPendingAppointments);
        intent.putExtra("ApprovedArraylist", mStatusApprovedAppointments);
        intent.putExtra("RejectedArraylist", mStatusRejectedAppointments);
        startActivity(intent);
        finish();
    }

    /*********************************************
     * Call Async Task
     *********************************************/

    private void callWebService() {
        // The loading dialog stays up until setData or one of the error branches in onTaskComplete
        // or getResponse dismisses it.
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        Integer serviceType = mGetResponseSoapObject;
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(this);
        // Passes service type 2 and request code 100; these come back through doBackGround into
        // callSoapMethod, which stamps the code on the response.
        baseAsyncTask.execute(serviceType, requestCode);
    }

    @Override
    public void onTaskComplete(ClsResponse response) {
        if (response != null) {
            if (response.getRequestCode() == requestCode) {
                if (response.isSuccess()) {
                    if (response.getResponseType() == mGetResponseSoapObject) {
                        getResponse(response);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(this, response.getResult_String());
                }
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.problem_in_network_connection));
        }
    }

    /**
     * Walks from the result through diffgram to NewDataSet and treats each child of NewDataSet as
     * one appointment row. If either node is absent, the no-data alert is shown instead and the
     * lists stay as they were.
     */
    private void getResponse(ClsResponse response) {
        SoapObject result_Soap = response.getResult_Soap();
        if (result_Soap.hasProperty("diffgram")) {
            mDiffGramSoapObjectNode = (SoapObject) result_Soap.getProperty("diffgram");

            if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");

                for (int j = 0; j < mTableSoapObjectNode.getPropertyCount(); j++) {
                    SoapObject mTempSoapObject = (SoapObject) mTableSoapObjectNode.getProperty(j);
                    // Each row gets a new AllAppointmentsData, and any field missing from the row
                    // keeps that object's defaults.
                    AllAppointmentsData data = new AllAppointmentsData();

                    // Numeric fields go through Integer.parseInt, which accepts only an optional
                    // sign and decimal digits, such as "42".
                    if (mTempSoapObject.hasProperty("IDAPPOINTMENT"))
                        data.setIdAppointment(Integer.parseInt(mTempSoapObject.getProperty("IDAPPOINTMENT").toString()));

                    if (mTempSoapObject.hasProperty("NAME"))
                        data.setNameAppointment(mTempSoapObject.getProperty("NAME").toString());

                    if (mTempSoapObject.hasProperty("CONTACTNO"))
                        data.setContactNo(mTempSoapObject.getProperty("CONTACTNO").toString());

                    if (mTempSoapObject.hasProperty("PROPOSEDDATE1"))
                        data.setProposedDate1(mTempSoapObject.getProperty("PROPOSEDDATE1").toString());

                    if (mTempSoapObject.hasProperty("PROPOSEDDATE2"))
                        data.setProposedDate2(mTempSoapObject.getProperty("PROPOSEDDATE2").toString());

                    if (mTempSoapObject.hasProperty("PROPOSEDDATE3"))
                        data.setProposedDate3(mTempSoapObject.getProperty("PROPOSEDDATE3").toString());

                    // STATUS is parsed again after the row is built, to pick its status list.
                    if (mTempSoapObject.hasProperty("STATUS"))
                        data.setStatus(Integer.parseInt(mTempSoapObject.getProperty("STATUS").toString()));

                    if (mTempSoapObject.hasProperty("APPDATE"))
                        data.setApprovedDate(mTempSoapObject.getProperty("APPDATE").toString());

                    if (mTempSoapObject.hasProperty("IDUSER"))
                        data.setIdUser(Integer.parseInt(mTempSoapObject.getProperty("IDUSER").toString()));

                    if (mTempSoapObject.hasProperty("IDFORNITORI"))
                        data.setIdFornitori(Integer.parseInt(mTempSoapObject.getProperty("IDFORNITORI").toString()));

                    if (mTempSoapObject.hasProperty("FORNITORI"))
                        data.setFornitori(mTempSoapObject.getProperty("FORNITORI").toString());

                    if (mTempSoapObject.hasProperty("INDIRIZZO"))
                        data.setIndirizzo(mTempSoapObject.getProperty("INDIRIZZO").toString());

                    if (mTempSoapObject.hasProperty("REASON"))
                        data.setReason(mTempSoapObject.getProperty("REASON").toString());

                    // Service flags may arrive as a boolean or a number. "True" maps to 1 and
                    // "false" to 0, with case ignored, and any other text is parsed as an integer,
                    // so "1" stays 1. The same rule repeats for each flag below.
                    if (mTempSoapObject.hasProperty("MECCANICARIPARAZIONE")) {
                        if (mTempSoapObject.getProperty("MECCANICARIPARAZIONE").toString().equalsIgnoreCase("True") || mTempSoapObject.getProperty("MECCANICARIPARAZIONE").toString().equalsIgnoreCase("false")) {
                            if (mTempSoapObject.getProperty("MECCANICARIPARAZIONE").toString().equalsIgnoreCase("True")) {
                                data.setMeccanicaRiparazione(1);
                            } else {
                                data.setMeccanicaRiparazione(0);
                            }
                        } else {
                            data.setMeccanicaRiparazione(Integer.parseInt(mTempSoapObject.getProperty("MECCANICARIPARAZIONE").toString()));
                        }
                    }

                    if (mTempSoapObject.hasProperty("TAGLIANDO")) {
                        if (mTempSoapObject.getProperty("TAGLIANDO").toString().equalsIgnoreCase("True") || mTempSoapObject.getProperty("TAGLIANDO").toString().equalsIgnoreCase("false")) {
                            if (mTempSoapObject.getProperty("TAGLIANDO").toString().equalsIgnoreCase("True")) {
                                data.setTagliando(1);
                            } else {
                                data.setTagliando(0);
                            }
                        } else {
                            data.setTagliando(Integer.parseInt(mTempSoapObject.getProperty("TAGLIANDO").toString()));
                        }
                    }

                    if (mTempSoapObject.hasProperty("CARROZZERIARIPARAZIONE")) {
                        if (mTempSoapObject.getProperty("CARROZZERIARIPARAZIONE").toString().equalsIgnoreCase("True") || mTempSoapObject.getProperty("CARROZZERIARIPARAZIONE").toString().equalsIgnoreCase("false")) {
                            if (mTempSoapObject.getProperty("CARROZZERIARIPARAZIONE").toString().equalsIgnoreCase("True")) {
                                data.setCarrozzeriaRiparazione(1);
                            } else {
                                data.setCarrozzeriaRiparazione(0);
                            }
                        } else {
                            data.setCarrozzeriaRiparazione(Integer.parseInt(mTempSoapObject.getProperty("CARROZZERIARIPARAZIONE").toString()));
                        }
                    }

                    if (mTempSoapObject.hasProperty("RILEVAZIONEDANNI")) {
                        if (mTempSoapObject.getProperty("RILEVAZIONEDANNI").toString().equalsIgnoreCase("True") || mTempSoapObject.getProperty("RILEVAZIONEDANNI").toString().equalsIgnoreCase("false")) {
                            if (mTempSoapObject.getProperty("RILEVAZIONEDANNI").toString().equalsIgnoreCase("True")) {
                                data.setRilevazioneDanni(1);
                            } else {
                                data.setRilevazioneDanni(0);
                            }
                        } else {
                            data.setRilevazioneDanni(Integer.parseInt(mTempSoapObject.getProperty("RILEVAZIONEDANNI").toString()));
                        }
                    }

                    if (mTempSoapObject.hasProperty("CAMBIOGOMME")) {
                        if (mTempSoapObject.getProperty("CAMBIOGOMME").toString().equalsIgnoreCase("True") || mTempSoapObject.getProperty("CAMBIOGOMME").toString().equalsIgnoreCase("false")) {
                            if (mTempSoapObject.getProperty("CAMBIOGOMME").toString().equalsIgnoreCase("True")) {
                                data.setCambioGomme(1);
                            } else {
                                data.setCambioGomme(0);
                            }
                        } else {
                            data.setCambioGomme(Integer.parseInt(mTempSoapObject.getProperty("CAMBIOGOMME").toString()));
                        }
                    }

                    if (mTempSoapObject.hasProperty("CAMBIOGOMMESTAGIONALE")) {
                        if (mTempSoapObject.getProperty("CAMBIOGOMMESTAGIONALE").toString().equalsIgnoreCase("True") || mTempSoapObject.getProperty("CAMBIOGOMMESTAGIONALE").toString().equalsIgnoreCase("false")) {
                            if (mTempSoapObject.getProperty("CAMBIOGOMMESTAGIONALE").toString().equalsIgnoreCase("True")) {
                                data.setCambioGommeStagionale(1);
                            } else {
                                data.setCambioGommeStagionale(0);
                            }
                        } else {
                            data.setCambioGommeStagionale(Integer.parseInt(mTempSoapObject.getProperty("CAMBIOGOMMESTAGIONALE").toString()));
                        }
                    }

                    if (mTempSoapObject.hasProperty("CRISTALLI")) {
                        if (mTempSoapObject.getProperty("CRISTALLI").toString().equalsIgnoreCase("True") || mTempSoapObject.getProperty("CRISTALLI").toString().equalsIgnoreCase("false")) {
                            if (mTempSoapObject.getProperty("CRISTALLI").toString().equalsIgnoreCase("True")) {
                                data.setCristalli(1);
                            } else {
                                data.setCristalli(0);
                            }
                        } else {
                            data.setCristalli(Integer.parseInt(mTempSoapObject.getProperty("CRISTALLI").toString()));
                        }
                    }

                    if (mTempSoapObject.hasProperty("RITIRONUOVO")) {
                        if (mTempSoapObject.getProperty("RITIRONUOVO").toString().equalsIgnoreCase("True") || mTempSoapObject.getProperty("RITIRONUOVO").toString().equalsIgnoreCase("false")) {
                            if (mTempSoapObject.getProperty("RITIRONUOVO").toString().equalsIgnoreCase("True")) {
                                data.setRitiroNuovo(1);
                            } else {
                                data.setRitiroNuovo(0);
                            }
                        } else {
                            data.setRitiroNuovo(Integer.parseInt(mTempSoapObject.getProperty("RITIRONUOVO").toString()));
                        }
                    }

                    if (mTempSoapObject.hasProperty("RESTITUZIONEVETTURA")) {
                        if (mTempSoapObject.getProperty("RESTITUZIONEVETTURA").toString().equalsIgnoreCase("True") || mTempSoapObject.getProperty("RESTITUZIONEVETTURA").toString().equalsIgnoreCase("false")) {
                            if (mTempSoapObject.getProperty("RESTITUZIONEVETTURA").toString().equalsIgnoreCase("True")) {
                                data.setRestituzioneVettura(1);
                            } else {
                                data.setRestituzioneVettura(0);
                            }
                        } else {
                            data.setRestituzioneVettura(Integer.parseInt(mTempSoapObject.getProperty("RESTITUZIONEVETTURA").toString()));
                        }
                    }

                    if (mTempSoapObject.hasProperty("REVISIONE")) {
                        if (mTempSoapObject.getProperty("REVISIONE").toString().equalsIgnoreCase("True") || mTempSoapObject.getProperty("REVISIONE").toString().equalsIgnoreCase("false")) {
                            if (mTempSoapObject.getProperty("REVISIONE").toString().equalsIgnoreCase("True")) {
                                data.setRevisione(1);
                            } else {
                                data.setRevisione(0);
                            }
                        } else {
                            data.setRevisione(Integer.parseInt(mTempSoapObject.getProperty("REVISIONE").toString()));
                        }
                    }

                    if (mTempSoapObject.hasProperty("DATE1"))
                        data.setDate1(mTempSoapObject.getProperty("DATE1").toString());

                    if (mTempSoapObject.hasProperty("DATE2"))
                        data.setDate2(mTempSoapObject.getProperty("DATE2").toString());

                    if (mTempSoapObject.hasProperty("DATE3"))
                        data.setDate3(mTempSoapObject.getProperty("DATE3").toString());

                    if (mTempSoapObject.hasProperty("KMATTUALI"))
                        data.setKmattuali(mTempSoapObject.getProperty("KMATTUALI").toString());

                    mAllAppointments.add(data);

                    // Each STATUS check is guarded by hasProperty, so a row with no STATUS property
                    // appears only under the "all" tab.
                    if (mTempSoapObject.hasProperty("STATUS") && Integer.parseInt(mTempSoapObject.getProperty("STATUS").toString()) == 0) {
                        // STATUS 0: pending
                        mStatusPendingAppointments.add(data);
                    } else if (mTempSoapObject.hasProperty("STATUS") && Integer.parseInt(mTempSoapObject.getProperty("STATUS").toString()) == 1) {
                        // STATUS 1: approved
                        mStatusApprovedAppointments.add(data);
                    } else if (mTempSoapObject.hasProperty("STATUS") && Integer.parseInt(mTempSoapObject.getProperty("STATUS").toString()) == 2) {
                        // STATUS 2: rejected
                        mStatusRejectedAppointments.add(data);
                    }
                }

                // setData runs once, after every row has been filed, and it also dismisses the
                // loading dialog.
                setData();
            } else {
                // A diffgram without NewDataSet is treated the same as a missing diffgram: no rows
                // and the no-data alert.
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(this, getString(R.string.nessun_dato));
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.nessun_dato));
        }
    }

    /**
     * Decides what the screen shows once the lists are filled. passString forwards to another tab,
     * extras without passString show the handed-over pending list as received, and no extras means
     * fetched data, which is sorted first.
     */
    private void setData() {
        Utility.dismissCustomProgressDialog();
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // passString here means checkBundle took the fetch path. The freshly filled lists are
            // forwarded to the approved or rejected tab, and this screen finishes without showing
            // its own list. Any other passString value leaves the list without an adapter.
            if (bundle.getString("passString") != null) {
                String value = bundle.getString("passString");

                if (value != null && value.equals("Accettati")) {
                    callStatusApprovedActivity();
                } else if (value != null && value.equals("Rifiutati")) {
                    callStatusRejectedActivity();
                }
            } else {
                // Extras without passString are the lists passed in by a sibling tab, shown in the
                // order they were received.
                mAppointmentsAdapter = new AppointmentsAdapter(this, mStatusPendingAppointments);
                mListView.setAdapter(mAppointmentsAdapter);
            }
        } else {
            // The formatter is passed to StatusAllActivity.compareProposedDates, which compares
            // ProposedDate1 values for this sort. SimpleDateFormat keeps parse state, so this
            // instance is used only within this single sort.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            // Sorts in place, newest ProposedDate1 first, because p2 is compared with p1. Rows
            // whose date is null or fails to parse go after all dated ones, in their incoming
            // order.
            Collections.sort(mStatusPendingAppointments, new Comparator<AllAppointmentsData>() {
                @Override
                public int compare(AllAppointmentsData p1, AllAppointmentsData p2) {
                    return StatusAllActivity.compareProposedDates(sdf, p1, p2);
                }
            });

            // The adapter gets the same list object that was just sorted in place, so list
            // positions match indices in mStatusPendingAppointments for onItemClick.
            mAppointmentsAdapter = new AppointmentsAdapter(this, mStatusPendingAppointments);
            mListView.setAdapter(mAppointmentsAdapter);
        }
    }

    @Override
    public ClsResponse doBackGround(Integer serviceType, int requestId) {
        return callSoapMethod(serviceType, requestId);
    }

    private ClsResponse callSoapMethod(int serviceType, int requestId) {
        ClsResponse cls_response = new ClsResponse();
        // The request code is set before the call, so even a failed response passes the code check
        // in onTaskComplete and its error message is shown.
        cls_response.setRequestCode(requestId);

        try {
            // The endpoint and SOAP names come from Url, and the only parameter is the user id
            // stored in PreferenceData, sent as a string.
            SoapClient soapClient = new SoapClient(mUrl.getAllAppointmentsAction(), mUrl.getAllAppointmentsMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
            soapClient.addParameter("idUser", "" + PreferenceData.getId(this));

            // Any other service type skips the call and returns a response with only the request
            // code set.
            if (serviceType == mGetResponseSoapObject) {
                SoapObject soapObject = soapClient.executeCallResponse_getSoapObject();
                cls_response.setSuccess(true);
                cls_response.setResult_Soap(soapObject);
                cls_response.setResponseType(mGetResponseSoapObject);
            }
        } catch (SocketTimeoutException e) {
            cls_response.setSuccess(false);
            cls_response.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            cls_response.setSuccess(false);
            cls_response.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (IOException e) {
            cls_response.setSuccess(false);
            cls_response.setResult_String(getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            cls_response.setSuccess(false);
            cls_response.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        return cls_response;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        callDetailsActivity(mStatusPendingAppointments.get(i));
    }

    private void callDetailsActivity(AllAppointmentsData allAppointmentsData) {
        // Only the tapped row goes to the detail screen, under the key appointment_data. This
        // activity stays open beneath it, unlike the tab launches.
        Intent intent = new Intent(this, AppointmentDetailActivity.class);
        intent.putExtra("appointment_data", allAppointmentsData);
        startActivity(intent);
    }
}
