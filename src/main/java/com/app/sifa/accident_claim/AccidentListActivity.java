/*
 * Shows the claims recorded for the user's contract and lets the user open one or start a new one.
 * Every onResume clears the shared claim data and starts a SOAP request through BaseAsyncTask.
 * doBackGround builds the request and wraps its outcome in a ClsResponse, and onTaskComplete
 * passes successful results to getResponse. getResponse parses the DataSet rows into
 * mSinistriArray and hands them to the list adapter. Tapping a row or the claim button opens
 * AccidentClaimComplaint, with the chosen claim attached only for a row.
 */
package com.app.sifa.accident_claim;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.ApplicationSifa;
import com.app.sifa.R;
import com.app.sifa.adapter.SinistriDanuciaAdapter;
import com.app.sifa.data.SinistriData;
import com.app.sifa.data.SinistriDetailData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.sinistri.TipologiaSinistroActivity;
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
import java.util.Date;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;

public class AccidentListActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse>, AdapterView.OnItemClickListener {
    private TextView mTxtHeader = null;
    private Button mBtnSinistri = null;
    /**
     * Response-type flags; only mGetResponseSoapObject is sent by callWebService and handled in
     * onTaskComplete.
     */
    public final int mGetResponseSoapObject = 1;
    public final int mVehicleDamageResponseSoapObject = 2;
    public final int mSinistriDetailSoapObject = 3;
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;
    private Url mUrl = null;
    /**
     * Tags each request so onTaskComplete and callSoapMethod can tell which call a response
     * belongs to; 100 selects the claims list.
     */
    private Integer requestCode = 100;
    private SinistriDetailData sinistriDetailData;
    private int selectedAppSinistroId;
    private int type;
    /**
     * Backs the list view; the adapter is built from this same list, so a tapped position indexes
     * it directly.
     */
    private ArrayList<SinistriData> mSinistriArray = new ArrayList<SinistriData>();
    private ListView mListView = null;
    private SinistriDanuciaAdapter mSinistriAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(AccidentListActivity.this, true, android.R.color.transparent);
        setContentView(R.layout.layout_sinistri_danucia);
        mUrl = new Url(this);
        initControls();
    }

    private void initControls() {
        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.sub_menu_denucia);
        this.findViewById(R.id.linearInfo).setOnClickListener(this);
        this.findViewById(R.id.linearLogout).setOnClickListener(this);
        mBtnSinistri = (Button) findViewById(R.id.btnSinistro);
        mBtnSinistri.setOnClickListener(this);
        try {
            // Disables the new-claim button when the current date is past the stored contract
            // expiry, that is when compareTo returns a positive value. Both strings must match the
            // pattern, whose Z expects an offset such as +0100. On a parse failure the exception
            // is logged and the button stays enabled.
            if (!Utility.isEmpty(PreferenceData.getDataScadenzaContratto(AccidentListActivity.this))) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                Date strDate = formatter.parse(PreferenceData.getDataScadenzaContratto(AccidentListActivity.this));
                Date strCurrentDate = formatter.parse(Utility.getCurrentDate());
                if (strCurrentDate.compareTo(strDate) > 0) {
                    mBtnSinistri.setEnabled(false);
                    mBtnSinistri.setBackgroundResource(R.drawable.bg_login_h);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mListView = (ListView) findViewById(R.id.listMain);
        mListView.setOnItemClickListener(this);
    }

    private void callWebService() {
        // The dialog shown here is dismissed once the matching response has been parsed or
        // reported as an error.
        Utility.showCustomProgressDialog(AccidentListActivity.this, getString(R.string.loading));
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearInfo:
                onBackPressed();
                break;
            case R.id.linearLogout:
                Utility.alertDialog(AccidentListActivity.this, getString(R.string.string_alert_logout), true, false);
                break;
            case R.id.btnSinistro:
                // Opens the complaint screen without a claim extra, unlike a row tap, which
                // attaches the selected claim.
                Intent claimComplaint = new Intent(AccidentListActivity.this, AccidentClaimComplaint.class);
                startActivity(claimComplaint);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(this, "Sinistri", AccidentListActivity.class.getSimpleName());
        // Clearing the shared claim data and reloading on each resume means the list is fetched
        // again whenever the user comes back from another screen.
        ApplicationSifa.mAllSinistriNewData.clearAll();
        callWebService();
    }

    @Override
    public void onTaskComplete(ClsResponse clsResponse) {
        // A null response is treated as a network failure; a response with another request code is
        // ignored, and a failed one shows the error text set in callSoapMethod.
        if (clsResponse != null) {
            if (clsResponse.getRequestCode() == requestCode) {
                if (clsResponse.isSuccess()) {
                    if (clsResponse.getResponseType() == mGetResponseSoapObject) {
                        getResponse(clsResponse);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(AccidentListActivity.this, clsResponse.getResult_String());
                }
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(AccidentListActivity.this, getString(R.string.problem_in_network_connection));
        }
    }

    private void getResponse(ClsResponse clsResponse) {
        // Expects the .NET DataSet layout diffgram then NewDataSet, each child of NewDataSet being
        // one claim row; a missing level shows the no-data message.
        SoapObject so = clsResponse.getResult_Soap();
        if (so.hasProperty("diffgram")) {
            mDiffGramSoapObjectNode = (SoapObject) so.getProperty("diffgram");
            if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                if (clsResponse.getRequestCode() == 100) {
                    // Clearing first keeps rows from being duplicated when onResume reloads the
                    // list.
                    mSinistriArray.clear();
                    for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                        SoapObject mTable = (SoapObject) mTableSoapObjectNode.getProperty(i);
                        final SinistriData clsSinistri = new SinistriData();

                        // Each column is copied only when present and not the literal anyType{},
                        // which is how ksoap2 renders an empty element, so absent values leave
                        // that field unset; the id is parsed as an int.
                        if (mTable.hasProperty("IDSINISTRODENUCIA") && mTable.getProperty("IDSINISTRODENUCIA") != null && !mTable.getProperty("IDSINISTRODENUCIA").toString().trim().equalsIgnoreCase("anyType{}"))
                            clsSinistri.setIdappsinistro(Integer.parseInt(mTable.getProperty("IDSINISTRODENUCIA").toString()));
                        if (mTable.hasProperty("DATAORASINISTRO") && mTable.getProperty("DATAORASINISTRO") != null && !mTable.getProperty("DATAORASINISTRO").toString().trim().equalsIgnoreCase("anyType{}"))
                            clsSinistri.setDataorasinistro(mTable.getProperty("DATAORASINISTRO").toString());
                        if (mTable.hasProperty("CITTASINISTRO") && mTable.getProperty("CITTASINISTRO") != null && !mTable.getProperty("CITTASINISTRO").toString().trim().equalsIgnoreCase("anyType{}"))
                            clsSinistri.setCittasinistro(mTable.getProperty("CITTASINISTRO").toString());
                        if (mTable.hasProperty("INDIRIZZOSINISTRO") && mTable.getProperty("INDIRIZZOSINISTRO") != null && !mTable.getProperty("INDIRIZZOSINISTRO").toString().trim().equalsIgnoreCase("anyType{}"))
                            clsSinistri.setIndirizzosinistro(mTable.getProperty("INDIRIZZOSINISTRO").toString());
                        if (mTable.hasProperty("TIPODENUCIA") && mTable.getProperty("TIPODENUCIA") != null && !mTable.getProperty("TIPODENUCIA").toString().trim().equalsIgnoreCase("anyType{}"))
                            clsSinistri.setTIPODENUCIA(mTable.getProperty("TIPODENUCIA").toString());
                        mSinistriArray.add(clsSinistri);
                    }
                    setListData();
                    Utility.dismissCustomProgressDialog();
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(AccidentListActivity.this, getString(R.string.nessun_dato));
                }
            } else {
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(AccidentListActivity.this, getString(R.string.nessun_dato));
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(AccidentListActivity.this, getString(R.string.nessun_dato));
        }
    }

    private void setListData() {
        // Builds a fresh adapter each time rather than updating the old one, so the list shows
        // exactly the rows just parsed.
        mSinistriAdapter = new SinistriDanuciaAdapter(AccidentListActivity.this, mSinistriArray);
        mListView.setAdapter(mSinistriAdapter);
        Utility.dismissCustomProgressDialog();
    }

    @Override
    public ClsResponse doBackGround(Integer completeTaskFlag, int requestCode) {
        ClsResponse clsResponse = null;
        clsResponse = callSoapMethod(completeTaskFlag, requestCode);
        return clsResponse;
    }

    private ClsResponse callSoapMethod(int completeTaskFlag, int requestCode) {
        final ClsResponse clsResponse = new ClsResponse();
        // The request code is copied into the response before the call so onTaskComplete can match
        // it even when the call fails.
        clsResponse.setRequestCode(requestCode);
        try {
            SoapClient client = null;
            // Request code 100 calls the claims-list action, sending the stored contract id as
            // idContratto.
            if (requestCode == 100) {
                client = new SoapClient(mUrl.getGetClaimsListAction(), mUrl.getGetClaimsList(), mUrl.getNameSpace(), mUrl.getMainURL(AccidentListActivity.this), true);
                client.addParameter("idContratto", PreferenceData.getIDCONTRATTO(AccidentListActivity.this));
            }
            // Only this flag runs the call; the result stays the raw SoapObject for getResponse to
            // walk.
            if (completeTaskFlag == mGetResponseSoapObject) {
                SoapObject result = client.executeCallResponse_getSoapObject();
                clsResponse.setSuccess(true);
                clsResponse.setResult_Soap(result);
                clsResponse.setResponseType(mGetResponseSoapObject);
            }
        } catch (SocketTimeoutException e1) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e1.printStackTrace();
        } catch (ConnectTimeoutException e2) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e2.printStackTrace();
        } catch (IOException e3) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.problem_in_connection_));
            e3.printStackTrace();
        } catch (Exception e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        return clsResponse;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SinistriData clrSinistri = mSinistriArray.get(position);
        selectedAppSinistroId = clrSinistri.getIdappsinistro();
        Log.e("Id", selectedAppSinistroId + "");
        Intent claimComplaint = new Intent(AccidentListActivity.this, AccidentClaimComplaint.class);
        // The selected claim travels as the sinistri extra, which putExtra accepts only because
        // SinistriData is Serializable or Parcelable.
        claimComplaint.putExtra("sinistri", clrSinistri);
        startActivity(claimComplaint);
    }

    private void callSinistriDetailActivity() {
        // Opens the claim-type screen with type 1 and the detail data held in sinistriDetailData.
        Intent mIntent = new Intent(AccidentListActivity.this, TipologiaSinistroActivity.class);
        mIntent.putExtra("type", 1);
        mIntent.putExtra("arraylist_sinistri", sinistriDetailData);
        startActivity(mIntent);
    }

}
