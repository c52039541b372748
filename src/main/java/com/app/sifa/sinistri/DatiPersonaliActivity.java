/*
 * Drives the personal-data step of a multi-screen claim form, keeping its input in the shared
 * draft ApplicationSifa.mAllSinistriNewData so the other steps can read and restore it. When
 * started with type 1 it only shows a SinistriDetailData from the intent, with every field locked;
 * otherwise it prefills the fields from the draft and from the first
 * ApplicationSifa.datiPersnoliArray record. The step buttons copy the fields into the draft, open
 * another step and finish this screen. Sending validates the draft and then runs a chain of SOAP
 * calls: insert the claim, upload each image in ApplicationSifa.bitmapDrawables in turn, then
 * request the mail. BaseAsyncTask hands each call back through doBackGround and onTaskComplete,
 * and the fields insertAlligatoId and count carry the chain from one reply to the next.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.ApplicationSifa;
import com.app.sifa.R;
import com.app.sifa.data.AllSinistriData;
import com.app.sifa.data.DatiPersnoliDatatTable3;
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
 * The activity is its own click listener and its own BaseAsyncTask listener, so every SOAP reply
 * in the send chain comes back to onTaskComplete here.
 */
public class DatiPersonaliActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface,AsyncTaskCompleteListener<ClsResponse>{
    
    private TextView mTxtHeader=null;
    private Button mBtnDatiSinistro=null,mBtnDatiPersonali=null,btnTiplogiaSinisto=null,mBtnAllegati=null,btnDinamicaSinistro=null;
    private LinearLayout layoutSedeSocieta=null,layoutIndirizzoSedeSocieta=null,layoutProvinciaSedeSocieta=null;
    private EditText editSocieta=null,editIndirizzoSedeSocieta=null,editProvinciaSedeSocieta=null,editSedeSociet=null,
            editCongnome=null,editNome=null,editIndirizzo=null,editNcivio=null,editCitta=null,
            editCellulare=null,editEmail=null;
    private Bundle mBundle=null;
    /**
     * Screen mode read from the intent extras: 1 means read-only view of an existing claim, and 0
     * (also the value when no extras arrive) means editing the draft.
     */
    private int type=0;
    private int idSinistro=0;

    /**
     * Response-type tag set on every successful reply in callSoapMethod; onTaskComplete only
     * routes replies that carry this value.
     */
    public final int mGetResponseSoapObject = 2;

    private Url mUrl = null;
    /**
     * Request codes for the three chained calls: insert claim, upload one attachment, send mail.
     * callSoapMethod and getResponse compare against the literals 100, 200 and 300, not these
     * fields, so changing a value here means changing those comparisons too.
     */
    private Integer nxtRequestCode = 100,insertRequestCode=200,sendMailRequestCode=300;
    /**
     * Claim id parsed from the insert reply; it is sent as idAppSinistro with every attachment
     * upload and with the mail request.
     */
    private int insertAlligatoId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_dati_personali);
        mUrl=new  Url(this);
        initControls();
    }
    
    private void initControls() {
        try{
            mTxtHeader=(TextView)findViewById(R.id.txtHeader);
            mTxtHeader.setText(R.string.sinistri);
            
            findViewById(R.id.linearLogout).setOnClickListener(this);
            findViewById(R.id.linearInfo).setOnClickListener(this);
            findViewById(R.id.btnInviaSinistri).setOnClickListener(this);
            
            btnTiplogiaSinisto=(Button)findViewById(R.id.btnTiplogiaSinisto);
            btnTiplogiaSinisto.setOnClickListener(this);

            mBtnDatiSinistro=(Button)findViewById(R.id.btnDatiSinistro);
            mBtnDatiSinistro.setOnClickListener(this);
            
            mBtnDatiPersonali=(Button)findViewById(R.id.btnDatiPersonali);
            // Marks this step as the current one in the step bar; this button gets no click
            // listener, so tapping it does nothing.
            mBtnDatiPersonali.setSelected(true);
            mBtnDatiPersonali.setTextColor(Utility.getColorResources(this,R.color.white));
            
            btnDinamicaSinistro=(Button)findViewById(R.id.btnDinamicaSinistro);
            btnDinamicaSinistro.setOnClickListener(this);
            
            mBtnAllegati=(Button)findViewById(R.id.btnAllegati);
            mBtnAllegati.setOnClickListener(this);

            editSocieta=(EditText)findViewById(R.id.editSocieta);
            editIndirizzoSedeSocieta=(EditText)findViewById(R.id.editIndirizzoSedeSocieta);
            editCongnome=(EditText)findViewById(R.id.editCongnome);
            editNome=(EditText)findViewById(R.id.editNome);
            editIndirizzo=(EditText)findViewById(R.id.editIndirizzo);
            editNcivio=(EditText)findViewById(R.id.editNcivio);
            editCitta=(EditText)findViewById(R.id.editCitta);
            editCellulare=(EditText)findViewById(R.id.editCellulare);
            editEmail=(EditText)findViewById(R.id.editEmail);
            editProvinciaSedeSocieta=(EditText)findViewById(R.id.editProvinciaSedeSocieta);
            editSedeSociet=(EditText)findViewById(R.id.editSedeSociet);
            
            layoutSedeSocieta=(LinearLayout)findViewById(R.id.layoutSedeSocieta);
            layoutIndirizzoSedeSocieta=(LinearLayout)findViewById(R.id.layoutIndirizzoSedeSocieta);
            layoutProvinciaSedeSocieta=(LinearLayout)findViewById(R.id.layoutProvinciaSedeSocieta);

            // The same preference picks which company-seat fields saveModelClassData writes back,
            // so the visible inputs and the saved values always match: address plus province in
            // one case, seat city in the other.
            if(PreferenceData.getIsSenzaSelected(DatiPersonaliActivity.this)) {
                layoutIndirizzoSedeSocieta.setVisibility(View.VISIBLE);
                layoutProvinciaSedeSocieta.setVisibility(View.VISIBLE);
            }
            else {
                layoutSedeSocieta.setVisibility(View.VISIBLE);
            }
            // With no extras, type stays 0 and the screen opens in edit mode.
            mBundle=getIntent().getExtras();
            if(mBundle!=null) {
                type=mBundle.getInt("type");
                Log.v("Type",""+type);
                if(type==1) {
                    // Only view mode reads the detail object; in edit mode it stays null and is
                    // forwarded as null by callActivity.
                    sinistriDetailData=(SinistriDetailData)mBundle.getSerializable("arraylist_sinistri");
                }
            }
            if(type ==1) {
                // View mode hides the send area, so the submission chain can only start in edit
                // mode.
                findViewById(R.id.linearInviaPersonali).setVisibility(View.GONE);
                disableViewSetDetail();
            } else {
                // Any exception raised while wiring views or filling fields is caught below and
                // only printed, leaving the screen partly set up.
                setdataFromWebservice();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }        
    }
    /**
     * Locks every one of the eleven inputs and fills them from sinistriDetailData, which must
     * already have been read from the extras; the draft is neither read nor written in this mode.
     */
    private void disableViewSetDetail() {

        editSocieta.setEnabled(false);
        editNome.setEnabled(false);
        editCongnome.setEnabled(false);
        editIndirizzo.setEnabled(false);
        editCitta.setEnabled(false);
        editCellulare.setEnabled(false);
        editEmail.setEnabled(false);
        editIndirizzoSedeSocieta.setEnabled(false);
        editProvinciaSedeSocieta.setEnabled(false);
        editSedeSociet.setEnabled(false);
        editNcivio.setEnabled(false);

        editSocieta.setText(sinistriDetailData.getSocietaclientenome());
        editNome.setText(sinistriDetailData.getClientenome());
        editCongnome.setText(sinistriDetailData.getClientecognome());
        editIndirizzo.setText(sinistriDetailData.getClienteindirizzo());
        editCitta.setText(sinistriDetailData.getClientecitta());
        editCellulare.setText(sinistriDetailData.getClientecellulare());

        editEmail.setText(sinistriDetailData.getClienteemail());
        editIndirizzoSedeSocieta.setText(sinistriDetailData.getSocietaclienteindirizzo());
        editProvinciaSedeSocieta.setText(sinistriDetailData.getSocietaclienteprovincia());
        editSedeSociet.setText(sinistriDetailData.getSocietaclientecitta());
        editNcivio.setText(sinistriDetailData.getClienteindirizzocivico());
    }
    /**
     * Prefills from the first record of datiPersnoliArray when there is one, unless the draft
     * already holds a value for that field. The province, seat
     * and house number always come from the draft, so returning from another step restores them.
     */
    private void setdataFromWebservice() {
        DatiPersnoliDatatTable3 mDatiPersnoliDatatTable3=ApplicationSifa.datiPersnoliArray.size() > 0 ? ApplicationSifa.datiPersnoliArray.get(0) : null;
        if(mDatiPersnoliDatatTable3!=null) {
            if(ApplicationSifa.datiPersnoliArray.size() > 0) {
                AllSinistriData mDraft=ApplicationSifa.mAllSinistriNewData;
                editSocieta.setText(Utility.ifEmpty(mDraft.getSocietaclientenome(), mDatiPersnoliDatatTable3.getDescrizionecliente()));
                editNome.setText(Utility.ifEmpty(mDraft.getClientenome(), mDatiPersnoliDatatTable3.getNome()));
                editCongnome.setText(Utility.ifEmpty(mDraft.getClientecognome(), mDatiPersnoliDatatTable3.getCognomen()));
                editIndirizzo.setText(Utility.ifEmpty(mDraft.getClienteindirizzo(), mDatiPersnoliDatatTable3.getAssegnatarioindirizzo()));
                editCitta.setText(Utility.ifEmpty(mDraft.getClientecitta(), mDatiPersnoliDatatTable3.getAssegnatariocitta()));
                editCellulare.setText(Utility.ifEmpty(mDraft.getClientecellulare(), mDatiPersnoliDatatTable3.getAssegnatariocellulare()));
                editEmail.setText(Utility.ifEmpty(mDraft.getClienteemail(), mDatiPersnoliDatatTable3.getAssegnatarioemail()));
                editIndirizzoSedeSocieta.setText(Utility.ifEmpty(mDraft.getSocietaclienteindirizzo(), mDatiPersnoliDatatTable3.getIndirizzosedesoc()));
            }
        }
        editProvinciaSedeSocieta.setText(ApplicationSifa.mAllSinistriNewData.getSocietaclienteprovincia());
        editSedeSociet.setText(ApplicationSifa.mAllSinistriNewData.getSocietaclientecitta());
        editNcivio.setText(ApplicationSifa.mAllSinistriNewData.getClienteindirizzocivico());
    }

    /**
     * Only the first call of the chain opens the progress dialog; the upload and mail calls run
     * under the same dialog, which is closed when the mail reply arrives or when any step fails.
     */
    private void callInsertSinistriWebservice() {
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        new BaseAsyncTask(DatiPersonaliActivity.this).execute(mGetResponseSoapObject, nxtRequestCode);
    }
    private void insertAllegatoSinistri() {
        new BaseAsyncTask(DatiPersonaliActivity.this).execute(mGetResponseSoapObject, insertRequestCode);
    }

    private void callSendMailWebservice() {
        new BaseAsyncTask(DatiPersonaliActivity.this).execute(mGetResponseSoapObject, sendMailRequestCode);
    }

    /**
     * Delegates to callSoapMethod, which never throws: every failure is turned into an
     * unsuccessful ClsResponse carrying a message.
     */
    @Override
    public ClsResponse doBackGround(Integer taskType, int requestCode) {
        return callSoapMethod(taskType, requestCode);
    }
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;
    /**
     * Claim shown in view mode; set from the "arraylist_sinistri" extra in initControls and passed
     * on unchanged to whichever step is opened next.
     */
    private SinistriDetailData sinistriDetailData=null;
    /**
     * Builds a SoapClient for the request code, with the claim fields, one attachment, or just the
     * claim id, and then executes it. The reply is stored as a SoapPrimitive with responseType 2.
     * The request code is stamped on the response first, so getResponse can tell which link of the
     * chain answered.
     */
    private ClsResponse callSoapMethod(int taskType, int requestCode) {
        SoapClient client = null;
        ClsResponse response = new ClsResponse();
        response.setRequestCode(requestCode);
        try {
            if (requestCode == 100) {
                client = new SoapClient(mUrl.getInsertAppsinistroAction(),mUrl.getInsertAppsinistroMethod(),mUrl.getNameSpace(),mUrl.getMainURL(this), true);
                // The claim parameters come from the draft, not from the text fields, so
                // saveModelClassData must run before this call; checkValidation does that.
                insertParameter(client);
            } else if (requestCode == 200) {
                client= new SoapClient(mUrl.getInsertAllegatoSinistroAction(),mUrl.getInsertAllegatoSinistroMethod(),mUrl.getNameSpace(),mUrl.getMainURL(this), true);
                client.addParameter("idAppSinistro",insertAlligatoId+"");
                // Encodes the image at index count, so count must point at the next attachment
                // before each upload request is started.
                client.addParameter("allegato",getBase64FromDrawable());
            } else if (requestCode == 300) {
                client= new SoapClient(mUrl.getSendMailAppSinistriAction(),mUrl.getSendMailAppSinistriMethod(),mUrl.getNameSpace(),mUrl.getMainURL(this), true);
                client.addParameter("idAppSinistro",insertAlligatoId+"");
            }

            if (requestCode == 100) {
                SoapPrimitive response_Get = client.executeCallResponse_getSoapPrimitive();
                response.setSuccess(true);
                response.setResult_Primitive(response_Get);
                response.setResponseType(mGetResponseSoapObject);
            } else if (requestCode == 200) {
                SoapPrimitive response_Get = client.executeCallResponse_getSoapPrimitive();
                response.setSuccess(true);
                response.setResult_Primitive(response_Get);
                response.setResponseType(mGetResponseSoapObject);
            } else if (requestCode == 300) {
                SoapPrimitive response_Get = client.executeCallResponse_getSoapPrimitive();
                response.setSuccess(true);
                response.setResult_Primitive(response_Get);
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
    /**
     * count is the index of the attachment being uploaded: reset to 0 after the insert reply and
     * increased after each upload reply.
     */
    private Bitmap mBitmap=null;
    private int count=0;
    /**
     * Takes the drawable at index count, which must be a BitmapDrawable or the cast throws and
     * callSoapMethod reports a network error. It compresses it to JPEG at quality 100 and returns
     * it as Base64. DEFAULT flags wrap the output into lines of 76 characters. The full image is
     * held in memory twice, as bytes and as the string.
     */
    private String getBase64FromDrawable() {
        mBitmap = ((BitmapDrawable)ApplicationSifa.bitmapDrawables.get(count)).getBitmap();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return encoded;
    }
    /**
     * Sends every claim field from the draft as a string parameter. Fields from the other steps
     * are sent as they are, even when empty.
     */
    private void insertParameter(SoapClient client) {
        AllSinistriData mAllSinistriNewData=ApplicationSifa.mAllSinistriNewData;
        client.addParameter("CODICECONTRATTO",PreferenceData.getCodiceContratto(this));
        client.addParameter("SINISTROCONCONTROPARTE",mAllSinistriNewData.getSinistroconcontroparte());
        client.addParameter("DATAORASINISTRO",mAllSinistriNewData.getDataorasinistro());
        client.addParameter("CITTASINISTRO", mAllSinistriNewData.getCittasinistro());
        client.addParameter("INDIRIZZOSINISTRO",mAllSinistriNewData.getIndirizzosinistro());
        client.addParameter("PROVINCIASINISTRO",mAllSinistriNewData.getProvinciasinistro());
        client.addParameter("TARGASINISTRO", mAllSinistriNewData.getTargasinistro());
        client.addParameter("MARCASINISTRO", mAllSinistriNewData.getMarcasinistro());
        client.addParameter("MODELLOSINISTRO",mAllSinistriNewData.getModellosinistro());
        client.addParameter("KM", mAllSinistriNewData.getKm());

        client.addParameter("SOCIETACLIENTENOME",mAllSinistriNewData.getSocietaclientenome());
        client.addParameter("SOCIETACLIENTECITTA",mAllSinistriNewData.getSocietaclientecitta());
        client.addParameter("SOCIETACLIENTEINDIRIZZO", mAllSinistriNewData.getSocietaclienteindirizzo());
        client.addParameter("SOCIETACLIENTEPROVINCIA",mAllSinistriNewData.getSocietaclienteprovincia());
        client.addParameter("CLIENTECOGNOME", mAllSinistriNewData.getClientecognome());
        client.addParameter("CLIENTENOME",mAllSinistriNewData.getClientenome());
        client.addParameter("CLIENTEINDIRIZZO",mAllSinistriNewData.getClienteindirizzo());
        client.addParameter("CLIENTEINDIRIZZOCIVICO", mAllSinistriNewData.getClienteindirizzocivico());
        client.addParameter("CLIENTECITTA",mAllSinistriNewData.getClientecitta());
        client.addParameter("CLIENTECELLULARE", mAllSinistriNewData.getClientecellulare());
        client.addParameter("CLIENTEEMAIL",mAllSinistriNewData.getClienteemail());


        client.addParameter("DINAMICASINISTRO",mAllSinistriNewData.getDinamicasinistro());
        client.addParameter("ALTRO",mAllSinistriNewData.getAltro());
        client.addParameter("DESCRIZIONEDANNOGOMME",mAllSinistriNewData.getDescrizionedannogomme());
        // Empty photo, CAI, police-intervention and drivability values are sent as "0" rather than
        // as empty strings.
        if(Utility.isEmpty(mAllSinistriNewData.getFotoallegateveicolocliente())) {
            client.addParameter("FOTOALLEGATEVEICOLOCLIENTE","0");
        } else {
            client.addParameter("FOTOALLEGATEVEICOLOCLIENTE",mAllSinistriNewData.getFotoallegateveicolocliente());
        }
        if(Utility.isEmpty(mAllSinistriNewData.getFotoallegateveicolocontroparte())) {
            client.addParameter("FOTOALLEGATEVEICOLOCONTROPARTE","0");
        } else {
            client.addParameter("FOTOALLEGATEVEICOLOCONTROPARTE",mAllSinistriNewData.getFotoallegateveicolocontroparte());
        }
        client.addParameter("NOTE",mAllSinistriNewData.getNote());
        if(Utility.isEmpty(mAllSinistriNewData.getCai())) {
            client.addParameter("CAI","0");
        } else {
            client.addParameter("CAI",mAllSinistriNewData.getCai());
        }
        if(Utility.isEmpty(mAllSinistriNewData.getInterventoforzeordine())) {
            client.addParameter("INTERVENTOFORZEORDINE","0");
        } else {
            client.addParameter("INTERVENTOFORZEORDINE",mAllSinistriNewData.getInterventoforzeordine());
        }
        if(Utility.isEmpty(mAllSinistriNewData.getIdmarciabilitaveicolo())) {
            client.addParameter("IDMARCIABILITAVEICOLO","0");
        } else {
            client.addParameter("IDMARCIABILITAVEICOLO",mAllSinistriNewData.getIdmarciabilitaveicolo());
        }
        client.addParameter("SINISTRODANNI",mAllSinistriNewData.getSinistrodanni());
    }
    /**
     * A null response or an unsuccessful one closes the dialog and shows the message; a successful
     * one whose type is not 2 is ignored and leaves the dialog showing.
     */
    @Override
    public void onTaskComplete(ClsResponse response) {
        if (response != null) {
            if (response.isSuccess()) {
                if (response.getResponseType() == mGetResponseSoapObject) {
                    getResponse(response);
                }
            } else {
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(this, response.getResult_String());
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.problem_in_network_connection));
        }
    }
    /**
     * Advances the send chain by request code. With three images: insert reply, count=0, upload
     * image 0; reply, count 1<3, upload image 1; reply, count 2<3, upload image 2; reply, count 3,
     * not <3, send mail. With no images the insert reply goes straight to the mail call.
     */
    private void getResponse(ClsResponse response) {
        // Any exception here dismisses the dialog and shows an alert, so the chain stops visibly.
        try {
            if (response.getRequestCode() == 100) {
                SoapPrimitive mSoapPrimitive=response.getResult_Primitive();
                // The insert reply must be a plain integer; anything else throws, and the catch
                // dismisses the dialog and shows an alert.
                insertAlligatoId = Integer.parseInt(mSoapPrimitive.toString());
                count=0;
                if(ApplicationSifa.bitmapDrawables.size() > 0) {
                    insertAllegatoSinistri();
                } else {
                    callSendMailWebservice();
                }
            } else if (response.getRequestCode() == 200) {
                count++;
                if(count < ApplicationSifa.bitmapDrawables.size()) {
                    insertAllegatoSinistri();
                } else {
                    // After the last upload the shared image list is emptied, so a later send with
                    // the photo requirement active needs new photos before it passes the check in
                    // onClick.
                    count=100;
                    SoapPrimitive mSoapPrimitive=response.getResult_Primitive();
                    ApplicationSifa.bitmapDrawables.clear();
                    callSendMailWebservice();
                }
            } else if (response.getRequestCode() == 300) {
                // The mail reply ends the chain: the dialog is closed and the claims list replaces
                // this screen.
                Utility.dismissCustomProgressDialog();
                startActivity(new Intent(DatiPersonaliActivity.this,SinistriActivity.class));
                finish();
            }
        }catch(Exception e) {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
    }

    /**
     * Saves this screen into the draft first, then checks six required fields that belong to the
     * other steps: date/time, city, address, province, plate and km. The first empty one shows the
     * same generic alert and nothing is sent. None of this screen's own fields is required.
     */
    private void checkValidation() {
        saveModelClassData();
        if(Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getDataorasinistro())) {
            Utility.openAlertDialog(this,getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if(Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getCittasinistro())) {
            Utility.openAlertDialog(this,getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if(Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getIndirizzosinistro())) {
            Utility.openAlertDialog(this,getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if(Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getProvinciasinistro())) {
            Utility.openAlertDialog(this,getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if(Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getTargasinistro())) {
            Utility.openAlertDialog(this,getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if(Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getKm())) {
            Utility.openAlertDialog(this,getString(R.string.inserire_tutti_i_campi_obbligatori));
        }
        else {
            callInsertSinistriWebservice();
        }
    }

    /**
     * Copies the trimmed text of the personal fields into the draft. Only the company-seat fields
     * visible under the current preference are stored; the others are overwritten with empty
     * strings, so switching the preference drops values typed under the other layout.
     */
    private void saveModelClassData() {
        String mSocietaEdit=editSocieta.getText().toString().trim();
        String mCognomeEdit=editCongnome.getText().toString().trim();
        String mNomeEdit=editNome.getText().toString().trim();
        String mIndirizzo=editIndirizzo.getText().toString().trim();
        String mNCivio=editNcivio.getText().toString().trim();
        String mCitta=editCitta.getText().toString().trim();
        String mCellulare=editCellulare.getText().toString().trim();
        String mEmail=editEmail.getText().toString().trim();

        ApplicationSifa.mAllSinistriNewData.setSocietaclientenome(mSocietaEdit);
        ApplicationSifa.mAllSinistriNewData.setClientecognome(mCognomeEdit);
        ApplicationSifa.mAllSinistriNewData.setClientenome(mNomeEdit);
        ApplicationSifa.mAllSinistriNewData.setClienteindirizzo(mIndirizzo);
        ApplicationSifa.mAllSinistriNewData.setClienteindirizzocivico(mNCivio);
        ApplicationSifa.mAllSinistriNewData.setClientecitta(mCitta);
        ApplicationSifa.mAllSinistriNewData.setClientecellulare(mCellulare);
        ApplicationSifa.mAllSinistriNewData.setClienteemail(mEmail);
        if(PreferenceData.getIsSenzaSelected(DatiPersonaliActivity.this)) {
            String mIndirizzoSedeSocieta=editIndirizzoSedeSocieta.getText().toString().trim();
            String mProvincia=editProvinciaSedeSocieta.getText().toString().trim();
            ApplicationSifa.mAllSinistriNewData.setSocietaclienteindirizzo(mIndirizzoSedeSocieta);
            ApplicationSifa.mAllSinistriNewData.setSocietaclienteprovincia(mProvincia);
            ApplicationSifa.mAllSinistriNewData.setSocietaclientecitta("");
        } else {
            String mSedeSocieta=editSedeSociet.getText().toString().trim();
            ApplicationSifa.mAllSinistriNewData.setSocietaclientecitta(mSedeSocieta);
            ApplicationSifa.mAllSinistriNewData.setSocietaclienteindirizzo("");
            ApplicationSifa.mAllSinistriNewData.setSocietaclienteprovincia("");
        }
    }

    /**
     * The four step buttons save the fields only in edit mode, so view mode never writes the
     * detail shown into the draft; each then opens its step and finishes this screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAllegati:
                if(type==0) {
                    saveModelClassData();
                }
                callActivity(AllegatiSinistriActivity.class);
                finish();
                break;
            case R.id.btnDatiSinistro:
                if(type==0) {
                    saveModelClassData();
                }
                callActivity(DatiSinistroActivity.class);
                finish();
                break;
            case R.id.btnDinamicaSinistro:
                if(type==0) {
                    saveModelClassData();
                }
                callActivity(DinamicaSinistroActivity.class);
                finish();
                break;
            case R.id.btnTiplogiaSinisto:
                if(type==0) {
                    saveModelClassData();
                }
                callActivity(TipologiaSinistroActivity.class);
                finish();
                break;
                
            case R.id.btnInviaSinistri:
                // When the photo-upload preference is on, sending needs at least one image in the
                // shared list before validation runs; otherwise validation runs directly.
                if(PreferenceData.getPhotoUpload(DatiPersonaliActivity.this)) {
                    if(ApplicationSifa.bitmapDrawables.size() > 0) {
                        checkValidation();
                    } else {
                        Utility.openAlertDialog(DatiPersonaliActivity.this,getString(R.string.please_upload_atleast_one_photo_));
                    }
                } else {
                    checkValidation();
                }
                break;
            case R.id.linearInfo:
                    onBackPressed();
                break;
            case R.id.linearLogout:
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true,false);
            default:
                break;
        }
    }

    /**
     * Forwards the mode and the viewed claim, which is null in edit mode, so the next step opens
     * in the same mode.
     */
    private void callActivity(Class<?> cls) {
        Intent mIntent=new Intent(DatiPersonaliActivity.this,cls);
        mIntent.putExtra("type",type);
        mIntent.putExtra("arraylist_sinistri",sinistriDetailData);
        startActivity(mIntent);
    }
}
