/*
 * Runs a listener's work on a background thread and returns its result on the UI thread. The
 * Context given to the constructor must also implement AsyncTaskCompleteListener<ClsResponse>.
 * doInBackground checks connectivity first, then either calls the listener's doBackGround or
 * builds a failed ClsResponse itself. onPostExecute passes back whatever was produced, including
 * null, to onTaskComplete.
 */
package com.app.sifa.soap;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.app.sifa.R;

public class BaseAsyncTask extends AsyncTask<Integer, Void, ClsResponse> {
    Context mContext;
    private AsyncTaskCompleteListener<ClsResponse> mCallback;

    public BaseAsyncTask(Context context) {
        mContext = context;
        // The cast throws ClassCastException at construction if the context does not implement the
        // listener interface.
        mCallback = (AsyncTaskCompleteListener<ClsResponse>) context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(ClsResponse response) {
        mCallback.onTaskComplete(response);
    }

    @Override
    protected ClsResponse doInBackground(Integer... params) {
        try {
            if (isNetworkAvailable()) {
                // Callers pass (responseType, requestCode). With fewer than two, the index error is
                // caught and null is returned.
                return mCallback.doBackGround(params[0], params[1]);
            } else {
                // Offline, no request is attempted, but the listener still gets a response:
                // success false, the localized no-network text and the second parameter as request
                // code.
                ClsResponse response = new ClsResponse();
                response.setSuccess(false);
                response.setRequestCode(params[1]);
                response.setResult_String(mContext.getString(R.string.no_network_available));
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception here becomes a null result, and onPostExecute forwards it without
            // checking, so onTaskComplete must accept null.
            return null;
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Having no active network gives null, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
