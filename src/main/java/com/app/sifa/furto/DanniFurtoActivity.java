/*
 * Drives the damage step of a theft report. It builds a radio group and a grid of check boxes from
 * lists held in ApplicationSifa, and copies the user's choices into the shared
 * ApplicationSifa.mAllFurtoData, which the other step screens also read and write. With type 1 it
 * shows an existing report read-only, filled from the FurtoDetailData passed in the intent. The
 * navigation buttons open the sibling step activities and finish this one. Sending runs a chain of
 * SOAP calls through BaseAsyncTask: doBackGround builds and executes each request, and
 * onTaskComplete passes the result to getResponse, which starts the next call (insert report, one
 * upload per stored image, send mail) and finally returns to FurtoActivity.
 */
package com.app.sifa.furto;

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
import com.app.sifa.data.AllFurtoData;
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
 * BaseAsyncTask calls back into this activity through doBackGround and onTaskComplete, the
 * AsyncTaskCompleteListener pair, and onClick handles every clickable view registered in
 * initControls.
 */
public class DanniFurtoActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse> {

    //Declare TextView
    private TextView mTxtHeader = null;

    //Declare All Button
    private Button btnDatifurto = null, btnDatipersonali = null, btnTiplogiafurto = null, btnAllegati = null, btnDannifurto = null;

    //Declare EditText ClaimDescription and AltroNote
    private EditText editClaimDescription = null, editAltro = null, editGomme = null, editNote = null;

    //Declare Radio Group Marciabilita
    private RadioGroup radioGroupMarciabilita = null;

    //Declare RadioGroup for FOTODelDei Yes And No
    private RadioGroup radioFOTODelDei = null;
    /**
     * saveModelClassData treats the child at index 0 of radioFOTODelDei as "yes", so these two
     * buttons must stay in that order in the layout.
     */
    private RadioButton radioFOTODelDeiYes = null, radioFOTODelDeiNo = null;
    /**
     * Child 0 of this container is the header row; children 1..n are damage-type rows whose view
     * ids are 1..n, as set in setDynamicLayoutFromWebservice.
     */
    private LinearLayout linTipologiaDanniAlveicolo = null;

    //Declare Intent For Passing Data
    private int type = 0, idSinistro = 0;

    //Declare Request Code For Inserting Sinistri and Alligato
    private Integer insertSinistriRequestCode = 100, insertRequestCode = 200, sendMailRequestCode = 300;

    //Response type for SOAP primitive results
    public final int mGetResponseSoapObject = 2;

    //Instance variable to deal with the XML response.
    private SoapObject mDiffGramSoapObjectNode = null, mTableSoapObjectNode = null;
    private Url mUrl = null;
    /**
     * Id of the inserted report, parsed from the reply to request 100 and sent as idAppFurto with
     * each upload and with the mail request.
     */
    private int insertAlligatoId;
    private FurtoDetailData furtoDetailData = null;
    private Bundle mBundle = null;
    private Bitmap mBitmap = null;
    /**
     * Index into ApplicationSifa.bitmapDrawables of the image currently being uploaded;
     * getResponse resets it after the insert and increments it after each upload.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(DanniFurtoActivity.this, true, android.R.color.transparent);
        setContentView(R.layout.layout_danni_furto);
        // Supplies the SOAP action, method, namespace and endpoint for each request built in
        // callSoapMethod.
        mUrl = new Url(DanniFurtoActivity.this);
        initControls();
    }

    private void initControls() {
        mTxtHeader = findViewById(R.id.txtHeader);
        mTxtHeader.setText(R.string.furto);

        findViewById(R.id.linearInfo).setOnClickListener(DanniFurtoActivity.this);
        findViewById(R.id.linearLogout).setOnClickListener(DanniFurtoActivity.this);
        findViewById(R.id.btnInviaFurto).setOnClickListener(DanniFurtoActivity.this);

        //All Button
        btnTiplogiafurto = findViewById(R.id.btnTiplogiafurto);
        btnTiplogiafurto.setOnClickListener(DanniFurtoActivity.this);

        btnDatifurto = findViewById(R.id.btnDatifurto);
        btnDatifurto.setOnClickListener(DanniFurtoActivity.this);

        btnDatipersonali = findViewById(R.id.btnDatipersonaliFurto);
        btnDatipersonali.setOnClickListener(DanniFurtoActivity.this);

        btnDannifurto = findViewById(R.id.btnDannifurto);
        btnDannifurto.setSelected(true);
        btnDannifurto.setTextColor(Utility.getColorResources(DanniFurtoActivity.this, R.color.white));

        btnAllegati = findViewById(R.id.btnAllegatiFurto);
        btnAllegati.setOnClickListener(DanniFurtoActivity.this);

        //init All EditText
        editClaimDescription = findViewById(R.id.editClaimDescription);
        editAltro = findViewById(R.id.editAltro);
        editGomme = findViewById(R.id.editGomme);
        editNote = findViewById(R.id.editNote);

        //init RadioGrup
        radioGroupMarciabilita = findViewById(R.id.radioGroupMarciabilita);
        linTipologiaDanniAlveicolo = findViewById(R.id.linTipologiaDanniAlveicolo);

        //Radio Group For Photo
        radioFOTODelDei = findViewById(R.id.radioFOTODelDei);
        radioFOTODelDeiYes = findViewById(R.id.radioFOTODelDeiYes);
        radioFOTODelDeiNo = findViewById(R.id.radioFOTODelDeiNo);


        // Without extras, type stays 0 and the screen opens in editable mode.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            type = mBundle.getInt("type");
            Log.v("Type", "" + type);
            if (type == 1) {
                // In detail mode this extra must hold a FurtoDetailData, because
                // disableViewSetDetail reads it without a null check.
                furtoDetailData = (FurtoDetailData) mBundle.getSerializable("arraylist_sinistri");
            }
        }

        if (type == 1) {
            // Hides the send row so an existing report cannot be submitted again from the detail
            // view.
            findViewById(R.id.linearInviaFurto).setVisibility(View.GONE);
            // This must run before the layout is built, because setDynamicLayoutFromWebservice
            // checks the radio button whose list entry has this id. This path requires
            // furtoDetailData and ApplicationSifa.mAllFurtoData to be non-null.
            ApplicationSifa.mAllFurtoData.setIdmarciabilitaveicolo(furtoDetailData.getIdmarciabilitaveicolo());
            setDynamicLayoutFromWebservice();
            //set Data values
            disableViewSetDetail();
        } else {
            // New report: the widgets are built first, and then the text fields and photo choice
            // are restored from the shared data, so values typed before visiting another step
            // reappear.
            setDynamicLayoutFromWebservice();
            if (ApplicationSifa.mAllFurtoData != null) {
                setTempData();
            }
        }

    }

    /**
     * Needs setDynamicLayoutFromWebservice to have run first, because it walks the grid rows it
     * created. It locks every input and then copies the stored report into it.
     */
    private void disableViewSetDetail() {
        radioFOTODelDeiYes.setEnabled(false);
        radioFOTODelDeiNo.setEnabled(false);

        editAltro.setEnabled(false);
        editGomme.setEnabled(false);
        editNote.setEnabled(false);

        editClaimDescription.setEnabled(false);

        // The marciabilita buttons are disabled one by one; which one is checked was already
        // decided while the group was built.
        for (int i = 0; i < radioGroupMarciabilita.getChildCount(); i++) {
            radioGroupMarciabilita.getChildAt(i).setEnabled(false);
        }
        editClaimDescription.setText(furtoDetailData.getAccessorirubati());
        editAltro.setText(furtoDetailData.getAltro());
        editGomme.setText(furtoDetailData.getDescrizionedannogomme());
        editNote.setText(furtoDetailData.getNote());

        // Only "1" selects yes; "0" or any other value selects no. A null value would throw here.
        if (furtoDetailData.getFotoallegateveicolocliente().equals("1")) {
            radioFOTODelDeiYes.setChecked(true);
        } else {
            radioFOTODelDeiNo.setChecked(true);
        }

        // The count includes the header row, so the loop below starts at 1. For example, 3 damage
        // types give 4 children and visit the rows with ids 1, 2 and 3.
        int childCount = linTipologiaDanniAlveicolo.getChildCount();

        Log.v("Selected", "==========================");

        for (int i = 1; i < childCount; i++) {

            // The row is found by the id i given to it when the grid was built. Inside the row, id
            // 200 is the type check box and ids 201 upward are the column boxes.
            LinearLayout linearLayout = linTipologiaDanniAlveicolo.findViewById(i);
            CheckBox checkBox1 = linearLayout.findViewById(200);
            checkBox1.setClickable(false);

            // The tag holds the row's iddannitipologia as text, so it is parsed back to int to
            // compare with the stored entries.
            if (isRowExis(Integer.parseInt(String.valueOf(checkBox1.getTag())))) {
                checkBox1.setChecked(true);
                Log.v("Row Selected", "" + i);
            }

            // j runs from 1 to the column count, giving view ids 201, 202 and so on; with 2
            // columns the ids 201 and 202 are looked up.
            for (int j = 1; j <= ApplicationSifa.marciabilitaDelVicoloColumnArray.size(); j++) {
                CheckBox checkBox = linearLayout.findViewById(200 + j);
                // Checking the row box above fired its listener, which made these columns
                // clickable; this line locks each one again.
                checkBox.setClickable(false);
                // Each cell is compared with every stored damage pair, so the work grows with rows
                // × columns × stored entries.
                for (int m = 0; m < ApplicationSifa.dynamicSinistriFurtoValue.size(); m++) {

                    // A cell is checked when the column box tag equals a stored identitadanno and
                    // the row box tag equals a stored iddannitipologia. The tags set on the boxes
                    // are compared with the stored ids.
                    if (Integer.parseInt(String.valueOf(checkBox.getTag())) == ApplicationSifa.dynamicSinistriFurtoValue.get(m).getIdentitadanno() && Integer.parseInt(String.valueOf(checkBox1.getTag())) == ApplicationSifa.dynamicSinistriFurtoValue.get(m).getIddannitipologia()) {
                        Log.v(" ===  ", "Row Selected =>" + i + " Colom Selected => " + j);
                        Log.v(" j  ", "" + j);
                        Log.v(" id  ", "" + ApplicationSifa.dynamicSinistriFurtoValue.get(m).getIdentitadanno());
                        checkBox.setChecked(true);
                    }
                }
            }
        }
        Log.v("Selected", "==========================");
    }


    /**
     * True when any stored damage entry has iddannitipologia equal to the given row id.
     */
    public boolean isRowExis(int selectedId) {

        // A linear scan that returns false when the stored list is empty.
        for (int m = 0; m < ApplicationSifa.dynamicSinistriFurtoValue.size(); m++) {
            if (selectedId == ApplicationSifa.dynamicSinistriFurtoValue.get(m).getIddannitipologia()) {
                return true;
            }
        }
        return false;
    }

    //To call Activity
    private void callActivity(Class<?> className) {
        // Forwards the mode and the detail object (null for a new report), so the next step opens
        // in the same mode.
        Intent intent = new Intent(DanniFurtoActivity.this, className);
        intent.putExtra("type", type);
        intent.putExtra("arraylist_sinistri", furtoDetailData);
        startActivity(intent);
    }

    //To call Inserting Sinistri WebService
    private void callinsertSinistriWebservice() {
        // The dialog opened here stays up for the whole insert, upload and mail chain. It is
        // dismissed when the mail call finishes or when any step fails.
        Utility.showCustomProgressDialog(DanniFurtoActivity.this, getString(R.string.loading));
        new BaseAsyncTask(DanniFurtoActivity.this).execute(mGetResponseSoapObject, insertSinistriRequestCode);
    }

    private void insertAllegatoSinistri() {
        // No dialog is opened here, because the one from the insert call is still showing.
        new BaseAsyncTask(DanniFurtoActivity.this).execute(mGetResponseSoapObject, insertRequestCode);
    }

    private void callSendMailWebservice() {
        new BaseAsyncTask(DanniFurtoActivity.this).execute(mGetResponseSoapObject, sendMailRequestCode);
    }

    @Override
    public ClsResponse doBackGround(Integer integer, int requestcode) {
        // Hands both values BaseAsyncTask received on to callSoapMethod, which builds, executes
        // and wraps the request.
        return callSoapMethod(integer, requestcode);
    }

    /**
     * Chooses the endpoint and parameters by request code, executes the call, and returns a
     * ClsResponse that carries the request code so getResponse can tell which step finished.
     */
    private ClsResponse callSoapMethod(int moduleType, int requestcode) {
        ClsResponse mClsResponseobj = new ClsResponse();
        mClsResponseobj.setRequestCode(requestcode);
        SoapClient mSoapClient = null;
        // The catch blocks go from specific to general. Both timeout types are subclasses of
        // IOException, so they must come before the IOException block or Java rejects them as
        // unreachable.
        try {
            // Request 100 sends the whole report, with every field supplied by insertParameter.
            if (requestcode == 100) {
                mSoapClient = new SoapClient(mUrl.getInsertAppfurtoAction(), mUrl.getInsertAppfurtoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(DanniFurtoActivity.this), true);
                insertParameter(mSoapClient);
            } else if (requestcode == 200) {
                // Request 200 sends one image, the one at index count, as Base64 text tied to the
                // id returned by the insert.
                mSoapClient = new SoapClient(mUrl.getInserttbAllegatoFrutoappAction(), mUrl.getInserttbAllegatoFrutoAppMethod(), mUrl.getNameSpace(), mUrl.getMainURL(DanniFurtoActivity.this), true);
                mSoapClient.addParameter("idAppFurto", "" + insertAlligatoId);
                mSoapClient.addParameter("allegato", getBase64FromDrawable());
            } else if (requestcode == 300) {

                // Request 300 asks the service to send the mail for the inserted report.
                mSoapClient = new SoapClient(mUrl.getSendMailAppFurtoAction(), mUrl.getSendMailAppFurtoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(DanniFurtoActivity.this), true);
                mSoapClient.addParameter("idAppFurto", "" + insertAlligatoId);
            }

            // All three branches handle the reply the same way; success is set only when the call
            // returns without throwing.
            if (requestcode == 100) {
                SoapPrimitive responseString = mSoapClient.executeCallResponse_getSoapPrimitive();
                mClsResponseobj.setSuccess(true);
                mClsResponseobj.setResult_Primitive(responseString);
                mClsResponseobj.setResponseType(mGetResponseSoapObject);
            } else if (requestcode == 200) {
                SoapPrimitive responseString = mSoapClient.executeCallResponse_getSoapPrimitive();
                mClsResponseobj.setSuccess(true);
                mClsResponseobj.setResult_Primitive(responseString);
                mClsResponseobj.setResponseType(mGetResponseSoapObject);
            } else if (requestcode == 300) {
                SoapPrimitive responseString = mSoapClient.executeCallResponse_getSoapPrimitive();
                mClsResponseobj.setSuccess(true);
                mClsResponseobj.setResult_Primitive(responseString);
                mClsResponseobj.setResponseType(mGetResponseSoapObject);
            }
        } catch (SocketTimeoutException s) {
            mClsResponseobj.setSuccess(false);
            // Both timeout kinds map to the same "check internet connection" message shown by
            // onTaskComplete.
            mClsResponseobj.setResult_String(getString(R.string.please_check_internet_connection_));
            s.printStackTrace();
        } catch (ConnectTimeoutException c) {
            mClsResponseobj.setSuccess(false);
            mClsResponseobj.setResult_String(getString(R.string.please_check_internet_connection_));
            c.printStackTrace();
        } catch (IOException e) {
            mClsResponseobj.setSuccess(false);
            mClsResponseobj.setResult_String(getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            mClsResponseobj.setSuccess(false);
            mClsResponseobj.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        return mClsResponseobj;
    }

    @Override
    public void onTaskComplete(ClsResponse result) {
        // A null result gets a generic network message; a failed result shows the message
        // callSoapMethod stored.
        if (result != null) {
            if (result.isSuccess()) {
                // Only the SOAP-primitive response type is routed to getResponse.
                switch (result.getResponseType()) {
                    case mGetResponseSoapObject:
                        getResponse(result);
                        break;
                }
            } else {
                // A failure dismisses the dialog and starts no further request, so the rest of the
                // chain does not run.
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(DanniFurtoActivity.this, result.getResult_String());
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(DanniFurtoActivity.this, getString(R.string.problem_in_network_connection));
        }
    }

    /**
     * Reads the image at the current count index; the entry must be a BitmapDrawable or the cast
     * throws. It is compressed to JPEG at quality 100, and Base64.DEFAULT wraps the output into
     * lines.
     */
    private String getBase64FromDrawable() {
        mBitmap = ((BitmapDrawable) ApplicationSifa.bitmapDrawables.get(count)).getBitmap();
        ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mByteArrayOutputStream);
        byte[] byteArrayImage = mByteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    /**
     * Copies every field of the shared report into the insert request;
     * ApplicationSifa.mAllFurtoData must be non-null by now.
     */
    private void insertParameter(SoapClient mSoapClient) {
        AllFurtoData mAllFurtoData = ApplicationSifa.mAllFurtoData;

        // The contract code comes from saved preferences, not from the report data.
        mSoapClient.addParameter("CODICECONTRATTO", PreferenceData.getCodiceContratto(DanniFurtoActivity.this));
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

        // When Utility.isEmpty reports the photo flag empty, "0" is sent in its place.
        if (Utility.isEmpty(mAllFurtoData.getFotoallegateveicolocliente())) {
            mSoapClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", "0");
        } else {
            mSoapClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", mAllFurtoData.getFotoallegateveicolocliente());
        }
        mSoapClient.addParameter("NOTE", mAllFurtoData.getNote());
        mSoapClient.addParameter("ACCESSORIRUBATI", mAllFurtoData.getAccessorirubati());

        // The marciabilita id also falls back to "0" when empty, for example when no radio button
        // was ever checked.
        if (Utility.isEmpty(mAllFurtoData.getIdmarciabilitaveicolo())) {
            mSoapClient.addParameter("IDMARCIABILITAVEICOLO", "0");
        } else {
            mSoapClient.addParameter("IDMARCIABILITAVEICOLO", mAllFurtoData.getIdmarciabilitaveicolo());
        }

        // FURTODANNI is the XML string built by saveModelClassData from the damage grid.
        mSoapClient.addParameter("FURTODANNI", mAllFurtoData.getFurtodanni());
    }

    /**
     * Drives the chain one step per reply. With 2 images: reply 100 sets count to 0 and uploads
     * index 0; the first reply 200 makes count 1, and 1 < 2 uploads index 1; the second makes
     * count 2, so the images are cleared and the mail is sent; reply 300 closes the dialog and
     * opens FurtoActivity.
     */
    private void getResponse(ClsResponse mClsResponseobj) {
        try {
            if (mClsResponseobj.getRequestCode() == 100) {
                // A non-numeric insert reply makes parseInt throw; the catch below only dismisses
                // the dialog, so the chain stops with no message.
                insertAlligatoId = Integer.parseInt(mClsResponseobj.getResult_Primitive().toString());
                count = 0;
                // With no stored images, the uploads are skipped and the mail request goes
                // straight after the insert.
                if (ApplicationSifa.bitmapDrawables.size() > 0) {
                    insertAllegatoSinistri();
                } else {
                    callSendMailWebservice();
                }
            } else if (mClsResponseobj.getRequestCode() == 200) {
                count++;
                if (count < ApplicationSifa.bitmapDrawables.size()) {
                    insertAllegatoSinistri();
                } else {
                    count = 100;
                    mClsResponseobj.getResult_Primitive();
                    // The list is cleared only after the last upload, because
                    // getBase64FromDrawable reads it by index; this leaves no images behind for
                    // the next report.
                    ApplicationSifa.bitmapDrawables.clear();
                    callSendMailWebservice();
                }
            } else if (mClsResponseobj.getRequestCode() == 300) {
                Utility.dismissCustomProgressDialog();
                // Opens the theft list screen and finishes this one, so Back does not return to
                // the sent form.
                startActivity(new Intent(DanniFurtoActivity.this, FurtoActivity.class));
                finish();
            }
        } catch (Exception e) {
            // Any exception while handling a reply ends the chain with only the dialog dismissed.
            Utility.dismissCustomProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Saves the screen first so the checks read current values. The fields checked here are filled
     * on other step screens; the first empty one shows the generic "required fields" message, and
     * the insert starts only when all six pass.
     */
    private void checkValidation() {
        saveModelClassData();
        if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getDataorafurto())) {
            Utility.openAlertDialog(DanniFurtoActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getCittasinistro())) {
            Utility.openAlertDialog(DanniFurtoActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getIndirizzosinistro())) {
            Utility.openAlertDialog(DanniFurtoActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getProvinciasinistro())) {
            Utility.openAlertDialog(DanniFurtoActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getTargasinistro())) {
            Utility.openAlertDialog(DanniFurtoActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getKm())) {
            Utility.openAlertDialog(DanniFurtoActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else {
            callinsertSinistriWebservice();
        }
    }


    //set temp data
    private void setTempData() {

        editClaimDescription.setText(ApplicationSifa.mAllFurtoData.getAccessorirubati());
        editAltro.setText(ApplicationSifa.mAllFurtoData.getAltro());
        editGomme.setText(ApplicationSifa.mAllFurtoData.getDescrizionedannogomme());

        if (ApplicationSifa.mAllFurtoData.getFotoallegateveicolocliente().equals("1")) {
            radioFOTODelDeiYes.setChecked(true);
        } else {
            radioFOTODelDeiNo.setChecked(true);
        }

        editNote.setText(ApplicationSifa.mAllFurtoData.getNote());
    }

    /**
     * Writes every widget on this screen into ApplicationSifa.mAllFurtoData, overwriting earlier
     * values. The marciabilita id is written only when a button is checked, so an older value
     * survives otherwise.
     */
    private void saveModelClassData() {

        //Save Marciabilita Del Veicolo
        int selectedId1 = radioGroupMarciabilita.getCheckedRadioButtonId();
        // With nothing checked the id is -1, the lookup yields no button, and indexOfChild returns
        // -1.
        RadioButton radioButton1 = radioGroupMarciabilita.findViewById(selectedId1);

        // Buttons were added in list order, so the child index is also the list position: the
        // third button, at index 2, maps to marciabilitaRadioButtonArray.get(2).
        int selectedIdRadio = radioGroupMarciabilita.indexOfChild(radioButton1);
        String idTabellaMarciabilitaVeicolo = null;

        if (selectedIdRadio != -1) {
            int idmarcialat = ApplicationSifa.marciabilitaRadioButtonArray.get(selectedIdRadio).getIdmarciabilitaveicolo();
            idTabellaMarciabilitaVeicolo = String.valueOf(idmarcialat);
            ApplicationSifa.mAllFurtoData.setIdmarciabilitaveicolo(idTabellaMarciabilitaVeicolo);
        }

        String altro, descrizionegomme, note;
        //EditText Save All ClassData
        String ClaimDescription = editClaimDescription.getText().toString();
        ApplicationSifa.mAllFurtoData.setAccessorirubati(ClaimDescription);

        //Save Altro
        altro = editAltro.getText().toString();
        ApplicationSifa.mAllFurtoData.setAltro(altro);

        //Save Gomme
        descrizionegomme = editGomme.getText().toString();
        ApplicationSifa.mAllFurtoData.setDescrizionedannogomme(descrizionegomme);

        //Save Photo
        String photoDeiDel = "0";
        int selectedIdPhotoCodeltePhoto = radioFOTODelDei.getCheckedRadioButtonId();
        RadioButton radioPhotoNoYes = radioFOTODelDei.findViewById(selectedIdPhotoCodeltePhoto);
        int selectedIdPhotoOption = radioFOTODelDei.indexOfChild(radioPhotoNoYes);

        // Index 0 is "yes" and gives "1". "No" or no choice (-1) gives "0". The preference flag
        // set here is what onClick reads to demand at least one photo.
        if (selectedIdPhotoOption == 0) {
            photoDeiDel = "1";
            ApplicationSifa.mAllFurtoData.setFotoallegateveicolocliente(photoDeiDel);
            PreferenceData.setPhotoUpload(DanniFurtoActivity.this, true);
        } else {
            photoDeiDel = "0";
            ApplicationSifa.mAllFurtoData.setFotoallegateveicolocliente(photoDeiDel);
            PreferenceData.setPhotoUpload(DanniFurtoActivity.this, false);
        }

        //Save Note
        note = editNote.getText().toString();
        ApplicationSifa.mAllFurtoData.setNote(note);

        //Build the damage grid as XML:
        //<DocumentElement>
        // <FURTODANNI>
        // <IDDANNITIPOLOGIA>2</IDDANNITIPOLOGIA>
        // <IDENTITADANNO>1</IDENTITADANNO>
        // </FURTODANNI>
        // </DocumentElement>
        int count = linTipologiaDanniAlveicolo.getChildCount();

        // The local count declared above hides the field count, so building the XML leaves the
        // upload index untouched.
        StringBuilder finalString = new StringBuilder();
        finalString.append("<DocumentElement>");
        // Starts at 1 to skip the header row; row i is the child with view id i.
        for (int i = 1; i < count; i++) {

            Log.v("======", "=====================");
            LinearLayout linearLayout = linTipologiaDanniAlveicolo.findViewById(i);
            CheckBox checkBox1 = linearLayout.findViewById(200);
            Log.v("Main Check bOx", "" + checkBox1.isChecked() + checkBox1.getTag());
            checkBox1.isChecked();
            for (int j = 1; j <= ApplicationSifa.marciabilitaDelVicoloColumnArray.size(); j++) {

                CheckBox checkBox = linearLayout.findViewById(200 + j);
                Log.v("inner Check b0x" + j, "" + checkBox.isChecked() + checkBox.getTag());
                // A cell is recorded whenever its column box is checked, whatever the row box
                // state. Each checked cell adds one FURTODANNI element; with none checked the
                // result is just the empty DocumentElement pair. For example, row tag 2 with
                // column tag 1 checked gives the element shown in the comment above.
                if (checkBox.isChecked()) {
                    finalString.append("<FURTODANNI>");
                    finalString.append("<IDDANNITIPOLOGIA>" + checkBox1.getTag() + "</IDDANNITIPOLOGIA>");
                    finalString.append("<IDENTITADANNO>" + checkBox.getTag() + "</IDENTITADANNO>");
                    finalString.append("</FURTODANNI>");
                }
            }
        }

        finalString.append("</DocumentElement>");

        // Only the log output is escaped; the stored string keeps its raw tags.
        Log.e("Encode", Utility.xmlEscapeText(finalString.toString()));
        ApplicationSifa.mAllFurtoData.setFurtodanni(finalString.toString());
    }

    /**
     * Rebuilds both dynamic areas from the lists in ApplicationSifa. removeAllViews runs first so
     * a second call does not duplicate the views, and mAllFurtoData must be non-null because the
     * marciabilita check reads it.
     */
    private void setDynamicLayoutFromWebservice() {

        radioGroupMarciabilita.removeAllViews();
        for (int i = 1; i <= ApplicationSifa.marciabilitaRadioButtonArray.size(); i++) {
            RadioButton button = new RadioButton(DanniFurtoActivity.this);
            // Radio ids run from 1 and match list position + 1. The stored marciabilita id is
            // compared with the id of this list entry, so a non-numeric stored id makes parseInt throw.
            button.setId(i);
            button.setTag("Name" + i);

            if (ApplicationSifa.mAllFurtoData.getIdmarciabilitaveicolo() != null && !ApplicationSifa.mAllFurtoData.getIdmarciabilitaveicolo().equals("")
                    && Integer.parseInt(ApplicationSifa.mAllFurtoData.getIdmarciabilitaveicolo()) == ApplicationSifa.marciabilitaRadioButtonArray.get(i - 1).getIdmarciabilitaveicolo()) {
                button.setChecked(true);
            }
            button.setTextSize(12);
            button.setText(ApplicationSifa.marciabilitaRadioButtonArray.get(i - 1).getMarciabilitaveicolo());
            button.setTextColor(Color.BLACK);
            button.setTypeface(ResourcesCompat.getFont(DanniFurtoActivity.this, R.font.font_avenier_light));
            button.setPadding(10, 10, 0, 10);
            button.setButtonDrawable(R.drawable.checkbox_selector);
            radioGroupMarciabilita.addView(button);
        }

        // The grid is cleared before its header and rows are added again.
        linTipologiaDanniAlveicolo.removeAllViews();

        //Header row with the column descriptions
        for (int i = 1; i <= 1; i++) {
            LinearLayout linearLayout1 = new LinearLayout(this);

            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout1.setTag("Name" + i);
            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout1.setLayoutParams(params1);
            linearLayout1.setPadding(0, 10, 0, 10);

            TextView textView = new TextView(DanniFurtoActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f);
            textView.setLayoutParams(params);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(10);
            textView.setText("Descrizione");
            linearLayout1.addView(textView);

            for (int j = 1; j <= ApplicationSifa.marciabilitaDelVicoloColumnArray.size(); j++) {
                TextView textView1 = new TextView(DanniFurtoActivity.this);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.1f);
                textView1.setLayoutParams(params2);
                textView1.setTag("Chk1" + j);
                textView1.setTextColor(Color.BLACK);
                textView1.setTextSize(10);
                textView1.setText(ApplicationSifa.marciabilitaDelVicoloColumnArray.get(j - 1).getDescrizionedanno());
                linearLayout1.addView(textView1);
            }

            linTipologiaDanniAlveicolo.addView(linearLayout1);
        }


        // One row per damage type. Row i gets view id i, which is how disableViewSetDetail and
        // saveModelClassData find it.
        for (int i = 1; i <= ApplicationSifa.tipologiaDanniAlVeicoloRowArray.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            linearLayout.setId(i);
            linearLayout.setTag("Name" + (i - 1));
            linearLayout.setPadding(0, 10, 0, 10);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(params1);

            // add check box Tipologia Danni Al Veicolo

            CheckBox checkBox = new CheckBox(DanniFurtoActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f);
            checkBox.setLayoutParams(params);
            // Every row reuses id 200 for its type box. Lookups stay unambiguous only because they
            // search within a single row.
            checkBox.setId(200);
            // The tag carries the damage-type id that ends up in IDDANNITIPOLOGIA.
            checkBox.setTag("" + ApplicationSifa.tipologiaDanniAlVeicoloRowArray.get(i - 1).getIddannitipologia());
            checkBox.setTextSize(10);
            // In detail mode the row box is locked at creation; disableViewSetDetail locks it
            // again after checking it.
            if (type == 1) {
                checkBox.setClickable(false);
            }
            checkBox.setTextColor(Color.BLACK);
            checkBox.setText(ApplicationSifa.tipologiaDanniAlVeicoloRowArray.get(i - 1).getDescrizione());
            checkBox.setTypeface(ResourcesCompat.getFont(DanniFurtoActivity.this, R.font.font_avenier_light));
            checkBox.setPadding(10, 10, 0, 10);
            checkBox.setButtonDrawable(R.drawable.checkbox_selector);
            linearLayout.addView(checkBox);

            // Row check box enables or disables the column check boxes of its row
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Children after index 0 are the column boxes of this row. Checking the row
                    // makes them clickable, and unchecking it locks them but keeps their checked
                    // state.
                    LinearLayout linearLayout = (LinearLayout) buttonView.getParent();
                    for (int i = 1; i < linearLayout.getChildCount(); i++) {
                        CheckBox checkBox = (CheckBox) linearLayout.getChildAt(i);
                        checkBox.setClickable(isChecked);
                    }
                }
            });

            for (int j = 1; j <= ApplicationSifa.marciabilitaDelVicoloColumnArray.size(); j++) {
                CheckBox checkBox1 = new CheckBox(DanniFurtoActivity.this);
                // Column j gets id 200 + j and carries its identitadanno as the tag, which becomes
                // IDENTITADANNO in the XML.
                checkBox1.setId(200 + j);
                checkBox1.setTag("" + ApplicationSifa.marciabilitaDelVicoloColumnArray.get(j - 1).getIdentitadanno());
                checkBox1.setTextSize(10);
                // Column boxes start locked and become clickable only once their row box is
                // checked.
                checkBox1.setClickable(false);
                checkBox1.setTextColor(Color.BLACK);

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.1f);
                params2.gravity = Gravity.CENTER_VERTICAL;
                checkBox1.setLayoutParams(params2);
                checkBox1.setTypeface(ResourcesCompat.getFont(DanniFurtoActivity.this, R.font.font_avenier_light));
                checkBox1.setPadding(10, 10, 0, 10);
                checkBox1.setButtonDrawable(R.drawable.checkbox_selector);
                linearLayout.addView(checkBox1);
            }
            linTipologiaDanniAlveicolo.addView(linearLayout);
        }
    }

    @Override
    public void onClick(View v) {
        // Each step button saves this screen and finishes it before opening the next step, so the
        // shared report is the only carrier of state between screens.
        switch (v.getId()) {
            case R.id.linearInfo:
                onBackPressed();
                break;
            case R.id.linearLogout:
                Utility.alertDialog(DanniFurtoActivity.this, getString(R.string.string_alert_logout), true, false);
                break;
            case R.id.btnTiplogiafurto:
                // Only an editable report is saved, so the read-only detail view never writes into
                // the shared data.
                if (type == 0) {
                    saveModelClassData();
                }
                callActivity(TipologiaFurtoActivity.class);
                finish();
                break;
            case R.id.btnDatifurto:
                if (type == 0) {
                    saveModelClassData();
                }
                callActivity(DatiFurtoActivity.class);
                finish();
                break;
            case R.id.btnDatipersonaliFurto:
                if (type == 0) {
                    saveModelClassData();
                }
                callActivity(DatiPersonaliFurtoActivity.class);
                finish();
                break;
            case R.id.btnAllegatiFurto:
                if (type == 0) {
                    saveModelClassData();
                }
                callActivity(AllegatiFutroActivity.class);
                finish();
                break;
            default:
                break;
            case R.id.btnInviaFurto:
                // The screen is saved first, so this reads the flag of the current radio choice.
                saveModelClassData();
                // This is the flag saveModelClassData just set. When the user chose "yes", at
                // least one stored image is required before validation runs.
                if (PreferenceData.getPhotoUpload(DanniFurtoActivity.this)) {
                    if (ApplicationSifa.bitmapDrawables.size() > 0) {
                        checkValidation();
                    } else {
                        Utility.openAlertDialog(DanniFurtoActivity.this, getString(R.string.please_upload_atleast_one_photo_));
                    }
                } else {
                    checkValidation();
                }
                break;
        }
    }
}
