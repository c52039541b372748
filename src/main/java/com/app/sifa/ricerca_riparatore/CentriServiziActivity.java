/*
 * Runs the repair-centre search screen: the user ticks centre categories, picks a distance on the
 * seek bar and may type an address and a repairer name. Pressing search records whether a repairer
 * name was typed, builds a quoted, comma-separated category filter and starts the
 * location-permission flow. That flow reaches callGps, which stores the position and posts a
 * handler message that starts a SOAP request in a background task. onTaskComplete hands the reply
 * to getResponse, which fills the shared ApplicationSifa.mCentriFilterArray and opens the list
 * screen when a repairer name was given, or the map screen otherwise.
 */
package com.app.sifa.ricerca_riparatore;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.ApplicationSifa;
import com.app.sifa.R;
import com.app.sifa.adapter.CentriServiziAdapter;
import com.app.sifa.customview.NonScrollListView;
import com.app.sifa.data.CentriData;
import com.app.sifa.data.CentriFilterData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.permission.OnRequestPermission;
import com.app.sifa.permission.RequestPermission;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.GPSTracker;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.UncaughtExceptionUtil;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;

/**
 * The screen is its own listener for the seek bar, clicks, row taps, permission callbacks and the
 * background task, so every step of the search flow runs through methods of this class.
 */
public class CentriServiziActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        AdapterView.OnItemClickListener, AsyncTaskCompleteListener<ClsResponse>, KeyInterface, OnRequestPermission {

    private TextView mTxtSeek = null, mTxtHeader = null;
    private SeekBar mSeekBar = null;
    private EditText editAddress = null, editRiparatore = null;
    private Button mBtnRicerca = null;
    private TextView txtDisconnect = null;
    private CentriServiziAdapter mCentriServiziAdapter = null;
    private NonScrollListView mListCentriServizi = null;
    private ArrayList<CentriData> mCentriDatas = null;
    private GPSTracker gps;
    /**
     * Response-type tag: callWebService passes the same value 2, and both callSoapMethod and
     * onTaskComplete act only when the type equals this field.
     */
    public final int mGetResponseSoapObject = 2;
    private Url mUrl = null;
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;
    private String  strFilter = "";
    /**
     * Identifies this screen's request; onTaskComplete ignores any result carrying a different
     * code.
     */
    private Integer requestCode = 100;

    /**
     * fromLat and fromLong stay 0.0 until a GPS fix is read, and they are sent unchanged when no
     * location is available. The zoom values come from the last row of each reply.
     */
    private double fromLat = 0.0, zoomLevelLattitude, zoomLevelLongitude;
    private double fromLong = 0.0;
    /**
     * Chooses where getResponse navigates: true opens the list screen, false opens the map screen.
     */
    private boolean isRiparatoreAvailable = false;


    /**
     * Request Permission
     */
    private RequestPermission requestPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_centris_servizi);
        mUrl = new Url(this);
        UncaughtExceptionUtil.init();
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(this, "Ricerca Riparatore", CentriServiziActivity.class.getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the GPS tracker so it does not outlive the screen; gps is null if no search was
        // ever started.
        if (gps != null) gps.stopUsingGPS();
    }

    private void initControls() {

        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.ricerca_riparatore);

        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);

        mTxtSeek = (TextView) findViewById(R.id.seekText);

        editAddress = (EditText) findViewById(R.id.editAddress);
        editRiparatore = (EditText) findViewById(R.id.editRiparatore);

        mSeekBar = (SeekBar) findViewById(R.id.kmSeek);
        mSeekBar.setOnSeekBarChangeListener(this);

        mListCentriServizi = (NonScrollListView) findViewById(R.id.listView);
        // Must run before the adapter is built, because the adapter is given this list.
        createCentriArray();
        mCentriServiziAdapter = new CentriServiziAdapter(this, mCentriDatas);
        mListCentriServizi.setAdapter(mCentriServiziAdapter);
        mListCentriServizi.setOnItemClickListener(this);

        mBtnRicerca = (Button) findViewById(R.id.btnRicerca);
        mBtnRicerca.setOnClickListener(this);
    }


    /**
     * Replaces any earlier tracker with a new one. With a readable position, the coordinates are
     * rounded, saved to preferences and arg1=1 is posted to start the request. If latitude is
     * null, arg1=2 is posted to show an alert. With no location and calMap false, the search still
     * proceeds using the current fromLat and fromLong (0.0 on a first search). With calMap true,
     * nothing happens.
     */
    public void callGps(boolean calMap) {

        if (gps != null) gps.stopUsingGPS();
        gps = new GPSTracker(CentriServiziActivity.this);

        // check if GPS enabled
        if (gps.canGetLocation()) {

            Message msg = handler.obtainMessage();

            Double latitudeD = gps.getLatitude();
            Double longitudeD = gps.getLongitude();
            // Only the latitude is null-checked, and it alone decides between message 1 and
            // message 2.
            if (latitudeD != null) {
                fromLat = roundTwoDecimals(latitudeD);
                fromLong = roundTwoDecimals(longitudeD);
                Log.e("latitude", String.valueOf(fromLat));
                Log.e("longitude", String.valueOf(fromLong));


                PreferenceData.setCurrentLatitude(CentriServiziActivity.this, (float) fromLat);
                PreferenceData.setCurrentLongitude(CentriServiziActivity.this, (float) fromLong);

                // The progress dialog is opened only if none is showing, so repeated searches do
                // not stack dialogs. It is dismissed on failure or just before the next screen
                // starts.
                if (!Utility.checkProgressOpen())
                    Utility.showCustomProgressDialog(CentriServiziActivity.this, getString(R.string.loading));

                msg.arg1 = 1;
                handler.sendMessage(msg);

            } else {
                msg.arg1 = 2;
                handler.sendMessage(msg);
            }


        } else {
            if (!calMap) {

                Message msg = handler.obtainMessage();
                PreferenceData.setCurrentLatitude(CentriServiziActivity.this, (float) fromLat);
                PreferenceData.setCurrentLongitude(CentriServiziActivity.this, (float) fromLong);

                if (!Utility.checkProgressOpen())
                    Utility.showCustomProgressDialog(CentriServiziActivity.this, getString(R.string.loading));

                msg.arg1 = 1;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there. arg1=1 starts the request and
     * arg1=2 closes the progress dialog and reports that no location was found.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.arg1 == 1) {
                callWebService();
            } else if (msg.arg1 == 2) {


                Utility.dismissCustomProgressDialog();

                Utility.openAlertDialog(CentriServiziActivity.this, getString(R.string.we_are_not_able_to_find_your_current_location_));


            }

        }
    };


    /**
     * Passes response type 2 and request code 100; these are the values doBackGround and
     * onTaskComplete test.
     */
    protected void callWebService() {
        Integer responseType = 2;
        new BaseAsyncTask(CentriServiziActivity.this).execute(responseType, requestCode);
    }


    /**
     * Formats with the default locale and then swaps commas for dots so parseDouble accepts the
     * result. For example, 45.4642 formats as "45,46" in a comma locale, becomes "45.46" and
     * parses to 45.46.
     */
    private double roundTwoDecimals(double d) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);

        String str = formatter.format(d);
        if (str.contains(","))
            str = str.replaceAll(",", ".");

        return Double.parseDouble(str);
    }

    /**
     * Create Centri Array
     */
    private void createCentriArray() {
        // Row order sets each row's list index; centro starts ticked. The officina row is added
        // only when a targa is stored, so without one every later row sits one index lower.
        mCentriDatas = new ArrayList<>();
        mCentriDatas.add(new CentriData(getString(R.string.centro), true, 0));
        if (!PreferenceData.getTarga(this).equalsIgnoreCase("")){
            mCentriDatas.add(new CentriData(getString(R.string.officina), false, 1));
        }
        mCentriDatas.add(new CentriData(getString(R.string.gommista), false, 2));
        mCentriDatas.add(new CentriData(getString(R.string.carrozzeria), false, 3));
        mCentriDatas.add(new CentriData(getString(R.string.cristalli), false, 4));
        mCentriDatas.add(new CentriData(getString(R.string.consegna_capital), false, 5));
        mCentriDatas.add(new CentriData(getString(R.string.restituzione_caps), false, 6));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int kmFrom, boolean fromUser) {
        // Shows the chosen distance; the same progress value is later sent as the distance
        // parameter and passed to the next screen.
        mTxtSeek.setText(kmFrom + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearInfo:
                onBackPressed();
                break;
            case R.id.linearLogout:
                Utility.alertDialog(CentriServiziActivity.this, getString(R.string.string_alert_logout), true, false);
                break;
            case R.id.btnRicerca:
                // Both branches give the same result: true only when the repairer field has text,
                // whatever the address field holds.
                if (editAddress.getText().toString().length() > 0 && editRiparatore.getText().toString().length() > 0) {
                    isRiparatoreAvailable = true;
                } else {
                    isRiparatoreAvailable = editRiparatore.getText().toString().length() > 0;
                }
                // The location flow ends in handler.sendMessage, which only queues the request.
                // The request therefore runs after this case finishes building strFilter, even
                // when permission is already granted.
                checkPermissionForLocation();
                strFilter = "";
                // Each ticked row adds a quoted name plus a comma. The centro text is fully
                // upper-cased; any other text is lower-cased with its first letter capitalised, so
                // "abc DEF" becomes 'Abc def'.
                for (int i = 0; i < mCentriDatas.size(); i++) {

                    if (mCentriDatas.get(i).isChecked()) {
                        String lowerString = mCentriDatas.get(i).getText().toLowerCase();
                        if (mCentriDatas.get(i).getText().toString().equalsIgnoreCase(getString(R.string.centro))) {
                            strFilter += "'" + lowerString.toUpperCase() + "',";
                        } else
                            strFilter += "'" + (lowerString.substring(0, 1).toUpperCase() + lowerString.substring(1)) + "',";
                    }
                }
                // Drops the trailing comma. If nothing is ticked the filter stays "", and that
                // empty string is sent.
                if (strFilter.length() > 0) {
                    if (strFilter.charAt(strFilter.length() - 1) == ',') {
                        strFilter = strFilter.substring(0, strFilter.length() - 1);
                    }
                }
                Log.d("Filter String", ">>> " + strFilter);
                break;
            default:
                break;
        }
    }

    /**
     * Check Permission for location
     */
    private void checkPermissionForLocation() {
        // Runtime permission requests exist only from API 23. Code 1003 is the value both
        // permission callbacks check before acting.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> arrPermissionManifest = new ArrayList<>();
            arrPermissionManifest.add("android.permission.ACCESS_FINE_LOCATION");
            arrPermissionManifest.add("android.permission.ACCESS_COARSE_LOCATION");
            requestPermission = new RequestPermission(CentriServiziActivity.this, null, arrPermissionManifest, 1003);
            requestPermission.requestPermission();
        } else {
           findGpsLocation();
        }
    }
    private void findGpsLocation() {
       callGps(false);

    }
    /**
     * For request code 1, the location is read again after 5000 ms using calMap=true, so no
     * request is made if the location is still unavailable.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (requestCode == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callGps(true);

                        }
                    }, 5000);
                }
                break;
            default:
                break;
        }
    }

    private void callActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    /**
     * Toggles the row whose list index is stored in the checkbox tag. It does not refresh the
     * adapter; the checkbox already shows its new state.
     */
    public void setOnItemClick(CompoundButton checkBox, boolean checked) {
        int position = (int) checkBox.getTag();
        if (!mCentriDatas.get(position).isChecked())
            mCentriDatas.get(position).setChecked(true);
        else
            mCentriDatas.get(position).setChecked(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the tapped row, and notifyDataSetChanged redraws the list so its checkbox
        // matches.
        if (!mCentriDatas.get(position).isChecked())
            mCentriDatas.get(position).setChecked(true);
        else
            mCentriDatas.get(position).setChecked(false);

        mCentriServiziAdapter.notifyDataSetChanged();
    }

    /**
     * A null result means no response object came back, and a network alert is shown. A failed
     * result shows the message chosen in callSoapMethod. A successful type-2 result goes to
     * getResponse, which closes the progress dialog on every path.
     */
    @Override
    public void onTaskComplete(ClsResponse result) {
        if (result != null) {
            if (result.getRequestCode() == requestCode) {
                if (result.isSuccess()) {
                    int responseType = result.getResponseType();
                    if (responseType == mGetResponseSoapObject) {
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
     * Reads diffgram, then NewDataSet. Every row except the last becomes a CentriFilterData entry,
     * and the last row supplies the zoom coordinates. A failed cast or number parse anywhere lands
     * in the catch, which shows the no-data alert instead of navigating.
     */
    private void getResponse(ClsResponse result) {

        try {
            // Safe to clear here because the request has already been sent and
            // isRiparatoreAvailable was fixed in onClick.
            editRiparatore.setText("");
            SoapObject o = (SoapObject) result.getResult_Soap();
            if (o.hasProperty("diffgram")) {
                mDiffGramSoapObjectNode = (SoapObject) o.getProperty("diffgram");
                if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                    mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                    // The shared list is emptied first so results from an earlier search do not
                    // mix in.
                    ApplicationSifa.mCentriFilterArray.clear();
                    // The upper bound excludes the last row. With 4 rows, rows 0 to 2 are parsed
                    // as centres and row 3 is read below for zoom; with 1 row, no centres are
                    // added.
                    for (int i = 0; i < mTableSoapObjectNode.getPropertyCount() - 1; i++) {
                        SoapObject mCallSoapObject = (SoapObject) mTableSoapObjectNode.getProperty(i);
                        CentriFilterData data = new CentriFilterData();
                        if (mCallSoapObject.hasProperty("ID")) {
                            // A non-numeric ID throws here, and the whole reply is then reported
                            // as no data.
                            data.setId(Integer.parseInt(mCallSoapObject.getProperty("ID").toString()));
                        }
                        if (mCallSoapObject.hasProperty("FORNITORI")) {
                            data.setName(mCallSoapObject.getProperty("FORNITORI").toString());
                        }
                        if (mCallSoapObject.hasProperty("TIPOLOGIAFORNITORE")) {
                            data.setFilter(mCallSoapObject.getProperty("TIPOLOGIAFORNITORE").toString());
                        }
                        if (mCallSoapObject.hasProperty("LATITUDE")) {
                            data.setLatitude(Float.parseFloat(mCallSoapObject.getProperty("LATITUDE").toString()));
                        }
                        if (mCallSoapObject.hasProperty("LONGITUDE")) {
                            data.setLongitude(Float.parseFloat(mCallSoapObject.getProperty("LONGITUDE").toString()));
                        }
                        if (mCallSoapObject.hasProperty("INDIRIZZO")) {
                            data.setStreetAddress("" + mCallSoapObject.getProperty("INDIRIZZO").toString());
                        }
                        if (mCallSoapObject.hasProperty("SUPPLIERNAME")) {
                            data.setSuppliername("" + mCallSoapObject.getProperty("SUPPLIERNAME").toString());
                        }
                        if (mCallSoapObject.hasProperty("ADDRESS")) {
                            data.setAddress("" + mCallSoapObject.getProperty("ADDRESS").toString());
                        }
                        if (mCallSoapObject.hasProperty("CITY")) {
                            data.setCity("" + mCallSoapObject.getProperty("CITY").toString());
                        }
                        ApplicationSifa.mCentriFilterArray.add(data);
                    }
                    // the last row carries the map zoom coordinates
                    if (mTableSoapObjectNode.getPropertyCount() > 0) {
                        // These keys differ in case from the LATITUDE and LONGITUDE keys of the
                        // centre rows. If NewDataSet has no rows, the zoom fields keep the
                        // previous search's values.
                        SoapObject mCallSoapObject1 = (SoapObject) mTableSoapObjectNode.getProperty(mTableSoapObjectNode.getPropertyCount() - 1);
                        if (mCallSoapObject1.hasProperty("Latitude")) {
                            zoomLevelLattitude = Double.parseDouble(mCallSoapObject1.getProperty("Latitude").toString());
                        }
                        if (mCallSoapObject1.hasProperty("Longitude")) {
                            zoomLevelLongitude = Double.parseDouble(mCallSoapObject1.getProperty("Longitude").toString());
                        }
                    }
                    Log.e("zoomLevelLattitude", "" + zoomLevelLattitude);
                    Log.e("zoomLevelLongitude", "" + zoomLevelLongitude);
                    if(isRiparatoreAvailable){
                        callListActivity();
                    }else {
                        callMapActivity();
                    }

                    // Cleared only after callMapActivity has read the address into the Selezione
                    // extra; clearing earlier would send an empty value.
                    editAddress.setText("");
                } else {
                    // Without NewDataSet, the shared list and zoom values are reset so no
                    // earlier results are shown.
                    ApplicationSifa.mCentriFilterArray.clear();
                    zoomLevelLattitude = 0.0;
                    zoomLevelLongitude = 0.0;
                    if(isRiparatoreAvailable){
                        callListActivity();
                    }else {
                        callMapActivity();
                    }
                    editAddress.setText("");
                }
            } else {
                // A reply without diffgram stops the search: the progress dialog closes and no
                // screen opens.
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(this, getString(R.string.nessun_dato));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.nessun_dato));
        }

    }

    /**
     * The extra keys MinLat and MaxLON carry the zoom values read from the last row. The progress
     * dialog is closed just before the map screen starts.
     */
    private void callMapActivity() {
        Intent intent = new Intent(this, ShowOnMapActivity.class);
        intent.putExtra("LAT", fromLat);
        intent.putExtra("LON", fromLong);
        intent.putExtra("MinLat", zoomLevelLattitude);
        intent.putExtra("MaxLON", zoomLevelLongitude);
        intent.putExtra("Selezione", editAddress.getText().toString());
        intent.putExtra("distance", mSeekBar.getProgress());
        intent.putExtra("strfilter", strFilter);
        intent.putExtra("latLngArraylist", ApplicationSifa.mCentriFilterArray);
        Utility.dismissCustomProgressDialog();
        startActivity(intent);
    }

    /**
     * No result list is passed; the list screen reads ApplicationSifa.mCentriFilterArray directly.
     */
    private void callListActivity() {
        Intent intent = new Intent(this, CentriServiziListActivity.class);
        intent.putExtra("LAT", fromLat);
        intent.putExtra("LON", fromLong);
        intent.putExtra("distance", mSeekBar.getProgress());
        intent.putExtra("strfilter", strFilter);
        Utility.dismissCustomProgressDialog();
        startActivity(intent);
    }

    @Override
    public ClsResponse doBackGround(Integer responseType, int requestCode) {
        return callSoapMethod(responseType, requestCode);
    }

    /**
     * Reads the coordinates, seek bar, filter, text fields and stored user values when called, so
     * it sends what the screen holds at that moment. Each failure is turned into an unsuccessful
     * response with a message. SocketTimeoutException and ConnectTimeoutException are IOException
     * subclasses, so their catches must come before the IOException catch or they would never be
     * reached.
     */
    private ClsResponse callSoapMethod(int responseType, int requestCode) {
        ClsResponse response = new ClsResponse();
        response.setRequestCode(requestCode);
        try {
            SoapClient client = new SoapClient(mUrl.getCentriServiziAction(), mUrl.getCentriServiziMethod(), mUrl.getNameSpace(), mUrl.getMainURL(CentriServiziActivity.this), true);
            client.addParameter("lat", "" + fromLat);
            client.addParameter("lng", "" + fromLong);
            client.addParameter("distance", "" + mSeekBar.getProgress());
            client.addParameter("strfilter", strFilter);
            client.addParameter("idgruppocliente", PreferenceData.getIdgruppoCliente(this));
            client.addParameter("targa", PreferenceData.getTarga(this));
            // Either branch sends the field text, which is the empty string when the field is
            // blank.
            if (editAddress.getText().toString().equals(""))
                client.addParameter("Selezione", "");
            else
                client.addParameter("Selezione", editAddress.getText().toString());
            if (editRiparatore.getText().toString().equals(""))
                client.addParameter("riparatore", "");
            else
                client.addParameter("riparatore", editRiparatore.getText().toString());
            client.addParameter("idfornitorenlt", PreferenceData.getIdFornitoRent(this));
            client.addParameter("idUser", PreferenceData.getId(this));
            client.addParameter("idContratto", PreferenceData.getIDCONTRATTO(this));
            // For any other type no call is made, and the response carries only its request code.
            if (responseType == mGetResponseSoapObject) {
                SoapObject mResultSoapObject = client.executeCallResponse_getSoapObject();
                response.setSuccess(true);
                response.setResult_Soap(mResultSoapObject);
                response.setResponseType(mGetResponseSoapObject);
            }
        } catch (SocketTimeoutException e) {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper can resolve the 1003 request it started.
        if (requestPermission != null)
            requestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGrantedClick(int requestCode) {
        if (requestCode == 1003) {
            Log.e("LOCATION", getString(R.string.string_permission_granted));
            findGpsLocation();
        }
    }

    @Override
    public void onPermissionDeniedClick(int requestCode) {
        // A denial still continues the search: callGps(false) runs with whatever coordinates are
        // held (0.0 on a first search), and a toast explains the denial.
        if (requestCode == 1003) {
            findGpsLocation();


            Utility.displayToast(CentriServiziActivity.this, getString(R.string.string_denied_location));

        }
    }
}
