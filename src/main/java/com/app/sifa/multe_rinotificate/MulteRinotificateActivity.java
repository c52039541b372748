/*
 * Loads the MulteData records for the stored codiceContratto and lists them. onCreate creates the
 * Url helper and initControls starts a BaseAsyncTask behind a progress dialog. doBackGround calls
 * the SOAP service and wraps either the SoapObject or an error text in a ClsResponse.
 * onTaskComplete closes the dialog, then shows an error or hands the result to getResponse, which
 * walks the diffgram/NewDataSet tables into multeArray before setData inflates one row per record
 * into layoutParent. The request code and response type stamped in callSoapMethod are the values
 * onTaskComplete checks, so they must stay in step.
 */
package com.app.sifa.multe_rinotificate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.sifa.R;
import com.app.sifa.data.MulteData;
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
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;

public class MulteRinotificateActivity extends AppCompatActivity implements View.OnClickListener, KeyInterface, AsyncTaskCompleteListener<ClsResponse> {

    @BindView(R.id.txtHeader)
    protected TextView txtHeader;

    @BindView(R.id.layoutParent)
    protected LinearLayout layoutParent;

    /**
     * Response type passed to the task, tested in callSoapMethod to choose the call and again in
     * onTaskComplete before parsing.
     */
    public final int mGetResponseSoapObject = 0x02;
    /**
     * Only used inside getResponse; each parse overwrites them.
     */
    private SoapObject mDiffGramSoapObjectNode = null, mTableSoapObjectNode = null;
    /**
     * Created in onCreate before the task starts; callSoapMethod reads it to build the SOAP
     * client.
     */
    private Url mUrl = null;

    /**
     * Stamped on every ClsResponse from callSoapMethod; onTaskComplete ignores any response
     * carrying a different code.
     */
    private Integer requestCodeForMultaByCodiceContratto= 100;

    /**
     * Cleared at the start of each parse that reaches NewDataSet and filled in table order;
     * setData reads it.
     */
    private ArrayList<MulteData> multeArray=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utility.setTransparentStatusColor(this,true,android.R.color.transparent);
        setContentView(R.layout.layout_multe_rinotificate);
        ButterKnife.bind(this);
        mUrl=new Url(this);
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(this,"Multe",MulteRinotificateActivity.class.getSimpleName());

    }

    private void initControls() {
        txtHeader.setText(R.string.multe);
        // The request is made once per onCreate; onResume does not repeat it.
        callWebService();
    }

    private void callWebService()
    {
        // onTaskComplete dismisses this dialog first on every path, including a null response.
        Utility.showCustomProgressDialog(this,getString(R.string.loading));
        // Passes the response type and the request code that callSoapMethod copies into the
        // ClsResponse and onTaskComplete checks.
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCodeForMultaByCodiceContratto);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_to_right,R.anim.slide_from_left);

    }

    @Override
    @OnClick({R.id.linearInfo,R.id.linearLogout})
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.linearInfo:
                onBackPressed();
                // onBackPressed already applied the same transition, so this second call does not
                // change it.
                overridePendingTransition(R.anim.slide_to_right, R.anim.slide_from_left);
                break;
            case R.id.linearLogout:
                Utility.alertDialog(this,getString(R.string.string_alert_logout),true,false);
                break;
        }
    }

    @Override
    public ClsResponse doBackGround(Integer requestType, int REQUEST_ID) {
        // Every exception from the call is caught in callSoapMethod, so this always returns a
        // response carrying the request code.
        return callSoapMethod(requestType, REQUEST_ID);
    }

    private ClsResponse callSoapMethod(int requestType, final int REQUEST_CODE) {
        ClsResponse mClsResponse = new ClsResponse();
        // Set before the try so an error response still carries the code and reaches the failure
        // branch in onTaskComplete.
        mClsResponse.setRequestCode(REQUEST_CODE);
        try {

            SoapClient mSoapClient = new SoapClient(mUrl.getMultaByCodiceContrattoAction(), mUrl.getMultaByCodiceContrattoMethod(), mUrl.getNameSpace(), mUrl.getMainURL(MulteRinotificateActivity.this), true);
            // The empty-string concatenation turns whatever getCodiceContratto returns into its
            // string form.
            mSoapClient.addParameter("codiceContratto", ""+ PreferenceData.getCodiceContratto(MulteRinotificateActivity.this));

            // For any other requestType the request is not sent and no result or success flag is
            // set.
            if (requestType == mGetResponseSoapObject) {
                SoapObject response = mSoapClient.executeCallResponse_getSoapObject();
                mClsResponse.setSuccess(true);
                mClsResponse.setResult_Soap(response);
                mClsResponse.setResponseType(mGetResponseSoapObject);
            }
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is an IOException, so this clause must stay ahead of the
            // IOException one to give the connection-check message.
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();


        } catch (ConnectTimeoutException e) {
            // ConnectTimeoutException is also an IOException subtype, so it likewise has to be
            // caught before the general IOException clause.
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();

        } catch (IOException e) {

            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.problem_in_connection_));

            e.printStackTrace();
        } catch (Exception ex) {
            // Catches everything else, such as a cast or parsing failure inside the SOAP client.
            mClsResponse.setSuccess(false);
            mClsResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            ex.printStackTrace();
        }
        return mClsResponse;
    }

    @Override
    public void onTaskComplete(ClsResponse response)
    {
        Utility.dismissCustomProgressDialog();
        // A null response gets its own generic network message, since there is no error text to
        // show.
        if (response != null) {
            if (response.getRequestCode() == requestCodeForMultaByCodiceContratto) {
                if (response.isSuccess()) {
                    // A successful response of another type is ignored with no dialog.
                    if (response.getResponseType() == mGetResponseSoapObject) {
                        getResponse(response);
                    }
                } else {
                    // Shows the message that callSoapMethod chose for the exception type.
                    Utility.alertDialog(MulteRinotificateActivity.this, response.getResult_String(),false,false);
                }
            }
        } else {
            Utility.alertDialog(this, getString(R.string.problem_in_network_connection),false,false);
        }
    }

    private void getResponse(ClsResponse clsResponse)
    {
        try {
            SoapObject mResult = clsResponse.getResult_Soap();
            // Expected shape: result, then diffgram, then NewDataSet, then one child object per
            // record. If either level is missing, nothing is listed and the nessun_dato dialog
            // appears.
            if (mResult.hasProperty("diffgram")) {
                mDiffGramSoapObjectNode = (SoapObject) mResult.getProperty("diffgram");
                if (mDiffGramSoapObjectNode.hasProperty("NewDataSet"))
                {
                    mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");

                    // Cleared only once NewDataSet is present, so a response without it leaves the
                    // previous records in place.
                    multeArray.clear();

                    for (int index = 0; index < mTableSoapObjectNode.getPropertyCount(); index++) {
                        // A child that is not a SoapObject fails this cast, and the outer catch
                        // then abandons the whole response.
                        SoapObject mTableSoapObject = (SoapObject) mTableSoapObjectNode.getProperty(index);

                        MulteData data=new MulteData();

                        if(mTableSoapObject.hasProperty("DATAMULTA"))
                        {
                            // ksoap2 renders an empty or nil element as the text anyType{}. Such
                            // values, like absent ones, leave that MulteData field unset instead
                            // of storing the placeholder.
                            if(mTableSoapObject.getProperty("DATAMULTA")!=null && !mTableSoapObject.getProperty("DATAMULTA").toString().trim().equalsIgnoreCase("anyType{}"))
                            {
                                data.setDataMulta(mTableSoapObject.getProperty("DATAMULTA").toString());
                            }
                        }

                        if(mTableSoapObject.hasProperty("LOCALITA"))
                        {
                            if(mTableSoapObject.getProperty("LOCALITA")!=null && !mTableSoapObject.getProperty("LOCALITA").toString().trim().equalsIgnoreCase("anyType{}"))
                            {
                                data.setLocalita(mTableSoapObject.getProperty("LOCALITA").toString());
                            }
                        }

                        if(mTableSoapObject.hasProperty("ARTICOLOINFRAZIONE"))
                        {
                            if(mTableSoapObject.getProperty("ARTICOLOINFRAZIONE")!=null && !mTableSoapObject.getProperty("ARTICOLOINFRAZIONE").toString().trim().equalsIgnoreCase("anyType{}"))
                            {
                                data.setArticoloInfrazione(mTableSoapObject.getProperty("ARTICOLOINFRAZIONE").toString());
                            }
                        }

                        if(mTableSoapObject.hasProperty("IMPORTOMULTA"))
                        {
                            if(mTableSoapObject.getProperty("IMPORTOMULTA")!=null && !mTableSoapObject.getProperty("IMPORTOMULTA").toString().trim().equalsIgnoreCase("anyType{}"))
                            {
                                // A non-numeric amount throws here. The outer catch then abandons
                                // the whole response, so no rows are shown and an error message
                                // is displayed.
                                data.setImportoMulta(Float.parseFloat(mTableSoapObject.getProperty("IMPORTOMULTA").toString()));
                            }
                        }

                        if(mTableSoapObject.hasProperty("ENTE"))
                        {
                            if(mTableSoapObject.getProperty("ENTE")!=null && !mTableSoapObject.getProperty("ENTE").toString().trim().equalsIgnoreCase("anyType{}"))
                            {
                                data.setEnte(mTableSoapObject.getProperty("ENTE").toString());
                            }
                        }

                        if(mTableSoapObject.hasProperty("NUMEROVERBALE"))
                        {
                            if(mTableSoapObject.getProperty("NUMEROVERBALE")!=null && !mTableSoapObject.getProperty("NUMEROVERBALE").toString().trim().equalsIgnoreCase("anyType{}"))
                            {
                                data.setNumeroverbale(mTableSoapObject.getProperty("NUMEROVERBALE").toString());
                            }
                        }

                        // Added even when none of the six properties were found, so every table
                        // child yields one row.
                        multeArray.add(data);

                    }

                    // Called only after all records are parsed; a failure in any record skips it
                    // entirely.
                    setData();

                }
                else
                {
                    Utility.alertDialog(this,getString(R.string.nessun_dato),false,false);
                }
            }
            else
            {
                Utility.alertDialog(this,getString(R.string.nessun_dato),false,false);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Parsing errors are reported with the generic network message, the same text used for
            // unexpected call failures.
            Utility.alertDialog(this,getString(R.string.there_is_some_problem_in_network_please_try_again_),false,false);
        }
    }

    private void setData()
    {
        try
        {
            // Rows are appended to layoutParent without removing any children it already has.
            for (int i=0; i<multeArray.size();i++)
            {
                MulteData data=multeArray.get(i);
                // Inflated with no parent, so the XML root's layout parameters are dropped; the
                // next line sets full width and wrapped height explicitly.
                LinearLayout linearChild = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_child_multe, null);
                linearChild.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                TextView txtDataOraMulta=linearChild.findViewById(R.id.txtDataOraMulta);

                TextView txtLocalita=linearChild.findViewById(R.id.txtLocalita);

                TextView txtArtInfrazione=linearChild.findViewById(R.id.txtArtInfrazione);

                TextView txtImportoMulta=linearChild.findViewById(R.id.txtImportoMulta);

                TextView txtEnte=linearChild.findViewById(R.id.txtEnte);

                TextView txtNumeroVerbale=linearChild.findViewById(R.id.txtNumeroVerbale);

                // Converts from the service's yyyy-MM-dd'T'HH:mm:ssZ form to dd-MM-yyyy HH:mm,
                // dropping the seconds and the zone offset.
                txtDataOraMulta.setText(Utility.changeDateFormate(data.getDataMulta(),"yyyy-MM-dd'T'HH:mm:ssZ","dd-MM-yyyy HH:mm"));

                txtLocalita.setText(data.getLocalita());

                txtArtInfrazione.setText(data.getArticoloInfrazione());

                // Concatenating a float always prints a decimal part, so an amount of 41 shows as
                // 41.0, and very large values switch to exponent form, such as 1.0E7.
                txtImportoMulta.setText(data.getImportoMulta()+"");

                txtEnte.setText(data.getEnte());

                txtNumeroVerbale.setText(data.getNumeroverbale());

                layoutParent.addView(linearChild);
            }
        }
        catch (Exception e)
        {
            // An exception stops at the failing record: rows already added stay visible, later
            // records are not shown, and no message appears.
            e.printStackTrace();
        }
    }
}
