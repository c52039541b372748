/*
 * Lets the user reject a vehicle with a comment. The comment is checked, one SOAP call marks the
 * vehicle for the stored contract, and a confirmation dialog then returns to HomeActivity. onClick
 * routes the taps, and checkValidation gates the call. BaseAsyncTask is given response type 3 and
 * request code 101; doBackGround turns these into a ClsResponse through callSoapMethod, and
 * onTaskComplete reacts to that response. The plate (targa) comes from the launching intent, and
 * the note is read from the text field again while the request is being built.
 */
package com.app.sifa.veicolopopup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.sifa.HomeActivity;
import com.app.sifa.R;
import com.app.sifa.customview.ButtonHighLighter;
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

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Acts as its own AsyncTaskCompleteListener: doBackGround builds the SOAP response, and
 * onTaskComplete consumes the same ClsResponse.
 */
public class AvantiContact extends AppCompatActivity implements AsyncTaskCompleteListener<ClsResponse>, KeyInterface {

    @BindView(R.id.txtHeader)
    protected TextView txtHeader;

    @BindView(R.id.imgInfo)
    ImageView imgInfo;

    @BindView(R.id.buttonAvanti)
    Button buttonAvanti;

    @BindView(R.id.buttonClose)
    Button buttonClose;

    @BindView(R.id.editTextComment)
    EditText editTextComment;

    private Url mUrl;
    /**
     * Tag that callSoapMethod puts on every successful reply; onTaskComplete shows the
     * confirmation only when the tag matches.
     */
    public final int getResponseSoapObjectVeicolo = 3;
    /**
     * Code of the only request this screen makes; callSoapMethod builds a SoapClient only for this
     * code.
     */
    private Integer requestCodeVeicolo = 101;
    /**
     * Plate taken from the intent extra "targa". It stays null when the intent has no extras, and
     * the request is then sent without a targa parameter.
     */
    String targa = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.activity_avanti_contact);
        // Binding has to come before initControls, which sets images, text and touch listeners on
        // the bound views.
        ButterKnife.bind(this);
        initControls();
        // callSoapMethod uses mUrl only after the user presses Avanti, so creating it after
        // initControls is enough here.
        mUrl = new Url(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //fire base
        Utility.trackFirebaseScreenAnalytics(this, "Ordine Veicolo Confermare", AvantiContact.class.getSimpleName());
    }

    private void initControls() {

        if (getIntent().getExtras() != null) {
            // Bundle.getString returns null when the key is absent, so targa can still be null
            // even when extras exist.
            targa = getIntent().getExtras().getString("targa");
        }

        imgInfo.setImageResource(R.drawable.ic_delete);
        txtHeader.setText(getString(R.string.sifa_title));

        imgInfo.setOnTouchListener(new ButtonHighLighter(imgInfo));
        buttonAvanti.setOnTouchListener(new ButtonHighLighter(buttonAvanti));
        buttonClose.setOnTouchListener(new ButtonHighLighter(buttonClose));

    }

    /**
     * linearLogout has no field in this class; its view is looked up by id only to receive clicks.
     */
    @OnClick({R.id.buttonAvanti, R.id.imgInfo, R.id.linearLogout, R.id.buttonClose})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.buttonAvanti:
                checkValidation();
                break;

            // The info icon shows a delete image and works like the close button: both open
            // HomeActivity and finish this screen.
            case R.id.imgInfo:
            case R.id.buttonClose:
                startActivity(new Intent(AvantiContact.this, HomeActivity.class));
                finish();
                break;

            case R.id.linearLogout:
                Utility.alertDialog(this, getString(R.string.string_alert_logout), true, false);
                break;
        }
    }

    private void checkValidation() {
        // Length is checked before trimming. A comment of only spaces passes this check and is
        // then sent as an empty note.
        if (editTextComment.getText().toString().length() == 0) {
            Toast.makeText(this, "Please enter comment.", Toast.LENGTH_LONG).show();
        } else {
            callSetVeicoloConforme(editTextComment.getText().toString().trim());
        }
    }

    private void callSetVeicoloConforme(String comment) {
        Utility.showCustomProgressDialog(this, getString(R.string.loading));
        // callSoapMethod gets the response type and request code back through doBackGround, and it
        // reads the note from editTextComment itself.
        Integer responseType = getResponseSoapObjectVeicolo;
        new BaseAsyncTask(AvantiContact.this).execute(responseType, requestCodeVeicolo);
    }

    @Override
    public void onTaskComplete(ClsResponse clsResponse) {
        // The progress dialog is dismissed before any branch, so it closes on success, on failure
        // and on a null response.
        Utility.dismissCustomProgressDialog();
        if (clsResponse != null) {
            // A reply with any other request code is ignored without a message.
            if (clsResponse.getRequestCode() == requestCodeVeicolo) {
                if (clsResponse.isSuccess()) {
                    if (clsResponse.getResponseType() == getResponseSoapObjectVeicolo) {

                        // The dialog can't be cancelled, so the user leaves only through OK, which
                        // opens HomeActivity and finishes this screen.
                        new AlertDialog.Builder(AvantiContact.this)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.vehicle_confirm_message_avanti)
                                .setCancelable(false)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        Intent i = new Intent(AvantiContact.this, HomeActivity.class);
                                        startActivity(i);
                                        finish();
                                    }
                                }).show();

                    }
                } else {
                    Utility.openAlertDialog(this, getString(R.string.problem_in_network_connection));
                }
            }
        } else {
            Utility.openAlertDialog(this, getString(R.string.problem_in_network_connection));
        }
    }

    @Override
    public ClsResponse doBackGround(Integer integer, int i) {
        return callSoapMethod(integer, i);
    }

    /**
     * Sends SetVeicoloConforme with conforme 0, forceNull 1 and the trimmed comment as note.
     * AvantiVehicleInfo sends the opposite pair of flags with an empty note.
     */
    private ClsResponse callSoapMethod(Integer responseType, int requestCode) {
        SoapClient soapClient = null;
        // The request code is set before the try, so onTaskComplete can route even a failed
        // response to the right branch.
        ClsResponse clsResponse = new ClsResponse();
        clsResponse.setRequestCode(requestCode);
        try {
            if (requestCode == requestCodeVeicolo) {
                soapClient = new SoapClient(Url.getSetVeicoloConformeAction(), Url.getSetVeicoloConformeMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
                soapClient.addParameter("idContratto", PreferenceData.getIDCONTRATTO(this));
                soapClient.addParameter("conforme", 0);
                soapClient.addParameter("forceNull", 1);
                soapClient.addParameter("note", editTextComment.getText().toString().trim());
                if (targa != null) {
                    soapClient.addParameter("targa", targa);
                }
            }
            // Success here only means the call returned without throwing; the primitive is stored
            // but not inspected.
            SoapPrimitive soapPrimitive = soapClient.executeCallResponse_getSoapPrimitive();
            clsResponse.setResponseType(getResponseSoapObjectVeicolo);
            clsResponse.setSuccess(true);
            clsResponse.setResult_Primitive(soapPrimitive);
        } catch (SocketTimeoutException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            clsResponse.setSuccess(false);
            clsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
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

}
