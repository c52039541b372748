/*
 * Runs the login screen in two modes chosen by the loginWith extra: 1 asks for a targa plus
 * username and password, and 2 asks only for username and password. Pressing login validates the
 * fields, shows a progress dialog and starts a BaseAsyncTask with a pair of codes. doBackGround
 * then picks the login or forgot-password SOAP call by request code and wraps the outcome in a
 * ClsResponse, which onTaskComplete routes to the matching response parser. A successful login
 * copies fields of the first returned row into PreferenceData, marks the login as done and opens
 * the home screen or the vehicle popup. The forgot-password call instead opens the returned URL in
 * a web view, and the failure branches end in an alert after the progress dialog is dismissed.
 */
package com.app.sifa;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;
import com.app.sifa.veicolopopup.VeicolonoPopup;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;

/**
 * Is its own click listener, and is handed to BaseAsyncTask as the listener whose doBackGround
 * builds the request and whose onTaskComplete handles the result.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse> {

    private EditText mEditTextTarga = null, mEditTextUserName = null, mEditTextPassword = null;
    private Button mBtnLogin = null;
    public TextView textViewForgotPassword;
    private CheckBox mBtnRemember = null;
    private ImageView imgPassword = null;
    /**
     * Response type sent as the first code. Both SOAP helpers fill in a result only for this type,
     * and onTaskComplete checks it again before parsing.
     */
    public final int mGetResponseSoapObject = 2;
    /**
     * Overwritten by each response parse, so they hold the diffgram and NewDataSet nodes of the
     * latest response only.
     */
    private SoapObject mDiffGramSoapObjectNode = null, mTableSoapObjectNode = null;
    private Url mUrl = null;
    /**
     * The request codes that tell the login call (100) from the forgot-password call (101) in
     * doBackGround and onTaskComplete.
     */
    private Integer requestCode = 100;
    private Integer forgotPasswordRequestCode = 101;

    /**
     * Set from the loginWith extra in initControls. It decides which fields are shown and
     * required, whether a targa is sent, and where a successful login goes.
     */
    private int type = 1; // 1 = LoginWith Targa and 2 = LoginWithout Targa

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        getWindow().setWindowAnimations(1);
        setTheme(R.style.dialogTheme);
        setContentView(R.layout.layout_login);
        // A stored login skips this screen: the home activity starts and this one is finished. The
        // rest of onCreate still runs, because finish only schedules the close.
        if (PreferenceData.getLoginSuccess(LoginActivity.this)) {
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            finish();
        }
        // mUrl supplies the SOAP action, method, namespace and endpoint for both calls, so it must
        // exist before any request runs.
        mUrl = new Url(LoginActivity.this);
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics screen name follows the mode, which initControls has already read in
        // onCreate.
        if (type == 2) {
            Utility.trackFirebaseScreenAnalytics(LoginActivity.this, "Accesso senza targa", LoginActivity.class.getSimpleName());
        } else {
            Utility.trackFirebaseScreenAnalytics(LoginActivity.this, "Accedi con targa", LoginActivity.class.getSimpleName());
        }
    }

    /**
     * Binds views and listeners, restores remembered fields and reads the mode. It must run before
     * any click, since onClick and the SOAP helpers read these fields.
     */
    private void initControls() {
        mEditTextTarga = (EditText) findViewById(R.id.editTarga);
        mEditTextUserName = (EditText) findViewById(R.id.editNome);
        mEditTextPassword = (EditText) findViewById(R.id.editCogNome);
        mEditTextPassword.setTypeface(ResourcesCompat.getFont(this, R.font.font_avenier_light));

        mBtnLogin = (Button) findViewById(R.id.btnLogin);
        mBtnLogin.setOnClickListener(this);

        imgPassword = (ImageView) findViewById(R.id.imgPassword);
        imgPassword.setOnClickListener(this);

        mBtnRemember = (CheckBox) findViewById(R.id.btnRememberMe);
        mBtnRemember.setTypeface(ResourcesCompat.getFont(this, R.font.font_avenier_light));
        mBtnRemember.setOnClickListener(this);
        // The checkbox mirrors the stored remember-me flag. The same flag decides below whether
        // the stored targa, username and password are filled in.
        mBtnRemember.setChecked(PreferenceData.getRememberMe(LoginActivity.this));

        textViewForgotPassword = (TextView) findViewById(R.id.textViewForgotPassword);
        textViewForgotPassword.setOnClickListener(this);

        if (PreferenceData.getRememberMe(LoginActivity.this)) {
            mEditTextTarga.setText(PreferenceData.getTarga(LoginActivity.this));
            mEditTextUserName.setText(PreferenceData.getUsername(LoginActivity.this));
            mEditTextPassword.setText(PreferenceData.getPassword(LoginActivity.this));
        }
        // The image's tag is a string flag, where "true" means the password shows as plain text.
        // It must be a String or the cast fails, and onClick flips it together with the icon.
        if (((String) imgPassword.getTag()).equalsIgnoreCase("true")) {
            mEditTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEditTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Only an extras bundle changes the mode. Without one, type keeps its default of 1.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("loginWith");
        }
        findViewById(R.id.txtLoginWithTarga).setOnClickListener(this);
        findViewById(R.id.txtLoginWithoutTarga).setOnClickListener(this);
        // Called after type is read, so the layout matches the mode.
        checkForLoginWithTarga();
    }

    private void checkForLoginWithTarga() {
        // Mode 2 hides the targa field and offers a link back to mode 1. Any other value shows the
        // targa field and the link to mode 2.
        if (type == 2) {
            mBtnLogin.setBackgroundResource(R.drawable.btn_bg_green_text_white);
            mBtnLogin.setTextColor(getResources().getColor(R.color.white));
            mEditTextTarga.setVisibility(View.GONE);
            findViewById(R.id.txtLoginWithTarga).setVisibility(View.VISIBLE);
            findViewById(R.id.txtLoginWithoutTarga).setVisibility(View.GONE);
            findViewById(R.id.viewExtra).setVisibility(View.GONE);
        } else {
            mBtnLogin.setBackgroundResource(R.drawable.btn_bg_white_text_primary);
            mBtnLogin.setTextColor(getResources().getColor(R.color.green_FF03545B));
            mEditTextTarga.setVisibility(View.VISIBLE);
            findViewById(R.id.txtLoginWithTarga).setVisibility(View.GONE);
            findViewById(R.id.txtLoginWithoutTarga).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switching mode relaunches this activity with the new loginWith value and finishes the
     * current one, so initControls rebuilds the screen for that mode instead of toggling views in
     * place.
     */
    private void startLoginActivity(int type) {
        Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
        intent.putExtra("loginWith", type);
        startActivity(intent);
        finish();
        // Called after startActivity and finish, so the fade replaces the default transition for
        // the swap.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                checkValidation();
                break;
            case R.id.btnRememberMe:
                // The choice is saved as soon as the box is clicked, not only after a successful
                // login.
                if (mBtnRemember.isChecked()) {
                    PreferenceData.setRememberMe(LoginActivity.this, true);
                } else {
                    PreferenceData.setRememberMe(LoginActivity.this, false);
                }
                break;
            case R.id.imgPassword:
                // Icon, tag and transformation change together, so later reads of the tag stay in
                // step with what the field shows.
                if (((String) imgPassword.getTag()).equalsIgnoreCase("true")) {
                    imgPassword.setImageResource(R.drawable.ic_visibility_off);
                    imgPassword.setTag("false");
                    mEditTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    imgPassword.setImageResource(R.drawable.ic_visibility_on);
                    imgPassword.setTag("true");
                    mEditTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.textViewForgotPassword:
                callForgotPasswordWebservice();
                break;
            case R.id.txtLoginWithTarga:
                startLoginActivity(1);
                break;
            case R.id.txtLoginWithoutTarga:
                startLoginActivity(2);
                break;
        }

    }

    /**
     * Follows the same pattern as callWebService but uses request code 101, which makes
     * doBackGround pick the forgot-password SOAP call.
     */
    private void callForgotPasswordWebservice() {
        Utility.showCustomProgressDialog(LoginActivity.this, getString(R.string.loading));
        Integer[] reqCode = new Integer[2];
        reqCode[0] = mGetResponseSoapObject;
        reqCode[1] = forgotPasswordRequestCode;
        BaseAsyncTask mAsynctask = new BaseAsyncTask(this);
        mAsynctask.execute(reqCode);
    }

    /**
     * Checks in a fixed order and shows only the first problem: username, then password, then
     * targa in mode 1 only. For example, an empty username and an empty password give only the
     * username alert. Username and password are trimmed first, so a value of only spaces counts as
     * empty.
     */
    private void checkValidation() {
        String strTarga = mEditTextTarga.getText().toString().toUpperCase();
        String strUserName = mEditTextUserName.getText().toString().trim();
        String strPassword = mEditTextPassword.getText().toString().trim();
        if (strUserName.length() > 0) {
            if (strPassword.length() > 0) {
                if (type == 1) {
                    if (strTarga.length() > 0) {
                        callWebService();
                    } else {
                        Utility.openAlertDialog(LoginActivity.this, getString(R.string.please_enter_targa));
                    }
                } else {
                    callWebService();
                }

            } else {
                Utility.openAlertDialog(LoginActivity.this, getString(R.string.please_enter_password));
            }
        } else {
            Utility.openAlertDialog(LoginActivity.this, getString(R.string.please_enter_username));
        }
    }

    /**
     * The progress dialog opened here stays up until onTaskComplete or the response parser
     * dismisses it.
     */
    private void callWebService() {
        Utility.showCustomProgressDialog(LoginActivity.this, getString(R.string.loading));
        // Element 0 is the response type and element 1 the request code. doBackGround and
        // onTaskComplete branch on them.
        Integer[] reqCode = new Integer[2];
        reqCode[0] = mGetResponseSoapObject;
        reqCode[1] = requestCode;
        BaseAsyncTask mAsynctask = new BaseAsyncTask(this);
        mAsynctask.execute(reqCode);
    }

    @Override
    public void onTaskComplete(ClsResponse result) {
        // A null result is shown as a network problem. Otherwise the request code picks the
        // handler. On login success the dialog is dismissed here before parsing, while the
        // forgot-password parser dismisses it itself.
        if (result != null) {
            if (result.getRequestCode() == requestCode) {
                if (result.isSuccess()) {
                    Utility.dismissCustomProgressDialog();
                    if (result.getResponseType() == mGetResponseSoapObject) {
                        getResponse(result);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    // getResult_String holds the message set by the catch blocks of the SOAP
                    // helpers.
                    Utility.openAlertDialog(LoginActivity.this, result.getResult_String());
                }
            } else if (result.getRequestCode() == forgotPasswordRequestCode) {
                if (result.isSuccess()) {
                    if (result.getResponseType() == mGetResponseSoapObject) {
                        getForgotPasswordResponse(result);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(LoginActivity.this, result.getResult_String());
                }
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(LoginActivity.this, getString(R.string.problem_in_network_connection));
        }
    }

    /*Store the login SOAP response data in preferences, track the login to Firebase and open the next screen*/
    private void getResponse(ClsResponse result) {
        SoapObject resultSoap_ = result.getResult_Soap();
        // A response without diffgram, or without NewDataSet inside it, is treated as refused
        // access.
        if (resultSoap_.hasProperty("diffgram")) {
            mDiffGramSoapObjectNode = (SoapObject) resultSoap_.getProperty("diffgram");
            if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                // Only the first row of NewDataSet is read.
                SoapObject getAppObjects = (SoapObject) mTableSoapObjectNode.getProperty(0);
                // ksoap2 renders an empty element as the text anyType{}. So each field below is
                // stored only when it is present, non-null and not that placeholder; otherwise the
                // value stored earlier is left as it is.
                if (getAppObjects.hasProperty("CODICECONTRATTO") && getAppObjects.getProperty("CODICECONTRATTO") != null && !getAppObjects.getProperty("CODICECONTRATTO").toString().trim().equalsIgnoreCase("anyType{}"))
                    PreferenceData.setCodiceContratto(LoginActivity.this, getAppObjects.getProperty("CODICECONTRATTO").toString());

                if (getAppObjects.hasProperty("TARGA") && getAppObjects.getProperty("TARGA") != null && !getAppObjects.getProperty("TARGA").toString().trim().equalsIgnoreCase("anyType{}"))
                    PreferenceData.setResponseTarga(LoginActivity.this, getAppObjects.getProperty("TARGA").toString());

                // IDUTENTE is stored as an int, so a non-numeric value throws
                // NumberFormatException out of this method before the login is marked done.
                if (getAppObjects.hasProperty("IDUTENTE") && getAppObjects.getProperty("IDUTENTE") != null && !getAppObjects.getProperty("IDUTENTE").toString().trim().equalsIgnoreCase("anyType{}"))
                    PreferenceData.setId(LoginActivity.this, Integer.parseInt(getAppObjects.getProperty("IDUTENTE").toString()));

                // Unlike the other fields, DATASCADENZA is reset to an empty string when it is
                // missing, so no earlier value survives.
                if (getAppObjects.hasProperty("DATASCADENZA") && getAppObjects.getProperty("DATASCADENZA") != null && !getAppObjects.getProperty("DATASCADENZA").toString().trim().equalsIgnoreCase("anyType{}"))
                    PreferenceData.setDataScadenza(LoginActivity.this, getAppObjects.getProperty("DATASCADENZA").toString());
                else
                    PreferenceData.setDataScadenza(LoginActivity.this, "");

                if (getAppObjects.hasProperty("DATASCADENZACONTRATTO") && getAppObjects.getProperty("DATASCADENZACONTRATTO") != null && !getAppObjects.getProperty("DATASCADENZACONTRATTO").toString().trim().equalsIgnoreCase("anyType{}"))
                    PreferenceData.setDataScadenzaContratto(LoginActivity.this, getAppObjects.getProperty("DATASCADENZACONTRATTO").toString());

                if (getAppObjects.hasProperty("IDCLIENTE") && getAppObjects.getProperty("IDCLIENTE") != null && !getAppObjects.getProperty("IDCLIENTE").toString().trim().equalsIgnoreCase("anyType{}"))
                    PreferenceData.setIdCliente(LoginActivity.this, getAppObjects.getProperty("IDCLIENTE").toString());

                if (getAppObjects.hasProperty("IDFORNITORENLT") && getAppObjects.getProperty("IDFORNITORENLT") != null && !getAppObjects.getProperty("IDFORNITORENLT").toString().trim().equalsIgnoreCase("anyType{}"))
                    PreferenceData.setIdFornitoRent(LoginActivity.this, getAppObjects.getProperty("IDFORNITORENLT").toString());

                if (getAppObjects.hasProperty("IDGRUPPOCLIENTE") && getAppObjects.getProperty("IDGRUPPOCLIENTE") != null && !getAppObjects.getProperty("IDGRUPPOCLIENTE").toString().trim().equalsIgnoreCase("anyType{}"))
                    PreferenceData.setIdgruppoCliente(LoginActivity.this, getAppObjects.getProperty("IDGRUPPOCLIENTE").toString());

                if (getAppObjects.hasProperty("IDCONTRATTO") && getAppObjects.getProperty("IDCONTRATTO") != null && !getAppObjects.getProperty("IDCONTRATTO").toString().trim().equalsIgnoreCase("anyType{}"))
                    PreferenceData.setIDCONTRATTO(LoginActivity.this, getAppObjects.getProperty("IDCONTRATTO").toString());

                if (getAppObjects.hasProperty("NOMINATIVOUTILIZZATORE") && getAppObjects.getProperty("NOMINATIVOUTILIZZATORE") != null && !getAppObjects.getProperty("NOMINATIVOUTILIZZATORE").toString().trim().equalsIgnoreCase("anyType{}"))
                    PreferenceData.setNOMINATIVOUTILIZZATORE(LoginActivity.this, getAppObjects.getProperty("NOMINATIVOUTILIZZATORE").toString());

                // IDGRUPPOCLIENTE, already stored above, is written again through a second setter
                // and logged.
                if (getAppObjects.hasProperty("IDGRUPPOCLIENTE") && getAppObjects.getProperty("IDGRUPPOCLIENTE") != null && !getAppObjects.getProperty("IDGRUPPOCLIENTE").toString().trim().equalsIgnoreCase("anyType{}")) {
                    PreferenceData.setIdIDGruppoCliente(LoginActivity.this, getAppObjects.getProperty("IDGRUPPOCLIENTE").toString());
                    Utility.log("id", getAppObjects.getProperty("IDGRUPPOCLIENTE").toString());
                }

                if (getAppObjects.hasProperty("EMAILUTILIZZATORE") && getAppObjects.getProperty("EMAILUTILIZZATORE") != null && !getAppObjects.getProperty("EMAILUTILIZZATORE").toString().trim().equalsIgnoreCase("anyType{}"))
                    PreferenceData.setEMAILUTILIZZATORE(LoginActivity.this, getAppObjects.getProperty("EMAILUTILIZZATORE").toString());

                if (getAppObjects.hasProperty("CELLULAREUTILIZZATORE") && getAppObjects.getProperty("CELLULAREUTILIZZATORE") != null && !getAppObjects.getProperty("CELLULAREUTILIZZATORE").toString().trim().equalsIgnoreCase("anyType{}"))
                    PreferenceData.setCELLULAREUTILIZZATORE(LoginActivity.this, getAppObjects.getProperty("CELLULAREUTILIZZATORE").toString());

                // Any value other than False, ignoring case, turns the popup on. When the field is
                // missing, showVeicoloPopup keeps its default of true.
                if (getAppObjects.hasProperty("SHOWVEICOLOPOPUP") && getAppObjects.getProperty("SHOWVEICOLOPOPUP") != null && !getAppObjects.getProperty("SHOWVEICOLOPOPUP").toString().trim().equalsIgnoreCase("anyType{}")) {
                    if (getAppObjects.getProperty("SHOWVEICOLOPOPUP").toString().equalsIgnoreCase("False")) {
                        showVeicoloPopup = false;
                    } else {
                        showVeicoloPopup = true;
                    }
                }

                // The driver name is split at its first space: "A B C" gives nome "A" and cognome
                // "B C". A name with no space leaves cognome empty.
                if (getAppObjects.hasProperty("NOMINATIVODRIVER") && getAppObjects.getProperty("NOMINATIVODRIVER") != null && !getAppObjects.getProperty("NOMINATIVODRIVER").toString().trim().equalsIgnoreCase("anyType{}")) {
                    String str_nominiativo = getAppObjects.getProperty("NOMINATIVODRIVER").toString().trim();
                    if (str_nominiativo != null) {
                        if (str_nominiativo.contains(" ")) {
                            String[] parts = str_nominiativo.split(" ", 2);
                            PreferenceData.setNome(LoginActivity.this, parts[0]);
                            PreferenceData.setCognome(LoginActivity.this, parts[1].trim());
                        } else {
                            PreferenceData.setNome(LoginActivity.this, str_nominiativo);
                            PreferenceData.setCognome(LoginActivity.this, "");
                        }
                    }
                }

                Utility.dismissCustomProgressDialog();
                // The success flag, username and password are stored only after the fields are
                // parsed. onCreate uses the flag to skip this screen next time.
                PreferenceData.setLoginSuccess(LoginActivity.this, true);
                PreferenceData.setUsername(LoginActivity.this, mEditTextUserName.getText().toString().trim());
                PreferenceData.setPassword(LoginActivity.this, mEditTextPassword.getText().toString().trim());
                // Mode 1 stores the trimmed targa and always goes home. Other modes clear the
                // stored targa and open the vehicle popup unless SHOWVEICOLOPOPUP said False.
                if (type == 1) {
                    Utility.trackFirebaseLoginWithTarga(LoginActivity.this, mEditTextUserName.getText().toString().trim(),
                            PreferenceData.getIDCONTRATTO(LoginActivity.this), mEditTextTarga.getText().toString().trim());
                    PreferenceData.setPrefIsLoginWithTarga(LoginActivity.this, true);
                    PreferenceData.setTarga(LoginActivity.this, mEditTextTarga.getText().toString().trim());
                    callActivity(HomeActivity.class);
                    finish();
                } else {
                    Utility.trackFirebaseLoginWithoutTarga(LoginActivity.this, mEditTextUserName.getText().toString().trim(),
                            PreferenceData.getIDCONTRATTO(LoginActivity.this));
                    PreferenceData.setPrefIsLoginWithTarga(LoginActivity.this, false);
                    PreferenceData.setTarga(LoginActivity.this, "");

                    if (showVeicoloPopup)
                        callActivity(VeicolonoPopup.class);
                    else
                        callActivity(HomeActivity.class);
                    finish();
                }
            } else {
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(LoginActivity.this, getString(R.string.accesso_negato));
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(LoginActivity.this, getString(R.string.accesso_negato));
        }
    }

    /**
     * Read only in the without-targa branch of getResponse, and starts as true.
     */
    boolean showVeicoloPopup = true;

    private void callActivity(Class<?> cls) {
        Intent intent = new Intent(LoginActivity.this, cls);
        startActivity(intent);
    }

    @Override
    public ClsResponse doBackGround(Integer responseType, int requestCode) {
        if (requestCode == this.requestCode) {
            return callSoapMethod(responseType, requestCode);
        } else {
            return callForgotPasswordSoapMethod(responseType, requestCode);
        }
    }

    /**
     * Builds the login SOAP request from the current field values. It returns a ClsResponse
     * carrying either the result node or an error message, catching exceptions into that message.
     */
    private ClsResponse callSoapMethod(final int responseType, int requestCode) {
        final ClsResponse mClsResponse = new ClsResponse();
        mClsResponse.setRequestCode(requestCode);
        try {

            final SoapClient soapObject = new SoapClient(mUrl.getLoginAction(), mUrl.getLoginMethod(), mUrl.getNameSpace(), mUrl.getMainURL(LoginActivity.this), true);
            // Mode 2 sends an empty targa; otherwise the targa is trimmed and upper-cased. The
            // empty-string prefix turns each value into a String.
            soapObject.addParameter("targa", "" + (type == 2 ? "" : mEditTextTarga.getText().toString().trim().toUpperCase()));
            soapObject.addParameter("Username", "" + mEditTextUserName.getText().toString().trim());
            soapObject.addParameter("Password", "" + mEditTextPassword.getText().toString().trim());

            if (responseType == mGetResponseSoapObject) {
                SoapObject result_Soap = soapObject.executeCallResponse_getSoapObject();
                mClsResponse.setSuccess(true);
                mClsResponse.setResult_Soap(result_Soap);
                mClsResponse.setResponseType(mGetResponseSoapObject);
            }
        } catch (SocketTimeoutException e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.requested_time_out));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.requested_time_out));
            e.printStackTrace();
        } catch (IOException e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }

        return mClsResponse;
    }

    /**
     * Has the same structure as callSoapMethod but calls the forgot-password action and adds no
     * parameters.
     */
    private ClsResponse callForgotPasswordSoapMethod(final int responseType, int requestCode) {
        final ClsResponse mClsResponse = new ClsResponse();
        mClsResponse.setRequestCode(requestCode);
        try {
            final SoapClient soapObject = new SoapClient(mUrl.getForgotPasswordAction(), mUrl.getForgotPasswordMethod(), mUrl.getNameSpace(), mUrl.getMainURL(LoginActivity.this), true);

            if (responseType == mGetResponseSoapObject) {
                SoapObject result_Soap = soapObject.executeCallResponse_getSoapObject();
                mClsResponse.setSuccess(true);
                mClsResponse.setResult_Soap(result_Soap);
                mClsResponse.setResponseType(mGetResponseSoapObject);
            }
        } catch (SocketTimeoutException e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.requested_time_out));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.requested_time_out));
            e.printStackTrace();
        } catch (IOException e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        return mClsResponse;
    }

    /**
     * Opens the URL from the first returned row in WebViewActivity. A row without a usable URL
     * shows a link-not-found alert, and a response without diffgram or NewDataSet shows the
     * access-denied alert.
     */
    private void getForgotPasswordResponse(ClsResponse result) {
        SoapObject resultSoap_ = result.getResult_Soap();
        if (resultSoap_.hasProperty("diffgram")) {
            mDiffGramSoapObjectNode = (SoapObject) resultSoap_.getProperty("diffgram");
            if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                SoapObject getAppObjects = (SoapObject) mTableSoapObjectNode.getProperty(0);
                if (getAppObjects.hasProperty("URL") && getAppObjects.getProperty("URL") != null && !getAppObjects.getProperty("URL").toString().trim().equalsIgnoreCase("anyType{}")) {
                    Utility.dismissCustomProgressDialog();
                    Intent mIntent = new Intent(LoginActivity.this, WebViewActivity.class);
                    mIntent.putExtra("URL", getAppObjects.getProperty("URL").toString());
                    startActivityForResult(mIntent, 100);
                } else {
                    Utility.openAlertDialog(LoginActivity.this, getString(R.string.link_al_sito_non_trovato_prova_di_nuovo));
                }

                // Runs after either branch above, so the dialog also closes when the link is
                // missing.
                Utility.dismissCustomProgressDialog();
            } else {
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(LoginActivity.this, getString(R.string.accesso_negato));
            }

        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(LoginActivity.this, getString(R.string.accesso_negato));
        }
    }
}
