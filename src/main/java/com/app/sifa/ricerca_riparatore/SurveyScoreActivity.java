/*
 * Shows survey questions with their ratings, either fetched from a SOAP service for one supplier
 * or taken ready-made from the launching Intent. initControls decides the source: a "FORNITORE"
 * extra triggers callWebService, which shows a progress dialog and starts BaseAsyncTask with
 * response type 2 and request code 100. doBackGround builds and runs the SOAP call in
 * callSoapMethod, packing either the result or an error text into a ClsResponse. onTaskComplete
 * then walks the diffgram/NewDataSet rows into AllSurveyData items, dismisses the dialog and binds
 * the adapter, or shows an alert.
 */
package com.app.sifa.ricerca_riparatore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.adapter.SurveyScoreAdapter;
import com.app.sifa.data.AllSurveyData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.UncaughtExceptionUtil;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;

public class SurveyScoreActivity extends AppCompatActivity implements AsyncTaskCompleteListener<ClsResponse>, KeyInterface, View.OnClickListener {

    private ListView mListView = null;
    private TextView mTxtHeader = null;
    private SurveyScoreAdapter mSurveyScoreAdapter = null;

    /**
     * Rows parsed from the service response; cleared at the start of each onTaskComplete, so a
     * repeated call never appends to old rows.
     */
    private ArrayList<AllSurveyData> mAllSurveyDatas = new ArrayList<AllSurveyData>();
    /**
     * Rows passed in through the "AllArraylist" extra when no supplier code is given.
     */
    private ArrayList<AllSurveyData> mSurveyDatas = new ArrayList<AllSurveyData>();

    public final int mGetResponseSoapObject = 2;
    private Url mUrl = null;
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;

    /**
     * Request code that selects the supplier average-rating SOAP action in callSoapMethod; 100 is
     * the only code it handles.
     */
    private Integer requestCode = 100;
    private Bundle mBundle = null;
    private String fornitore = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_survey_score);
        mUrl = new Url(this);
        UncaughtExceptionUtil.init();
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(this, "Punteggio del sondaggio", SurveyScoreActivity.class.getSimpleName());
    }

    private void initControls() {
        mTxtHeader = findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.punteggio_del_sondaggio);
        mListView = findViewById(R.id.listView);
        findViewById(R.id.btnDisconnet).setOnClickListener(this);
        mBundle = getIntent().getExtras();

        // Without the supplier key the list is taken from the "AllArraylist" extra as is and no
        // web call is made; the same happens when there are no extras at all.
        if (mBundle != null) {
            if (mBundle.containsKey("FORNITORE")) {
                fornitore = mBundle.getString("FORNITORE");
                callWebService(requestCode);
            } else {
                Intent intent = getIntent();
                if (intent != null) {
                    mSurveyDatas.clear();
                    mSurveyDatas = (ArrayList<AllSurveyData>) intent.getSerializableExtra("AllArraylist");
                    mSurveyScoreAdapter = new SurveyScoreAdapter(this, mSurveyDatas);
                    mListView.setAdapter(mSurveyScoreAdapter);
                }
            }
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                mSurveyDatas.clear();
                mSurveyDatas = (ArrayList<AllSurveyData>) intent.getSerializableExtra("AllArraylist");
                mSurveyScoreAdapter = new SurveyScoreAdapter(this, mSurveyDatas);
                mListView.setAdapter(mSurveyScoreAdapter);
            }
        }
    }

    private void callWebService(Integer moduleCode) {
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        // Response type 2 is the only type callSoapMethod acts on; it makes the call return a
        // SoapObject.
        Integer responseType = 2;
        new BaseAsyncTask(this).execute(responseType, moduleCode);
    }

    @Override
    public void onTaskComplete(ClsResponse response) {

        SoapObject result_Soap = response.getResult_Soap();

        mAllSurveyDatas.clear();

        // A missing result or a missing diffgram node means the call failed or returned nothing
        // usable, so the else branch shows the error text set in callSoapMethod, or the
        // access-denied string when there is none.
        if (result_Soap != null && result_Soap.hasProperty("diffgram")) {

            mDiffGramSoapObjectNode = (SoapObject) result_Soap.getProperty("diffgram");

            if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {

                mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");

                // Each child of NewDataSet is one row with QUESTION and RATING; a RATING of "4.5"
                // becomes 4.5f through Float.parseFloat.
                for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {

                    SoapObject mSoap = (SoapObject) mTableSoapObjectNode.getProperty(i);
                    AllSurveyData data = new AllSurveyData();
                    data.setSurveyQuestion(mSoap.getProperty("QUESTION").toString());
                    data.setSurveyRate(Float.parseFloat(mSoap.getProperty("RATING").toString()));
                    mAllSurveyDatas.add(data);

                }

                // Each of the three branches dismisses the progress dialog opened in
                // callWebService before showing data or an alert.
                Utility.dismissCustomProgressDialog();

                mSurveyScoreAdapter = new SurveyScoreAdapter(this, mAllSurveyDatas);
                mListView.setAdapter(mSurveyScoreAdapter);

            } else {
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(this, getString(R.string.nessun_dato));
            }

        } else {
            Utility.dismissCustomProgressDialog();
            String errorMessage = response.getResult_String();
            Utility.openAlertDialog(this, errorMessage != null ? errorMessage : getString(R.string.accesso_negato));
        }
    }

    @Override
    public ClsResponse doBackGround(Integer responseType, int moduleCode) {
        return callSoapMethod(responseType, moduleCode);
    }

    private ClsResponse callSoapMethod(int responseType, int moduleCode) {

        ClsResponse response = null;
        response = new ClsResponse();
        response.setRequestCode(moduleCode);

        try {

            SoapClient soapClient = null;
            // Only request code 100 builds a client, for the average-rating action at the main
            // URL, with the supplier as its single fornitore parameter.
            if (moduleCode == 100) {
                soapClient = new SoapClient(mUrl.getAverageRatingForSurveryAction(), mUrl.getAverageRatingForSurveryMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                soapClient.addParameter("fornitore", fornitore);
            }
            if (responseType == 2) {
                // chiamata del web service, la risposta che viene generata è un soapObject
                SoapObject soapObject = soapClient.executeCallResponse_getSoapObject();
                // Success is set only after the call returns; any exception skips these lines and
                // leaves an error message instead of a SoapObject.
                response.setSuccess(true);
                response.setResult_Soap(soapObject);
                response.setResponseType(2);
            }

        } catch (SocketTimeoutException e) {
            // The timeout catches come before IOException because both timeouts are IOException
            // subclasses; swapping the order would make them unreachable and stop compilation.
            response.setSuccess(false);
            response.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            response.setSuccess(false);
            response.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (IOException e) {
            // Other I/O failures get a connection-problem message, and any remaining exception
            // gets a generic network message; all four catches set success to false and still
            // return the response.
            response.setSuccess(false);
            response.setResult_String(getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            response.setSuccess(false);
            response.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDisconnet:
                Utility.callLoginActivity(this);
                break;
        }
    }

    private void callActivity(Class<?> className) {
        Intent intent = new Intent(this, className);
        startActivity(intent);
    }
}
