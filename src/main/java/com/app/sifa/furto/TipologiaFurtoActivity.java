/*
 * Screen of a multi-tab claim form where the user picks one of two radio options, Parziale or
 * Totale, and from which the finished claim is submitted. The activity takes one of two modes from
 * the launch extras. With type 1 it shows a record passed in through the Intent as read-only. With
 * any other type it keeps the choice in PreferenceData, which enables or disables the Danni and
 * Allegati tabs, and copies the choice into the shared ApplicationSifa.mAllFurtoData. On submit it
 * validates that shared model and then chains SOAP calls through onTaskComplete: one insert (100),
 * one attachment upload per entry in ApplicationSifa.bitmapDrawables (200), then a mail call
 * (300), after which FurtoActivity is opened.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

public class TipologiaFurtoActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse> {
	private TextView 					mTxtHeader 			=	null;
	private RadioGroup 					radioSinistri		=	null;
	private RadioButton 				radioFurtoParziale	=	null;
	private RadioButton 				radioFurtoTotale	=	null;
	private TextView 					txtDescription		=	null;
	private TextView 					txtTitle			=	null;
	private Button 						btnDatifurto		=	null;
	private Button 						btnDatipersonali	=	null;
	private Button 						btnTiplogiafurto	=	null;
	private Button 						btnAllegati			=	null;
	private Button 						btnDannifurto		=	null;
	private int 						idSinistro			=	0;
	/**
	 * Mode read from the extras: 1 shows an existing record read-only, and every other value,
	 * including the default 0 when there are no extras, is new-entry mode.
	 */
	private int                         type;
	/**
	 * The three request codes tag each BaseAsyncTask run so that callSoapMethod and getResponse
	 * can tell the calls apart; those methods compare against the literals 100, 200 and 300, so
	 * the two sides must change together.
	 */
	private Integer 					nxtRequestCode 		=	100;
	private Integer                     insertRequestCode 	=   200;
	private Integer                     sendMailRequestCode	=   300;
	/**
	 * Id parsed from the insert reply, later sent as idAppFurto by every attachment upload and by
	 * the mail call.
	 */
	private int                         insertAlligatoId;

	private Url							mUrl				=	null;
	/**
	 * Response type stamped on every successful reply; onTaskComplete passes a reply on to
	 * getResponse only when it carries this value.
	 */
	public final  int                   mGetResponseSoapObject	=	2;
	private SoapObject                  mDiffGramSoapObjectNode = null;
	private SoapObject                  mTableSoapObjectNode	=	null;
	private Bundle 						mBundle					=	null;
	private FurtoDetailData 			furtoDetailData		=	null;
	private Bitmap 						mBitmap				=   null;
	/**
	 * Index into ApplicationSifa.bitmapDrawables of the attachment now being uploaded, advanced
	 * once per completed upload.
	 */
	private int 						count				=	 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(1);
		Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
		setContentView(R.layout.layout_tipologia_furto);
		
		mUrl			=	new Url(this);

		// Must run after setContentView, because initControls looks up the views of this layout.
		initControls();
	}

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(this, "Inserisci Furto", TipologiaFurtoActivity.class.getSimpleName());
    }

    private void initControls(){
		mTxtHeader			=	(TextView)findViewById(R.id.txtHeader);
		mTxtHeader.setText(R.string.furto);

		findViewById(R.id.linearInfo).setOnClickListener(this);
		findViewById(R.id.linearLogout).setOnClickListener(this);
		findViewById(R.id.btnDisconnet).setOnClickListener(this);

		//Initialize the button
		btnTiplogiafurto				=	(Button)findViewById(R.id.btnTiplogiafurto);
		btnTiplogiafurto.setSelected(true);
		btnTiplogiafurto.setTextColor(Utility.getColorResources(this, R.color.white));

		btnDatifurto			=	(Button)findViewById(R.id.btnDatifurto);
		btnDatifurto.setOnClickListener(this);

		btnDatipersonali		=	(Button)findViewById(R.id.btnDatipersonaliFurto);
		btnDatipersonali.setOnClickListener(this);

		btnDannifurto			=	(Button)findViewById(R.id.btnDannifurto);
		btnDannifurto.setOnClickListener(this);

		btnAllegati				=	(Button)findViewById(R.id.btnAllegatiFurto);
		btnAllegati.setOnClickListener(this);

		radioSinistri			=	(RadioGroup)findViewById(R.id.radioSinistri);
		radioFurtoParziale		=	(RadioButton)findViewById(R.id.radioFurtoParziale);
		radioFurtoTotale		=	(RadioButton)findViewById(R.id.radioFurtoTotale);

		txtDescription			=	(TextView)findViewById(R.id.txtDescription);
		txtTitle				=	(TextView)findViewById(R.id.txtTitle);

		// Without extras, type stays 0 and furtoDetailData stays null, so the screen opens in
		// new-entry mode.
		mBundle =getIntent().getExtras();
		if(mBundle!=null) {
			type = mBundle.getInt("type");
			Log.v("Type", type + "");
			if (type == 1) {
				furtoDetailData = (FurtoDetailData) mBundle.getSerializable("arraylist_sinistri");
			}
		}

		// In view mode the submit row is hidden and both radios are locked. In new mode the last
		// choice is restored from preferences, because switching tabs finishes this activity and a
		// new one is started later.
		if(type==1){
			findViewById(R.id.linearInviaFurto).setVisibility(View.GONE);
			radioFurtoParziale.setEnabled(false);
			radioFurtoTotale.setEnabled(false);
			setDataFromDetailWebservice();
		}else{
			findViewById(R.id.linearInviaFurto).setVisibility(View.VISIBLE);

			if(PreferenceData.getIsParzialeSelected(this)){
				radioFurtoParziale.setChecked(true);
				txtTitle.setText(getString(R.string.avvertenza_));
				txtDescription.setText(getString(R.string.furto_pizle_message));
				btnDannifurto.setEnabled(true);
				btnAllegati.setEnabled(true);
				btnDannifurto.setBackgroundResource(R.drawable.btn_selector_center_tabs);
				btnAllegati.setBackgroundResource(R.drawable.btn_selector_last_tabs);

			}else {
				radioFurtoTotale.setChecked(true);
				txtTitle.setText(getString(R.string.avvertenza_));
				txtDescription.setText(getString(R.string.furto_totale_message));
				btnDannifurto.setEnabled(false);
				btnAllegati.setEnabled(false);
			}

		}

		// Registered only after the first radio has been checked in code, so that setup does not
		// fire the listener or write the preference again; later user changes do both.
		radioSinistri.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Only the Parziale choice enables the Danni and Allegati tabs; choosing Totale
				// disables them and stores false in the preference.
				if(radioFurtoParziale.isChecked()){
					txtDescription.setText(getString(R.string.furto_pizle_message));
					txtTitle.setText(getString(R.string.avvertenza_));
					PreferenceData.setIsParzialeSelected(TipologiaFurtoActivity.this, true);
					btnDannifurto.setEnabled(true);
					btnAllegati.setEnabled(true);
					btnDannifurto.setBackgroundResource(R.drawable.btn_selector_center_tabs);
					btnAllegati.setBackgroundResource(R.drawable.btn_selector_last_tabs);


				}else if(radioFurtoTotale.isChecked()){
					txtDescription.setText(getString(R.string.furto_totale_message));
					txtTitle.setText(getString(R.string.avvertenza_));
					PreferenceData.setIsParzialeSelected(TipologiaFurtoActivity.this, false);
					btnDannifurto.setEnabled(false);
					btnAllegati.setEnabled(false);
				}
			}
		});

	}

	/**
	 * Needs furtoDetailData to be set, which only happens in type 1 mode. A Furtototale of "0"
	 * selects Parziale and any other value selects Totale, and the result is also written to the
	 * preference so other tabs see the same choice.
	 */
	private void setDataFromDetailWebservice(){
		if(furtoDetailData.getFurtototale().equals("0")){
			radioFurtoParziale.setChecked(true);
			txtTitle.setText(getString(R.string.avvertenza_));
			txtDescription.setText(getString(R.string.furto_pizle_message));
			PreferenceData.setIsParzialeSelected(TipologiaFurtoActivity.this, true);
			btnDannifurto.setEnabled(true);
			btnAllegati.setEnabled(true);
			btnDannifurto.setBackgroundResource(R.drawable.btn_selector_center_tabs);
			btnAllegati.setBackgroundResource(R.drawable.btn_selector_last_tabs);

		}else {
			radioFurtoTotale.setChecked(true);
			txtTitle.setText(getString(R.string.avvertenza_));
			txtDescription.setText(getString(R.string.furto_totale_message));
			PreferenceData.setIsParzialeSelected(TipologiaFurtoActivity.this, false);
			btnDannifurto.setEnabled(false);
			btnAllegati.setEnabled(false);
		}
	}

	/**
	 * Only this first call of the chain opens the progress dialog. The attachment and mail calls
	 * run under the same dialog, which is dismissed when the mail call completes or when any step
	 * fails.
	 */
	private void callInsertFutroWebservice(){
		Utility.showCustomProgressDialog(this, getString(R.string.loading));
		Integer taskType	=	2;
		// Task type 2 and the request code are handed to BaseAsyncTask, and doBackGround receives
		// them back as its arguments.
		new BaseAsyncTask(this).execute(taskType,nxtRequestCode);
	}
	
	private void insertAllegatoSinistri(){
		Integer taskType	=	2;
		new BaseAsyncTask(this).execute(taskType,insertRequestCode);
	}

	private void callSendMailWebservice(){
		Integer taskType	=	2;
		new BaseAsyncTask(this).execute(taskType,sendMailRequestCode);
	}
	
	@Override
	public ClsResponse doBackGround(Integer taskType,int requestCode) {
		return callSoapMethod(taskType,requestCode);
	}
	
	/**
	 * Builds a SoapClient for the request code, runs it and wraps the SoapPrimitive reply in a
	 * ClsResponse that carries the same request code. Any exception becomes a failed response with
	 * a message for the user.
	 */
	private ClsResponse callSoapMethod(int taskType,int requestCode) {
		SoapClient soapClient			=	null;
		ClsResponse clsResponse			=	new ClsResponse();
		clsResponse.setRequestCode(requestCode);
		
		try {

			if(requestCode==100){
				soapClient	=	new SoapClient(mUrl.getInsertAppfurtoAction(),
						mUrl.getInsertAppfurtoMethod(),
						mUrl.getNameSpace(),
						mUrl.getMainURL(this),
						true);
				insertParameter(soapClient);

			}else if(requestCode== 200){
				soapClient			=	new SoapClient(mUrl.getInserttbAllegatoFrutoappAction(),
						mUrl.getInserttbAllegatoFrutoAppMethod(),
						mUrl.getNameSpace(),
						mUrl.getMainURL(this),
						true);
				// Sent as a decimal string, for example id 57 becomes "57".
				soapClient.addParameter("idAppFurto", insertAlligatoId+"");
				// Encodes the image at index count, so the number of upload calls matches the
				// number of images in the list.
				soapClient.addParameter("allegato", getBase64FromDrawable());

			}else if(requestCode== 300){
				soapClient			=	new SoapClient(mUrl.getSendMailAppFurtoAction(),
						mUrl.getSendMailAppFurtoMethod(),
						mUrl.getNameSpace(),
						mUrl.getMainURL(this),
						true);
				soapClient.addParameter("idAppFurto", insertAlligatoId+"");
			}

			// Each of the three calls returns a SoapPrimitive that is stored unparsed; only the
			// insert reply is interpreted, later in getResponse.
			if(requestCode==100){
				SoapPrimitive insertAlligatoSinistri = 	soapClient.executeCallResponse_getSoapPrimitive();
				clsResponse.setSuccess(true);
				clsResponse.setResult_Primitive(insertAlligatoSinistri);
				clsResponse.setResponseType(mGetResponseSoapObject);

			}else if(requestCode==200){
				SoapPrimitive insertAlligatoSinistri = 	soapClient.executeCallResponse_getSoapPrimitive();
				clsResponse.setSuccess(true);
				clsResponse.setResult_Primitive(insertAlligatoSinistri);
				clsResponse.setResponseType(mGetResponseSoapObject);

			} else if(requestCode==300){
				SoapPrimitive sendMailPrimitive  =	soapClient.executeCallResponse_getSoapPrimitive();
				clsResponse.setSuccess(true);
				clsResponse.setResult_Primitive(sendMailPrimitive);
				clsResponse.setResponseType(mGetResponseSoapObject);
			}

		}
		catch(SocketTimeoutException e){
			clsResponse.setSuccess(false);
			clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
			e.printStackTrace();
		} 
		catch (ConnectTimeoutException e) {
			clsResponse.setSuccess(false);
			clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
			e.printStackTrace();
		} 
		
		catch (IOException e) {
			clsResponse.setSuccess(false);
			clsResponse.setResult_String(getString(R.string.problem_in_connection_));
			e.printStackTrace();
		}
		
		catch (Exception e) {
			clsResponse.setSuccess(false);
			clsResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
			e.printStackTrace();
		}
		return clsResponse;
	}

	/**
	 * Casts the drawable to BitmapDrawable, so any other Drawable type throws, and that is
	 * reported as a failed request. The image is compressed as JPEG at quality 100, and
	 * Base64.DEFAULT wraps the output with line breaks.
	 */
	private String getBase64FromDrawable() {
		mBitmap							=	((BitmapDrawable)ApplicationSifa.bitmapDrawables.get(count)).getBitmap();
		ByteArrayOutputStream baos		=	new ByteArrayOutputStream();
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] byteArray = baos.toByteArray();
		String encodeToString = Base64.encodeToString(byteArray, Base64.DEFAULT);
		return encodeToString;
	}


	/**
	 * Copies every field of the shared model into SOAP parameters. The contract code is read again
	 * from preferences rather than from the model.
	 */
	private void insertParameter(SoapClient soapClient) {
		AllFurtoData mAllFurtoData	=	ApplicationSifa.mAllFurtoData;
		soapClient.addParameter("CODICECONTRATTO", PreferenceData.getCodiceContratto(this));
		soapClient.addParameter("FURTOTOTALE", mAllFurtoData.getFurtototale());
		soapClient.addParameter("DATAORAFURTO", mAllFurtoData.getDataorafurto());
		soapClient.addParameter("CITTASINISTRO", mAllFurtoData.getCittasinistro());
		soapClient.addParameter("INDIRIZZOSINISTRO", mAllFurtoData.getIndirizzosinistro());
		soapClient.addParameter("PROVINCIASINISTRO", mAllFurtoData.getProvinciasinistro());
		soapClient.addParameter("TARGASINISTRO", mAllFurtoData.getTargasinistro());
		soapClient.addParameter("MARCASINISTRO", mAllFurtoData.getMarcasinistro());
		soapClient.addParameter("MODELLOSINISTRO", mAllFurtoData.getModellosinistro());
		soapClient.addParameter("KM", mAllFurtoData.getKm());
		soapClient.addParameter("SOCIETACLIENTENOME", mAllFurtoData.getSocietaclientenome());
		soapClient.addParameter("SOCIETACLIENTECITTA", mAllFurtoData.getSocietaclientecitta());
		soapClient.addParameter("SOCIETACLIENTEINDIRIZZO", mAllFurtoData.getSocietaclienteindirizzo());
		soapClient.addParameter("SOCIETACLIENTEPROVINCIA", mAllFurtoData.getSocietaclienteprovincia());
		soapClient.addParameter("CLIENTECOGNOME", mAllFurtoData.getClientecognome());
		soapClient.addParameter("CLIENTENOME", mAllFurtoData.getClientenome());
		soapClient.addParameter("CLIENTEINDIRIZZO", mAllFurtoData.getClienteindirizzo());
		soapClient.addParameter("CLIENTEINDIRIZZOCIVICO", mAllFurtoData.getClienteindirizzocivico());
		soapClient.addParameter("CLIENTECITTA", mAllFurtoData.getClientecitta());
		soapClient.addParameter("CLIENTECELLULARE", mAllFurtoData.getClientecellulare());
		soapClient.addParameter("CLIENTEEMAIL", mAllFurtoData.getClienteemail());
		soapClient.addParameter("DINAMICASINISTRO", mAllFurtoData.getDinamicasinistro());
		soapClient.addParameter("ALTRO", mAllFurtoData.getAltro());
		soapClient.addParameter("DESCRIZIONEDANNOGOMME", mAllFurtoData.getDescrizionedannogomme());

		// Two optional fields are sent as "0" when empty; for example, an empty photo count is
		// sent as FOTOALLEGATEVEICOLOCLIENTE "0".
		if (Utility.isEmpty(mAllFurtoData.getFotoallegateveicolocliente())) {
			soapClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", "0");
		} else {
			soapClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", mAllFurtoData.getFotoallegateveicolocliente());
		}

		soapClient.addParameter("NOTE", mAllFurtoData.getNote());
		soapClient.addParameter("ACCESSORIRUBATI", mAllFurtoData.getAccessorirubati());

		if (Utility.isEmpty(mAllFurtoData.getIdmarciabilitaveicolo())) {
			soapClient.addParameter("IDMARCIABILITAVEICOLO", "0");
		} else {
			soapClient.addParameter("IDMARCIABILITAVEICOLO", mAllFurtoData.getIdmarciabilitaveicolo());
		}

		soapClient.addParameter("FURTODANNI", mAllFurtoData.getFurtodanni());
	}
	

	/**
	 * Passes the mode and the detail record on, so the next tab opens in the same mode; in new
	 * mode the record passed is null.
	 */
	private void callActivity(Class<?> cls){
		Intent intent	=	new Intent(this,cls);
		intent.putExtra("type", type);
		intent.putExtra("arraylist_sinistri", furtoDetailData);
		startActivity(intent);
	}
	
	@Override
	public void onTaskComplete(ClsResponse clsResponse) {
		// Failures and a null response dismiss the progress dialog and show a message, which ends
		// the chain.
		if(clsResponse!=null){
			if(clsResponse.isSuccess()){
				if(clsResponse.getResponseType()==mGetResponseSoapObject){
					getResponse(clsResponse);
				}
			}else{
				Utility.dismissCustomProgressDialog();
				Utility.openAlertDialog(TipologiaFurtoActivity.this, clsResponse.getResult_String());
			}
		}else{
			Utility.dismissCustomProgressDialog();
			Utility.openAlertDialog(TipologiaFurtoActivity.this, getString(R.string.problem_in_network_connection));
		}
	}
	
	/**
	 * Advances the submit chain one step per reply. Example with 3 images: the insert reply sets
	 * count to 0 and uploads index 0; the replies bring count to 1 and 2, uploading indexes 1 and
	 * 2; at count 3 the list is cleared and the mail call starts, and its reply opens
	 * FurtoActivity and closes this screen.
	 */
	private void getResponse(ClsResponse clsResponse){
		try{


			if(clsResponse.getRequestCode()==100){

				// The value returned by the insert call is parsed as the new record id; every
				// later attachment and the mail call send it as idAppFurto. A non-numeric reply
				// throws here and the catch below dismisses the dialog and shows an alert, so the
				// chain stops.
				insertAlligatoId 			=	Integer.parseInt(clsResponse.getResult_Primitive().toString());
				 // Reset on each insert so that a new submission starts uploading from the first
				 // image.
				 count			 			=   0;
				 // With no images the chain skips straight to the mail call.
				 if(ApplicationSifa.bitmapDrawables.size()>0){
					 insertAllegatoSinistri();
				 }else{
					 callSendMailWebservice();
				 }

			}else if(clsResponse.getRequestCode()==200){
				++count;
				if(count<ApplicationSifa.bitmapDrawables.size()){
					insertAllegatoSinistri();
				}else{
					count						= 100;
					clsResponse.getResult_Primitive();
					// Emptied only after the last upload succeeds, so the photos are not sent
					// again with a later claim.
					ApplicationSifa.bitmapDrawables.clear();
					callSendMailWebservice();
				}

			}else if(clsResponse.getRequestCode()==300){
				// End of the chain: the dialog is closed here and not earlier, so it covers every
				// upload.
				Utility.dismissCustomProgressDialog();
				startActivity(new Intent(TipologiaFurtoActivity.this,FurtoActivity.class));
				finish();
			}

		}catch(Exception ex){
			Utility.dismissCustomProgressDialog();
			Utility.openAlertDialog(TipologiaFurtoActivity.this, getString(R.string.there_is_some_problem_in_network_please_try_again_));
			ex.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The tab buttons save the radio choice into the shared model only in new mode, then open
		// the matching tab and finish this screen so that only one tab is on the stack.
		case R.id.btnDatifurto:
			if(type==0){
				saveModelClassData();
			}
			callActivity(DatiFurtoActivity.class);
			finish();
			break;

		case R.id.btnDatipersonaliFurto:
			if(type==0){
				saveModelClassData();
			}
			callActivity(DatiPersonaliFurtoActivity.class);
			finish();
			break;

		case R.id.btnDannifurto:
			if(type==0){
				saveModelClassData();
			}
			callActivity(DanniFurtoActivity.class);
			finish();
			break;

		case R.id.btnAllegatiFurto:
			if(type==0){
				saveModelClassData();
			}

			callActivity(AllegatiFutroActivity.class);
			finish();
			break;

		case R.id.btnDisconnet:

			// When the preference requires photos, submission is blocked until at least one image
			// is in the shared list.
			if (PreferenceData.getPhotoUpload(this)) {
				if (ApplicationSifa.bitmapDrawables.size() >  0 ) {
					checkValidation();
				} else {
					Utility.openAlertDialog(this, getString(R.string.please_upload_atleast_one_photo_));
				}
			} else {
				checkValidation();
			}
			break;

		case R.id.linearInfo:
			onBackPressed();
			break;

		case R.id.linearLogout:
			Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
			break;

		default:
			break;
		}


	}

	/**
	 * Saves first so the model has the current contract code and choice, then checks the required
	 * fields in order and shows the same alert for the first empty one. Only when all six are
	 * filled does the insert call start.
	 */
	private void checkValidation(){
		saveModelClassData();

		if(Utility.isEmpty(ApplicationSifa.mAllFurtoData.getDataorafurto())){
			Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));

		} else if(Utility.isEmpty(ApplicationSifa.mAllFurtoData.getCittasinistro())){
			Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));

		} else if(Utility.isEmpty(ApplicationSifa.mAllFurtoData.getIndirizzosinistro())){
			Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));

		} else if(Utility.isEmpty(ApplicationSifa.mAllFurtoData.getProvinciasinistro())){
			Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));

		} else if(Utility.isEmpty(ApplicationSifa.mAllFurtoData.getTargasinistro())){
			Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));

		} else if(Utility.isEmpty(ApplicationSifa.mAllFurtoData.getKm())){
			Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));

		} else {
			callInsertFutroWebservice();
		}
    }
	
	/**
	 * Turns the stored choice into the model flag: Parziale gives "0" and Totale gives "1", the
	 * same meaning setDataFromDetailWebservice reads back.
	 */
	private void saveModelClassData(){

		ApplicationSifa.mAllFurtoData.setCodicecontratto(PreferenceData.getCodiceContratto(this));

		if(PreferenceData.getIsParzialeSelected(this)){
			ApplicationSifa.mAllFurtoData.setFurtototale("0");
		}else{
			ApplicationSifa.mAllFurtoData.setFurtototale("1");
		}
	}

}
