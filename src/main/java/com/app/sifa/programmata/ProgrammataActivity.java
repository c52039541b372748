/*
 * Loads the scheduled-maintenance table for the stored contract and shows it as rows of kilometres
 * and months. initControls wires the header and the two buttons, then callWebService shows a
 * progress dialog and starts a BaseAsyncTask with this activity as listener. doBackGround
 * delegates to callSoapMethod, which builds the SOAP request for request code 100 and packs either
 * the result or an error message into a ClsResponse. onTaskComplete passes a successful response
 * to getResponse, which parses the DataSet rows into mProgrammataArray, and setDataList turns that
 * list into TableRows. The error branches dismiss the progress dialog and show an alert instead of
 * rows.
 */
package com.app.sifa.programmata;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.data.ProgrammataData;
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

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;

/**
 * Acts as click listener for the two header buttons and as the AsyncTaskCompleteListener whose
 * doBackGround and onTaskComplete BaseAsyncTask is given.
 */
public class ProgrammataActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse> {

    private LinearLayout mLayoutMain = null;
    private TextView mTxtHeader = null;

    /* CALLSOAP */
    private Integer requestCode = 100;
    /**
     * Type tags that callWebService sends, callSoapMethod stamps on the response and
     * onTaskComplete checks; value 2 asks for a parsed SoapObject result.
     */
    public final int mGetResponseString = 1;
    public final int mGetResponseSoapObject = 2;
    /**
     * Hold the diffgram node and its NewDataSet node from the latest parsed response.
     */
    private SoapObject mDiffGramSoapObjectNode = null, mTableSoapObjectNode = null;

    private Url mUrl = null;
    /**
     * Rows parsed from the latest response, in server order; setDataList reads them by index.
     */
    private ArrayList<ProgrammataData> mProgrammataArray = new ArrayList<ProgrammataData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setWindowAnimations(1);

        Utility.setTransparentStatusColor(ProgrammataActivity.this, true, android.R.color.transparent);
        setContentView(R.layout.layout_programmata);

        // Must exist before initControls starts the call, because callSoapMethod reads the action,
        // method, namespace and URL from it.
        mUrl = new Url(ProgrammataActivity.this);

        initControls();
    }

    private void initControls() {

        mLayoutMain = findViewById(R.id.maintable);
        mTxtHeader = findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.manutenzione_programmata);

        findViewById(R.id.linearInfo).setOnClickListener(ProgrammataActivity.this);
        findViewById(R.id.linearLogout).setOnClickListener(ProgrammataActivity.this);

        // Started last so mLayoutMain is already bound when rows are added.
        callWebService();
    }

    // Shows the progress dialog and calls the webservice
    private void callWebService() {
        Utility.showCustomProgressDialog(ProgrammataActivity.this, getString(R.string.loading));
        int type = mGetResponseSoapObject;
        BaseAsyncTask baseAsyncTask = new BaseAsyncTask(ProgrammataActivity.this);
        // The array order {type, requestCode} matches the parameter order of doBackGround(type,
        // requestCode).
        baseAsyncTask.execute(new Integer[]{type, requestCode});
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearInfo://menu click
                onBackPressed();
                // Replaces the default exit animation with a fade.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.linearLogout://logout button click
                Utility.alertDialog(ProgrammataActivity.this, getString(R.string.string_alert_logout), true, false);
                break;
        }
    }

    @Override
    public void onTaskComplete(ClsResponse clsResponse) {

        // A null response means nothing came back at all, so it is reported as a network problem.
        if (clsResponse != null) {
            // Responses carrying any other request code are ignored.
            if (clsResponse.getRequestCode() == requestCode) {
                if (clsResponse.isSuccess()) {
                    int type = clsResponse.getResponseType();
                    // A successful response of another type changes nothing on screen.
                    if (type == mGetResponseSoapObject) {
                        getResponse(clsResponse);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(ProgrammataActivity.this, clsResponse.getResult_String());
                }
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(ProgrammataActivity.this, getString(R.string.problem_in_network_connection));
        }
    }

    private void getResponse(ClsResponse clsResponse) {

        try {
            SoapObject mSoapObject = clsResponse.getResult_Soap();
            // Expects the .NET DataSet layout: result, then diffgram, then NewDataSet, with one
            // child per row; a missing level shows the no-data alert.
            if (mSoapObject.hasProperty("diffgram")) {
                mDiffGramSoapObjectNode = (SoapObject) mSoapObject.getProperty("diffgram");
                if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                    mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");

                    // Cleared so a repeated response does not append to rows from an earlier one.
                    mProgrammataArray.clear();

                    for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                        // Assumes every child is a SoapObject; anything else throws
                        // ClassCastException into the catch below.
                        SoapObject mCheckInfoData = (SoapObject) mTableSoapObjectNode.getProperty(i);
                        ProgrammataData mProgrammataData = new ProgrammataData();

                        if (mCheckInfoData.hasProperty("km")) {
                            // A field that is absent is left as ProgrammataData sets it; a
                            // non-numeric value such as "15.000" throws NumberFormatException, and
                            // the whole parse ends in the no-data alert.
                            mProgrammataData.setKm(Integer.parseInt(mCheckInfoData.getProperty("km").toString()));
                        }

                        if (mCheckInfoData.hasProperty("months")) {
                            mProgrammataData.setMonths(Integer.parseInt(mCheckInfoData.getProperty("months").toString()));
                        }
                        mProgrammataArray.add(mProgrammataData);
                    }
                    // The progress dialog is still open here; setDataList closes it.
                    setDataList();

                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(ProgrammataActivity.this, getString(R.string.nessun_dato));
                }
            } else {
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(ProgrammataActivity.this, getString(R.string.nessun_dato));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(ProgrammataActivity.this, getString(R.string.nessun_dato));
        }
    }

    private void setDataList() {

        // A NewDataSet with zero rows ends here with the no-data alert.
        if (mProgrammataArray.isEmpty()) {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(ProgrammataActivity.this, getString(R.string.nessun_dato));
            return;
        }

        for (int i = 0; i < mProgrammataArray.size(); i++) {

            final TableRow tableRow = new TableRow(ProgrammataActivity.this);
            TextView txtKm = new TextView(ProgrammataActivity.this);
            // Width 0 with weight 1 makes the two cells split the row width equally; this one
            // params object is shared by both cells.
            TableRow.LayoutParams lp = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1f);
            // Top margin of 10 pixels, since setMargins takes pixel values.
            lp.setMargins(0, 10, 0, 0);
            txtKm.setLayoutParams(lp);
            txtKm.setGravity(Gravity.CENTER);
            txtKm.setTextColor(Color.BLACK);
            txtKm.setTypeface(Typeface.DEFAULT);
            // Concatenating with "" turns the int into text.
            txtKm.setText("" + mProgrammataArray.get(i).getKm());
            txtKm.setTextSize(getResources().getDimension(R.dimen.percorrenza_textSize));

            TextView txtMonths = new TextView(ProgrammataActivity.this);
            txtMonths.setGravity(Gravity.CENTER);
            txtMonths.setLayoutParams(lp);
            // Only the months cell gets a white background; the km cell keeps the row's.
            txtMonths.setBackgroundColor(Color.WHITE);
            txtMonths.setTextColor(Color.BLACK);
            txtMonths.setTypeface(Typeface.DEFAULT);
            txtMonths.setText("" + mProgrammataArray.get(i).getMonths());
            txtMonths.setTextSize(getResources().getDimension(R.dimen.percorrenza_textSize));

            tableRow.addView(txtKm);
            tableRow.addView(txtMonths);

            // Each row is added through runOnUiThread together with a dismiss of the progress
            // dialog, so with 3 rows the dismiss is requested 3 times.
            ProgrammataActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    Utility.dismissCustomProgressDialog();
                    mLayoutMain.addView(tableRow);
                }
            });
        }
    }

    /* <editor-fold desc="Call Webservice & Parsing"> */
    @Override
    public ClsResponse doBackGround(Integer type, int requestCode) {
        // Hands the tags given to execute straight to callSoapMethod.
        return callSoapMethod(type, requestCode);
    }

    //get scheduled maintenance data from server
    private ClsResponse callSoapMethod(int type, int requestCode) {
        ClsResponse clsResponse = new ClsResponse();
        // Copied onto the response so onTaskComplete can match it against its own requestCode.
        clsResponse.setRequestCode(requestCode);

        try {
            SoapClient mSoapClient = null;

            // Only code 100 builds a client; with any other code mSoapClient stays null and the
            // call below throws NullPointerException into the generic catch.
            if (requestCode == 100) {
                mSoapClient = new SoapClient(mUrl.getMaintenanceByCodiceContrattoAction(), mUrl.getMaintenanceByCodiceContrattoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(ProgrammataActivity.this), true);
                // The contract code from preferences is sent as the string parameter
                // "codiceContratto".
                mSoapClient.addParameter("codiceContratto", "" + PreferenceData.getCodiceContratto(ProgrammataActivity.this));
            }

            if (type == mGetResponseSoapObject) {
                SoapObject mSoapObject = mSoapClient.executeCallResponse_getSoapObject();
                // Success is set only after the call returned without throwing.
                clsResponse.setSuccess(true);
                clsResponse.setResult_Soap(mSoapObject);
                clsResponse.setResponseType(mGetResponseSoapObject);
            }
        } catch (SocketTimeoutException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(ProgrammataActivity.this.getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(ProgrammataActivity.this.getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (IOException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(ProgrammataActivity.this.getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(ProgrammataActivity.this.getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        // A response object is returned on every path, with success or an error string set.
        return clsResponse;
    }
    /* </editor-fold> */
}
