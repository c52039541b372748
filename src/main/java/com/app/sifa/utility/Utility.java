package com.app.sifa.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.app.sifa.LoginWelcomeActivity;
import com.app.sifa.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the whole app: the one progress dialog, alerts, logging, date
 * formats, analytics events and a few device checks.
 */
public class Utility {

    private static final String TAG = "Utility";

    /** Date and time with a numeric zone offset, e.g. 2024-05-01T10:30:00+0200. */
    private static final String DATE_TIME_ZONE = "yyyy-MM-dd'T'HH:mm:ssZ";
    /** Date and time without a zone offset, e.g. 2024-05-01T10:30:00. */
    private static final String DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    /** The form dates are shown in, e.g. 01-05-2024 10:30. */
    private static final String SHOW_DATE_TIME = "dd-MM-yyyy HH:mm";

    /** The only progress dialog; a new one replaces the one showing. */
    private static ProgressDialog progressDialog = null;

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.toString().trim().length() == 0;
    }

    /** The value when it is not blank, else the fallback. */
    public static String ifEmpty(String value, String fallback) {
        return isEmpty(value) ? fallback : value;
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Colours the status bar with the given colour resource (the screens pass
     * android.R.color.transparent) when isTransparent is true.
     */
    public static void setTransparentStatusColor(Activity activity, boolean isTransparent, int colorRes) {
        if (isTransparent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    public static int getColorResources(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getHeightOfScreen(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void displayToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a progress dialog with the message. Only one exists at a time: one still showing is
     * closed first.
     */
    public static void showCustomProgressDialog(Context context, String message) {
        dismissCustomProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** Closes the progress dialog if one is showing; calling it again does nothing. */
    public static void dismissCustomProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity that showed it is already gone.
                e.printStackTrace();
            }
        }
        progressDialog = null;
    }

    public static boolean checkProgressOpen() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /** An alert with the message and one OK button. */
    public static void openAlertDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.ok), null);
        builder.show();
    }

    /**
     * An alert with the message.
     * isLogout true: a confirmation with yes / no; yes logs out (see callLoginActivity).
     * isLogout false: one OK button; with finishActivity true, OK also closes the calling
     * activity (every caller passes false).
     */
    public static void alertDialog(final Context context, String message, boolean isLogout, final boolean finishActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setCancelable(false);
        if (isLogout) {
            builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callLoginActivity(context);
                }
            });
            builder.setNegativeButton(context.getString(R.string.no_), null);
        } else {
            builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (finishActivity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
        builder.show();
    }

    /**
     * Logs out: clears the stored login flag and opens the login screen as a new task, so Back
     * cannot return to the screens of the session.
     */
    public static void callLoginActivity(Context context) {
        PreferenceData.setLoginSuccess(context, false);
        Intent intent = new Intent(context, LoginWelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static boolean checkCallFunctionality(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static boolean isCameraAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /** Escapes the XML special characters, e.g. for logging an XML string. */
    public static String xmlEscapeText(String text) {
        StringBuilder escaped = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '&':
                    escaped.append("&amp;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&apos;");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * A viewer for a file: ACTION_VIEW with the MIME type of the extension (e.g. "pdf") and read
     * permission on the uri.
     */
    public static Intent getIntent(String extension, Uri uri) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ENGLISH));
        if (mimeType == null) {
            mimeType = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    // ---- Dates ----

    /** Now, with the zone offset, e.g. 2024-05-01T10:30:00+0200. */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_TIME_ZONE, Locale.ENGLISH).format(new Date());
    }

    /** Now, without the zone offset, e.g. 2024-05-01T10:30:00. */
    public static String getCurrentDateWithoutGMT() {
        return new SimpleDateFormat(DATE_TIME, Locale.ENGLISH).format(new Date());
    }

    /** A picked date "dd-MM-yyyy" as midnight with the zone offset, e.g. 2025-03-10T00:00:00+0100. */
    public static String getGMTDate(String date) {
        return changeDateFormate(date, "dd-MM-yyyy", DATE_TIME_ZONE);
    }

    /** A server date with offset shown as "dd-MM-yyyy HH:mm"; "" when there is none. */
    public static String getDateTime(String date) {
        return changeDateFormate(date, DATE_TIME_ZONE, SHOW_DATE_TIME);
    }

    /** A date "yyyy-MM-ddTHH:mm:ss" without offset shown as "dd-MM-yyyy HH:mm". */
    public static String getDateTimeWithoutPlus(String date) {
        return changeDateFormate(date, DATE_TIME, SHOW_DATE_TIME);
    }

    /**
     * Rewrites a date from one pattern to another. A zone offset written "+01:00" is read as
     * "+0100". Returns "" when the value is missing or does not match the pattern.
     */
    public static String changeDateFormate(String date, String inPattern, String outPattern) {
        if (date == null) {
            return "";
        }
        String value = date.trim();
        if (value.matches(".*[+-]\\d\\d:\\d\\d")) {
            value = value.substring(0, value.length() - 3) + value.substring(value.length() - 2);
        }
        try {
            Date parsed = new SimpleDateFormat(inPattern, Locale.ENGLISH).parse(value);
            return new SimpleDateFormat(outPattern, Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            log(TAG, "date " + date + " does not match " + inPattern);
            return "";
        }
    }

    // ---- Analytics ----

    public static void trackFirebaseScreenAnalytics(Context context, String screenName, String className) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("screen_class", className);
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", params);
    }

    public static void trackFirebaseLoginWithTarga(Context context, String userName, String idContratto, String targa) {
        Bundle params = new Bundle();
        params.putString("method", "targa");
        params.putString("user_name", userName);
        params.putString("id_contratto", idContratto);
        params.putString("targa", targa);
        FirebaseAnalytics.getInstance(context).logEvent("login", params);
    }

    public static void trackFirebaseLoginWithoutTarga(Context context, String userName, String idContratto) {
        Bundle params = new Bundle();
        params.putString("method", "senza_targa");
        params.putString("user_name", userName);
        params.putString("id_contratto", idContratto);
        FirebaseAnalytics.getInstance(context).logEvent("login", params);
    }
}
