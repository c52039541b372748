/*
 * Loads the repairs for the stored plate and user, splits them into in-progress and closed
 * sections, and shows them in a pull-to-refresh list. callWebService opens a progress dialog and
 * starts a BaseAsyncTask, and doBackGround runs callSoapMethod. Its ClsResponse reaches
 * onTaskComplete, then getResponse parses each row into an ElencoRiparazioniData, and setData
 * sorts both sections and installs a SeparatedListAdapter. Tapping a row opens
 * ElencoRiparazioniDetailActivity with that row. A pull gesture, or a static flag on that activity
 * seen in onResume, repeats the whole load, and the three lists are rebuilt on each response.
 */
package com.app.sifa.elenco_riparazioni;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.adapter.ElencoRiparazioniAdapter;
import com.app.sifa.adapter.SeparatedListAdapter;
import com.app.sifa.data.ElencoRiparazioniData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;
import com.pulltorefresh.PullToRefreshListView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("deprecation")
public class ElencoRiparazioniActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse>, PullToRefreshListView.OnRefreshListener {

    private PullToRefreshListView mListView = null;
    private TextView mTxtHeader = null;
    private TextView mTxtNoData = null;
    /**
     * Matches requestType 2 in callWebService. Because it is final with a constant value, it can
     * be a case label in onTaskComplete.
     */
    public final int mGetResponseSoapObject = 2;
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;
    private Url mUrl = null;
    /**
     * Set on each ClsResponse, and onTaskComplete drops any response whose code differs.
     */
    private Integer requestCode = 100;
    /**
     * Every parsed row in server order; only riparazioniCorsoDatas and riparazioniChiuseDatas feed
     * the adapter.
     */
    private ArrayList<ElencoRiparazioniData> elencoRiparazioniDatas = new ArrayList<>();
    /**
     * Rows without a RITIROVEICOLO element, shown under the in-progress header.
     */
    private ArrayList<ElencoRiparazioniData> riparazioniCorsoDatas = new ArrayList<>();
    /**
     * Rows that have a RITIROVEICOLO element, shown under the closed header.
     */
    private ArrayList<ElencoRiparazioniData> riparazioniChiuseDatas = new ArrayList<>();
    /**
     * Rebuilt by setData on each successful load, so a refresh gets a fresh adapter.
     */
    private SeparatedListAdapter mSeparatedListAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_elenco_riparazioni);

        mUrl = new Url(ElencoRiparazioniActivity.this);
        initControls();
    }

    private void initControls() {
        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.elenco_riparazioni);

        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);

        mListView = (PullToRefreshListView) findViewById(R.id.listview);
        mListView.setOnItemClickListener(this);
        mListView.setOnRefreshListener(this);

        mTxtNoData = (TextView) findViewById(R.id.txtNoData);

        // The first load starts here from onCreate. Later loads come from pull-to-refresh or from
        // the detail screen's flag in onResume.
        callWebService();
    }

    private void callWebService() {
        Utility.showCustomProgressDialog(ElencoRiparazioniActivity.this, getString(R.string.loading));

        Integer requestType = 2;
        // Type 2 equals mGetResponseSoapObject, the only type callSoapMethod acts on. requestCode
        // is set on the response so onTaskComplete can match it.
        new BaseAsyncTask(ElencoRiparazioniActivity.this).execute(requestType, requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.linearInfo:
                onBackPressed();
                break;

            case R.id.linearLogout:
                Utility.alertDialog(ElencoRiparazioniActivity.this, getString(R.string.string_alert_logout), true, false);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(ElencoRiparazioniActivity.this, "Elenco Riparazioni", ElencoRiparazioniActivity.class.getSimpleName());

        // isVerified is a static flag shared with the detail screen. When it is true the list
        // reloads and the flag is reset, so one flagged return causes exactly one extra load.
        if (ElencoRiparazioniDetailActivity.isVerified) {
            callWebService();
            ElencoRiparazioniDetailActivity.isVerified = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

        // The cast assumes the clicked position maps to an ElencoRiparazioniData row in the list's
        // adapter.
        ElencoRiparazioniData mElencoRiparazioniData = (ElencoRiparazioniData) parent.getItemAtPosition(position);

        callDetailScreen(mElencoRiparazioniData);
    }

    private void callDetailScreen(ElencoRiparazioniData mElencoRiparazioniData) {
        Intent mIntent = new Intent(ElencoRiparazioniActivity.this, ElencoRiparazioniDetailActivity.class);
        // The whole row object travels as an Intent extra, which requires ElencoRiparazioniData to
        // be Serializable or Parcelable.
        mIntent.putExtra("elencoRiparazioniData", mElencoRiparazioniData);
        startActivity(mIntent);
    }

    @Override
    public void onTaskComplete(ClsResponse mObject) {
        // The dialog is closed before any branch, so success, failure and a mismatched request
        // code all end the spinner.
        Utility.dismissCustomProgressDialog();
        // A null response gets the generic network message, while a failed response shows the text
        // set in callSoapMethod.
        if (mObject != null) {
            if (mObject.getRequestCode() == requestCode) {
                if (mObject.isSuccess()) {
                    switch (mObject.getResponseType()) {
                        case mGetResponseSoapObject:
                            getResponse(mObject);
                            break;
                    }
                } else {
                    Utility.openAlertDialog(ElencoRiparazioniActivity.this, mObject.getResult_String());
                }
            }
        } else {
            Utility.openAlertDialog(ElencoRiparazioniActivity.this, getString(R.string.problem_in_network_connection));
        }
    }

    private void getResponse(ClsResponse mObject) {
        try {
            SoapObject mSoapObject = mObject.getResult_Soap();
            // All lists are cleared so a refresh replaces rows. If parsing throws partway, the
            // lists stay partly filled and setData is not reached, so the catch hides the list
            // and shows the no-data text instead.
            elencoRiparazioniDatas.clear();

            riparazioniCorsoDatas.clear();
            riparazioniChiuseDatas.clear();

            // If diffgram or NewDataSet is missing, all three lists stay empty and the list view
            // is swapped for the no-data text.
            if (mSoapObject.hasProperty("diffgram")) {
                mDiffGramSoapObjectNode = (SoapObject) mSoapObject.getProperty("diffgram");
                if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                    mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                    // Each child of NewDataSet is one repair row. Each field is copied only when
                    // its element is present, so an absent field keeps the value
                    // ElencoRiparazioniData starts with.
                    for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                        SoapObject mDataNode;
                        mDataNode = (SoapObject) mTableSoapObjectNode.getProperty(i);

                        ElencoRiparazioniData mElencoRiparazioniData = new ElencoRiparazioniData();
                        if (mDataNode.hasProperty("TARGA"))
                            mElencoRiparazioniData.setTarga(mDataNode.getProperty("TARGA").toString());

                        if (mDataNode.hasProperty("IDRIPARAZIONE"))
                            mElencoRiparazioniData.setIdRiparazioni(Integer.parseInt(mDataNode.getProperty("IDRIPARAZIONE").toString()));

                        if (mDataNode.hasProperty("FORNITORE"))
                            mElencoRiparazioniData.setFornitore(mDataNode.getProperty("FORNITORE").toString());

                        if (mDataNode.hasProperty("ACCETTAZIONE"))
                            mElencoRiparazioniData.setAccettazione(mDataNode.getProperty("ACCETTAZIONE").toString());

                        if (mDataNode.hasProperty("FINE_x005F_X0020_LAVORI_x005F_X0020_STIMA"))
                            mElencoRiparazioniData.setDateStimata(mDataNode.getProperty("FINE_x005F_X0020_LAVORI_x005F_X0020_STIMA").toString());

                        if (mDataNode.hasProperty("FINE_x005F_X0020_LAVORI"))
                            mElencoRiparazioniData.setDateLavori(mDataNode.getProperty("FINE_x005F_X0020_LAVORI").toString());

                        if (mDataNode.hasProperty("AVVISOCLIENTE"))
                            mElencoRiparazioniData.setAvvisoCliente(mDataNode.getProperty("AVVISOCLIENTE").toString());

                        if (mDataNode.hasProperty("RITIROVEICOLO"))
                            mElencoRiparazioniData.setRitiroVeicolo(mDataNode.getProperty("RITIROVEICOLO").toString());

                        if (mDataNode.hasProperty("SOSTITUTIVO"))
                            mElencoRiparazioniData.setSostitutivo(mDataNode.getProperty("SOSTITUTIVO").toString());

                        if (mDataNode.hasProperty("TELEFONO")) {
                            // ksoap2 prints an empty element as "anyType{}", so that text, after
                            // trimming and ignoring case, counts as no phone number and
                            // setTelefono is skipped.
                            if (mDataNode.getProperty("TELEFONO") != null && !mDataNode.getProperty("TELEFONO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                mElencoRiparazioniData.setTelefono(mDataNode.getProperty("TELEFONO").toString());
                            }
                        }

                        if (mDataNode.hasProperty("DTCONSEGNARAC"))
                            mElencoRiparazioniData.setDtConsegnaRAC(mDataNode.getProperty("DTCONSEGNARAC").toString());

                        if (mDataNode.hasProperty("IDCONTRATTO"))
                            mElencoRiparazioniData.setIdContratto(Integer.parseInt(mDataNode.getProperty("IDCONTRATTO").toString()));

                        if (mDataNode.hasProperty("IDTIPOINTERVENTO"))
                            mElencoRiparazioniData.setIdTipoIntervento(Integer.parseInt(mDataNode.getProperty("IDTIPOINTERVENTO").toString()));

                        if (mDataNode.hasProperty("DTUTENTEINS"))
                            mElencoRiparazioniData.setDtUtenteIns(mDataNode.getProperty("DTUTENTEINS").toString());

                        if (mDataNode.hasProperty("KM"))
                            mElencoRiparazioniData.setKm(Integer.parseInt(mDataNode.getProperty("KM").toString()));

                        if (mDataNode.hasProperty("DESCRIZIONE"))
                            mElencoRiparazioniData.setDescrizione(mDataNode.getProperty("DESCRIZIONE").toString());

                        if (mDataNode.hasProperty("CODICE"))
                            mElencoRiparazioniData.setCodice(mDataNode.getProperty("CODICE").toString());

                        if (mDataNode.hasProperty("CATEGORIA"))
                            mElencoRiparazioniData.setCategoria(mDataNode.getProperty("CATEGORIA").toString());

                        if (mDataNode.hasProperty("ISVERIFY"))
                            mElencoRiparazioniData.setIsVerify(Integer.parseInt(mDataNode.getProperty("ISVERIFY").toString()));

                        if (mDataNode.hasProperty("SURVEYCOUNT"))
                            mElencoRiparazioniData.setSurveyCount(Integer.parseInt(mDataNode.getProperty("SURVEYCOUNT").toString()));

                        // Float.parseFloat accepts text such as "4.5"; a malformed rating fails
                        // the whole parse, like the integer fields do.
                        if (mDataNode.hasProperty("AVERAGERATING"))
                            mElencoRiparazioniData.setAverageRating(Float.parseFloat(mDataNode.getProperty("AVERAGERATING").toString()));

                        elencoRiparazioniDatas.add(mElencoRiparazioniData);

                        // A repair with a vehicle pickup entry is listed as closed
                        if (mDataNode.hasProperty("RITIROVEICOLO")) {
                            // For example, two rows, one with RITIROVEICOLO and one without, give
                            // one closed entry and one in-progress entry. Only the element's
                            // presence is tested, not its value.
                            riparazioniChiuseDatas.add(mElencoRiparazioniData);
                        } else {
                            riparazioniCorsoDatas.add(mElencoRiparazioniData);
                        }
                    }

                    // Reached only after every row has parsed, so the sections never show a
                    // half-read response.
                    setData();
                } else {
                    mTxtNoData.setVisibility(View.VISIBLE);
                    mTxtNoData.setText(getString(R.string.nessun_dato));
                    mListView.setVisibility(View.GONE);
                }
            } else {
                mTxtNoData.setVisibility(View.VISIBLE);
                mTxtNoData.setText(getString(R.string.nessun_dato));
                mListView.setVisibility(View.GONE);
            }
        } catch (Exception mException) {
            // Any exception ends here, including a failed cast or number parse. The list view is
            // hidden rather than left showing rows from an earlier load.
            mException.printStackTrace();
            mTxtNoData.setVisibility(View.VISIBLE);
            mTxtNoData.setText(getString(R.string.nessun_dato));
            mListView.setVisibility(View.GONE);
        }
    }

    private void setData() {

        mSeparatedListAdapter = new SeparatedListAdapter(this);
        // One formatter serves both comparators. An ACCETTAZIONE string that does not fit this
        // pattern raises ParseException, which the comparators treat as equal.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        // Both sections are sorted by acceptance date, newest first
        Collections.sort(riparazioniChiuseDatas, new Comparator<ElencoRiparazioniData>() {

            @Override
            public int compare(ElencoRiparazioniData lhs, ElencoRiparazioniData rhs) {
                try {
                    if (lhs.getAccettazione() != null && rhs.getAccettazione() != null) {
                        // Swapping the operands gives the descending order. A null or unparsable
                        // date makes the pair compare as equal.
                        return sdf.parse(rhs.getAccettazione()).compareTo(sdf.parse(lhs.getAccettazione()));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return 0;
            }
        });

        Collections.sort(riparazioniCorsoDatas, new Comparator<ElencoRiparazioniData>() {

            @Override
            public int compare(ElencoRiparazioniData lhs, ElencoRiparazioniData rhs) {
                try {
                    // Same rule as the closed section, applied to the in-progress rows.
                    if (lhs.getAccettazione() != null && rhs.getAccettazione() != null)
                        return sdf.parse(rhs.getAccettazione()).compareTo(sdf.parse(lhs.getAccettazione()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return 0;
            }
        });

        // Section order sets screen order, so in-progress rows appear above closed rows, each
        // under its own header string.
        mSeparatedListAdapter.addSection(getString(R.string.riparazione_in_corso), new ElencoRiparazioniAdapter(ElencoRiparazioniActivity.this, riparazioniCorsoDatas));
        mSeparatedListAdapter.addSection(getString(R.string.riparazione_chiuse), new ElencoRiparazioniAdapter(ElencoRiparazioniActivity.this, riparazioniChiuseDatas));

        // Replacing the adapter, rather than updating the old one, is what makes a refresh show
        // the new data.
        mListView.setAdapter(mSeparatedListAdapter);
    }

    @Override
    public ClsResponse doBackGround(Integer requestType, int requestCode) {
        return callSoapMethod(requestType, requestCode);
    }

    private ClsResponse callSoapMethod(int requestType, int requestCode) {
        ClsResponse mResponse = new ClsResponse();
        mResponse.setRequestCode(requestCode);
        // Catch order matters: both timeout exceptions are IOExceptions, so they must precede the
        // IOException clause to get the check-connection message. The final Exception clause takes
        // anything else.
        try {
            // The request is keyed by the plate and user id stored in PreferenceData, not by
            // anything chosen on this screen.
            SoapClient mSoapClient = new SoapClient(mUrl.getGetRiparazioneAction(), mUrl.getGetRiparazioneMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
            mSoapClient.addParameter("targa", "" + PreferenceData.getTarga(this));
            // String concatenation turns each stored value into text, so both parameters are
            // always sent as strings.
            mSoapClient.addParameter("idUser", "" + PreferenceData.getId(this));

            if (requestType == mGetResponseSoapObject) {
                SoapObject mSoapObject = mSoapClient.executeCallResponse_getSoapObject();
                mResponse.setSuccess(true);
                mResponse.setResult_Soap(mSoapObject);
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
        } catch (IOException mException) {
            mResponse.setSuccess(false);
            mResponse.setResult_String(getString(R.string.problem_in_connection_));
            mException.printStackTrace();
        } catch (Exception e) {
            mResponse.setSuccess(false);
            mResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        // The method never returns null. A failure carries isSuccess false and a message that
        // onTaskComplete shows.
        return mResponse;
    }

    @Override
    public void onRefresh() {
        callWebService();

        // The pull-to-refresh indicator is closed after 2000 ms whatever the state of the request,
        // while the progress dialog from callWebService stays until onTaskComplete.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
            }
        }, 2000);
    }
}
