/*
 * Shows the details of one repair and lets the user call the supplier, open the work detail or
 * fill in a service survey. initControls binds the views and then either shows a serialized record
 * from the intent or, when an "ID" extra is present, fetches the record over SOAP. On the fetch
 * path, callDataService starts a BaseAsyncTask that uses this activity as its listener.
 * callSoapMethod builds the request and getResponse turns the reply into an ElencoRiparazioniData,
 * so setData is the single place that fills the views. Phone calls go through a runtime permission
 * request on API 23 and later.
 */
package com.app.sifa.elenco_riparazioni;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.data.ElencoRiparazioniData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.permission.OnRequestPermission;
import com.app.sifa.permission.RequestPermission;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;

public class ElencoRiparazioniDetailActivity extends AppCompatActivity implements KeyInterface,
		View.OnClickListener, View.OnTouchListener, OnRequestPermission, AsyncTaskCompleteListener<ClsResponse> {

	/**
	 * The record on screen. It stays null until the intent extra or the SOAP reply supplies it, so
	 * the work-detail and survey handlers return early while it is null.
	 */
	private ElencoRiparazioniData elencoRiparazioniData = null;
	private Button mBtnCall = null, mBtnDettaglioLavaro = null, mBtnValutazioneServizi = null;
	private TextView mTxtHeader = null, mTxtFornitori = null, mTxtTelefono = null, mTxtDataNoleggio = null,
			mTxtTarga = null, mTxtDataAccettazione = null, mTxtDataLavoriPrevista = null, mTxtDataFineLavori = null,
			mTxtDataAvvisoCliente = null, mTxtDataRitiroVeicolo = null, mTxtTipoIntervento = null, mTxtRating = null;
	private RatingBar mRatingBar = null;
	private RequestPermission requestPermission = null;
	private LinearLayout mLayoutRating = null;
	private EditText mEditTextDataNoleggio = null;

	/**
	 * Written by the picker listeners. mMonth is stored 1-based, unlike Calendar and DatePicker
	 * months.
	 */
	private int mYear = 0, mMonth = 0, mDay = 0, hour = 0, minute = 0;
	/**
	 * strDate is built in onDateSet and strTime in onTimeSet, and the two are joined afterwards.
	 * serviceID is the "ID" extra, sent to the server as idRiparazione.
	 */
	private String strDate = "", strTime = "", serviceID ="";
	/**
	 * Tags the kind of response wanted. It is also a case label in callSoapMethod and is compared
	 * in onTaskComplete, so all three must agree.
	 */
	public final int mGetResponseSoapObject = 2;
	/**
	 * Ids shared by showDialog and onCreateDialog to pick the date or the time picker.
	 */
	static final int DATE_DIALOG_ID = 0, TIME_DIALOG_ID = 1;
	/**
	 * The diffgram node and its NewDataSet child from the last reply, kept after getResponse has
	 * read them.
	 */
	private SoapObject mDiffGramSoapObjectNode = null, mTableSoapObjectNode = null;
	private Url mUrl = null;
	/**
	 * Request code 100 is passed to the task, stamped on every response and checked in
	 * onTaskComplete; callSoapMethod also switches on it to pick the SOAP call.
	 */
	private Integer requestCode = 100;

	/**
	 * Static, so the value outlives this activity instance. It becomes true once a survey returns
	 * RESULT_OK and is never reset in this class.
	 */
	public static boolean isVerified = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(1);
		Utility.setTransparentStatusColor(ElencoRiparazioniDetailActivity.this, true, android.R.color.transparent);
		setContentView(R.layout.layout_dettaglio_riparazione);
		// Must be created before initControls, because initControls may start the fetch, and
		// callSoapMethod reads its action, method, namespace and URL.
		mUrl = new Url(ElencoRiparazioniDetailActivity.this);
		initControls();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Utility.trackFirebaseScreenAnalytics(ElencoRiparazioniDetailActivity.this, "Dettaglio Riparazione",
				ElencoRiparazioniDetailActivity.class.getSimpleName());
	}

	private void initControls() {
		mTxtHeader = (TextView) findViewById(R.id.txtHeader);
		mTxtHeader.setText(R.string.dettaglio_riparazione);
		findViewById(R.id.linearInfo).setOnClickListener(this);
		findViewById(R.id.linearLogout).setOnClickListener(this);

		mTxtFornitori =(TextView) findViewById(R.id.txtFornitori);

		mTxtTelefono = (TextView) findViewById(R.id.txtTelefono);

		mTxtDataNoleggio = (TextView) findViewById(R.id.txtDataNoleggio);

		mTxtTarga = (TextView) findViewById(R.id.txtTarga);

		mTxtDataAccettazione = (TextView) findViewById(R.id.txtDataAccettazione);

		mTxtDataLavoriPrevista = (TextView) findViewById(R.id.txtDataLavoriPrevista);

		mTxtDataFineLavori = (TextView) findViewById(R.id.txtDataFineLavori);

		mTxtDataAvvisoCliente = (TextView) findViewById(R.id.txtDataAvvisoCliente);

		mTxtDataRitiroVeicolo = (TextView) findViewById(R.id.txtDataRitiroVeicolo);

		mTxtTipoIntervento = (TextView) findViewById(R.id.txtTipoIntervento);

		mBtnCall = (Button) findViewById(R.id.btnCall);
		mBtnCall.setOnClickListener(this);

		mBtnDettaglioLavaro  = (Button) findViewById(R.id.btnDettaglioLavoro);
		mBtnDettaglioLavaro.setOnClickListener(this);

		mRatingBar = (RatingBar) findViewById(R.id.ratingBar);
		mLayoutRating = (LinearLayout) findViewById(R.id.layoutRating);
		mTxtRating = (TextView) findViewById(R.id.txtRating);

		mBtnValutazioneServizi = (Button) findViewById(R.id.btnValutazioneServizio);
		mBtnValutazioneServizi.setOnClickListener(this);

		mEditTextDataNoleggio = (EditText) findViewById(R.id.editDataNoleggio);
		mEditTextDataNoleggio.setOnTouchListener(this);

		// With no extras at all, nothing is filled and the record stays null. An "ID" extra wins
		// over a serialized record.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null){
			if (bundle.containsKey("ID")){
				serviceID = bundle.getString("ID");
				callDataService();
			}
			else {
				elencoRiparazioniData = (ElencoRiparazioniData)getIntent().getSerializableExtra("elencoRiparazioniData");
				setData();
			}
		}
	}

	private void callDataService(){
		// The progress dialog opened here is closed only in onTaskComplete's failure branches or
		// in getResponse.
		Utility.showCustomProgressDialog(ElencoRiparazioniDetailActivity.this, getString(R.string.loading));
		new BaseAsyncTask(ElencoRiparazioniDetailActivity.this).execute(mGetResponseSoapObject, requestCode);
	}

	/**
	 * Everything runs inside one try block. A field that throws leaves every view after it
	 * unfilled, and the error is only logged.
	 */
	private void setData() {
		try{
			mTxtFornitori.setText(elencoRiparazioniData.getFornitore());

			// The phone may hold the literal text "null", which is shown as blank; phoneCall later
			// reads this view, so a blank here means no call.
			if (elencoRiparazioniData.getTelefono() != null
					&& !elencoRiparazioniData.getTelefono().equalsIgnoreCase("null")
					&& !elencoRiparazioniData.getTelefono().equals("")){
				mTxtTelefono.setText(""+elencoRiparazioniData.getTelefono());
			}else {
				mTxtTelefono.setText("");
			}

			if (elencoRiparazioniData.getDtConsegnaRAC() != null
					&& elencoRiparazioniData.getDtConsegnaRAC().length() > 0){
				// A value with a 'T' separator is treated as an ISO timestamp and reformatted to
				// day-month-year hours:minutes. Any other text is shown unchanged.
				if (elencoRiparazioniData.getDtConsegnaRAC().contains("T")){
					mTxtDataNoleggio.setText(Utility.changeDateFormate(elencoRiparazioniData.getDtConsegnaRAC(),
							"yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm"));
				}else{
					mTxtDataNoleggio.setText(elencoRiparazioniData.getDtConsegnaRAC());
				}
			}else {
				// With no rental delivery date, an editable date field replaces the text only when
				// a vehicle pickup date exists and Sostitutivo is exactly "true".
				mTxtDataNoleggio.setText("---");
				if (elencoRiparazioniData.getRitiroVeicolo() != null
						&& elencoRiparazioniData.getRitiroVeicolo().length() > 0){
					if("true".equals(elencoRiparazioniData.getSostitutivo())){
						mEditTextDataNoleggio.setVisibility(View.VISIBLE);
						mTxtDataNoleggio.setVisibility(View.GONE);
					}
				}
			}

			mTxtTarga.setText(elencoRiparazioniData.getTarga());

			if (elencoRiparazioniData.getAccettazione() != null
					&& elencoRiparazioniData.getAccettazione().length() > 0){
				if (elencoRiparazioniData.getAccettazione().contains("T")){
					mTxtDataAccettazione.setText(Utility.changeDateFormate(elencoRiparazioniData.getAccettazione(),
							"yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm"));
				}else{
					mTxtDataAccettazione.setText(elencoRiparazioniData.getAccettazione());
				}
			}else{
				mTxtDataAccettazione.setText("");
			}

			if (elencoRiparazioniData.getDateStimata() != null
					&& elencoRiparazioniData.getDateStimata().length() > 0){
				// Unlike the two fields above, this one and the next three always go through
				// changeDateFormate, without checking for a 'T'.
				mTxtDataLavoriPrevista.setText(Utility.changeDateFormate(elencoRiparazioniData.getDateStimata(),
						"yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm"));
			}else {
				mTxtDataLavoriPrevista.setText("");
			}

			if (elencoRiparazioniData.getDateLavori() != null
					&& elencoRiparazioniData.getDateLavori().length() > 0){
				mTxtDataFineLavori.setText(Utility.changeDateFormate(elencoRiparazioniData.getDateLavori(),
						"yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm"));
			}else {
			    mTxtDataFineLavori.setText("");
            }

			if (elencoRiparazioniData.getAvvisoCliente() != null
					&& elencoRiparazioniData.getAvvisoCliente().length() > 0){
				mTxtDataAvvisoCliente.setText(Utility.changeDateFormate(elencoRiparazioniData.getAvvisoCliente(),
						"yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm"));
			}else {
				mTxtDataAvvisoCliente.setText("");
			}

			if (elencoRiparazioniData.getRitiroVeicolo() != null
					&& elencoRiparazioniData.getRitiroVeicolo().length() > 0){
				mTxtDataRitiroVeicolo.setText(Utility.changeDateFormate(elencoRiparazioniData.getRitiroVeicolo(),
						"yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm"));
			}else {
				// With no vehicle pickup date the survey button is hidden, and the date text keeps
				// whatever the layout gave it.
				mBtnValutazioneServizi.setVisibility(View.GONE);
			}

			// The category code is compared without case; any other code leaves the intervention
			// type text unchanged.
			if ("M".equalsIgnoreCase(elencoRiparazioniData.getCategoria())){
				mTxtTipoIntervento.setText("Meccanica");
			}else if("C".equalsIgnoreCase(elencoRiparazioniData.getCategoria())){
				mTxtTipoIntervento.setText("Carrozzeria");
			}else if("G".equalsIgnoreCase(elencoRiparazioniData.getCategoria())){
				mTxtTipoIntervento.setText("Gomme");
			}

			// The rating row appears only above five surveys. For example, 6 surveys with an
			// average of 4.5 show "(4.5 / 6)"; exactly 5 shows nothing.
			if (elencoRiparazioniData.getSurveyCount() > 5){
				mLayoutRating.setVisibility(View.VISIBLE);
				mRatingBar.setRating(elencoRiparazioniData.getAverageRating());
				mTxtRating.setText("("+elencoRiparazioniData.getAverageRating()+" / "+elencoRiparazioniData.getSurveyCount()+")");
			}

			// Green marks a survey already given (IsVerify 1); any other value shows red.
			if (elencoRiparazioniData.getIsVerify() == 1)
				mBtnValutazioneServizi.setTextColor(Color.GREEN);
			else
				mBtnValutazioneServizi.setTextColor(Color.RED);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btnCall:
				callNumber();
				break;

			case R.id.btnDettaglioLavoro:
				callDettaglioActivity();
				break;

			case R.id.btnValutazioneServizio:
				callSurveyQuestionActivity();
				break;

			case R.id.linearInfo:
				finish();
				break;

			case R.id.linearLogout:
				// Opens the logout confirmation; what follows is handled inside
				// Utility.alertDialog.
				Utility.alertDialog(ElencoRiparazioniDetailActivity.this,
						getString(R.string.string_alert_logout),true,false);
				break;
		}
	}

	private void callSurveyQuestionActivity() {
		if (elencoRiparazioniData == null)
			return;
		Intent intentQuestion = new Intent(ElencoRiparazioniDetailActivity.this,
				SurveyQuestionActivity.class);
		intentQuestion.putExtra("idriparazione", elencoRiparazioniData.getIdRiparazioni());
		intentQuestion.putExtra("ISVERIFY", elencoRiparazioniData.getIsVerify());
		intentQuestion.putExtra("surveytype", 1);
		// Request code 1 is what onActivityResult checks to mark the survey as done.
		startActivityForResult(intentQuestion, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Updates the button and the record in place rather than fetching again, and sets the
		// static flag for anything that reads it later.
		if (resultCode == RESULT_OK && requestCode == 1) {
			mBtnValutazioneServizi.setTextColor(Color.GREEN);
			elencoRiparazioniData.setIsVerify(1);
			isVerified = true;
		}
	}

	private void callDettaglioActivity() {
		if (elencoRiparazioniData == null)
			return;
		Intent intentDettaglioLavoro = new Intent(ElencoRiparazioniDetailActivity.this, DettaglioLavoroActivity.class);
		intentDettaglioLavoro.putExtra("idriparazione", elencoRiparazioniData.getIdRiparazioni());
		startActivity(intentDettaglioLavoro);
	}

	private void callNumber() {
		if (Utility.checkCallFunctionality(ElencoRiparazioniDetailActivity.this))
			checkPermissionForPhoneCall();
		else
			Utility.openAlertDialog(ElencoRiparazioniDetailActivity.this,
					getString(R.string.il_dispositivo_non_pu_chiamare));
	}

	/**
	 * This Method is used to check permission for phone call
	 */
	private void checkPermissionForPhoneCall() {
		if (android.os.Build.VERSION.SDK_INT >= 23) {
			List<String> requestStringList = new ArrayList<>();
			requestStringList.add(Manifest.permission.CALL_PHONE);
			requestStringList.add(Manifest.permission.READ_PHONE_STATE);
			// Asks for both call and phone-state permissions under code 1014, the only code the
			// grant and deny callbacks act on.
			requestPermission = new RequestPermission(this, null,
					requestStringList, 1014);
			requestPermission.requestPermission();
		} else {
			// Permission is always allowed for API Level less than 23
			phoneCall();
		}
	}

	private void phoneCall(){
		// Reads the number from the text view, so the "null" filter from setData already applies.
		// Slashes are removed, so "02/1234" dials "021234"; an empty number starts no call.
		String strPhoneNumber = mTxtTelefono.getText().toString().trim();
		if (strPhoneNumber.length() > 0 && strPhoneNumber.contains("/"))
			strPhoneNumber = strPhoneNumber.replace("/", "");
		if (strPhoneNumber.length() > 0){
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:"+strPhoneNumber));
			startActivity(callIntent);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.editDataNoleggio) {
			setDateTime();
		}
		// Returns false so the EditText still gets its normal touch handling. Every touch event,
		// down and up alike, asks for the date dialog.
		return false;
	}

	private void setDateTime() {

		// showDialog manages the dialog, so onCreateDialog runs only on the first request; later
		// requests show the same dialog instance again.
		showDialog(DATE_DIALOG_ID);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Calendar c = Calendar.getInstance();
		switch (id) {
			case DATE_DIALOG_ID:
				// These locals hide the fields of the same name, so the fields are not touched
				// here; the picker opens on today's date.
				int mYear = c.get(Calendar.YEAR); //Current Year
				int mMonth = c.get(Calendar.MONTH); //Current Month
				int mDay = c.get(Calendar.DAY_OF_MONTH); //Current Day
				return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			case TIME_DIALOG_ID:
				// Unlike the date case, this overwrites the hour and minute fields with the
				// current time. The false argument selects a 12-hour display.
				hour = c.get(Calendar.HOUR_OF_DAY);
				minute = c.get(Calendar.MINUTE);
				return new TimePickerDialog(this, mTimeSetListener, hour, minute, false);
		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			mYear = year;
			// monthOfYear is 0-based, so an index of 2 becomes 3 and is padded to "03". The result
			// is a yyyy-MM-dd string.
			mMonth = monthOfYear+1;
			mDay = dayOfMonth;
			String strMonth = (mMonth <= 9) ? "0"+mMonth : String.valueOf(mMonth);
			String strDay = (mDay <= 9) ? "0"+mDay : String.valueOf(mDay);
			strDate = mYear+"-"+strMonth+"-"+strDay;
			// Chains straight into the time picker, so a date alone never reaches the edit text.
			showDialog(TIME_DIALOG_ID);

		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker tp, int hours, int minutes) {
			hour = hours;
			String strHourse = (hour <= 9) ? "0"+hour : String.valueOf(hour);
			minute = minutes;
			String strMinute = (minute <= 9) ? "0"+minute : String.valueOf(minute);
			// Padding turns 9 and 5 into "09:05:00". The combined "yyyy-MM-ddTHH:mm:ss" text goes
			// through getDateTimeWithoutPlus and is only shown in the edit text, not stored in the
			// record.
			strTime = strHourse+":"+strMinute+":00";
			mEditTextDataNoleggio.setText(Utility.getDateTimeWithoutPlus(strDate+"T"+strTime));
		}
	};

	@Override
	public void onTaskComplete(ClsResponse result) {
		if (result != null) {
			// Responses carrying another request code are ignored, and the progress dialog stays
			// open.
			if (result.getRequestCode() == requestCode) {
				if(result.isSuccess()) {
					// A successful response of another type is also dropped without closing the
					// dialog.
					if(result.getResponseType() == mGetResponseSoapObject)
						getResponse(result);
				}
				else{
					Utility.dismissCustomProgressDialog();
					Utility.openAlertDialog(ElencoRiparazioniDetailActivity.this,result.getResult_String());
				}
			}
		} else {
			Utility.dismissCustomProgressDialog();
			Utility.openAlertDialog(ElencoRiparazioniDetailActivity.this,getString(R.string.problem_in_network_connection));
		}
	}

	private void getResponse(ClsResponse result){
		SoapObject soap = result.getResult_Soap();
		// Expects the .NET DataSet reply layout: a diffgram node holding NewDataSet, whose
		// children are rows.
		if(soap.hasProperty("diffgram")){
			mDiffGramSoapObjectNode = (SoapObject) soap.getProperty("diffgram");
			if(mDiffGramSoapObjectNode.hasProperty("NewDataSet")){
				mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
				// Only the first row is used, even if NewDataSet holds several.
				SoapObject soapObject = (SoapObject)mTableSoapObjectNode.getProperty(0);
				elencoRiparazioniData = new ElencoRiparazioniData();
				
				// Each field is set only when its property is present. Integer and float fields
				// are parsed directly, so a non-numeric value throws out of this method, which
				// catches nothing.
				if(soapObject.hasProperty("IDRIPARAZIONE"))
					elencoRiparazioniData.setIdRiparazioni(Integer.parseInt(soapObject.getProperty("IDRIPARAZIONE").toString()));
				if(soapObject.hasProperty("TARGA"))
					elencoRiparazioniData.setTarga(soapObject.getProperty("TARGA").toString());
				if(soapObject.hasProperty("FORNITORE"))
					elencoRiparazioniData.setFornitore(soapObject.getProperty("FORNITORE").toString());
				if(soapObject.hasProperty("ACCETTAZIONE"))
					elencoRiparazioniData.setAccettazione(soapObject.getProperty("ACCETTAZIONE").toString());
				if(soapObject.hasProperty("FINE_x005F_X0020_LAVORI_x005F_X0020_STIMA"))
					elencoRiparazioniData.setDateStimata(soapObject.getProperty("FINE_x005F_X0020_LAVORI_x005F_X0020_STIMA").toString());
				if(soapObject.hasProperty("FINE_x005F_X0020_LAVORI"))
					elencoRiparazioniData.setDateLavori(soapObject.getProperty("FINE_x005F_X0020_LAVORI").toString());
				if(soapObject.hasProperty("AVVISOCLIENTE"))
					elencoRiparazioniData.setAvvisoCliente(soapObject.getProperty("AVVISOCLIENTE").toString());
				if(soapObject.hasProperty("RITIROVEICOLO"))
					elencoRiparazioniData.setRitiroVeicolo(soapObject.getProperty("RITIROVEICOLO").toString());
				if (soapObject.hasProperty("SOSTITUTIVO")){
					elencoRiparazioniData.setSostitutivo(soapObject.getProperty("SOSTITUTIVO").toString());
					}
				// ksoap2 shows an empty element as "anyType{}". That value is skipped, so the
				// phone stays unset instead of showing that text.
				if (soapObject.hasProperty("TELEFONO") && soapObject.getProperty("TELEFONO") != null
                        && !soapObject.getProperty("TELEFONO").toString().trim().equalsIgnoreCase("anyType{}")){
					elencoRiparazioniData.setTelefono(soapObject.getProperty("TELEFONO").toString());
					}
				if (soapObject.hasProperty("DTCONSEGNARAC"))
					elencoRiparazioniData.setDtConsegnaRAC(soapObject.getProperty("DTCONSEGNARAC").toString());
				if (soapObject.hasProperty("IDCONTRATTO"))
					elencoRiparazioniData.setIdContratto(Integer.parseInt(soapObject.getProperty("IDCONTRATTO").toString()));
				if (soapObject.hasProperty("IDTIPOINTERVENTO"))
					elencoRiparazioniData.setIdTipoIntervento(Integer.parseInt(soapObject.getProperty("IDTIPOINTERVENTO").toString()));
				if (soapObject.hasProperty("DTUTENTEINS"))
					elencoRiparazioniData.setDtUtenteIns(soapObject.getProperty("DTUTENTEINS").toString());
				if (soapObject.hasProperty("KM"))
					elencoRiparazioniData.setKm(Integer.parseInt(soapObject.getProperty("KM").toString()));
				if (soapObject.hasProperty("DESCRIZIONE"))
					elencoRiparazioniData.setDescrizione(soapObject.getProperty("DESCRIZIONE").toString());
				if (soapObject.hasProperty("CODICE"))
					elencoRiparazioniData.setCodice(soapObject.getProperty("CODICE").toString());
				if (soapObject.hasProperty("CATEGORIA"))
					elencoRiparazioniData.setCategoria(soapObject.getProperty("CATEGORIA").toString());
				if (soapObject.hasProperty("ISVERIFY"))
					elencoRiparazioniData.setIsVerify(Integer.parseInt(soapObject.getProperty ("ISVERIFY").toString()));
				if (soapObject.hasProperty("SURVEYCOUNT"))
					elencoRiparazioniData.setSurveyCount(Integer.parseInt(soapObject.getProperty("SURVEYCOUNT").toString()));
				if (soapObject.hasProperty("AVERAGERATING"))
					elencoRiparazioniData.setAverageRating(Float.parseFloat(soapObject.getProperty("AVERAGERATING").toString()));
					// The views are filled before the progress dialog closes.
					setData();
					Utility.dismissCustomProgressDialog();
			} else {
				Utility.dismissCustomProgressDialog();
				Utility.openAlertDialog(ElencoRiparazioniDetailActivity.this,getString(R.string.nessun_dato));
			}
			
		} else {
			Utility.dismissCustomProgressDialog();
			Utility.openAlertDialog(ElencoRiparazioniDetailActivity.this,getString(R.string.nessun_dato));
		}
	}

	@Override
	public ClsResponse doBackGround(Integer responseType, int i) {
		return callSoapMethod(responseType, i);
	}

	private ClsResponse callSoapMethod(int responseType, int i) {
		ClsResponse response = new ClsResponse();
		// The request code is set before the try block, so even failed responses pass the check in
		// onTaskComplete.
		response.setRequestCode(requestCode);
		try {
			SoapClient soapClient = null;
			// Only request code 100 builds a client. It sends the repair id from the intent and
			// the user id kept in PreferenceData.
			switch(i){
				case 100:
					soapClient = new SoapClient(mUrl.getRiparazionebyIdAction(), mUrl.getRiparazionebyIdMethod(),
							mUrl.getNameSpace(), mUrl.getMainURL(ElencoRiparazioniDetailActivity.this), true);
					soapClient.addParameter("idRiparazione", serviceID);
					soapClient.addParameter("iduser", ""+PreferenceData.getId(ElencoRiparazioniDetailActivity.this));

					break;
			}
			switch(responseType){
				case mGetResponseSoapObject:
					SoapObject dictSoapObject = soapClient.executeCallResponse_getSoapObject();
					response.setSuccess(true);
					response.setResult_Soap(dictSoapObject);
					response.setResponseType(mGetResponseSoapObject);
					break;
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

		} catch(Exception e) {
			response.setSuccess(false);
			response.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// requestPermission exists only after checkPermissionForPhoneCall has run, so results from
		// other permission requests are not passed on.
		if(requestPermission!=null){
			requestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onPermissionGrantedClick(int reqCode) {
		// Only the phone-call request leads to a call. The log line just records the grant.
		if(reqCode==1014){
			Log.i("call granted", getString(R.string.string_phone_call_permission));
			phoneCall();
		}
	}

	@Override
	public void onPermissionDeniedClick(int reqCode) {
		// A denial only shows a toast; no call is attempted and the request is not repeated.
		if(reqCode==1014){
			Utility.displayToast(ElencoRiparazioniDetailActivity.this
					, getString(R.string.string_access_phone_call));
		}
	}
}
