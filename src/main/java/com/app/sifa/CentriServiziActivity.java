/*
 * Lets the user pick repairer categories and a search radius, reads the device location, queries a
 * SOAP service for matching suppliers and opens ShowOnMapActivity with the results. The search
 * button starts a location-permission check and builds a quoted category filter. Once a location
 * is read, a Handler message starts a BaseAsyncTask with this activity as its listener.
 * doBackGround builds and sends the request, and onTaskComplete handles the ClsResponse.
 * getResponse turns the diffgram NewDataSet rows into CentriFilterData, and callMapActivity passes
 * them on together with the coordinates, radius and filter. fromLat, fromLong and strFilter are
 * shared across these steps and read again when the request is built.
 */
package com.app.sifa;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.sifa.adapter.CentriServiziAdapter;
import com.app.sifa.customview.NonScrollListView;
import com.app.sifa.data.CentriData;
import com.app.sifa.data.CentriFilterData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.permission.OnRequestPermission;
import com.app.sifa.permission.RequestPermission;
import com.app.sifa.ricerca_riparatore.ShowOnMapActivity;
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

public class CentriServiziActivity extends AppCompatActivity
        implements SeekBar.OnSeekBarChangeListener, AdapterView.OnItemClickListener , OnRequestPermission,
        AsyncTaskCompleteListener<ClsResponse>, KeyInterface {

    @BindView(R.id.seekText)
    protected TextView seekText;

    @BindView(R.id.listView)
    protected NonScrollListView listView;

    @BindView(R.id.kmSeek)
    protected SeekBar kmSeek;

    @BindView(R.id.txtHeader)
    protected TextView txtHeader;

    @BindView(R.id.btnRicerca)
    protected Button btnRicerca;

    private ArrayList<CentriData> mCentriDatas = null;
    private static final String[] LOCATION_PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION};

    private CentriServiziAdapter mCentriServiziAdapter = null;

    /**
     * Task type passed to BaseAsyncTask. callSoapMethod only performs the call when the type is 2,
     * and onTaskComplete only parses responses of type 2.
     */
    public final int mGetResponseSoapObject = 2;
    private RequestPermission requestPermission;
    private GPSTracker gps;

    private Url mUrl = null;
    /**
     * Kept as fields, but only used inside getResponse while walking one response.
     */
    private SoapObject mDiffGramSoapObjectNode = null, mTableSoapObjectNode = null;
    private ArrayList<CentriFilterData> mCentriFilterArray = new ArrayList<>();
    private String strFilter = "";
    /**
     * Request code 100 tags this search, so onTaskComplete ignores any result that carries a
     * different code.
     */
    private Integer requestCodeFornitorisByFilter = 100;
    /**
     * callGps rounds these to two decimals and stores them as floats in preferences before any
     * request is sent.
     */
    private double fromLat = 0, fromLong = 0;

    /**
     * Built without an explicit Looper, so it handles messages on the main thread that creates the
     * activity. arg1 1 means a location was stored and the search can start; arg1 2 means the
     * tracker gave no latitude. When callGps runs synchronously from the click, queuing the
     * message means the request runs only after onClick has finished building strFilter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.arg1 == 1) {
                callWebService();
            } else if (msg.arg1 == 2) {
                Utility.dismissCustomProgressDialog();
                Utility.alertDialog(CentriServiziActivity.this, getString(R.string.we_are_not_able_to_find_your_current_location_), false, false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_centris_servizi);
        ButterKnife.bind(this);

        mUrl = new Url(this);
        UncaughtExceptionUtil.init();
        initControls();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gps != null) gps.stopUsingGPS();
    }

    private void initControls() {
        txtHeader.setText(R.string.ricerca_riparatore);
        kmSeek.setOnSeekBarChangeListener(this);

        createCentriArray();
        mCentriServiziAdapter = new CentriServiziAdapter(this, mCentriDatas);
        listView.setAdapter(mCentriServiziAdapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Get current location
     */
    public void callGps(boolean isShowAlert) {
        // Any previous tracker is stopped before it is replaced, so only one keeps listening;
        // onDestroy stops the last one.
        if (gps != null) gps.stopUsingGPS();
        gps = new GPSTracker(this);
        if (gps.canGetLocation()) {
            Message msg = handler.obtainMessage();
            Double lat = gps.getLatitude();
            Double lng = gps.getLongitude();
            if (lat != null) {
                fromLat = roundTwoDecimals(lat);
                fromLong = roundTwoDecimals(lng);
                Utility.log("latitude", String.valueOf(fromLat));
                Utility.log("longitude", String.valueOf(fromLong));
                PreferenceData.setCurrentLatitude(this, (float) fromLat);
                PreferenceData.setCurrentLongitude(this, (float) fromLong);
                if (!Utility.checkProgressOpen())
                    Utility.showCustomProgressDialog(this, getString(R.string.loading));
                // The progress dialog opens only if none is already showing. It is closed later by
                // callMapActivity or by an error path in onTaskComplete or getResponse.
                msg.arg1 = 1;

                handler.sendMessage(msg);
            } else {
                msg.arg1 = 2;
                handler.sendMessage(msg);
            }
        } else {
            // isShowAlert is true for the delayed retry from onActivityResult, so a second failure
            // does not open the settings dialog again.
            if (!isShowAlert)
                gps.showSettingsAlert();
        }
    }

    protected void callWebService() {
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCodeFornitorisByFilter);
    }

    /**
     * Formats the value with the default locale to exactly two fraction digits, then turns commas
     * into dots so parseDouble accepts the result. With a comma decimal separator, 45.4642 becomes
     * "45,46" and then 45.46.
     */
    private double roundTwoDecimals(double value) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        String strValue = format.format(value);
        if (strValue.contains(",")) {
            strValue = strValue.replaceAll(",", ".");
        }
        return Double.parseDouble(strValue);
    }

    /**
     * Builds the four fixed category rows. Centri is created with true and sits at index 0, which
     * onItemClick never toggles, and gommisti is the last row.
     */
    private void createCentriArray() {
        mCentriDatas = new ArrayList<>();
        mCentriDatas.add(new CentriData(getString(R.string.centri), true, 1));
        mCentriDatas.add(new CentriData(getString(R.string.carrozzeria), false, 2));
        mCentriDatas.add(new CentriData(getString(R.string.officina), false, 3));
        mCentriDatas.add(new CentriData(getString(R.string.gommisti), false, 4));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shows the raw progress value; the same progress is sent as the distance parameter and as
        // the distance extra for the map.
        seekText.setText("" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @OnClick({R.id.linearInfo, R.id.linearLogout, R.id.btnRicerca})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.linearInfo:
                onBackPressed();
                overridePendingTransition(R.anim.slide_to_right, R.anim.slide_from_left);
                break;

            case R.id.linearLogout:
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;

            case R.id.btnRicerca:
                // On API 23 and above this only starts the permission request, so the location
                // read and the search follow later, after the filter below has been built.
                checkPermissionForLocation(); // for gps location.

                // Rebuilt from empty on every press. The centri branch assigns instead of
                // appending, which works as a prefix only because that row is at index 0. The
                // gommisti branch appends three fixed names with no trailing comma, and that row
                // is last. Example: with centri and a row whose text is X checked, the result is
                // "'ASP','X'," and then "'ASP','X'" after trimming.
                strFilter = "";
                for (int i = 0; i < mCentriDatas.size(); i++) {
                    if (mCentriDatas.get(i).isChecked()) {
                        if (mCentriDatas.get(i).getText().equals(getString(R.string.gommisti))) {
                            strFilter += "'Pirelli','GOODYEAR DUNLOP','MICHELIN'";
                        } else if (mCentriDatas.get(i).getText().equals(getString(R.string.centri))) {
                            strFilter = "'ASP',";
                        } else {
                            strFilter += "'" + mCentriDatas.get(i).getText() + "',";
                        }
                    }
                }
                // Removes the one trailing comma; an empty filter is left unchanged.
                if (strFilter.length() > 0)
                    if (strFilter.charAt(strFilter.length() - 1) == ',')
                        strFilter = strFilter.substring(0, strFilter.length() - 1);
                break;
        }
    }

    private void callActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 keeps the check state it was created with. Every other row flips on each tap, and
        // notifyDataSetChanged redraws the list.
        if (position != 0) {
            if (!mCentriDatas.get(position).isChecked()) {
                mCentriDatas.get(position).setChecked(true);

            } else {
                mCentriDatas.get(position).setChecked(false);
            }
        }
        mCentriServiziAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskComplete(ClsResponse result) {
        // A null result is treated as a network failure. A non-null result with another request
        // code is ignored.
        if (result != null) {
            if (result.getRequestCode() == requestCodeFornitorisByFilter) {
                if (result.isSuccess()) {
                    // callSoapMethod sets success only together with response type 2, so only that
                    // type is parsed here.
                    if (result.getResponseType() == 2) {
                        getResponse(result);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.alertDialog(CentriServiziActivity.this, result.getResult_String(), false, false);
                }
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.alertDialog(this, getString(R.string.problem_in_network_connection), false, false);
        }
    }

    /**
     * Expects result_Soap to hold a diffgram that contains NewDataSet. Each child row needs a
     * numeric ID, while the name, type and coordinates are optional. A missing or non-numeric ID,
     * or a failed cast, is caught and shown as the no-data alert. Without NewDataSet the list is
     * emptied and the map still opens. Without a diffgram only the no-data alert is shown.
     */
    private void getResponse(ClsResponse result) {
        try {
            SoapObject soapObject = result.getResult_Soap();
            if (soapObject.hasProperty("diffgram")) {
                mDiffGramSoapObjectNode = (SoapObject) soapObject.getProperty("diffgram");
                if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                    mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                    // Cleared before filling so a repeated search does not add to the previous
                    // results.
                    mCentriFilterArray.clear();
                    for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                        SoapObject childSoapObject = (SoapObject) mTableSoapObjectNode.getProperty(i);
                        CentriFilterData data = new CentriFilterData();
                        data.setId(Integer.parseInt(childSoapObject.getProperty("ID").toString()));
                        if (childSoapObject.hasProperty("FORNITORI")) {
                            data.setName(childSoapObject.getProperty("FORNITORI").toString());
                        }
                        if (childSoapObject.hasProperty("TIPOLOGIAFORNITORE")) {
                            data.setFilter(childSoapObject.getProperty("TIPOLOGIAFORNITORE").toString());
                        }
                        if (childSoapObject.hasProperty("LATITUDE")) {
                            data.setLatitude(Float.parseFloat(childSoapObject.getProperty("LATITUDE").toString()));
                        }
                        if (childSoapObject.hasProperty("LONGITUDE")) {
                            data.setLongitude(Float.parseFloat(childSoapObject.getProperty("LONGITUDE").toString()));
                        }
                        mCentriFilterArray.add(data);
                    }
                    callMapActivity();
                } else {
                    mCentriFilterArray.clear();
                    callMapActivity();
                }
            } else {
                Utility.dismissCustomProgressDialog();
                Utility.alertDialog(this, getString(R.string.nessun_dato), false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utility.dismissCustomProgressDialog();
            Utility.alertDialog(this, getString(R.string.nessun_dato), false, false);
        }
    }

    /**
     * Passes the inputs and results to ShowOnMapActivity under the keys LAT, LON, distance,
     * strfilter and latLngArraylist. The progress dialog is dismissed just before the new screen
     * starts.
     */
    private void callMapActivity() {
        Intent intent = new Intent(this, ShowOnMapActivity.class);
        intent.putExtra("LAT", fromLat);
        intent.putExtra("LON", fromLong);
        intent.putExtra("distance", kmSeek.getProgress());
        intent.putExtra("strfilter", strFilter);
        intent.putExtra("latLngArraylist", mCentriFilterArray);
        Utility.dismissCustomProgressDialog();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /*Background method that calls the service and returns its response*/
    @Override
    public ClsResponse doBackGround(Integer taskType, int requestCode) {
        return callSoapMethod(taskType, requestCode);
    }

    /**
     * Builds the request from the Url settings, the current coordinates, radius and filter, and
     * the supplier, user and contract ids stored in preferences. Only task type 2 performs the
     * call; for any other type the response comes back with only its request code set. Errors
     * become an unsuccessful response with a message instead of being thrown, so this method
     * always returns a non-null object.
     */
    private ClsResponse callSoapMethod(int taskType, int requestCode) {
        ClsResponse clsResponse = new ClsResponse();
        clsResponse.setRequestCode(requestCode);
        try {
            boolean isSoapInstance = taskType == 2 ? true : false;

            SoapClient soapClient = new SoapClient(mUrl.getCentriServiziAction(), mUrl.getCentriServiziMethod(),
                    mUrl.getNameSpace(), mUrl.getMainURL(this), true);
            //Add Parameters
            soapClient.addParameter("lat", "" + fromLat);
            soapClient.addParameter("lng", "" + fromLong);
            soapClient.addParameter("distance", "" + kmSeek.getProgress());
            soapClient.addParameter("strfilter", strFilter);
            soapClient.addParameter("idfornitorenlt", PreferenceData.getIdFornitoRent(this));
            soapClient.addParameter("idUser", PreferenceData.getId(this));
            soapClient.addParameter("idContratto", PreferenceData.getIDCONTRATTO(this));

            if (isSoapInstance) {
                SoapObject mSoapObject = soapClient.executeCallResponse_getSoapObject();
                clsResponse.setSuccess(true);
                clsResponse.setResult_Soap(mSoapObject);
                clsResponse.setResponseType(2);
            }

        } catch (SocketTimeoutException e) {
            // Both timeout catches must come before the IOException catch, because both exceptions
            // are IOException subtypes.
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

    /* method used to check permission for GPS location.*/
    private void checkPermissionForLocation() {
        // Below API 23 permissions are granted at install, so the location is read at once. From
        // 23 on, fine and coarse location are requested with code 1003, and the answer comes back
        // through onRequestPermissionsResult and then the granted or denied callbacks.
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            List<String> permissionAry = new ArrayList<>();
            permissionAry.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissionAry.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            requestPermission = new RequestPermission(CentriServiziActivity.this, null, permissionAry, 1003);
            requestPermission.requestPermission();

        } else {
            findGpsLocation();
        }
    }

    private void findGpsLocation() {
        callGps(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When returning with request code 1, waits 5000 ms and then retries callGps with the
        // settings alert suppressed.
        if (requestCode == 1) {
            if (requestCode == 1)
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callGps(true);
                    }
                }, 5000);
        }
    }

    /**
     * Override this method to handle dynamic permission response
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system's answer to the RequestPermission made in
        // checkPermissionForLocation; it stays null until a request has been made.
        if (requestPermission != null)
            requestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * @param requestCode is used to identify for which permission permission is granted
     */
    @Override
    public void onPermissionGrantedClick(int requestCode) {
        // Only code 1003 from checkPermissionForLocation is handled; a grant leads to
        // callGps(false) and, if a location is read, the search.
        switch (requestCode) {
            case 1003: {
                Utility.log("LOCATION", getString(R.string.string_permission_granted));
                findGpsLocation();
                break;
            }
        }
    }

    /**
     * @param requestCode is used to identify for which permission permission is denied
     */
    @Override
    public void onPermissionDeniedClick(int requestCode) {
        // A denial only shows a toast, so no search request is sent.
        switch (requestCode) {
            case 1003: {
                Utility.displayToast(this, getString(R.string.string_denied_location));
                break;
            }
        }
    }
}
