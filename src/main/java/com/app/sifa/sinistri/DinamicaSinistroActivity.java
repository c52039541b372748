/*
 * Collects the "dynamics" step of a multi-step claim wizard: free-text fields, yes/no radio
 * groups, a vehicle-drivability radio list and a damage matrix of row and column checkboxes built
 * at runtime from lists held in ApplicationSifa. PreferenceData.getIsSenzaSelected picks which
 * half of the form is visible, and the same flag picks which fields are read and written. With
 * type 0 the answers are copied into the shared draft ApplicationSifa.mAllSinistriNewData whenever
 * the user leaves or submits. With type 1 an existing claim passed in the intent is shown
 * read-only. Submitting validates the draft, then chains SOAP calls through BaseAsyncTask: insert
 * the claim, upload each stored bitmap in turn, then send the mail, each step started from
 * getResponse when the previous reply arrives.
 */
package com.app.sifa.sinistri;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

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
 * Acts as its own click listener, as the background worker for BaseAsyncTask (doBackGround) and as
 * the completion callback (onTaskComplete), so the whole submit sequence is driven from this
 * class.
 */
public class DinamicaSinistroActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse> {
    private TextView mTxtHeader = null;

    private Button mBtnDatiSinistro = null;

    private Button mBtnDatiPersonali = null;

    private Button btnTiplogiaSinisto = null;

    private Button mBtnAllegati = null;

    private Button btnDinamicaSinistro = null;

    private EditText editClaimDescription = null;

    private EditText editAltro = null;

    private EditText editGomme = null;

    private EditText editNote = null;

    private RadioGroup radioRedattoModulo;

    private RadioGroup radioIntervenute;

    private RadioGroup radioGroupMarciabilita = null;

    private RadioGroup radioGroupFoto1 = null;

    private RadioGroup radioGroupFoto2 = null;

    private RadioGroup radioFOTODelDei = null;

    private RadioButton radioFOTODelDeiYes = null;

    private RadioButton radioFOTODelDeiNo = null;

    private RadioButton radioRedattoModuloYes = null;

    private RadioButton radioRedattoModuloNo = null;

    private RadioButton radioIntervenuteYes = null;

    private RadioButton radioIntervenuteNo = null;

    private RadioButton radioFoto1Yes = null;

    private RadioButton radioFoto1No = null;

    private RadioButton radioFoto2Yes = null;

    private RadioButton radioFoto2No = null;

    private LinearLayout linTipologiaDanniAlveicolo = null;

    private LinearLayout lin1RadioButton1 = null;

    private LinearLayout lin1RadioButton2 = null;

    private LinearLayout lin2RadioButton2 = null;

    private LinearLayout lin2RadioButton1 = null;

    /**
     * Screen mode read from the intent extra "type": 0 edits the draft, 1 shows a saved claim
     * read-only; it is forwarded unchanged to the other wizard steps.
     */
    private int type = 0;

    private int idSinistro = 0;

    /**
     * Id of the newly inserted claim, parsed from the insert reply and then sent with every
     * attachment upload and with the mail request.
     */
    private int insertAlligatoId;

    /**
     * The three request codes must match the literals 100, 200 and 300 that callSoapMethod and
     * getResponse compare against; changing one here alone breaks the chain.
     */
    private Integer insertSinistriRequestCode = 100;

    private Integer insertRequestCode = 200;

    private Integer sendMailRequestCode = 300;

    /**
     * Response type set on every successful SOAP reply; onTaskComplete forwards a successful
     * response to getResponse only when it carries this value.
     */
    public final int mGetResponseSoapObject = 2;

    private SoapObject mDiffGramSoapObjectNode = null;

    private SoapObject mTableSoapObjectNode = null;

    private Url mUrl = null;

    private SinistriDetailData sinistriDetailData = null;

    private Bundle mBundle = null;

    private Bitmap mBitmap = null;

    /**
     * Index into ApplicationSifa.bitmapDrawables of the attachment being uploaded;
     * getBase64FromDrawable reads it and getResponse advances it.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);

        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_dinamica_sinistro);

        // The Url helper supplies the SOAP action, method, namespace and endpoint used by
        // callSoapMethod.
        mUrl = new Url(DinamicaSinistroActivity.this);

        initControls();
    }


    private void initControls() {
        mTxtHeader = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.sinistri);

        findViewById(R.id.linearInfo).setOnClickListener(this);
        findViewById(R.id.linearLogout).setOnClickListener(this);
        findViewById(R.id.btnInviaSinistri).setOnClickListener(this);

        btnTiplogiaSinisto = findViewById(R.id.btnTiplogiaSinisto);
        btnTiplogiaSinisto.setOnClickListener(this);

        mBtnDatiSinistro = findViewById(R.id.btnDatiSinistro);
        mBtnDatiSinistro.setOnClickListener(this);

        mBtnDatiPersonali = findViewById(R.id.btnDatiPersonali);
        mBtnDatiPersonali.setOnClickListener(this);

        btnDinamicaSinistro = findViewById(R.id.btnDinamicaSinistro);
        // Marks this step's tab as the current one; it gets no click listener, so tapping it does
        // nothing.
        btnDinamicaSinistro.setSelected(true);
        btnDinamicaSinistro.setTextColor(Utility.getColorResources(this, R.color.white));

        mBtnAllegati = findViewById(R.id.btnAllegati);
        mBtnAllegati.setOnClickListener(this);

        editClaimDescription = findViewById(R.id.editClaimDescription);
        editAltro = findViewById(R.id.editAltro);
        editGomme = findViewById(R.id.editGomme);
        editNote = findViewById(R.id.editNote);


        radioGroupMarciabilita = findViewById(R.id.radioGroupMarciabilita);
        linTipologiaDanniAlveicolo = findViewById(R.id.linTipologiaDanniAlveicolo);

        lin1RadioButton1 = findViewById(R.id.lin1RadioButton1);
        lin1RadioButton2 = findViewById(R.id.lin1RadioButton2);
        lin2RadioButton1 = findViewById(R.id.lin2RadioButton1);
        lin2RadioButton2 = findViewById(R.id.lin2RadioButton2);

        radioGroupFoto1 = findViewById(R.id.radioGroupFoto1);
        radioGroupFoto2 = findViewById(R.id.radioGroupFoto2);
        radioFOTODelDei = findViewById(R.id.radioFOTODelDei);

        radioRedattoModulo = findViewById(R.id.radioRedattoModulo);
        radioIntervenute = findViewById(R.id.radioIntervenute);

        radioFOTODelDeiYes = findViewById(R.id.radioFOTODelDeiYes);
        radioFOTODelDeiNo = findViewById(R.id.radioFOTODelDeiNo);

        radioRedattoModuloYes = findViewById(R.id.radioRedattoModuloYes);
        radioRedattoModuloNo = findViewById(R.id.radioRedattoModuloNo);

        radioIntervenuteYes = findViewById(R.id.radioIntervenuteYes);
        radioIntervenuteNo = findViewById(R.id.radioIntervenuteNo);

        radioFoto1Yes = findViewById(R.id.radioFoto1Yes);
        radioFoto1No = findViewById(R.id.radioFoto1No);

        radioFoto2Yes = findViewById(R.id.radioFoto2Yes);
        radioFoto2No = findViewById(R.id.radioFoto2No);

        // In "senza" mode only the lin*RadioButton1 sections are shown, otherwise only the
        // lin*RadioButton2 sections; saveModelClassData and setTempData follow the same flag, so
        // the hidden half is neither read nor restored.
        if (PreferenceData.getIsSenzaSelected(this)) {

            lin1RadioButton1.setVisibility(View.VISIBLE);
            lin2RadioButton1.setVisibility(View.VISIBLE);

            lin1RadioButton2.setVisibility(View.GONE);
            lin2RadioButton2.setVisibility(View.GONE);

        } else {
            lin1RadioButton1.setVisibility(View.GONE);
            lin2RadioButton1.setVisibility(View.GONE);

            lin1RadioButton2.setVisibility(View.VISIBLE);
            lin2RadioButton2.setVisibility(View.VISIBLE);

        }

        mBundle = getIntent().getExtras();

        if (null != mBundle) {
            // Bundle.getInt returns 0 when "type" is absent, so a missing extra opens the screen
            // in edit mode.
            type = mBundle.getInt("type");
            Log.v("Type", "" + type);
            if (type == 1) {
                sinistriDetailData = (SinistriDetailData) mBundle.getSerializable("arraylist_sinistri");
            }
        }
        // The drivability id is copied into the draft before the layout is built, because
        // setDynamicLayoutFromWebservice pre-checks the radio button matching the draft value;
        // disableViewSetDetail must run after the build, since it looks up the generated rows and
        // checkboxes by id.
        if (type == 1) {

            findViewById(R.id.linearInviaSinistri).setVisibility(View.GONE);
            ApplicationSifa.mAllSinistriNewData.setIdmarciabilitaveicolo(sinistriDetailData.getIdmarciabilitaveicolo());
            setDynamicLayoutFromWebservice();
            disableViewSetDetail();
        } else {
            // In edit mode the layout is built first and setTempData then restores the radio
            // groups and texts of the visible half from the draft.
            setDynamicLayoutFromWebservice();
            if (ApplicationSifa.mAllSinistriNewData != null) {
                setTempData();
            }
        }


    }

    /**
     * Fills every field from sinistriDetailData and disables editing; the damage matrix is marked
     * from ApplicationSifa.dynamicSinistriFurtoValue rather than from sinistriDetailData.
     */
    private void disableViewSetDetail() {
        radioFOTODelDeiYes.setEnabled(false);
        radioFOTODelDeiNo.setEnabled(false);

        radioRedattoModuloYes.setEnabled(false);
        radioRedattoModuloNo.setEnabled(false);

        radioIntervenuteYes.setEnabled(false);
        radioIntervenuteNo.setEnabled(false);

        radioFoto1Yes.setEnabled(false);
        radioFoto1No.setEnabled(false);

        radioFoto2Yes.setEnabled(false);
        radioFoto2No.setEnabled(false);

        editAltro.setEnabled(false);
        editGomme.setEnabled(false);
        editNote.setEnabled(false);
        editClaimDescription.setEnabled(false);


        // Drivability buttons are created at runtime with no fields of their own, so they are
        // disabled by walking the group's children.
        for (int i = 0; i < radioGroupMarciabilita.getChildCount(); i++) {
            radioGroupMarciabilita.getChildAt(i).setEnabled(false);
        }

        editClaimDescription.setText(sinistriDetailData.getDinamicasinistro());
        editAltro.setText(sinistriDetailData.getAltro());
        editGomme.setText(sinistriDetailData.getDescrizionedannogomme());
        editNote.setText(sinistriDetailData.getNote());

        // A stored "1" selects Yes; any other string, including "0" or an empty one, selects No.
        if (sinistriDetailData.getFotoallegateveicolocliente().equals("1")) {
            radioFOTODelDeiYes.setChecked(true);
        } else {
            radioFOTODelDeiNo.setChecked(true);
        }

        if (sinistriDetailData.getCai().equals("1")) {
            radioRedattoModuloYes.setChecked(true);
        } else {
            radioRedattoModuloNo.setChecked(true);
        }

        if (sinistriDetailData.getInterventoforzeordine().equals("1")) {
            radioIntervenuteYes.setChecked(true);
        } else {
            radioIntervenuteNo.setChecked(true);
        }

        // radioFoto1 takes the same field as radioFOTODelDei above; only one of the two groups is
        // visible in a given mode.
        if (sinistriDetailData.getFotoallegateveicolocliente().equals("1")) {
            radioFoto1Yes.setChecked(true);
        } else {
            radioFoto1No.setChecked(true);
        }

        if (sinistriDetailData.getFotoallegateveicolocontroparte().equals("1")) {
            radioFoto2Yes.setChecked(true);
        } else {
            radioFoto2No.setChecked(true);
        }


        // Child 0 is the header row added by setDynamicLayoutFromWebservice, which has no id, so
        // the loop starts at 1 to match the row ids 1..N given to the data rows.
        int rowCount = linTipologiaDanniAlveicolo.getChildCount();
        LinearLayout linearInnerLayout = null;
        CheckBox mCheckBox;
        Log.v("Selected", "==========================");
        // Marks the saved damage rows and columns as checked, read-only
        for (int j = 1; j < rowCount; j++) {
            // The lookup is scoped to linTipologiaDanniAlveicolo, so the drivability radio
            // buttons, which also use ids from 1, are not matched here.
            linearInnerLayout = linTipologiaDanniAlveicolo.findViewById(j);
            mCheckBox = (CheckBox) linearInnerLayout.findViewById(200);
            mCheckBox.setClickable(false);
            // The row checkbox tag holds iddannitipologia as text; for example a tag "7" is
            // checked when any saved entry has iddannitipologia 7.
            if (isRowExis(Integer.parseInt((String) mCheckBox.getTag()))) {
                mCheckBox.setChecked(true);
                Log.v("Row Selected", "" + j);
            }

            for (int i = 1; i <= ApplicationSifa.marciabilitaDelVicoloColumnArray.size(); i++) {

                // Column checkboxes carry ids 201..200+columns; matching is by tag, so a column is
                // checked when a saved identitadanno equals its tag and the saved
                // iddannitipologia equals the row checkbox tag.
                CheckBox mCheckBoxinner = (CheckBox) linearInnerLayout.findViewById(i + 200);
                mCheckBoxinner.setClickable(false);
                for (int k = 0; k < ApplicationSifa.dynamicSinistriFurtoValue.size(); k++) {
                    if (String.valueOf(ApplicationSifa.dynamicSinistriFurtoValue.get(k).getIdentitadanno()).equals(mCheckBoxinner.getTag()) && String.valueOf(ApplicationSifa.dynamicSinistriFurtoValue.get(k).getIddannitipologia()).equals(mCheckBox.getTag())) {
                        Log.v(" ===  ", "Row Selected =>" + j + " Colom Selected => " + i);
                        Log.v(" j  ", "" + i);
                        Log.v(" id  ", "" + ApplicationSifa.dynamicSinistriFurtoValue.get(k).getIdentitadanno());
                        mCheckBoxinner.setChecked(true);
                    }
                }

            }


        }
        Log.v("Selected", "==========================");
    }


    /**
     * Linear scan over the saved damage entries: returns true at the first entry whose
     * iddannitipologia equals rowId, and false when none match or the list is empty.
     */
    public boolean isRowExis(int rowId) {
        for (int i = 0; i < ApplicationSifa.dynamicSinistriFurtoValue.size(); i++) {
            if (rowId == ApplicationSifa.dynamicSinistriFurtoValue.get(i).getIddannitipologia()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the mode and the detail record on, so the next step opens in the same mode; in edit
     * mode sinistriDetailData is still null when it is forwarded.
     */
    private void callActivity(Class clazz) {
        Intent mIntent = new Intent(DinamicaSinistroActivity.this, clazz);
        mIntent.putExtra("type", type);
        mIntent.putExtra("arraylist_sinistri", sinistriDetailData);
        startActivity(mIntent);
    }


    /**
     * The progress dialog is shown only here, at the start of the chain; the upload and mail calls
     * run under the same dialog, which is closed after the mail reply or on any failure.
     */
    private void callinsertSinistriWebservice() {
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        // Starts the claim insert with request code 100; its reply drives the uploads and the mail
        // through getResponse.
        new BaseAsyncTask(this).execute(2, insertSinistriRequestCode);
    }

    /**
     * Uploads the bitmap at index count; getResponse calls this once per stored bitmap, advancing
     * count between calls.
     */
    private void insertAllegatoSinistri() {
        new BaseAsyncTask(this).execute(2, insertRequestCode);
    }

    /**
     * Last step of the chain, sending the id of the inserted claim so the mail can be sent for it.
     */
    private void callSendMailWebservice() {
        new BaseAsyncTask(this).execute(2, sendMailRequestCode);
    }

    /**
     * Delegates to callSoapMethod; the SOAP branches there choose the call only from requestCode.
     */
    @Override
    public ClsResponse doBackGround(Integer mSearchParam, int requestCode) {
        return callSoapMethod(mSearchParam, requestCode);
    }

    /**
     * Builds a SoapClient for the request code, adds its parameters, runs the call and wraps the
     * outcome in a ClsResponse; any exception is turned into success false plus a user message
     * instead of being thrown.
     */
    private ClsResponse callSoapMethod(int mSearchParam, int requestCode) {
        ClsResponse mClsResponse = new ClsResponse();
        // The request code is set before the try so failed responses carry it too.
        mClsResponse.setRequestCode(requestCode);
        SoapClient mSoapClient = null;

        try {

            if (requestCode == 100) {
                mSoapClient = new SoapClient(mUrl.getInsertAppsinistroAction(), mUrl.getInsertAppsinistroMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                insertParameter(mSoapClient);

            } else if (requestCode == 200) {

                mSoapClient = new SoapClient(mUrl.getInsertAllegatoSinistroAction(), mUrl.getInsertAllegatoSinistroMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                mSoapClient.addParameter("idAppSinistro", "" + insertAlligatoId);
                // The attachment is sent inline as a Base64 JPEG string alongside the claim id
                // returned by the insert.
                mSoapClient.addParameter("allegato", getBase64FromDrawable());


            } else if (requestCode == 300) {

                mSoapClient = new SoapClient(mUrl.getSendMailAppSinistriAction(), mUrl.getSendMailAppSinistriMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                mSoapClient.addParameter("idAppSinistro", "" + insertAlligatoId);

            }

            // All three calls return a single SoapPrimitive; success is set only after the call
            // returns without throwing.
            if (requestCode == 100) {
                SoapPrimitive mPrimitive = mSoapClient.executeCallResponse_getSoapPrimitive();
                mClsResponse.setSuccess(true);
                mClsResponse.setResult_Primitive(mPrimitive);
                mClsResponse.setResponseType(mGetResponseSoapObject);
            } else if (requestCode == 200) {
                SoapPrimitive mPrimitive = mSoapClient.executeCallResponse_getSoapPrimitive();
                mClsResponse.setSuccess(true);
                mClsResponse.setResult_Primitive(mPrimitive);
                mClsResponse.setResponseType(mGetResponseSoapObject);
            } else if (requestCode == 300) {
                SoapPrimitive mPrimitive = mSoapClient.executeCallResponse_getSoapPrimitive();
                mClsResponse.setSuccess(true);
                mClsResponse.setResult_Primitive(mPrimitive);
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
        return mClsResponse;
    }


    @Override
    public void onTaskComplete(ClsResponse mResponseBean) {
        if (mResponseBean != null) {
            if (mResponseBean.isSuccess()) {
                if (mResponseBean.getResponseType() == mGetResponseSoapObject) {
                    getResponse(mResponseBean);
                }
            } else {
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(this, mResponseBean.getResult_String());
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.problem_in_network_connection));
        }
    }

    /**
     * Converts the stored drawable at index count to a JPEG at quality 100 and Base64-encodes it;
     * Base64.DEFAULT wraps the output into lines of 76 characters. The entry must be a
     * BitmapDrawable or the cast fails.
     */
    private String getBase64FromDrawable() {
        mBitmap = ((BitmapDrawable) ApplicationSifa.bitmapDrawables.get(count)).getBitmap();

        ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mByteArrayOutputStream);
        byte[] byte_arr = mByteArrayOutputStream.toByteArray();
        String imageStr = Base64.encodeToString(byte_arr, Base64.DEFAULT);
        return imageStr;
    }

    /**
     * Fills the insert request with the claim data collected in the wizard.
     *
     * @param mSoapClient
     */

    private void insertParameter(SoapClient mSoapClient) {

        // Reads the shared draft that this and the other wizard steps fill, so any field left
        // empty on an earlier step is sent as it was stored.
        AllSinistriData mAllSinistriNewData = ApplicationSifa.mAllSinistriNewData;

        // The contract code comes from the preferences, not from the draft.
        mSoapClient.addParameter("CODICECONTRATTO", PreferenceData.getCodiceContratto(this));
        mSoapClient.addParameter("SINISTROCONCONTROPARTE", mAllSinistriNewData.getSinistroconcontroparte());
        mSoapClient.addParameter("DATAORASINISTRO", mAllSinistriNewData.getDataorasinistro());
        mSoapClient.addParameter("CITTASINISTRO", mAllSinistriNewData.getCittasinistro());
        mSoapClient.addParameter("INDIRIZZOSINISTRO", mAllSinistriNewData.getIndirizzosinistro());
        mSoapClient.addParameter("PROVINCIASINISTRO", mAllSinistriNewData.getProvinciasinistro());
        mSoapClient.addParameter("TARGASINISTRO", mAllSinistriNewData.getTargasinistro());
        mSoapClient.addParameter("MARCASINISTRO", mAllSinistriNewData.getMarcasinistro());
        mSoapClient.addParameter("MODELLOSINISTRO", mAllSinistriNewData.getModellosinistro());
        mSoapClient.addParameter("KM", mAllSinistriNewData.getKm());
        mSoapClient.addParameter("SOCIETACLIENTENOME", mAllSinistriNewData.getSocietaclientenome());
        mSoapClient.addParameter("SOCIETACLIENTECITTA", mAllSinistriNewData.getSocietaclientecitta());
        mSoapClient.addParameter("SOCIETACLIENTEINDIRIZZO", mAllSinistriNewData.getSocietaclienteindirizzo());
        mSoapClient.addParameter("SOCIETACLIENTEPROVINCIA", mAllSinistriNewData.getSocietaclienteprovincia());
        mSoapClient.addParameter("CLIENTECOGNOME", mAllSinistriNewData.getClientecognome());
        mSoapClient.addParameter("CLIENTENOME", mAllSinistriNewData.getClientenome());
        mSoapClient.addParameter("CLIENTEINDIRIZZO", mAllSinistriNewData.getClienteindirizzo());
        mSoapClient.addParameter("CLIENTEINDIRIZZOCIVICO", mAllSinistriNewData.getClienteindirizzocivico());
        mSoapClient.addParameter("CLIENTECITTA", mAllSinistriNewData.getClientecitta());
        mSoapClient.addParameter("CLIENTECELLULARE", mAllSinistriNewData.getClientecellulare());
        mSoapClient.addParameter("CLIENTEEMAIL", mAllSinistriNewData.getClienteemail());
        mSoapClient.addParameter("DINAMICASINISTRO", mAllSinistriNewData.getDinamicasinistro());
        mSoapClient.addParameter("ALTRO", mAllSinistriNewData.getAltro());
        mSoapClient.addParameter("DESCRIZIONEDANNOGOMME", mAllSinistriNewData.getDescrizionedannogomme());


        // Yes/no flags and the drivability id fall back to "0" when Utility.isEmpty reports the
        // stored value empty.
        if (Utility.isEmpty(mAllSinistriNewData.getFotoallegateveicolocliente())) {
            mSoapClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", "0");
        } else {
            mSoapClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", mAllSinistriNewData.getFotoallegateveicolocliente());
        }

        if (Utility.isEmpty(mAllSinistriNewData.getFotoallegateveicolocontroparte())) {
            mSoapClient.addParameter("FOTOALLEGATEVEICOLOCONTROPARTE", "0");
        } else {
            mSoapClient.addParameter("FOTOALLEGATEVEICOLOCONTROPARTE", mAllSinistriNewData.getFotoallegateveicolocontroparte());
        }


        mSoapClient.addParameter("NOTE", mAllSinistriNewData.getNote());


        if (Utility.isEmpty(mAllSinistriNewData.getCai())) {
            mSoapClient.addParameter("CAI", "0");
        } else {
            mSoapClient.addParameter("CAI", mAllSinistriNewData.getCai());
        }

        if (Utility.isEmpty(mAllSinistriNewData.getInterventoforzeordine())) {
            mSoapClient.addParameter("INTERVENTOFORZEORDINE", "0");
        } else {
            mSoapClient.addParameter("INTERVENTOFORZEORDINE", mAllSinistriNewData.getInterventoforzeordine());
        }


        if (Utility.isEmpty(mAllSinistriNewData.getIdmarciabilitaveicolo())) {
            mSoapClient.addParameter("IDMARCIABILITAVEICOLO", "0");
        } else {
            mSoapClient.addParameter("IDMARCIABILITAVEICOLO", mAllSinistriNewData.getIdmarciabilitaveicolo());
        }

        // Carries the DocumentElement XML built by saveModelClassData from the damage matrix; that
        // XML is built only in "senza" mode, so in the other mode this sends whatever value the
        // draft already holds.
        mSoapClient.addParameter("SINISTRODANNI", mAllSinistriNewData.getSinistrodanni());
    }

    /**
     * Advances the submit chain: insert reply leads to the first upload or straight to mail, each
     * upload reply leads to the next upload or to mail, and the mail reply ends on the claim list.
     */
    private void getResponse(ClsResponse mResponseBean) {


        try {

            if (mResponseBean.getRequestCode() == 100) {
                // The insert reply is read as the numeric id of the new claim; it is then sent
                // with every attachment and with the mail request. A non-numeric reply throws, and
                // the catch below closes the dialog and shows a message.
                insertAlligatoId = Integer.parseInt(mResponseBean.getResult_Primitive().toString());
                // count is reset so the first upload takes bitmap 0; with no stored bitmaps the
                // mail call follows the insert directly.
                count = 0;
                if (ApplicationSifa.bitmapDrawables.size() > 0) {
                    insertAllegatoSinistri();
                } else {
                    callSendMailWebservice();
                }
            } else if (mResponseBean.getRequestCode() == 200) {
                // Example with 3 bitmaps: uploads run with count 0, 1 and 2; the third reply
                // raises count to 3, which is not below 3, so the list is cleared and the mail
                // call starts.
                count = count + 1;
                if (count < ApplicationSifa.bitmapDrawables.size()) {
                    insertAllegatoSinistri();
                } else {
                    count = 100;
                    mResponseBean.getResult_Primitive();
                    // Clearing the bitmaps keeps the uploaded photos out of the next claim.
                    ApplicationSifa.bitmapDrawables.clear();
                    callSendMailWebservice();
                }

            } else if (mResponseBean.getRequestCode() == 300) {
                // After the mail reply the dialog is closed, the claim list opens and this screen
                // finishes.
                Utility.dismissCustomProgressDialog();
                startActivity(new Intent(DinamicaSinistroActivity.this, SinistriActivity.class));
                finish();
            }

        } catch (Exception e) {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }


    }

    /**
     * Re-reads the screen into the draft, then requires date/time, city, province, address, plate
     * and km in that order; the first empty one shows the same required-fields alert and nothing
     * is sent, and only a complete draft starts the insert chain.
     */
    private void checkValidation() {


        saveModelClassData();

        if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getDataorasinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getCittasinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getProvinciasinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getIndirizzosinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getTargasinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getKm())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else {
            callinsertSinistriWebservice();
        }


    }


    /**
     * Restores only the visible half of the form from the draft; the drivability radio button is
     * restored separately when the layout is built, and the damage-matrix checkboxes are not
     * restored here.
     */
    private void setTempData() {

        if (PreferenceData.getIsSenzaSelected(this)) {

            editClaimDescription.setText(ApplicationSifa.mAllSinistriNewData.getDinamicasinistro());
            editAltro.setText(ApplicationSifa.mAllSinistriNewData.getAltro());
            editGomme.setText(ApplicationSifa.mAllSinistriNewData.getDescrizionedannogomme());

            // Same rule as the detail view: "1" selects Yes, anything else selects No.
            if (ApplicationSifa.mAllSinistriNewData.getFotoallegateveicolocliente().equals("1")) {
                radioFOTODelDeiYes.setChecked(true);
            } else {
                radioFOTODelDeiNo.setChecked(true);
            }


            editNote.setText(ApplicationSifa.mAllSinistriNewData.getNote());

        } else {

            if (ApplicationSifa.mAllSinistriNewData.getCai().equals("1")) {
                radioRedattoModuloYes.setChecked(true);
            } else {
                radioRedattoModuloNo.setChecked(true);
            }

            if (ApplicationSifa.mAllSinistriNewData.getInterventoforzeordine().equals("1")) {
                radioIntervenuteYes.setChecked(true);
            } else {
                radioIntervenuteNo.setChecked(true);
            }

            if (ApplicationSifa.mAllSinistriNewData.getFotoallegateveicolocliente().equals("1")) {
                radioFoto1Yes.setChecked(true);
            } else {
                radioFoto1No.setChecked(true);
            }

            if (ApplicationSifa.mAllSinistriNewData.getFotoallegateveicolocontroparte().equals("1")) {
                radioFoto2Yes.setChecked(true);
            } else {
                radioFoto2No.setChecked(true);
            }
        }

    }

    /**
     * Copies the screen into ApplicationSifa.mAllSinistriNewData; called before submitting and
     * before moving to another step in edit mode, so what is on screen is what later gets sent.
     */
    private void saveModelClassData() {

        // With no selection the checked id is -1, findViewById(-1) gives null and
        // indexOfChild(null) gives -1, so the draft keeps its previous drivability id.
        int radioId = radioGroupMarciabilita.getCheckedRadioButtonId();
        RadioButton mRadioButton = (RadioButton) radioGroupMarciabilita.findViewById(radioId);
        int destId = radioGroupMarciabilita.indexOfChild(mRadioButton);

        if (destId != -1) {
            // The child index maps to the array entry because the buttons were added in array
            // order; for example the third button maps to marciabilitaRadioButtonArray.get(2).
            int value = ApplicationSifa.marciabilitaRadioButtonArray.get(destId).getIdmarciabilitaveicolo();
            ApplicationSifa.mAllSinistriNewData.setIdmarciabilitaveicolo(String.valueOf(value));
        }

        if (PreferenceData.getIsSenzaSelected(this)) {

            String dinamaicSinistro = editClaimDescription.getText().toString();
            ApplicationSifa.mAllSinistriNewData.setDinamicasinistro(dinamaicSinistro);

            String altro = editAltro.getText().toString();
            ApplicationSifa.mAllSinistriNewData.setAltro(altro);

            String gomme = editGomme.getText().toString();
            ApplicationSifa.mAllSinistriNewData.setDescrizionedannogomme(gomme);

            int foto1Selected = radioFOTODelDei.getCheckedRadioButtonId();
            RadioButton mYNRadioButton = (RadioButton) radioFOTODelDei.findViewById(foto1Selected);
            int indexFoto1Selected = radioFOTODelDei.indexOfChild(mYNRadioButton);

            // The first child counts as Yes; any other index, including -1 when nothing is
            // selected, stores "0". The photo-upload preference written here is what onClick
            // checks before requiring a photo.
            if (indexFoto1Selected == 0) {
                ApplicationSifa.mAllSinistriNewData.setFotoallegateveicolocliente("1");
                PreferenceData.setPhotoUpload(this, true);
            } else {
                ApplicationSifa.mAllSinistriNewData.setFotoallegateveicolocliente("0");
                PreferenceData.setPhotoUpload(this, false);
            }


            String note = editNote.getText().toString();
            ApplicationSifa.mAllSinistriNewData.setNote(note);


            int rowCount = linTipologiaDanniAlveicolo.getChildCount();
            LinearLayout linearInnerLayout = null;
            CheckBox mCheckBox;

            //----------------START MODEL CLASS INSERTION CODE
            StringBuilder xmlSB = new StringBuilder();
            xmlSB.append("<DocumentElement>");
            // Row 0 is the header, so data rows 1..N are read by the ids they were given when
            // built.
            for (int j = 1; j < rowCount; j++) {
                Log.v("===============", "=====================");
                linearInnerLayout = linTipologiaDanniAlveicolo.findViewById(j);
                mCheckBox = (CheckBox) linearInnerLayout.findViewById(200);
                Log.v("Main Check bOx", "" + mCheckBox.isChecked() + mCheckBox.getTag());

                mCheckBox.isChecked();

                for (int i = 1; i <= ApplicationSifa.marciabilitaDelVicoloColumnArray.size(); i++) {

                    CheckBox mCheckBoxinner = (CheckBox) linearInnerLayout.findViewById(i + 200);
                    Log.v("inner Check b0x" + i, "" + mCheckBoxinner.isChecked() + mCheckBoxinner.getTag());

                    // Each checked cell emits one SINISTRODANNI element pairing the row tag with
                    // the column tag; for example row tag "3" with cells tagged "5" and "8"
                    // checked yields two elements, and an empty matrix yields just the empty
                    // DocumentElement.
                    if (mCheckBoxinner.isChecked()) {
                        xmlSB.append("<SINISTRODANNI>");
                        xmlSB.append("<IDDANNITIPOLOGIA>" + mCheckBox.getTag() + "</IDDANNITIPOLOGIA>");
                        xmlSB.append("<IDENTITADANNO>" + mCheckBoxinner.getTag() + "</IDENTITADANNO>");
                        xmlSB.append("</SINISTRODANNI>");
                    }
                }
            }

            xmlSB.append("</DocumentElement>");

            // The escaped form is used only for this log line; the draft stores the XML string as
            // built.
            Log.e("Encode", Utility.xmlEscapeText(xmlSB.toString()));
            ApplicationSifa.mAllSinistriNewData.setSinistrodanni(xmlSB.toString());

        } else {

            // Same first-child-is-Yes rule for the CAI and police-intervention questions.
            int redattoSelected = radioRedattoModulo.getCheckedRadioButtonId();
            RadioButton mRedattoRadioButton = (RadioButton) radioRedattoModulo.findViewById(redattoSelected);
            if (radioRedattoModulo.indexOfChild(mRedattoRadioButton) == 0) {
                ApplicationSifa.mAllSinistriNewData.setCai("1");
            } else {
                ApplicationSifa.mAllSinistriNewData.setCai("0");
            }

            int intervenuteSelected = radioIntervenute.getCheckedRadioButtonId();
            RadioButton mIntervenuteRadioButton = (RadioButton) radioIntervenute.findViewById(intervenuteSelected);
            if (radioIntervenute.indexOfChild(mIntervenuteRadioButton) == 0) {
                ApplicationSifa.mAllSinistriNewData.setInterventoforzeordine("1");
            } else {
                ApplicationSifa.mAllSinistriNewData.setInterventoforzeordine("0");
            }

            int foto1Selected = radioGroupFoto1.getCheckedRadioButtonId();
            RadioButton mFoto1RadioButton = (RadioButton) radioGroupFoto1.findViewById(foto1Selected);
            if (radioGroupFoto1.indexOfChild(mFoto1RadioButton) == 0) {
                ApplicationSifa.mAllSinistriNewData.setFotoallegateveicolocliente("1");
                // The photo-upload preference is written after each photo question; the foto2
                // write keeps it true when either answer is yes.
                PreferenceData.setPhotoUpload(this, true);
            } else {
                ApplicationSifa.mAllSinistriNewData.setFotoallegateveicolocliente("0");
                PreferenceData.setPhotoUpload(this, false);
            }

            int foto2Selected = radioGroupFoto2.getCheckedRadioButtonId();
            RadioButton mFoto2RadioButton = (RadioButton) radioGroupFoto2.findViewById(foto2Selected);
            if (radioGroupFoto2.indexOfChild(mFoto2RadioButton) == 0) {
                ApplicationSifa.mAllSinistriNewData.setFotoallegateveicolocontroparte("1");
                PreferenceData.setPhotoUpload(this, true);
            } else {
                ApplicationSifa.mAllSinistriNewData.setFotoallegateveicolocontroparte("0");
                PreferenceData.setPhotoUpload(this, "1".equals(ApplicationSifa.mAllSinistriNewData.getFotoallegateveicolocliente()));
            }
        }

    }

    /**
     * Rebuilds the drivability radio list and the damage matrix from the ApplicationSifa arrays;
     * removeAllViews first makes it safe to call again without duplicating views.
     */
    private void setDynamicLayoutFromWebservice() {

        // MARCIABILITA DEL VEICOLO>> RADIO BUTTONS
        radioGroupMarciabilita.removeAllViews();
        for (int i = 1; i <= ApplicationSifa.marciabilitaRadioButtonArray.size(); i++) {
            RadioButton rBtnMarciabilita = new RadioButton(this);
            // Id uses the 1-based position; the button is pre-checked when a saved
            // idmarciabilitaveicolo equals the id of its array entry.
            rBtnMarciabilita.setId(i);
            rBtnMarciabilita.setTag("Name" + i);


            // The id is parsed only when present and not empty; a stored value that is not a
            // number would throw here.
            if (ApplicationSifa.mAllSinistriNewData.getIdmarciabilitaveicolo() != null && !ApplicationSifa.mAllSinistriNewData.getIdmarciabilitaveicolo().equals("")) {

                if (Integer.parseInt(ApplicationSifa.mAllSinistriNewData.getIdmarciabilitaveicolo()) == ApplicationSifa.marciabilitaRadioButtonArray.get(i - 1).getIdmarciabilitaveicolo()) {
                    rBtnMarciabilita.setChecked(true);
                }
            }
            rBtnMarciabilita.setTextSize(12);
            rBtnMarciabilita.setText(ApplicationSifa.marciabilitaRadioButtonArray.get(i - 1).getMarciabilitaveicolo());
            rBtnMarciabilita.setTextColor(Color.BLACK);
            rBtnMarciabilita.setButtonDrawable(R.drawable.checkbox_selector);
            rBtnMarciabilita.setPadding(10, 10, 0, 10);
            rBtnMarciabilita.setTypeface(ResourcesCompat.getFont(this, R.font.font_avenier_light));
            radioGroupMarciabilita.addView(rBtnMarciabilita);
        }


        // MARCIABILITA DEL VEICOLO COLUMN ADD>>>>
        linTipologiaDanniAlveicolo.removeAllViews();

        // This loop runs once and adds the header row with the column captions; it gets no id and
        // sits at child index 0, which every row loop skips.
        for (int i = 1; i <= 1; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            ViewGroup.LayoutParams myMarciabilitaDelColumnLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setTag("Name" + i);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(0, 10, 0, 10);
            linearLayout.setLayoutParams(myMarciabilitaDelColumnLP);


            TextView emptyTextView = new TextView(this);

            // The 0.2 weight for the label and 0.1 per column match the body rows, so the captions
            // line up with the checkbox columns.
            LinearLayout.LayoutParams emptyTextViewLP = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f);
            emptyTextView.setLayoutParams(emptyTextViewLP);
            emptyTextView.setTextColor(Color.BLACK);
            emptyTextView.setTextSize(10f);
            emptyTextView.setText("Descrizione");
            emptyTextView.setTypeface(ResourcesCompat.getFont(this, R.font.font_avenier_light));
            linearLayout.addView(emptyTextView);


            for (int j = 1; j <= ApplicationSifa.marciabilitaDelVicoloColumnArray.size(); j++) {
                TextView mChkBoxRow = new TextView(this);
                LinearLayout.LayoutParams mChkBoxparam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.1f);
                mChkBoxRow.setLayoutParams(mChkBoxparam);
                mChkBoxRow.setTag("Chk1" + j);
                mChkBoxRow.setTextColor(Color.BLACK);
                mChkBoxRow.setTextSize(10f);
                mChkBoxRow.setText(ApplicationSifa.marciabilitaDelVicoloColumnArray.get(j - 1).getDescrizionedanno());
                mChkBoxRow.setTypeface(ResourcesCompat.getFont(this, R.font.font_avenier_light));
                linearLayout.addView(mChkBoxRow);
            }


            linTipologiaDanniAlveicolo.addView(linearLayout);
        }

        // MARCIABILITA DEL VEICOLO>> CHECKBOX>>>>
        for (int i = 1; i <= ApplicationSifa.tipologiaDanniAlVeicoloRowArray.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            ViewGroup.LayoutParams myMarciabilitaDelVicoloLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Row ids 1..N are what disableViewSetDetail and saveModelClassData look up; the
            // header row added before these rows has no id.
            linearLayout.setId(i);
            linearLayout.setTag("Name" + (i - 1));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(0, 10, 0, 10);
            linearLayout.setLayoutParams(myMarciabilitaDelVicoloLP);

            CheckBox mChkBox = new CheckBox(this);
            LinearLayout.LayoutParams CheckBoxLP = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f);

            mChkBox.setLayoutParams(CheckBoxLP);
            // Every row checkbox shares id 200; lookups are always made inside one row layout,
            // which keeps the id unambiguous.
            mChkBox.setId(200);
            // The tag holds the row's iddannitipologia as text and is written into the
            // IDDANNITIPOLOGIA element and parsed back in disableViewSetDetail.
            mChkBox.setTag("" + ApplicationSifa.tipologiaDanniAlVeicoloRowArray.get(i - 1).getIddannitipologia());
            mChkBox.setTextSize(10f);

            // In detail mode the row checkbox cannot be toggled, so its listener never unlocks the
            // cells.
            if (type == 1) {
                mChkBox.setClickable(false);
            }

            mChkBox.setTextColor(Color.BLACK);
            mChkBox.setText(ApplicationSifa.tipologiaDanniAlVeicoloRowArray.get(i - 1).getDescrizione());
            mChkBox.setButtonDrawable(R.drawable.checkbox_selector);
            mChkBox.setTypeface(ResourcesCompat.getFont(this, R.font.font_avenier_light));
            mChkBox.setPadding(10, 0, 0, 0);
            linearLayout.addView(mChkBox);

            // The column checkboxes of a row can be toggled only while the row checkbox is checked
            mChkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Child 0 of the row is the row checkbox itself, so cells start at index 1 and
                    // all of them follow the row checkbox's checked state.
                    LinearLayout linearLayout = (LinearLayout) buttonView.getParent();

                    for (int i = 1; i < linearLayout.getChildCount(); i++) {

                        CheckBox mCheckBox = (CheckBox) linearLayout.getChildAt(i);

                        mCheckBox.setClickable(isChecked);


                    }
                }
            });

            for (int j = 1; j <= ApplicationSifa.marciabilitaDelVicoloColumnArray.size(); j++) {
                CheckBox mChkBoxRow = new CheckBox(this);
                // Cell ids run 201..200+columns, matching the i + 200 lookups in the read loops;
                // the tag holds the column's identitadanno.
                mChkBoxRow.setId(j + 200);
                mChkBoxRow.setTag("" + ApplicationSifa.marciabilitaDelVicoloColumnArray.get(j - 1).getIdentitadanno());
                mChkBoxRow.setTextSize(10f);
                // Cells start locked and become clickable only when the row checkbox is checked.
                mChkBoxRow.setClickable(false);
                mChkBoxRow.setTextColor(Color.BLACK);
                LinearLayout.LayoutParams mChkBoxparam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.1f);
                mChkBoxparam.gravity = Gravity.CENTER_VERTICAL;
                mChkBoxRow.setLayoutParams(mChkBoxparam);
                mChkBoxRow.setTypeface(ResourcesCompat.getFont(this, R.font.font_avenier_light));
                mChkBoxRow.setButtonDrawable(R.drawable.checkbox_selector);
                linearLayout.addView(mChkBoxRow);
            }


            linTipologiaDanniAlveicolo.addView(linearLayout);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearInfo:
                onBackPressed();
                break;
            case R.id.linearLogout:
                Utility.alertDialog(DinamicaSinistroActivity.this, getString(R.string.string_alert_logout), true, false);
                break;

            // Submit path: when the photo preference is set, at least one stored bitmap is
            // required before validation runs.
            case R.id.btnInviaSinistri:


                // The current screen is saved first so the preference read here matches what is
                // on screen.
                saveModelClassData();
                if (PreferenceData.getPhotoUpload(this)) {
                    if (ApplicationSifa.bitmapDrawables.size() > 0) {
                        checkValidation();
                    } else {
                        Utility.openAlertDialog(this, getString(R.string.please_upload_atleast_one_photo_));
                    }
                } else {
                    checkValidation();
                }


                break;

            // Each step button saves the draft first in edit mode only, opens the chosen step with
            // the same mode and detail, and finishes this screen.
            case R.id.btnTiplogiaSinisto:
                if (type == 0) {
                    saveModelClassData();
                }
                callActivity(TipologiaSinistroActivity.class);
                finish();
                break;
            case R.id.btnDatiSinistro:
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
            case R.id.btnAllegati:
                if (type == 0) {
                    saveModelClassData();
                }
                callActivity(AllegatiSinistriActivity.class);
                finish();
                break;
        }
    }
}
