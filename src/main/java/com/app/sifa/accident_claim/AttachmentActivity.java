/*
 * Lets the user pick any file through the system content chooser, encodes it in Base64 and returns
 * its details to the calling screen together with a document type chosen from a list loaded over
 * SOAP. On creation a BaseAsyncTask is started with this activity as listener; the request is
 * built in callSoapMethod through doBackGround, and the response arrives in onTaskComplete. From
 * there the rows of the diffgram/NewDataSet reply fill documentTypeDataList and the spinner, and
 * selecting an entry sets documentTypeId. Confirming needs both a loaded type list and a picked
 * file; it writes the Base64 text to PreferenceData and sends the other details as JSON with
 * result code 2.
 */
package com.app.sifa.accident_claim;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.app.sifa.R;
import com.app.sifa.data.AttachmentData;
import com.app.sifa.data.DocumentTypeData;
import com.app.sifa.permission.OnRequestPermission;
import com.app.sifa.permission.RequestPermission;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AttachmentActivity extends AppCompatActivity implements View.OnClickListener, OnRequestPermission, AsyncTaskCompleteListener<ClsResponse> {

    /**
     * Request code for the file chooser; onActivityResult handles only results carrying this code.
     */
    private static final int GET_FILE = 401;
    private TextView mTxtHeader;
    private TextView txtPositiveAlertSurvey,txtCancel;
    private ImageView imgAddAttachment, imgAddBody;
    private LinearLayout lineardocumentoName;
    private TextView txtdocumentoName;
    private Uri fileUri;
    private Url mUrl = null;


    /**
     * Kept from the last type-list response: the diffgram element and the NewDataSet element that
     * holds one child per document type.
     */
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;

    /**
     * Request code handed to RequestPermission and checked again in both permission callbacks.
     */
    public static final int READ_EXTERNAL_STORAGE_REQUEST_PERMISSION = 1011;
    private RequestPermission requestPermission = null;
    /**
     * Set true only after a chooser result with RESULT_OK; until then confirming shows an alert
     * instead of returning a result.
     */
    private Boolean isFileSelected = false;
    /**
     * Whole file encoded by convertToString; it is the empty string when reading the file failed.
     */
    private String fileBase64;
    private String fileName;

    /**
     * Response-type selectors: 0 asks callSoapMethod for a SoapObject, 2 for a SoapPrimitive, and
     * onTaskComplete branches on the value recorded in the response.
     */
    public final int mGetResponseSoapObject = 0;
    public final int mGetResponseSoapPrimitive = 2;
    /**
     * Tag for the document-type request, copied into ClsResponse so onTaskComplete and
     * getResponseForObject can recognise the reply.
     */
    static int requestCodeForDocumentType = 100;

    /**
     * The two lists are not index-aligned: every row goes into documentTypeDataList, but only rows
     * with a description go into the text list, which is why the spinner listener matches by text
     * rather than by position.
     */
    ArrayList<DocumentTypeData> documentTypeDataList = new ArrayList<>();
    ArrayList<String> documentTypeDataListDescrption = new ArrayList<>();

    private Spinner mSpinDocumentType;
    /**
     * Id of the chosen type; it stays null until a spinner selection matches a loaded row.
     */
    private String documentTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AttachmentActivity.this.getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(AttachmentActivity.this, true, android.R.color.transparent);
        setContentView(R.layout.activity_attachment);
        ButterKnife.bind(this);

        // Must exist before initControls, because the request started there reads its action,
        // method, namespace and address from mUrl.
        mUrl = new Url(AttachmentActivity.this);
        initControls();
    }

    private void initControls() {
        txtCancel = (TextView) findViewById(R.id.txtCancel);
        txtPositiveAlertSurvey = (TextView) findViewById(R.id.txtPositiveAlertSurvey);
        txtdocumentoName = (TextView) findViewById(R.id.txtdocumentoName);
        lineardocumentoName = (LinearLayout) findViewById(R.id.lineardocumentoName);
        mSpinDocumentType = (Spinner) findViewById(R.id.spinDocumentType);
        mTxtHeader=findViewById(R.id.txtHeader);
        mTxtHeader.setText("Aggiungi Documento");

        txtPositiveAlertSurvey.setOnClickListener(this);
        lineardocumentoName.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        // The info button acts as a second cancel button; see onClick.
        findViewById(R.id.linearLogout).setVisibility(View.INVISIBLE);
        findViewById(R.id.linearInfo).setOnClickListener(this);

        setAdapter();
        // The progress dialog opened here stays up until onTaskComplete dismisses it.
        callWebServiceForDamageType();
    }

    private void setAdapter() {
        String[] documentType = {"Foto Veicolo", "Modulo CAI/Denuncia Generica"};

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(AttachmentActivity.this, R.layout.layout_child_carburante, R.id.txtChild, documentType);
    }

    private void callWebServiceForDamageType() {
        Utility.showCustomProgressDialog(AttachmentActivity.this, getString(R.string.loading));
        // The two integers are the response type and request code that reach doBackGround and then
        // callSoapMethod.
        new BaseAsyncTask(AttachmentActivity.this).execute(mGetResponseSoapObject, requestCodeForDocumentType);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lineardocumentoName:
                checkPermissionForGallery();
                break;
            case R.id.txtPositiveAlertSurvey:
                if (isFileSelected) {
                    // getSelectedItem() is null until the document type list has loaded with at
                    // least one item, so confirming is refused until then.
                    Object selectedDocumentType = mSpinDocumentType.getSelectedItem();
                    if (selectedDocumentType == null) {
                        Utility.openAlertDialog(this, "Select document type");
                        break;
                    }
                    String document_type = selectedDocumentType.toString();
                    // The extension is everything after the last dot, so "scan.report.pdf" gives
                    // "pdf". A name without a dot gives an empty extension, and onActivityResult
                    // must already have set fileName and fileUri.
                    int extensionDot = fileName.lastIndexOf(".");
                    String extension = extensionDot >= 0 ? fileName.substring(extensionDot).replace(".", "") : "";
                    // The fields come from the picked file, the spinner text and documentTypeId.
                    AttachmentData attachmentData = new AttachmentData(fileName, document_type, "fileBase64", extension, fileUri.toString(), documentTypeId, "");
                    Intent attachmentIntent = new Intent();
                    // The encoded file is passed through preferences, not the intent extras
                    PreferenceData.setFileBase64(AttachmentActivity.this, fileBase64);
                    attachmentIntent.putExtra("attachment item", new Gson().toJson(attachmentData));
                    // Result code 2 marks a confirmed attachment; every other way out of this
                    // screen sets RESULT_CANCELED.
                    setResult(2, attachmentIntent);
                    finish();
                } else {
                    Utility.openAlertDialog(this, "Select file to upload");
                }
                break;
            // Both buttons close the screen as a cancellation; onBackPressed sets RESULT_CANCELED
            // again before finishing.
            case R.id.linearInfo:
            case R.id.txtCancel:
                setResult(RESULT_CANCELED);
                onBackPressed();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }

    }

    private void checkPermissionForGallery() {
        // Runtime permission prompts exist only from API 23 (M); on older versions the permissions
        // are granted at install, so the chooser opens straight away. Otherwise the chooser opens
        // from onPermissionGrantedClick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionRequire = new ArrayList<String>();
            permissionRequire.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionRequire.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requestPermission = new RequestPermission(AttachmentActivity.this, null, permissionRequire, READ_EXTERNAL_STORAGE_REQUEST_PERMISSION);
            requestPermission.requestPermission();
        } else {
            getFileFromGallery();
        }
    }

    private void getFileFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, GET_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled chooser leaves any earlier selection, name and Base64 text unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GET_FILE:
                    fileUri = data.getData();
                    Uri _uri = fileUri;
                    // The whole file is read into memory here, before the name is resolved.
                    fileBase64 = convertToString(_uri);
                    File file = new File(fileUri.toString());
                    fileName = getFileName(fileUri);
                    isFileSelected = true;
                    if (txtdocumentoName != null)
                        txtdocumentoName.setText(fileName);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Opens the URI through the content resolver, and try-with-resources closes the stream on
     * every path. Any failure, including a null stream, is printed and turned into an empty
     * string, so the selection still counts as made.
     */
    public String convertToString(Uri fileUri) {
        try (InputStream inputStream = getContentResolver().openInputStream(fileUri)) {
            byte[] bytes;
            bytes = getBytes(inputStream);
            String fileBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);
            return fileBase64;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, so the result holds the full
     * contents; the caller owns the stream and closes it.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * For content URIs the provider's DISPLAY_NAME is used when the query returns a row. Otherwise
     * the last path segment is taken, so a path of /storage/Download/a.pdf gives "a.pdf" and a
     * path without a slash is returned whole.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                // The cursor is closed in finally so it is released even when reading the column
                // throws.
                if (cursor != null)
                    cursor.close();
            }
        }
        // Fall back to the last path segment of the URI
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    @Override
    public void onPermissionGrantedClick(int requestCode) {
        if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_PERMISSION) {
            getFileFromGallery();
        }
    }

    @Override
    public void onPermissionDeniedClick(int requestCode) {
        // Denial only shows a toast; the user can tap the file row again to repeat the request.
        if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_PERMISSION)
            Utility.displayToast(AttachmentActivity.this, getString(R.string.string_access_gallery));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestPermission != null) {
            // The platform result is forwarded to the RequestPermission built in
            // checkPermissionForGallery; before the first tap there is none, hence the null check.
            requestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onTaskComplete(ClsResponse result) {
        try {
            // Dismissed first so the dialog closes on every outcome, including failures and a null
            // result.
            Utility.dismissCustomProgressDialog();
            if (result != null) {
                if (result.getRequestCode() == requestCodeForDocumentType) {
                    if (result.isSuccess()) {
                        Utility.dismissCustomProgressDialog();
                        // Branches on the type that callSoapMethod recorded, not on the one
                        // originally requested.
                        if (result.getResponseType() == mGetResponseSoapPrimitive)
                            getResponse(result);
                        else
                            getResponseForObject(result);
                    } else if (result.getRequestCode() == requestCodeForDocumentType) {
                        // Shows the message that callSoapMethod's catch block stored in the
                        // response.
                        Utility.alertDialog(AttachmentActivity.this, result.getResult_String(), false, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ClsResponse doBackGround(Integer responseType, int requestCode) {

        return callSoapMethod(responseType, requestCode);
    }

    /**
     * Builds the client only for the document-type request, sending idGruppoCliente read from
     * PreferenceData, and wraps either outcome in a ClsResponse tagged with the request code.
     * Success is set only after the call returns; network failures become a failed response with a
     * user message.
     */
    private ClsResponse callSoapMethod(int responseType, int requestCode) {
        ClsResponse mClsResponse = new ClsResponse();
        mClsResponse.setRequestCode(requestCode);

        try {
            SoapClient mSoapClient = null;

            if (requestCode == requestCodeForDocumentType) {
                mSoapClient = new SoapClient(mUrl.getDocumentTypeListAction(), mUrl.getDocumentTypeList(), mUrl.getNameSpace(), mUrl.getMainURL(AttachmentActivity.this), true);
                mSoapClient.addParameter("idGruppoCliente", PreferenceData.getIdIDGruppoCliente(AttachmentActivity.this));
            }
            if (responseType == mGetResponseSoapPrimitive) {
                SoapPrimitive mSoapPrimitive = null;
                if (mSoapClient != null) {
                    mSoapPrimitive = mSoapClient.executeCallResponse_getSoapPrimitive();
                }
                mClsResponse.setSuccess(true);
                mClsResponse.setResult_Primitive(mSoapPrimitive);
                mClsResponse.setResponseType(mGetResponseSoapPrimitive);

            } else if (responseType == mGetResponseSoapObject) {
                SoapObject mSoapObject = null;
                if (mSoapClient != null) {
                    mSoapObject = mSoapClient.executeCallResponse_getSoapObject();
                }
                mClsResponse.setSuccess(true);
                mClsResponse.setResult_Soap(mSoapObject);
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

    private void getResponse(ClsResponse result) {
        SoapPrimitive mSoapPrimitive = result.getResult_Primitive();

    }

    /**
     * Expects a root with a "diffgram" child holding "NewDataSet", whose children are rows with
     * IDTIPODOCUMENTO and DESCRIZIONE. Without "diffgram" nothing happens and the spinner stays
     * empty; without "NewDataSet" the accesso_negato alert is shown.
     */
    private void getResponseForObject(ClsResponse result) {
        SoapObject soapObject = result.getResult_Soap();
        Log.e("Soap Response", ">>>> " + soapObject.toString());

        if (result.getRequestCode() == requestCodeForDocumentType) {
            if (soapObject.hasProperty("diffgram")) {
                mDiffGramSoapObjectNode = (SoapObject) soapObject.getProperty("diffgram");
                if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                    mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                    Utility.dismissCustomProgressDialog();

                    if (result.getRequestCode() == requestCodeForDocumentType) {
                        Utility.dismissCustomProgressDialog();
                        // Fresh lists replace the old ones, so a second load does not duplicate
                        // entries.
                        documentTypeDataList = new ArrayList<>();
                        documentTypeDataListDescrption = new ArrayList<>();
                        for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                            DocumentTypeData documentTypeData = new DocumentTypeData();
                            SoapObject mSoapObjectDamageType = (SoapObject) mTableSoapObjectNode.getProperty(i);
                            // Values are skipped when ksoap2 renders an empty element, which
                            // appears as the text "anyType{}".
                            if (mSoapObjectDamageType.hasProperty("IDTIPODOCUMENTO") && mSoapObjectDamageType.getProperty("IDTIPODOCUMENTO") != null && !mSoapObjectDamageType.getProperty("IDTIPODOCUMENTO").toString().trim().equalsIgnoreCase("anyType{}")) {
                                documentTypeData.setConditionId(mSoapObjectDamageType.getProperty("IDTIPODOCUMENTO").toString());
                            }
                            if (mSoapObjectDamageType.hasProperty("DESCRIZIONE") && mSoapObjectDamageType.getProperty("DESCRIZIONE") != null&& !mSoapObjectDamageType.getProperty("DESCRIZIONE").toString().trim().equalsIgnoreCase("anyType{}")) {
                                documentTypeData.setConditionString(mSoapObjectDamageType.getProperty("DESCRIZIONE").toString());
                                documentTypeDataListDescrption.add(mSoapObjectDamageType.getProperty("DESCRIZIONE").toString());
                            }
                            // Every row is kept even without an id or description. For rows
                            // (1,"A"), (2, empty), (3,"C") this list holds three entries while the
                            // spinner shows ["A","C"].
                            documentTypeDataList.add(documentTypeData);
                        }
                        setDocumentAdapterData(documentTypeDataListDescrption);
                    } else {
                        Utility.dismissCustomProgressDialog();
                        Utility.alertDialog(AttachmentActivity.this, getString(R.string.accesso_negato), false, false);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.alertDialog(AttachmentActivity.this, getString(R.string.accesso_negato), false, false);
                }
            }
        }

    }


    /**
     * Replaces the spinner's adapter with the loaded descriptions and installs the listener that
     * keeps documentTypeId in step with the visible choice.
     */
    private void setDocumentAdapterData(ArrayList<String> conditionStringArray) {
        ArrayAdapter<String> dataAdapter = null;

        dataAdapter = new ArrayAdapter<String>(AttachmentActivity.this, R.layout.layout_child_carburante, R.id.txtChild, conditionStringArray);
        mSpinDocumentType.setAdapter(dataAdapter);
        mSpinDocumentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Scans for the first row whose description equals the selected text. With
                // duplicate descriptions the earliest id wins, and with no match documentTypeId
                // keeps its previous value.
                for (int j = 0; j < documentTypeDataList.size(); j++) {
                    if (mSpinDocumentType.getSelectedItem().toString().equals(documentTypeDataList.get(j).getConditionString())) {
                        documentTypeId = documentTypeDataList.get(j).getConditionId();
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


}
