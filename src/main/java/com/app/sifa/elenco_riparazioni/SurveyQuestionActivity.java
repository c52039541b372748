/*
 * Shows a service-evaluation survey for one repair and sends its ratings through SOAP calls. At
 * startup the repair id, survey type and a verify flag are read from the intent. In verify mode
 * the user's stored survey rows are fetched first (request code 100), and that response starts the
 * option request (200); otherwise only the options are fetched, and the options response fills the
 * list adapter. Every response ends in getResponse, which branches on the request code. Responses
 * reach it either from BaseAsyncTask through onTaskComplete or straight from RatingBaseAsyncTask.
 * Sending starts one insert task (300) per option, and the replies are tallied in counter and
 * insertFailed before the screen closes or moves on.
 */
package com.app.sifa.elenco_riparazioni;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.adapter.SurveyQuestionAdapter;
import com.app.sifa.data.SurveyOptionData;
import com.app.sifa.data.SurveyQuestionData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.soccorso_stradale.SoccorsoStradaleActivity;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class SurveyQuestionActivity extends AppCompatActivity implements KeyInterface, AsyncTaskCompleteListener<ClsResponse>, View.OnClickListener {
    private ListView mListView = null;
    private Url mUrl = null;
    private TextView mTextHeader = null;
    /**
     * Response-type selectors passed to BaseAsyncTask and checked in callSoapMethod: 2 asks for a
     * SoapObject result, 3 for a SoapPrimitive.
     */
    public final int mGetResponseSoapObject = 2;
    public final int mGetResponseSoapPrimitive = 3;
    private SoapObject mDiffGramSoapObjectNode = null;
    private SoapObject mTableSoapObjectNode = null;
    /**
     * Request codes tag each ClsResponse so the shared handlers can tell apart the user-survey
     * query (100), the option query (200) and the per-question insert (300).
     */
    private Integer requestCode = 100;
    private Integer ratingRequestCode = 200;
    private Integer insertRequestCode = 300;
    private Bundle mBundle = null;
    /**
     * Set when the intent carries a SOCCORSO extra; a successful send then opens
     * SoccorsoStradaleActivity instead of returning RESULT_OK to the caller.
     */
    private boolean flag = false;
    private int surveyType;
    private int idRiparazione = 0;
    /**
     * 1 means read-only: the send bar is hidden, the send button is ignored in onClick, and the
     * user's survey rows are loaded before the options.
     */
    private int isVerify = 0;
    /**
     * Records only the last option index handed to an insert task; each task receives its own
     * index as its execute parameter.
     */
    private int index = 0;
    private ArrayList<SurveyQuestionData> mSurveyQuestionArray = new ArrayList<SurveyQuestionData>();
    private ArrayList<SurveyOptionData> mSurveyOptionArray = new ArrayList<SurveyOptionData>();
    private SurveyQuestionAdapter mSurveyQuestionAdapter = null;
    /**
     * Number of insert replies received in the current send. It is reset together with
     * insertFailed before the tasks start and compared with the option count to find the last
     * reply.
     */
    private int counter = 0;
    /**
     * Stays true for the rest of a send once any reply is not the primitive "true"; only the next
     * press of the send button clears it.
     */
    private boolean insertFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
        setContentView(R.layout.layout_survey_question);
        mUrl = new Url(this);
        initControls();
    }

    /**
     * Track the screen view in Firebase analytics
     */
    @Override
    protected void onResume() {
        super.onResume();
        Utility.trackFirebaseScreenAnalytics(SurveyQuestionActivity.this,
                "Valutazione Servizio", SurveyQuestionActivity.class.getSimpleName());
    }

    /**
     * Display initialize xml layout controles.
     */

    private void initControls() {
        mTextHeader = findViewById(R.id.txtHeader);
        mTextHeader.setText(R.string.valutazione_servizio);
        (findViewById(R.id.linearInfo)).setOnClickListener(this);
        (findViewById(R.id.linearLogout)).setOnClickListener(this);
        (findViewById(R.id.btnInviaSurvey)).setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.surveyList);
        // With no extras, nothing is requested and the list stays empty. getInt returns 0 for a
        // missing key, so an absent ISVERIFY means edit mode and an absent idriparazione later
        // blocks the send.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            if (mBundle.containsKey("SOCCORSO")) {
                flag = true;
            }
            idRiparazione = mBundle.getInt("idriparazione");
            isVerify = mBundle.getInt("ISVERIFY");
            surveyType = mBundle.getInt("surveytype");
            // This dialog is dismissed by the options response, by the last insert reply, or by
            // any of the error branches in onTaskComplete and getResponse.
            Utility.showCustomProgressDialog(SurveyQuestionActivity.this, getString(R.string.loading));
            if (isVerify == 1){
                findViewById(R.id.linearInviaSurvey).setVisibility(View.GONE);
                callWebService();
            }else{
                callOptionsService();
            }
        }
    }

    // call service
    private void callWebService() {
        // Fetches the user's stored survey for this repair; when it succeeds, getResponse chains
        // callOptionsService.
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, requestCode);
    }

    @Override
    public void onTaskComplete(ClsResponse result) {
        // A null result is reported as a network problem. A non-null, unsuccessful result shows
        // the message that callSoapMethod stored. Results with any other request code are ignored.
        if (result != null) {
            if (result.getRequestCode() == requestCode || result.getRequestCode()== ratingRequestCode || result.getRequestCode() == insertRequestCode ) {
                if (result.isSuccess()) {
                    if (result.getResponseType() == mGetResponseSoapObject) {
                        getResponse(result);
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(SurveyQuestionActivity.this, result.getResult_String());
                }
            }
        } else {
            Utility.dismissCustomProgressDialog();
            Utility.openAlertDialog(SurveyQuestionActivity.this, getString(R.string.problem_in_network_connection));
        }
    }

    private void getResponse(ClsResponse mResponse) {
        // Insert results come straight from RatingBaseAsyncTask.onPostExecute, one for each
        // option. Any failed response marks the send as failed, and the last response to arrive
        // reports the outcome.
        if (mResponse.getRequestCode() == insertRequestCode){
            SoapPrimitive resultPrim = (SoapPrimitive) mResponse.getResult_Primitive();
            if (resultPrim == null || !resultPrim.toString().trim().equalsIgnoreCase("true")) {
                insertFailed = true;
            }
            counter++;
            // Example: with 5 options, five insert tasks run and the dialog stays until the fifth
            // reply arrives; if any of the five was not "true", the error alert is shown instead
            // of leaving the screen.
            if (counter == mSurveyOptionArray.size()){
                Utility.dismissCustomProgressDialog();
                if (!insertFailed){
                    // Resets the adapter's static size field before this screen is left.
                    SurveyQuestionAdapter.size = 0;
                    if (flag) {
                        callSoccorssoActivity();
                    } else {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                }else{
                    Utility.openAlertDialog(SurveyQuestionActivity.this, getString(R.string.la_valutazione_non_e_stata_memorizzata));
                }
            }
        }else{
            // Rows are expected under diffgram/NewDataSet, and each child of NewDataSet is read as
            // one table row by property name.
            SoapObject resultsSO = (SoapObject) mResponse.getResult_Soap();
            // check that result has property Diffgram node
            if (resultsSO.hasProperty("diffgram")) {
                mDiffGramSoapObjectNode = (SoapObject) resultsSO.getProperty("diffgram");
                // check that mDiffGramSoapObjectNode has property NewDataSet node
                if (mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
                    mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
                    if (mResponse.getRequestCode() == requestCode) {
                        // Clearing first keeps a repeated load from duplicating rows.
                        // Integer.parseInt throws NumberFormatException if a numeric field holds
                        // non-numeric text.
                        mSurveyQuestionArray.clear();
                        for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                            SoapObject xGoodsSoap = (SoapObject) mTableSoapObjectNode.getProperty(i);
                            SurveyQuestionData mSurveyQuestionModeNode = new SurveyQuestionData();
                            mSurveyQuestionModeNode.setQuestion(xGoodsSoap.getProperty("QUESTION").toString());
                            mSurveyQuestionModeNode.setAnswer(Integer.parseInt(xGoodsSoap.getProperty("ANSWER").toString()));
                            mSurveyQuestionModeNode.setIdSurveyQuestion(Integer.parseInt(xGoodsSoap.getProperty("IDSURVEYQUESTION").toString()));
                            mSurveyQuestionModeNode.setIdUserSurvey(Integer.parseInt(xGoodsSoap.getProperty("IDSURVEYQUESTION").toString()));
                            mSurveyQuestionArray.add(mSurveyQuestionModeNode);
                        }
                        // The options are requested only after the answers are stored, so setData
                        // receives both lists filled in verify mode.
                        callOptionsService();
                    } else if (mResponse.getRequestCode() == ratingRequestCode) {
                        mSurveyOptionArray.clear();
                        for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
                            SoapObject xGoodsSoap = (SoapObject) mTableSoapObjectNode.getProperty(i);
                            SurveyOptionData mOptionModeNode = new SurveyOptionData();
                            mOptionModeNode.setOption1(xGoodsSoap.getProperty("OPTION1").toString());
                            mOptionModeNode.setOption2(xGoodsSoap.getProperty("OPTION2").toString());
                            mOptionModeNode.setOption3(xGoodsSoap.getProperty("OPTION3").toString());
                            mOptionModeNode.setOption4(xGoodsSoap.getProperty("OPTION4").toString());
                            mOptionModeNode.setOption5(xGoodsSoap.getProperty("OPTION5").toString());
                            mOptionModeNode.setIdSurveyQuestion(Integer.parseInt(xGoodsSoap.getProperty("IDSURVEYQUESTION").toString()));
                            // Boolean.valueOf gives true only for the text "true", ignoring case;
                            // any other MEMO text gives false.
                            mOptionModeNode.setMemo(Boolean.valueOf(xGoodsSoap.getProperty("MEMO").toString()));
                            mOptionModeNode.setQuestion(xGoodsSoap.getProperty("QUESTION").toString());
                            mSurveyOptionArray.add(mOptionModeNode);
                        }
                        Utility.dismissCustomProgressDialog();
                        setData();
                    }
                } else {
                    Utility.dismissCustomProgressDialog();
                    Utility.openAlertDialog(SurveyQuestionActivity.this, getString(R.string.nessun_dato));
                }
            } else {
                Utility.dismissCustomProgressDialog();
                Utility.openAlertDialog(SurveyQuestionActivity.this, getString(R.string.nessun_dato));
            }
        }

    }

    // call service
    private void callOptionsService() {
        new BaseAsyncTask(this).execute(mGetResponseSoapObject, ratingRequestCode);
    }

    private void setData() {
        // The adapter is given the same list objects by reference, so the check and rating values
        // later read by checkAll and the insert tasks come from these SurveyOptionData instances.
        mSurveyQuestionAdapter = new SurveyQuestionAdapter(this, mSurveyQuestionArray, mSurveyOptionArray, isVerify);
        mListView.setAdapter(mSurveyQuestionAdapter);
    }

    @Override
    public ClsResponse doBackGround(Integer request, int requestCode) {
        return callSoapMethod(request, requestCode);
    }

    private ClsResponse callSoapMethod(int request, int mRequestCode) {
        ClsResponse mResponse = new ClsResponse();
        mResponse.setRequestCode(mRequestCode);
        SoapClient mSoapClient = null;
        try {
            // Code 100 calls the user-survey method with repair, user and survey type; code 200
            // calls the question method with only the survey type. Any other code leaves
            // mSoapClient null, so the call below throws and lands in the generic Exception
            // branch.
            if (mRequestCode == requestCode) {
                mSoapClient = new SoapClient(mUrl.getUserSurveyAction(),
                        mUrl.getUserSurveyMethod(), mUrl.getNameSpace(), mUrl.getMainURL(SurveyQuestionActivity.this), true);
                mSoapClient.addParameter("riparazioneID", "" + idRiparazione);
                mSoapClient.addParameter("iduser", "" + PreferenceData.getId(SurveyQuestionActivity.this));
                mSoapClient.addParameter("idSurveyType", "" + surveyType);
            } else if (mRequestCode == ratingRequestCode) {
                mSoapClient = new SoapClient(mUrl.getSurveyQuestionAction(),
                        mUrl.getSurveyQuestionMethod(), mUrl.getNameSpace(), mUrl.getMainURL(SurveyQuestionActivity.this), true);
                mSoapClient.addParameter("idSurveyType", "" + surveyType);
            }
            // The response type decides whether the reply is read as a SoapObject or as a
            // SoapPrimitive; a value matching neither returns a response whose success flag was
            // never set here.
            if (request == mGetResponseSoapObject) {
                SoapObject result = mSoapClient.executeCallResponse_getSoapObject();
                mResponse.setSuccess(true);
                mResponse.setResult_Soap(result);
                mResponse.setResponseType(mGetResponseSoapObject);
            } else if (request == mGetResponseSoapPrimitive) {
                SoapPrimitive result = mSoapClient.executeCallResponse_getSoapPrimitive();
                mResponse.setSuccess(true);
                mResponse.setResult_Primitive(result);
                mResponse.setResponseType(mGetResponseSoapObject);
            }
        } catch (SocketTimeoutException e) {
            mResponse.setSuccess(false);
            mResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            mResponse.setSuccess(false);
            mResponse.setResult_String(getString(R.string.please_check_internet_connection_));
            e.printStackTrace();
        } catch (IOException e) {
            mResponse.setSuccess(false);
            mResponse.setResult_String(getString(R.string.problem_in_connection_));
            e.printStackTrace();
        } catch (Exception e) {
            mResponse.setSuccess(false);
            mResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
            e.printStackTrace();
        }
        return mResponse;
    }


    @Override
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.btnInviaSurvey:
                // In verify mode the send button does nothing; otherwise every option must be
                // checked before anything is sent.
                if (isVerify == 0) {
                    if (checkAll()) {
                        Utility.showCustomProgressDialog(SurveyQuestionActivity.this, getString(R.string.loading));
                        // A repair id of 0, which is also the value when the extra is absent,
                        // stops the send with the not-stored message.
                        if (idRiparazione != 0) {
                            counter = 0;
                            insertFailed = false;
                            // One insert task starts per checked option. Since checkAll has just
                            // passed, that is every option, which matches the count that
                            // getResponse waits for.
                            for (int i = 0; i < mSurveyOptionArray.size(); i++) {
                                if (mSurveyOptionArray.get(i).isCheck()) {
                                    index = i;
                                    new RatingBaseAsyncTask().execute(index);
                                }
                            }
                        } else {
                            Utility.dismissCustomProgressDialog();
                            Utility.alertDialog(SurveyQuestionActivity.this, getString(R.string.la_valutazione_non_e_stata_memorizzata), false, false);
                        }
                    } else {
                        Utility.alertDialog(SurveyQuestionActivity.this, getString(R.string.tutte_le_risposte_sono_obbligatorie), false, false);
                    }
                }
                break;

            case R.id.linearInfo:
                // Header info area acts as a back button, followed by a slide transition.
                onBackPressed();
                overridePendingTransition(R.anim.slide_to_right, R.anim.slide_from_left);
                break;
            case R.id.linearLogout:
                // Only opens the logout confirmation; what happens next is handled inside
                // Utility.alertDialog.
                Utility.alertDialog(SurveyQuestionActivity.this, getString(R.string.string_alert_logout), true, false);
                break;
        }
    }

    private void callSoccorssoActivity() {
        // CLEAR_TOP with NEW_TASK brings an existing SoccorsoStradaleActivity forward and removes
        // the activities above it. The CALL extra is delivered to it, and this activity then
        // finishes.
        Intent mIntent = new Intent(this, SoccorsoStradaleActivity.class);
        mIntent.putExtra("CALL", true);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
        finish();
    }

    /**
     * Returns true for an empty list, in which case onClick starts no insert task.
     */
    private boolean checkAll() {
        for (int i = 0; i < mSurveyOptionArray.size(); i++) {
            if (mSurveyOptionArray.get(i).isCheck() == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the answer for one option, given by index as the single execute parameter, and passes
     * the reply straight to getResponse on the UI thread, without the success check in
     * onTaskComplete. A failed call sets no primitive, and getResponse counts a null primitive as
     * a failure.
     */
    public class RatingBaseAsyncTask extends AsyncTask<Integer, Void, ClsResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ClsResponse result) {
            super.onPostExecute(result);
            getResponse(result);
        }

        @Override
        protected ClsResponse doInBackground(Integer... params) {
            ClsResponse mResponse = new ClsResponse();
            mResponse.setRequestCode(insertRequestCode);
            SoapClient mSoapClient = new SoapClient(mUrl.getInsertSurveyAction(), mUrl.getInsertSurveyMethod(),
                    mUrl.getNameSpace(), mUrl.getMainURL(SurveyQuestionActivity.this), true);
            mSoapClient.addParameter("riparazioneID", "" + idRiparazione);
            mSoapClient.addParameter("idUser", PreferenceData.getId(SurveyQuestionActivity.this));
            mSoapClient.addParameter("questionID", "" + mSurveyOptionArray.get(params[0]).getIdSurveyQuestion());
            mSoapClient.addParameter("ANSWER", "" + mSurveyOptionArray.get(params[0]).getRating());
            mSoapClient.addParameter("MEMO", "" + mSurveyOptionArray.get(params[0]).isMemo());

            try {
                SoapPrimitive result = mSoapClient.executeCallResponse_getSoapPrimitive();
                mResponse.setSuccess(true);
                mResponse.setResult_Primitive(result);
                mResponse.setResponseType(mGetResponseSoapObject);
            } catch (SocketTimeoutException e) {
                mResponse.setSuccess(false);
                mResponse.setResult_String(getString(R.string.please_check_internet_connection_));
                e.printStackTrace();
            } catch (ConnectTimeoutException e) {
                mResponse.setSuccess(false);
                mResponse.setResult_String(getString(R.string.please_check_internet_connection_));
                e.printStackTrace();
            } catch (IOException e) {
                mResponse.setSuccess(false);
                mResponse.setResult_String(getString(R.string.problem_in_connection_));
                e.printStackTrace();
            } catch (Exception e) {
                mResponse.setSuccess(false);
                mResponse.setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
                e.printStackTrace();
            }
            return mResponse;
        }
    }
    /**
     * Method which use to open new activity
     **/
    private void callActivity(Class<?> mClass) {
        startActivity(new Intent(SurveyQuestionActivity.this, mClass));
    }
}
