/*
 * Shows the user's most recent tyre change, read from a SOAP web service, and lets them send back
 * a conformity note for it. onCreate builds the screen, and initControls starts the load (request
 * code 100) through BaseAsyncTask. That task calls doBackGround, which hands off to
 * callSoapMethod, and the response comes back in onTaskComplete. getResponse then fills the shared
 * mGommeData from the first dataset row, and setData copies it into the views. The same task path
 * carries the update (request code 200), which reads mGommeData and the note field, so the load
 * must finish first. The appointment and survey screens are opened with values taken from
 * mGommeData.
 */
package com.app.sifa.gomme;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.data.GommeData;
import com.app.sifa.elenco_riparazioni.SurveyQuestionActivity;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.ricerca_riparatore.AppuntamentoActivity;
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
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Acts as its own async-task listener and click listener, so the background call and the handling
 * of its result are both methods of this activity.
 */
public class GommeActivity extends AppCompatActivity implements KeyInterface, AsyncTaskCompleteListener<ClsResponse>,View.OnClickListener {

    /**
     * View references are set up once in initControls and later written by setData and hideView.
     */
    private TextView mTxtHeader = null, mTxtDataUltimoCambio= null, mTxtKmUltimoCamboiGomme= null, mTxtCambioGomme= null;
    private TextView mTxtRating= null, mTxtMarcaUltimo= null, mTxtMisuraUltimo= null, mTxtAppuntomento= null;
    private TextView mTxtGommeEstive= null, mTxtGommeStagionaleDisponibile= null, txtTipologiagommeRight = null;
    private Button mBtnValutazioneServizio = null, mBtnAppuntomento = null;
    private LinearLayout mLayoutRating = null;
    private EditText mEditConformita = null;

    /**
     * Tag stored as the response type by both branches of callSoapMethod; onTaskComplete forwards
     * a successful result to getResponse only when its type equals this value.
     */
    public final int mGetResponseSoapObject = 2;
    /**
     * Keep the diffgram and NewDataSet nodes from the last load response; they are only read
     * inside getResponse.
     */
    private SoapObject mDiffGramSoapObjectNode = null, mTableSoapObjectNode = null;
    private Url mUrl = null;
    /**
     * 100 marks the initial load and 200 marks the conformity update; callSoapMethod and
     * getResponse branch on these values.
     */
    private Integer requestCode=100, insertRequestCode =200;
    private RatingBar mRatingBar = null;
    private CheckBox mCheckBox = null;
    /**
     * Holds the parsed record from the last load. It stays null until a load response reaches
     * getResponse, and both Intent builders return early while it is null.
     */
    private GommeData mGommeData = null;

    private LinearLayout mLayoutAppuntomento = null;
    private View mView = null;

    /**
     * The order matters: the layout must be inflated before initControls looks up views, and mUrl
     * must exist before the load that initControls starts can build its SOAP client.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(GommeActivity.this,true, android.R.color.transparent);
        setContentView(R.layout.layout_gomme);
        mUrl = new Url(GommeActivity.this);
        initControls();
    }

    /**
     * Logs the screen view to analytics on every resume, not only on first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(GommeActivity.this,"Gomme", GommeActivity.class.getSimpleName());
    }

    /**
     * Binds every view and click handler before calling callWebService. This ordering lets setData
     * and hideView, which run from the response, assume every field is already assigned.
     */
    private void initControls() {
        mTxtHeader = findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.gomme);
        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);
        findViewById(R.id.btnInviaGomme).setOnClickListener(this);

        mTxtDataUltimoCambio = findViewById(R.id.txtDataUltimoCambio);
        mTxtKmUltimoCamboiGomme = findViewById(R.id.txtKmUltimoCamboiGomme);
        mTxtCambioGomme = findViewById(R.id.txtCambiGommeRight);
        mTxtRating = findViewById(R.id.txtRating);
        mTxtMarcaUltimo = findViewById(R.id.txtMarcaUltimo);
        mTxtMisuraUltimo = findViewById(R.id.txtMisuraUltimo);
        mTxtAppuntomento = findViewById(R.id.txtAppuntomento);
        mTxtGommeEstive = findViewById(R.id.txtGommeEstive);
        mTxtGommeStagionaleDisponibile = findViewById(R.id.txtGommeStagionaleDisponibile);
        txtTipologiagommeRight = findViewById(R.id.txtTipologiagommeRight);
        mView = findViewById(R.id.viewGomme);

        mEditConformita = findViewById(R.id.editConformita);

        mBtnValutazioneServizio = findViewById(R.id.btnValutazioneServizio);
        mBtnValutazioneServizio.setOnClickListener(this);
        mBtnAppuntomento = findViewById(R.id.btnAppuntamento);
        mBtnAppuntomento.setOnClickListener(this);

        // The rating layout is shown later only when the survey count is high enough; otherwise it
        // keeps the visibility set in the layout resource.
        mLayoutRating = findViewById(R.id.layoutRating);
        mRatingBar = findViewById(R.id.ratingBar);
        mCheckBox = findViewById(R.id.checkGommeEstiveInvernali);

        mLayoutAppuntomento = findViewById(R.id.layoutAppuntomento);
        callWebService();
    }

    /**
     * Shows a blocking progress dialog and starts the load task with response type 2 and request
     * code 100. onTaskComplete dismisses the dialog whatever the outcome.
     */
    private void callWebService() {
        Utility.showCustomProgressDialog(GommeActivity.this, getString(R.string.loading));
        Integer type = mGetResponseSoapObject;
        new BaseAsyncTask(GommeActivity.this).execute(type, requestCode);
    }

    /**
     * Passes the last loaded supplier, address and link flags to the appointment screen. A null or
     * empty supplier or address is sent as an empty string, so the extras are always present.
     */
    private void callAppuntamentoActivity(){
        if (mGommeData == null) return;
        Intent mIntent = new Intent(GommeActivity.this,AppuntamentoActivity.class);
        if (mGommeData.getFornitori() != null && mGommeData.getFornitori().length()>0){
            mIntent.putExtra("FORNITORI", mGommeData.getFornitori());
        }else{
            mIntent.putExtra("FORNITORI", "");
        }
        if (mGommeData.getIndirizzo() != null && mGommeData.getIndirizzo().length()>0){
            mIntent.putExtra("INDIRIZZO", mGommeData.getIndirizzo());
        }else{
            mIntent.putExtra("INDIRIZZO", "");
        }
        // The SHOWLINK values keep whatever GommeData holds when the response lacked those
        // properties.
        mIntent.putExtra("SHOWLINK_MECCANICA", mGommeData.getShowlinkMeccanica());
        mIntent.putExtra("SHOWLINK_CARROZZERIA", mGommeData.getShowlinkCarrozzeria());
        mIntent.putExtra("SHOWLINK_GOMME", mGommeData.getShowlinkGomme());
        mIntent.putExtra("SHOWLINK_CRISTALLI", mGommeData.getShowlinkCristalli());
        mIntent.putExtra("SHOWLINK_CONSEGNA_E_RES", mGommeData.getShowlinkConsegnaEres());
        mIntent.putExtra("SHOWLINK_CONSEGNA", mGommeData.getShowlinkConsegna());
        mIntent.putExtra("SHOWLINK_RECONSEGNA", mGommeData.getShowlinkReconsegna());
        mIntent.putExtra("from_class","Appuntamento");
        startActivity(mIntent);
    }

    /**
     * Routes finished tasks. A null result shows the network-connection alert. A result with an
     * unknown request code is ignored. A failed result shows the message that callSoapMethod
     * stored. A successful result of response type 2 goes to getResponse.
     */
    @Override
    public void onTaskComplete(ClsResponse result) {
        Utility.dismissCustomProgressDialog();
        if (result != null) {
            // The non-short-circuit `|` evaluates both comparisons; the result is the same as `||`
            // here because getRequestCode has no side effect in this class.
            if (result.getRequestCode() == requestCode |
                    result.getRequestCode() == insertRequestCode) {
                if (result.isSuccess()) {
                    if (result.getResponseType() == mGetResponseSoapObject) {
                        getResponse(result);
                    }
                } else {
                    Utility.openAlertDialog(GommeActivity.this,result.getResult_String());
                }
            }
        } else {
            Utility.openAlertDialog(GommeActivity.this,
                    getString(R.string.problem_in_network_connection));
        }
    }

    /**
     * Parses a load response (code 100) into a fresh GommeData, or, for any other code, reads the
     * update's primitive reply. Any exception, such as a failed cast or a NumberFormatException
     * from a non-numeric field, is only printed. In that case setData is not reached and the views
     * keep their previous content.
     */
    private void getResponse(ClsResponse result) {
        try {
            if (result.getRequestCode() == 100){
                SoapObject objSoapResult = (SoapObject) result.getResult_Soap();
                // mGommeData is replaced before any checks, so after a load response it is
                // non-null even when hideView runs. The buttons then open their screens with
                // default field values.
                mGommeData = new GommeData();
                if (objSoapResult.hasProperty("diffgram")) {
                    mDiffGramSoapObjectNode = (SoapObject) objSoapResult.getProperty("diffgram");
                    if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                        mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                        // Only the first child of NewDataSet is read, so any further rows are
                        // ignored.
                        SoapObject rootSoapObject = (SoapObject) mTableSoapObjectNode.getProperty(0);
                        // Each text field is kept only if the property exists, is non-null and is
                        // not the literal "anyType{}", which ksoap2 produces for an empty element.
                        // The last-change date and the change count fall back to a single space,
                        // and the later text fields fall back to an empty string.
                        if (rootSoapObject.hasProperty("DATA_ULTIMO_CAMBIO_GOMMA") &&
                                rootSoapObject.getProperty("DATA_ULTIMO_CAMBIO_GOMMA") != null &&
                                !rootSoapObject.getProperty("DATA_ULTIMO_CAMBIO_GOMMA").toString().trim().equalsIgnoreCase("anyType{}"))
                            mGommeData.setDataUltimoCambioGomma(rootSoapObject.getProperty("DATA_ULTIMO_CAMBIO_GOMMA").toString());
                        else
                            mGommeData.setDataUltimoCambioGomma(" ");

                        // Numeric fields follow the same presence checks but have no else branch,
                        // so a missing value leaves whatever GommeData holds by default.
                        if (rootSoapObject.hasProperty("KM_ULTIMO_CAMBIO_GOMME")) {
                            if (rootSoapObject.getProperty("KM_ULTIMO_CAMBIO_GOMME") != null &&
                                    !rootSoapObject.getProperty("KM_ULTIMO_CAMBIO_GOMME").toString().trim().equalsIgnoreCase("anyType{}"))
                                mGommeData.setKmUltimoCambioGomme(Integer.parseInt(rootSoapObject.getProperty("KM_ULTIMO_CAMBIO_GOMME").toString()));
                        }
                        if (rootSoapObject.hasProperty("CAMBI_GOMME") &&
                                rootSoapObject.getProperty("CAMBI_GOMME") != null &&
                                !rootSoapObject.getProperty("CAMBI_GOMME").toString().trim().equalsIgnoreCase("anyType{}"))
                            mGommeData.setCambiGomme(rootSoapObject.getProperty("CAMBI_GOMME").toString());
                        else
                            mGommeData.setCambiGomme(" ");
                        if (rootSoapObject.hasProperty("IDCAMBIOGOMMA")) {
                            if (rootSoapObject.getProperty("IDCAMBIOGOMMA") != null &&
                                    !rootSoapObject.getProperty("IDCAMBIOGOMMA").toString().trim().equalsIgnoreCase("anyType{}"))
                                mGommeData.setIdCambioGomma(Integer.parseInt(rootSoapObject.getProperty("IDCAMBIOGOMMA").toString()));
                        }
                        if (rootSoapObject.hasProperty("ISVERIFY")) {
                            if (rootSoapObject.getProperty("ISVERIFY") != null &&
                                    !rootSoapObject.getProperty("ISVERIFY").toString().trim().equalsIgnoreCase("anyType{}"))
                                mGommeData.setIsVerify(Integer.parseInt(rootSoapObject.getProperty("ISVERIFY").toString()));
                        }

                        if (rootSoapObject.hasProperty("SURVEYCOUNT")) {
                            if (rootSoapObject.getProperty("SURVEYCOUNT") != null &&
                                    !rootSoapObject.getProperty("SURVEYCOUNT").toString().trim().equalsIgnoreCase("anyType{}"))
                                mGommeData.setSurveyCount(Integer.parseInt(rootSoapObject.getProperty("SURVEYCOUNT").toString()));
                        }

                        if (rootSoapObject.hasProperty("AVERAGERATING")) {
                            if (rootSoapObject.getProperty("AVERAGERATING") != null &&
                                    !rootSoapObject.getProperty("AVERAGERATING").toString().trim().equalsIgnoreCase("anyType{}"))
                                mGommeData.setAverageRating(Float.parseFloat(rootSoapObject.getProperty("AVERAGERATING").toString()));
                        }

                        // Stored as a flag: any positive number counts as true. For example, "2"
                        // gives true, while "0" or "-1" give false.
                        if (rootSoapObject.hasProperty("CAMBIO_STAGIONALE")) {
                            if (rootSoapObject.getProperty("CAMBIO_STAGIONALE") != null &&
                                    !rootSoapObject.getProperty("CAMBIO_STAGIONALE").toString().trim().equalsIgnoreCase("anyType{}")){
                                int stagione = Integer.parseInt(rootSoapObject.getProperty("CAMBIO_STAGIONALE").toString());
                                mGommeData.setCambioStagionale(stagione > 0);
                            }
                        }

                        // Same positive-number rule as the seasonal flag; setData uses it to
                        // choose the winter or summer label.
                        if (rootSoapObject.hasProperty("GOMME_INVERNALI")) {
                            if (rootSoapObject.getProperty("GOMME_INVERNALI") != null &&
                                    !rootSoapObject.getProperty("GOMME_INVERNALI").toString().trim().equalsIgnoreCase("anyType{}")){
                                int invernali = Integer.parseInt(rootSoapObject.getProperty("GOMME_INVERNALI").toString());
                                mGommeData.setGommeInvernali(invernali > 0);
                            }
                        }

                        if (rootSoapObject.hasProperty("MARCA_ULTIMO_CAMBIO_GOMME") &&
                                rootSoapObject.getProperty("MARCA_ULTIMO_CAMBIO_GOMME") != null &&
                                !rootSoapObject.getProperty("MARCA_ULTIMO_CAMBIO_GOMME").toString().trim().equalsIgnoreCase("anyType{}")){
                            mGommeData.setMarcaUltimoCambioGomme(rootSoapObject.getProperty("MARCA_ULTIMO_CAMBIO_GOMME").toString());
                        }else{
                            mGommeData.setMarcaUltimoCambioGomme("");
                        }

                        if (rootSoapObject.hasProperty("MISURA_ULTIMO_CAMBIO_GOMME") &&
                                rootSoapObject.getProperty("MISURA_ULTIMO_CAMBIO_GOMME") != null &&
                                !rootSoapObject.getProperty("MISURA_ULTIMO_CAMBIO_GOMME").toString().trim().equalsIgnoreCase("anyType{}")){
                            mGommeData.setMisuraUltimoCambioGomme(rootSoapObject.getProperty("MISURA_ULTIMO_CAMBIO_GOMME").toString());
                        }else{
                            mGommeData.setMisuraUltimoCambioGomme("");
                        }

                        if (rootSoapObject.hasProperty("FORNITORI") &&
                                rootSoapObject.getProperty("FORNITORI") != null &&
                                !rootSoapObject.getProperty("FORNITORI").toString().trim().equalsIgnoreCase("anyType{}"))
                            mGommeData.setFornitori(rootSoapObject.getProperty("FORNITORI").toString());
                        else
                            mGommeData.setFornitori("");

                        if (rootSoapObject.hasProperty("INDIRIZZO") &&
                                rootSoapObject.getProperty("INDIRIZZO") != null &&
                                !rootSoapObject.getProperty("INDIRIZZO").toString().trim().equalsIgnoreCase("anyType{}"))
                            mGommeData.setIndirizzo(rootSoapObject.getProperty("INDIRIZZO").toString());
                        else
                            mGommeData.setIndirizzo("");
                        if (rootSoapObject.hasProperty("CITTA") &&
                                rootSoapObject.getProperty("CITTA") != null &&
                                !rootSoapObject.getProperty("CITTA").toString().trim().equalsIgnoreCase("anyType{}"))
                            mGommeData.setCITTA(rootSoapObject.getProperty("CITTA").toString());
                        else
                            mGommeData.setCITTA("");
                        if (rootSoapObject.hasProperty("PROVINCIA") &&
                                rootSoapObject.getProperty("PROVINCIA") != null &&
                                !rootSoapObject.getProperty("PROVINCIA").toString().trim().equalsIgnoreCase("anyType{}"))
                            mGommeData.setPROVINCIA(rootSoapObject.getProperty("PROVINCIA").toString());
                        else
                            mGommeData.setPROVINCIA("");

                        if (rootSoapObject.hasProperty("CONFORMITA_CAMBIO_GOMME") &&
                                rootSoapObject.getProperty("CONFORMITA_CAMBIO_GOMME") != null &&
                                !rootSoapObject.getProperty("CONFORMITA_CAMBIO_GOMME").toString().trim().equalsIgnoreCase("anyType{}"))
                            mGommeData.setConformitaCambioGomme(rootSoapObject.getProperty("CONFORMITA_CAMBIO_GOMME").toString());
                        else
                            mGommeData.setConformitaCambioGomme("");

                        if (rootSoapObject.hasProperty("TIPOGOMME") &&
                                rootSoapObject.getProperty("TIPOGOMME") != null &&
                                !rootSoapObject.getProperty("TIPOGOMME").toString().trim().equalsIgnoreCase("anyType{}"))
                            mGommeData.setTipogomme(rootSoapObject.getProperty("TIPOGOMME").toString());
                        else
                            mGommeData.setTipogomme("");

                        // Unlike the fields above, the link flags are parsed without the null or
                        // "anyType{}" check. An empty element here throws and ends parsing in the
                        // catch block.
                        if (rootSoapObject.hasProperty("SHOWLINK_MECCANICA")) {
                            mGommeData.setShowlinkMeccanica(Integer.parseInt(rootSoapObject.getProperty("SHOWLINK_MECCANICA").toString()));
                        }

                        if (rootSoapObject.hasProperty("SHOWLINK_CARROZZERIA")) {
                            mGommeData.setShowlinkCarrozzeria(Integer.parseInt(rootSoapObject.getProperty("SHOWLINK_CARROZZERIA").toString()));
                        }

                        if (rootSoapObject.hasProperty("SHOWLINK_GOMME")) {
                            mGommeData.setShowlinkGomme(Integer.parseInt(rootSoapObject.getProperty("SHOWLINK_GOMME").toString()));
                        }

                        if (rootSoapObject.hasProperty("SHOWLINK_CRISTALLI")) {
                            mGommeData.setShowlinkCristalli(Integer.parseInt(rootSoapObject.getProperty("SHOWLINK_CRISTALLI").toString()));
                        }

                        if (rootSoapObject.hasProperty("SHOWLINK_CONSEGNA_E_RES")) {
                            mGommeData.setShowlinkConsegnaEres(Integer.parseInt(rootSoapObject.getProperty("SHOWLINK_CONSEGNA_E_RES").toString()));
                        }

                        if (rootSoapObject.hasProperty("SHOWLINK_CONSEGNA")) {
                            mGommeData.setShowlinkConsegna(Integer.parseInt(rootSoapObject.getProperty("SHOWLINK_CONSEGNA").toString()));
                        }

                        if (rootSoapObject.hasProperty("SHOWLINK_RECONSEGNA")) {
                            mGommeData.setShowlinkReconsegna(Integer.parseInt(rootSoapObject.getProperty("SHOWLINK_RECONSEGNA").toString()));
                        }
                        // Reached only after every property has been read, so the views are
                        // refreshed from a complete record.
                        setData();
                   
                    } else {
                        hideView();
                    }
                } else {
                    hideView();
                }
            }else{
                // For the update reply, only a primitive whose trimmed text equals "true",
                // ignoring case, counts as saved. Any other value shows the not-saved alert.
                if (result.getResult_Primitive().toString().trim().equalsIgnoreCase("true")) {
                    Utility.openAlertDialog(GommeActivity.this,getString(R.string.dati_inseriti_correttamente));
                }else{
                    Utility.openAlertDialog(GommeActivity.this,getString(R.string.dati_non_inseriti_correttamente));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used when the response has no diffgram or no NewDataSet. It hides the rating controls and
     * the send row, shows mView and tells the user there is no data.
     */
    private void hideView() {
        mBtnValutazioneServizio.setVisibility(View.INVISIBLE);
        findViewById(R.id.linearInviaGomme).setVisibility(View.GONE);
        mLayoutRating.setVisibility(View.INVISIBLE);
        mRatingBar.setVisibility(View.INVISIBLE);
        mTxtRating.setVisibility(View.INVISIBLE);
        mView.setVisibility(View.VISIBLE);
        Utility.openAlertDialog(GommeActivity.this,getString(R.string.nessun_dato));
    }

    /**
     * Copies mGommeData into the views. The whole body sits in a try, so an exception in one step
     * leaves every later view unchanged.
     */
    private void setData() {
        try {
            // Dates arrive as "yyyy-MM-dd'T'HH:mm:ssZ" and are shown as "dd-MM-yyyy HH:mm". The
            // literal string "null" and the empty string both blank the field.
            if (mGommeData.getDataUltimoCambioGomma() != null &&
                    !mGommeData.getDataUltimoCambioGomma().equalsIgnoreCase("null") &&
                    !mGommeData.getDataUltimoCambioGomma().equals("")) {
                mTxtDataUltimoCambio.setText(""+ Utility.changeDateFormate(mGommeData.getDataUltimoCambioGomma(),
                        "yyyy-MM-dd'T'HH:mm:ssZ","dd-MM-yyyy HH:mm"));
            }else{
                mTxtDataUltimoCambio.setText("");
            }

            // Always written, so a kilometre value missing from the response shows GommeData's
            // default number.
            mTxtKmUltimoCamboiGomme.setText(""+mGommeData.getKmUltimoCambioGomme());

            if (mGommeData.getCambiGomme() != null &&
                    !mGommeData.getCambiGomme().equalsIgnoreCase("null") &&
                    !mGommeData.getCambiGomme().equals("")) {
                mTxtCambioGomme.setText(""+mGommeData.getCambiGomme());
            }else{
                mTxtCambioGomme.setText("");
            }
            // Text colour marks verification: exactly 1 gives green, and any other value,
            // including a missing one, gives red.
            if (mGommeData.getIsVerify() == 1)
                mBtnValutazioneServizio.setTextColor(Color.GREEN);
            else
                mBtnValutazioneServizio.setTextColor(Color.RED);

            // The average is shown only after more than five surveys. For example, 6 surveys
            // averaging 4.5 show "(4.5 / 6)" with the bar at 4.5 stars, while 5 surveys show
            // nothing new.
            if (mGommeData.getSurveyCount() > 5){
                mLayoutRating.setVisibility(View.VISIBLE);
                mRatingBar.setRating(mGommeData.getAverageRating());
                mTxtRating.setText("(" + mGommeData.getAverageRating()+ " / " + mGommeData.getSurveyCount() + ")");
            }
            // A seasonal change switches the checkbox to its enabled drawable, shows the available
            // notice and hides mView. There is no else branch, so a false value leaves these views
            // as the layout or hideView set them.
            if (mGommeData.isCambioStagionale()) {
                mCheckBox.setButtonDrawable(R.drawable.checkbox_enable);
                mTxtGommeStagionaleDisponibile.setVisibility(View.VISIBLE);
                mView.setVisibility(View.GONE);
            }

            Log.e("== GOmme invernali"," :: "+mGommeData.isGommeInvernali());
            if (mGommeData.isGommeInvernali())
                mTxtGommeEstive.setText(getString(R.string.invernali));
            else
                mTxtGommeEstive.setText(getString(R.string.estive));

            if (mGommeData.getMarcaUltimoCambioGomme() != null &&
                    !mGommeData.getMarcaUltimoCambioGomme().equalsIgnoreCase("") &&
                    !mGommeData.getMarcaUltimoCambioGomme().equals("")) {
                // A brand value containing "T" is treated as a timestamp and reformatted with the
                // same patterns as the change date. Any other text is shown as received.
                if (mGommeData.getMarcaUltimoCambioGomme().contains("T"))
                    mTxtMarcaUltimo.setText(""+Utility.changeDateFormate(mGommeData.getMarcaUltimoCambioGomme(),
                            "yyyy-MM-dd'T'HH:mm:ssZ","dd-MM-yyyy HH:mm"));
                else
                    mTxtMarcaUltimo.setText(""+mGommeData.getMarcaUltimoCambioGomme());
            }else{
                mTxtMarcaUltimo.setText("");
            }
            if (mGommeData.getMisuraUltimoCambioGomme() != null &&
                    !mGommeData.getMisuraUltimoCambioGomme().equalsIgnoreCase("") &&
                    !mGommeData.getMisuraUltimoCambioGomme().equals("")) {
                mTxtMisuraUltimo.setText(""+mGommeData.getMisuraUltimoCambioGomme());
            }else{
                mTxtMisuraUltimo.setText("");
            }

            if (mGommeData.getTipogomme() != null &&
                    !mGommeData.getTipogomme().equalsIgnoreCase("") &&
                    !mGommeData.getTipogomme().equals("")) {
                txtTipologiagommeRight.setText("" + mGommeData.getTipogomme());
            }else{
                txtTipologiagommeRight.setText("");
            }


            // The supplier, address, city and province are joined with single spaces. Empty parts
            // still add their separator, so a missing address gives a double space.
            mTxtAppuntomento.setText(mGommeData.getFornitori() + " " + mGommeData.getIndirizzo() + " " + mGommeData.getCITTA() + " " + mGommeData.getPROVINCIA());

            // Puts the stored conformity note into the editable field. callSoapMethod later sends
            // this field's text back in the update.
            if (mGommeData.getConformitaCambioGomme() != null &&
                    !mGommeData.getConformitaCambioGomme().equalsIgnoreCase("null") &&
                    !mGommeData.getConformitaCambioGomme().equals("")) {
                mEditConformita.setText(mGommeData.getConformitaCambioGomme());
            }else{
                mEditConformita.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Background entry point required by AsyncTaskCompleteListener; it delegates directly to
     * callSoapMethod.
     */
    @Override
    public ClsResponse doBackGround(Integer requestCode, int methodCode) {
        return callSoapMethod(requestCode, methodCode);
    }

    /**
     * Builds and runs one SOAP call chosen by methodCode: 100 loads the tyre data, and any other
     * value sends the update. The result is wrapped in a ClsResponse whose request code is set to
     * methodCode, and onTaskComplete and getResponse check that code.
     */
    private ClsResponse callSoapMethod(int requestCode, int methodCode) {
        ClsResponse mResponse = new ClsResponse();
        mResponse.setRequestCode(methodCode);
        try {
            SoapClient objSoap_Client = null;
            if (methodCode == 100){
                objSoap_Client = new SoapClient(mUrl.getCambioGommaByCodiceContrattoAction(),
                        mUrl.getCambioGommaByCodiceContrattoMethod(),
                        mUrl.getNameSpace(), mUrl.getMainURL(GommeActivity.this), true);
                // The contract code and user id come from stored preferences, so the load depends
                // on the session stored there.
                objSoap_Client.addParameter("CodiceContratto", ""+PreferenceData.getCodiceContratto(GommeActivity.this));
                objSoap_Client.addParameter("idUser", ""+PreferenceData.getId(GommeActivity.this));
            }else{
                objSoap_Client = new SoapClient(mUrl.updateGommeAction(),
                        mUrl.updateGommeMethod(),
                        mUrl.getNameSpace(), mUrl.getMainURL(GommeActivity.this), true);
                // The update reads mGommeData. If no load has filled it, this line throws and the
                // generic catch reports the network-problem message.
                objSoap_Client.addParameter("idCambioGomma", mGommeData.getIdCambioGomma());
                // Sends the trimmed text of the editable field, not the value that was loaded.
                // onClick only allows this call when that text is non-empty.
                objSoap_Client.addParameter("conformitaCambioGomme", mEditConformita.getText().toString().trim());
                objSoap_Client.addParameter("cambioStagionale",mGommeData.isCambioStagionale());
            }

            // The load expects a complex SoapObject reply, and the update expects a single
            // SoapPrimitive. Both tag the response with mGetResponseSoapObject so that
            // onTaskComplete forwards them to getResponse.
            if (methodCode == 100) {
                SoapObject result = objSoap_Client.executeCallResponse_getSoapObject();
                mResponse.setSuccess(true);
                mResponse.setResult_Soap(result);
                mResponse.setResponseType(mGetResponseSoapObject);
            }else{
                SoapPrimitive result = objSoap_Client.executeCallResponse_getSoapPrimitive();
                mResponse.setSuccess(true);
                mResponse.setResult_Primitive(result);
                mResponse.setResponseType(mGetResponseSoapObject);
            }

        } catch (SocketTimeoutException e) {
            mResponse.setSuccess(false);
            mResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            mResponse.setSuccess(false);
            mResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (IOException e) {
            mResponse.setSuccess(false);
            mResponse.setResult_String(getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            mResponse.setSuccess(false);
            mResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        return mResponse;
    }

    /**
     * Handles one dispatch for all clickable views registered in initControls. Ids not listed in
     * the switch do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnAppuntamento:
                callAppuntamentoActivity();
                break;
            case R.id.btnInviaGomme:
                // Blocks the update while the note is blank after trimming and shows an alert
                // asking for it. This is why the update call always has non-empty text to send.
                if (mEditConformita.getText().toString().trim().length() > 0){
                    callUpdateGomme();
                }else{
                    Utility.openAlertDialog(GommeActivity.this,getString(R.string.inserire_nota_conformita_cambia_gomme_));
                }
                break;
            case R.id.btnValutazioneServizio:
                callSurveyQuestionActivity();
                break;
            case R.id.linearInfo:
                // The info area acts as a back button.
                onBackPressed();
                break;
            case R.id.linearLogout:
                // Shows the logout confirmation; any action after confirmation happens inside
                // Utility.
                Utility.alertDialog(GommeActivity.this, getString(R.string.string_alert_logout),true,false);
                break;
        }
    }

    /**
     * Mirrors callWebService but uses request code 200, which makes callSoapMethod take the update
     * branch and getResponse read the primitive reply.
     */
    private void callUpdateGomme() {
        Utility.showCustomProgressDialog(GommeActivity.this, getString(R.string.loading));
        Integer type = mGetResponseSoapObject;
        new BaseAsyncTask(GommeActivity.this).execute(type, insertRequestCode);
    }

    /**
     * Opens the survey for the loaded tyre change. The change id is sent as "idriparazione"
     * together with the verify flag and survey type 6, and nothing is opened before a load has set
     * mGommeData.
     */
    private void callSurveyQuestionActivity(){
        if (mGommeData == null) return;
        Intent mIntent = new Intent(GommeActivity.this, SurveyQuestionActivity.class);
        mIntent.putExtra("idriparazione",mGommeData.getIdCambioGomma());
        mIntent.putExtra("ISVERIFY",mGommeData.getIsVerify());
        mIntent.putExtra("surveytype", 6);
        startActivity(mIntent);
    }
}
