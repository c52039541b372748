/*
 * Shows the fuel cards for the plate stored in preferences and the refuel entries of the selected
 * card, loaded from a SOAP service in two steps. Request code 100 fetches the cards and fills the
 * spinner. The header then shows the first card, and request code 200 fetches that card's entries
 * into a table built row by row. Both requests go through BaseAsyncTask: doBackGround builds and
 * runs the SOAP call, and onTaskComplete passes successful replies to getResponse, which tells
 * them apart by request code. The field value links the screen to the background thread. A spinner
 * selection sets it, and the detail request reads it, so the card list must be loaded before any
 * detail request.
 */
package com.app.sifa.carburante;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.sifa.R;
import com.app.sifa.adapter.CarburanteAdapter;
import com.app.sifa.data.CarburanteData;
import com.app.sifa.data.CarburanteItemData;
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

public class CarburanteActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, KeyInterface,
        AsyncTaskCompleteListener<ClsResponse> {

    //region Initialization of Variables

    @BindView(R.id.txtHeader)
    protected TextView txtHeader = null;
    private TextView mTxtHeader = null;
    private TextView mTxtCarte = null;
    private TextView mTxtData = null;
    private TextView mTxtDate = null;
    private TextView mTxtLuogo = null;
    private TextView mTxtLitri = null;
    private TextView mTxtImporto = null;
    private TextView mTxtLitriData = null;
    private TextView mTxtImportoData = null;
    private Spinner mSpinnerCarburante = null;
    /**
     * Response type that asks for a SoapObject. It is passed to BaseAsyncTask and checked again in
     * onTaskComplete and callSoapMethod.
     */
    public final int mGetResponseSoapObject = 2;
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;
    private Url mUrl = null;
    /**
     * 100 loads the cards for the plate and 200 loads the entries of the selected card.
     * callSoapMethod compares against the literals 100 and 200, so changing these values means
     * changing both places.
     */
    private Integer requestCode = 100, nxtRequestCode = 200;
    private ArrayList<CarburanteData> mCarburanteArray = new ArrayList<>();
    private ArrayList<CarburanteItemData> mCarburanteItemArray = new ArrayList<>();
    /**
     * Single placeholder entry shown in the spinner until setData replaces the adapter with the
     * loaded cards.
     */
    private String[] list = {"Select Societa"};
    private LinearLayout mLayoutBottom = null;
    private TableLayout mLayoutData = null;
    /**
     * Index into mCarburanteArray of the selected card. It is read by the detail request.
     */
    private int value = 0;
    /**
     * Counts onItemSelected calls so the first one can be skipped.
     */
    private int check = 0;
    //endregion

    //region Default Method

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_carburante);
        ButterKnife.bind(this);
        mUrl = new Url(this);
        initControls();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Fades this screen out on Back.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Firebase logs for Analytics
        Utility.trackFirebaseScreenAnalytics(this, "Carburante", CarburanteActivity.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.linearInfo:
                onBackPressed();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.linearLogout:
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;

            default:
                break;
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The first callback only raises check to 1 and is skipped, because setData already
            // loaded card 0. If the user later picks position 2, check becomes 2 and value becomes
            // 2.
            check = check + 1;
            if (check > 1) {
                value = position;
                // The card's own fields are set here, so they also change for a card without
                // entries, whose reply never reaches setListData.
                setCardHeader(mCarburanteArray.get(value));
                // The dialog opened here is closed by a posted row in setListData or by one of the
                // error paths in getResponse.
                Utility.showCustomProgressDialog(this, getString(R.string.loading));
                callItemService();
            }
        } catch (Exception e) {
            // Errors here are only printed. No alert is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //endregion

    //region User-Defined Method

    private void initControls() {

        txtHeader.setText(getResources().getString(R.string.carburante));

        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);

        mSpinnerCarburante = (Spinner) findViewById(R.id.spinCarburante);

        // Raw ArrayAdapter over the placeholder list, using the child layout's txtChild view for
        // each entry.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.layout_child_carburante, R.id.txtChild, list);
        mSpinnerCarburante.setAdapter(adapter);

        mSpinnerCarburante.setOnItemSelectedListener(null);

        // Attach the listener after layout so the initial selection is not handled
        mSpinnerCarburante.post(new Runnable() {
            public void run() {
                mSpinnerCarburante.setOnItemSelectedListener(CarburanteActivity.this);
            }
        });

        mTxtCarte = (TextView) findViewById(R.id.txtCarta);
        mTxtData = (TextView) findViewById(R.id.txtData);
        mTxtDate = (TextView) findViewById(R.id.txtDate);
        mTxtLuogo = (TextView) findViewById(R.id.txtLuogo);
        mTxtLitri = (TextView) findViewById(R.id.txtLitri);
        mTxtImporto = (TextView) findViewById(R.id.txtImporto);

        mTxtLitriData = (TextView) findViewById(R.id.txtLitriData);
        mTxtImportoData = (TextView) findViewById(R.id.txtImportoData);

        mLayoutData = (TableLayout) findViewById(R.id.layoutData);
        mLayoutBottom = (LinearLayout) findViewById(R.id.layoutBottom);
        // Runs last, because the reply handlers use the views looked up above.
        callWebService();
    }

    private void callWebService() {
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        // The two arguments reach doBackGround as the response type and the request code.
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCode);
    }


    @Override
    public void onTaskComplete(ClsResponse result) {
        // A null result means no response object at all. A failed result shows its own message. A
        // success is handled only if its request code is one of the two codes and its type is
        // SoapObject. Replies that match neither code are ignored.
        if (result != null) {

            if (result.getRequestCode() == requestCode || result.getRequestCode() == nxtRequestCode) {
                if (result.isSuccess()) {
                    if (result.getResponseType() == mGetResponseSoapObject) {
                        getResponse(result);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(this, result.getResult_String());
                }
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.problem_in_network_connection));
        }
    }


    /**
     * Expects diffgram, then NewDataSet, then one child per row. If either node is missing, the
     * table and footer are hidden and a no-data alert is shown. Any exception while parsing
     * dismisses the progress dialog and shows an alert.
     */
    private void getResponse(ClsResponse result) {
        try {
            SoapObject mSoapObjectNode = result.getResult_Soap();
            String mSoapObjectNodeName = "diffgram";

            if (mSoapObjectNode.hasProperty(mSoapObjectNodeName)) {

                mDiffGramSoapObjectNode = (SoapObject) mSoapObjectNode.getProperty(mSoapObjectNodeName);
                mSoapObjectNodeName = "NewDataSet";

                if (mDiffGramSoapObjectNode.hasProperty(mSoapObjectNodeName)) {

                    mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty(mSoapObjectNodeName);

                    // The same diffgram and NewDataSet path serves both requests. Only the request
                    // code decides whether the rows are cards or refuel entries.
                    if (result.getRequestCode() == requestCode) {

                        // Cleared first so that a repeated load replaces the cards instead of
                        // appending duplicates.
                        mCarburanteArray.clear();
                        for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {

                            SoapObject mSoapObject = (SoapObject) mTableSoapObjectNode.getProperty(i);
                            CarburanteData data = new CarburanteData();

                            if (mSoapObject.hasProperty("SOCIETAPETROLIFERA")) {
                                data.setSocietaPetrolifera(mSoapObject.getProperty("SOCIETAPETROLIFERA").toString());
                            }

                            if (mSoapObject.hasProperty("NUMEROCARTA")) {
                                data.setNumeroCarta(mSoapObject.getProperty("NUMEROCARTA").toString());
                            }

                            if (mSoapObject.hasProperty("DATASCADENZA")) {
                                data.setDataScadenza(mSoapObject.getProperty("DATASCADENZA").toString());
                            }

                            if (mSoapObject.hasProperty("TOTALLITRI")) {
                                // A value that is not a whole number, such as "12.5", throws here
                                // and lands in the catch at the end, which shows the network
                                // alert.
                                data.setTotalLitri(Integer.parseInt(mSoapObject.getProperty("TOTALLITRI").toString()));
                            }

                            if (mSoapObject.hasProperty("TOTALIMPORTO")) {
                                data.setTotalImporto(Float.parseFloat(mSoapObject.getProperty("TOTALIMPORTO").toString()));
                            }

                            if (mSoapObject.hasProperty("IDCARTACARBURANTE")) {
                                data.setIdCartaCarburante(Integer.parseInt(mSoapObject.getProperty("IDCARTACARBURANTE").toString()));
                            }

                            mCarburanteArray.add(data);
                        }

                        // Called only once every row has been parsed, because setData reads the
                        // first card.
                        setData();

                    } else if (result.getRequestCode() == nxtRequestCode) {
                        mCarburanteItemArray.clear();
                        // Removes the previous card's rows before the new card's rows are added.
                        mLayoutData.removeAllViews();

                        for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {

                            SoapObject mSoapObject = (SoapObject) mTableSoapObjectNode.getProperty(i);
                            CarburanteItemData data = new CarburanteItemData();

                            if (mSoapObject.hasProperty("IDCARTACARBURANTEDETTAGLIO")) {
                                data.setIdCartaCarburanteDettaglio(Integer.parseInt(mSoapObject.getProperty("IDCARTACARBURANTEDETTAGLIO").toString()));
                            }

                            if (mSoapObject.hasProperty("DATARIFORNIMENTO")) {
                                data.setDataRifornimento(mSoapObject.getProperty("DATARIFORNIMENTO").toString());
                            }

                            if (mSoapObject.hasProperty("LUOGORIFORNIMENTO")) {
                                data.setLuogoRifornimento(mSoapObject.getProperty("LUOGORIFORNIMENTO").toString());
                            }

                            if (mSoapObject.hasProperty("LITRI")) {
                                data.setLitri(Integer.parseInt(mSoapObject.getProperty("LITRI").toString()));
                            }

                            if (mSoapObject.hasProperty("IMPORTO")) {
                                data.setImporto(Float.parseFloat(mSoapObject.getProperty("IMPORTO").toString()));
                            }

                            mCarburanteItemArray.add(data);
                        }

                        setListData();
                    }

                } else {
                    // Hiding these leaves the header and spinner showing. The next successful
                    // entries load makes them visible again in setListData.
                    mLayoutData.setVisibility(View.GONE);
                    mLayoutBottom.setVisibility(View.GONE);

                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(this, getString(R.string.nessun_dato));
                }

            } else {
                mLayoutData.setVisibility(View.GONE);
                mLayoutBottom.setVisibility(View.GONE);

                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(this, getString(R.string.nessun_dato));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.there_is_some_problem_in_network_please_try_again_));
        }
    }

    private void setListData() {
        // A card without entries hid the table and the totals, so they are shown again here.
        mLayoutData.setVisibility(View.VISIBLE);
        mLayoutBottom.setVisibility(View.VISIBLE);

        if (mCarburanteItemArray.size() > 0) {
            for (int i = 0; i < mCarburanteItemArray.size(); i++) {
                final TableRow tableRow = new TableRow(this);

                // A width of 0 with weight 1 splits each row into four equal columns. The same
                // params object is given to all four cells of a row.
                TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0F);
                params.setMargins(10, 0, 10, 0);

                final TextView txtDate = new TextView(this);
                txtDate.setLayoutParams(params);
                txtDate.setGravity(Gravity.CENTER);
                txtDate.setTextColor(Color.BLACK);

                if (mCarburanteItemArray.get(i).getDataRifornimento() != null &&
                        mCarburanteItemArray.get(i).getDataRifornimento().length() > 0) {
                    // Converts from the service's offset format to day-month-year with hours and
                    // minutes. Empty or null dates leave the cell blank.
                    txtDate.setText(Utility.changeDateFormate(mCarburanteItemArray.get(i).getDataRifornimento(),
                            "yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm"));
                }
                txtDate.setTextSize(getResources().getDimension(R.dimen._5ssp));

                final TextView txtLuogo = new TextView(this);
                txtLuogo.setLayoutParams(params);
                txtLuogo.setGravity(Gravity.CENTER);
                txtLuogo.setTextColor(Color.BLACK);
                txtLuogo.setText(mCarburanteItemArray.get(i).getLuogoRifornimento());
                txtLuogo.setTextSize(getResources().getDimension(R.dimen._5ssp));

                final TextView txtLitri = new TextView(this);
                txtLitri.setLayoutParams(params);
                txtLitri.setGravity(Gravity.CENTER);
                txtLitri.setTextColor(Color.BLACK);
                // Concatenating with "" makes a String. Passing the int directly would call
                // setText(int), which treats it as a resource id.
                txtLitri.setText("" + mCarburanteItemArray.get(i).getLitri());
                txtLitri.setTextSize(getResources().getDimension(R.dimen._5ssp));

                final TextView txtImporto = new TextView(this);
                txtImporto.setLayoutParams(params);
                txtImporto.setGravity(Gravity.CENTER);
                txtImporto.setTextColor(Color.BLACK);
                txtImporto.setText("" + mCarburanteItemArray.get(i).getImporto());
                txtImporto.setTextSize(getResources().getDimension(R.dimen._5ssp));

                // runOnUiThread runs the block at once on the main thread and posts it otherwise.
                // Each run adds one row and dismisses the dialog, so the dialog closes once the
                // first row is added.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tableRow.addView(txtDate);
                        tableRow.addView(txtLuogo);
                        tableRow.addView(txtLitri);
                        tableRow.addView(txtImporto);

                        mLayoutData.addView(tableRow);

                        Utility.dismissCustomProgressDialog();
                    }
                });
            }
        }
    }

    /**
     * Replaces the placeholder adapter with the cards, shows the first card and asks for its
     * entries.
     */
    private void setData() {
        try {
            CarburanteAdapter adapter = new CarburanteAdapter(this, mCarburanteArray);
            mSpinnerCarburante.setAdapter(adapter);

            // With no cards, get(0) throws IndexOutOfBoundsException. The catch below then shows
            // the no-data alert.
            setCardHeader(mCarburanteArray.get(0));

            // value is still 0 unless a selection has already run, so the detail request uses the
            // card shown in the header.
            callItemService();

        } catch (Exception e) {
            e.printStackTrace();
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.nessun_dato));
        }
    }

    /** Shows the card's number, expiry and totals. */
    private void setCardHeader(CarburanteData card) {
        mTxtCarte.setText(card.getNumeroCarta());

        // Only expiry strings containing 'T' are in the full timestamp format and are converted.
        // Other strings are shown as received.
        if (card.getDataScadenza().contains("T")) {
            mTxtData.setText(Utility.changeDateFormate(card.getDataScadenza(),
                    "yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm"));
        } else {
            mTxtData.setText(card.getDataScadenza());
        }

        // Concatenating with "" makes a String, so the number is not taken for a resource id by
        // setText(int).
        mTxtLitriData.setText("" + card.getTotalLitri());
        mTxtImportoData.setText("" + card.getTotalImporto());
    }

    private void callItemService() {
        // No dialog is opened here. Callers do that, and on the first load the dialog from the
        // card request is still showing.
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, nxtRequestCode);
    }

    /**
     * Called from Base Asynchronous Task
     */
    @Override
    public ClsResponse doBackGround(Integer mResponseType, int requestCode) {
        return callSoapMethod(mResponseType, requestCode);
    }

    /**
     * @param mResponseType Soap Object Type.
     * @return Return Response Class.
     */
    private ClsResponse callSoapMethod(int mResponseType, int requestCode) {
        ClsResponse mClsResponse = new ClsResponse();
        mClsResponse.setRequestCode(requestCode);
        SoapClient mSoapClient = null;
        try {
            // These literals must match requestCode and nxtRequestCode.
            if (requestCode == 100) {
                mSoapClient = new SoapClient(mUrl.getCarburanteByTargaAction(), mUrl.getCarburanteByTargaMethod(),
                        mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                mSoapClient.addParameter("targa", "" + PreferenceData.getTarga(this));
            } else if (requestCode == 200) {
                mSoapClient = new SoapClient(mUrl.getCarburanteDettaglioByCarburanteIdAction(),
                        mUrl.getCarburanteDettaglioByCarburanteIdMethod(),
                        mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                // Reads value and the card list on the background thread. Both were set on the
                // main thread before the task started.
                mSoapClient.addParameter("idCartaCarburante", mCarburanteArray.get(value).getIdCartaCarburante());
            }

            if (mResponseType == mGetResponseSoapObject) {
                SoapObject mSoapObject = mSoapClient.executeCallResponse_getSoapObject();
                mClsResponse.setSuccess(true);
                mClsResponse.setResult_Soap(mSoapObject);
                mClsResponse.setResponseType(mGetResponseSoapObject);
            }

        } catch (SocketTimeoutException e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();

        } catch (ConnectTimeoutException e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();

        } catch (IOException e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.problem_in_connection_));
            e.printStackTrace();

        } catch (Exception e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        // Failures never reach the caller as exceptions. They come back as an unsuccessful
        // response that keeps its request code, so onTaskComplete still accepts it and shows its
        // message.
        return mClsResponse;
    }

    //endregion
}
