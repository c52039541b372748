/*
 * Shows the splash layout and, after a message delayed by 2000 ms, opens HomeActivity if the saved
 * login flag is set and LoginWelcomeActivity otherwise. It also carries a SOAP login path.
 * callWebService starts a BaseAsyncTask with this activity as listener. doBackGround delegates to
 * callSoapMethod, which sends the stored plate, username and password and wraps the outcome in a
 * ClsResponse tagged with the request code. onTaskComplete filters responses by that code and
 * sends successes to getResponse, which copies the first result row into PreferenceData and picks
 * the next screen. Back is swallowed throughout.
 */
package com.app.sifa;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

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

public class SplashActivity extends AppCompatActivity implements KeyInterface, AsyncTaskCompleteListener<ClsResponse> {

    /**
     * Response-type tag 0: it is passed to the task, stamped on the response by callSoapMethod and
     * checked again in onTaskComplete.
     */
    public final int mGetResponseSoapObject = 0;
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;

    private Url mUrl = null;

    /**
     * Echoed into every ClsResponse by callSoapMethod; onTaskComplete ignores responses carrying
     * any other code.
     */
    private Integer requestCode = 100;
    /**
     * Defaults to true, so a response without SHOWVEICOLOPOPUP still routes to VeicolonoPopup.
     */
    boolean showVeicoloPopup = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_splash);

        // Created on the main thread here, so handleMessage also runs on the main thread after the
        // delay.
        SplashHandler splashHandler = new SplashHandler();
        Message message = new Message();
        message.what = 0;
        splashHandler.sendMessageDelayed(message, 2000);

        // callSoapMethod reads the action, method, namespace and endpoint from this object.
        mUrl = new Url(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(this,"Lanciare",this.getClass().getSimpleName());
    }

    private void startLoginActivity() {
        Intent i = new Intent(SplashActivity.this, LoginWelcomeActivity.class);
        startActivity(i);
        // Finishing removes the splash from the back stack, so Back from login does not return
        // here.
        finish();
    }

    private void callWebService() {

        Integer responseType = mGetResponseSoapObject;
        new BaseAsyncTask(this).execute(responseType, requestCode);
    }

    @Override
    public void onTaskComplete(ClsResponse response) {

        // A null response is reported as a network connection problem.
        if (response != null) {

            if (response.getRequestCode() == requestCode) {

                if (response.isSuccess()) {

                    if (response.getResponseType() == mGetResponseSoapObject) {
                        getResponse(response);
                    }

                } else {
                    // Error Handling
                    Utility.openAlertDialog(SplashActivity.this, response.getResult_String());
                }
            }
        } else {
            Utility.openAlertDialog(this, getString(R.string.problem_in_network_connection));
        }
    }


    /**
     * Expects a SOAP result shaped diffgram, then NewDataSet, then row 0; a missing level shows
     * the access-denied alert and opens login. mResult is dereferenced at once, so a successful
     * response must carry a non-null SoapObject.
     */
    private void getResponse(ClsResponse response) {
        SoapObject mResult = response.getResult_Soap();
        Log.e("Soap Response", ">>>> " + mResult.toString());
        if (mResult.hasProperty("diffgram")) {
            mDiffGramSoapObjectNode = (SoapObject) mResult.getProperty("diffgram");
            if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                // Only the first row is read; any further rows are ignored.
                SoapObject innerSoapObjectNode = (SoapObject) mTableSoapObjectNode.getProperty(0);
                // Each field is stored only when present, non-null and not the literal
                // "anyType{}", which is how an empty element prints in kSOAP2.
                if (innerSoapObjectNode.hasProperty("CODICECONTRATTO") && innerSoapObjectNode.getProperty("CODICECONTRATTO") != null
                        && !innerSoapObjectNode.getProperty("CODICECONTRATTO").toString().trim().equalsIgnoreCase("anyType{}")) {
                    PreferenceData.setCodiceContratto(SplashActivity.this, innerSoapObjectNode.getProperty("CODICECONTRATTO").toString());
                }

                if (innerSoapObjectNode.hasProperty("IDGRUPPOCLIENTE") && innerSoapObjectNode.getProperty("IDGRUPPOCLIENTE") != null
                        && !innerSoapObjectNode.getProperty("IDGRUPPOCLIENTE").toString().trim().equalsIgnoreCase("anyType{}")) {
                    PreferenceData.setIdIDGruppoCliente(SplashActivity.this, innerSoapObjectNode.getProperty("IDGRUPPOCLIENTE").toString());
                }

                if (innerSoapObjectNode.hasProperty("TARGA") && innerSoapObjectNode.getProperty("TARGA") != null
                        && !innerSoapObjectNode.getProperty("TARGA").toString().trim().equalsIgnoreCase("anyType{}")) {
                    PreferenceData.setResponseTarga(SplashActivity.this, innerSoapObjectNode.getProperty("TARGA").toString());
                }

                if (innerSoapObjectNode.hasProperty("ID") && innerSoapObjectNode.getProperty("ID") != null
                        && !innerSoapObjectNode.getProperty("ID").toString().trim().equalsIgnoreCase("anyType{}")) {
                    // parseInt throws NumberFormatException for a non-numeric ID, and nothing in
                    // this method catches it.
                    PreferenceData.setId(SplashActivity.this, Integer.parseInt(innerSoapObjectNode.getProperty("ID").toString()));
                }

                if (innerSoapObjectNode.hasProperty("DATASCADENZA") && innerSoapObjectNode.getProperty("DATASCADENZA") != null
                        && !innerSoapObjectNode.getProperty("DATASCADENZA").toString().trim().equalsIgnoreCase("anyType{}")) {
                    PreferenceData.setDataScadenza(SplashActivity.this, innerSoapObjectNode.getProperty("DATASCADENZA").toString());
                }

                if ( innerSoapObjectNode.hasProperty("DATASCADENZACONTRATTO") && innerSoapObjectNode.getProperty("DATASCADENZACONTRATTO") != null
                        && !innerSoapObjectNode.getProperty("DATASCADENZACONTRATTO").toString().trim().equalsIgnoreCase("anyType{}")) {
                    PreferenceData.setDataScadenzaContratto(SplashActivity.this, innerSoapObjectNode.getProperty("DATASCADENZACONTRATTO").toString());
                }

                if ( innerSoapObjectNode.hasProperty("IDCLIENTE") && innerSoapObjectNode.getProperty("IDCLIENTE") != null
                        && !innerSoapObjectNode.getProperty("IDCLIENTE").toString().trim().equalsIgnoreCase("anyType{}")) {
                    PreferenceData.setIdCliente(SplashActivity.this, innerSoapObjectNode.getProperty("IDCLIENTE").toString());
                }

                if (innerSoapObjectNode.hasProperty("IDFORNITORENLT") && innerSoapObjectNode.getProperty("IDFORNITORENLT") != null
                        && !innerSoapObjectNode.getProperty("IDFORNITORENLT").toString().trim().equalsIgnoreCase("anyType{}")) {
                    PreferenceData.setIdFornitoRent(SplashActivity.this, innerSoapObjectNode.getProperty("IDFORNITORENLT").toString());
                }

                if (innerSoapObjectNode.hasProperty("SHOWVEICOLOPOPUP") && innerSoapObjectNode.getProperty("SHOWVEICOLOPOPUP") != null
                        && !innerSoapObjectNode.getProperty("SHOWVEICOLOPOPUP").toString().trim().equalsIgnoreCase("anyType{}")) {
                    // Only "false" in any letter case hides the popup; any other text, for example
                    // "0", keeps it shown.
                    if(innerSoapObjectNode.getProperty("SHOWVEICOLOPOPUP").toString().equalsIgnoreCase("false"))
                        showVeicoloPopup = false;
                    else
                        showVeicoloPopup = true;
                }

                if (innerSoapObjectNode.hasProperty("NOMINATIVODRIVER") && innerSoapObjectNode.getProperty("NOMINATIVODRIVER") != null
                        && !innerSoapObjectNode.getProperty("NOMINATIVODRIVER").toString().trim().equalsIgnoreCase("anyType{}")) {

                    String nominativoDriver = innerSoapObjectNode.getProperty("NOMINATIVODRIVER").toString();
                    if (nominativoDriver != null) {
                        // Only the first two space-separated words are kept: "A B C" stores nome
                        // "A" and cognome "B"; a single word stores it as nome with an empty
                        // cognome.
                        if (nominativoDriver.contains(" ")) {
                            String[] str_array = nominativoDriver.split(" ");
                            PreferenceData.setNome(SplashActivity.this, str_array[0]);
                            PreferenceData.setCognome(SplashActivity.this, str_array[1]);
                        } else {
                            PreferenceData.setNome(SplashActivity.this, nominativoDriver);
                            PreferenceData.setCognome(SplashActivity.this, "");
                        }
                    }

                }

                // The login flag survives only when remember-me is set, so the next splash routes
                // to login otherwise.
                if(PreferenceData.getRememberMe(SplashActivity.this)){
                    PreferenceData.setLoginSuccess(SplashActivity.this, true);
                }else{
                    PreferenceData.setLoginSuccess(SplashActivity.this, false);
                }

                if(showVeicoloPopup){
                    callActivity(VeicolonoPopup.class);
                    finish();
                }else{
                    callActivity(HomeActivity.class);
                    finish();
                }

            } else {
                Utility.openAlertDialog(this, getString(R.string.accesso_negato));
                startLoginActivity();
            }
        }else {
            Utility.openAlertDialog(this, getString(R.string.accesso_negato));
            startLoginActivity();
        }
    }

    /**
     * Routes on the stored login flag alone; the message's what value plays no part in the choice.
     */
    private class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int time = msg.what;
            super.handleMessage(msg);

            if(PreferenceData.getLoginSuccess(SplashActivity.this)){
                callActivity(HomeActivity.class);
            }else{
                startLoginActivity();
            }
        }
    }

    /**
     * Finishes the splash as well, so the launched screen replaces it on the back stack.
     */
    private void callActivity(Class className) {
        Intent intent = new Intent(this, className);
        startActivity(intent);
        finish();
    }


    /**
     * Empty on purpose, so Back cannot close the splash before it routes.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public ClsResponse doBackGround(Integer responseType, int request) {
        return callSoapMethod(responseType, request);
    }

    // SOAP Communication
    private ClsResponse callSoapMethod(int responseType, int requestCodse) {
        // The request code is set before the try, so failure responses still pass onTaskComplete's
        // code filter and reach the error alert.
        ClsResponse clsResponse = new ClsResponse();
        clsResponse.setRequestCode(requestCodse);

        try {
            SoapClient soapClient = new SoapClient(mUrl.getLoginAction(), mUrl.getLoginMethod(), mUrl.getNameSpace(), mUrl.getMainURL(SplashActivity.this), true);
            // String concatenation turns a null preference into the text "null" instead of
            // failing.
            soapClient.addParameter("targa", "" + PreferenceData.getTarga(this));
            soapClient.addParameter("Username", "" + PreferenceData.getUsername(this));
            soapClient.addParameter("Password", "" + PreferenceData.getPassword(this));

            // For any other response type, the returned object carries only the request code.
            if (responseType == mGetResponseSoapObject) {

                SoapObject soapObject = (SoapObject) soapClient.executeCallResponse_getSoapObject();

                clsResponse.setSuccess(true);
                clsResponse.setResult_Soap(soapObject);
                clsResponse.setResponseType(mGetResponseSoapObject);

            }
        } catch (SocketTimeoutException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.requested_time_out));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.requested_time_out));
            e.printStackTrace();
        } catch (IOException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        return clsResponse;
    }

    /**
     * context must be a SplashActivity, because the OK handler casts it to finish it.
     * setCancelable(false) leaves OK as the only way out of the dialog.
     */
    public static void openAlertForInternet(
            final Context context, String strMessage) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(strMessage)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                ((SplashActivity) context).finish();
                            }
                        }).show();
    }

}
