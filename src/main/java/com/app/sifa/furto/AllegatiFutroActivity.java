/*
 * Runs the attachments step of a theft report. When the intent extra "type" is 1, it hides the
 * photo and send controls, fetches the saved attachments over SOAP (request 100) and shows them
 * decoded in a ViewPager. Otherwise photos taken with the camera or picked from the gallery are
 * added to the static ApplicationSifa.bitmapDrawables list. On send, the shared
 * ApplicationSifa.mAllFurtoData is validated, inserted (300), each photo is uploaded in turn under
 * the returned id (200), and a mail request (400) ends the flow. Every background result returns
 * to onTaskComplete, which dispatches on its request code.
 */
package com.app.sifa.furto;

import android.Manifest;
import android.app.Activity;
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
import com.app.sifa.data.AllFurtoData;
import com.app.sifa.data.AllegatoData;
import com.app.sifa.data.FurtoDetailData;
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

public class AllegatiFutroActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse>, OnRequestPermission {

    private TextView mTxtHeader = null;
    private Button btnDatifurto = null;
    private Button btnDatipersonali = null;
    private Button btnTiplogiafurto = null;
    private Button btnAllegati = null;
    private Button btnDannifurto = null;

    private Button mBtnScataFoto = null;
    private Button mBtnScegliFoto = null;

    /**
     * Static and public, so it outlives this instance. onDestroy clears it only while it still
     * refers to this activity's own pager.
     */
    public static ViewPager mViewPager;
    private ImageAdapter mImageAdapter = null;
    /**
     * Read from the "type" extra and forwarded to every other tab. The value 1 switches the screen
     * to showing an existing report: the photo and send controls are hidden and attachments are
     * loaded from the server.
     */
    private int type = 0;
    private int idSinistro = 0;
    /**
     * Index into ApplicationSifa.bitmapDrawables of the photo being uploaded. It is reset to 0
     * after the insert response, advanced after each upload response, and read by
     * getBase64FromDrawable to choose the image to send.
     */
    private int count = 0;

    private static final int TAKE_PHOTO_CODE = 1;
    private static final int GET_IMAGE = 2;

    /**
     * Passed as the response type for every request and set by every successful branch of
     * callSoapMethod. onTaskComplete only hands successful results of this type to getResponse.
     */
    public int mGetResponseSoapObject = 2;
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;
    private Url mUrl = null;

    /**
     * The four request codes go through BaseAsyncTask and come back on the ClsResponse.
     * callSoapMethod and part of getResponse compare against the literals 100–400, so changing a
     * value here also needs those comparisons changed.
     */
    private Integer requestCode = 100;
    private Integer insertRequestCode = 200;
    private Integer insertSinistriRequestCode = 300;
    private Integer sendMailRequestCode = 400;

    private ArrayList<AllegatoData> mAllegatoArray = new ArrayList<>();
    private CirclePageIndicator mIndicator = null;
    /**
     * The id returned by the insert call (300). It is sent as "idAppFurto" with every photo upload
     * (200) and with the mail request (400).
     */
    private int insertAlligatoId;
    private Bitmap mBitmap = null;
    private RequestPermission requestPermission = null;
    private FurtoDetailData furtoDetailData = null;
    private Bundle mBundle = null;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_allegati_furto);
        mUrl = new Url(this);
        initControls();
    }

    @SuppressWarnings("deprecation")
    private void initControls() {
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
        btnDatipersonali.setOnClickListener(this);
        btnDannifurto = (Button) findViewById(R.id.btnDannifurto);
        btnDannifurto.setOnClickListener(this);
        btnAllegati = (Button) findViewById(R.id.btnAllegatiFurto);
        btnAllegati.setSelected(true);
        btnAllegati.setTextColor(Utility.getColorResources(this, R.color.white));

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mImageAdapter = new ImageAdapter(this, ApplicationSifa.bitmapDrawables);
        mViewPager.setAdapter(mImageAdapter);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mViewPager);

        mBtnScataFoto = (Button) findViewById(R.id.btnScataFoto);
        mBtnScataFoto.setOnClickListener(this);
        mBtnScegliFoto = (Button) findViewById(R.id.btnScegliFoto);
        mBtnScegliFoto.setOnClickListener(this);

        // Bundle.getInt returns 0 for a missing key, so an intent without extras leaves type at 0
        // and the screen in entry mode.
        mBundle = getIntent().getExtras();

        if(mBundle != null) {
            type = mBundle.getInt("type");
            Log.v("Type", "" + type);
            if (type == 1) {
                furtoDetailData = (FurtoDetailData) mBundle.getSerializable("arraylist_sinistri");
            }
        }

        // In viewing mode the user cannot add photos or resend, and the attachment list is
        // replaced with the server's copy once it arrives.
        if(type == 1){
            findViewById(R.id.linearInviaFurto).setVisibility(View.GONE);
            disableViewSetDetail();
            getDataFromServer();
        }

        // The damage and attachments tabs are enabled only when the "parziale" preference is set.
        // The attachments button has no click listener here, so for it this changes state only.
        if (PreferenceData.getIsParzialeSelected(this)) {
            btnDannifurto.setEnabled(true);
            btnAllegati.setEnabled(true);
        } else {
            btnDannifurto.setEnabled(false);
            btnAllegati.setEnabled(false);
        }
    }

    private void disableViewSetDetail(){
        mBtnScataFoto.setVisibility(View.GONE);
        mBtnScegliFoto.setVisibility(View.GONE);
    }

    private void getDataFromServer() {
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        // The two values come back to doBackGround as responseType and reqCode. There, request 100
        // reads furtoDetailData, which is set only in viewing mode, the only mode that calls this
        // method.
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCode);
    }

    private void callinsertSinistriWebservice() {
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        // Starts the submission chain 300 → 200 per photo → 400. The progress dialog shown here
        // stays up across the whole chain and is dismissed when the mail response or an error
        // arrives.
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, insertSinistriRequestCode);
    }

    private void callSendMailWebservice() {
        // No progress dialog is shown here because this is only reached from getResponse while the
        // dialog opened by callinsertSinistriWebservice is still visible.
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, sendMailRequestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearInfo:
                onBackPressed();
                break;

            case R.id.linearLogout:
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;

            // Each tab button opens its activity with the same type and report data, then finishes
            // this one, so switching tabs does not stack screens. Photos persist because they are
            // held in the static ApplicationSifa list, not in this activity.
            case R.id.btnTiplogiafurto:
                callActivity(TipologiaFurtoActivity.class);
                finish();
                break;

            case R.id.btnDatipersonaliFurto:
                callActivity(DatiPersonaliFurtoActivity.class);
                finish();
                break;

            case R.id.btnDatifurto:
                callActivity(DatiFurtoActivity.class);
                finish();
                break;

            case R.id.btnDannifurto:
                callActivity(DanniFurtoActivity.class);
                finish();
                break;

            case R.id.btnScataFoto:
                if (Utility.isCameraAvailable(this)) {
                    checkPermissionForCamera();
                } else {
                    Utility.openAlertDialog(this, getString(R.string.device_has_no_camera));
                }
                break;

            case R.id.btnScegliFoto:
                checkPermissionForGallery();
                break;

            case R.id.btnInviaFurto:
                // When the photo-upload preference is set, at least one photo must be present
                // before validation runs. Otherwise validation runs directly.
                if(PreferenceData.getPhotoUpload(this)){
                    if (ApplicationSifa.bitmapDrawables.size() > 0) {
                        checkValidation();
                    } else {
                        Utility.openAlertDialog(this, getString(R.string.please_upload_atleast_one_photo_));
                    }
                }else{
                    checkValidation();
                }
                break;

            default:
                break;
        }
    }

    private void checkPermissionForCamera() {
        // From Android 6.0 (API 23), dangerous permissions are requested at runtime. The code 1012
        // is matched again in onPermissionGrantedClick and onPermissionDeniedClick. Older versions
        // grant them at install, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> listPermission = new ArrayList<>();
            listPermission.add(Manifest.permission.CAMERA);
            listPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requestPermission = new RequestPermission(this, null, listPermission, 1012);
            requestPermission.requestPermission();
        } else {
            getPhotoFromCamera();
        }
    }

    private void checkPermissionForGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> listPermission = new ArrayList<>();
            listPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Same flow as for the camera, but it asks only for storage and uses code 1010 to
            // route the callback to the gallery picker.
            requestPermission = new RequestPermission(this, null, listPermission, 1010);
            requestPermission.requestPermission();
        } else {
            getPhotoFromGallery();
        }
    }

    private void insertAllegatoSinistri() {
        // Uploads one photo, the one at index count. getResponse calls this again after each
        // upload response until every photo has been sent.
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, insertRequestCode);
    }

    private void getPhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File internalDir = getTempFile(this);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, "com.app.sifa.provider", internalDir);
        } else {
            fileUri = Uri.fromFile(internalDir);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, TAKE_PHOTO_CODE);
    }

    private void getPhotoFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, GET_IMAGE);
    }

    private void callActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("type", type);
        intent.putExtra("arraylist_sinistri", furtoDetailData);
        startActivity(intent);
    }

    private File getTempFile(Context context) {
        // The directory is created with mkdir when missing, and its result is not checked. Every
        // capture uses the same "Test.png" name, so each new photo overwrites the previous file
        // after it has been read into a bitmap.
        File photoDir = new File(Environment.getExternalStorageDirectory(),context.getPackageName());
        if (!photoDir.exists()) {
            photoDir.mkdir();
        }
        File photoFile = new File(photoDir, "Test.png");
        return photoFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled camera or picker, are ignored and
        // nothing is added.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PHOTO_CODE) {
                // With EXTRA_OUTPUT set, the camera result carries no image, so the bitmap is
                // reloaded from the temp file path. getTempFile rebuilds that path and would
                // create the directory again if it is missing.
                Uri capturedImage = Uri.fromFile(getTempFile(this));
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), capturedImage);
                    Drawable drawableImage = new BitmapDrawable(getResources(), bitmap);
                    addDrawable(drawableImage);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == GET_IMAGE) {
                // The gallery picker returns the chosen image's content Uri in the result intent.
                // It is decoded at full size, the same as camera photos.
                Uri selectedImageUri = data.getData();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    Drawable drawableImage = new BitmapDrawable(getResources(), bitmap);
                    addDrawable(drawableImage);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Appends to the static list shared with the other tabs and the upload code, then refreshes
     * the pager and the dot indicator so the new page appears.
     */
    private void addDrawable(Drawable drawable) {
        ApplicationSifa.bitmapDrawables.add(drawable);
        mImageAdapter.setData(ApplicationSifa.bitmapDrawables);
        mImageAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    @Override
    public void onTaskComplete(ClsResponse result) {
        // A null result is reported as a network problem. A result with any other request code is
        // ignored and leaves the progress dialog showing.
        if (result != null) {
            if (result.getRequestCode() == requestCode
                    | result.getRequestCode() == insertRequestCode
                    | result.getRequestCode() == insertSinistriRequestCode
                    | result.getRequestCode() == sendMailRequestCode) {
                // Failed results carry the message chosen in callSoapMethod's catch blocks. The
                // dialog is dismissed here so a failure at any step of the chain ends it.
                if (result.isSuccess()) {
                    if (result.getResponseType() == mGetResponseSoapObject) {
                        getResponse(result);
                    }

                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(this, result.getResult_String());
                }
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(this, getString(R.string.problem_in_network_connection));
        }
    }

    private void getResponse(ClsResponse result) {
        try {

            // Expected shape for request 100: diffgram → NewDataSet → one child per attachment
            // row, each with optional IDALLEGATOSINISTRO and ALLEGATO fields. If either container
            // is missing, "nessun_dato" is shown. A non-numeric id throws into the catch below,
            // which dismisses the dialog without an alert.
            if (result.getRequestCode() == 100) {
                SoapObject mSoapObject = result.getResult_Soap();
                if (mSoapObject.hasProperty("diffgram")) {
                    mDiffGramSoapObjectNode = (SoapObject) mSoapObject.getProperty("diffgram");
                    if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                        mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                        mAllegatoArray.clear();
                        for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                            SoapObject soapChild = (SoapObject) mTableSoapObjectNode.getProperty(i);
                            AllegatoData mAllegatoData = new AllegatoData();

                            if (soapChild.hasProperty("IDALLEGATOSINISTRO")) {
                                mAllegatoData.setIdAllegatoSinistro(Integer.parseInt(soapChild.getProperty("IDALLEGATOSINISTRO").toString()));
                            }
                            if (soapChild.hasProperty("ALLEGATO")) {
                                mAllegatoData.setAllegato(soapChild.getProperty("ALLEGATO").toString());
                            }

                            mAllegatoArray.add(mAllegatoData);
                        }
                        setData();
                        Utility.dismissCustomProgressDialog();
                    } else {
                        Utility.dismissCustomProgressDialog();
                        Utility.openAlertDialog(this, getString(R.string.nessun_dato));
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(this, getString(R.string.nessun_dato));
                }
            } else if (result.getRequestCode() == insertSinistriRequestCode) {
                // The insert response is a primitive holding the new report id. count restarts at
                // 0 so uploads begin with the first photo. With no photos, the mail step follows
                // directly.
                insertAlligatoId = Integer.parseInt(result.getResult_Primitive().toString());
                count = 0;
                if (ApplicationSifa.bitmapDrawables.size() > 0) {
                    insertAllegatoSinistri();
                } else {
                    callSendMailWebservice();
                }
            } else if (result.getRequestCode() == insertRequestCode) {
                // Traced with 3 photos: after the 300 response, index 0 is sent. The first 200
                // response makes count 1, so index 1 is sent. The next makes it 2, so index 2 is
                // sent. The third makes it 3, which is not below 3, so the list is cleared and the
                // mail request goes out.
                count++;
                if (count < ApplicationSifa.bitmapDrawables.size()) {
                    insertAllegatoSinistri();
                } else {
                    count = 100;
                    SoapPrimitive mSoapPrimitive = result.getResult_Primitive();
                    ApplicationSifa.bitmapDrawables.clear();
                    callSendMailWebservice();
                }
            } else if (result.getRequestCode() == sendMailRequestCode){
                // Last step of the submission: the report is complete, so the screen returns to
                // FurtoActivity and finishes.
                Utility.dismissCustomProgressDialog();
                startActivity(new Intent(this, FurtoActivity.class));
                finish();
            }

        } catch (Exception e) {
            Utility.dismissCustomProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Replaces the shared photo list with the server's attachments, decoded in order. The adapter
     * and indicator are refreshed on both the success and the exception path, so the pager always
     * matches the list.
     */
    private void setData() {
        try {
            Utility.dismissCustomProgressDialog();
            ApplicationSifa.bitmapDrawables.clear();
            for (int i = 0; i < mAllegatoArray.size(); i++) {
                // Each ALLEGATO value is expected to be a Base64 image. Any exception stops the
                // loop, and drawables already added are then kept in the list and the adapter is
                // refreshed with them.
                byte[] imageAsBytes = Base64.decode(mAllegatoArray.get(i).getAllegato(), Base64.DEFAULT);
                Bitmap bmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                Drawable drawableImage = new BitmapDrawable(getResources(), bmp);
                ApplicationSifa.bitmapDrawables.add(drawableImage);
                System.gc();
            }
            mImageAdapter.setData(ApplicationSifa.bitmapDrawables);
            mImageAdapter.notifyDataSetChanged();
            mIndicator.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            mImageAdapter.setData(ApplicationSifa.bitmapDrawables);
            mImageAdapter.notifyDataSetChanged();
            mIndicator.notifyDataSetChanged();
        }
    }

    /**
     * Scales each axis independently to the exact target size, so the aspect ratio is not kept.
     * Note that height comes before width in the parameters. For example, a 200×100 bitmap with
     * newHeight 50 and newWidth 100 gives scale 0.5 on both axes and a 100×50 result.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    @Override
    public ClsResponse doBackGround(Integer responseType, int reqCode) {
        return callSoapMethod(responseType, reqCode);
    }

    /**
     * Builds the SOAP client and parameters for the request code, then runs the call that matches
     * the expected result: a SoapObject for 100, a SoapPrimitive for the rest. Exceptions become
     * an unsuccessful response carrying a user message instead of propagating.
     */
    private ClsResponse callSoapMethod(int responseType, int reqCode) {
        ClsResponse response = new ClsResponse();
        response.setRequestCode(reqCode);
        SoapClient mSoapClient = null;
        try {
            if (reqCode == 100) {
                mSoapClient = new SoapClient(mUrl.getAllegatofurtoByIdAction(), mUrl.getAllegatofurtoByIdMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                mSoapClient.addParameter("IdAppFurto", "" + furtoDetailData.getIdappfurtoo());
            }else if (reqCode == 200) {
                mSoapClient = new SoapClient(mUrl.getInserttbAllegatoFrutoappAction(), mUrl.getInserttbAllegatoFrutoAppMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                mSoapClient.addParameter("idAppFurto", "" + insertAlligatoId);
                // The photo at the current count is encoded at this point, so count must not
                // change between starting an upload and its background run.
                mSoapClient.addParameter("allegato", getBase64FromDrawable());
            } else if (reqCode == 300) {
                mSoapClient = new SoapClient(mUrl.getInsertAppfurtoAction(), mUrl.getInsertAppfurtoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                insertParameter(mSoapClient);
            } else if (reqCode == 400) {
                mSoapClient = new SoapClient(mUrl.getSendMailAppFurtoAction(), mUrl.getSendMailAppFurtoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                mSoapClient.addParameter("idAppFurto", "" + insertAlligatoId);
            }

            if (reqCode == 100) {
                SoapObject mSoapObject = mSoapClient.executeCallResponse_getSoapObject();
                response.setSuccess(true);
                response.setResult_Soap(mSoapObject);
                response.setResponseType(mGetResponseSoapObject);
            }  else if (reqCode == 200) {
                SoapPrimitive mSoapPrimitive = mSoapClient.executeCallResponse_getSoapPrimitive();
                response.setSuccess(true);
                response.setResult_Primitive(mSoapPrimitive);
                response.setResponseType(mGetResponseSoapObject);
            } else if (reqCode == 300) {
                SoapPrimitive mSoapPrimitive = mSoapClient.executeCallResponse_getSoapPrimitive();
                response.setSuccess(true);
                response.setResult_Primitive(mSoapPrimitive);
                response.setResponseType(mGetResponseSoapObject);
            } else if (reqCode == 400) {
                SoapPrimitive mSoapPrimitive = mSoapClient.executeCallResponse_getSoapPrimitive();
                response.setSuccess(true);
                response.setResult_Primitive(mSoapPrimitive);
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
     * Copies every field of the shared report object into the insert request.
     * FOTOALLEGATEVEICOLOCLIENTE and IDMARCIABILITAVEICOLO are sent as "0" when empty, while the
     * other fields pass through as stored.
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

        if (Utility.isEmpty(mAllFurtoData.getFotoallegateveicolocliente())) {
            mSoapClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", "0");
        } else {
            mSoapClient.addParameter("FOTOALLEGATEVEICOLOCLIENTE", mAllFurtoData.getFotoallegateveicolocliente());
        }

        mSoapClient.addParameter("NOTE", mAllFurtoData.getNote());
        mSoapClient.addParameter("ACCESSORIRUBATI", mAllFurtoData.getAccessorirubati());

        if (Utility.isEmpty(mAllFurtoData.getIdmarciabilitaveicolo())) {
            mSoapClient.addParameter("IDMARCIABILITAVEICOLO", "0");
        } else {
            mSoapClient.addParameter("IDMARCIABILITAVEICOLO", mAllFurtoData.getIdmarciabilitaveicolo());
        }
        mSoapClient.addParameter("FURTODANNI", mAllFurtoData.getFurtodanni());
    }

    /**
     * Checks, in order, the date/time, city, address, province, plate and km fields of the shared
     * report. The first empty one shows the same "all required fields" alert, and only when all
     * six are filled does submission start.
     */
    private void checkValidation() {
        if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getDataorafurto())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getCittasinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getIndirizzosinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getProvinciasinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getTargasinistro())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else if (Utility.isEmpty(ApplicationSifa.mAllFurtoData.getKm())) {
            Utility.openAlertDialog(this, getString(R.string.inserire_tutti_i_campi_obbligatori));
        } else {
            callinsertSinistriWebservice();
        }
    }

    /**
     * Casts to BitmapDrawable, which holds for every drawable added by this class. It compresses
     * as JPEG at quality 100. Base64.DEFAULT wraps the output with line breaks, and the server
     * call receives it as is.
     */
    private String getBase64FromDrawable() {
        mBitmap = ((BitmapDrawable) ApplicationSifa.bitmapDrawables.get(count)).getBitmap();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to the RequestPermission helper created by the last
        // permission check. That helper reports back through onPermissionGrantedClick or
        // onPermissionDeniedClick.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestPermission != null) {
            requestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPermissionGrantedClick(int requestCode) {
        switch (requestCode) {
            case 1012:
                Utility.displayToast(this, getString(R.string.string_camera_permission));
                getPhotoFromCamera();
                break;
            case 1010:
                Utility.displayToast(this, getString(R.string.string_gallery_permission));
                getPhotoFromGallery();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPermissionDeniedClick(int requestCode) {
        // On denial, a toast explains that access is needed, and no picker is opened.
        switch (requestCode) {
            case 1012:
                Utility.displayToast(this, getString(R.string.string_access_camera));
                break;

            case 1010:
                Utility.displayToast(this, getString(R.string.string_access_gallery));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The static pager is cleared only when it still refers to this activity's own view.
        // Another instance that has since set its pager keeps it.
        if (mViewPager != null && mViewPager == findViewById(R.id.view_pager)) {
            mViewPager = null;
        }
        super.onDestroy();
    }

}
