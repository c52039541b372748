/*
 * Fetches and shows the order dates for the user's vehicle. onCreate binds the views through
 * initControls, which then starts a BaseAsyncTask with mGetResponseSoapObject and requestCode.
 * doBackGround forwards those codes to callSoapMethod, which makes the SOAP call and wraps the
 * outcome in a ClsResponse that onTaskComplete receives. onTaskComplete passes a successful reply
 * to getResponse, which reads the first data row into an OrdineData and sets whether the
 * expected-date row is visible. setData then writes the reformatted dates into the text views, and
 * failures at any step end in a Utility alert dialog.
 */
package com.app.sifa.ordine_vetture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.VehicleInfoActivity;
import com.app.sifa.data.OrdineData;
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

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;

public class OrdineVettureActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface,
        AsyncTaskCompleteListener<ClsResponse> {

    private TextView mTxtHeader = null;
    private TextView mTxtDataPrevisto = null;
    private TextView mTxtDataConsegna = null;
    private Button btnVeicolo;
    private TextView mTxtDataImmatricolazione = null;
    private TextView txtDataVincolo = null;

    /**
     * Key code passed to the task; callSoapMethod only performs the call and marks the response as
     * a SOAP object for this value, and onTaskComplete only forwards responses of this type to
     * getResponse.
     */
    public final int mGetResponseSoapObject = 2;

    /**
     * Hold the diffgram node and its NewDataSet table node of the latest reply; they are only read
     * inside getResponse while it walks the reply.
     */
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;

    /**
     * Supplies the action, method, namespace and endpoint for the SoapClient; it is created before
     * initControls so it exists when the request is built.
     */
    private Url mUrl = null;

    /**
     * Tag stamped on every response in callSoapMethod; onTaskComplete acts only when the returned
     * code equals this value (100).
     */
    private Integer requestCode = 100;

    /**
     * Row holding the expected-date field and its separator view, hidden or shown by getResponse
     * from the VEICOLONONCONFORME field.
     */
    LinearLayout linearDataPrevista;
    View viewDataPrevista;

    /**
     * onCreate method of activity
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);

        setContentView(R.layout.layout_ordine_vetture);

        mUrl = new Url(this);

        // initControls also starts the web call, so the layout and mUrl must already be set here.
        initControls();
    }

    /**
     * onResume method of activity
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Logs the screen view on every resume, not only on first creation.
        Utility.trackFirebaseScreenAnalytics(this, "Ordine", OrdineVettureActivity.class.getSimpleName());
    }

    /**
     * Initialise the Controls
     */
    private void initControls() {

        // All views are looked up before callWebService at the end, because getResponse and
        // setData write into these fields when the reply arrives.
        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.ordine_);

        findViewById(R.id.linearLogout).setOnClickListener(this);
        findViewById(R.id.linearInfo).setOnClickListener(this);

        linearDataPrevista=(LinearLayout)findViewById(R.id.linearDataPrevista);
        viewDataPrevista=(View)findViewById(R.id.viewDataPrevista);

        btnVeicolo = (Button) findViewById(R.id.btnVeicolo);
        btnVeicolo.setOnClickListener(this);

        mTxtDataPrevisto = (TextView) findViewById(R.id.txtDataPrevisto);
        mTxtDataPrevisto.setOnClickListener(this);

        mTxtDataConsegna = (TextView) findViewById(R.id.txtDataConsegna);
        mTxtDataConsegna.setOnClickListener(this);

        mTxtDataImmatricolazione = (TextView) findViewById(R.id.txtDataImmatricolazione);
        mTxtDataImmatricolazione.setOnClickListener(this);

        txtDataVincolo = (TextView) findViewById(R.id.txtDataVincolo);
        txtDataVincolo.setOnClickListener(this);

        // Starting the request only after every view is bound means the reply handlers never meet
        // an unbound view field.
        callWebService();
    }

    /**
     * Call the webservice
     */
    private void callWebService() {

        // This progress dialog is closed at the start of onTaskComplete, whatever the outcome.
        Utility.showCustomProgressDialog(this, getString(R.string.loading));

        // Call web-Service
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCode);
    }

    /**
     * Logout asks for confirmation through an alert, btnVeicolo opens VehicleInfoActivity with a
     * slide-in from the right, and linearInfo behaves like the back button.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.linearLogout:
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;

            case R.id.btnVeicolo:
                startActivity(new Intent(this, VehicleInfoActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.linearInfo:
                onBackPressed();
                overridePendingTransition(R.anim.slide_to_right, R.anim.slide_from_left);
                break;
        }
    }

    /**
     * Applies the slide-out transition whenever the screen is left by back, including through the
     * linearInfo tap.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_to_right, R.anim.slide_from_left);
    }

    /**
     * Forwards the key and request codes to callSoapMethod, which returns a ClsResponse instead of
     * letting exceptions escape.
     */
    @Override
    public ClsResponse doBackGround(Integer keyCode, int requestCode) {
        return callSoapMethod(keyCode, requestCode);
    }

    /**
     * Always returns a response carrying the request code, with either the SOAP result or an error
     * message set; every exception is caught below.
     */
    private ClsResponse callSoapMethod(int keyCode, int requestCode) {

        ClsResponse response = new ClsResponse();
        response.setRequestCode(requestCode);

        try {

            SoapClient ds = new SoapClient(mUrl.getOrdineAction(),
                    mUrl.getOrdineMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);

            // The service identifies the user by the name, surname and id saved in preferences.
            ds.addParameter("nome", PreferenceData.getNome(this));
            ds.addParameter("cognome", PreferenceData.getCognome(this));
            ds.addParameter("idUser", PreferenceData.getId(this));

            // For getting Soap Object from webservice
            if (keyCode == mGetResponseSoapObject) {

                SoapObject mResultSoap = ds.executeCallResponse_getSoapObject();

                response.setSuccess(true);
                response.setResult_Soap(mResultSoap);
                response.setResponseType(mGetResponseSoapObject);
            }

        } catch (SocketTimeoutException e) {
            // Socket and connect timeouts get the check-internet message, other IO errors a
            // connection message, anything else a generic network message; the timeout catches
            // must precede IOException because both timeout types are IOException subclasses.
            response.setSuccess(false);
            response.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            response.setSuccess(false);
            response.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (IOException e) {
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

    /**
     * A null result shows a generic network alert, a result with a different request code is
     * ignored, and a failed result shows the message set in callSoapMethod.
     */
    @Override
    public void onTaskComplete(ClsResponse result) {

        Utility.dismissCustomProgressDialog();

        if (result != null) {

            // requestCode is an Integer, so this comparison unboxes it and compares by value.
            if (result.getRequestCode() == requestCode) {

                if (result.isSuccess()) {

                    if (result.getResponseType() == mGetResponseSoapObject) {
                        // Get response in soap object
                        getResponse(result);
                    }
                } else {
                    Utility.openAlertDialog(this, result.getResult_String());
                }
            }
        } else {
            Utility.openAlertDialog(this, getString(R.string.problem_in_network_connection));
        }
    }

    /**
     * Get response from webservice in SoapObject type
     *
     * @param result
     */
    private void getResponse(ClsResponse result) {

        // Expected shape is root, then diffgram, then NewDataSet, then rows; a missing diffgram or
        // NewDataSet or an empty table shows the nessun_dato alert and leaves the views unchanged.
        SoapObject mResultSoap = (SoapObject) result.getResult_Soap();

        if (mResultSoap.hasProperty("diffgram")) {

            mDiffGramSoapObjectNode = (SoapObject) mResultSoap.getProperty("diffgram");

            if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {

                mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");


                if (mTableSoapObjectNode.getPropertyCount() == 0) {
                    Utility.openAlertDialog(this, getString(R.string.nessun_dato));
                    return;
                }

                OrdineData ordineData = new OrdineData();

                // Only the first row is read; any further rows are ignored.
                SoapObject nodeVeicoli = (SoapObject) mTableSoapObjectNode.getProperty(0);

                // Each field is copied only when present, non-null and not the literal anyType{}
                // that ksoap2 produces for an empty element; otherwise the OrdineData field keeps
                // its default.
                if (nodeVeicoli.hasProperty("DATAORDINECASACOSTRUTTRICE")){
                    if(nodeVeicoli.getProperty("DATAORDINECASACOSTRUTTRICE")!=null && !nodeVeicoli.getProperty("DATAORDINECASACOSTRUTTRICE").toString().trim().equalsIgnoreCase("anyType{}")){
                        ordineData.setDataOrdineCasaCostruttrice(nodeVeicoli.getProperty("DATAORDINECASACOSTRUTTRICE").toString());
                    }
                }

                if (nodeVeicoli.hasProperty("DATAPREVISTACONSEGNA")){
                    if(nodeVeicoli.getProperty("DATAPREVISTACONSEGNA")!=null && !nodeVeicoli.getProperty("DATAPREVISTACONSEGNA").toString().trim().equalsIgnoreCase("anyType{}")){
                        ordineData.setDataPrevistaConsegna(nodeVeicoli.getProperty("DATAPREVISTACONSEGNA").toString());
                    }
                }

                if (nodeVeicoli.hasProperty("DATAVETTURATARGATA")){
                    if(nodeVeicoli.getProperty("DATAVETTURATARGATA")!=null && !nodeVeicoli.getProperty("DATAVETTURATARGATA").toString().trim().equalsIgnoreCase("anyType{}")){
                        ordineData.setDataVetturaTargata(nodeVeicoli.getProperty("DATAVETTURATARGATA").toString());
                    }
                }

                if (nodeVeicoli.hasProperty("DATAVETTURAPRONTA")){
                    if(nodeVeicoli.getProperty("DATAVETTURAPRONTA")!=null && !nodeVeicoli.getProperty("DATAVETTURAPRONTA").toString().trim().equalsIgnoreCase("anyType{}")){
                        ordineData.setDataVetturaPronta(nodeVeicoli.getProperty("DATAVETTURAPRONTA").toString());
                    }
                }

                if (nodeVeicoli.hasProperty("DATARICEZIONEORDINE")){
                    if(nodeVeicoli.getProperty("DATARICEZIONEORDINE")!=null && !nodeVeicoli.getProperty("DATARICEZIONEORDINE").toString().trim().equalsIgnoreCase("anyType{}")){
                        ordineData.setDataRicezioneOrdine(nodeVeicoli.getProperty("DATARICEZIONEORDINE").toString());
                    }
                }

                // Any real VEICOLONONCONFORME value hides the expected-date row and its divider;
                // an absent or empty one shows them, so every reply resets their visibility.
                if (nodeVeicoli.hasProperty("VEICOLONONCONFORME")){
                    if(nodeVeicoli.getProperty("VEICOLONONCONFORME")!=null && !nodeVeicoli.getProperty("VEICOLONONCONFORME").toString().trim().equalsIgnoreCase("anyType{}")){
                        linearDataPrevista.setVisibility(View.GONE);
                        viewDataPrevista.setVisibility(View.GONE);
                    }
                    else {
                        linearDataPrevista.setVisibility(View.VISIBLE);
                        viewDataPrevista.setVisibility(View.VISIBLE);
                    }
                } else {
                    linearDataPrevista.setVisibility(View.VISIBLE);
                    viewDataPrevista.setVisibility(View.VISIBLE);
                }

                setData(ordineData);

            } else {
                Utility.openAlertDialog(this, getString(R.string.nessun_dato));
            }

        } else {
            Utility.openAlertDialog(this, getString(R.string.nessun_dato));
        }
    }

    /**
     * set order data
     *
     * @param response
     */
    private void setData(OrdineData response) {
        // Each value is parsed with the pattern yyyy-MM-dd'T'HH:mm:ssZ and shown as dd-MM-yyyy
        // HH:mm; values that getResponse left unset are passed to Utility.changeDateFormate as
        // they are.
        mTxtDataPrevisto.setText(Utility.changeDateFormate(response.getDataOrdineCasaCostruttrice(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm"));
        mTxtDataConsegna.setText(Utility.changeDateFormate(response.getDataPrevistaConsegna(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm"));
        txtDataVincolo.setText(Utility.changeDateFormate(response.getDataRicezioneOrdine(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm"));
        mTxtDataImmatricolazione.setText(Utility.changeDateFormate(response.getDataVetturaPronta(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm"));
    }
}
