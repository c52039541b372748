/*
 * Shows the claims tied to the stored contract code and opens the claim screen, either blank for a
 * new claim or filled from the claim the user picks. At creation it first loads lookup tables by
 * vehicle plate into static lists on ApplicationSifa, and only after that reply is parsed does it
 * request the claim list, so the two SOAP calls always run in that order. Each call goes through
 * BaseAsyncTask. doBackGround builds and sends the request, onTaskComplete routes the reply by its
 * request code, and getResponse parses the rows under the diffgram and NewDataSet nodes. Tapping a
 * row fetches that claim's detail and passes it to the next screen in an Intent.
 */
package com.app.sifa.sinistri;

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
import com.app.sifa.adapter.SinistriAdapter;
import com.app.sifa.data.DatiPersnoliDatatTable3;
import com.app.sifa.data.MarciabilitaDelVicoloColumnData;
import com.app.sifa.data.MarciabilitaDelVicoloRadioData;
import com.app.sifa.data.SinistriData;
import com.app.sifa.data.SinistriDetailData;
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
 * Acts as the click handler for the header areas and the new-claim button, as the list item
 * listener, and as the callback target of BaseAsyncTask through doBackGround and onTaskComplete.
 */
public class SinistriActivity extends AppCompatActivity
		implements View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse>, AdapterView.OnItemClickListener {

	private TextView mTxtHeader = null;

	/**
	 * Starts a new claim. initControls disables and restyles it when the current time is later
	 * than the stored contract expiry.
	 */
	private Button mBtnSinistri = null;

	/**
	 * Response types passed as the first execute argument. callSoapMethod stamps the matching type
	 * on the response, and onTaskComplete parses a reply only when its type fits its request code:
	 * 1 goes with 100, 2 with 200 and 3 with 300.
	 */
	public final int mGetResponseSoapObject = 1;
	public final int mVehicleDamageResponseSoapObject = 2;
	public final int mSinistriDetailSoapObject = 3;

	/**
	 * Hold the diffgram and NewDataSet nodes of the reply being parsed. Each getResponse call
	 * overwrites them, so they only mean something during that call.
	 */
	private SoapObject mDiffGramSoapObjectNode = null;
	private SoapObject mTableSoapObjectNode = null;

	private Url mUrl = null;

	/**
	 * Request codes that choose the SOAP operation in callSoapMethod and the parsing branch in
	 * onTaskComplete and getResponse. Those methods also test the literals 100, 200 and 300, so
	 * changing a value here means changing the matching literal there too.
	 */
	private Integer requestCode = 100;
	private Integer vehicleDamageRequestCode = 200;
	private Integer sinistriDetailRequestCode = 300;

	private int type;
	/**
	 * Rows of the claim list in display order. onItemClick uses the clicked position as an index
	 * into this list, so it must be the same list the adapter shows.
	 */
	private ArrayList<SinistriData> mSinistriArray = new ArrayList<>();
	private ListView mListView = null;

	private SinistriAdapter mSinistriAdapter = null;
	/**
	 * Claim detail built from the first row of the detail reply and sent to the next screen as the
	 * arraylist_sinistri extra.
	 */
	private SinistriDetailData sinistriDetailData;

	/**
	 * ID of the tapped claim. It is set on the UI before the detail request starts and read when
	 * callSoapMethod builds the idAppSinistro parameter.
	 */
	private int selectedAppSinistroId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(1);
		Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
		setContentView(R.layout.layout_sinistri);

		// Url supplies the action, method, namespace and endpoint for every SOAP call, so it has
		// to exist before initControls sends the first request.
		mUrl = new Url(this);
		initControls();

		// Empties the shared new-claim data each time this screen is created, so data kept from an
		// earlier claim is not carried into the next one.
		ApplicationSifa.mAllSinistriNewData.clearAll();
	}

	private void initControls() {

		mTxtHeader = (TextView) findViewById(R.id.txtHeader);
		mTxtHeader.setText(R.string.sinistri);

		findViewById(R.id.linearInfo).setOnClickListener(this);
		findViewById(R.id.linearLogout).setOnClickListener(this);

		mBtnSinistri = (Button) findViewById(R.id.btnSinistro);
		mBtnSinistri.setOnClickListener(this);

		//Check the expired date
		try {
			// The expiry check runs only when a contract expiry date is stored. With none stored,
			// the button stays enabled.
			if (!Utility.isEmpty(PreferenceData.getDataScadenzaContratto(SinistriActivity.this))) {

				// Both strings must match this pattern, where Z expects a numeric offset such as
				// +0100. If either string fails to parse, the ParseException is printed and the
				// button stays enabled.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
				Date dateExperired = sdf.parse(PreferenceData.getDataScadenzaContratto(SinistriActivity.this));

				//Current date parsing
				sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
				// Utility.getCurrentDate must return text in the same pattern, so the two Date
				// values compare as instants.
				Date currentDate = sdf.parse(Utility.getCurrentDate());
				// compareTo is positive only when now is strictly later than the expiry. At the
				// exact expiry instant the button still works.
				if (currentDate.compareTo(dateExperired) > 0) {
					mBtnSinistri.setEnabled(false);
					mBtnSinistri.setBackgroundResource(R.drawable.bg_login_h);
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		mListView = (ListView) findViewById(R.id.listMain);
		// A tap on a row goes to onItemClick, which requests the detail of that claim.
		mListView.setOnItemClickListener(this);

		// Starts the load chain. The lookup request (200) must finish before getResponse sends the
		// claim list request (100).
		getVehicleDamageType();
	}

	/**
	 * Requests the claim list for the stored contract code. It opens no progress dialog of its
	 * own: it is only called from getResponse while the dialog opened by getVehicleDamageType is
	 * still showing, and setListData later closes it.
	 */
	private void callWebService() {

		new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCode);

	}

	/**
	 * Opens the progress dialog and queues the lookup request with response type 2 and request
	 * code 200. On failure onTaskComplete closes the dialog. On success it stays open through the
	 * following claim list request.
	 */
	private void getVehicleDamageType() {
		Utility.showCustomProgressDialog(SinistriActivity.this, SinistriActivity.this.getString(R.string.loading));
		new BaseAsyncTask(this).execute(mVehicleDamageResponseSoapObject, vehicleDamageRequestCode);
	}

	/**
	 * Opens the progress dialog and queues the detail request (type 3, code 300) for
	 * selectedAppSinistroId, which must be set before this call.
	 */
	private void callSinistriDetailWebservice() {
		Utility.showCustomProgressDialog(SinistriActivity.this, SinistriActivity.this.getString(R.string.loading));
		new BaseAsyncTask(this).execute(mSinistriDetailSoapObject, sinistriDetailRequestCode);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		// Before a blank claim opens, this clears the shared claim data and the stored drawables
		// and resets the claim preferences, so the new claim starts without values from an earlier
		// one.
		case R.id.btnSinistro:

			//Sinistri tabel data reset
			ApplicationSifa.mAllSinistriNewData.clearAll();
			ApplicationSifa.bitmapDrawables.clear();

			// Resets the stored values to their start state: the Senza flag on, all four date and
			// time strings empty, and the photo upload flag off.
			PreferenceData.setIsSenzaSelected(SinistriActivity.this, true);
			PreferenceData.setTempDateOra(SinistriActivity.this, "");
			PreferenceData.setTempTimeOra(SinistriActivity.this, "");
			PreferenceData.setDateOra(SinistriActivity.this, "");
			PreferenceData.setTimeOra(SinistriActivity.this, "");
			PreferenceData.setPhotoUpload(SinistriActivity.this, false);

			callSinistriInsert();
			break;

		// The info area works as a back button.
		case R.id.linearInfo:
			onBackPressed();
			break;

		// Shows the logout confirmation through Utility.alertDialog. Nothing in this method logs
		// out directly.
		case R.id.linearLogout:
			Utility.alertDialog(SinistriActivity.this, SinistriActivity.this.getString(R.string.string_alert_logout),
					true, false);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs a screen view on every resume, so coming back from the claim screen is counted
		// again.
		Utility.trackFirebaseScreenAnalytics(SinistriActivity.this, "Sinistri", SinistriActivity.class.getSimpleName());
	}

	/**
	 * Opens TipologiaSinistroActivity with type 0 and no claim data, which is the new-claim mode.
	 * callSinistriDetailActivity opens the same screen with type 1.
	 */
	private void callSinistriInsert() {

		Intent intent = new Intent(SinistriActivity.this, TipologiaSinistroActivity.class);
		intent.putExtra("type", 0);//0 mean sinistriinsert, 1 mean sinistridetilsActivity
		startActivity(intent);

	}

	/**
	 * Routes a finished task by its request code. On success the reply goes to getResponse only
	 * when its response type fits that code. A failed reply closes the progress dialog and shows
	 * the message callSoapMethod stored. A null response is shown as a network connection problem.
	 */
	@Override
	public void onTaskComplete(ClsResponse clsResponse) {

		if (clsResponse != null) {
			if (clsResponse.getRequestCode() == vehicleDamageRequestCode) {

				if (clsResponse.isSuccess()) {
					if (clsResponse.getResponseType() == mVehicleDamageResponseSoapObject) {
						getResponse(clsResponse);
					}
				} else {
					Utility.dismissCustomProgressDialog();
					Utility.openAlertDialog(SinistriActivity.this, clsResponse.getResult_String());
				}

			} else if (clsResponse.getRequestCode() == requestCode) {

				if (clsResponse.isSuccess()) {
					if (clsResponse.getResponseType() == mGetResponseSoapObject) {
						getResponse(clsResponse);
					}
				} else {
					Utility.dismissCustomProgressDialog();
					Utility.openAlertDialog(SinistriActivity.this, clsResponse.getResult_String());
				}

			} else if (clsResponse.getRequestCode() == sinistriDetailRequestCode) {

				if (clsResponse.isSuccess()) {
					if (clsResponse.getResponseType() == mSinistriDetailSoapObject) {
						getResponse(clsResponse);
					}
				} else {
					Utility.dismissCustomProgressDialog();
					Utility.openAlertDialog(SinistriActivity.this, clsResponse.getResult_String());
				}
			}
		} else {
			Utility.dismissCustomProgressDialog();
			Utility.openAlertDialog(SinistriActivity.this, getString(R.string.problem_in_network_connection));
		}
	}

	/**
	 * Parses a successful reply whose rows sit under diffgram and then NewDataSet, the layout of a
	 * serialized .NET DataSet, and picks the branch by request code. If either node is missing, or
	 * the code is none of the three, it closes the dialog and shows the no-data message.
	 */
	private void getResponse(ClsResponse clsResponse) {

		SoapObject mainSoapObject = clsResponse.getResult_Soap();
		if (mainSoapObject.hasProperty("diffgram")) {
			mDiffGramSoapObjectNode = (SoapObject) mainSoapObject.getProperty("diffgram");
			if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
				mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
				// Claim list reply. Each NewDataSet row becomes one SinistriData. The literal 100
				// stands for requestCode.
				if (clsResponse.getRequestCode() == 100) {

					// Clearing first keeps a repeated load from appending the same claims twice.
					mSinistriArray.clear();

					for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
						SoapObject calListSoapObject = (SoapObject) mTableSoapObjectNode.getProperty(i);
						SinistriData sinistriData = new SinistriData();

						String appSinistroId = null;
						String dataSinistro = null;
						String cittaSinistro = null;
						String indirizzoSinistro = null;

						// Each column is copied only when it is present, non-null and not the text
						// anyType{}, which is how ksoap2 prints an empty element. A missing column
						// leaves the field at its default. IDAPPSINISTRO must be a numeric string
						// for parseInt.
						if (calListSoapObject.hasProperty("IDAPPSINISTRO") && calListSoapObject.getProperty("IDAPPSINISTRO") != null && !calListSoapObject.getProperty("IDAPPSINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
							appSinistroId = calListSoapObject.getProperty("IDAPPSINISTRO").toString();
							sinistriData.setIdappsinistro(Integer.parseInt(appSinistroId));
						}

						if (calListSoapObject.hasProperty("DATAORASINISTRO") && calListSoapObject.getProperty("DATAORASINISTRO") != null && !calListSoapObject.getProperty("DATAORASINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
							dataSinistro = calListSoapObject.getProperty("DATAORASINISTRO").toString();
							sinistriData.setDataorasinistro(dataSinistro);
						}

						if (calListSoapObject.hasProperty("CITTASINISTRO") && calListSoapObject.getProperty("CITTASINISTRO") != null && !calListSoapObject.getProperty("CITTASINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
							cittaSinistro = calListSoapObject.getProperty("CITTASINISTRO").toString();
							sinistriData.setCittasinistro(cittaSinistro);
						}

						if (calListSoapObject.hasProperty("INDIRIZZOSINISTRO") && calListSoapObject.getProperty("INDIRIZZOSINISTRO") != null && !calListSoapObject.getProperty("INDIRIZZOSINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
							indirizzoSinistro = calListSoapObject.getProperty("INDIRIZZOSINISTRO").toString();
							sinistriData.setIndirizzosinistro(indirizzoSinistro);
						}
							// The row is added even when none of its columns matched, so the list
							// length always equals the NewDataSet row count.
							mSinistriArray.add(sinistriData);

					}
					// setListData rebuilds the adapter and closes the progress dialog opened by
					// getVehicleDamageType.
					setListData();
					Utility.dismissCustomProgressDialog();

				} else if (clsResponse.getRequestCode() == vehicleDamageRequestCode ) {

					// The lookup lists are emptied before refilling. Rows of NewDataSet
					// can carry columns of different tables, so every row is tested against the
					// columns of each table and feeds only the tables whose columns it holds.
					ApplicationSifa.marciabilitaRadioButtonArray.clear();
					ApplicationSifa.tipologiaDanniAlVeicoloRowArray.clear();
					ApplicationSifa.marciabilitaDelVicoloColumnArray.clear();
					ApplicationSifa.datiPersnoliArray.clear();

					for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
						SoapObject vehicleArraySoapObject = (SoapObject) mTableSoapObjectNode.getProperty(i);

						/*MarciabilitaRadioButtonArray*/
						MarciabilitaDelVicoloRadioData marcibilitaRadioButtonData = null;
						// A row yields a radio entry only if it has IDMARCIABILITAVEICOLO or
						// MARCIABILITAVEICOLO. The entry is created by whichever column is found
						// first, so a row with only the text column still yields an entry whose ID
						// keeps its default.
						String idMarciabilita = null;
						String marcibilita = null;

						if (vehicleArraySoapObject.hasProperty("IDMARCIABILITAVEICOLO") && vehicleArraySoapObject.getProperty("IDMARCIABILITAVEICOLO") != null && !vehicleArraySoapObject.getProperty("IDMARCIABILITAVEICOLO").toString().trim().equalsIgnoreCase("anyType{}")) {
							marcibilitaRadioButtonData = new MarciabilitaDelVicoloRadioData();
							idMarciabilita = vehicleArraySoapObject.getProperty("IDMARCIABILITAVEICOLO").toString();
							marcibilitaRadioButtonData.setIdmarciabilitaveicolo(Integer.parseInt(idMarciabilita));
						}

						if (vehicleArraySoapObject.hasProperty("MARCIABILITAVEICOLO") && vehicleArraySoapObject.getProperty("MARCIABILITAVEICOLO") != null && !vehicleArraySoapObject.getProperty("MARCIABILITAVEICOLO").toString().trim().equalsIgnoreCase("anyType{}")) {
							if (marcibilitaRadioButtonData == null) {
								marcibilitaRadioButtonData = new MarciabilitaDelVicoloRadioData();
							}
							marcibilita = vehicleArraySoapObject.getProperty("MARCIABILITAVEICOLO").toString();
							marcibilitaRadioButtonData.setMarciabilitaveicolo(marcibilita);
						}

						if (marcibilitaRadioButtonData != null) {
							ApplicationSifa.marciabilitaRadioButtonArray.add(marcibilitaRadioButtonData);
						}

						/*TipologiaDanniAlVeicoloRowArray*/
						TipologiaDanniAlVeicoloData tipologiaDanniAlVeicoloRowData = null;
						// Damage-type entries follow the same rule. For example, a row with only
						// IDDANNITIPOLOGIA and DESCRIZIONE adds one entry to
						// tipologiaDanniAlVeicoloRowArray and none to the other three lists.
						String iddannitipologia = null;
						String descrizione = null;

						if (vehicleArraySoapObject.hasProperty("IDDANNITIPOLOGIA") && vehicleArraySoapObject.getProperty("IDDANNITIPOLOGIA") != null && !vehicleArraySoapObject.getProperty("IDDANNITIPOLOGIA").toString().trim().equalsIgnoreCase("anyType{}")) {
							tipologiaDanniAlVeicoloRowData = new TipologiaDanniAlVeicoloData();
							iddannitipologia = vehicleArraySoapObject.getProperty("IDDANNITIPOLOGIA").toString();
							tipologiaDanniAlVeicoloRowData.setIddannitipologia(Integer.parseInt(iddannitipologia));
						}

						if (vehicleArraySoapObject.hasProperty("DESCRIZIONE") && vehicleArraySoapObject.getProperty("DESCRIZIONE") != null && !vehicleArraySoapObject.getProperty("DESCRIZIONE").toString().trim().equalsIgnoreCase("anyType{}")) {
							if (tipologiaDanniAlVeicoloRowData == null) {
								tipologiaDanniAlVeicoloRowData = new TipologiaDanniAlVeicoloData();
							}
							descrizione = vehicleArraySoapObject.getProperty("DESCRIZIONE").toString();
							tipologiaDanniAlVeicoloRowData.setDescrizione(descrizione);
						}

						if (tipologiaDanniAlVeicoloRowData != null) {
							ApplicationSifa.tipologiaDanniAlVeicoloRowArray.add(tipologiaDanniAlVeicoloRowData);
						}

						/*MarciabilitaDelVicoloColumnArray*/
						MarciabilitaDelVicoloColumnData marciabilitaDelVicoloColumnData = null;
						// Same rule for IDENTITADANNO and DESCRIZIONEDANNO. The ID must be numeric
						// for parseInt.
						String identitadanno = null;
						String descrizionedanno = null;

						if (vehicleArraySoapObject.hasProperty("IDENTITADANNO") && vehicleArraySoapObject.getProperty("IDENTITADANNO") != null && !vehicleArraySoapObject.getProperty("IDENTITADANNO").toString().trim().equalsIgnoreCase("anyType{}")) {
							marciabilitaDelVicoloColumnData = new MarciabilitaDelVicoloColumnData();
							identitadanno = vehicleArraySoapObject.getProperty("IDENTITADANNO").toString();
							marciabilitaDelVicoloColumnData.setIdentitadanno(Integer.parseInt(identitadanno));
						}

						if (vehicleArraySoapObject.hasProperty("DESCRIZIONEDANNO") && vehicleArraySoapObject.getProperty("DESCRIZIONEDANNO") != null && !vehicleArraySoapObject.getProperty("DESCRIZIONEDANNO").toString().trim().equalsIgnoreCase("anyType{}")) {
							if (marciabilitaDelVicoloColumnData == null) {
								marciabilitaDelVicoloColumnData = new MarciabilitaDelVicoloColumnData();
							}
							descrizionedanno = vehicleArraySoapObject.getProperty("DESCRIZIONEDANNO").toString();
							marciabilitaDelVicoloColumnData.setDescrizionedanno(descrizionedanno);
						}

						if (marciabilitaDelVicoloColumnData != null) {
							ApplicationSifa.marciabilitaDelVicoloColumnArray.add(marciabilitaDelVicoloColumnData);
						}

						/*DatiPersnoliArray*/
						DatiPersnoliDatatTable3 datiPersnoliDatatTable3 = null;
						// The personal data entry is created by whichever of its ten columns
						// appears first in the row. Any one of them is enough to add the entry, so
						// a row that carries only DESMARCA still yields one, with the other nine
						// fields left unset.
						String descrizionecliente = null;
						String indirizzosedesoc = null;
						String cognomen = null;
						String nome = null;
						String assegnatarioindirizzo = null;
						String assegnatariocitta = null;
						String assegnatariocellulare = null;
						String assegnatarioemail = null;
						String desmarca = null;
						String desmodello = null;

						if (vehicleArraySoapObject.hasProperty("DESCRIZIONECLIENTE") && vehicleArraySoapObject.getProperty("DESCRIZIONECLIENTE") != null && !vehicleArraySoapObject.getProperty("DESCRIZIONECLIENTE").toString().trim().equalsIgnoreCase("anyType{}")) {
							datiPersnoliDatatTable3 = new DatiPersnoliDatatTable3();
							descrizionecliente = vehicleArraySoapObject.getProperty("DESCRIZIONECLIENTE").toString();
							datiPersnoliDatatTable3.setDescrizionecliente(descrizionecliente);
						}

						if (vehicleArraySoapObject.hasProperty("INDIRIZZOSEDESOC") && vehicleArraySoapObject.getProperty("INDIRIZZOSEDESOC") != null && !vehicleArraySoapObject.getProperty("INDIRIZZOSEDESOC").toString().trim().equalsIgnoreCase("anyType{}")) {
							if (datiPersnoliDatatTable3 == null) {
								datiPersnoliDatatTable3 = new DatiPersnoliDatatTable3();
							}
							indirizzosedesoc = vehicleArraySoapObject.getProperty("INDIRIZZOSEDESOC").toString();
							datiPersnoliDatatTable3.setIndirizzosedesoc(indirizzosedesoc);
						}

						if (vehicleArraySoapObject.hasProperty("COGNOMEN") && vehicleArraySoapObject.getProperty("COGNOMEN") != null && !vehicleArraySoapObject.getProperty("COGNOMEN").toString().trim().equalsIgnoreCase("anyType{}")) {
							if (datiPersnoliDatatTable3 == null) {
								datiPersnoliDatatTable3 = new DatiPersnoliDatatTable3();
							}
							cognomen = vehicleArraySoapObject.getProperty("COGNOMEN").toString();
							datiPersnoliDatatTable3.setCognomen(cognomen);
						}

						if (vehicleArraySoapObject.hasProperty("NOME") && vehicleArraySoapObject.getProperty("NOME") != null && !vehicleArraySoapObject.getProperty("NOME").toString().trim().equalsIgnoreCase("anyType{}")) {
							if (datiPersnoliDatatTable3 == null) {
								datiPersnoliDatatTable3 = new DatiPersnoliDatatTable3();
							}
							nome = vehicleArraySoapObject.getProperty("NOME").toString();
							datiPersnoliDatatTable3.setNome(nome);
						}

						if (vehicleArraySoapObject.hasProperty("ASSEGNATARIOINDIRIZZO") && vehicleArraySoapObject.getProperty("ASSEGNATARIOINDIRIZZO") != null && !vehicleArraySoapObject.getProperty("ASSEGNATARIOINDIRIZZO").toString().trim().equalsIgnoreCase("anyType{}")) {
							if (datiPersnoliDatatTable3 == null) {
								datiPersnoliDatatTable3 = new DatiPersnoliDatatTable3();
							}
							assegnatarioindirizzo = vehicleArraySoapObject.getProperty("ASSEGNATARIOINDIRIZZO").toString();
							datiPersnoliDatatTable3.setAssegnatarioindirizzo(assegnatarioindirizzo);
						}

						if (vehicleArraySoapObject.hasProperty("ASSEGNATARIOCITTA") && vehicleArraySoapObject.getProperty("ASSEGNATARIOCITTA") != null && !vehicleArraySoapObject.getProperty("ASSEGNATARIOCITTA").toString().trim().equalsIgnoreCase("anyType{}")) {
							if (datiPersnoliDatatTable3 == null) {
								datiPersnoliDatatTable3 = new DatiPersnoliDatatTable3();
							}
							assegnatariocitta = vehicleArraySoapObject.getProperty("ASSEGNATARIOCITTA").toString();
							datiPersnoliDatatTable3.setAssegnatariocitta(assegnatariocitta);
						}

						if (vehicleArraySoapObject.hasProperty("ASSEGNATARIOCELLULARE") && vehicleArraySoapObject.getProperty("ASSEGNATARIOCELLULARE") != null && !vehicleArraySoapObject.getProperty("ASSEGNATARIOCELLULARE").toString().trim().equalsIgnoreCase("anyType{}")) {
							if (datiPersnoliDatatTable3 == null) {
								datiPersnoliDatatTable3 = new DatiPersnoliDatatTable3();
							}
							assegnatariocellulare = vehicleArraySoapObject.getProperty("ASSEGNATARIOCELLULARE").toString();
							datiPersnoliDatatTable3.setAssegnatariocellulare(assegnatariocellulare);
						}

						if (vehicleArraySoapObject.hasProperty("ASSEGNATARIOEMAIL") && vehicleArraySoapObject.getProperty("ASSEGNATARIOEMAIL") != null && !vehicleArraySoapObject.getProperty("ASSEGNATARIOEMAIL").toString().trim().equalsIgnoreCase("anyType{}")) {
							if (datiPersnoliDatatTable3 == null) {
								datiPersnoliDatatTable3 = new DatiPersnoliDatatTable3();
							}
							assegnatarioemail = vehicleArraySoapObject.getProperty("ASSEGNATARIOEMAIL").toString();
							datiPersnoliDatatTable3.setAssegnatarioemail(assegnatarioemail);
						}

						if (vehicleArraySoapObject.hasProperty("DESMARCA") && vehicleArraySoapObject.getProperty("DESMARCA") != null && !vehicleArraySoapObject.getProperty("DESMARCA").toString().trim().equalsIgnoreCase("anyType{}")) {
							if (datiPersnoliDatatTable3 == null) {
								datiPersnoliDatatTable3 = new DatiPersnoliDatatTable3();
							}
							desmarca = vehicleArraySoapObject.getProperty("DESMARCA").toString();
							datiPersnoliDatatTable3.setDesmarca(desmarca);
						}

						if (vehicleArraySoapObject.hasProperty("DESMODELLO") && vehicleArraySoapObject.getProperty("DESMODELLO") != null && !vehicleArraySoapObject.getProperty("DESMODELLO").toString().trim().equalsIgnoreCase("anyType{}")) {
							if (datiPersnoliDatatTable3 == null) {
								datiPersnoliDatatTable3 = new DatiPersnoliDatatTable3();
							}
							desmodello = vehicleArraySoapObject.getProperty("DESMODELLO").toString();
							datiPersnoliDatatTable3.setDesmodello(desmodello);
						}

						if (datiPersnoliDatatTable3 != null) {
							ApplicationSifa.datiPersnoliArray.add(datiPersnoliDatatTable3);
						}

					}

					// The claim list is requested only once the lookup lists are filled. The
					// progress dialog stays open across this second call.
					callWebService();

				} else if (clsResponse.getRequestCode() == sinistriDetailRequestCode) {

					// Clears the damage rows of any earlier detail load before this reply refills
					// them.
					ApplicationSifa.dynamicSinistriFurtoValue.clear();

					// The first row holds the claim's own columns. The reply is expected to
					// contain at least one row.
					SoapObject calListSoapObject = (SoapObject) mTableSoapObjectNode.getProperty(0);
					sinistriDetailData = new SinistriDetailData();

					String appSinistroId = null;
					String sinistroconcontroparte = null;
					String dataSinistro = null;
					String cittaSinistro = null;
					String indirizzoSinistro = null;
					String provinciasinistro = null;
					String targasinistro = null;
					String marcasinistro = null;
					String modellosinistro = null;
					String km = null;
					String societaclientenome = null;
					String societaclientecitta = null;
					String societaclienteindirizzo = null;
					String societaclienteprovincia = null;
					String clientecognome = null;
					String clientenome = null;
					String clienteindirizzo = null;
					String clienteindirizzocivico = null;
					String clientecitta = null;
					String clientecellulare = null;
					String clienteemail = null;
					String dinamicasinistro = null;
					String altro = null;
					String descrizionedannogomme = null;
					String fotoallegateveicolocliente = null;
					String fotoallegateveicolocontroparte = null;
					String note = null;
					String cai = null;
					String interventoforzeordine = null;
					String idMarciabilitaveicolo = null;
					String codiceContratto = null;

					// Same copy rule as the list rows. Here only IDAPPSINISTRO is parsed as a
					// number. IDMARCIABILITAVEICOLO is kept as text, unlike in the lookup branch,
					// where it is parsed with parseInt.
					if (calListSoapObject.hasProperty("IDAPPSINISTRO") && calListSoapObject.getProperty("IDAPPSINISTRO") != null && !calListSoapObject.getProperty("IDAPPSINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
						appSinistroId = calListSoapObject.getProperty("IDAPPSINISTRO").toString();
						sinistriDetailData.setIdappsinistro(Integer.parseInt(appSinistroId));
					}

					if (calListSoapObject.hasProperty("SINISTROCONCONTROPARTE") && calListSoapObject.getProperty("SINISTROCONCONTROPARTE") != null && !calListSoapObject.getProperty("SINISTROCONCONTROPARTE").toString().trim().equalsIgnoreCase("anyType{}")) {
						sinistroconcontroparte = calListSoapObject.getProperty("SINISTROCONCONTROPARTE").toString();
						sinistriDetailData.setSinistroconcontroparte(sinistroconcontroparte);
					}

					if (calListSoapObject.hasProperty("DATAORASINISTRO") && calListSoapObject.getProperty("DATAORASINISTRO") != null && !calListSoapObject.getProperty("DATAORASINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
						dataSinistro = calListSoapObject.getProperty("DATAORASINISTRO").toString();
						sinistriDetailData.setDataorasinistro(dataSinistro);
					}

					if (calListSoapObject.hasProperty("CITTASINISTRO") && calListSoapObject.getProperty("CITTASINISTRO") != null && !calListSoapObject.getProperty("CITTASINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
						cittaSinistro = calListSoapObject.getProperty("CITTASINISTRO").toString();
						sinistriDetailData.setCittasinistro(cittaSinistro);
					}

					if (calListSoapObject.hasProperty("INDIRIZZOSINISTRO") && calListSoapObject.getProperty("INDIRIZZOSINISTRO") != null && !calListSoapObject.getProperty("INDIRIZZOSINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
						indirizzoSinistro = calListSoapObject.getProperty("INDIRIZZOSINISTRO").toString();
						sinistriDetailData.setIndirizzosinistro(indirizzoSinistro);
					}

					if (calListSoapObject.hasProperty("PROVINCIASINISTRO") && calListSoapObject.getProperty("PROVINCIASINISTRO") != null && !calListSoapObject.getProperty("PROVINCIASINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
						provinciasinistro = calListSoapObject.getProperty("PROVINCIASINISTRO").toString();
						sinistriDetailData.setProvinciasinistro(provinciasinistro);
					}

					if (calListSoapObject.hasProperty("TARGASINISTRO") && calListSoapObject.getProperty("TARGASINISTRO") != null && !calListSoapObject.getProperty("TARGASINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
						targasinistro = calListSoapObject.getProperty("TARGASINISTRO").toString();
						sinistriDetailData.setTargasinistro(targasinistro);
					}

					if (calListSoapObject.hasProperty("MARCASINISTRO") && calListSoapObject.getProperty("MARCASINISTRO") != null && !calListSoapObject.getProperty("MARCASINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
						marcasinistro = calListSoapObject.getProperty("MARCASINISTRO").toString();
						sinistriDetailData.setMarcasinistro(marcasinistro);
					}

					if (calListSoapObject.hasProperty("MODELLOSINISTRO") && calListSoapObject.getProperty("MODELLOSINISTRO") != null && !calListSoapObject.getProperty("MODELLOSINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
						modellosinistro = calListSoapObject.getProperty("MODELLOSINISTRO").toString();
						sinistriDetailData.setModellosinistro(modellosinistro);
					}

					if (calListSoapObject.hasProperty("KM") && calListSoapObject.getProperty("KM") != null && !calListSoapObject.getProperty("KM").toString().trim().equalsIgnoreCase("anyType{}")) {
						km = calListSoapObject.getProperty("KM").toString();
						sinistriDetailData.setKm(km);
					}

					if (calListSoapObject.hasProperty("SOCIETACLIENTENOME") && calListSoapObject.getProperty("SOCIETACLIENTENOME") != null && !calListSoapObject.getProperty("SOCIETACLIENTENOME").toString().trim().equalsIgnoreCase("anyType{}")) {
						societaclientenome = calListSoapObject.getProperty("SOCIETACLIENTENOME").toString();
						sinistriDetailData.setSocietaclientenome(societaclientenome);
					}

					if (calListSoapObject.hasProperty("SOCIETACLIENTECITTA") && calListSoapObject.getProperty("SOCIETACLIENTECITTA") != null && !calListSoapObject.getProperty("SOCIETACLIENTECITTA").toString().trim().equalsIgnoreCase("anyType{}")) {
						societaclientecitta = calListSoapObject.getProperty("SOCIETACLIENTECITTA").toString();
						sinistriDetailData.setSocietaclientecitta(societaclientecitta);
					}

					if (calListSoapObject.hasProperty("SOCIETACLIENTEINDIRIZZO") && calListSoapObject.getProperty("SOCIETACLIENTEINDIRIZZO") != null && !calListSoapObject.getProperty("SOCIETACLIENTEINDIRIZZO").toString().trim().equalsIgnoreCase("anyType{}")) {
						societaclienteindirizzo = calListSoapObject.getProperty("SOCIETACLIENTEINDIRIZZO").toString();
						sinistriDetailData.setSocietaclienteindirizzo(societaclienteindirizzo);
					}

					if (calListSoapObject.hasProperty("SOCIETACLIENTEPROVINCIA") && calListSoapObject.getProperty("SOCIETACLIENTEPROVINCIA") != null && !calListSoapObject.getProperty("SOCIETACLIENTEPROVINCIA").toString().trim().equalsIgnoreCase("anyType{}")) {
						societaclienteprovincia = calListSoapObject.getProperty("SOCIETACLIENTEPROVINCIA").toString();
						sinistriDetailData.setSocietaclienteprovincia(societaclienteprovincia);
					}

					if (calListSoapObject.hasProperty("CLIENTECOGNOME") && calListSoapObject.getProperty("CLIENTECOGNOME") != null && !calListSoapObject.getProperty("CLIENTECOGNOME").toString().trim().equalsIgnoreCase("anyType{}")) {
						clientecognome = calListSoapObject.getProperty("CLIENTECOGNOME").toString();
						sinistriDetailData.setClientecognome(clientecognome);
					}

					if (calListSoapObject.hasProperty("CLIENTENOME") && calListSoapObject.getProperty("CLIENTENOME") != null && !calListSoapObject.getProperty("CLIENTENOME").toString().trim().equalsIgnoreCase("anyType{}")) {
						clientenome = calListSoapObject.getProperty("CLIENTENOME").toString();
						sinistriDetailData.setClientenome(clientenome);
					}

					if (calListSoapObject.hasProperty("CLIENTEINDIRIZZO") && calListSoapObject.getProperty("CLIENTEINDIRIZZO") != null && !calListSoapObject.getProperty("CLIENTEINDIRIZZO").toString().trim().equalsIgnoreCase("anyType{}")) {
						clienteindirizzo = calListSoapObject.getProperty("CLIENTEINDIRIZZO").toString();
						sinistriDetailData.setClienteindirizzo(clienteindirizzo);
					}

					if (calListSoapObject.hasProperty("CLIENTEINDIRIZZOCIVICO") && calListSoapObject.getProperty("CLIENTEINDIRIZZOCIVICO") != null && !calListSoapObject.getProperty("CLIENTEINDIRIZZOCIVICO").toString().trim().equalsIgnoreCase("anyType{}")) {
						clienteindirizzocivico = calListSoapObject.getProperty("CLIENTEINDIRIZZOCIVICO").toString();
						sinistriDetailData.setClienteindirizzocivico(clienteindirizzocivico);
					}

					if (calListSoapObject.hasProperty("CLIENTECITTA") && calListSoapObject.getProperty("CLIENTECITTA") != null && !calListSoapObject.getProperty("CLIENTECITTA").toString().trim().equalsIgnoreCase("anyType{}")) {
						clientecitta = calListSoapObject.getProperty("CLIENTECITTA").toString();
						sinistriDetailData.setClientecitta(clientecitta);
					}

					if (calListSoapObject.hasProperty("CLIENTECELLULARE") && calListSoapObject.getProperty("CLIENTECELLULARE") != null && !calListSoapObject.getProperty("CLIENTECELLULARE").toString().trim().equalsIgnoreCase("anyType{}")) {
						clientecellulare = calListSoapObject.getProperty("CLIENTECELLULARE").toString();
						sinistriDetailData.setClientecellulare(clientecellulare);
					}

					if (calListSoapObject.hasProperty("CLIENTEEMAIL") && calListSoapObject.getProperty("CLIENTEEMAIL") != null && !calListSoapObject.getProperty("CLIENTEEMAIL").toString().trim().equalsIgnoreCase("anyType{}")) {
						clienteemail = calListSoapObject.getProperty("CLIENTEEMAIL").toString();
						sinistriDetailData.setClienteemail(clienteemail);
					}

					if (calListSoapObject.hasProperty("DINAMICASINISTRO") && calListSoapObject.getProperty("DINAMICASINISTRO") != null && !calListSoapObject.getProperty("DINAMICASINISTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
						dinamicasinistro = calListSoapObject.getProperty("DINAMICASINISTRO").toString();
						sinistriDetailData.setDinamicasinistro(dinamicasinistro);
					}

					if (calListSoapObject.hasProperty("ALTRO") && calListSoapObject.getProperty("ALTRO") != null && !calListSoapObject.getProperty("ALTRO").toString().trim().equalsIgnoreCase("anyType{}")) {
						altro = calListSoapObject.getProperty("ALTRO").toString();
						sinistriDetailData.setAltro(altro);
					}

					if (calListSoapObject.hasProperty("DESCRIZIONEDANNOGOMME") && calListSoapObject.getProperty("DESCRIZIONEDANNOGOMME") != null && !calListSoapObject.getProperty("DESCRIZIONEDANNOGOMME").toString().trim().equalsIgnoreCase("anyType{}")) {
						descrizionedannogomme = calListSoapObject.getProperty("DESCRIZIONEDANNOGOMME").toString();
						sinistriDetailData.setDescrizionedannogomme(descrizionedannogomme);
					}

					if (calListSoapObject.hasProperty("FOTOALLEGATEVEICOLOCLIENTE") && calListSoapObject.getProperty("FOTOALLEGATEVEICOLOCLIENTE") != null && !calListSoapObject.getProperty("FOTOALLEGATEVEICOLOCLIENTE").toString().trim().equalsIgnoreCase("anyType{}")) {
						fotoallegateveicolocliente = calListSoapObject.getProperty("FOTOALLEGATEVEICOLOCLIENTE").toString();
						sinistriDetailData.setFotoallegateveicolocliente(fotoallegateveicolocliente);
					}

					if (calListSoapObject.hasProperty("FOTOALLEGATEVEICOLOCONTROPARTE") && calListSoapObject.getProperty("FOTOALLEGATEVEICOLOCONTROPARTE") != null && !calListSoapObject.getProperty("FOTOALLEGATEVEICOLOCONTROPARTE").toString().trim().equalsIgnoreCase("anyType{}")) {
						fotoallegateveicolocontroparte = calListSoapObject.getProperty("FOTOALLEGATEVEICOLOCONTROPARTE").toString();
						sinistriDetailData.setFotoallegateveicolocontroparte(fotoallegateveicolocontroparte);
					}

					if (calListSoapObject.hasProperty("NOTE") && calListSoapObject.getProperty("NOTE") != null && !calListSoapObject.getProperty("NOTE").toString().trim().equalsIgnoreCase("anyType{}")) {
						note = calListSoapObject.getProperty("NOTE").toString();
						sinistriDetailData.setNote(note);
					}

					if (calListSoapObject.hasProperty("CAI") && calListSoapObject.getProperty("CAI") != null && !calListSoapObject.getProperty("CAI").toString().trim().equalsIgnoreCase("anyType{}")) {
						cai = calListSoapObject.getProperty("CAI").toString();
						sinistriDetailData.setCai(cai);
					}

					if (calListSoapObject.hasProperty("INTERVENTOFORZEORDINE") && calListSoapObject.getProperty("INTERVENTOFORZEORDINE") != null && !calListSoapObject.getProperty("INTERVENTOFORZEORDINE").toString().trim().equalsIgnoreCase("anyType{}")) {
						interventoforzeordine = calListSoapObject.getProperty("INTERVENTOFORZEORDINE").toString();
						sinistriDetailData.setInterventoforzeordine(interventoforzeordine);
					}

					if (calListSoapObject.hasProperty("IDMARCIABILITAVEICOLO") && calListSoapObject.getProperty("IDMARCIABILITAVEICOLO") != null && !calListSoapObject.getProperty("IDMARCIABILITAVEICOLO").toString().trim().equalsIgnoreCase("anyType{}")) {
						idMarciabilitaveicolo = calListSoapObject.getProperty("IDMARCIABILITAVEICOLO").toString();
						sinistriDetailData.setIdmarciabilitaveicolo(idMarciabilitaveicolo);
					}

					if (calListSoapObject.hasProperty("CODICECONTRATTO") && calListSoapObject.getProperty("CODICECONTRATTO") != null && !calListSoapObject.getProperty("CODICECONTRATTO").toString().trim().equalsIgnoreCase("anyType{}")) {
						codiceContratto = calListSoapObject.getProperty("CODICECONTRATTO").toString();
						sinistriDetailData.setCodicecontratto(codiceContratto);
					}

					// Rows after the first one hold the damage entries of the claim
					if (mTableSoapObjectNode.getPropertyCount() > 1) {
						for (int i = 1; i < mTableSoapObjectNode.getPropertyCount(); i++) {
							SoapObject dynamicSinistriFurtoSoapObject = (SoapObject) mTableSoapObjectNode.getProperty(i);

							// Each later row becomes one damage entry, added even if none of its
							// four ID columns match. The IDs must be numeric. For example, a reply
							// of three rows yields the claim from row 0 and two entries from rows
							// 1 and 2.
							SinistriFurtoDynamicData sinistriFurtoDynamicData = new SinistriFurtoDynamicData();

							String idsinistrodanni = null;
							String idfurtodanni = null;
							String iddannitipologia = null;
							String identitadanno = null;

							if (dynamicSinistriFurtoSoapObject.hasProperty("IDSINISTRODANNI") && dynamicSinistriFurtoSoapObject.getProperty("IDSINISTRODANNI") != null && !dynamicSinistriFurtoSoapObject.getProperty("IDSINISTRODANNI").toString().trim().equalsIgnoreCase("anyType{}")) {
								idsinistrodanni = dynamicSinistriFurtoSoapObject.getProperty("IDSINISTRODANNI").toString();
								sinistriFurtoDynamicData.setIdsinistrodanni(Integer.parseInt(idsinistrodanni));
							}

							if (dynamicSinistriFurtoSoapObject.hasProperty("IDFURTODANNI") && dynamicSinistriFurtoSoapObject.getProperty("IDFURTODANNI") != null && !dynamicSinistriFurtoSoapObject.getProperty("IDFURTODANNI").toString().trim().equalsIgnoreCase("anyType{}")) {
								idfurtodanni = dynamicSinistriFurtoSoapObject.getProperty("IDFURTODANNI").toString();
								sinistriFurtoDynamicData.setIdfurtodanni(Integer.parseInt(idfurtodanni));
							}

							if (dynamicSinistriFurtoSoapObject.hasProperty("IDDANNITIPOLOGIA") && dynamicSinistriFurtoSoapObject.getProperty("IDDANNITIPOLOGIA") != null && !dynamicSinistriFurtoSoapObject.getProperty("IDDANNITIPOLOGIA").toString().trim().equalsIgnoreCase("anyType{}")) {
								iddannitipologia = dynamicSinistriFurtoSoapObject.getProperty("IDDANNITIPOLOGIA").toString();
								sinistriFurtoDynamicData.setIddannitipologia(Integer.parseInt(iddannitipologia));
							}

							if (dynamicSinistriFurtoSoapObject.hasProperty("IDENTITADANNO") && dynamicSinistriFurtoSoapObject.getProperty("IDENTITADANNO") != null && !dynamicSinistriFurtoSoapObject.getProperty("IDENTITADANNO").toString().trim().equalsIgnoreCase("anyType{}")) {
								identitadanno = dynamicSinistriFurtoSoapObject.getProperty("IDENTITADANNO").toString();
								sinistriFurtoDynamicData.setIdentitadanno(Integer.parseInt(identitadanno));
							}

							ApplicationSifa.dynamicSinistriFurtoValue.add(sinistriFurtoDynamicData);

						}
					}

					// The dialog is closed before the next screen opens with the parsed claim.
					Utility.dismissCustomProgressDialog();

					callSinistriDetailActivity();

				} else {
					// Reached when the reply has both expected nodes but its request code is none
					// of the three.
					Utility.dismissCustomProgressDialog();
					Utility.openAlertDialog(SinistriActivity.this, getString(R.string.nessun_dato));
				}

			} else {
				// A reply without NewDataSet is shown as no data, not as a connection error.
				Utility.dismissCustomProgressDialog();
				Utility.openAlertDialog(SinistriActivity.this, getString(R.string.nessun_dato));
			}
		} else {
			Utility.dismissCustomProgressDialog();
			Utility.openAlertDialog(SinistriActivity.this, getString(R.string.nessun_dato));
		}
	}

	/**
	 * Creates a new adapter over mSinistriArray on each call instead of refreshing the old one,
	 * then closes the progress dialog.
	 */
	private void setListData() {

		mSinistriAdapter = new SinistriAdapter(this, mSinistriArray);
		mListView.setAdapter(mSinistriAdapter);

		Utility.dismissCustomProgressDialog();

	}

	/**
	 * Passes both values on to callSoapMethod. The execute calls in this class pass the response
	 * type first and the request code second.
	 */
	@Override
	public ClsResponse doBackGround(Integer requestCode, int requestCode_webservice) {
		return callSoapMethod(requestCode, requestCode_webservice);
	}

	/**
	 * Builds a SoapClient for the operation chosen by the request code, runs it, and wraps the
	 * returned SoapObject in a ClsResponse. Exceptions are caught here and become success false
	 * plus a message for the user, so onTaskComplete receives a response object in both outcomes.
	 */
	private ClsResponse callSoapMethod(int responseType, int requestCode_webserivce) {
		ClsResponse response = new ClsResponse();
		// Set before the try, so a failed response can still be routed by onTaskComplete.
		response.setRequestCode(requestCode_webserivce);
		try {

			SoapClient sc = null;

			if (requestCode_webserivce == 100) {
				sc = new SoapClient(mUrl.getAppSinistriByCodicecontrattoAction(),
						mUrl.getAppSinistriByCodicecontrattoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);

				// The empty-string concatenation turns the stored contract code into a String. A
				// null value becomes the text null.
				sc.addParameter("codiceContratto", "" + PreferenceData.getCodiceContratto(SinistriActivity.this));

			} else if (requestCode_webserivce == 200) {
				sc = new SoapClient(mUrl.getVehicleDamageTypeAction(),
						mUrl.getVehicleDamageTypeMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);

				// The lookup tables are fetched for the plate stored in preferences.
				sc.addParameter("targa", "" + PreferenceData.getTarga(SinistriActivity.this));

			} else if (requestCode_webserivce == 300) {
				sc = new SoapClient(mUrl.getAppsinistroByIdAction(),
						mUrl.getAppsinistroByIdMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);

				// Sends the ID chosen in onItemClick, read from the field when the request is
				// built.
				sc.addParameter("idAppSinistro", "" + selectedAppSinistroId);

			}

			// The three blocks differ only in the response type they record. A type matching no
			// block leaves the response without a result.
			if (responseType == mGetResponseSoapObject) {

				SoapObject resultSoapObject = sc.executeCallResponse_getSoapObject();
				response.setSuccess(true);
				response.setResult_Soap(resultSoapObject);
				response.setResponseType(mGetResponseSoapObject);

			}

			if (responseType == mVehicleDamageResponseSoapObject) {

				SoapObject resultSoapObject = sc.executeCallResponse_getSoapObject();
				response.setSuccess(true);
				response.setResult_Soap(resultSoapObject);
				response.setResponseType(mVehicleDamageResponseSoapObject);

			}

			if (responseType == mSinistriDetailSoapObject) {

				SoapObject resultSoapObject = sc.executeCallResponse_getSoapObject();
				response.setSuccess(true);
				response.setResult_Soap(resultSoapObject);
				response.setResponseType(mSinistriDetailSoapObject);

			}
		} catch (SocketTimeoutException e) {
			// Timeouts are reported with the check-internet message, other I/O failures as a
			// connection problem, and anything else as a generic network error. That includes a
			// null client when the request code is none of the three. Both timeout catches must
			// stay before IOException, since both exceptions are subclasses of it.
			response.setSuccess(false);
			response.setResult_String(SinistriActivity.this.getString(R.string.please_check_internet_connection_));
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			response.setSuccess(false);
			response.setResult_String(SinistriActivity.this.getString(R.string.please_check_internet_connection_));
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// position indexes mSinistriArray directly, which holds because the adapter was built on
		// this list. The ID is logged and then the detail is requested.
		selectedAppSinistroId = mSinistriArray.get(position).getIdappsinistro();
		Log.e("Id", "" + selectedAppSinistroId);
		callSinistriDetailWebservice();

	}

	/**
	 * Opens the claim screen in detail mode (type 1) with the parsed claim. The stored drawables
	 * list is cleared first, so images kept from a previous claim are dropped.
	 */
	private void callSinistriDetailActivity() {

		ApplicationSifa.bitmapDrawables.clear();
		Intent intent = new Intent(SinistriActivity.this, TipologiaSinistroActivity.class);
		intent.putExtra("type", 1);//0 mean sinistriinsert, 1 mean sinistridetilsActivity
		// Passing an object as an extra requires SinistriDetailData to be Serializable or
		// Parcelable.
		intent.putExtra("arraylist_sinistri", sinistriDetailData);
		startActivity(intent);

	}
}
