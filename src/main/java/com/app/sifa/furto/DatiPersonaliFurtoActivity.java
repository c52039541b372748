/*
 * Runs the personal-data step of a theft report, in one of two modes chosen by the intent extra
 * "type". With type 1 it shows a FurtoDetailData from the intent in locked fields and hides the
 * submit bar. Otherwise it prefills editable fields from the shared draft
 * ApplicationSifa.mAllFurtoData and from the first ApplicationSifa.datiPersnoliArray entry, and
 * copies the fields back into the draft when the user switches tab or submits. Submitting starts a
 * chain of SOAP calls through BaseAsyncTask and the listener methods doBackGround and
 * onTaskComplete: insert the report, upload each attached image under the returned id, send the
 * mail, then open FurtoActivity. The steps share insertAlligatoId and count, and getResponse picks
 * the next step from the request code.
 */
package com.app.sifa.furto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.ApplicationSifa;
import com.app.sifa.R;
import com.app.sifa.data.AllFurtoData;
import com.app.sifa.data.DatiPersnoliDatatTable3;
import com.app.sifa.data.FurtoDetailData;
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
 * Serves as its own click listener and as the listener for its BaseAsyncTask calls, so every SOAP
 * step returns here.
 */
public class DatiPersonaliFurtoActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse> {
    private TextView mTxtHeader = null;
    private Button btnDatifurto = null, btnDatipersonali = null, btnTiplogiafurto = null, btnAllegati = null, btnDannifurto = null;

    private EditText editSocieta = null, editSedeSociet = null, editCongnome = null, editNome = null, editIndirizzo = null, editNcivio = null, editCitta = null,
            editCellulare = null, editEmail = null;
    private Bundle mBundle = null;
    /**
     * 0 means an editable draft and 1 means a read-only view of an existing report; callActivity
     * passes it on to the next tab.
     */
    private int type = 0;
    private int idSinistro = 0;
    /**
     * Tag passed to BaseAsyncTask and set on every successful ClsResponse; onTaskComplete handles
     * only responses that carry it.
     */
    public final int mGetResponseSoapObject = 2;
    private Url mUrl = null;
    /**
     * Id returned by the insert call, then sent as idAppFurto with every attachment and with the
     * mail, so those calls can only follow a successful insert.
     */
    private int insertAlligatoId;
    /**
     * Request codes that tell the insert, attachment and mail calls apart; each ClsResponse
     * carries its code back to getResponse.
     */
    private Integer nxtRequestCode = 100, insertRequestCode = 200, sendMailRequestCode = 300;
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;
    private FurtoDetailData furtoDetailData = null;
    /**
     * Index into ApplicationSifa.bitmapDrawables of the image currently being uploaded.
     */
    private int count = 0;
    private Bitmap mBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_dati_personali_furto);
        // Supplies the action, method, namespace and endpoint for each SOAP call built in
        // callSoapMethod.
        mUrl = new Url(this);
        initControls();
    }

    /**
     * Any exception while binding or filling the views is only printed, so the screen can stay
     * partly set up.
     */
    private void initControls() {

        try {
            mTxtHeader = (TextView) findViewById(R.id.txtHeader);
            mTxtHeader.setText(R.string.furto);
            findViewById(R.id.linearInfo).setOnClickListener(this);
            findViewById(R.id.linearLogout).setOnClickListener(this);
            findViewById(R.id.btnInviaFurto).setOnClickListener(this);

            btnTiplogiafurto = (Button) findViewById(R.id.btnTiplogiafurto);
            btnTiplogiafurto.setOnClickListener(this);
            btnDatifurto = (Button) findViewById(R.id.btnDatifurto);
            btnDatifurto.setOnClickListener(this);

            btnDatipersonali = (Button) findViewById(R.id.btnDatipersonaliFurto);
            // This tab is the current one, so it is drawn as selected and gets no click listener.
            btnDatipersonali.setSelected(true);
            btnDatipersonali.setTextColor(Utility.getColorResources(this, R.color.white));

            btnDannifurto = (Button) findViewById(R.id.btnDannifurto);
            btnDannifurto.setOnClickListener(this);

            btnAllegati = (Button) findViewById(R.id.btnAllegatiFurto);
            btnAllegati.setOnClickListener(this);

            editSocieta = (EditText) findViewById(R.id.editSocieta);
            editCongnome = (EditText) findViewById(R.id.editCongnome);
            editNome = (EditText) findViewById(R.id.editNome);
            editIndirizzo = (EditText) findViewById(R.id.editIndirizzo);
            editNcivio = (EditText) findViewById(R.id.editNcivio);
            editCitta = (EditText) findViewById(R.id.editCitta);
            editCellulare = (EditText) findViewById(R.id.editCellulare);
            editEmail = (EditText) findViewById(R.id.editEmail);
            editSedeSociet = (EditText) findViewById(R.id.editSedeSociet);


            // Extras are optional; without them type stays 0 and the screen works in edit mode.
            mBundle = getIntent().getExtras();
            if (mBundle != null) {
                type = mBundle.getInt("type");
                Log.v("Type", "" + type);
                if (type == 1) {
                    // In view mode the report to show arrives as a Serializable under
                    // "arraylist_sinistri" and is later passed on unchanged by callActivity.
                    furtoDetailData = (FurtoDetailData) mBundle.getSerializable("arraylist_sinistri");


                }

            }

            // View mode hides submit and locks the fields; edit mode fills them from the draft and
            // server data instead.
            if (type == 1) {
                findViewById(R.id.linearInviaFurto).setVisibility(View.GONE);
                disableViewSetDetail();
            } else {
                setdataFromWebservice();
            }
            // The Danni and Allegati tabs can be opened only while the saved getIsParzialeSelected
            // preference is true.
            if (PreferenceData.getIsParzialeSelected(this)) {
                btnDannifurto.setEnabled(true);
                btnAllegati.setEnabled(true);
            } else {
                btnDannifurto.setEnabled(false);
                btnAllegati.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Needs furtoDetailData to be set. It disables all nine fields before filling them from the
     * report, so nothing shown in view mode can be edited.
     */
    private void disableViewSetDetail() {
        editSocieta.setEnabled(false);
        editNome.setEnabled(false);
        editCongnome.setEnabled(false);
        editIndirizzo.setEnabled(false);
        editCitta.setEnabled(false);
        editCellulare.setEnabled(false);
        editEmail.setEnabled(false);
        editSedeSociet.setEnabled(false);
        editNcivio.setEnabled(false);
        editSocieta.setText(furtoDetailData.getSocietaclientenome());
        editNome.setText(furtoDetailData.getClientenome());
        editCongnome.setText(furtoDetailData.getClientecognome());
        editIndirizzo.setText(furtoDetailData.getClienteindirizzo());

        editCitta.setText(furtoDetailData.getClientecitta());
        editCellulare.setText(furtoDetailData.getClientecellulare());
        editEmail.setText(furtoDetailData.getClienteemail());
        editSedeSociet.setText(furtoDetailData.getSocietaclientecitta());

        editNcivio.setText(furtoDetailData.getClienteindirizzocivico());
    }

    private void setdataFromWebservice() {
        // Fields are prefilled from the first personal-data entry, unless mAllFurtoData already
        // holds a value for that field, and stay as they are when the list is empty. Sede and
        // civico are always restored from mAllFurtoData.
        DatiPersnoliDatatTable3 mDatiPersnoliDatatTable3 = ApplicationSifa.datiPersnoliArray.size() > 0 ? ApplicationSifa.datiPersnoliArray.get(0) : null;
        if (mDatiPersnoliDatatTable3 != null) {
            AllFurtoData mDraft = ApplicationSifa.mAllFurtoData;
            editSocieta.setText(Utility.ifEmpty(mDraft.getSocietaclientenome(), mDatiPersnoliDatatTable3.getDescrizionecliente()));
            // For example, with an empty draft name and "Rossi" from the server entry, the field
            // shows "Rossi"; once a name is saved in the draft, that name is shown instead.
            editNome.setText(Utility.ifEmpty(mDraft.getClientenome(), mDatiPersnoliDatatTable3.getNome()));
            editCongnome.setText(Utility.ifEmpty(mDraft.getClientecognome(), mDatiPersnoliDatatTable3.getCognomen()));
            editIndirizzo.setText(Utility.ifEmpty(mDraft.getClienteindirizzo(), mDatiPersnoliDatatTable3.getAssegnatarioindirizzo()));
            editCitta.setText(Utility.ifEmpty(mDraft.getClientecitta(), mDatiPersnoliDatatTable3.getAssegnatariocitta()));
            editCellulare.setText(Utility.ifEmpty(mDraft.getClientecellulare(), mDatiPersnoliDatatTable3.getAssegnatariocellulare()));
            editEmail.setText(Utility.ifEmpty(mDraft.getClienteemail(), mDatiPersnoliDatatTable3.getAssegnatarioemail()));
        }

        // These two fields take no value from datiPersnoliArray here, so they come only from the
        // draft, even when the list is empty.
        editSedeSociet.setText(ApplicationSifa.mAllFurtoData.getSocietaclientecitta());
        editNcivio.setText(ApplicationSifa.mAllFurtoData.getClienteindirizzocivico());

    }

    /**
     * Only this first step opens the progress dialog; the upload and mail steps reuse it, and it
     * closes in the mail step or on any failure.
     */
    private void callInsertSinistriWebservice() {
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, nxtRequestCode);
    }

    private void callSendMailWebservice() {
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, sendMailRequestCode);
    }

    private void insertAllegatoSinistri() {
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, insertRequestCode);
    }


    @Override
    public ClsResponse doBackGround(Integer responseType, int requestCode) {
        return callSoapMethod(responseType, requestCode);
    }

    /**
     * Builds a SoapClient for the request code, adds that call's parameters, runs it and wraps the
     * raw reply in a ClsResponse tagged with the code. Errors do not propagate: each is turned
     * into success false plus a message string for onTaskComplete to show.
     */
    private ClsResponse callSoapMethod(int responseType, int requestCode) {
        ClsResponse response = new ClsResponse();
        response.setRequestCode(requestCode);
        SoapClient mSoapClient = null;
        try {
            if (requestCode == nxtRequestCode) {
                mSoapClient = new SoapClient(mUrl.getInsertAppfurtoAction(), mUrl.getInsertAppfurtoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                insertParameter(mSoapClient);
            } else if (requestCode == insertRequestCode) {
                mSoapClient = new SoapClient(mUrl.getInserttbAllegatoFrutoappAction(), mUrl.getInserttbAllegatoFrutoAppMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                // insertAlligatoId was set from the insert reply in getResponse before this call
                // is made.
                mSoapClient.addParameter("idAppFurto", insertAlligatoId + "");
                // The image sent is the one at index count, so count must be set before each
                // upload.
                mSoapClient.addParameter("allegato", getBase64FromDrawable());
            } else if (requestCode == sendMailRequestCode) {
                mSoapClient = new SoapClient(mUrl.getSendMailAppFurtoAction(), mUrl.getSendMailAppFurtoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                mSoapClient.addParameter("idAppFurto", insertAlligatoId + "");
            }
            SoapPrimitive objResponse = null;
            // The reply is kept as a raw SoapPrimitive; getResponse parses it only for the insert
            // call.
            if (requestCode == nxtRequestCode) {
                objResponse = mSoapClient.executeCallResponse_getSoapPrimitive();
                response.setSuccess(true);
                response.setResult_Primitive(objResponse);
                response.setResponseType(mGetResponseSoapObject);
            } else if (requestCode == insertRequestCode) {
                objResponse = mSoapClient.executeCallResponse_getSoapPrimitive();
                response.setSuccess(true);
                response.setResult_Primitive(objResponse);
                response.setResponseType(mGetResponseSoapObject);
            } else if (requestCode == sendMailRequestCode) {
                objResponse = mSoapClient.executeCallResponse_getSoapPrimitive();
                response.setSuccess(true);
                response.setResult_Primitive(objResponse);
                response.setResponseType(mGetResponseSoapObject);
            }


        } catch (SocketTimeoutException ex) {
            response.setSuccess(false);
            response.setResult_String(getString(R.string.please_check_internet_connection_));
            ex.printStackTrace();
        } catch (ConnectTimeoutException e) {
            response.setSuccess(false);
            response.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (IOException ex) {
            response.setSuccess(false);
            response.setResult_String(getString(R.string.problem_in_connection_));
            ex.printStackTrace();
        } catch (Exception e) {
            response.setSuccess(false);
            response.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Encodes the image at index count as JPEG at quality 100 and then as Base64 text for the
     * allegato parameter. Base64.DEFAULT wraps lines, and every 3 bytes become 4 characters, so a
     * 300 KB JPEG turns into about 400 KB of text.
     */
    private String getBase64FromDrawable() {
        // The cast assumes the list holds BitmapDrawable objects; any other drawable throws and
        // ends in callSoapMethod's generic catch.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) ApplicationSifa.bitmapDrawables.get(count);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        mBitmap = bitmap;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String encodeToString = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return encodeToString;
    }

    /**
     * Sends the whole draft, fields from every tab of the flow and not just this one, under the
     * service's parameter names; the contract code comes from saved preferences.
     */
    private void insertParameter(SoapClient mSoapClient) {
        AllFurtoData mAllFurtoData = ApplicationSifa.mAllFurtoData;
        mSoapClient.addParameter("CODICECONTRATTO", PreferenceData.getCodiceContratto(this));
        mSoapClient.addParameter("FURTOTOTALE", mAllFurtoData.getFurtototale());
        mSoapClient.addParameter("DATAORAFURTO", mAllFurtoData.getDataorafurto());
        mSoapClient.addParameter("CITTASINISTRO", mAllFurtoData.getCittasinistro());
        mSoapClient.addParameter("INDIRIZZOSINISTRO", mAllFurtoData.getIndirizzosinistro());
        mSoapClient.addParameter("PROVINCIASINISTRO", mAllFurtoData.getProvinciasinistro());
        mSoapClient.addParameter("TARGASINISTRO", mAllFurtoData.getTargasinistro());
        mSoapClient.addParameter("MARCASINISTRO", mAllFurtoData.getMarcasinistro());
        mSoapClient.addParameter("MODELLOSINISTRO", mAllFurtoData.getModellosinistro());
        mSoapClient.addParameter("KM", mAllFurtoData.getKm());
        mSoapClient.addParameter("SOCIETACLIENTENOME", mAllFurtoData.getSocietaclientenome());
        mSoapClient.addParameter("SOCIETACLIENTECITTA", mAllFurtoData.getSocietaclientecitta());
        mSoapClient.addParameter("SOCIETACLIENTEINDIRIZZO", mAllFurtoData.getSocietaclienteindirizzo());
        mSoapClient.addParameter("SOCIETACLIENTEPROVINCIA", mAllFurtoData.getSocietaclienteprovincia());
        mSoapClient.addParameter("CLIENTECOGNOME", mAllFurtoData.getClientecognome());
        mSoapClient.addParameter("CLIENTENOME", mAllFurtoData.getClientenome());
        mSoapClient.addParameter("CLIENTEINDIRIZZO", mAllFurtoData.getClienteindirizzo());
        mSoapClient.addParameter("CLIENTEINDIRIZZOCIVICO", mAllFurtoData.getClienteindirizzocivico());
        mSoapClient.addParameter("CLIENTECITTA", mAllFurtoData.getClientecitta());
        mSoapClient.addParameter("CLIENTECELLULARE", mAllFurtoData.getClientecellulare());
        mSoapClient.addParameter("CLIENTEEMAIL", mAllFurtoData.getClienteemail());
        mSoapClient.addParameter("DINAMICASINISTRO", mAllFurtoData.getDinamicasinistro());
        mSoapClient.addParameter("ALTRO", mAllFurtoData.getAltro());
        mSoapClient.addParameter("DESCRIZIONEDANNOGOMME", mAllFurtoData.getDescrizionedannogomme());
        // When this field is empty, "0" is sent in its place; IDMARCIABILITAVEICOLO below is
        // handled the same way.
        if(Utility.isEmpty(mAllFurtoData.getFotoallegateveicolocliente())){
            mSoapClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", "0");
        }else{
            mSoapClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", mAllFurtoData.getFotoallegateveicolocliente());
        }
        mSoapClient.addParameter("NOTE", mAllFurtoData.getNote());
        mSoapClient.addParameter("ACCESSORIRUBATI", mAllFurtoData.getAccessorirubati());
        if(Utility.isEmpty(mAllFurtoData.getIdmarciabilitaveicolo())){
            mSoapClient.addParameter("IDMARCIABILITAVEICOLO", "0");
        }else{
            mSoapClient.addParameter("IDMARCIABILITAVEICOLO", mAllFurtoData.getIdmarciabilitaveicolo());
        }

        mSoapClient.addParameter("FURTODANNI", mAllFurtoData.getFurtodanni());
    }

    /**
     * A null response or a failed one closes the dialog and shows an alert; a successful response
     * without the expected tag is ignored and leaves the dialog open.
     */
    @Override
    public void onTaskComplete(ClsResponse clsResponse) {
        if (clsResponse != null) {
            if (clsResponse.isSuccess()) {
                if (clsResponse.getResponseType() == mGetResponseSoapObject) {
                    getResponse(clsResponse);
                }

            } else {
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(this, clsResponse.getResult_String());
            }
        }
        else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.problem_in_network_connection));
        }
    }

    /**
     * Moves the submit chain forward by request code: insert, then uploads, then mail. A failure
     * at any step stops the chain, and steps already done are not repeated or undone.
     */
    private void getResponse(ClsResponse clsResponse) {
        try {
            if (clsResponse.getRequestCode() == nxtRequestCode) {
                // The insert call returns the new record id, which is reused as idAppFurto for
                // every attachment and for the mail. A non-numeric reply throws here and lands in
                // the catch below, which closes the dialog and shows an alert.
                insertAlligatoId = Integer.parseInt(clsResponse.getResult_Primitive().toString());
                // Restarts the upload at the first image, whatever index count held before.
                count = 0;
                // With no images the chain goes straight from insert to mail.
                if (ApplicationSifa.bitmapDrawables.size() > 0) {
                    insertAllegatoSinistri();
                } else {
                    callSendMailWebservice();
                }
            } else if (clsResponse.getRequestCode() == insertRequestCode) {
                // upload the attached photos one at a time, then send the mail
                if (count < ApplicationSifa.bitmapDrawables.size() - 1) {
                    count++;
                    insertAllegatoSinistri();
                } else {
                    count = 100;
                    clsResponse.getResult_Primitive();
                    // After this the list is empty, so with the photo preference on, a new submit
                    // is rejected in onClick until images are added again.
                    ApplicationSifa.bitmapDrawables.clear();

                    callSendMailWebservice();
                }

            } else if (clsResponse.getRequestCode() == sendMailRequestCode) {
                // Last step: close the dialog and replace this screen with FurtoActivity.
                Utility.dismissCustomProgressDialog();
                Intent mIntent = new Intent(this, FurtoActivity.class);
                startActivity(mIntent);
                finish();

            }
        } catch (Exception e) {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }

    }

    /**
     * Saves the fields first so the draft is current, then checks the required fields, all of
     * which come from other tabs: date and time, city, address, province, plate and km. It stops
     * at the first empty one with the same alert, and the personal fields on this screen are not
     * checked.
     */
    private void checkValidation() {
        saveModelClassData();
        if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getDataorafurto())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
            return;
        }
        if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getCittasinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
            return;
        }
        if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getIndirizzosinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
            return;
        }
        if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getProvinciasinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
            return;
        }
        if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getTargasinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
            return;
        }
        if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getKm())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
            return;
        }
        // All required fields are present, so the insert call starts the chain.
        callInsertSinistriWebservice();
    }

    /**
     * Writes the trimmed text of all nine fields into the shared draft, empty values included. A
     * field cleared here becomes empty in the draft, and setdataFromWebservice then falls back to
     * the server value for it.
     */
    private void saveModelClassData() {
        String Societa = editSocieta.getText().toString().trim();
        String Cognome = editCongnome.getText().toString().trim();
        String Nome = editNome.getText().toString().trim();
        String Indirizzo = editIndirizzo.getText().toString().trim();
        String Ncivio = editNcivio.getText().toString().trim();
        String Citta = editCitta.getText().toString().trim();
        String Cellulare = editCellulare.getText().toString().trim();
        String Email = editEmail.getText().toString().trim();


        String Sede_societa = editSedeSociet.getText().toString().trim();

        ApplicationSifa.mAllFurtoData.setSocietaclientenome(Societa);
        ApplicationSifa.mAllFurtoData.setClientecognome(Cognome);
        ApplicationSifa.mAllFurtoData.setClientenome(Nome);
        ApplicationSifa.mAllFurtoData.setClienteindirizzo(Indirizzo);
        ApplicationSifa.mAllFurtoData.setClienteindirizzocivico(Ncivio);
        ApplicationSifa.mAllFurtoData.setClientecitta(Citta);
        ApplicationSifa.mAllFurtoData.setClientecellulare(Cellulare);
        ApplicationSifa.mAllFurtoData.setClienteemail(Email);
        ApplicationSifa.mAllFurtoData.setSocietaclientecitta(Sede_societa);

    }

    @Override
    public void onClick(View v) {
        // Tab buttons save the fields only when type is 0, because in view mode they show
        // furtoDetailData and saving would copy that report over the draft.
        switch (v.getId()) {
            case R.id.linearInfo:

                onBackPressed();
                break;
            case R.id.linearLogout:

                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;
            case R.id.btnInviaFurto:

                // When the photo-upload preference is on, at least one image must be attached
                // before validation runs.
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
            case R.id.btnTiplogiafurto:
                if (type == 0)
                    saveModelClassData();
                callActivity(TipologiaFurtoActivity.class);
                // Each tab replaces this screen instead of stacking on it, so going back does not
                // return through earlier tabs.
                finish();
                break;

            case R.id.btnDatifurto:

                if (type == 0)
                    saveModelClassData();

                callActivity(DatiFurtoActivity.class);
                finish();
                break;

            case R.id.btnDannifurto:
                if (type == 0)
                    saveModelClassData();
                callActivity(DanniFurtoActivity.class);
                finish();


                break;
            case R.id.btnAllegatiFurto:

                if (type == 0)
                    saveModelClassData();
                callActivity(AllegatiFutroActivity.class);
                finish();
                break;
        }
    }

    /**
     * Passes on type and furtoDetailData, which is null in edit mode, so the next tab opens in the
     * same mode and with the same report.
     */
    private void callActivity(Class<?> mClass) {
        Intent mIntent = new Intent(this, mClass);
        mIntent.putExtra("type", type);
        mIntent.putExtra("arraylist_sinistri", furtoDetailData);
        startActivity(mIntent);

    }


}
