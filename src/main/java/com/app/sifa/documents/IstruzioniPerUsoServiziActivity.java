/*
 * Lists the customer's documents fetched from a SOAP service and opens a tapped one, downloading
 * it first when it is not already in external storage. The list request (code 100) and the
 * single-document request (code 200) both go through BaseAsyncTask with this activity as listener:
 * callSoapMethod builds the call from the code, onTaskComplete checks the outcome and getResponse
 * parses the diffgram rows. A tap stores the position and asks for storage permission on Android 6
 * and later. openFile then records idDocumento, pdfName and extension in fields that
 * callSoapMethod and createPdf read afterwards, so openFile must run before the download request.
 * The decoded Base64 content is written to a file and handed to an external viewer.
 */
package com.app.sifa.documents;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.app.sifa.R;
import com.app.sifa.adapter.DocumentsAdapter;
import com.app.sifa.data.DocumentsData;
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
import com.itextpdf.text.pdf.codec.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;

public class IstruzioniPerUsoServiziActivity extends AppCompatActivity implements OnRequestPermission,
		View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse>, AdapterView.OnItemClickListener {

	private RequestPermission requestPermission;

	/**
	 * Permission request codes echoed back to onPermissionGrantedClick and
	 * onPermissionDeniedClick; only STORAGE_PDF_PERMISSION reopens the file on grant.
	 */
	private static final int STORAGE_PERMISSION = 1050;
	private static final int STORAGE_PDF_PERMISSION = 1051;
	private TextView txtDisconnect = null;

	private ListView mListDocuments = null;
	private DocumentsAdapter mDocumentsAdapter = null;

	/**
	 * Response type tag: passed first to BaseAsyncTask.execute, checked in callSoapMethod before
	 * running the call and again in onTaskComplete before parsing.
	 */
	public final int mGetResponseSoapObject = 2;
	/**
	 * Last diffgram and NewDataSet nodes parsed by getResponse, overwritten by each response.
	 */
	private SoapObject mDiffGramSoapObjectNode = null, mTableSoapObjectNode = null;

	private Url mUrl = null;

	/**
	 * These select which SOAP method callSoapMethod builds: 100 loads the list and 200 downloads
	 * one document. getResponse and callSoapMethod compare against the literals 100 and 200, so
	 * these values must stay in step.
	 */
	private Integer requestCode = 100;
	private Integer pdfRequestCode = 200;
	private ArrayList<DocumentsData> mDocumentsArray = new ArrayList<>();

	/**
	 * Set by openFile from the tapped row and read later by callSoapMethod (idDocumento) and
	 * createPdf (pdfName) once the download returns.
	 */
	private int idDocumento = 0;
	private String pdfName = "", extension = "";
	/**
	 * Tapped row, kept across the permission request; -1 means no row yet, and openFile ignores
	 * it.
	 */
	private int position = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(1);
		Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
		setContentView(R.layout.layout_documents);
		ButterKnife.bind(this);
		// mUrl must exist before initControls, because initControls starts the list request and
		// callSoapMethod reads mUrl.
		mUrl = new Url(this);
		initControls();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs the screen view on every resume, not only on first creation.
		Utility.trackFirebaseScreenAnalytics(this, "Documentazione",
				IstruzioniPerUsoServiziActivity.class.getSimpleName());
	}

	private void initControls() {
		TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
		findViewById(R.id.linearInfo).setOnClickListener(this);
		findViewById(R.id.linearLogout).setOnClickListener(this);
		Bundle data = getIntent().getExtras();
		// The header shows the MenuName extra from the launching intent, or stays empty when it is
		// absent.
		if ((data != null) && data.containsKey("MenuName")) {
			txtHeader.setText(data.getString("MenuName"));
		} else {
			txtHeader.setText("");
		}
		mListDocuments = (ListView) findViewById(R.id.listDocuments);
		mListDocuments.setOnItemClickListener(this);
		// The list is requested as soon as the views are wired; no cached copy is shown first.
		callWebService();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.linearInfo:
				onBackPressed();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				break;

			case R.id.linearLogout:
				Utility.alertDialog(this, getString(R.string.string_alert_logout),
						true, false);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	private void callWebService() {
		// The progress dialog opened here is dismissed by setData on success or by the error
		// branches of onTaskComplete and getResponse.
		Utility.showCustomProgressDialog(this, getString(R.string.loading));
		new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCode);
	}

	@Override
	public void onTaskComplete(ClsResponse response) {
		// A null response is reported as a network problem. Otherwise only codes 100 and 200 are
		// handled, and a failed call shows the message that callSoapMethod stored in
		// Result_String.
		if (response != null) {
			if (response.getRequestCode() == requestCode | response.getRequestCode() == pdfRequestCode) {
				if (response.isSuccess()) {
					if (response.getResponseType() == mGetResponseSoapObject) {
						getResponse(response);
					}
				} else {
					Utility.dismissCustomProgressDialog();
					Utility.openAlertDialog(this, response.getResult_String());
				}
			}
		} else {
			Utility.dismissCustomProgressDialog();
			Utility.openAlertDialog(this, getString(R.string.problem_in_network_connection));
		}
	}

	private void getResponse(ClsResponse response) {

		SoapObject soap_result = response.getResult_Soap();
		// The result must be a diffgram wrapping NewDataSet; if either level is missing, the
		// dialog closes and the no-data message appears.
		if (soap_result.hasProperty("diffgram")) {

			mDiffGramSoapObjectNode = (SoapObject) soap_result.getProperty("diffgram");
			if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {

				mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
				// Code 100 rebuilds the whole list; any other code is treated as a download and
				// reads only the first row.
				if (response.getRequestCode() == 100) {
					// Cleared first so a repeated load replaces the rows instead of appending
					// duplicates.
					mDocumentsArray.clear();
					for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {

						SoapObject mContentSoapObjectNode = (SoapObject) mTableSoapObjectNode.getProperty(i);
						DocumentsData mDocumentsData = new DocumentsData();

						// Each column is optional; a missing one leaves that DocumentsData field
						// unset while the row is still added.
						if (mContentSoapObjectNode.hasProperty("IDDOCUMENTO")) {
							mDocumentsData.setIdDocumento(Integer.parseInt(mContentSoapObjectNode.getProperty("IDDOCUMENTO").toString()));
						}

						if (mContentSoapObjectNode.hasProperty("TIPODOCUMENTO")) {
							mDocumentsData.setTipoDocumento(mContentSoapObjectNode.getProperty("TIPODOCUMENTO").toString());
						}

						if (mContentSoapObjectNode.hasProperty("EXTENSION")) {
							mDocumentsData.setExtension(mContentSoapObjectNode.getProperty("EXTENSION").toString());
						}
						mDocumentsArray.add(mDocumentsData);
					}
					setData();
				} else {

					// Only row 0 is used: DOCUMENTO holds the Base64 text that createPdf decodes,
					// and EXTENSION holds the file type.
					SoapObject mContentSoapObjectNode = (SoapObject) mTableSoapObjectNode.getProperty(0);
					if (mContentSoapObjectNode.hasProperty("DOCUMENTO")) {
						createPdf(mContentSoapObjectNode.getProperty("DOCUMENTO").toString(), mContentSoapObjectNode.getProperty("EXTENSION").toString());
					}
				}
			} else {
				Utility.dismissCustomProgressDialog();
				Utility.openAlertDialog(this, getString(R.string.nessun_dato));
			}
		} else {
			Utility.dismissCustomProgressDialog();
			Utility.openAlertDialog(this, getString(R.string.nessun_dato));
		}
	}

	private void createPdf(String getPdfString, String extension) {
		try {
			// The name joins pdfName from the tapped row with the extension returned by the
			// server, e.g. Manuale and pdf give Manuale.pdf in the external storage root.
			File file = getDocumentFile(pdfName + "." + extension);
			if (file == null) {
				Utility.dismissCustomProgressDialog();
				Utility.openAlertDialog(this, getString(R.string.nessun_dato));
				return;
			}
			// Decodes the Base64 payload while writing it to the file
			Base64.OutputStream output = new Base64.OutputStream(new FileOutputStream(file), Base64.DECODE);
			try {
				// close in finally releases the file even when write throws; the exception still
				// reaches the catch blocks below, which show the no-data alert.
				output.write(getPdfString.getBytes());
			} finally {
				output.close();
			}
			Utility.dismissCustomProgressDialog();
			openPDF(file, extension);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Utility.dismissCustomProgressDialog();
			Utility.openAlertDialog(this, getString(R.string.nessun_dato));
		} catch (IOException e) {
			e.printStackTrace();
			Utility.dismissCustomProgressDialog();
			Utility.openAlertDialog(this, getString(R.string.nessun_dato));
		}
	}

	private File getDocumentFile(String fileName) throws IOException {
		File baseDir = Environment.getExternalStorageDirectory();
		File file = new File(baseDir, fileName);
		// Rejects names whose canonical path is not strictly inside the storage root, e.g.
		// ../x.pdf resolves above it and returns null. The separator suffix also stops a sibling
		// directory that shares the root's prefix from passing.
		if (!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
			return null;
		}
		return file;
	}

	public void openPDF(File file, String extension) {

		Uri path;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			path = FileProvider.getUriForFile(this, "com.app.sifa.provider", file);
		} else {
			path = Uri.fromFile(file);
		}
		// The viewer intent is built from the extension and Uri; if no installed app handles it,
		// the user gets an alert instead of a crash.
		Intent pdfOpenIntent = Utility.getIntent(extension, path);
		try {
			startActivityForResult(pdfOpenIntent, 0);
		} catch (ActivityNotFoundException exception) {
			exception.printStackTrace();
			Utility.openAlertDialog(this, getString(R.string.no_applications_can_perform_this_action_));
		}
	}

	private void setData() {
		Utility.dismissCustomProgressDialog();
		// A new adapter is built over the refilled mDocumentsArray each time the list loads.
		mDocumentsAdapter = new DocumentsAdapter(this, mDocumentsArray);
		mListDocuments.setAdapter(mDocumentsAdapter);
	}

	@Override
	public ClsResponse doBackGround(Integer soapServiceObject, int requestCode) {
		return callSoapMethod(soapServiceObject, requestCode);
	}


	private ClsResponse callSoapMethod(int soapObject, int requestCode) {

		SoapClient mSoapClient = null;
		ClsResponse mClsResponse = new ClsResponse();
		// The request code is set before the call so onTaskComplete can route the response even
		// when the call fails.
		mClsResponse.setRequestCode(requestCode);
		try {
			// Code 100 asks for the list by customer ids; code 200 asks for one document by
			// idDocumento plus customer, user and contract ids. With type tag 2, any other code
			// leaves mSoapClient null and ends in the generic Exception branch as a failed
			// response.
			if (requestCode == 100) {
				mSoapClient = new SoapClient(mUrl.getDocumentazioneAction(), mUrl.getDocumentazioneMethod(),
						mUrl.getNameSpace(), mUrl.getMainURL(this), true);
				mSoapClient.addParameter("IDCLIENTE", PreferenceData.getIdCliente(this));
				mSoapClient.addParameter("IDFORNITORENLT", PreferenceData.getIdFornitoRent(this));
			} else if (requestCode == 200) {
				mSoapClient = new SoapClient(mUrl.getDocumentazioneByIdAction(), mUrl.getDocumentazioneByIdMethod(),
						mUrl.getNameSpace(), mUrl.getMainURL(this), true);
				mSoapClient.addParameter("idDocumento", "" + idDocumento);
				mSoapClient.addParameter("IDCLIENTE", PreferenceData.getIdCliente(this));
				mSoapClient.addParameter("idUser", PreferenceData.getId(this));
				mSoapClient.addParameter("idContratto", PreferenceData.getIDCONTRATTO(this));
			}
			// Only the SOAP-object tag runs the call; any other tag returns a response on which
			// only the request code has been set here.
			if (soapObject == mGetResponseSoapObject) {
				SoapObject result_Soap = mSoapClient.executeCallResponse_getSoapObject();
				mClsResponse.setSuccess(true);
				mClsResponse.setResult_Soap(result_Soap);
				mClsResponse.setResponseType(mGetResponseSoapObject);
			}
		} catch (SocketTimeoutException exception) {
			mClsResponse.setSuccess(false);
			mClsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
			exception.printStackTrace();
		} catch (ConnectTimeoutException exception) {
			mClsResponse.setSuccess(false);
			mClsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
			exception.printStackTrace();
		} catch (IOException exception) {
			mClsResponse.setSuccess(false);
			mClsResponse.setResult_String(getString(R.string.problem_in_connection_));
			exception.printStackTrace();
		} catch (Exception exception) {
			mClsResponse.setSuccess(false);
			mClsResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
			exception.printStackTrace();
		}
		return mClsResponse;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Stored before the permission request, because the grant arrives later through
			// onPermissionGrantedClick without the position.
			this.position = position;
			// Android 6 (M) and later need WRITE_EXTERNAL_STORAGE granted at runtime; older
			// versions open the file at once.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				List<String> mPermissionList = new ArrayList<>();
				mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				requestPermission = new RequestPermission(this, null, mPermissionList, STORAGE_PDF_PERMISSION);
				requestPermission.requestPermission();
			} else {
				openFile(position);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openFile(int position) {
		Utility.trackFirebaseScreenAnalytics(this, "Dettaglio Documentazione",
				IstruzioniPerUsoServiziActivity.class.getSimpleName());
		// Guards the initial -1 so a grant with no tapped row does nothing; the analytics event
		// above is still logged.
		if (position == -1) {
			return;
		}
		idDocumento = mDocumentsArray.get(position).getIdDocumento();
		pdfName = mDocumentsArray.get(position).getTipoDocumento();
		extension = mDocumentsArray.get(position).getExtension();
		// External storage must be mounted to check for or write the stored copy.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file;
			try {
				file = getDocumentFile(pdfName + "." + extension);
			} catch (IOException e) {
				e.printStackTrace();
				file = null;
			}
			if (file == null) {
				Utility.openAlertDialog(this, getString(R.string.nessun_dato));
				return;
			}
			// An existing file with the same name opens directly, so a document is downloaded only
			// on the first tap and later taps reuse the stored copy.
			if (file.exists()) {
				openPDF(file, extension);
			} else {
				// The download reads idDocumento and pdfName, which were set just above.
				callPdfWebService();
			}
		} else {
			Utility.openAlertDialog(this, getString(R.string.please_insert_memory_card_));
		}
	}

	private void callPdfWebService() {
		// Same async path as the list request, but code 200 makes callSoapMethod call the by-id
		// method and getResponse write the file.
		Utility.showCustomProgressDialog(this, getString(R.string.loading));
		new BaseAsyncTask(this).execute(mGetResponseSoapObject, pdfRequestCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// requestPermission is created only by taps on Android 6 and later, so it can be null
		// here; results are forwarded to that helper.
		if (requestPermission != null) {
			requestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onPermissionGrantedClick(int permission) {
		// Only the document permission reopens the stored position; STORAGE_PERMISSION has no
		// grant action here.
		if (permission == STORAGE_PDF_PERMISSION) {
			openFile(position);
		}
	}

	@Override
	public void onPermissionDeniedClick(int permission) {
		// Both storage codes show the same toast; the tap is dropped and must be repeated after
		// granting.
		switch (permission) {
			case STORAGE_PERMISSION:
			case STORAGE_PDF_PERMISSION:
				Toast.makeText(this, this.getString(R.string.allow_storage_permission),
						Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
