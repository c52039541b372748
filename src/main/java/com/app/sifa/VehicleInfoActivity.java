/*
 * Shows the vehicles linked to the stored contract and lets the user mark the vehicle as
 * conforming or not. onCreate binds the views and starts the vehicle-info request through
 * BaseAsyncTask, passing a response type and a request code. doBackGround builds and runs the SOAP
 * call, and onTaskComplete routes the returned ClsResponse by its request code. The vehicle-info
 * reply is parsed into vehicleDataArrayList and shown through VehicleInfoAdapter. The confirm and
 * non-confirm buttons send a second request that reads that same list, plus any plate picked by
 * tapping a row.
 */
package com.app.sifa;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.sifa.adapter.VehicleInfoAdapter;
import com.app.sifa.data.ClsListVehicleData;
import com.app.sifa.data.VehicleData;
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
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Class for show vehicle information
 */
public class VehicleInfoActivity extends AppCompatActivity implements AsyncTaskCompleteListener<ClsResponse>,
        KeyInterface, VehicleInfoAdapter.ItemClickListener {

    /**
     * Replaced by a new adapter each time setData runs.
     */
    VehicleInfoAdapter vehicleInfoAdapter;
    /**
     * Filled by getResponse, one entry per row of the reply. onItemClick indexes it by adapter
     * position, and callSoapMethod uses its first entry as the default plate.
     */
    private ArrayList<VehicleData> vehicleDataArrayList = new ArrayList<>();
    /**
     * Response-type codes. callSoapMethod compares the raw value against 2: 2 returns a SoapObject
     * result, and any other value, such as 3, returns a SoapPrimitive.
     */
    public final int mGetResponseSoapObject = 2;
    public final int getResponseSoapObjectVeicolo = 3;
    /**
     * Request codes carried through ClsResponse so that both callSoapMethod and onTaskComplete can
     * tell the two calls apart.
     */
    private Integer requestCodeGetVehicleInfo = 100;
    private Integer requestCodeVeicolo = 101;
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;
    private Url mUrl;
    /**
     * 1 for confirm and 0 for non-confirm. It is set by onClick before the task starts and is sent
     * as the "conforme" parameter.
     */
    private int confirm;
    /**
     * Plate of the last tapped row. It stays null until a tap, and while null the first row's
     * plate is sent instead.
     */
    private String targa;

    @BindView(R.id.txtInfoInterno)
    TextView txtInfoInterno;

    @BindView(R.id.txtInfoEsterno)
    TextView txtInfoEsterno;

    @BindView(R.id.txtAccessori)
    TextView txtAccessori;

    @BindView(R.id.rvVehicleInfo)
    RecyclerView rvVehicleInfo;

    @BindView(R.id.txtHeader)
    TextView mTxtHeader;

    @BindView(R.id.constraintSecondary)
    ConstraintLayout constraintSecondary;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.activity_vehicle_info);
        // Binding must follow setContentView because it looks views up in the inflated layout.
        // initControls comes after it because it writes to mTxtHeader.
        ButterKnife.bind(this);
        // Created before initControls because the request that initControls starts reads mUrl.
        mUrl = new Url(this);
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen view on every resume, not only on first creation.
        Utility.trackFirebaseScreenAnalytics(VehicleInfoActivity.this, "Info Veicolo", VehicleInfoActivity.class.getSimpleName());
    }

    /**
     * for initialization
     */
    private void initControls() {
        mTxtHeader.setText(R.string.info_veicolo);
        callWebService();
    }

    /**
     * fetching vehicle information from web service
     */
    private void callWebService() {
        // onTaskComplete dismisses this dialog first on every outcome, including a null response.
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        Integer responseType = mGetResponseSoapObject;
        new BaseAsyncTask(this).execute(responseType, requestCodeGetVehicleInfo);
    }

    /**
     * clicks handling
     */
    @OnClick({R.id.linearLogout, R.id.linearInfo, R.id.btnConfirm, R.id.btnNonConfirm})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearInfo:
                onBackPressed();
                overridePendingTransition(R.anim.slide_to_right, R.anim.slide_from_left);
                break;
            case R.id.btnConfirm:
                // The field is set before the call because callSoapMethod reads confirm when it
                // builds the request.
                confirm = 1;
                callSetVeicoloConforme(1);
                break;
            case R.id.btnNonConfirm:
                confirm = 0;
                callSetVeicoloConforme(0);
                break;
            case R.id.linearLogout:
                // Logout goes through a confirmation alert rather than acting at once.
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;
        }
    }

    /**
     * for fetching confirm vehicle information and calling web service
     *
     * @param i confirm flag
     */
    private void callSetVeicoloConforme(int i) {
        // The dialog stays up until onTaskComplete handles the confirmation reply.
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        Integer responseType = getResponseSoapObjectVeicolo;
        new BaseAsyncTask(this).execute(responseType, requestCodeVeicolo);
    }

    @Override
    public void onTaskComplete(ClsResponse clsResponse) {
        Utility.dismissCustomProgressDialog();
        // A null response skips both branches and shows the generic network message.
        if (clsResponse != null) {
            if (clsResponse.getRequestCode() == requestCodeGetVehicleInfo) {
                if (clsResponse.isSuccess()) {
                    // Only a SoapObject result is parsed. A success with any other type shows
                    // nothing.
                    if (clsResponse.getResponseType() == mGetResponseSoapObject) {
                        getResponse(clsResponse);
                    }
                } else {
                    Utility.openAlertDialog(VehicleInfoActivity.this, clsResponse.getResult_String());
                }
            } else if (clsResponse.getRequestCode() == requestCodeVeicolo) {
                // This message is shown only when the confirmation call succeeds; otherwise the
                // error text is shown.
                if (clsResponse.isSuccess()) {
                    // The alert text is fixed and does not depend on the server's returned value.
                    Utility.openAlertDialog(VehicleInfoActivity.this, getString(R.string.vehicle_confirm_message));
                    if (clsResponse.getResponseType() == mGetResponseSoapObject) {
                    }
                } else {
                    Utility.openAlertDialog(VehicleInfoActivity.this, clsResponse.getResult_String());
                }
            }
        } else {
            Utility.openAlertDialog(VehicleInfoActivity.this, getString(R.string.problem_in_network_connection));
        }
    }

    /**
     * for getting soap response
     *
     * @param clsResponse returned by server
     */
    private void getResponse(ClsResponse clsResponse) {
        // Expects the layout diffgram > NewDataSet > one child per row. For example, three row
        // children give three VehicleData entries.
        SoapObject soapObject = clsResponse.getResult_Soap();
        if (soapObject.hasProperty("diffgram")) {
            mDiffGramSoapObjectNode = (SoapObject) soapObject.getProperty("diffgram");
            if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                ClsListVehicleData clsListVehicleData = new ClsListVehicleData();
                // Colours come from the first row only. Colour values in later rows are ignored;
                // with no rows they stay unset.
                SoapObject soapObjectTemp = mTableSoapObjectNode.getPropertyCount() > 0 ? (SoapObject) mTableSoapObjectNode.getProperty(0) : new SoapObject("", "");
                // A field is copied only if it exists, is non-null and its trimmed text is not
                // anyType{}. Otherwise the setter is never called and the value stays unset.
                if (soapObjectTemp.hasProperty("DESCOLOREESTERNO") && soapObjectTemp.getProperty("DESCOLOREESTERNO") != null) {
                    if (!soapObjectTemp.getProperty("DESCOLOREESTERNO").toString().trim().equalsIgnoreCase("anyType{}")) {
                        clsListVehicleData.setDESCOLOREESTERNO(soapObjectTemp.getProperty("DESCOLOREESTERNO").toString());
                    }
                }
                if (soapObjectTemp.hasProperty("DESCOLOREINTERNO") && soapObjectTemp.getProperty("DESCOLOREINTERNO") != null) {
                    if (!soapObjectTemp.getProperty("DESCOLOREINTERNO").toString().trim().equalsIgnoreCase("anyType{}")) {
                        clsListVehicleData.setDESCOLOREINTERNO(soapObjectTemp.getProperty("DESCOLOREINTERNO").toString());
                    }
                }
                // Rows are appended to the list field, so each row keeps the same index in the
                // adapter and in onItemClick. Each of the five fields is filtered with the same
                // anyType{} check as the colours.
                for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                    VehicleData vehicleData = new VehicleData();
                    SoapObject soapObject2 = (SoapObject) mTableSoapObjectNode.getProperty(i);
                    if (soapObject2.hasProperty("IDCONTRATTO") && soapObject2.getProperty("IDCONTRATTO") != null) {
                        if (!soapObject2.getProperty("IDCONTRATTO").toString().trim().equalsIgnoreCase("anyType{}")) {
                            vehicleData.setIDCONTRATTO(soapObject2.getProperty("IDCONTRATTO").toString());
                        }
                    }
                    if (soapObject2.hasProperty("IDCLIENTE") && soapObject2.getProperty("IDCLIENTE") != null) {
                        if (!soapObject2.getProperty("IDCLIENTE").toString().trim().equalsIgnoreCase("anyType{}")) {
                            vehicleData.setIDCLIENTE(soapObject2.getProperty("IDCLIENTE").toString());
                        }
                    }
                    if (soapObject2.hasProperty("CODICECONTRATTO") && soapObject2.getProperty("CODICECONTRATTO") != null) {
                        if (!soapObject2.getProperty("CODICECONTRATTO").toString().trim().equalsIgnoreCase("anyType{}")) {
                            vehicleData.setCODICECONTRATTO(soapObject2.getProperty("CODICECONTRATTO").toString());
                        }
                    }
                    if (soapObject2.hasProperty("TARGA") && soapObject2.getProperty("TARGA") != null) {
                        if (!soapObject2.getProperty("TARGA").toString().trim().equalsIgnoreCase("anyType{}")) {
                            vehicleData.setTARGA(soapObject2.getProperty("TARGA").toString());
                        }
                    }
                    if (soapObject2.hasProperty("DESCRIZIONE") && soapObject2.getProperty("DESCRIZIONE") != null) {
                        if (!soapObject2.getProperty("DESCRIZIONE").toString().trim().equalsIgnoreCase("anyType{}")) {
                            vehicleData.setDESCRIZIONE(soapObject2.getProperty("DESCRIZIONE").toString());
                        }
                    }
                    vehicleDataArrayList.add(vehicleData);
                }
                // The colours from row 0 and the full list travel together to setData.
                clsListVehicleData.setVehicleDataArrayList(vehicleDataArrayList);
                setData(clsListVehicleData);
            } else {
                // If NewDataSet is missing, or diffgram in the branch below is missing, only a
                // no-data alert appears and the list stays empty.
                Utility.openAlertDialog(VehicleInfoActivity.this, getString(R.string.nessun_dato));
            }
        } else {
            Utility.openAlertDialog(VehicleInfoActivity.this, getString(R.string.nessun_dato));
        }
    }

    /**
     * Set data to views i.e show data
     *
     * @param clsListVehicleData object contain vehicle details
     */
    private void setData(ClsListVehicleData clsListVehicleData) {
        // A colour that was skipped during parsing reaches setText as whatever the getter returns
        // for an unset value.
        txtInfoEsterno.setText(clsListVehicleData.getDESCOLOREESTERNO());
        txtInfoInterno.setText(clsListVehicleData.getDESCOLOREINTERNO());
        // Passing this as the listener routes row taps to onItemClick.
        vehicleInfoAdapter = new VehicleInfoAdapter(this, clsListVehicleData.getVehicleDataArrayList(), this);
        rvVehicleInfo.setAdapter(vehicleInfoAdapter);
    }

    @Override
    public ClsResponse doBackGround(Integer integer, int requestCode) {
        return callSoapMethod(integer, requestCode);
    }

    /**
     * @param integer     contains response type
     * @param requestCode contains request code
     * @return object of ClsResponse
     */
    private ClsResponse callSoapMethod(Integer integer, int requestCode) {
        // The request code is stored before the try block so that a failed call still reaches the
        // matching branch in onTaskComplete.
        ClsResponse clsResponse = new ClsResponse();
        clsResponse.setRequestCode(requestCode);
        try {
            SoapClient soapClient = null;
            if (requestCode == requestCodeGetVehicleInfo) {
                // The vehicle-info request sends the user id and contract id held in
                // PreferenceData.
                soapClient = new SoapClient(mUrl.getVehicleInfoAction(), mUrl.getVehilceInfoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                soapClient.addParameter("idUtente", PreferenceData.getId(this));
                soapClient.addParameter("idContratto", PreferenceData.getIDCONTRATTO(this));
            } else if (requestCode == requestCodeVeicolo) {
                // The confirmation request sends the contract id, the confirm flag and fixed
                // values for forceNull (0) and note (empty).
                soapClient = new SoapClient(Url.getSetVeicoloConformeAction(), Url.getSetVeicoloConformeMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                soapClient.addParameter("idContratto", PreferenceData.getIDCONTRATTO(this));
                soapClient.addParameter("conforme", confirm);
                soapClient.addParameter("forceNull", 0);
                soapClient.addParameter("note", "");
                // The plate is added only when rows exist. For example, rows [AB123, CD456] with
                // no tap send AB123, and after tapping position 1 they send CD456.
                if (vehicleDataArrayList.size() != 0)
                    // targa per default usa la prima targa
                    soapClient.addParameter("targa", targa != null ? targa : vehicleDataArrayList.get(0).getTARGA());
            }
            // callWebService passes 2 and so gets a SoapObject. callSetVeicoloConforme passes 3
            // and so takes the primitive branch.
            if (integer == 2) {
                SoapObject soapObject = soapClient.executeCallResponse_getSoapObject();
                clsResponse.setResponseType(2);
                clsResponse.setSuccess(true);
                clsResponse.setResult_Soap(soapObject);
            } else {
                SoapPrimitive soapPrimitive = soapClient.executeCallResponse_getSoapPrimitive();
                clsResponse.setResponseType(3);
                clsResponse.setSuccess(true);
                clsResponse.setResult_Primitive(soapPrimitive);
            }
        } catch (SocketTimeoutException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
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
    public void onItemClick(View view, int position) {
        // Only remembers the plate. Nothing is sent until a confirm button is pressed.
        targa = vehicleDataArrayList.get(position).getTARGA();
    }
}
