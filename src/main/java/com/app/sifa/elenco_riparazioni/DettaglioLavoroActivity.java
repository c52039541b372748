/*
 * Shows the component descriptions for one repair, whose id arrives in the launching Intent extras
 * under "idriparazione". initControls reads that id and starts a BaseAsyncTask with this activity
 * as its listener. doBackGround runs callSoapMethod, which sends the id to the SOAP service and
 * packs either the SOAP tree or an error message into a ClsResponse. onTaskComplete closes the
 * progress dialog and then either hands the tree to getResponse, which fills mArrayList and binds
 * it to the ListView, or shows the error text. The two header buttons go back or ask to log out.
 */
package com.app.sifa.elenco_riparazioni;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.adapter.DettaglioLavoroAdapter;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("deprecation")
public class DettaglioLavoroActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse> {

    private TextView mTxtHeader = null;
    private ListView mListView = null;
    private DettaglioLavoroAdapter mDettaglioLavoroAdapter = null;
    /**
     * Response-type tag shared by callWebService, callSoapMethod and onTaskComplete. Because it is
     * a final field with a constant value, it can serve as a switch case label.
     */
    public final int mGetResponseSoapObject = 2;
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;
    private Url mUrl = null;
    /**
     * Tag sent with the async request and set on the ClsResponse, so onTaskComplete ignores any
     * response whose code is not 100.
     */
    private Integer requestCode = 100;
    private Bundle mBundle = null;
    /**
     * Repair id sent to the service. It stays 0 when the activity starts without extras.
     */
    private int idRiparazione = 0;
    /**
     * Backing list for DettaglioLavoroAdapter, holding one description string per returned row.
     */
    private ArrayList<String> mArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_dettaglio_lavoro);

        mUrl = new Url(DettaglioLavoroActivity.this);
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(DettaglioLavoroActivity.this, "Dettaglio Lavoro", DettaglioLavoroActivity.class.getSimpleName());
    }

    private void initControls() {
        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.dettaglio_lavoro);

        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.listview);

        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing id goes to the service
            // as "0".
            idRiparazione = mBundle.getInt("idriparazione");
        }

        // The request starts only after the views are bound, so mListView is already set when
        // getResponse attaches the adapter.
        callWebService();
    }

    private void callWebService() {
        Utility.showCustomProgressDialog(DettaglioLavoroActivity.this, getString(R.string.loading));
        Integer requestType = 2;
        // These are the two values doBackGround receives. Type 2 equals mGetResponseSoapObject,
        // the only type callSoapMethod acts on.
        new BaseAsyncTask(DettaglioLavoroActivity.this).execute(requestType, requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.linearInfo:
                onBackPressed();
                break;

            case R.id.linearLogout:
                Utility.alertDialog(DettaglioLavoroActivity.this, getString(R.string.string_alert_logout), true, false);
                break;
        }
    }

    @Override
    public void onTaskComplete(ClsResponse mObject) {
        // The dialog opened in callWebService is closed first, so it goes away on success, on
        // failure and for a response with another request code.
        Utility.dismissCustomProgressDialog();
        // A null response gets the generic network message, while a failed but non-null response
        // carries its own text set in callSoapMethod.
        if (mObject != null) {
            if (mObject.getRequestCode() == requestCode) {
                if (mObject.isSuccess()) {
                    switch (mObject.getResponseType()) {
                        case mGetResponseSoapObject:
                            getResponse(mObject);
                            break;
                    }
                } else {
                    Utility.openAlertDialog(DettaglioLavoroActivity.this, mObject.getResult_String());
                }
            }
        } else {
            Utility.openAlertDialog(DettaglioLavoroActivity.this, getString(R.string.problem_in_network_connection));
        }
    }

    private void getResponse(ClsResponse mObject) {
        SoapObject mSoapObject = mObject.getResult_Soap();
        // Cleared before parsing so a second response replaces the rows instead of appending to
        // them.
        mArrayList.clear();
        // Rows are expected under diffgram, then NewDataSet, with each child of NewDataSet being
        // one row. If either level is missing, the no-data alert is shown.
        if (mSoapObject.hasProperty("diffgram")) {
            mDiffGramSoapObjectNode = (SoapObject) mSoapObject.getProperty("diffgram");
            if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                    SoapObject mDataNode;
                    mDataNode = (SoapObject) mTableSoapObjectNode.getProperty(i);

                    // For example, a NewDataSet with three rows yields three strings in row order.
                    // Each row must be a SoapObject carrying DESCRIZIONECOMPONENTE, and this
                    // method has no catch around the cast or the lookup.
                    mArrayList.add(mDataNode.getProperty("DESCRIZIONECOMPONENTE").toString());
                }

                // A new adapter is built over the same mArrayList on every successful response.
                mDettaglioLavoroAdapter = new DettaglioLavoroAdapter(DettaglioLavoroActivity.this, mArrayList);
                mListView.setAdapter(mDettaglioLavoroAdapter);
            } else {
                Utility.openAlertDialog(DettaglioLavoroActivity.this, getString(R.string.nessun_dato));
            }
        } else {
            Utility.openAlertDialog(DettaglioLavoroActivity.this, getString(R.string.nessun_dato));
        }
    }

    @Override
    public ClsResponse doBackGround(Integer requestType, int requestCode) {
        return callSoapMethod(requestType, requestCode);
    }

    private ClsResponse callSoapMethod(int requestType, int requestCode) {
        ClsResponse mResponse = new ClsResponse();
        mResponse.setRequestCode(requestCode);

        // Catch order matters: SocketTimeoutException and ConnectTimeoutException are both
        // IOExceptions, so they must come before the IOException clause to get the
        // check-connection message. The final Exception clause takes any other error, such as a
        // runtime or parsing failure.
        try {
            SoapClient mSoapClient = new SoapClient(mUrl.getGetRicambiAction(), mUrl.getGetRicambiMethod(), mUrl.getNameSpace(), mUrl.getMainURL(DettaglioLavoroActivity.this), true);
            // The id is sent as text, so 0 becomes "0".
            mSoapClient.addParameter("idriparazione", "" + idRiparazione);

            // Only type 2 calls the service; any other type returns the response with just its
            // request code set.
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
        // The method always returns a response and never null. A failure is marked by isSuccess
        // false plus a user-facing message that onTaskComplete shows.
        return mResponse;
    }
}
