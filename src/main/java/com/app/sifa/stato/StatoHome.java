/*
 * An Android screen that shows a menu of entries. Which entries appear, their labels and whether
 * they can be tapped come from a statically set menu object and a stored login flag. Tapping an
 * entry opens another screen, or starts the certificate flow. That flow checks the storage
 * permission, runs a SOAP call on a background task, and reads the Base64 document from the
 * dataset response. A second background task decodes it into a file on external storage, and the
 * file is then opened with a viewer app. setClsMenu must be called before the activity is created,
 * because the menu is read only once, in onCreate.
 */
package com.app.sifa.stato;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.sifa.R;
import com.app.sifa.data.ClsMenu;
import com.app.sifa.data.ClsSubMenu;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.ordine_vetture.OrdineVettureActivity;
import com.app.sifa.permission.OnRequestPermission;
import com.app.sifa.permission.RequestPermission;
import com.app.sifa.restituzione_vetture.RestituzioneVettureActivity;
import com.app.sifa.ritiro_nuovo.RitiroNuovoActivity;
import com.app.sifa.scadenzari.ScadenzariActivity;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;
import com.itextpdf.text.pdf.codec.Base64;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * The permission callbacks, the task-complete callback and doBackGround are the hooks that
 * RequestPermission and BaseAsyncTask call back into. Together they drive the certificate flow
 * from the tap to the opened file.
 */
public class StatoHome extends AppCompatActivity implements OnRequestPermission, AsyncTaskCompleteListener<ClsResponse>, KeyInterface {
    @BindView(R.id.linearRitiro)
    protected LinearLayout linearRitiro;
    @BindView(R.id.linearOrdine)
    protected LinearLayout linearOrdine;
    @BindView(R.id.linearRestituzione)
    protected LinearLayout linearRestituzione;
    @BindView(R.id.linearCertiAssicurativo)
    protected LinearLayout linearCertiAssicurativo;
    @BindView(R.id.linearSostitutivo)
    protected LinearLayout linearSostitutivo;
    @BindView(R.id.linContainer)
    protected LinearLayout linContainer;
    @BindView(R.id.txtHeader)
    protected TextView txtHeader;
    @BindView(R.id.txtRitiro)
    TextView txtRitiro;
    @BindView(R.id.txtSostitutivo)
    TextView txtSostitutivo;
    @BindView(R.id.txtCertificato)
    TextView txtCertificato;
    @BindView(R.id.txtRestituzione)
    TextView txtRestituzione;
    @BindView(R.id.txtOrdine)
    TextView txtOrdine;
    @BindView(R.id.linearScadenze)
    protected LinearLayout linearScadenze;
    @BindView(R.id.txtScadenze)
    TextView txtScadenze;
    /**
     * Static, so it is shared by every instance and outlives the activity. If it is null, or its
     * submenu list is empty, every entry stays hidden and the header keeps its default string.
     */
    private static ClsMenu clsMenu;
    private RequestPermission requestPermission;
    /**
     * Response-type tag passed to BaseAsyncTask and returned in ClsResponse. onTaskComplete only
     * handles responses whose type equals this value.
     */
    private final int mGetResponseSoapObject = 0;
    private Url mUrl = null;
    /**
     * Request code that tags the certificate call. callSoapMethod, onTaskComplete and getResponse
     * all branch on it.
     */
    private Integer requestCodeforInsuranceCertificate = 100;
    /**
     * Used as the runtime-permission request code, and as the type handed back to
     * onPermissionGrantedClick and onPermissionDeniedClick.
     */
    private static final int STORAGE_PERMISSION = 1050;
    /**
     * Null until getResponse reads the document text from a response row. The text is then handed
     * to LongTask for decoding.
     */
    private String documentContent = null;
    private String documentTitle = null;

    public static void setClsMenu(ClsMenu clsMenuArg) {
        clsMenu = clsMenuArg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setTransparentStatusColor(StatoHome.this, true, android.R.color.transparent);
        setContentView(R.layout.activity_stato);
        // Views must be bound before initlize touches them. Otherwise the annotated fields are
        // still null.
        ButterKnife.bind(this);
        // Created before any web call, because callSoapMethod reads action, method, namespace and
        // URL from it on the background thread.
        mUrl = new Url(StatoHome.this);
        initlize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(this, "Avvisi e scandenza", StatoHome.class.getSimpleName());
    }

    /**
     * To initlize views.
     */
    private void initlize() {
        // The container height is half the screen height, truncated to an int. For example, a 1920
        // px screen gives 960 px.
        ViewGroup.LayoutParams layoutParams = linContainer.getLayoutParams();
        int height = (int) (Utility.getHeightOfScreen(this) * 0.50);
        layoutParams.height = height;
        linContainer.setLayoutParams(layoutParams);
        txtHeader.setText(getString(R.string.stato1));
        // Every entry is hidden first, so only entries listed in the menu and flagged visible end
        // up shown.
        linearRitiro.setVisibility(View.GONE);
        linearOrdine.setVisibility(View.GONE);
        linearSostitutivo.setVisibility(View.GONE);
        linearRestituzione.setVisibility(View.GONE);
        linearCertiAssicurativo.setVisibility(View.GONE);
        linearScadenze.setVisibility(View.GONE);
        // Each submenu key is matched case-insensitively against string resources. A key that
        // matches none is ignored. If two items share a key, the later one decides that entry's
        // visibility and label.
        if (clsMenu != null && clsMenu.getSubMenuArrayList() != null && clsMenu.getSubMenuArrayList().size() > 0) {
            for (int i = 0; i < clsMenu.getSubMenuArrayList().size(); i++) {
                ClsSubMenu clsSubMenu = clsMenu.getSubMenuArrayList().get(i);
                // This entry follows only the visibility flag. Unlike the others, it is never
                // greyed out or made non-clickable by the login flag.
                if(clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.sub_menu_ordine))){
                    if (clsSubMenu.getSubMenuVisibity() == 1) {
                        linearOrdine.setVisibility(View.VISIBLE);
                    } else {
                        linearOrdine.setVisibility(View.GONE);
                    }
                    txtOrdine.setText(clsSubMenu.getSubMenu());
                }
                if (clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.sub_menu_ritiro))) {
                    if (clsSubMenu.getSubMenuVisibity() == 1) {
                        linearRitiro.setVisibility(View.VISIBLE);
                    } else {
                        linearRitiro.setVisibility(View.GONE);
                    }
                    txtRitiro.setText(clsSubMenu.getSubMenu());
                    // When the login-with-plate preference is false, the entry gets the disabled
                    // background and is made non-clickable. Because this runs after
                    // ButterKnife.bind, taps on it no longer reach onClick. The padding is set
                    // again here, since setBackgroundResource can replace it with the drawable's
                    // own padding.
                    linearRitiro.setBackgroundResource(!PreferenceData.getPrefIsLoginWithTarga(this) ? R.drawable.shadow_white_disable : R.drawable.shadow_white);
                    linearRitiro.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_default_18dp), 0, 0, 0);
                    linearRitiro.setClickable(PreferenceData.getPrefIsLoginWithTarga(this));
                }
                if (clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.sub_menu_sostitutivo))) {
                    // This entry is hidden whatever its visibility flag says. Its label,
                    // background and clickable state are still set.
                    linearSostitutivo.setVisibility(View.GONE);
                    txtSostitutivo.setText(clsSubMenu.getSubMenu());
                    linearSostitutivo.setBackgroundResource(!PreferenceData.getPrefIsLoginWithTarga(this) ? R.drawable.shadow_white_disable : R.drawable.shadow_white);
                    linearSostitutivo.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_default_18dp), 0, 0, 0);
                    linearSostitutivo.setClickable(PreferenceData.getPrefIsLoginWithTarga(this));
                }
                if (clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.restituzione))) {
                    if (clsSubMenu.getSubMenuVisibity() == 1) {
                        linearRestituzione.setVisibility(View.VISIBLE);
                    } else {
                        linearRestituzione.setVisibility(View.GONE);
                    }
                    txtRestituzione.setText(clsSubMenu.getSubMenu());
                    linearRestituzione.setBackgroundResource(!PreferenceData.getPrefIsLoginWithTarga(this) ? R.drawable.shadow_white_disable : R.drawable.shadow_white);
                    linearRestituzione.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_default_18dp), 0, 0, 0);
                    linearRestituzione.setClickable(PreferenceData.getPrefIsLoginWithTarga(this));
                }
                if (clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.sub_menu_certificato_assicurativo))) {
                    if (clsSubMenu.getSubMenuVisibity() == 1) {
                        linearCertiAssicurativo.setVisibility(View.VISIBLE);
                    } else {
                        linearCertiAssicurativo.setVisibility(View.GONE);
                    }
                    txtCertificato.setText(clsSubMenu.getSubMenu());
                    linearCertiAssicurativo.setBackgroundResource(!PreferenceData.getPrefIsLoginWithTarga(this) ? R.drawable.shadow_white_disable : R.drawable.shadow_white);
                    linearCertiAssicurativo.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_default_18dp), 0, 0, 0);
                    linearCertiAssicurativo.setClickable(PreferenceData.getPrefIsLoginWithTarga(this));
                }
                if (clsSubMenu.getSubMenuKey().equalsIgnoreCase(getString(R.string.scadenari))) {
                    if (clsSubMenu.getSubMenuVisibity() == 1) {
                        linearScadenze.setVisibility(View.VISIBLE);
                    } else {
                        linearScadenze.setVisibility(View.GONE);
                    }
                    txtScadenze.setText(clsSubMenu.getSubMenu());
                    linearScadenze.setBackgroundResource(!PreferenceData.getPrefIsLoginWithTarga(this) ? R.drawable.shadow_white_disable : R.drawable.shadow_white);
                    linearScadenze.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_default_18dp), 0, 0, 0);
                    linearScadenze.setClickable(PreferenceData.getPrefIsLoginWithTarga(this));
                }
            }
            // The header is replaced by the menu title only when the submenu list is non-empty.
            txtHeader.setText(clsMenu.getMenu());
        }
    }

    /**
     * Starts the target screen with no extras. Callers apply the slide transition right after, so
     * it animates this launch.
     */
    private void callActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    @OnClick({R.id.linearRitiro, R.id.linearOrdine, R.id.linearSostitutivo, R.id.linearRestituzione,
            R.id.linearCertiAssicurativo, R.id.linearInfo, R.id.linearLogout,R.id.linearScadenze})
    public void onClick(View view) {
        // A single handler for all bound entries, dispatched on the view id.
        switch (view.getId()) {
            case R.id.linearRitiro:
                callActivity(RitiroNuovoActivity.class);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.linearOrdine:
                callActivity(OrdineVettureActivity.class);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.linearRestituzione:
                callActivity(RestituzioneVettureActivity.class);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.linearCertiAssicurativo:
                // From API 23 the storage permission is requested at runtime. The web call then
                // starts from onPermissionGrantedClick. Below that, the permission is granted at
                // install time, so the call starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<String> storage = new ArrayList<>();
                    storage.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    requestPermission = new RequestPermission(this, null, storage, STORAGE_PERMISSION);
                    requestPermission.requestPermission();
                } else {
                    callWebserviceForInsuranceCertificate();
                }
                break;
            case R.id.linearInfo:
                onBackPressed();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.linearLogout:
                // Only shows the logout confirmation. What the dialog does is decided inside
                // Utility.alertDialog.
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;
            case R.id.linearScadenze:
                Intent scadenze_intent = new Intent(this,ScadenzariActivity.class);
                // Passes the label shown on screen, which came from the menu, under the key
                // "MenuName".
                scadenze_intent.putExtra("MenuName",txtScadenze.getText().toString());
                startActivity(scadenze_intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void callWebserviceForInsuranceCertificate() {
        // The dialog shown here is dismissed in onTaskComplete on failure, in getResponse when
        // there is no data, or in LongTask.onPostExecute after the file is written.
        Utility.showCustomProgressDialog(this, this.getString(R.string.loading));
        // The response type and request code are passed in the same order as doBackGround's
        // parameters, and come back to it from there.
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCodeforInsuranceCertificate);
    }

    @Override
    public void onTaskComplete(ClsResponse clsResponse) {
        // A null response means the task produced nothing, so a generic network message is shown.
        // A successful response with a matching code and type goes on to getResponse, and the
        // progress dialog stays open.
        if (clsResponse != null) {
            if (clsResponse.getRequestCode() == requestCodeforInsuranceCertificate) {
                if (clsResponse.isSuccess()) {
                    if (clsResponse.getResponseType() == mGetResponseSoapObject) {
                        getResponse(clsResponse);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.alertDialog(StatoHome.this, clsResponse.getResult_String(), false, false);
                }
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.alertDialog(StatoHome.this, getString(R.string.problem_in_network_connection), false, false);
        }
    }


    @Override
    public ClsResponse doBackGround(Integer responseType, int requestCode) {
        return callSoapMethod(responseType, requestCode);
    }

    /**
     * Calls the web method for the given request code.
     *
     * @param responseType : mGetResponseSoapObject
     * @param requestCode
     */
    private ClsResponse callSoapMethod(Integer responseType, int requestCode) {
        // Builds a client only for the certificate request code. Any other code leaves mSoapClient
        // null, so the result holds a null SoapObject.
        SoapClient mSoapClient = null;
        SoapObject mSoapObject = null;
        String mAction, mMethod;
        ClsResponse mClsResponse = new ClsResponse();
        mClsResponse.setRequestCode(requestCode);
        try {
            if (requestCode == requestCodeforInsuranceCertificate) {
                mAction = mUrl.getInsuranceCertificateAction();
                mMethod = mUrl.getInsuranceCertificateMethod();
                mSoapClient = new SoapClient(mAction, mMethod, mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                // Both parameters come from stored preferences, so this call relies on a previous
                // login having saved them.
                mSoapClient.addParameter("idContratto", PreferenceData.getIDCONTRATTO(this));
                mSoapClient.addParameter("targa", PreferenceData.getTarga(this));
            }// end of insurance_certificate
            // calling common method
            if (responseType == mGetResponseSoapObject) {
                // The call blocks until the server answers. Success is set only after it returns
                // without throwing.
                mSoapObject = mSoapClient != null ? mSoapClient.executeCallResponse_getSoapObject() : null;
                mClsResponse.setSuccess(true);
                mClsResponse.setResult_Soap(mSoapObject);
                mClsResponse.setResponseType(mGetResponseSoapObject);
            }
        } catch (SocketTimeoutException e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(this.getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (IOException e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(this.getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(this.getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        return mClsResponse;
    }

    /**
     * Handle the response on the basis of requestCode and call the method according.
     *
     * @param mClsResponse
     */
    private void getResponse(ClsResponse mClsResponse) {
        // Expects the shape diffgram → NewDataSet → first row. If either of the first two levels
        // is missing, the dialog is dismissed and a "no data" alert is shown.
        SoapObject result_soap = mClsResponse.getResult_Soap();
        if (result_soap.hasProperty("diffgram")) {
            SoapObject diffgram = (SoapObject) result_soap.getProperty("diffgram");
            if (diffgram.hasProperty("NewDataSet")) {
                SoapObject newdataset = (SoapObject) diffgram.getProperty("NewDataSet");
                if (mClsResponse.getRequestCode() == requestCodeforInsuranceCertificate) {
                    Utility.log("response", "" + mClsResponse);
                    SoapObject details;
                    {
                        // Only the first row of the dataset is read. Any further rows are ignored.
                        details = (SoapObject) newdataset.getProperty(0);
                        if (details.hasProperty("IMMAGINE")) {
                            documentContent = details.getProperty("IMMAGINE").toString();
                        }
                        if (details.hasProperty("DESCRIZIONE")) {
                            documentTitle = details.getProperty("DESCRIZIONE").toString();
                        }
                        // Called even when the IMMAGINE property is missing. LongTask then gets
                        // null content, or the text from an earlier response, and fails on null
                        // with a download-failed toast.
                        createPdf(documentContent, documentTitle);
                    }
                }// end of insurance certificate
            } else {
                Utility.dismissCustomProgressDialog();
                Utility.alertDialog(this, getString(R.string.nessun_dato), false, false);
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.alertDialog(this, getString(R.string.nessun_dato), false, false);
        }
    }

    private void createPdf(String contentCdata, String documentTitle) {
        // The extension is always "pdf", and the file name is the title. For example, the title
        // "cert" gives <external storage>/cert.pdf. A null title concatenates to "null.pdf".
        LongTask longTasktask = new LongTask(StatoHome.this, contentCdata, "pdf", documentTitle);
        longTasktask.execute();
    }


    /**
     * LongTask class
     */

    public class LongTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Holds the Base64 text. The file field is set in doInBackground and read in
         * onPostExecute. AsyncTask runs these in order, so the UI thread sees the file that was
         * written.
         */
        private String property;
        private File file;
        BufferedWriter bw = null;
        private String pdfName;
        private String extensionType;

        /**
         * The first argument is not stored. The task is an inner class, so it reaches the activity
         * through StatoHome.this instead.
         */
        public LongTask(StatoHome StatoHome, String property, String extensionType, String pdfName) {
            this.property = property;
            this.extensionType = extensionType;
            this.pdfName = pdfName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... arg) {
            String base64String = property;
            if (base64String == null) {
                return false;
            }
            // Files go directly into the root of external storage. This is why the storage
            // permission is requested before the call.
            File baseDir = Environment.getExternalStorageDirectory();
            String outputFileName = baseDir.getAbsolutePath() + "/" + pdfName + "." + extensionType;
            file = new File(outputFileName);
            try {
                // The canonical-path check rejects titles that resolve outside the base directory.
                // For example, a title of "../x" resolves to the parent folder, fails startsWith,
                // and the task returns false before anything is written.
                String basePath = baseDir.getCanonicalPath() + File.separator;
                if (!file.getCanonicalPath().startsWith(basePath)) {
                    return false;
                }
                // Base64 text is plain ASCII, so converting it with the platform default charset
                // keeps it byte for byte.
                byte[] input = base64String.getBytes();
                OutputStream output = new FileOutputStream(outputFileName);
                // mode 0: decodes the Base64 text while writing
                OutputStream output64 = new Base64.OutputStream(output, 0);
                try {
                    output64.write(input);
                } finally {
                    // The finally block closes the wrapper even when write throws, so the file
                    // stream is not left open.
                    output64.close();
                }
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean conversion) {
            super.onPostExecute(conversion);
            Utility.dismissCustomProgressDialog();
            if (conversion) {
                StatoHome.this.openPDF(file, extensionType);
            } else {
                Utility.displayToast(StatoHome.this, StatoHome.this.getString(R.string.string_fail_download));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestPermission is null if this instance never asked for a permission. In that case
        // the result is ignored. Otherwise the helper turns it into onPermissionGrantedClick or
        // onPermissionDeniedClick.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestPermission != null) {
            requestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPermissionGrantedClick(int type) {
        // Only the storage request continues into the web call. Other types are ignored.
        if (type == STORAGE_PERMISSION) {
            callWebserviceForInsuranceCertificate();
        }
    }

    @Override
    public void onPermissionDeniedClick(int type) {
        if (type == STORAGE_PERMISSION) {
            // On denial, only a toast asks the user to allow storage. The user must tap the entry
            // again to retry.
            Toast.makeText(this, getString(R.string.allow_storage_permission), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Open Pdf
     *
     * @param outPutFile
     * @param extensionType
     */
    public void openPDF(File outPutFile, String extensionType) {
        Utility.trackFirebaseScreenAnalytics(this, "Certificato assicurativo", StatoHome.class.getSimpleName());
        Uri uriFromFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriFromFile = FileProvider.getUriForFile(this, "com.app.sifa.provider", outPutFile);
        } else {
            uriFromFile = Uri.fromFile(outPutFile);
        }
        // Utility.getIntent builds the viewing intent from the extension and URI. Whether read
        // access is granted to the receiving app is decided there.
        Intent shareIntent2 = Utility.getIntent(extensionType, uriFromFile);
        try {
            startActivityForResult(shareIntent2, 0);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Utility.alertDialog(StatoHome.this, this.getString(R.string.no_applications_can_perform_this_action_), false, false);
        }
    }

}
