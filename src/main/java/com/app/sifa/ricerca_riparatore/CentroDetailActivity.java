/*
 * Shows the detail page of one repair centre, chosen by the "ID" extra, and lets the user call it,
 * open directions, view its quality ratings or book an appointment. Loading runs as two chained
 * SOAP requests through BaseAsyncTask. doBackGround builds each call in callSoapMethod, and
 * onTaskComplete passes each successful reply to getResponse, which tells the two requests apart
 * by request code. Request 100 fetches the centre detail into mCentroDetailData. Only after
 * setData has filled the form does it start request 200, which needs the centre name from that
 * detail. The rating rows from request 200 are combined by calculateAverage into the rating bar
 * and reordered into mRatingDatas for IndiceQualitaActivity.
 */
package com.app.sifa.ricerca_riparatore;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.app.sifa.R;
import com.app.sifa.data.AverageRatingData;
import com.app.sifa.data.CentroDetailData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.permission.OnRequestPermission;
import com.app.sifa.permission.RequestPermission;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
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

public class CentroDetailActivity extends AppCompatActivity implements View.OnClickListener, AsyncTaskCompleteListener<ClsResponse>, KeyInterface, OnRequestPermission {
    private Button mBtnCall = null, mBtnQualita = null, mBtnPercorso = null, mBtnAppuntemento = null;
    private RatingBar mRatingBar = null;
    private TextView mTxtHeader = null, mTxtRating = null;
    private ImageView mImageType = null;
    private EditText mEditTextFornitori = null, mEditTextPhoneNo = null, mEditTextIndirizzo = null, mEditServiziDisponibili = null, mEditBrand = null;

    /**
     * Response type tag sent with every request and checked again in onTaskComplete and
     * callSoapMethod; it is written as the octal literal 02, whose value is 2.
     */
    public final int mGetResponseSoapObject = 02;
    private RequestPermission requestPermission = null;
    private Url mUrl = null;
    /**
     * Cursors into the last parsed reply: the diffgram element and its NewDataSet, whose children
     * are the table rows.
     */
    private SoapObject mDiffGramSoapObjectNode = null, mTableSoapObjectNode = null;
    /**
     * Request codes of the centre-detail call and of the rating call; callSoapMethod compares
     * against the literals 100 and 200, so a change here has to be mirrored there.
     */
    private Integer requestCode = 100, nextRequestCode = 200;
    /**
     * Raw rating rows of the current rating reply, refilled by getResponse for request 200.
     */
    private ArrayList<AverageRatingData> mAverageRatingDatas = new ArrayList<AverageRatingData>();
    /**
     * Rating rows reordered for the quality screen by calculateAverage; rows of type Gomme are not
     * added to this list.
     */
    private ArrayList<AverageRatingData> mRatingDatas = new ArrayList<AverageRatingData>();

    private Bundle mBundle = null;
    /**
     * Centre id sent as FornitoriId; Bundle.getInt gives 0 when the extra is absent.
     */
    private int fornitoreId = 0;
    private SoapObject item1;
    /**
     * Parsed centre detail. It stays null until the first detail reply is parsed, which is why the
     * button handlers check it before use.
     */
    private CentroDetailData mCentroDetailData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_centro_detail);
        mUrl = new Url(this);
        UncaughtExceptionUtil.init();

        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            fornitoreId = mBundle.getInt("ID");
        }

        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(CentroDetailActivity.this, "Centro Selezionato", CentroDetailActivity.class.getSimpleName());
    }

    private void initControls() {
        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.centro_selezionato);
        findViewById(R.id.linearLogout).setOnClickListener(this);
        findViewById(R.id.linearInfo).setOnClickListener(this);
        mBtnCall = (Button) findViewById(R.id.btnCall);
        mBtnCall.setOnClickListener(this);
        mRatingBar = (RatingBar) findViewById(R.id.ratingBar);
        mTxtRating = (TextView) findViewById(R.id.txtRating);
        mBtnQualita = (Button) findViewById(R.id.btnQualita);
        mBtnQualita.setOnClickListener(this);
        mEditTextFornitori = (EditText) findViewById(R.id.editFornitori);
        mEditTextPhoneNo = (EditText) findViewById(R.id.editPhoneNo);
        mEditTextIndirizzo = (EditText) findViewById(R.id.editIndirizzo);
        mEditServiziDisponibili = (EditText) findViewById(R.id.editServiziDisponibili);
        mEditBrand = (EditText) findViewById(R.id.editBrand);
        mBtnPercorso = (Button) findViewById(R.id.btnPercorso);
        mBtnPercorso.setOnClickListener(this);
        mBtnAppuntemento = (Button) findViewById(R.id.btnAppuntemento);
        mBtnAppuntemento.setOnClickListener(this);
        mImageType = (ImageView) findViewById(R.id.imgType);

        // Loading starts only after every view is bound, because getResponse and setData write
        // into these fields.
        callWebservice();
    }

    private void callWebservice() {
        Utility.showCustomProgressDialog(CentroDetailActivity.this, getString(R.string.loading));
        // Only request 100 is started here; request 200 follows from setData once the detail is
        // known. The progress dialog shown above is dismissed in getResponse or on the failure
        // paths of onTaskComplete.
        new BaseAsyncTask(CentroDetailActivity.this).execute(mGetResponseSoapObject, requestCode);
    }

    /**
     * Listener For Handling Onclick Event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLogout:
                Utility.alertDialog(CentroDetailActivity.this, getString(R.string.string_alert_logout), true, false);
                break;
            case R.id.linearInfo:
                CentroDetailActivity.this.onBackPressed();
                break;
            case R.id.btnCall:
                callNumber();
                break;
            case R.id.btnPercorso:
                // Directions need a parsed detail with both coordinates non-zero; a centre at
                // exactly 0 latitude or longitude is treated as having no location.
                if (mCentroDetailData != null && mCentroDetailData.getLatitude() != 0 && mCentroDetailData.getLongitude() != 0) {
                    callDefaultMap();
                } else {
                    Utility.openAlertDialog(CentroDetailActivity.this, getString(R.string.non_e_possible_effettuare_la_localizzazione_));
                }
                break;
            case R.id.btnQualita:
                callIndiceQualitaActivity();
                break;
            case R.id.btnAppuntemento:
                callAppuntamentoActivity();
                break;

            default:
                break;
        }
    }

    private void callAppuntamentoActivity() {
        if (mCentroDetailData == null) {
            Utility.openAlertDialog(CentroDetailActivity.this, getString(R.string.nessun_dato));
            return;
        }
        Intent intent = new Intent(CentroDetailActivity.this, AppuntamentoActivity.class);
        // mCentroDetailData is null until the detail response has been parsed. This and the other
        // button handlers do nothing further until that first call has completed.
        intent.putExtra("FORNITORI", mCentroDetailData.getFornitori());
        intent.putExtra("INDIRIZZO", mCentroDetailData.getIndirizzo());

        // The SHOWLINK values are the integers parsed in getResponse and are passed on unchanged.
        intent.putExtra("SHOWLINK_MECCANICA", mCentroDetailData.getShowlinkMeccanica());
        intent.putExtra("SHOWLINK_CARROZZERIA", mCentroDetailData.getShowlinkCarrozzeria());
        intent.putExtra("SHOWLINK_GOMME", mCentroDetailData.getShowlinkGomme());
        intent.putExtra("SHOWLINK_CRISTALLI", mCentroDetailData.getShowlinkCristalli());
        intent.putExtra("SHOWLINK_CONSEGNA_E_RES", mCentroDetailData.getShowlinkConsegnaEres());
        intent.putExtra("SHOWLINK_CONSEGNA", mCentroDetailData.getShowlinkConsegna());
        intent.putExtra("SHOWLINK_RECONSEGNA", mCentroDetailData.getShowlinkReconsegna());

        intent.putExtra("from_class", "CentroDetail");
        startActivity(intent);
    }

    private void callDefaultMap() {
        // Builds a directions URL from the stored current position to the centre, for example
        // saddr=45.46,9.19&daddr=45.07,7.68.
        String map = "http://maps.google.com/maps?saddr=" + PreferenceData.getCurrentLatitude(CentroDetailActivity.this) + "," + PreferenceData.getCurrentLongitude(CentroDetailActivity.this) + "&daddr=" + mCentroDetailData.getLatitude() + "," + mCentroDetailData.getLongitude();
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(map));
        // Pins the intent to the Google Maps activity instead of letting the system choose a
        // handler.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        startActivity(intent);
    }

    private void callIndiceQualitaActivity() {
        // The rating list passed below is whatever calculateAverage has built; it is empty if the
        // rating reply has not been processed yet.
        if (mCentroDetailData == null) {
            Utility.openAlertDialog(CentroDetailActivity.this, getString(R.string.nessun_dato));
            return;
        }
        Intent intent = new Intent(CentroDetailActivity.this, IndiceQualitaActivity.class);
        intent.putExtra("FORNITORE", mCentroDetailData.getFornitori());
        intent.putExtra("data", mRatingDatas);
        startActivity(intent);
    }

    private void callNumber() {
        // Devices that cannot place calls get an alert and are never asked for the permission.
        if (Utility.checkCallFunctionality(CentroDetailActivity.this)) {
            checkPermissionForPhoneCall();
        } else {
            Utility.openAlertDialog(CentroDetailActivity.this, getString(R.string.il_dispositivo_non_pu_chiamare));
        }
    }

    private void checkPermissionForPhoneCall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> fPermissionList = new ArrayList<>();
            fPermissionList.add(Manifest.permission.CALL_PHONE);
            fPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            // CALL_PHONE and READ_PHONE_STATE are requested together under code 1014;
            // onPermissionGrantedClick and onPermissionDeniedClick act only on that code.
            requestPermission = new RequestPermission(CentroDetailActivity.this, null, fPermissionList, 1014);
            requestPermission.requestPermission();
        } else {
            // Before Android 6.0 permissions are granted at install time, so the call can be
            // placed directly.
            phoneCall();
        }
    }

    private void phoneCall() {
        String phoneNo = mEditTextPhoneNo.getText().toString().trim();
        // Slashes used as separators are removed before building the tel: URI, so "055/123456" is
        // dialled as "055123456".
        if (phoneNo.length() > 0 && phoneNo.contains("/")) {
            phoneNo = phoneNo.replace("/", "");
        }
        if (phoneNo.length() > 0) {
            Intent phoneIntent = new Intent(Intent.ACTION_CALL);
            phoneIntent.setData(Uri.parse("tel:" + phoneNo));

            // Checked again because phoneCall is reached both from the permission callback and
            // from the pre-6.0 path; without CALL_PHONE the method returns without starting the
            // call.
            if (ActivityCompat.checkSelfPermission(CentroDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(phoneIntent);
        }
    }

    private void callActivity(Class<?> mClass) {
        Intent intent = new Intent(CentroDetailActivity.this, mClass);
        startActivity(intent);
    }

    /**
     * Get SOAP Result Here
     */
    @Override
    public void onTaskComplete(ClsResponse response) {
        // A null response is reported as a network problem. Requests 100 and 200 are handled
        // identically here, and getResponse separates them again by request code. A successful
        // reply with a response type other than mGetResponseSoapObject is not processed.
        if (response != null) {
            if (response.getRequestCode() == requestCode) {
                if (response.isSuccess()) {
                    if (response.getResponseType() == mGetResponseSoapObject) {
                        getResponse(response);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(CentroDetailActivity.this, response.getResult_String());
                }
            } else if (response.getRequestCode() == nextRequestCode) {
                if (response.isSuccess()) {
                    if (response.getResponseType() == mGetResponseSoapObject) {
                        getResponse(response);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(CentroDetailActivity.this, response.getResult_String());
                }
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(CentroDetailActivity.this, getString(R.string.problem_in_network_connection));
        }
    }

    /**
     * Parses both kinds of reply. The result must contain diffgram and then NewDataSet, otherwise
     * the no-data alert is shown. The detail request reads a single row, while the rating request
     * reads every row.
     */
    private void getResponse(ClsResponse response) {
        SoapObject resultSoapObject = response.getResult_Soap();
        // Cleared on every reply so that calculateAverage sees only the rows of the current rating
        // reply.
        mAverageRatingDatas.clear();
        if (resultSoapObject.hasProperty("diffgram")) {
            mDiffGramSoapObjectNode = (SoapObject) resultSoapObject.getProperty("diffgram");
            if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                if (response.getRequestCode() == requestCode) {
                    mCentroDetailData = new CentroDetailData();
                    // Only the first row of the table is read; any further rows of the detail
                    // reply are ignored.
                    SoapObject item1 = (SoapObject) mTableSoapObjectNode.getProperty(0);

                    if (item1.hasProperty("FORNITORI")) {
                        mCentroDetailData.setFornitori(item1.getProperty("FORNITORI").toString());
                    }
                    if (item1.hasProperty("INDIRIZZO")) {
                        mCentroDetailData.setIndirizzo((item1.getProperty("INDIRIZZO").toString()));
                    }
                    if (item1.hasProperty("TELEFONO")) {
                        mCentroDetailData.setTelephoneNum((item1.getProperty("TELEFONO").toString()));
                    }
                    if (item1.hasProperty("TIPOLOGIAFORNITORE")) {
                        mCentroDetailData.setTipologiafornitore((item1.getProperty("TIPOLOGIAFORNITORE").toString()));
                    }
                    if (item1.hasProperty("EMAIL")) {
                        mCentroDetailData.setEmailId((item1.getProperty("EMAIL").toString()));
                    }
                    // Coordinates are parsed as floats. onClick refuses directions when either one
                    // is 0.
                    if (item1.hasProperty("LATITUDE")) {
                        mCentroDetailData.setLatitude(Float.parseFloat(item1.getProperty("LATITUDE").toString()));
                    }
                    if (item1.hasProperty("LONGITUDE")) {
                        mCentroDetailData.setLongitude(Float.parseFloat(item1.getProperty("LONGITUDE").toString()));
                    }
                    if (item1.hasProperty("CITTA")) {
                        mCentroDetailData.setCitta((item1.getProperty("CITTA").toString()));
                    }
                    if (item1.hasProperty("PROVINCIA")) {
                        mCentroDetailData.setProvincia((item1.getProperty("PROVINCIA").toString()));
                    }
                    if (item1.hasProperty("CAP")) {
                        mCentroDetailData.setCap((item1.getProperty("CAP").toString()));
                    }
                    if (item1.hasProperty("AVAILABLE_REPAIRS_SERVICE")) {
                        mCentroDetailData.setAvailableRepairsService((item1.getProperty("AVAILABLE_REPAIRS_SERVICE").toString()));
                    }
                    if (item1.hasProperty("ASSOCIATED_REPAIRER_BRAND")) {
                        mCentroDetailData.setAssociatedRepairerBrand((item1.getProperty("ASSOCIATED_REPAIRER_BRAND").toString()));
                    }
                    // Each SHOWLINK flag is parsed as an int and later forwarded to
                    // AppuntamentoActivity.
                    if (item1.hasProperty("SHOWLINK_MECCANICA")) {
                        int showLinkMeccanicaVal = Integer.parseInt(item1.getProperty("SHOWLINK_MECCANICA").toString());
                        mCentroDetailData.setShowlinkMeccanica(showLinkMeccanicaVal);
                    }
                    if (item1.hasProperty("SHOWLINK_CARROZZERIA")) {
                        int showLinkcarrozzeriaVal = Integer.parseInt(item1.getProperty("SHOWLINK_CARROZZERIA").toString());
                        mCentroDetailData.setShowlinkCarrozzeria(showLinkcarrozzeriaVal);
                    }
                    if (item1.hasProperty("SHOWLINK_GOMME")) {
                        int showLinkgommeVal = Integer.parseInt(item1.getProperty("SHOWLINK_GOMME").toString());
                        mCentroDetailData.setShowlinkGomme(showLinkgommeVal);
                    }
                    if (item1.hasProperty("SHOWLINK_CRISTALLI")) {
                        int showLinkcristalliVal = Integer.parseInt(item1.getProperty("SHOWLINK_CRISTALLI").toString());
                        mCentroDetailData.setShowlinkCristalli(showLinkcristalliVal);
                    }
                    if (item1.hasProperty("SHOWLINK_CONSEGNA_E_RES")) {
                        int showlinkConsegnaEresVal = Integer.parseInt(item1.getProperty("SHOWLINK_CONSEGNA_E_RES").toString());
                        mCentroDetailData.setShowlinkConsegnaEres(showlinkConsegnaEresVal);
                    }
                    if (item1.hasProperty("SHOWLINK_CONSEGNA")) {
                        int showLinkConsegnaVal = Integer.parseInt(item1.getProperty("SHOWLINK_CONSEGNA").toString());
                        mCentroDetailData.setShowlinkConsegna(showLinkConsegnaVal);
                    }
                    if (item1.hasProperty("SHOWLINK_RECONSEGNA")) {
                        int showlinkReconsegnaVal = Integer.parseInt(item1.getProperty("SHOWLINK_RECONSEGNA").toString());
                        mCentroDetailData.setShowlinkReconsegna(showlinkReconsegnaVal);
                    }

                    // setData fills the form and, at its end, launches request 200, which reads
                    // mCentroDetailData, so the detail must be fully built before this call.
                    setData(mCentroDetailData);
                    // The dialog is dismissed here, after the rating request has already been
                    // started, so the rating load runs without it.
                    Utility.dismissCustomProgressDialog();

                } else if (response.getRequestCode() == nextRequestCode) {
                    // Each child of NewDataSet is one survey type with its response count and
                    // average; SURVEYTYPE, SURVEYCOUNT and AVERAGERATING are all read for every
                    // row.
                    for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                        SoapObject objChild = (SoapObject) mTableSoapObjectNode.getProperty(i);
                        AverageRatingData objRatingData = new AverageRatingData();
                        objRatingData.setSurveyType(objChild.getProperty("SURVEYTYPE").toString());
                        objRatingData.setSurveyCount(Integer.parseInt(objChild.getProperty("SURVEYCOUNT").toString()));
                        objRatingData.setSurveyAvg(Double.parseDouble(objChild.getProperty("AVERAGERATING").toString()));
                        mAverageRatingDatas.add(objRatingData);
                    }
                    calculateAverage();
                    Utility.dismissCustomProgressDialog();
                }
            } else {
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(CentroDetailActivity.this, getString(R.string.nessun_dato));
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(CentroDetailActivity.this, getString(R.string.nessun_dato));
        }
    }

    /**
     * Ritiro Nuovo and Restituzione Vettura each add one entry to the score when their average is
     * above 0. Example: Riparazione 4.0 from 10, Gomme 3.0 from 5, Ritiro Nuovo 5.0 from 2 and
     * Restituzione Vettura 0.0 from 0 give totalCount 5.0 + 3.5 = 8.5, total 2 + 15 = 17 and row
     * 2, so setRating shows 4.25 from 17.
     */
    private void calculateAverage() {
        int total = 0, row = 0, mGommeCount = 0, mRiparazioneCount = 0;
        double totalCount = 0.0, mRiparazioneAvg = 0.0, mGommeAvg = 0.0;
        for (int i = 0; i < mAverageRatingDatas.size(); i++) {
            AverageRatingData objAverageRatingData = mAverageRatingDatas.get(i);
            // Survey types are matched ignoring case; a row of any other type is read but
            // contributes nothing.
            if (objAverageRatingData.getSurveyType().equalsIgnoreCase("Riparazione")) {
                mRiparazioneAvg = objAverageRatingData.getSurveyAvg();
                mRiparazioneCount = objAverageRatingData.getSurveyCount();
                // Riparazione is always inserted at the front; with rows arriving as Riparazione,
                // Ritiro Nuovo, Restituzione Vettura, the list ends in that same order.
                mRatingDatas.add(0, objAverageRatingData);
            }
            if (objAverageRatingData.getSurveyType().equalsIgnoreCase("Gomme")) {
                mGommeAvg = objAverageRatingData.getSurveyAvg();
                mGommeCount = objAverageRatingData.getSurveyCount();
            }
            if (objAverageRatingData.getSurveyType().equalsIgnoreCase("Ritiro Nuovo")) {
                // The insert index is capped at the current list size, so rows may arrive in any
                // order or without a Riparazione row.
                mRatingDatas.add(Math.min(1, mRatingDatas.size()), objAverageRatingData);
                // A row with average 0 is still listed for the quality screen but is left out of
                // the score, so unrated surveys do not lower the mean.
                if (objAverageRatingData.getSurveyAvg() > 0.0) {
                    totalCount = totalCount + objAverageRatingData.getSurveyAvg();
                    total = total + objAverageRatingData.getSurveyCount();
                    row += 1;
                }
            }
            if (objAverageRatingData.getSurveyType().equalsIgnoreCase("Restituzione Vettura")) {
                mRatingDatas.add(Math.min(2, mRatingDatas.size()), objAverageRatingData);
                if (objAverageRatingData.getSurveyAvg() > 0.0) {
                    totalCount = totalCount + objAverageRatingData.getSurveyAvg();
                    total = total + objAverageRatingData.getSurveyCount();
                    row += 1;
                }
            }
        }

        // Riparazione and Gomme count as one entry, averaged when both are rated
        if (mGommeAvg > 0.0 && mRiparazioneAvg > 0.0) {
            totalCount = totalCount + ((mGommeAvg + mRiparazioneAvg) / 2);
            total = total + mGommeCount + mRiparazioneCount;
            row = row + 1;
        } else if (mGommeAvg > 0.0) {
            // When only one of the pair has a positive average, it stands alone as the entry and
            // brings only its own count.
            totalCount = totalCount + (mGommeAvg);
            total = total + mGommeCount;
            row += 1;
        } else if (mRiparazioneAvg > 0.0) {
            totalCount = totalCount + (mRiparazioneAvg);
            total = total + mRiparazioneCount;
            row += 1;
        }

        // row is the number of entries summed into totalCount, and total is the number of survey
        // responses behind them.
        setRating(row, totalCount, total);
    }

    private void setRating(int row, double totalCount, int total) {
        // The bar shows the mean of the entries, totalCount divided by row.
        mRatingBar.setRating((float) (totalCount / row));
        // With no counted responses, a fixed zero label is shown instead of a computed mean.
        if (total == 0) {
            mTxtRating.setText("(0.00 / 0)");
        } else {
            // String.format uses the default locale, so the decimal separator follows the device:
            // 8.5 over 2 entries with 17 responses reads (4.25 / 17), or (4,25 / 17) in an Italian
            // locale.
            mTxtRating.setText("(" + String.format("%.2f", totalCount / row) + " / " + total + ")");
        }
    }

    private double roundTwoDecimals(double totalCount) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        String str = formatter.format(totalCount);
        if (str.contains(",")) {
            str = str.replaceAll(",", ".");
        }
        return Double.parseDouble(str);
    }

    /**
     * Fills the form from the parsed detail, shows "---" for each empty value, and starts the
     * rating request as its last step.
     */
    private void setData(CentroDetailData mCentroDetailData) {
        try {
            // The centre name and street are also kept in PreferenceData.
            PreferenceData.setFornitori(CentroDetailActivity.this, mCentroDetailData.getFornitori());
            PreferenceData.setIndirizzo(CentroDetailActivity.this, mCentroDetailData.getIndirizzo());
            mEditTextFornitori.setText(Utility.isNotEmpty(mCentroDetailData.getFornitori()) ? mCentroDetailData.getFornitori() : "---");
            if (!Utility.isEmpty(mCentroDetailData.getTelephoneNum())) {
                mEditTextPhoneNo.setText(mCentroDetailData.getTelephoneNum().toString());
            } else {
                mEditTextPhoneNo.setText("---");
            }

            // The address is joined from street, postal code, city and province with single
            // spaces, then trimmed on the next line; if nothing is left, the field shows "---".
            mEditTextIndirizzo.setText(mCentroDetailData.getIndirizzo() + " " + mCentroDetailData.getCap() + " " + mCentroDetailData.getCitta() + " " + mCentroDetailData.getProvincia());
            mEditTextIndirizzo.setText(Utility.isNotEmpty(mEditTextIndirizzo.getText().toString().trim()) ? mEditTextIndirizzo.getText().toString().trim() : "---");
            mEditServiziDisponibili.setText(Utility.isNotEmpty(mCentroDetailData.getAvailableRepairsService()) ? mCentroDetailData.getAvailableRepairsService() : "---");
            mEditBrand.setText(Utility.isNotEmpty(mCentroDetailData.getAssociatedRepairerBrand()) ? mCentroDetailData.getAssociatedRepairerBrand() : "---");

            Drawable img = getResources().getDrawable(R.drawable.new_logo);
            mImageType.setImageDrawable(img);

            // The appointment button is disabled only when an email is present and fails
            // Utility.isEmailValid; a missing or empty email leaves it enabled.
            if (mCentroDetailData.getEmailId() != null && mCentroDetailData.getEmailId().length() > 0) {
                if (!Utility.isEmailValid(mCentroDetailData.getEmailId())) {
                    mBtnAppuntemento.setEnabled(false);
                }
            }
            // Called last so that the rating request, which sends the centre name, runs only with
            // the detail in place; an exception earlier in this block means it is never started.
            callRatingWebService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callRatingWebService() {
        new BaseAsyncTask(CentroDetailActivity.this).execute(mGetResponseSoapObject, nextRequestCode);
    }

    /**
     * Receives the response type and request code given to BaseAsyncTask.execute and delegates to
     * callSoapMethod.
     */
    @Override
    public ClsResponse doBackGround(Integer responseType, int requestCode) {
        return callSoapMethod(responseType, requestCode);
    }

    /**
     * Builds and executes the SOAP call for the given request code.
     *
     * @param responseType
     * @param requestCode
     * @return get response
     */
    private ClsResponse callSoapMethod(int responseType, int requestCode) {
        SoapClient mSoapClient = null;
        ClsResponse response = new ClsResponse();
        // The request code is stored first so that a failed response can still be matched by
        // onTaskComplete.
        response.setRequestCode(requestCode);

        try {
            // Request 100 asks for one centre's detail by id, together with the user and contract
            // ids from PreferenceData.
            if (requestCode == 100) {
                mSoapClient = new SoapClient(mUrl.getCentroDetailAction(), mUrl.getCentroDetailMethod(), mUrl.getNameSpace(), mUrl.getMainURL(CentroDetailActivity.this), true);
                mSoapClient.addParameter("FornitoriId", "" + fornitoreId);
                mSoapClient.addParameter("idUser", PreferenceData.getId(CentroDetailActivity.this));
                mSoapClient.addParameter("idContratto", PreferenceData.getIDCONTRATTO(CentroDetailActivity.this));

            } else if (requestCode == 200) {
                mSoapClient = new SoapClient(mUrl.getAverageRatingByParameterAction(), mUrl.getAverageRatingByParameterMethod(), mUrl.getNameSpace(), mUrl.getMainURL(CentroDetailActivity.this), true);
                // Request 200 identifies the centre by the name parsed from request 100, so it
                // must not run before mCentroDetailData is set.
                mSoapClient.addParameter("fornitore", mCentroDetailData.getFornitori());
                mSoapClient.addParameter("codiceContratto", PreferenceData.getCodiceContratto(CentroDetailActivity.this));
                mSoapClient.addParameter("cognome", PreferenceData.getCognome(CentroDetailActivity.this));
                mSoapClient.addParameter("nome", PreferenceData.getNome(CentroDetailActivity.this));
            }
            // Any reply that arrives is marked successful and carries the raw SoapObject;
            // getResponse checks its structure afterwards.
            if (responseType == mGetResponseSoapObject) {
                SoapObject result = mSoapClient.executeCallResponse_getSoapObject();
                response.setSuccess(true);
                response.setResult_Soap(result);
                response.setResponseType(mGetResponseSoapObject);
            }
        } catch (SocketTimeoutException st) {
            response.setSuccess(false);
            response.setResult_String(getString(R.string.please_check_internet_connection_));
            st.printStackTrace();
        } catch (ConnectTimeoutException ct) {
            response.setSuccess(false);
            response.setResult_String(getString(R.string.please_check_internet_connection_));
            ct.printStackTrace();
        } catch (IOException io) {
            response.setSuccess(false);
            response.setResult_String(getString(R.string.problem_in_connection_));
            io.printStackTrace();
        } catch (Exception e) {
            response.setSuccess(false);
            response.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper is null until a call has requested permissions, and in that case nothing is
        // forwarded.
        if (requestPermission != null)
            requestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Description: Here we get call back when permission is granted.
     *
     * @param requestCode
     */
    @Override
    public void onPermissionGrantedClick(int requestCode) {
        // 1014 is the code used in checkPermissionForPhoneCall; once it is granted, the call uses
        // the number currently in the phone field.
        if (requestCode == 1014) {
            Log.i("call granted", getString(R.string.string_phone_call_permission));
            phoneCall();
        }
    }

    /**
     * Description: Here when we deny the permission.
     *
     * @param requestCode
     */
    @Override
    public void onPermissionDeniedClick(int requestCode) {
        // A denial only shows a toast, and no call is attempted.
        if (requestCode == 1014)
            Utility.displayToast(CentroDetailActivity.this, getString(R.string.string_access_phone_call));
    }
}
