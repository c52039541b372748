/*
 * Shows the thefts recorded under the stored contract code, and lets the user open one of them or
 * start a new report; both lead to TipologiaFurtoActivity. Loading is a chain of SOAP calls run
 * through BaseAsyncTask. On creation the vehicle-damage lookup (request 200) fills four lists
 * shared through ApplicationSifa, and only its success sends the theft-list request (request 100).
 * Tapping a row stores that theft's id and fetches its detail (request 300). Each request is
 * carried out by callSoapMethod, reaches onTaskComplete and is routed by request code into
 * getResponse, which walks the diffgram and NewDataSet rows. The progress dialog opened for
 * requests 200 and 300 is closed when each chain ends or on the failure paths handled in
 * onTaskComplete.
 */
package com.app.sifa.furto;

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
import com.app.sifa.adapter.FurtoAdapter;
import com.app.sifa.data.DatiPersnoliDatatTable3;
import com.app.sifa.data.FurtoData;
import com.app.sifa.data.FurtoDetailData;
import com.app.sifa.data.MarciabilitaDelVicoloColumnData;
import com.app.sifa.data.MarciabilitaDelVicoloRadioData;
import com.app.sifa.data.SinistriFurtoDynamicData;
import com.app.sifa.data.TipologiaDanniAlVeicoloData;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;

/**
 * Acts as its own click, list-item and async-task listener, so button taps, row taps and SOAP
 * results all arrive in methods of this class and share its fields.
 */
public class FurtoActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse>, AdapterView.OnItemClickListener {

    private TextView mTxtHeader = null;
    private Button btnFurto = null;

    /**
     * Response-type tags passed to BaseAsyncTask next to a request code and recorded in the
     * ClsResponse. onTaskComplete parses a successful result only when its tag matches the code it
     * was paired with: 1 with 100, 2 with 200, 3 with 300.
     */
    public final int mGetResponseSoapObject = 1;
    public final int mVehicleDamageResponseSoapObject = 2;
    public final int mSinistriDetailSoapObject = 3;
    /**
     * The most recently parsed diffgram and NewDataSet nodes. Each getResponse call overwrites
     * them, and only getResponse reads them.
     */
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;

    /**
     * Read by callSoapMethod for every endpoint's action, method, namespace and URL, so it must be
     * set before the first request starts.
     */
    private Url mUrl = null;
    /**
     * Request codes that pick the SOAP endpoint in callSoapMethod and the parse branch in
     * getResponse. Both methods also compare against the literals 100, 200 and 300, so changing a
     * value here means changing those literals too.
     */
    private Integer requestCode = 100;
    private Integer vehicleDamageRequestCode = 200;
    private Integer furtoDetailRequestCode = 300;

    /**
     * Backing list for the theft ListView. It is cleared and refilled on each request-100 result
     * and indexed by list position in onItemClick, so its order must stay the same as the
     * adapter's.
     */
    private ArrayList<FurtoData> mFurtoArray = new ArrayList<>();
    private ListView mListView = null;
    private FurtoAdapter mSinistriAdapter = null;
    /**
     * Id of the tapped theft. onItemClick sets it before request 300 starts, and callSoapMethod
     * sends it as idAppFurto.
     */
    private int selectedAppFurtoroId;
    /**
     * Detail of the opened theft, built from the first row of the request-300 result and handed to
     * TipologiaFurtoActivity as an intent extra.
     */
    private FurtoDetailData furtoDetailData;
    private int type;

    /**
     * Sets up the screen and starts the loading chain. mUrl is created before initControls because
     * initControls sends request 200, whose SoapClient is built from mUrl.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);

        setContentView(R.layout.layout_furto);
        mUrl = new Url(this);
        initControls();
        ApplicationSifa.mAllFurtoData.clearAll(); // Calling this to clear previous data.
    }

    /**
     * Binds the header, button and list, disables the new-theft button once the stored contract
     * expiry has passed, and then sends request 200. The theft list fills only after that lookup
     * succeeds.
     */
    private void initControls() {
        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.furto);

        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);

        btnFurto = (Button) findViewById(R.id.btnFurto);
        btnFurto.setOnClickListener(this);


        try {
            // An empty stored expiry skips the whole check, and the button stays enabled.
            if (!Utility.isEmpty(PreferenceData.getDataScadenzaContratto(FurtoActivity.this))) {
                // The stored expiry and the current-date string are both parsed with this one
                // pattern. Each must match it, including a zone after the seconds, or parse throws
                // ParseException.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

                Date endDate = simpleDateFormat.parse(PreferenceData.getDataScadenzaContratto(FurtoActivity.this));
                Date startDate = simpleDateFormat.parse(Utility.getCurrentDate());

                // compareTo is positive only when the current instant is strictly later than the
                // expiry. At the exact expiry instant, or before it, the button keeps its enabled
                // state and drawable.
                if (startDate.compareTo(endDate) > 0) {
                    btnFurto.setEnabled(false);
                    btnFurto.setBackgroundResource(R.drawable.bg_login_h);
                }
            }
        } catch (ParseException e) {
            // If either string fails to parse, the expiry check is dropped and the button stays
            // enabled; the list setup below still runs.
            e.printStackTrace();
        }


        // Row taps go to onItemClick, which looks up the tapped theft and requests its detail.
        mListView = (ListView) findViewById(R.id.listMain);
        mListView.setOnItemClickListener(this);


        // Call This Web Service to get all List of Marciabilita Del Vicolo Radio Buttons list. && Tipologia Danni Al Veicolo List.
        getVehicleDamageType();
    }

    /**
     * Sends request 100 for the contract's thefts without opening a dialog of its own. It is
     * called only after a successful request-200 parse, while that request's dialog is still
     * showing, and setListData closes that dialog.
     */
    private void callWebService() {
        new BaseAsyncTask(FurtoActivity.this).execute(mGetResponseSoapObject, requestCode);
    }

    // Web Service to get all Tipologia Danni AlVeicolo & Marciabilita Del Vicolo Radio Button List.
    private void getVehicleDamageType() {
        // The dialog opened here stays up through request 100 as well, because the request-200
        // parse does not close it and goes straight on to callWebService.
        Utility.showCustomProgressDialog(FurtoActivity.this, getString(R.string.loading));
        new BaseAsyncTask(FurtoActivity.this).execute(mVehicleDamageResponseSoapObject, vehicleDamageRequestCode);
    }

    // Web Service FurtoDetail.
    private void callFurtoDetailWebservice() {
        // Stays visible until the detail is parsed or the request fails. onItemClick sets
        // selectedAppFurtoroId just before calling this, and the background call reads that field.
        Utility.showCustomProgressDialog(FurtoActivity.this, getString(R.string.loading));
        new BaseAsyncTask(FurtoActivity.this).execute(mSinistriDetailSoapObject, furtoDetailRequestCode);
    }

    /**
     * Dispatches taps by view id. Ids not listed fall through to default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLogout:
                // Only shows the logout prompt; nothing is cleared here.
                Utility.alertDialog(FurtoActivity.this, getString(R.string.string_alert_logout), true, false);
                break;
            // The info area works as a back button and leaves this screen.
            case R.id.linearInfo:
                onBackPressed();
                break;
            case R.id.btnDisconnet:
                Utility.callLoginActivity(FurtoActivity.this);
                break;
            // Starts a fresh report. It first wipes every piece of shared state an earlier report
            // could have left: the global theft data, the stored photo drawables and the report
            // preferences.
            case R.id.btnFurto:
                ApplicationSifa.mAllFurtoData.clearAll();
                ApplicationSifa.bitmapDrawables.clear();
                // Preference reset for a new report: partial mode on, both the temporary and the
                // saved date and time emptied, and the photo-upload flag cleared.
                PreferenceData.setIsParzialeSelected(FurtoActivity.this, true);
                PreferenceData.setTempDateOra(FurtoActivity.this, "");
                PreferenceData.setTempTimeOra(FurtoActivity.this, "");
                PreferenceData.setDateOra(FurtoActivity.this, "");
                PreferenceData.setTimeOra(FurtoActivity.this, "");
                PreferenceData.setPhotoUpload(FurtoActivity.this, false);
                // Must run after the resets above, so the report screen opens with no leftover
                // data.
                callSinistriInsert();
                break;
            default:
                break;
        }


    }

    /**
     * Logs the screen view on every resume, not only on first creation, so coming back from
     * TipologiaFurtoActivity is counted again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(FurtoActivity.this, "Furto",
                FurtoActivity.class.getSimpleName());
    }

    /**
     * Opens TipologiaFurtoActivity with type 0 and no detail extra. callSinistriDetailActivity
     * opens the same screen with type 1 and the parsed detail.
     */
    private void callSinistriInsert() {
        Intent intentSinistri = new Intent(FurtoActivity.this, TipologiaFurtoActivity.class);
        intentSinistri.putExtra("type", 0);
        startActivity(intentSinistri);
    }


    /**
     * Routes each finished request by its request code. A null response is reported as a network
     * problem, with the dialog closed first.
     */
    @Override
    public void onTaskComplete(ClsResponse mClsResponse) {
        if (mClsResponse != null) {

            // For each code, a successful result is parsed only when its response type matches the
            // code's pair. A failed one closes the dialog and shows the message that
            // callSoapMethod stored in its catch block.
            if (mClsResponse.getRequestCode() == vehicleDamageRequestCode) {
                if (mClsResponse.isSuccess()) {
                    if (mClsResponse.getResponseType() == mVehicleDamageResponseSoapObject) {
                        getResponse(mClsResponse);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(FurtoActivity.this, mClsResponse.getResult_String());
                }
            } else if (mClsResponse.getRequestCode() == requestCode) {
                // Theft-list result. A failure here also closes the dialog that request 200 left
                // open.
                if (mClsResponse.isSuccess()) {
                    if (mClsResponse.getResponseType() == mGetResponseSoapObject) {
                        getResponse(mClsResponse);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(FurtoActivity.this, mClsResponse.getResult_String());
                }

            } else if (mClsResponse.getRequestCode() == furtoDetailRequestCode) {
                // Detail result for the tapped theft; a failure leaves the user on the list.
                if (mClsResponse.isSuccess()) {
                    if (mClsResponse.getResponseType() == mSinistriDetailSoapObject) {
                        getResponse(mClsResponse);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(FurtoActivity.this, mClsResponse.getResult_String());
                }
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(FurtoActivity.this, getString(R.string.problem_in_network_connection));
        }

    }

    /**
     * Reads the result as diffgram, then NewDataSet, then one child object per row, and fills the
     * structure that belongs to its request code. ksoap2 prints an empty element as anyType{}. So
     * every field is copied only when it is present, not null and not that text; otherwise its
     * setter is skipped and the object keeps its default.
     */
    private void getResponse(ClsResponse mClsResponse) {

        SoapObject mSoapObject = mClsResponse.getResult_Soap();
        if (mSoapObject.hasProperty("diffgram")) {
            mDiffGramSoapObjectNode = (SoapObject) mSoapObject.getProperty("diffgram");
            // The rows are the child objects of NewDataSet. A diffgram without it leads to the
            // no-data alert at the end of this method.
            if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                // Checked against the literal 100 rather than the requestCode field, so the two
                // must stay equal.
                if (mClsResponse.getRequestCode() == 100) {
                    // 100 Request is the list of thefts for the contract.
                    mFurtoArray.clear();
                    // Each child of NewDataSet becomes one FurtoData, which is added even when
                    // none of its four fields is present. Example: a row with IDAPPFURTOO 57 and
                    // CITTAFURTO anyType{} gives an entry with id 57 and no city set.
                    for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                        SoapObject mResultObjectNode = (SoapObject) mTableSoapObjectNode.getProperty(i);
                        FurtoData mFurto = new FurtoData();

                        if (mResultObjectNode.hasProperty("IDAPPFURTOO")) {

                            // The id is parsed with Integer.parseInt, so its text must be a plain
                            // decimal number.
                            if (mResultObjectNode.getProperty("IDAPPFURTOO") != null
                                    && !mResultObjectNode.getProperty("IDAPPFURTOO").toString().trim()
                                    .equalsIgnoreCase("anyType{}")) {
                                mFurto.setIdappfurtoo(Integer.parseInt(mResultObjectNode
                                        .getProperty("IDAPPFURTOO").toString()));
                            }
                        }

                        // Date, city and address are kept as the raw strings the service sent;
                        // nothing here reformats them.
                        if (mResultObjectNode.hasProperty("DATAORAFURTO")) {
                            if (mResultObjectNode.getProperty("DATAORAFURTO") != null
                                    && !mResultObjectNode.getProperty("DATAORAFURTO").toString().trim()
                                    .equalsIgnoreCase("anyType{}")) {
                                mFurto.setDataorafurto(mResultObjectNode.getProperty("DATAORAFURTO")
                                        .toString());
                            }
                        }

                        if (mResultObjectNode.hasProperty("CITTAFURTO")) {
                            if (mResultObjectNode.getProperty("CITTAFURTO") != null
                                    && !mResultObjectNode.getProperty("CITTAFURTO").toString().trim()
                                    .equalsIgnoreCase("anyType{}")) {
                                mFurto.setCittafurto(mResultObjectNode.getProperty("CITTAFURTO").toString());
                            }
                        }


                        if (mResultObjectNode.hasProperty("INDIRIZZOFURTO")) {
                            if (mResultObjectNode.getProperty("INDIRIZZOFURTO") != null
                                    && !mResultObjectNode.getProperty("INDIRIZZOFURTO").toString().trim()
                                    .equalsIgnoreCase("anyType{}")) {
                                mFurto.setIndirizzofurto(mResultObjectNode.getProperty("INDIRIZZOFURTO").toString());
                            }
                        }

                        mFurtoArray.add(mFurto);
                    }

                    // set data into list view
                    setListData();

                    Utility.dismissCustomProgressDialog();

                } else if (mClsResponse.getRequestCode() == vehicleDamageRequestCode) {
                    // 200 Request is the vehicle damage types and personal data.
                    ApplicationSifa.marciabilitaRadioButtonArray.clear();
                    // Together with the line above, empties all four shared lists before refilling
                    // them, so loading this screen again does not stack duplicates.
                    ApplicationSifa.tipologiaDanniAlVeicoloRowArray.clear();
                    ApplicationSifa.marciabilitaDelVicoloColumnArray.clear();
                    ApplicationSifa.datiPersnoliArray.clear();

                    // One result row can feed any of the four lists. Each object below is created
                    // by whichever of its fields appears first and added only if at least one of
                    // them appeared. Example: a row carrying only IDDANNITIPOLOGIA 4 and a
                    // DESCRIZIONE adds one TipologiaDanniAlVeicoloData and nothing to the other
                    // three lists.
                    for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                        SoapObject mResultObjectNode = (SoapObject) mTableSoapObjectNode.getProperty(i);
                        MarciabilitaDelVicoloRadioData mData = null;
                        TipologiaDanniAlVeicoloData mDataTab2 = null;
                        MarciabilitaDelVicoloColumnData mDataTab2Colomn = null;
                        DatiPersnoliDatatTable3 dataTab3 = null;


                        // The id check creates the object. The description check below creates one
                        // only when the id was absent, so a row with both fields still yields a
                        // single object.
                        if (mResultObjectNode.hasProperty("IDMARCIABILITAVEICOLO") && mResultObjectNode.getProperty("IDMARCIABILITAVEICOLO") != null && !mResultObjectNode.getProperty("IDMARCIABILITAVEICOLO").toString().trim().equalsIgnoreCase("anyType{}")) {
                            mData = new MarciabilitaDelVicoloRadioData();
                            mData.setIdmarciabilitaveicolo(Integer.parseInt(mResultObjectNode.getProperty("IDMARCIABILITAVEICOLO").toString()));
                        }

                        if (mResultObjectNode.hasProperty("MARCIABILITAVEICOLO") && mResultObjectNode.getProperty("MARCIABILITAVEICOLO") != null && !mResultObjectNode.getProperty("MARCIABILITAVEICOLO").toString().trim().equalsIgnoreCase("anyType{}")) {
                            if (mData == null)
                                mData = new MarciabilitaDelVicoloRadioData();
                            mData.setMarciabilitaveicolo(mResultObjectNode.getProperty("MARCIABILITAVEICOLO").toString());
                        }

                        // Added once per row at most, after both of its fields have been
                        // considered.
                        if (mData != null)
                            ApplicationSifa.marciabilitaRadioButtonArray.add(mData);

                        /*2 Second list. (TipologiaDanniAlVeicoloData). */

                        if (mResultObjectNode.hasProperty("IDDANNITIPOLOGIA") && mResultObjectNode.getProperty("IDDANNITIPOLOGIA") != null && !mResultObjectNode.getProperty("IDDANNITIPOLOGIA").toString().trim().equalsIgnoreCase("anyType{}")) {
                            mDataTab2 = new TipologiaDanniAlVeicoloData();
                            mDataTab2.setIddannitipologia(Integer.parseInt(mResultObjectNode.getProperty("IDDANNITIPOLOGIA").toString()));
                        }
                        if (mResultObjectNode.hasProperty("DESCRIZIONE") && mResultObjectNode.getProperty("DESCRIZIONE") != null && !mResultObjectNode.getProperty("DESCRIZIONE").toString().trim().equalsIgnoreCase("anyType{}")) {
                            if (mDataTab2 == null)
                                mDataTab2 = new TipologiaDanniAlVeicoloData();
                            mDataTab2.setDescrizione(mResultObjectNode.getProperty("DESCRIZIONE").toString());
                        }

                        // Same rule as the first list: one entry per row that has an id, a
                        // description or both.
                        if (mDataTab2 != null)
                            ApplicationSifa.tipologiaDanniAlVeicoloRowArray.add(mDataTab2);

                        /*3 Third list. (MarciabilitaDelVicoloColumnData). */
                        if (mResultObjectNode.hasProperty("IDENTITADANNO") && mResultObjectNode.getProperty("IDENTITADANNO") != null && !mResultObjectNode.getProperty("IDENTITADANNO").toString().trim().equalsIgnoreCase("anyType{}")) {
                            mDataTab2Colomn = new MarciabilitaDelVicoloColumnData();
                            mDataTab2Colomn.setIdentitadanno(Integer.parseInt(mResultObjectNode.getProperty("IDENTITADANNO").toString()));
                        }
                        if (mResultObjectNode.hasProperty("DESCRIZIONEDANNO") && mResultObjectNode.getProperty("DESCRIZIONEDANNO") != null && !mResultObjectNode.getProperty("DESCRIZIONEDANNO").toString().trim().equalsIgnoreCase("anyType{}")) {
                            if (mDataTab2Colomn == null)
                                mDataTab2Colomn = new MarciabilitaDelVicoloColumnData();
                            mDataTab2Colomn.setDescrizionedanno(mResultObjectNode.getProperty("DESCRIZIONEDANNO").toString());
                        }

                        // Damage entities follow the same pattern, filled from IDENTITADANNO and
                        // DESCRIZIONEDANNO.
                        if (mDataTab2Colomn != null)
                            ApplicationSifa.marciabilitaDelVicoloColumnArray.add(mDataTab2Colomn);


                        /*4 Fourth list. (DatiPersnoliDatatTable3). */
                        if (mResultObjectNode.hasProperty("DESCRIZIONECLIENTE") && mResultObjectNode.getProperty("DESCRIZIONECLIENTE") != null && !mResultObjectNode.getProperty("DESCRIZIONECLIENTE").toString().trim().equalsIgnoreCase("anyType{}")) {
                            // Personal and vehicle data: whichever field appears first creates the
                            // object, and every later field reuses it. So all present fields of
                            // one row land in a single DatiPersnoliDatatTable3, in the order they
                            // are checked.
                            dataTab3 = new DatiPersnoliDatatTable3();
                            dataTab3.setDescrizionecliente(mResultObjectNode.getProperty("DESCRIZIONECLIENTE").toString());
                        }
                        if (mResultObjectNode.hasProperty("INDIRIZZOSEDESOC") && mResultObjectNode.getProperty("INDIRIZZOSEDESOC") != null && !mResultObjectNode.getProperty("INDIRIZZOSEDESOC").toString().trim().equalsIgnoreCase("anyType{}")) {
                            if (dataTab3 == null)
                                dataTab3 = new DatiPersnoliDatatTable3();
                            dataTab3.setIndirizzosedesoc(mResultObjectNode.getProperty("INDIRIZZOSEDESOC").toString());
                        }

                        if (mResultObjectNode.hasProperty("COGNOMEN") && mResultObjectNode.getProperty("COGNOMEN") != null && !mResultObjectNode.getProperty("COGNOMEN").toString().trim().equalsIgnoreCase("anyType{}")) {
                            if (dataTab3 == null)
                                dataTab3 = new DatiPersnoliDatatTable3();
                            dataTab3.setCognomen(mResultObjectNode.getProperty("COGNOMEN").toString());
                        }

                        if (mResultObjectNode.hasProperty("NOME") && mResultObjectNode.getProperty("NOME") != null && !mResultObjectNode.getProperty("NOME").toString().trim().equalsIgnoreCase("anyType{}")) {
                            if (dataTab3 == null)
                                dataTab3 = new DatiPersnoliDatatTable3();
                            dataTab3.setNome(mResultObjectNode.getProperty("NOME").toString());
                        }

                        if (mResultObjectNode.hasProperty("ASSEGNATARIOINDIRIZZO") && mResultObjectNode.getProperty("ASSEGNATARIOINDIRIZZO") != null && !mResultObjectNode.getProperty("ASSEGNATARIOINDIRIZZO").toString().trim().equalsIgnoreCase("anyType{}")) {
                            if (dataTab3 == null)
                                dataTab3 = new DatiPersnoliDatatTable3();
                            dataTab3.setAssegnatarioindirizzo(mResultObjectNode.getProperty("ASSEGNATARIOINDIRIZZO").toString());
                        }

                        if (mResultObjectNode.hasProperty("ASSEGNATARIOCITTA") && mResultObjectNode.getProperty("ASSEGNATARIOCITTA") != null && !mResultObjectNode.getProperty("ASSEGNATARIOCITTA").toString().trim().equalsIgnoreCase("anyType{}")) {
                            if (dataTab3 == null)
                                dataTab3 = new DatiPersnoliDatatTable3();
                            dataTab3.setAssegnatariocitta(mResultObjectNode.getProperty("ASSEGNATARIOCITTA").toString());
                        }

                        if (mResultObjectNode.hasProperty("ASSEGNATARIOCELLULARE") && mResultObjectNode.getProperty("ASSEGNATARIOCELLULARE") != null && !mResultObjectNode.getProperty("ASSEGNATARIOCELLULARE").toString().trim().equalsIgnoreCase("anyType{}")) {
                            if (dataTab3 == null)
                                dataTab3 = new DatiPersnoliDatatTable3();
                            dataTab3.setAssegnatariocellulare(mResultObjectNode.getProperty("ASSEGNATARIOCELLULARE").toString());
                        }

                        if (mResultObjectNode.hasProperty("ASSEGNATARIOEMAIL") && mResultObjectNode.getProperty("ASSEGNATARIOEMAIL") != null && !mResultObjectNode.getProperty("ASSEGNATARIOEMAIL").toString().trim().equalsIgnoreCase("anyType{}")) {
                            if (dataTab3 == null)
                                dataTab3 = new DatiPersnoliDatatTable3();
                            dataTab3.setAssegnatarioemail(mResultObjectNode.getProperty("ASSEGNATARIOEMAIL").toString());
                        }

                        if (mResultObjectNode.hasProperty("DESMARCA") && mResultObjectNode.getProperty("DESMARCA") != null && !mResultObjectNode.getProperty("DESMARCA").toString().trim().equalsIgnoreCase("anyType{}")) {
                            if (dataTab3 == null)
                                dataTab3 = new DatiPersnoliDatatTable3();
                            dataTab3.setDesmarca(mResultObjectNode.getProperty("DESMARCA").toString());
                        }

                        if (mResultObjectNode.hasProperty("DESMODELLO") && mResultObjectNode.getProperty("DESMODELLO") != null && !mResultObjectNode.getProperty("DESMODELLO").toString().trim().equalsIgnoreCase("anyType{}")) {
                            if (dataTab3 == null)
                                dataTab3 = new DatiPersnoliDatatTable3();
                            dataTab3.setDesmodello(mResultObjectNode.getProperty("DESMODELLO").toString());
                        }
                        // A row with none of the ten personal fields adds nothing to this list.
                        if (dataTab3 != null) {
                            ApplicationSifa.datiPersnoliArray.add(dataTab3);
                        }
                    }
                    // The theft list is requested only after the lookup lists are parsed. If
                    // request 200 fails, request 100 is never sent and the list stays empty.
                    callWebService();
                } else if (mClsResponse.getRequestCode() == furtoDetailRequestCode) {
                    // Cleared first so the lists hold only the damages and photos of the theft just
                    // opened, not those of an earlier one.
                    ApplicationSifa.dynamicSinistriFurtoValue.clear();
                    ApplicationSifa.bitmapDrawables.clear();

                    // The first row holds the theft details, the following rows the damages.
                    SoapObject mResultObjectNode = (SoapObject) mTableSoapObjectNode.getProperty(0);
                    // A new object for each opened theft, so a field missing from this result
                    // never carries over from a theft opened earlier.
                    furtoDetailData = new FurtoDetailData();

                    // Row 0 is read without checking the row count, so the service is expected to
                    // return at least the detail row.
                    if (mResultObjectNode.hasProperty("IDAPPFURTOO")) {

                        if (mResultObjectNode.getProperty("IDAPPFURTOO") != null
                                && !mResultObjectNode.getProperty("IDAPPFURTOO").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setIdappfurtoo(Integer.parseInt(mResultObjectNode
                                    .getProperty("IDAPPFURTOO").toString()));
                        }
                    }

                    // Every detail field except the id is stored as raw text, whatever its type on
                    // the service side.
                    if (mResultObjectNode.hasProperty("FURTOTOTALE")) {

                        if (mResultObjectNode.getProperty("FURTOTOTALE") != null
                                && !mResultObjectNode.getProperty("FURTOTOTALE").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setFurtototale(mResultObjectNode.getProperty("FURTOTOTALE").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("DATAORAFURTO")) {

                        if (mResultObjectNode.getProperty("DATAORAFURTO") != null
                                && !mResultObjectNode.getProperty("DATAORAFURTO").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setDataorafurto(mResultObjectNode.getProperty("DATAORAFURTO").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("CITTAFURTO")) {

                        if (mResultObjectNode.getProperty("CITTAFURTO") != null
                                && !mResultObjectNode.getProperty("CITTAFURTO").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setCittafurto(mResultObjectNode.getProperty("CITTAFURTO").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("INDIRIZZOFURTO")) {

                        if (mResultObjectNode.getProperty("INDIRIZZOFURTO") != null
                                && !mResultObjectNode.getProperty("INDIRIZZOFURTO").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setIndirizzofurto(mResultObjectNode.getProperty("INDIRIZZOFURTO").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("PROVINCIAFURTO")) {

                        if (mResultObjectNode.getProperty("PROVINCIAFURTO") != null
                                && !mResultObjectNode.getProperty("PROVINCIAFURTO").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setProvinciafurto(mResultObjectNode.getProperty("PROVINCIAFURTO").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("TARGAFURTO")) {

                        if (mResultObjectNode.getProperty("TARGAFURTO") != null
                                && !mResultObjectNode.getProperty("TARGAFURTO").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setTargafurto(mResultObjectNode.getProperty("TARGAFURTO").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("MARCAFURTO")) {

                        if (mResultObjectNode.getProperty("MARCAFURTO") != null
                                && !mResultObjectNode.getProperty("MARCAFURTO").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setMarcafurto(mResultObjectNode.getProperty("MARCAFURTO").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("MODELLOFURTO")) {

                        if (mResultObjectNode.getProperty("MODELLOFURTO") != null
                                && !mResultObjectNode.getProperty("MODELLOFURTO").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setModellofurto(mResultObjectNode.getProperty("MODELLOFURTO").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("KM")) {

                        if (mResultObjectNode.getProperty("KM") != null
                                && !mResultObjectNode.getProperty("KM").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setKm(mResultObjectNode.getProperty("KM").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("SOCIETACLIENTENOME")) {

                        if (mResultObjectNode.getProperty("SOCIETACLIENTENOME") != null
                                && !mResultObjectNode.getProperty("SOCIETACLIENTENOME").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setSocietaclientenome(mResultObjectNode.getProperty("SOCIETACLIENTENOME").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("SOCIETACLIENTECITTA")) {

                        if (mResultObjectNode.getProperty("SOCIETACLIENTECITTA") != null
                                && !mResultObjectNode.getProperty("SOCIETACLIENTECITTA").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setSocietaclientecitta(mResultObjectNode.getProperty("SOCIETACLIENTECITTA").toString());
                        }
                    }


                    if (mResultObjectNode.hasProperty("SOCIETACLIENTEINDIRIZZO")) {

                        if (mResultObjectNode.getProperty("SOCIETACLIENTEINDIRIZZO") != null
                                && !mResultObjectNode.getProperty("SOCIETACLIENTEINDIRIZZO").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setSocietaclienteindirizzo(mResultObjectNode.getProperty("SOCIETACLIENTEINDIRIZZO").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("SOCIETACLIENTEPROVINCIA")) {

                        if (mResultObjectNode.getProperty("SOCIETACLIENTEPROVINCIA") != null
                                && !mResultObjectNode.getProperty("SOCIETACLIENTEPROVINCIA").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setSocietaclienteprovincia(mResultObjectNode.getProperty("SOCIETACLIENTEPROVINCIA").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("CLIENTECOGNOME")) {

                        if (mResultObjectNode.getProperty("CLIENTECOGNOME") != null
                                && !mResultObjectNode.getProperty("CLIENTECOGNOME").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setClientecognome(mResultObjectNode.getProperty("CLIENTECOGNOME").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("CLIENTENOME")) {

                        if (mResultObjectNode.getProperty("CLIENTENOME") != null
                                && !mResultObjectNode.getProperty("CLIENTENOME").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setClientenome(mResultObjectNode.getProperty("CLIENTENOME").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("CLIENTEINDIRIZZO")) {

                        if (mResultObjectNode.getProperty("CLIENTEINDIRIZZO") != null
                                && !mResultObjectNode.getProperty("CLIENTEINDIRIZZO").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setClienteindirizzo(mResultObjectNode.getProperty("CLIENTEINDIRIZZO").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("CLIENTEINDIRIZZOCIVICO")) {

                        if (mResultObjectNode.getProperty("CLIENTEINDIRIZZOCIVICO") != null
                                && !mResultObjectNode.getProperty("CLIENTEINDIRIZZOCIVICO").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setClienteindirizzocivico(mResultObjectNode.getProperty("CLIENTEINDIRIZZOCIVICO").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("CLIENTECITTA")) {

                        if (mResultObjectNode.getProperty("CLIENTECITTA") != null
                                && !mResultObjectNode.getProperty("CLIENTECITTA").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setClientecitta(mResultObjectNode.getProperty("CLIENTECITTA").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("CLIENTECELLULARE")) {

                        if (mResultObjectNode.getProperty("CLIENTECELLULARE") != null
                                && !mResultObjectNode.getProperty("CLIENTECELLULARE").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setClientecellulare(mResultObjectNode.getProperty("CLIENTECELLULARE").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("CLIENTEEMAIL")) {

                        if (mResultObjectNode.getProperty("CLIENTEEMAIL") != null
                                && !mResultObjectNode.getProperty("CLIENTEEMAIL").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setClienteemail(mResultObjectNode.getProperty("CLIENTEEMAIL").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("DINAMICASINISTRO")) {

                        if (mResultObjectNode.getProperty("DINAMICASINISTRO") != null
                                && !mResultObjectNode.getProperty("DINAMICASINISTRO").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setDinamicasinistro(mResultObjectNode.getProperty("DINAMICASINISTRO").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("ALTRO")) {

                        if (mResultObjectNode.getProperty("ALTRO") != null
                                && !mResultObjectNode.getProperty("ALTRO").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setAltro(mResultObjectNode.getProperty("ALTRO").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("DESCRIZIONEDANNOGOMME")) {

                        if (mResultObjectNode.getProperty("DESCRIZIONEDANNOGOMME") != null
                                && !mResultObjectNode.getProperty("DESCRIZIONEDANNOGOMME").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setDescrizionedannogomme(mResultObjectNode.getProperty("DESCRIZIONEDANNOGOMME").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("FOTOALLEGATEVEICOLOCLIENTE")) {

                        if (mResultObjectNode.getProperty("FOTOALLEGATEVEICOLOCLIENTE") != null
                                && !mResultObjectNode.getProperty("FOTOALLEGATEVEICOLOCLIENTE").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setFotoallegateveicolocliente(mResultObjectNode.getProperty("FOTOALLEGATEVEICOLOCLIENTE").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("NOTE")) {

                        if (mResultObjectNode.getProperty("NOTE") != null
                                && !mResultObjectNode.getProperty("NOTE").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setNote(mResultObjectNode.getProperty("NOTE").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("ACCESSORIRUBATI")) {

                        if (mResultObjectNode.getProperty("ACCESSORIRUBATI") != null
                                && !mResultObjectNode.getProperty("ACCESSORIRUBATI").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setAccessorirubati(mResultObjectNode.getProperty("ACCESSORIRUBATI").toString());
                        }
                    }
                    // Kept here as the raw string, while the request-200 lookup stores the same
                    // column as an int.
                    if (mResultObjectNode.hasProperty("IDMARCIABILITAVEICOLO")) {

                        if (mResultObjectNode.getProperty("IDMARCIABILITAVEICOLO") != null
                                && !mResultObjectNode.getProperty("IDMARCIABILITAVEICOLO").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setIdmarciabilitaveicolo(mResultObjectNode.getProperty("IDMARCIABILITAVEICOLO").toString());
                        }
                    }

                    if (mResultObjectNode.hasProperty("CODICECONTRATTO")) {

                        if (mResultObjectNode.getProperty("CODICECONTRATTO") != null
                                && !mResultObjectNode.getProperty("CODICECONTRATTO").toString().trim()
                                .equalsIgnoreCase("anyType{}")) {
                            furtoDetailData.setCodicecontratto(mResultObjectNode.getProperty("CODICECONTRATTO").toString());
                        }
                    }

                    // Rows after the first are damage entries. With 4 rows, j runs from 1 to 3 and
                    // three SinistriFurtoDynamicData are added; with a single row the loop is
                    // skipped and the damage list stays empty.
                    if (mTableSoapObjectNode.getPropertyCount() > 1) {
                        for (int j = 1; j < mTableSoapObjectNode.getPropertyCount(); j++) {
                            SoapObject mDynamicObjectNode = (SoapObject) mTableSoapObjectNode.getProperty(j);

                            ////////// dynamic data ////////////
                            SinistriFurtoDynamicData sinistriDynamicData = new SinistriFurtoDynamicData();
                            // Each of the four ids is parsed as an int when present. An absent or
                            // anyType{} id leaves that field at its default, and the entry is
                            // still added.
                            if (mDynamicObjectNode.hasProperty("IDSINISTRODANNI")) {

                                if (mDynamicObjectNode.getProperty("IDSINISTRODANNI") != null
                                        && !mDynamicObjectNode.getProperty("IDSINISTRODANNI").toString().trim()
                                        .equalsIgnoreCase("anyType{}")) {
                                    sinistriDynamicData.setIdsinistrodanni(Integer.parseInt(mDynamicObjectNode
                                            .getProperty("IDSINISTRODANNI").toString()));
                                }
                            }

                            if (mDynamicObjectNode.hasProperty("IDFURTODANNI")) {

                                if (mDynamicObjectNode.getProperty("IDFURTODANNI") != null
                                        && !mDynamicObjectNode.getProperty("IDFURTODANNI").toString().trim()
                                        .equalsIgnoreCase("anyType{}")) {
                                    sinistriDynamicData.setIdfurtodanni(Integer.parseInt(mDynamicObjectNode
                                            .getProperty("IDFURTODANNI").toString()));
                                }
                            }

                            if (mDynamicObjectNode.hasProperty("IDDANNITIPOLOGIA")) {

                                if (mDynamicObjectNode.getProperty("IDDANNITIPOLOGIA") != null
                                        && !mDynamicObjectNode.getProperty("IDDANNITIPOLOGIA").toString().trim()
                                        .equalsIgnoreCase("anyType{}")) {
                                    sinistriDynamicData.setIddannitipologia(Integer.parseInt(mDynamicObjectNode
                                            .getProperty("IDDANNITIPOLOGIA").toString()));
                                }
                            }

                            if (mDynamicObjectNode.hasProperty("IDENTITADANNO")) {

                                if (mDynamicObjectNode.getProperty("IDENTITADANNO") != null
                                        && !mDynamicObjectNode.getProperty("IDENTITADANNO").toString().trim()
                                        .equalsIgnoreCase("anyType{}")) {
                                    sinistriDynamicData.setIdentitadanno(Integer.parseInt(mDynamicObjectNode
                                            .getProperty("IDENTITADANNO").toString()));
                                }
                            }

                            // The damage rows stay in ApplicationSifa.dynamicSinistriFurtoValue;
                            // only the row-0 detail is put into the intent.
                            ApplicationSifa.dynamicSinistriFurtoValue.add(sinistriDynamicData);

                        }
                    }

                    Utility.dismissCustomProgressDialog();
                    // Runs only after every damage row has been collected and the dialog is
                    // closed, so the next screen starts with the shared list complete.
                    callSinistriDetailActivity();
                } else {
                    // A parsed result whose request code is not one of the three known codes shows
                    // the no-data alert.
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(FurtoActivity.this, getString(R.string.nessun_dato));
                }


            } else {
                // NewDataSet is missing, which this screen reports as no data.
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(FurtoActivity.this, getString(R.string.nessun_dato));
            }

        }
    }

    /**
     * Builds a new adapter over mFurtoArray on each load rather than refreshing an old one, then
     * closes the dialog that has been open since request 200.
     */
    private void setListData() {
        mSinistriAdapter = new FurtoAdapter(FurtoActivity.this, mFurtoArray);
        mListView.setAdapter(mSinistriAdapter);

        Utility.dismissCustomProgressDialog();
    }

    /**
     * The three starter methods pass (1,100), (2,200) and (3,300) to execute. Here the second
     * value, nStatus, is used as the request code and both go straight to callSoapMethod.
     */
    @Override
    public ClsResponse doBackGround(Integer nResponseType, int nStatus) {
        return callSoapMethod(nResponseType, nStatus);
    }

    /**
     * Builds and runs one SOAP call and wraps the outcome in a ClsResponse that always carries the
     * request code, so onTaskComplete can route failures as well. The request code picks the
     * endpoint and its parameter. The response type only picks which tag is recorded, since all
     * three branches make the same call.
     */
    private ClsResponse callSoapMethod(int responseType, int mrequestCode) {
        ClsResponse response = new ClsResponse();
        // Set before the try, so the code is present even when a catch block below builds the
        // failure result.
        response.setRequestCode(mrequestCode);
        try {
            SoapClient client = null;

            // Request 100 sends the stored contract code, 200 the stored plate and 300 the id
            // chosen in onItemClick. Each value becomes a string by concatenation, so a null
            // preference would be sent as the text null.
            if (mrequestCode == 100) {
                client = new SoapClient(mUrl.getAppfurtoByCodicecontrattoAction(), mUrl.getAppfurtoByCodicecontrattoMethod(),
                        mUrl.getNameSpace(), mUrl.getMainURL(FurtoActivity.this), true);
                client.addParameter("codiceContratto", "" + PreferenceData.getCodiceContratto(FurtoActivity.this));
            } else if (mrequestCode == 200) {
                client = new SoapClient(mUrl.getVehicleDamageTypeAction(), mUrl.getVehicleDamageTypeMethod(),
                        mUrl.getNameSpace(), mUrl.getMainURL(FurtoActivity.this), true);
                client.addParameter("targa", "" + PreferenceData.getTarga(FurtoActivity.this));
            } else if (mrequestCode == 300) {
                client = new SoapClient(mUrl.getAppfurtoByIdAction(), mUrl.getAppfurtoByIdMethod(), mUrl.getNameSpace(),
                        mUrl.getMainURL(FurtoActivity.this), true);
                client.addParameter("idAppFurto", "" + selectedAppFurtoroId);
            }

            // Success is marked only after the call returns, so any exception skips
            // setSuccess(true) and leaves the result for the handlers below.
            if (responseType == mGetResponseSoapObject) {
                SoapObject soap = client.executeCallResponse_getSoapObject();
                response.setSuccess(true);
                response.setResult_Soap(soap);
                response.setResponseType(mGetResponseSoapObject);
            } else if (responseType == mVehicleDamageResponseSoapObject) {
                SoapObject soap = client.executeCallResponse_getSoapObject();
                response.setSuccess(true);
                response.setResult_Soap(soap);
                response.setResponseType(mVehicleDamageResponseSoapObject);
            } else if (responseType == mSinistriDetailSoapObject) {
                SoapObject soap = client.executeCallResponse_getSoapObject();
                response.setSuccess(true);
                response.setResult_Soap(soap);
                response.setResponseType(mSinistriDetailSoapObject);
            }
        } catch (SocketTimeoutException se) {
            // Both timeout types extend IOException, so they must be caught before it or their
            // handlers would be unreachable and fail to compile. Both timeouts show the
            // check-connection text.
            response.setSuccess(false);
            response.setResult_String(getString(R.string.please_check_internet_connection_));
            se.printStackTrace();
        } catch (ConnectTimeoutException ce) {
            response.setSuccess(false);
            response.setResult_String(getString(R.string.please_check_internet_connection_));
            ce.printStackTrace();
        } catch (IOException e) {
            // Any other I/O failure gets the connection-problem text instead.
            response.setSuccess(false);
            response.setResult_String(getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            // Any remaining exception ends here, with success false and the generic try-again
            // text.
            response.setSuccess(false);
            response.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        // Always returns a non-null response; success and failure differ only in the flag, the
        // SoapObject and the message.
        return response;
    }

    /**
     * Maps the tapped position straight into mFurtoArray, the list the adapter was built on,
     * stores that theft's id and fetches its detail.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedAppFurtoroId = mFurtoArray.get(position).getIdappfurtoo();

        // Writes the chosen id to the log at error level under the tag Id.
        Log.e("Id", "" + selectedAppFurtoroId);
        callFurtoDetailWebservice();
    }

    /**
     * Opens the same screen as a new report, but with type 1 and the parsed detail under the key
     * arraylist_sinistri, though that value is a single FurtoDetailData.
     */
    private void callSinistriDetailActivity() {
        Intent sinistri = new Intent(FurtoActivity.this, TipologiaFurtoActivity.class);
        sinistri.putExtra("type", 1);
        sinistri.putExtra("arraylist_sinistri", furtoDetailData);
        startActivity(sinistri);
    }

}
