/*
 * Shows the photo attachments of a sinistro in a swipeable pager, collects new ones, and submits
 * the whole sinistro. When the intent extra "type" is 1, the screen hides the photo and send
 * controls. It then loads the record's attachments from a SOAP service and decodes each Base64
 * image into the shared ApplicationSifa.bitmapDrawables list. Otherwise, camera or gallery picks
 * are added to that list, and the send button starts a chain of background SOAP calls: insert the
 * sinistro (300), upload each photo one at a time (200), then send the mail (400). Each call is
 * given to a BaseAsyncTask with this activity as listener. doBackGround builds and runs the call,
 * and onTaskComplete with getResponse handles the reply and starts the next step.
 */
package com.app.sifa.sinistri;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.app.sifa.ApplicationSifa;
import com.app.sifa.R;
import com.app.sifa.adapter.ImageAdapter;
import com.app.sifa.data.AllSinistriData;
import com.app.sifa.data.AllegatoData;
import com.app.sifa.data.SinistriDetailData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.permission.OnRequestPermission;
import com.app.sifa.permission.RequestPermission;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.CirclePageIndicator;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AllegatiSinistriActivity extends AppCompatActivity implements OnRequestPermission, View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse> {
	
	/**
	 * ViewPager
	 */
	public static ViewPager mViewPager = null;
	
	/**
	 * TextView
	 */
	private TextView mTxtHeader = null;
	
	/**
	 * Button Initialized
	 */
	private Button mBtnDatiSinistro = null, mBtnDatiPersonali = null, btnTiplogiaSinisto = null, mBtnAllegati = null, btnDinamicaSinistro = null;
	private Button mBtnScataFoto = null, mBtnScegliFoto = null;

	/**
	 * ImageAdapter
	 */
	private ImageAdapter mImageAdapter = null;
	
	/**
	 * int
	 */
	private int type = 0, idSinistro = 0, count = 0;
	/**
	 * Passed as the first element of every BaseAsyncTask request and set as the response type by
	 * every branch of callSoapMethod. onTaskComplete only passes a successful response to
	 * getResponse when its type equals this value.
	 */
	public int mGetResponseSoapObject = 2;

	/**
	 * SoapObject
	 */
	private SoapObject mDiffGramSoapObjectNode = null;
	/**
	 * Holds the NewDataSet node of the last attachment lookup; each child property is one
	 * attachment row.
	 */
	private SoapObject mTableSoapObjectNode = null;
	
	/**
	 * Url Object
	 */
	private Url mUrl = null;
	
	/**
	 * Integer
	 */
	private Integer requestCode = 100, insertRequestCode = 200, insertSinistriRequestCode = 300, sendMailRequestCode = 400;
	
	/**
	 * ArrayList
	 */
	private ArrayList<AllegatoData> mAllegatoArray = new ArrayList<>();
	
	
	/**
	 * CirclePageIndicator
	 */
	private CirclePageIndicator mIndicator = null;
	
	/**
	 * Bitmap Object
	 */
	private Bitmap mBitmap = null;
	
	/**
	 * RequestPermission Object
	 */
	private RequestPermission requestPermission = null;
	
	/**
	 * SinistriDetailData
	 */
	private SinistriDetailData sinistriDetailData = null;
	
	/**
	 * Bundle
	 */
	private Bundle mBundle = null;
	
	/**
	 * Activity-result codes matched in onActivityResult; they are separate from the permission
	 * codes 1010 and 1012.
	 */
	private static final int TAKE_PHOTO_CODE = 1;
	private static final int GET_IMAGE = 2;
	/**
	 * Id returned by the insert call (300). It is sent as idAppSinistro with every photo upload
	 * and with the mail request.
	 */
	private int insertAlligatoId;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(1);
		Utility.setTransparentStatusColor(AllegatiSinistriActivity.this, true, android.R.color.transparent);
		setContentView(R.layout.layout_allegati);
		mUrl = new Url(AllegatiSinistriActivity.this);
		initControls();
	}
	
	/**
	 * Wires the buttons to onClick, binds the pager to the shared drawable list and reads the mode
	 * from the intent. With no extras, type stays 0 and the screen works as a new entry.
	 */
	private void initControls(){
		mTxtHeader = (TextView) findViewById(R.id.txtHeader);
		mTxtHeader.setText(R.string.sinistri);
		findViewById(R.id.linearLogout).setOnClickListener(this);
		findViewById(R.id.linearInfo).setOnClickListener(this);
		findViewById(R.id.btnInviaSinistri).setOnClickListener(this);
		mBtnDatiSinistro = (Button) findViewById(R.id.btnDatiSinistro);
		mBtnDatiSinistro.setOnClickListener(this);
		mBtnDatiPersonali = (Button) findViewById(R.id.btnDatiPersonali);
		mBtnDatiPersonali.setOnClickListener(this);
		btnTiplogiaSinisto = (Button) findViewById(R.id.btnTiplogiaSinisto);
		btnTiplogiaSinisto.setOnClickListener(this);
		mBtnAllegati = (Button) findViewById(R.id.btnAllegati); 
		// This screen is the attachments tab, so its button is shown selected and white and gets
		// no click listener.
		mBtnAllegati.setSelected(true);
		mBtnAllegati.setTextColor(Utility.getColorResources(AllegatiSinistriActivity.this, R.color.white));
		btnDinamicaSinistro = (Button) findViewById(R.id.btnDinamicaSinistro);
		btnDinamicaSinistro.setOnClickListener(this);
		mBtnScataFoto = (Button) findViewById(R.id.btnScataFoto);
		mBtnScataFoto.setOnClickListener(this);
		mBtnScegliFoto = (Button) findViewById(R.id.btnScegliFoto);
		mBtnScegliFoto.setOnClickListener(this);
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		// The adapter is built on the static list itself, so photos added earlier appear again
		// when this screen is reopened.
		mImageAdapter = new ImageAdapter(AllegatiSinistriActivity.this, ApplicationSifa.bitmapDrawables);
		mViewPager.setAdapter(mImageAdapter);
		mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
		mIndicator.setViewPager(mViewPager);
		mBundle = getIntent().getExtras();
		if(mBundle != null){
			type = mBundle.getInt("type");
			Log.v("Type", ""+type);
			if(type == 1){
				// The record is kept so callActivity can forward it, and so its idappsinistro can
				// be used for the attachment lookup.
				sinistriDetailData = (SinistriDetailData) mBundle.getSerializable("arraylist_sinistri");
			}
		}
		// Detail mode hides the send bar and the photo buttons, then starts the lookup (100).
		if(type == 1){
			findViewById(R.id.linearInviaAllegati).setVisibility(View.GONE);
			disableViewSetDetail();
			getDataFromServer();
		}
	}
	
	private void disableViewSetDetail(){
		mBtnScataFoto.setVisibility(View.GONE);
		mBtnScegliFoto.setVisibility(View.GONE);
		
	}
	
	private void getDataFromServer(){
		// The dialog is dismissed by getResponse, by setData, or by onTaskComplete on failure.
		Utility.showCustomProgressDialog(AllegatiSinistriActivity.this, getString(R.string.loading));
		new  BaseAsyncTask(AllegatiSinistriActivity.this).execute(new Integer[]{mGetResponseSoapObject,requestCode});
	}
	
	private void callinsertSinistriWebservice(){
		// The upload and mail steps show no dialog of their own, so this dialog stays up through
		// the whole chain. The 400 handler or any failure dismisses it.
		Utility.showCustomProgressDialog(AllegatiSinistriActivity.this, getString(R.string.loading));
		new  BaseAsyncTask(AllegatiSinistriActivity.this).execute(new Integer[]{mGetResponseSoapObject,insertSinistriRequestCode});
	}
	
	private void callSendMailWebservice(){
		// The dialog from the insert step is still showing at this point.
		new  BaseAsyncTask(AllegatiSinistriActivity.this).execute(new Integer[]{mGetResponseSoapObject,sendMailRequestCode});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnInviaSinistri:
			// When the photo-upload preference is set, sending is refused until at least one photo
			// is in the shared list; otherwise validation runs at once.
			if(PreferenceData.getPhotoUpload(AllegatiSinistriActivity.this)){
				if(ApplicationSifa.bitmapDrawables.size() > 0){
					checkValidation();
				}else{
					Utility.openAlertDialog(AllegatiSinistriActivity.this, getString(R.string.please_upload_atleast_one_photo_));
				}
			}else{
				checkValidation();
			}			
			break;
		case R.id.btnDatiSinistro:
			// Each tab button starts the matching screen with the same mode and record, then
			// finishes this one, so tabs replace each other instead of stacking.
			callActivity(DatiSinistroActivity.class);
			finish();
			break;
		case R.id.btnDatiPersonali:
			callActivity(DatiPersonaliActivity.class);
			finish();
			break;
		case R.id.btnTiplogiaSinisto:
			callActivity(TipologiaSinistroActivity.class);
			finish();
			break;
		case R.id.btnDinamicaSinistro:
			callActivity(DinamicaSinistroActivity.class);
			finish();
			break;
		case R.id.btnScataFoto:
			// On a device with no camera, an alert is shown and no permission is requested.
			if(Utility.isCameraAvailable(AllegatiSinistriActivity.this)){
				checkPermissionForCamera();
			}
			else{
				Utility.openAlertDialog(AllegatiSinistriActivity.this, getString(R.string.device_has_no_camera));
			}
			break;
		case R.id.btnScegliFoto:
			checkPermissionForGallery();
			break;
		case R.id.linearInfo:
			// The info area acts as back navigation.
			onBackPressed();
			break;
		case R.id.linearLogout:
			Utility.alertDialog(AllegatiSinistriActivity.this, getString(R.string.string_alert_logout), true, false);
			break;
		}
	}
	
	/**
	 * Check Permission for camera.
	 * and call {@link #getPhotoFromCamera()} if permission granted.
	 */
	private void checkPermissionForCamera(){
        // From API 23 the permissions are requested at runtime. The camera path also asks for
        // storage write access because the capture is written to external storage. 1012 is the
        // code matched in onPermissionGrantedClick and onPermissionDeniedClick. Below API 23 the
        // camera opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
			List<String> permissions = new ArrayList<>();
			permissions.add(Manifest.permission.CAMERA);
			permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			requestPermission = new RequestPermission(AllegatiSinistriActivity.this, null, permissions,
                            1012);
            requestPermission.requestPermission();
        } else {
            getPhotoFromCamera();
        }
	}
	
	
	/**
	 * Check Permission for gallery.
	 * and call {@link #getPhotoFromGallery()} if permission granted.
	 */
	private void checkPermissionForGallery(){
        // Same pattern as the camera, with code 1010 and only storage write permission.
        if (Build.VERSION.SDK_INT >= 23) {
			List<String> permissions = new ArrayList<>();
			permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			requestPermission = new RequestPermission(AllegatiSinistriActivity.this, null, permissions,
            		1010);
            requestPermission.requestPermission();
        } else {
            getPhotoFromGallery();
        }
	}

	private void insertAllegatoSinistri(){
		// Uploads the photo at index count; getResponse calls this again for each following photo.
		new  BaseAsyncTask(AllegatiSinistriActivity.this).execute(new Integer[]{mGetResponseSoapObject,insertRequestCode});
	}
	
	private void getPhotoFromCamera(){
		File newFile = getTempFile(AllegatiSinistriActivity.this);
		Uri photoUri = Build.VERSION.SDK_INT >= 24 ?
				FileProvider.getUriForFile(this, "com.app.sifa.provider", newFile) :
				Uri.fromFile(newFile);

		Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(captureIntent, TAKE_PHOTO_CODE);
	}

	/**
	 * The chosen image's content URI comes back in the result intent's data.
	 */
	private void getPhotoFromGallery(){
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, GET_IMAGE);
	}
	
	/**
	 * Intent 
	 * @param className
	 */
	private void callActivity(final Class<?> className){
		
		// Forwards type and the record (null for a new entry), so the target screen opens in the
		// same mode.
		Intent intent = new Intent(AllegatiSinistriActivity.this,className);
		intent.putExtra("type", type);
		intent.putExtra("arraylist_sinistri", sinistriDetailData);
		startActivity(intent);
	}

	private File getTempFile(Context context) {
		// Every capture uses the same path, so each new photo overwrites the last one. This is
		// fine because onActivityResult reads the bitmap into memory before the next capture.
		// mkdir creates only the package folder, not missing parents.
		File path = new File(Environment.getExternalStorageDirectory(),context.getPackageName());
		if (!path.exists()) {
		path.mkdir();
		}
		return new File(path,"Test.png");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks are ignored. requestCode here is the parameter, not the field.
		if (resultCode == RESULT_OK) {
		if (requestCode == TAKE_PHOTO_CODE) {
		// The camera result is read from the temp file rather than from the intent, because
		// EXTRA_OUTPUT made the camera write there.
		File newFile = getTempFile(AllegatiSinistriActivity.this);
		Uri photoUri = Uri.fromFile(newFile);
		try {
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
			Drawable bitmapDrawable  = new BitmapDrawable(getResources(), bitmap);
			addDrawable(bitmapDrawable);
			} catch (FileNotFoundException e) {
			e.printStackTrace();
			} catch (IOException e) {
		e.printStackTrace();
			}
		} else if (requestCode == GET_IMAGE) {
		// The gallery result gives the picked image's URI in the intent data.
		Uri photoUri = data.getData();
			try {
		Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
		Drawable bitmapDrawable  = new BitmapDrawable(getResources(), bitmap);
		addDrawable(bitmapDrawable);
			} catch (FileNotFoundException e) {
			e.printStackTrace();
			} catch (IOException e) {
			e.printStackTrace();
			}
		}  
		}
		}
	
	/**
	 * set drawable in view pager.
	 * 
	 * @param drawable
	 */
	private void addDrawable(final Drawable drawable){
		// Adds the drawable to the shared list, hands the list to the adapter again, and refreshes
		// both adapter and indicator so the new page and its dot appear.
		ApplicationSifa.bitmapDrawables.add(drawable);
		mImageAdapter.setData(ApplicationSifa.bitmapDrawables);
		mImageAdapter.notifyDataSetChanged();
		mIndicator.notifyDataSetChanged();
	}

	@Override
	public void onTaskComplete(ClsResponse response) {
		// A null response is reported as a network problem. The four checks below use the
		// non-short-circuit |, which gives the same result as ||. A response with any other code
		// is dropped without notice.
		if (response != null){
			if ((response.getRequestCode() == (requestCode) ? true : false) | (response.getRequestCode() == (insertRequestCode) ? true : false) |
					(response.getRequestCode() == (insertSinistriRequestCode) ? true : false) | (response.getRequestCode() == (sendMailRequestCode) ? true : false)){
				if (response.isSuccess()){
					if (response.getResponseType() == mGetResponseSoapObject){
	    				getResponse(response);
					}
	    		}else{
					// The message shown is the one set by the matching catch block in
					// callSoapMethod.
					Utility.dismissCustomProgressDialog();
					Utility.openAlertDialog(this, response.getResult_String());
	    		}
	    	}
	     }else{
	    	 Utility.dismissCustomProgressDialog();
			 Utility.openAlertDialog(this, getString(R.string.problem_in_network_connection));
	     }
	}
	
	
	/**
	 * handle the response from the server
	 * @param response
	 */
	private void getResponse(ClsResponse response){
		try{
			// Lookup reply layout is result, then diffgram, then NewDataSet, then one row per
			// attachment. If either node is missing, a no-data alert is shown and the method
			// returns, leaving the displayed photos unchanged.
			if (response.getRequestCode() == 100){
		        SoapObject result = (SoapObject) response.getResult_Soap();
		        if(result.hasProperty("diffgram")){
		        	mDiffGramSoapObjectNode = (SoapObject)result.getProperty("diffgram"); 
		        	if(mDiffGramSoapObjectNode.hasProperty("NewDataSet")){
		        		mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
		        	}else{
		        		Utility.dismissCustomProgressDialog();
		        		Utility.openAlertDialog(AllegatiSinistriActivity.this, getString(R.string.nessun_dato));
		        		return;
		        	}
		        }else{
		        	Utility.dismissCustomProgressDialog();
		        	Utility.openAlertDialog(AllegatiSinistriActivity.this, getString(R.string.nessun_dato));
		        	return;
		        }
		        // A row lacking IDALLEGATOSINISTRO or ALLEGATO still adds an entry with that field
		        // unset. A non-numeric id throws into the catch below, which dismisses the dialog.
		        mAllegatoArray.clear();
	    		for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++){
	    			SoapObject infoSoapObject = (SoapObject) mTableSoapObjectNode.getProperty(i);
	    			AllegatoData allegatoData = new AllegatoData();
	    			if(infoSoapObject.hasProperty("IDALLEGATOSINISTRO")){
	    				allegatoData.setIdAllegatoSinistro(Integer.parseInt(infoSoapObject.getProperty("IDALLEGATOSINISTRO").toString()));
	    			}
	    			if(infoSoapObject.hasProperty("ALLEGATO")){
	    				allegatoData.setAllegato(infoSoapObject.getProperty("ALLEGATO").toString());
	    			}
	    			mAllegatoArray.add(allegatoData);	
	    		}
	    		setData();
	    		Utility.dismissCustomProgressDialog();
			}else if(response.getRequestCode() == 300){
				// The insert reply is the new record's id. A non-numeric reply throws into the
				// catch, which ends the chain and only dismisses the dialog.
				SoapPrimitive soapPrimitive = (SoapPrimitive) response.getResult_Primitive();
				insertAlligatoId = Integer.parseInt(soapPrimitive.toString());
				// Resetting count to 0 makes the uploads start at the first photo. With no photos,
				// the chain goes straight to the mail step.
				count = 0;
				if(ApplicationSifa.bitmapDrawables.size() > 0){
					insertAllegatoSinistri();
				}else{
					callSendMailWebservice();
				}
				
			}else if(response.getRequestCode() == 200){
				// Each upload reply moves on to the next photo. Example with 3 photos: after the
				// insert, count is 0 and photo 0 is sent. The replies raise count to 1 and then 2,
				// sending photos 1 and 2. The third reply makes count 3, which is not below 3, so
				// the list is cleared and the mail is sent.
				count = count + 1;
				if(count < ApplicationSifa.bitmapDrawables.size()){
					insertAllegatoSinistri();
				}else{
					count = 100;
					response.getResult_Primitive();
					// The list is cleared only after the last upload, because
					// getBase64FromDrawable reads it by index during each upload.
					ApplicationSifa.bitmapDrawables.clear();
					callSendMailWebservice();
				}
			}else if(response.getRequestCode() == 400){
				// The mail reply ends the chain: the dialog is closed, SinistriActivity is opened
				// and this screen is finished.
				Utility.dismissCustomProgressDialog();
				startActivity(new Intent(AllegatiSinistriActivity.this, SinistriActivity.class));
				finish();
			}
			
		}catch(Exception e){
			// Any exception while handling, such as a cast failure from an unexpected reply shape,
			// dismisses the dialog and stops the chain.
			Utility.dismissCustomProgressDialog();
			e.printStackTrace();
	    }
	}
	
	/**
	 * Replaces the list rather than merging into it. The shared list is cleared first, then each
	 * attachment's Base64 text is decoded to bytes and then to a Bitmap wrapped in a
	 * BitmapDrawable. An exception inside the loop skips the adapter refresh, leaving the list
	 * with only the images decoded before it.
	 */
	private void setData(){
		try {
			Utility.dismissCustomProgressDialog();
			ApplicationSifa.bitmapDrawables.clear();
		for(int i = 0; i < mAllegatoArray.size(); i++){
			final byte[] decodedString = Base64.decode(mAllegatoArray.get(i).getAllegato(), Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
			Drawable drawable = new BitmapDrawable(getResources(), bitmap);
			ApplicationSifa.bitmapDrawables.add(drawable);
			System.gc();
		}
		mImageAdapter.setData(ApplicationSifa.bitmapDrawables);
		mImageAdapter.notifyDataSetChanged();
		mIndicator.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes height before width and scales each axis on its own, so the aspect ratio changes
	 * unless both factors match. Example: a 200×100 bitmap with newHeight 50 and newWidth 80 gives
	 * scaleWidth 0.4 and scaleHeight 0.5, so the result is 80×50.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);
		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}
	
	@Override
	public ClsResponse doBackGround(Integer requestCode, int index) {
		// Runs off the UI thread and only delegates; index is the code that picks the service.
		return callSoapMethod(requestCode, index);
	}
	
	/**
	 * Builds one SoapClient for the code, adds its parameters, runs the call and wraps the result
	 * in a ClsResponse tagged with index, so onTaskComplete can route it. The requestCode
	 * parameter plays no part in branching. Code 100 expects a SoapObject; the other codes expect
	 * a SoapPrimitive.
	 */
	private ClsResponse callSoapMethod(int requestCode, int index){
		ClsResponse response = new ClsResponse();
		response.setRequestCode(index);
		SoapClient mSoapWebService = null;
		try {
			if(index == 100){
				mSoapWebService = new SoapClient(mUrl.getAllegatoSinistroBySinistroIdAction(), mUrl.getAllegatoSinistroBySinistroIdMethod(), mUrl.getNameSpace(), mUrl.getMainURL(AllegatiSinistriActivity.this), true);
				// Only reached in detail mode, where sinistriDetailData was read from the intent.
				mSoapWebService.addParameter("idAppSinistro", sinistriDetailData.getIdappsinistro()+"");
			}else if(index == 200){
				mSoapWebService = new SoapClient(mUrl.getInsertAllegatoSinistroAction(), mUrl.getInsertAllegatoSinistroMethod(), mUrl.getNameSpace(), mUrl.getMainURL(AllegatiSinistriActivity.this), true);
			 	mSoapWebService.addParameter("idAppSinistro", insertAlligatoId+"");
			 	// Encodes the photo at index count, so count must not change while this call runs.
			 	// The chain starts the next upload only after the reply, so only one upload runs
			 	// at a time.
			 	mSoapWebService.addParameter("allegato", getBase64FromDrawable());
			}else if(index == 300){
				mSoapWebService = new SoapClient(mUrl.getInsertAppsinistroAction(), mUrl.getInsertAppsinistroMethod(), mUrl.getNameSpace(), mUrl.getMainURL(AllegatiSinistriActivity.this), true);
			 	insertParameter(mSoapWebService);
			}else if(index == 400){
				mSoapWebService = new SoapClient(mUrl.getSendMailAppSinistriAction(), mUrl.getSendMailAppSinistriMethod(), mUrl.getNameSpace(), mUrl.getMainURL(AllegatiSinistriActivity.this), true);
			 	// The mail request reuses the id returned by the insert step.
			 	mSoapWebService.addParameter("idAppSinistro", insertAlligatoId+"");
			}
			if(index == 100){
				SoapObject result = (SoapObject) mSoapWebService.executeCallResponse_getSoapObject();
				response.setSuccess(true);
				response.setResult_Soap(result);
				response.setResponseType(mGetResponseSoapObject);
			}else if(index == 200){
				SoapPrimitive result = (SoapPrimitive) mSoapWebService.executeCallResponse_getSoapPrimitive();
				response.setSuccess(true);
				response.setResult_Primitive(result);
				response.setResponseType(mGetResponseSoapObject);
			}else if(index == 300){
				SoapPrimitive result = (SoapPrimitive) mSoapWebService.executeCallResponse_getSoapPrimitive();
				response.setSuccess(true);
				response.setResult_Primitive(result);
				response.setResponseType(mGetResponseSoapObject);
			}else if(index == 400){
				SoapPrimitive result = (SoapPrimitive) mSoapWebService.executeCallResponse_getSoapPrimitive();
				response.setSuccess(true);
				response.setResult_Primitive(result);
				response.setResponseType(mGetResponseSoapObject);
			}
		}catch(SocketTimeoutException e){
			response.setSuccess(false);
			response.setResult_String(getString(R.string.please_check_internet_connection_));
			e.printStackTrace();
		}catch(ConnectTimeoutException e){
			response.setSuccess(false);
			response.setResult_String(getString(R.string.please_check_internet_connection_));
			e.printStackTrace();
		}catch(IOException e){
			response.setSuccess(false);
			response.setResult_String(getString(R.string.problem_in_connection_));
			e.printStackTrace();
		}catch(Exception e){
			response.setSuccess(false);
			response.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
			e.printStackTrace();
		}
		return response;
	}

	
	private void insertParameter(SoapClient mSoapClient){
		// Copies the form data held in ApplicationSifa.mAllSinistriNewData into the insert
		// request, together with the contract code stored in preferences.
		AllSinistriData mAllSinistriNewData = ApplicationSifa.mAllSinistriNewData;
		mSoapClient.addParameter("CODICECONTRATTO", PreferenceData.getCodiceContratto(AllegatiSinistriActivity.this));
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
		// These five fields are sent as "0" when empty, instead of as an empty value; the
		// remaining fields are sent exactly as stored.
		if(Utility.isEmpty(mAllSinistriNewData.getFotoallegateveicolocliente())){
			mSoapClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", "0");
		}else{
			mSoapClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", mAllSinistriNewData.getFotoallegateveicolocliente());
		}
		if(Utility.isEmpty(mAllSinistriNewData.getFotoallegateveicolocontroparte())){
			mSoapClient.addParameter("FOTOALLEGATEVEICOLOCONTROPARTE", "0"); 
		}else{
			mSoapClient.addParameter("FOTOALLEGATEVEICOLOCONTROPARTE", mAllSinistriNewData.getFotoallegateveicolocontroparte()); 	
		}
		mSoapClient.addParameter("NOTE", mAllSinistriNewData.getNote());
		if(Utility.isEmpty(mAllSinistriNewData.getCai())){
			mSoapClient.addParameter("CAI", "0");
		}else{
			mSoapClient.addParameter("CAI", mAllSinistriNewData.getCai());
		}
		if(Utility.isEmpty(mAllSinistriNewData.getInterventoforzeordine())){
			mSoapClient.addParameter("INTERVENTOFORZEORDINE", "0");
		}else{
			mSoapClient.addParameter("INTERVENTOFORZEORDINE", mAllSinistriNewData.getInterventoforzeordine());
		}
		if(Utility.isEmpty(mAllSinistriNewData.getIdmarciabilitaveicolo())){
			mSoapClient.addParameter("IDMARCIABILITAVEICOLO", "0");
		}else{
			mSoapClient.addParameter("IDMARCIABILITAVEICOLO", mAllSinistriNewData.getIdmarciabilitaveicolo());
		}
		mSoapClient.addParameter("SINISTRODANNI", mAllSinistriNewData.getSinistrodanni());
	}

	/**
	 * Checks six mandatory fields in order. The first empty field shows the shared required-fields
	 * alert and stops the check. The insert (300) starts only when all six are filled.
	 */
	private void checkValidation(){
		if(Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getDataorasinistro())){
			Utility.openAlertDialog(AllegatiSinistriActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
		}else if(Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getCittasinistro())){
			Utility.openAlertDialog(AllegatiSinistriActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
		}else if(Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getIndirizzosinistro())){
			Utility.openAlertDialog(AllegatiSinistriActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
		}else if(Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getProvinciasinistro())){
			Utility.openAlertDialog(AllegatiSinistriActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
		}else if(Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getTargasinistro())){
			Utility.openAlertDialog(AllegatiSinistriActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
		}else if(Utility.isEmpty(ApplicationSifa.mAllSinistriNewData.getKm())){
			Utility.openAlertDialog(AllegatiSinistriActivity.this, getString(R.string.inserire_tutti_i_campi_obbligatori));
		}else{
			callinsertSinistriWebservice();
		}
	}

	private String getBase64FromDrawable(){
		// The cast holds because addDrawable and setData only add BitmapDrawable instances. The
		// bitmap is kept in mBitmap.
		mBitmap = ((BitmapDrawable)ApplicationSifa.bitmapDrawables.get(count)).getBitmap();
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		// Re-encodes as JPEG at quality 100 whatever the source format, then as Base64 with
		// DEFAULT flags, which wraps the output into lines.
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
		byte[] byteArray = byteArrayOutputStream.toByteArray();
		String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
		return encoded;
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Covers a result arriving before this instance has made any request.
		if(requestPermission != null){
			requestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


	@Override
	public void onPermissionGrantedClick(int requestCode) {
		// When granted, 1010 opens the gallery and 1012 opens the camera, each after a toast.
		switch (requestCode) {
		case 1010:
			Utility.displayToast(AllegatiSinistriActivity.this, getString(R.string.string_gallery_permission));
			getPhotoFromGallery();
			break;
		case 1012:
			Utility.displayToast(AllegatiSinistriActivity.this, getString(R.string.string_camera_permission));
			getPhotoFromCamera();
			break;
		}
	}


	@Override
	public void onPermissionDeniedClick(int requestCode) {
		// When denied, only a toast is shown and nothing opens.
		switch (requestCode) {
		case 1010:
			Utility.displayToast(AllegatiSinistriActivity.this, getString(R.string.string_access_gallery));
			break;
		case 1012:
			Utility.displayToast(AllegatiSinistriActivity.this, getString(R.string.string_access_camera));
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Clears the static pager only if it still belongs to this instance, so a newer instance
		// that has already replaced it keeps its reference.
		if(mViewPager != null && mViewPager == findViewById(R.id.viewPager)){
			mViewPager = null;
		}
		super.onDestroy();
	}
	
	
}
