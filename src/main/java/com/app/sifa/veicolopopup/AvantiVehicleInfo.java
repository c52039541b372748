/*
 * Shows the vehicle linked to the stored contract and lets the user confirm it. On creation it
 * requests vehicle info (request code 100, response type 2) and parses the diffgram/NewDataSet
 * rows into VehicleData items for the list and into two colour labels. Confirm sends
 * SetVeicoloConforme (request code 101, response type 3) with the first row's plate, and on
 * success opens AvantiContact with that plate. Both calls share one path: BaseAsyncTask, then
 * doBackGround, then callSoapMethod, which picks the endpoint by request code and the reply kind
 * by response type, then onTaskComplete, which dispatches by request code.
 */
package com.app.sifa.veicolopopup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.sifa.R;
import com.app.sifa.adapter.VehicleInfoAdapter;
import com.app.sifa.customview.ButtonHighLighter;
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

public class AvantiVehicleInfo extends AppCompatActivity implements AsyncTaskCompleteListener<ClsResponse>, KeyInterface, VehicleInfoAdapter.ItemClickListener {

    @BindView(R.id.rvVehicleInfo)
    RecyclerView rvVehicleInfo;

    @BindView(R.id.txtInfoEsterno)
    TextView txtInfoEsterno;

    @BindView(R.id.txtInfoInterno)
    TextView txtInfoInterno;

    @BindView(R.id.txtAccessori)
    TextView txtAccessori;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.constraintSecondary)
    ConstraintLayout constraintSecondary;

    @BindView(R.id.txtHeader)
    TextView mTxtHeader;

    @BindView(R.id.imgInfo)
    ImageView imgInfo;

    VehicleInfoAdapter vehicleInfoAdapter;

    /**
     * Filled by getResponse and never cleared. The adapter shows it, and the confirm button reads
     * the plate of its first item.
     */
    private ArrayList<VehicleData> vehicleDataArrayList = new ArrayList<>();

    private Url mUrl;
    /**
     * Marks a reply read as a SoapObject; any other response type is read as a primitive.
     */
    public final int mGetResponseSoapObject = 2;
    private Integer requestCodeGetVehicleInfo = 100;
    /**
     * Kept as fields but written and read only inside getResponse.
     */
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;

    public final int getResponseSoapObjectVeicolo = 3;
    private Integer requestCodeVeicolo = 101;
    /**
     * Set only when confirm is pressed while at least one row is loaded; passed to AvantiContact
     * as the "targa" extra.
     */
    private String targa;

    private int confirm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.activity_avanti_vehicle_info);
        ButterKnife.bind(this);
        // mUrl must exist before initControls, because initControls starts the vehicle-info
        // request, and building that request reads mUrl.
        mUrl = new Url(this);
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //fire base
        Utility.trackFirebaseScreenAnalytics(this, "Ordine Info Veicolo", AvantiVehicleInfo.class.getSimpleName());
    }

    private void initControls() {

        btnConfirm.setOnTouchListener(new ButtonHighLighter(btnConfirm));
        // The info icon is hidden on this screen, so it takes no clicks here.
        imgInfo.setVisibility(View.GONE);
        mTxtHeader.setText(R.string.sifa_title);
        // The fetch starts as soon as the activity is created, so each new instance loads the data
        // again.
        callWebService();
    }

    private void callWebService() {
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        Integer responseType = mGetResponseSoapObject;
        new BaseAsyncTask(AvantiVehicleInfo.this).execute(responseType, requestCodeGetVehicleInfo);
    }

    @Override
    public void onTaskComplete(ClsResponse clsResponse) {
        Utility.dismissCustomProgressDialog();
        if (clsResponse != null) {
            // Routes by request code: 100 fills the screen, 101 moves on to AvantiContact. Any
            // other code is ignored.
            if (clsResponse.getRequestCode() == requestCodeGetVehicleInfo) {
                if (clsResponse.isSuccess()) {
                    if (clsResponse.getResponseType() == mGetResponseSoapObject) {
                        getResponse(clsResponse);
                    }
                } else {
                    // The message is the Result_String set by one of callSoapMethod's catch
                    // blocks, so timeouts and other failures show different texts.
                    Utility.openAlertDialog(AvantiVehicleInfo.this, clsResponse.getResult_String());
                }
            } else if (clsResponse.getRequestCode() == requestCodeVeicolo) {
                if (clsResponse.isSuccess()) {
                    if (clsResponse.getResponseType() == getResponseSoapObjectVeicolo) {
                        // Moves on to AvantiContact after a successful confirmation; the plate is
                        // null if no rows were ever loaded.
                        Intent intent = new Intent(this, AvantiContact.class);
                        intent.putExtra("targa", targa);
                        startActivity(intent);
                        finish();

                    }
                } else {
                    Utility.openAlertDialog(AvantiVehicleInfo.this, clsResponse.getResult_String());
                }
            }
        } else {
            Utility.openAlertDialog(AvantiVehicleInfo.this, getString(R.string.problem_in_network_connection));
        }
    }

    private void getResponse(ClsResponse clsResponse) {
        // Expected shape: a diffgram property holding NewDataSet, whose child properties are the
        // rows. If either level is missing, the no-data alert is shown and the list stays as it
        // was.
        SoapObject soap = clsResponse.getResult_Soap();

        if (soap.hasProperty("diffgram")) {
            mDiffGramSoapObjectNode = (SoapObject) soap.getProperty("diffgram");
            if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");

                ClsListVehicleData clsListVehicleData = new ClsListVehicleData();

                // Colours are read from row 0 only; with no rows they stay unset.
                SoapObject object0 = mTableSoapObjectNode.getPropertyCount() > 0 ? (SoapObject) mTableSoapObjectNode.getProperty(0) : new SoapObject("", "");

                /*Exterior and interior colours come from the first row*/
                if (object0.hasProperty("DESCOLOREESTERNO") && object0.getProperty("DESCOLOREESTERNO") != null && !object0.getProperty("DESCOLOREESTERNO").toString().trim().equalsIgnoreCase("anyType{}")) {
                    clsListVehicleData.setDESCOLOREESTERNO(object0.getProperty("DESCOLOREESTERNO").toString());
                }

                if (object0.hasProperty("DESCOLOREINTERNO") && object0.getProperty("DESCOLOREINTERNO") != null && !object0.getProperty("DESCOLOREINTERNO").toString().trim().equalsIgnoreCase("anyType{}")) {
                    clsListVehicleData.setDESCOLOREINTERNO(object0.getProperty("DESCOLOREINTERNO").toString());
                }

                // Each row becomes one VehicleData, and a column that fails its check keeps that
                // field's default. For example, a row with only TARGA and DESCRIZIONE gives an
                // item with just those two set.
                for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {

                    VehicleData vehicleData = new VehicleData();

                    SoapObject object1 = (SoapObject) mTableSoapObjectNode.getProperty(i);

                    // Every column gets the same three checks: the property exists, is not null,
                    // and its trimmed text is not anyType{}, which is how ksoap2 prints an empty
                    // element.
                    if (object1.hasProperty("IDCONTRATTO") && object1.getProperty("IDCONTRATTO") != null && !object1.getProperty("IDCONTRATTO").toString().trim().equalsIgnoreCase("anyType{}")) {
                        vehicleData.setIDCONTRATTO(object1.getProperty("IDCONTRATTO").toString());
                    }

                    if (object1.hasProperty("IDCLIENTE") && object1.getProperty("IDCLIENTE") != null && !object1.getProperty("IDCLIENTE").toString().trim().equalsIgnoreCase("anyType{}")) {
                        vehicleData.setIDCLIENTE(object1.getProperty("IDCLIENTE").toString());
                    }

                    if (object1.hasProperty("CODICECONTRATTO") && object1.getProperty("CODICECONTRATTO") != null && !object1.getProperty("CODICECONTRATTO").toString().trim().equalsIgnoreCase("anyType{}")) {
                        vehicleData.setCODICECONTRATTO(object1.getProperty("CODICECONTRATTO").toString());
                    }

                    if (object1.hasProperty("TARGA") && object1.getProperty("TARGA") != null && !object1.getProperty("TARGA").toString().trim().equalsIgnoreCase("anyType{}")) {
                        vehicleData.setTARGA(object1.getProperty("TARGA").toString());
                    }

                    if (object1.hasProperty("DESCRIZIONE") && object1.getProperty("DESCRIZIONE") != null && !object1.getProperty("DESCRIZIONE").toString().trim().equalsIgnoreCase("anyType{}")) {
                        vehicleData.setDESCRIZIONE(object1.getProperty("DESCRIZIONE").toString());
                    }

                    // Appends to the field list, so another successful response would add to rows
                    // already loaded.
                    vehicleDataArrayList.add(vehicleData);
                }

                clsListVehicleData.setVehicleDataArrayList(vehicleDataArrayList);
                setData(clsListVehicleData);

                // The secondary section is shown only when at least one row was parsed; with zero
                // rows it is hidden.
                if (vehicleDataArrayList.size() == 0) {
                    constraintSecondary.setVisibility(View.GONE);
                } else {
                    constraintSecondary.setVisibility(View.VISIBLE);
                }


            } else {
                Utility.openAlertDialog(AvantiVehicleInfo.this, getString(R.string.nessun_dato));
            }
        } else {
            Utility.openAlertDialog(AvantiVehicleInfo.this, getString(R.string.nessun_dato));
        }
    }

    /**
     * The colour labels get whatever the getters return, which may be unset if row 0 lacked those
     * columns. The adapter gets this activity as its item click listener.
     */
    private void setData(ClsListVehicleData clsListVehicleDataArrayList) {

        txtInfoEsterno.setText(clsListVehicleDataArrayList.getDESCOLOREESTERNO());
        txtInfoInterno.setText(clsListVehicleDataArrayList.getDESCOLOREINTERNO());

        vehicleInfoAdapter = new VehicleInfoAdapter(AvantiVehicleInfo.this, clsListVehicleDataArrayList.getVehicleDataArrayList(), this);

        rvVehicleInfo.setAdapter(vehicleInfoAdapter);
    }

    @Override
    public ClsResponse doBackGround(Integer integer, int i) {
        return callSoapMethod(integer, i);
    }

    /**
     * Builds the request for the given request code. Code 100 sends idUtente and idContratto to
     * the vehicle-info endpoint. Code 101 sends idContratto, conforme 1, forceNull 0, an empty
     * note and, if set, targa. The reply kind depends only on responseType: 2 reads a SoapObject,
     * and anything else reads a primitive tagged 3.
     */
    private ClsResponse callSoapMethod(Integer responseType, int requestCode) {
        SoapClient soapClient = null;
        ClsResponse clsResponse = new ClsResponse();
        // Set before the try so that onTaskComplete can also route a failed response by its
        // request code.
        clsResponse.setRequestCode(requestCode);
        try {
            if (requestCode == requestCodeGetVehicleInfo) {
                soapClient = new SoapClient(mUrl.getVehicleInfoAction(), mUrl.getVehilceInfoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                soapClient.addParameter("idUtente", PreferenceData.getId(this));
                soapClient.addParameter("idContratto", PreferenceData.getIDCONTRATTO(this));
            } else if (requestCode == requestCodeVeicolo) {
                soapClient = new SoapClient(Url.getSetVeicoloConformeAction(), Url.getSetVeicoloConformeMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                soapClient.addParameter("idContratto", PreferenceData.getIDCONTRATTO(this));
                soapClient.addParameter("conforme", 1);
                soapClient.addParameter("forceNull", 0);
                soapClient.addParameter("note", "");
                if (targa != null) {
                    soapClient.addParameter("targa", targa);
                }
            }
            // responseType is an Integer compared with an int, so it is unboxed and compared by
            // value.
            if (responseType == mGetResponseSoapObject) {
                SoapObject objectResponse = soapClient.executeCallResponse_getSoapObject();
                clsResponse.setResponseType(mGetResponseSoapObject);
                clsResponse.setSuccess(true);
                clsResponse.setResult_Soap(objectResponse);
            } else {
                SoapPrimitive soapPrimitive = soapClient.executeCallResponse_getSoapPrimitive();
                clsResponse.setResponseType(getResponseSoapObjectVeicolo);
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

    @OnClick({R.id.btnConfirm, R.id.linearLogout})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnConfirm:
                // Both branches send the confirmation. Only the first row's TARGA is used; with no
                // rows, targa keeps its earlier value, which is null at first.
                if (vehicleDataArrayList.size() != 0) {
                    targa = vehicleDataArrayList.get(0).getTARGA();
                    callSetVeicoloConforme("");
                } else {
                    callSetVeicoloConforme("");
                }
                break;

            case R.id.linearLogout:
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;
        }
    }

    /**
     * The comment argument isn't used in building the request; callSoapMethod always sends an
     * empty note for request code 101.
     */
    private void callSetVeicoloConforme(String comment) {
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        Integer responseType = getResponseSoapObjectVeicolo;
        new BaseAsyncTask(AvantiVehicleInfo.this).execute(responseType, requestCodeVeicolo);
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
