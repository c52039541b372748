/*
 * Runs the counterparty step of a claim form. The user picks a claim with or without a
 * counterparty, and the choice is saved in PreferenceData. The tab buttons copy that choice into
 * the app-wide claim held in ApplicationSifa.mAllSinistriNewData and open the matching step
 * screen. Sending checks the required fields, then chains SOAP requests through BaseAsyncTask: the
 * claim insert (request 100), then one upload per entry in ApplicationSifa.bitmapDrawables (200),
 * then the mail request (300). Each request is built in doBackGround, and its ClsResponse comes
 * back to onTaskComplete. getResponse then starts the next request using the shared fields
 * insertAlligatoId and count.
 */
package com.app.sifa.sinistri;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.ApplicationSifa;
import com.app.sifa.R;
import com.app.sifa.data.AllSinistriData;
import com.app.sifa.data.SinistriDetailData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Acts as its own click listener for the header and tab buttons. It is also the
 * AsyncTaskCompleteListener given to each BaseAsyncTask, which is how doBackGround and
 * onTaskComplete below are reached.
 */
public class TipologiaSinistroActivity extends AppCompatActivity implements
        View.OnClickListener, KeyInterface,
        AsyncTaskCompleteListener<ClsResponse> {
    private TextView mTxtHeader = null;
    private RadioGroup radioSinistri = null;
    private RadioButton radioSinistroSenzaControparte = null;
    private RadioButton radioSinistroConControparte = null;
    private TextView txtDescription = null;
    private TextView txtTitle = null;
    private Button mBtnDatiSinistro = null;
    private Button mBtnDatiPersonali = null;
    private Button btnTiplogiaSinisto = null;
    private Button mBtnAllegati = null;
    private Button btnDinamicaSinistro = null;

    private int idSinistro = 0;

    /**
     * The three request codes are 100 (insert claim), 200 (upload one attachment) and 300 (send
     * mail). callSoapMethod and getResponse compare against the literals 100, 200 and 300, not
     * these fields, so the values must stay equal to those literals.
     */
    private Integer nxtRequestCode = 100;
    private Integer insertRequestCode = 200;
    private Integer sendMailRequestCode = 300;

    /**
     * Holds the claim id parsed from the insert response. It is sent as idAppSinistro in every
     * upload request and in the mail request, so it must be set before either runs.
     */
    private int insertAlligatoId;

    private Url mUrl = null;
    /**
     * Passed to BaseAsyncTask as the response type and stamped on every successful response;
     * onTaskComplete only hands on successful responses that carry this value.
     */
    public final int mGetResponseSoapObject = 2;

    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;


    /**
     * Read from the "type" extra. Bundle.getInt returns 0 when the key is absent, so a missing
     * extra means new-claim mode. 1 means an existing claim is being viewed from
     * sinistriDetailData.
     */
    private int type;
    private Bundle mBundle = null;

    /**
     * Only filled when type is 1; it stays null otherwise, and callActivity passes it on either
     * way.
     */
    private SinistriDetailData sinistriDetailData = null;

    private Bitmap mBitmap = null;

    /**
     * Index into ApplicationSifa.bitmapDrawables of the attachment being uploaded. getResponse
     * resets it to 0 after the insert and advances it after each upload response.
     */
    private int count = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_tipologia_sinistro);
        // mUrl supplies the SOAP action, method, namespace and endpoint that callSoapMethod uses
        // for every request.
        mUrl = new Url(this);
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(this, "Inserisci Sinistri", TipologiaSinistroActivity.class.getSimpleName());
    }

    private void initControls() {
        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.sinistri);

        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);
        findViewById(R.id.btnInviaSinistri).setOnClickListener(this);

        // The tab for this screen is shown as selected with white text and has no click listener,
        // so tapping it does nothing.
        btnTiplogiaSinisto = (Button) findViewById(R.id.btnTiplogiaSinisto);
        btnTiplogiaSinisto.setSelected(true);
        btnTiplogiaSinisto.setTextColor(Utility.getColorResources(this, R.color.white));
        mBtnDatiSinistro = (Button) findViewById(R.id.btnDatiSinistro);
        mBtnDatiSinistro.setOnClickListener(this);

        mBtnDatiPersonali = (Button) findViewById(R.id.btnDatiPersonali);
        mBtnDatiPersonali.setOnClickListener(this);

        btnDinamicaSinistro = (Button) findViewById(R.id.btnDinamicaSinistro);
        btnDinamicaSinistro.setOnClickListener(this);

        mBtnAllegati = (Button) findViewById(R.id.btnAllegati);
        mBtnAllegati.setOnClickListener(this);

        radioSinistri = (RadioGroup) findViewById(R.id.radioSinistri);
        radioSinistroSenzaControparte = (RadioButton) findViewById(R.id.radioSinistroSenzaControparte);
        radioSinistroConControparte = (RadioButton) findViewById(R.id.radioSinistroConControparte);
        txtDescription = (TextView) findViewById(R.id.txtDescription);
        txtTitle = (TextView) findViewById(R.id.txtTitle);

        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            type = mBundle.getInt("type");
            Log.v("Type", "" + type);
            if (type == 1) {
                sinistriDetailData = (SinistriDetailData) mBundle.getSerializable("arraylist_sinistri");

            }
        }

        // In view mode the counterparty choice comes from the stored claim, so both radios are
        // disabled and the linearCarburanteInserisci section is hidden.
        if (type == 1) {
            findViewById(R.id.linearCarburanteInserisci).setVisibility(View.GONE);
            radioSinistroSenzaControparte.setEnabled(false);
            radioSinistroConControparte.setEnabled(false);
            setDataFromDetailWebservice();
        } else {
            findViewById(R.id.linearCarburanteInserisci).setVisibility(View.VISIBLE);
            // In new-claim mode the last saved choice is restored. Returning from another step
            // therefore shows the same radio and warning text.
            if (PreferenceData.getIsSenzaSelected(this)) {
                radioSinistroSenzaControparte.setChecked(true);
                txtTitle.setText(getString(R.string.avvertenza_));
                txtDescription.setText(getString(R.string.SinistroSenzaControparteMessage));

            } else {
                radioSinistroConControparte.setChecked(true);
                txtTitle.setText(getString(R.string.avvertenza_));
                txtDescription.setText(getString(R.string.SinistroConControparteMessage));

            }
        }

        // The listener is attached after the initial setChecked calls, so those calls do not
        // trigger it; only user changes reach it and rewrite the preference.
        radioSinistri.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radioSinistroSenzaControparte.isChecked()) {
                    txtDescription.setText(getString(R.string.SinistroSenzaControparteMessage));
                    txtTitle.setText(getString(R.string.avvertenza_));
                    PreferenceData.setIsSenzaSelected(TipologiaSinistroActivity.this, true);

                } else if (radioSinistroConControparte.isChecked()) {
                    txtDescription.setText(getString(R.string.SinistroConControparteMessage));
                    txtTitle.setText(getString(R.string.avvertenza_));
                    PreferenceData.setIsSenzaSelected(TipologiaSinistroActivity.this, false);

                }
            }
        });
    }

    /**
     * Requires sinistriDetailData to be non-null with a non-null counterparty field, because
     * equals is called on it. "0" means without counterparty, and any other value means with. The
     * preference is updated as well so later steps and saveModelClassData see the same choice.
     */
    private void setDataFromDetailWebservice() {
        if (sinistriDetailData.getSinistroconcontroparte().equals("0")) {
            radioSinistroSenzaControparte.setChecked(true);
            txtTitle.setText(getString(R.string.avvertenza_));
            txtDescription.setText(getString(R.string.SinistroSenzaControparteMessage));

            PreferenceData.setIsSenzaSelected(TipologiaSinistroActivity.this, true);

        } else {

            radioSinistroConControparte.setChecked(true);
            txtTitle.setText(getString(R.string.avvertenza_));
            txtDescription.setText(getString(R.string.SinistroConControparteMessage));

            PreferenceData.setIsSenzaSelected(TipologiaSinistroActivity.this, false);

        }

    }


    /**
     * The progress dialog opened here is dismissed only on a failure or after the mail response.
     * It therefore stays visible through the whole chain of insert, uploads and mail.
     */
    private void callInsertSinistriWebservice() {
        Utility.showCustomProgressDialog(TipologiaSinistroActivity.this, getString(R.string.loading));
        new BaseAsyncTask(TipologiaSinistroActivity.this).execute(mGetResponseSoapObject, nxtRequestCode);
    }


    /**
     * No dialog is opened here because the one from callInsertSinistriWebservice is still showing
     * while uploads chain.
     */
    private void insertAllegatoSinistri() {
        new BaseAsyncTask(TipologiaSinistroActivity.this).execute(mGetResponseSoapObject, insertRequestCode);

    }

    /**
     * The final step in the chain. It is reached either straight after the insert when there are
     * no attachments, or after the last upload.
     */
    private void callSendMailWebservice() {
        new BaseAsyncTask(TipologiaSinistroActivity.this).execute(mGetResponseSoapObject, sendMailRequestCode);

    }

    @Override
    public ClsResponse doBackGround(Integer responseType, int requestCode) {
        return callSoapMethod(responseType, requestCode);
    }

    /**
     * Builds a SoapClient for the request code and adds its parameters, then runs the call
     * expecting a SoapPrimitive. The request code is copied into the response first, so
     * getResponse can tell which step finished even on failure. Success is set only after the call
     * returns without throwing. For any code other than 100, 200 or 300, no call is made and only
     * the request code is set.
     */
    private ClsResponse callSoapMethod(int responseType, int requestCode) {
        ClsResponse mResponse = new ClsResponse();
        mResponse.setRequestCode(requestCode);
        SoapClient client = null;
        try {

            if (requestCode == 100) {
                client = new SoapClient(mUrl.getInsertAppsinistroAction(),
                        mUrl.getInsertAppsinistroMethod(), mUrl.getNameSpace(), mUrl.getMainURL(TipologiaSinistroActivity.this), true);
                insertParameter(client);
            } else if (requestCode == 200) {
                client = new SoapClient(mUrl.getInsertAllegatoSinistroAction(),
                        mUrl.getInsertAllegatoSinistroMethod(), mUrl.getNameSpace(), mUrl.getMainURL(TipologiaSinistroActivity.this), true);
                client.addParameter("idAppSinistro", insertAlligatoId + "");
                // Encodes the bitmap at index count, so count must point at a valid entry before
                // each upload starts.
                client.addParameter("allegato", getBase64FromDrawable());

            } else if (requestCode == 300) {
                client = new SoapClient(mUrl.getSendMailAppSinistriAction(),
                        mUrl.getSendMailAppSinistriMethod(), mUrl.getNameSpace(), mUrl.getMainURL(TipologiaSinistroActivity.this), true);
                client.addParameter("idAppSinistro", insertAlligatoId + "");

            }
            // The three branches are identical. The raw SoapPrimitive is stored unparsed, and
            // getResponse decides what to do with it.
            if (requestCode == 100) {
                SoapPrimitive response = client.executeCallResponse_getSoapPrimitive();
                mResponse.setSuccess(true);
                mResponse.setResult_Primitive(response);
                mResponse.setResponseType(mGetResponseSoapObject);
            } else if (requestCode == 200) {

                SoapPrimitive response = client.executeCallResponse_getSoapPrimitive();
                mResponse.setSuccess(true);
                mResponse.setResult_Primitive(response);
                mResponse.setResponseType(mGetResponseSoapObject);
            } else if (requestCode == 300) {

                SoapPrimitive response = client.executeCallResponse_getSoapPrimitive();
                mResponse.setSuccess(true);
                mResponse.setResult_Primitive(response);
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
     * Each entry in bitmapDrawables must be a BitmapDrawable or the cast throws, which getResponse
     * turns into an alert. The bitmap is compressed to JPEG at quality 100. Base64.DEFAULT wraps
     * the encoded output with line breaks.
     */
    private String getBase64FromDrawable() {
        mBitmap = ((BitmapDrawable) ApplicationSifa.bitmapDrawables.get(count)).getBitmap();

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        byte[] imageBytes = stream.toByteArray();

        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }


    /***
     * Insert parameter to call webservice by appending parameter.....
     *
     * @param mClient
     */

    private void insertParameter(SoapClient mClient) {
        // Reads the app-wide claim that the step screens and saveModelClassData fill in. The
        // contract code is taken from preferences rather than from that object.
        AllSinistriData mSinistriData = ApplicationSifa.mAllSinistriNewData;
        mClient.addParameter("CODICECONTRATTO", PreferenceData.getCodiceContratto(this));
        mClient.addParameter("SINISTROCONCONTROPARTE", mSinistriData.getSinistroconcontroparte());
        mClient.addParameter("DATAORASINISTRO", mSinistriData.getDataorasinistro());
        mClient.addParameter("CITTASINISTRO", mSinistriData.getCittasinistro());
        mClient.addParameter("INDIRIZZOSINISTRO", mSinistriData.getIndirizzosinistro());
        mClient.addParameter("PROVINCIASINISTRO", mSinistriData.getProvinciasinistro());
        mClient.addParameter("TARGASINISTRO", mSinistriData.getTargasinistro());
        mClient.addParameter("MARCASINISTRO", mSinistriData.getMarcasinistro());
        mClient.addParameter("MODELLOSINISTRO", mSinistriData.getModellosinistro());
        mClient.addParameter("KM", mSinistriData.getKm());
        mClient.addParameter("SOCIETACLIENTENOME", mSinistriData.getSocietaclientenome());
        mClient.addParameter("SOCIETACLIENTECITTA", mSinistriData.getSocietaclientecitta());
        mClient.addParameter("SOCIETACLIENTEINDIRIZZO", mSinistriData.getSocietaclienteindirizzo());
        mClient.addParameter("SOCIETACLIENTEPROVINCIA", mSinistriData.getSocietaclienteprovincia());
        mClient.addParameter("CLIENTECOGNOME", mSinistriData.getClientecognome());
        mClient.addParameter("CLIENTENOME", mSinistriData.getClientenome());
        mClient.addParameter("CLIENTEINDIRIZZO", mSinistriData.getClienteindirizzo());
        mClient.addParameter("CLIENTEINDIRIZZOCIVICO", mSinistriData.getClienteindirizzocivico());
        mClient.addParameter("CLIENTECITTA", mSinistriData.getClientecitta());
        mClient.addParameter("CLIENTECELLULARE", mSinistriData.getClientecellulare());
        mClient.addParameter("CLIENTEEMAIL", mSinistriData.getClienteemail());
        mClient.addParameter("DINAMICASINISTRO", mSinistriData.getDinamicasinistro());
        mClient.addParameter("ALTRO", mSinistriData.getAltro());
        mClient.addParameter("DESCRIZIONEDANNOGOMME", mSinistriData.getDescrizionedannogomme());

        // The five flag fields (the two photo flags, CAI, INTERVENTOFORZEORDINE and
        // IDMARCIABILITAVEICOLO) are sent as "0" when Utility.isEmpty reports them empty. All
        // other fields are sent as stored.
        if (Utility.isEmpty(mSinistriData.getFotoallegateveicolocliente())) {
            mClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", "0");
        } else {
            mClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", mSinistriData.getFotoallegateveicolocliente());
        }

        if (Utility.isEmpty(mSinistriData.getFotoallegateveicolocontroparte())) {
            mClient.addParameter("FOTOALLEGATEVEICOLOCONTROPARTE", "0");
        } else {
            mClient.addParameter("FOTOALLEGATEVEICOLOCONTROPARTE", mSinistriData.getFotoallegateveicolocontroparte());
        }

        mClient.addParameter("NOTE", mSinistriData.getNote());

        if (Utility.isEmpty(mSinistriData.getCai())) {
            mClient.addParameter("CAI", "0");
        } else {
            mClient.addParameter("CAI", mSinistriData.getCai());
        }

        if (Utility.isEmpty(mSinistriData.getInterventoforzeordine())) {
            mClient.addParameter("INTERVENTOFORZEORDINE", "0");
        } else {
            mClient.addParameter("INTERVENTOFORZEORDINE", mSinistriData.getInterventoforzeordine());
        }

        if (Utility.isEmpty(mSinistriData.getIdmarciabilitaveicolo())) {
            mClient.addParameter("IDMARCIABILITAVEICOLO", "0");
        } else {
            mClient.addParameter("IDMARCIABILITAVEICOLO", mSinistriData.getIdmarciabilitaveicolo());
        }
        mClient.addParameter("SINISTRODANNI", mSinistriData.getSinistrodanni());
    }


    /**
     * Forwards type and the detail data so the next step opens in the same mode. Every caller
     * finishes this activity right after, so step screens replace one another instead of stacking.
     */
    private void callActivity(Class<?> mClass) {
        Intent mIntent = new Intent(this, mClass);
        mIntent.putExtra("type", type);
        mIntent.putExtra("arraylist_sinistri", sinistriDetailData);
        startActivity(mIntent);
    }


    @Override
    public void onTaskComplete(ClsResponse response) {
        if (response != null) {
            if (response.isSuccess()) {
                if (response.getResponseType() == mGetResponseSoapObject) {
                    getResponse(response);
                }

            } else {
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(TipologiaSinistroActivity.this, response.getResult_String());
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(TipologiaSinistroActivity.this, getString(R.string.problem_in_network_connection));
        }
    }


    private void getResponse(ClsResponse response) {
        try {

            if(response.getRequestCode() == 100){
                // The insert response must be a plain integer; anything else throws here and the
                // catch below dismisses the dialog and shows an error, so no attachment or mail call is made.
                // This id is reused by both the attachment and the mail requests.
                insertAlligatoId = Integer.parseInt(response.getResult_Primitive().toString());

                // Restarting at 0 makes the first upload send the first bitmap in the list.
                count = 0;

                // With no attachments the upload step is skipped and the mail request goes
                // straight out.
                if (ApplicationSifa.bitmapDrawables.size() > 0) {
                    insertAllegatoSinistri();
                } else {
                    callSendMailWebservice();
                }

            } else if(response.getRequestCode() == 200){
                // Worked example with 3 bitmaps: the insert uploads index 0. After that response
                // count becomes 1, which is less than 3, so index 1 is uploaded; the next response
                // makes it 2 and index 2 is uploaded. The last response makes it 3, which is not
                // less than 3, so the list is cleared and the mail request is sent. The content of
                // each upload response is not checked.
                count++;

                if (count < ApplicationSifa.bitmapDrawables.size()) {
                    insertAllegatoSinistri();
                } else {
                    count = 100;
                    response.getResult_Primitive();
                    // Clearing the shared list means the attachments are not carried into the next
                    // claim's uploads.
                    ApplicationSifa.bitmapDrawables.clear();

                    callSendMailWebservice();
                }

            } else if(response.getRequestCode() == 300){
                // The mail response ends the chain: the dialog is closed, the claims list screen
                // opens, and this screen is finished.
                Utility.dismissCustomProgressDialog();

                Intent i = new Intent(TipologiaSinistroActivity.this, SinistriActivity.class);
                startActivity(i);
                finish();
            }


        } catch (Exception e) {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(TipologiaSinistroActivity.this, getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // linearInfo behaves as the back action. The logout entry only opens a confirmation dialog
        // through Utility.alertDialog.
        switch (v.getId()) {
            case R.id.linearInfo:
                onBackPressed();
                break;

            case R.id.linearLogout:
                Utility.alertDialog(TipologiaSinistroActivity.this, getString(R.string.string_alert_logout), true, false);
                break;

            case R.id.btnDatiSinistro:
                // Only in new-claim mode is the counterparty choice written into the shared claim
                // before leaving. In view mode the shared data is left untouched.
                if (type == 0) {
                    saveModelClassData();
                }

                callActivity(DatiSinistroActivity.class);
                finish();
                break;

            case R.id.btnDatiPersonali:
                if (type == 0) {
                    saveModelClassData();
                }

                callActivity(DatiPersonaliActivity.class);
                finish();
                break;

            case R.id.btnDinamicaSinistro:
                //Save Data
                if (type == 0) {
                    saveModelClassData();
                }

                callActivity(DinamicaSinistroActivity.class);
                finish();
                break;

            case R.id.btnAllegati:
                if (type == 0) {
                    saveModelClassData();
                }

                callActivity(AllegatiSinistriActivity.class);
                finish();
                break;

            case R.id.btnInviaSinistri:

                // When the photo-upload preference is on, at least one attachment is required
                // before validation runs; otherwise validation runs directly.
                if (PreferenceData.getPhotoUpload(TipologiaSinistroActivity.this)) {
                    if (ApplicationSifa.bitmapDrawables.size() > 0) {
                        checkValidation();
                    } else {
                        Utility.openAlertDialog(TipologiaSinistroActivity.this, getString(R.string.please_upload_atleast_one_photo_));
                    }

                } else {
                    checkValidation();
                }
                break;
        }
    }

    /**
     * saveModelClassData runs first so the insert carries the current counterparty choice. The
     * required fields are checked in order: date/time, city, address, province, plate and km. The
     * first empty one shows the generic mandatory-fields alert and stops, and the insert starts
     * only when all six are filled.
     */
    private void checkValidation() {
        saveModelClassData();
        if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getDataorasinistro())) {
            Utility.openAlertDialog(this, (getString(R.string.inserire_tutti_i_campi_obbligatori)));

        } else if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getCittasinistro())) {
            Utility.openAlertDialog(this, (getString(R.string.inserire_tutti_i_campi_obbligatori)));

        } else if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getIndirizzosinistro())) {
            Utility.openAlertDialog(this, (getString(R.string.inserire_tutti_i_campi_obbligatori)));

        } else if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getProvinciasinistro())) {
            Utility.openAlertDialog(this, (getString(R.string.inserire_tutti_i_campi_obbligatori)));

        } else if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getTargasinistro())) {
            Utility.openAlertDialog(this, (getString(R.string.inserire_tutti_i_campi_obbligatori)));

        } else if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getKm())) {
            Utility.openAlertDialog(this, (getString(R.string.inserire_tutti_i_campi_obbligatori)));

        } else {
            callInsertSinistriWebservice();
        }
    }

    /**
     * Maps the saved preference to "1" for a claim with counterparty and "0" for one without. This
     * is the same encoding that setDataFromDetailWebservice reads back.
     */
    private void saveModelClassData() {
        ApplicationSifa.mAllSinistriNewData.setCodicecontratto(PreferenceData.getCodiceContratto(this));
        if (PreferenceData.getIsSenzaSelected(this)) {

            ApplicationSifa.mAllSinistriNewData.setSinistroconcontroparte("0");
        } else {

            ApplicationSifa.mAllSinistriNewData.setSinistroconcontroparte("1");
        }

    }


}
