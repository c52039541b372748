/*
 * Contract between BaseAsyncTask and its host: doBackGround produces the result on the worker
 * thread, and onTaskComplete receives it afterwards.
 */
package com.app.sifa.soap;

public interface AsyncTaskCompleteListener<clsResponse> {
    public void onTaskComplete(clsResponse result);

    public clsResponse doBackGround(Integer requestCode, int responseType);
}
