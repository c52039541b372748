/*
 * HomeActivity is the dashboard screen. It sends four SOAP requests: client logo, menu permission,
 * device token update, and licence expiry insert. Each goes through BaseAsyncTask with a response
 * type and a request code. doBackGround builds the call in callSoapMethod, and onTaskComplete
 * routes the ClsResponse to getResponse for primitive replies or getResponseForObject for object
 * replies. Menu permission rows are grouped by menu key, ordered by fixed slots and shown in a
 * two-column grid. strDate is written by the date picker listener and must be set before
 * callWebService, because callSoapMethod and getResponse both read it.
 */
package com.app.sifa;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.sifa.adapter.RecyclerViewHomeAdapter1;
import com.app.sifa.data.ClsMenu;
import com.app.sifa.data.ClsMenuVisibilityData;
import com.app.sifa.data.ClsSubMenu;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.soap.AsyncTaskCompleteListener;
import com.app.sifa.soap.BaseAsyncTask;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.utility.ItemOffsetDecoration;
import com.app.sifa.utility.OtherUtils;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Url;
import com.app.sifa.utility.Utility;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class HomeActivity extends AppCompatActivity
    implements KeyInterface, AsyncTaskCompleteListener<ClsResponse> {

  @BindView(R.id.recyclerViewHome)
  protected RecyclerView recyclerViewHome;
  @BindView(R.id.txtHeader)
  protected TextView txtHeader;
  private RecyclerView.LayoutManager layoutManager;
  /**
   * One entry per row of the menu permission table, in server order; rebuilt from scratch on every
   * menu permission reply.
   */
  private ArrayList<ClsMenuVisibilityData> menuVisibilityDataArrayList;
  private ImageView mImgLogo = null;
  /**
   * Expiry date as dd-MM-yyyy, set by mDateSetListener and read when the insert request is built
   * and when its reply is saved.
   */
  private String strDate = "";
  /**
   * Must equal the literal 0 passed to showDialog in initControls, or onCreateDialog returns null
   * and no picker appears.
   */
  static final int DATE_DIALOG_ID = 0;
  private int mYear = 0;
  /**
   * Holds the month 1-based (picker value plus one), unlike Calendar months.
   */
  private int mMonth = 0;
  private int mDay = 0;

  /**
   * Set only by callGCM on devices below SDK 15, from the last account name that matched the email
   * pattern.
   */
  public static String email;
  public static String name;

  /**
   * Response type codes are passed as the first execute argument and select which SoapClient
   * execute method runs and which handler gets the reply.
   */
  public final int mGetResponseSoapObject = 0;
  public final int mGetResponseSoapPrimitive = 2;
  // Class instances
  private Url mUrl = null;
  /**
   * Request codes are passed as the second execute argument, copied onto each ClsResponse and
   * compared in onTaskComplete to tell replies apart; the four values must stay distinct.
   */
  private Integer requestCodeForInsertPatente = 100;
  private Integer requestCodeForFCM = 200;
  private Integer requestCodeMenuPermission = 300;
  private Integer requestCodeClientLogo = 400;
  private OtherUtils mOtherUtils = null;
  /**
   * Set true once any account matches and never reset to false.
   */
  private boolean isAccountAvailable = false;
  /**
   * Last parsed diffgram and NewDataSet nodes, overwritten by whichever object reply (logo or
   * menu) is handled last.
   */
  private SoapObject mDiffGramSoapObjectNode = null;
  private SoapObject mTableSoapObjectNode = null;


  /**
   * Called when the activity is first created.
   */
  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
    setContentView(R.layout.layout_home);
    // Binding must happen before initControls, which touches txtHeader and recyclerViewHome.
    ButterKnife.bind(this);
    mImgLogo = (ImageView) findViewById(R.id.imgLogo);
    // mUrl and mOtherUtils must exist before initControls, because callGCM uses mOtherUtils and
    // every request built in callSoapMethod uses mUrl.
    mUrl = new Url(this);
    mOtherUtils = new OtherUtils();
    initControls();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Logs the screen view on every resume, not only on first creation.
    Utility.trackFirebaseScreenAnalytics(this, "Dashboard", HomeActivity.class.getSimpleName());
  }

  private void initControls() {
    // Only the logo request opens the progress dialog; the first reply of any kind reaching
    // onTaskComplete dismisses it.
    callWebServiceForGetClientLogo();
    callWebServiceForGetMenuPermission();
    // Resolves the same view id ButterKnife already bound.
    recyclerViewHome = (RecyclerView) findViewById(R.id.recyclerViewHome);
    // Two tiles per row.
    layoutManager = new GridLayoutManager(this, 2);
    recyclerViewHome.setLayoutManager(layoutManager);
    ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.padding_5dp);
    recyclerViewHome.addItemDecoration(itemDecoration);
    callGCM();
    // Asks for the licence expiry only when a Targa is stored and no expiry has been saved; a
    // successful insert stores one, so later launches skip the prompt.
    if (PreferenceData.getTarga(this).length() != 0) {
      if (PreferenceData.getDataScadenza(this).length() == 0) {
        // Routed by the framework to onCreateDialog with id 0, which builds the date picker.
        showDialog(0);
      }
    }
    // The logo image is made visible only when the stored Targa equals this literal, ignoring
    // case.
    if (PreferenceData.getTarga(this).equalsIgnoreCase("EK338WE")) {
      mImgLogo.setVisibility(View.VISIBLE);
    }
    if (PreferenceData.getTarga(this).equalsIgnoreCase("")) {

    }
  }

  private void callWebServiceForGetClientLogo() {
    Utility.showCustomProgressDialog(this, getString(R.string.loading));
    Integer responseType = mGetResponseSoapObject;
    BaseAsyncTask baseAsyncTask = new BaseAsyncTask(this);
    // Argument order is response type then request code; doBackGround receives them in that order.
    baseAsyncTask.execute(responseType, requestCodeClientLogo);
  }

  private void callWebServiceForGetMenuPermission() {
    Integer responseType = mGetResponseSoapObject;
    BaseAsyncTask baseAsyncTask = new BaseAsyncTask(this);
    baseAsyncTask.execute(responseType, requestCodeMenuPermission);
  }

  @OnClick({R.id.linearInfo, R.id.linearLogout})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.linearLogout:
        // Logout confirmation is delegated to Utility.alertDialog with its two flags set to true
        // and false.
        Utility.alertDialog(this, getString(R.string.string_alert_logout),
            true, false);
        break;
      case R.id.linearInfo:
        Intent intent = new Intent(HomeActivity.this, InfoActivity.class);
        startActivity(intent);
        // Slide animation applies to the InfoActivity opening just started.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        break;
    }
  }

  /*
   * GCM Code for Push Notification
	 */

  public void callGCM() {
    // make sure there is an Internet connection on the device
    Pattern emailPattern;
    // Without a network, shows an alert and returns before any token update is attempted.
    if (!mOtherUtils.isNetworkAvailable(this)) {
      Utility.alertDialog(
          this,
          getString(R.string.please_check_your_internet_connection_since_your_device_is_not_registered_with_server_for_push_notifications_),
          false, false);
      return;
    }
    // If the Android version is greater than 4, then get the Token ID
    if (Build.VERSION.SDK_INT >= 15) {
      final String regId = PreferenceData.getRegisterId(this);
      Utility.log("RegId >>> :: " + regId);
      if (Utility.isNotEmpty(regId)) {
        callUpdateDeviceTokenService();
      }

    } else {
      // If the Android version is less than 4, then get the Email ID
      emailPattern = Patterns.EMAIL_ADDRESS;
      AccountManager accountManager = AccountManager.get(getApplicationContext());
      Account[] accounts = accountManager.getAccounts();
      String possibleEmail = null;
      // Keeps scanning after a match, so the last matching account name wins.
      for (Account account : accounts) {
        if (emailPattern.matcher(account.name).matches()) {
          possibleEmail = account.name;
          isAccountAvailable = true;
        }
      }
      if (isAccountAvailable) {
        name = possibleEmail.substring(0, possibleEmail.indexOf("@"));
        email = possibleEmail;

        if (name.length() <= 0 || email.length() <= 0) {
          Utility.alertDialog(
              this,
              getString(R.string.please_signin_to_your_gmail_account_in_your_device_for_push_notification_service),
              false, false);
        } else {
          // Even on this path, the token update needs a stored register id.
          if (Utility.isNotEmpty(PreferenceData.getRegisterId(this))) {
            callUpdateDeviceTokenService();
          }
        }
      } else {
        Utility.alertDialog(
            this,
            getString(R.string.please_signin_to_your_gmail_account_in_your_device_for_push_notification_service),
            false, false);
      }
    }
  }

  private void callUpdateDeviceTokenService() {
    // Token update replies come back as primitives and are only logged in getResponse.
    Integer type = mGetResponseSoapPrimitive;
    BaseAsyncTask baseAsyncTask = new BaseAsyncTask(this);
    baseAsyncTask.execute(type, requestCodeForFCM);
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    switch (id) {
      // Only DATE_DIALOG_ID builds a dialog; any other id falls through to null.
      case DATE_DIALOG_ID:
        final Calendar c = Calendar.getInstance(TimeZone
            .getDefault());
        // The picker opens on today's date in the device's default time zone.
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.DatePickerTheme, mDateSetListener,
            c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Back press and outside taps cannot dismiss the picker.
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.inserire_data_scandenza_patente));
        return dialog;
    }
    return null;
  }

  private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
      HomeActivity.this.mYear = year;
      // The picker gives months from 0, so one is added to get the calendar month.
      HomeActivity.this.mMonth = monthOfYear + 1;
      HomeActivity.this.mDay = dayOfMonth;
      String strMonth = "";
      String strDay = "";
      // Zero-pads to two digits: day 5 with monthOfYear 2 gives strDay "05" and strMonth "03", so
      // strDate starts "05-03-" and ends with the year.
      if (HomeActivity.this.mMonth <= 9) {
        strMonth = "0" + HomeActivity.this.mMonth;
      } else {
        strMonth = String.valueOf(HomeActivity.this.mMonth);
      }
      if (HomeActivity.this.mDay <= 9) {
        strDay = "0" + HomeActivity.this.mDay;
      } else {
        strDay = String.valueOf(HomeActivity.this.mDay);
      }
      HomeActivity.this.strDate = strDay + "-" + strMonth + "-"
          + HomeActivity.this.mYear;
      Utility.trackFirebaseScreenAnalytics(HomeActivity.this, "Inserisci Patente", HomeActivity.class.getSimpleName());
      // Must run after strDate is assigned, since callSoapMethod reads it to build the
      // dataScadenza parameter.
      callWebService();
    }
  };

  @Override
  public void onBackPressed() {

    // Back press asks for confirmation; only the positive button finishes the activity, and the
    // negative button just closes the dialog.
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeActivity.this);
    alertDialog.setTitle(R.string.app_name);
    alertDialog.setMessage(R.string.are_you_sure_want_to_exit);
    alertDialog.setPositiveButton(getString(R.string.yes),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            finish();
          }
        });
    alertDialog.setNegativeButton(getString(R.string.no_),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {

          }
        });

    AlertDialog alert = alertDialog.create();
    // The dialog cannot be dismissed by back press or outside taps; the user must choose a button.
    alert.setCancelable(false);
    alert.show();
  }

  private void callWebService() {

    // Insert replies are primitives; getResponse checks them for the text "true".
    Integer type = mGetResponseSoapPrimitive;
    BaseAsyncTask baseAsyncTask = new BaseAsyncTask(this);
    baseAsyncTask.execute(type, requestCodeForInsertPatente);
  }

  @Override
  public void onTaskComplete(ClsResponse response) {
    try {
      // Dismissed on every reply, including null or unknown ones, so the logo request's spinner
      // closes whichever reply arrives first.
      Utility.dismissCustomProgressDialog();
      // Null replies and replies with an unknown request code are ignored.
      if (response != null && (response.getRequestCode() == requestCodeForInsertPatente
          || response.getRequestCode() == requestCodeForFCM
          || response.getRequestCode() == requestCodeMenuPermission
          || response.getRequestCode() == requestCodeClientLogo)) {
        if (response.isSuccess()) {
          Utility.dismissCustomProgressDialog();
          // Any type other than primitive, including the object type, goes to the object handler.
          if (response.getResponseType() == mGetResponseSoapPrimitive) {
            getResponse(response);
          } else {
            getResponseForObject(response);
          }
        } else {
          // Failures of the insert and menu permission calls show their error text; failures of
          // the token and logo calls are silent.
          if (response.getRequestCode() == requestCodeForInsertPatente ||
              response.getRequestCode() == requestCodeMenuPermission) {
            Utility.alertDialog(this, response.getResult_String(), false, false);
          }
        }
      }
    } catch (Exception e) {
      // Anything thrown while handling a reply, such as a failed cast or number parse, is caught
      // here and only printed, so the screen stays as it was.
      e.printStackTrace();
    }
  }

  private void getResponseForObject(ClsResponse response) {

    // Both the logo and menu permission requests ask for the object type, so this cast matches
    // them.
    SoapObject mainSoapObject = (SoapObject) response.getResult_Soap();
    if (response.getRequestCode() == requestCodeClientLogo ||
        response.getRequestCode() == requestCodeMenuPermission) {
      // Expects the tree diffgram, then NewDataSet, then one child per row; a missing level shows
      // the access-denied alert and stops.
      if (!mainSoapObject.hasProperty("diffgram")) {
        Utility.dismissCustomProgressDialog();
        Utility.alertDialog(this, getString(R.string.accesso_negato),
            false, false);
        return;
      }
      mDiffGramSoapObjectNode = (SoapObject) mainSoapObject.getProperty("diffgram");
      if (!mDiffGramSoapObjectNode.hasProperty("NewDataSet")) {
        Utility.dismissCustomProgressDialog();
        Utility.alertDialog(this, getString(R.string.accesso_negato),
            false, false);
        return;
      }
      mTableSoapObjectNode = (SoapObject) mDiffGramSoapObjectNode.getProperty("NewDataSet");
      Utility.dismissCustomProgressDialog();
      if (response.getRequestCode() == requestCodeMenuPermission) {
        Utility.dismissCustomProgressDialog();
        SoapObject CB_TABLE = null;
        this.menuVisibilityDataArrayList = new ArrayList<>();
        // Each child of NewDataSet is one row. A column is copied only when present, non-null and
        // not "anyType{}", which is how an empty element prints here, so missing values keep the
        // ClsMenuVisibilityData defaults.
        for (int i = 0; i < mTableSoapObjectNode.getPropertyCount(); i++) {
          ClsMenuVisibilityData clsMenuVisibilityData = new ClsMenuVisibilityData();
          CB_TABLE = (SoapObject) mTableSoapObjectNode.getProperty(i);
          if (CB_TABLE.hasProperty("MENU_KEY")
              && CB_TABLE.getProperty("MENU_KEY") != null
              && !CB_TABLE.getProperty("MENU_KEY").toString().trim().equalsIgnoreCase("anyType{}")) {
            clsMenuVisibilityData.setMenuKey(CB_TABLE.getProperty("MENU_KEY").toString());
          }
          if (CB_TABLE.hasProperty("MENU") && CB_TABLE.getProperty("MENU") != null
              && !CB_TABLE.getProperty("MENU").toString().trim().equalsIgnoreCase("anyType{}")) {
            clsMenuVisibilityData.setMenu(CB_TABLE.getProperty("MENU").toString());
          }
          if (CB_TABLE.hasProperty("MENUVISIBILE") && CB_TABLE.getProperty("MENUVISIBILE") != null
              && !CB_TABLE.getProperty("MENUVISIBILE").toString().trim().equalsIgnoreCase("anyType{}")) {
            // A non-numeric value makes parseInt throw; onTaskComplete catches it and the
            // dashboard is not filled.
            clsMenuVisibilityData.setMenuVisibility(Integer.parseInt(CB_TABLE.getProperty("MENUVISIBILE").toString()));
          }
          if (CB_TABLE.hasProperty("SUBMENU_KEY") && CB_TABLE.getProperty("SUBMENU_KEY") != null
              && !CB_TABLE.getProperty("SUBMENU_KEY").toString().trim().equalsIgnoreCase("anyType{}")) {
            clsMenuVisibilityData.setSubMenuKey(CB_TABLE.getProperty("SUBMENU_KEY").toString());
          }
          if (CB_TABLE.hasProperty("SOTTOMENU") && CB_TABLE.getProperty("SOTTOMENU") != null
              && !CB_TABLE.getProperty("SOTTOMENU").toString().trim().equalsIgnoreCase("anyType{}")) {
            clsMenuVisibilityData.setSubMenu(CB_TABLE.getProperty("SOTTOMENU").toString());
          }
          if (CB_TABLE.hasProperty("SUBMENUVISIBILE") && CB_TABLE.getProperty("SUBMENUVISIBILE") != null
              && !CB_TABLE.getProperty("SUBMENUVISIBILE").toString().trim().equalsIgnoreCase("anyType{}")) {
            clsMenuVisibilityData.setSubMenuVisibity(Integer.parseInt(CB_TABLE.getProperty("SUBMENUVISIBILE").toString()));
          }
          // The order field records the row index, before setDataInDashBoard replaces it with the
          // fixed slot.
          clsMenuVisibilityData.setOrder(i);
          menuVisibilityDataArrayList.add(clsMenuVisibilityData);
        }
        // An empty table leaves the grid without an adapter.
        if (menuVisibilityDataArrayList != null && menuVisibilityDataArrayList.size() > 0) {
          setDataInDashBoard(menuVisibilityDataArrayList);
        }
      }

      if (response.getRequestCode() == requestCodeClientLogo) {
        Utility.dismissCustomProgressDialog();
        // Only the first row of the logo table is read.
        SoapObject CB_TABLE = (SoapObject) mTableSoapObjectNode.getProperty(0);
        if (CB_TABLE.hasProperty("CLIENTNAME") && CB_TABLE.getProperty("CLIENTNAME") != null
            && !CB_TABLE.getProperty("CLIENTNAME").toString().trim().equalsIgnoreCase("anyType{}")) {
          // The client name is shown and stored; the logo is only stored here, not displayed.
          txtHeader.setText(CB_TABLE.getProperty("CLIENTNAME").toString());
          PreferenceData.setClientName(this, CB_TABLE.getProperty("CLIENTNAME").toString());
        }
        if (CB_TABLE.hasProperty("LOGO") && CB_TABLE.getProperty("LOGO") != null
            && !CB_TABLE.getProperty("LOGO").toString().trim().equalsIgnoreCase("anyType{}")) {
          PreferenceData.setClientLogo(this, CB_TABLE.getProperty("LOGO").toString());
        }
      }
    }
  }

  /**
   * Groups rows by MENU_KEY into ClsMenu tiles, each with its own submenu list. A key's first row
   * creates the tile only if MENUVISIBILE is 1 and its slot from getMenuPostion is above 0. Until
   * a tile exists, each later row with that key tries again; once it exists, later rows only add
   * submenus. Example: rows (A, sub1), (A, sub2), (B, sub3) with A in slot 2 and B in slot 1 give
   * tile B holding sub3, then tile A holding sub1 and sub2.
   */
  private void setDataInDashBoard(ArrayList<ClsMenuVisibilityData> menuVisibilityDataArrayList) {
    ClsMenu clsMenu = null;
    ArrayList<ClsMenu> clsMenuArrayList = new ArrayList<>();
    boolean isMenuAlreadyThere = false;
    for (int j = 0; j < menuVisibilityDataArrayList.size(); j++) {
      isMenuAlreadyThere = false;
      for (int i = 0; i < clsMenuArrayList.size(); i++) {
        if (clsMenuArrayList.get(i).getMenuKey().equals(menuVisibilityDataArrayList.get(j).getMenuKey())) {
          isMenuAlreadyThere = true;
          // A row with no submenu name only confirms the tile; addItemIntoSubmenu also skips
          // hidden submenus.
          if (menuVisibilityDataArrayList.get(j).getSubMenu() != null) {
            addItemIntoSubmenu(clsMenuArrayList.get(i), menuVisibilityDataArrayList.get(j));
          }
        }
      }
      if (isMenuAlreadyThere == false) {
        int menuPosition = getMenuPostion(menuVisibilityDataArrayList.get(j).getMenuKey());
        if (menuVisibilityDataArrayList.get(j).getMenuVisibility() == 1 && menuPosition > 0) {
          clsMenu = new ClsMenu();
          clsMenu.setMenu(menuVisibilityDataArrayList.get(j).getMenu());
          clsMenu.setMenuKey(menuVisibilityDataArrayList.get(j).getMenuKey());
          clsMenu.setMenuVisibility(menuVisibilityDataArrayList.get(j).getMenuVisibility());
          clsMenu.setOrder(menuPosition);
          // The list must be attached before addItemIntoSubmenu, which appends to it through
          // getSubMenuArrayList.
          ArrayList<ClsSubMenu> clsSubMenuArrayList = new ArrayList<ClsSubMenu>();
          clsMenu.setSubMenuArrayList(clsSubMenuArrayList);
          if (menuVisibilityDataArrayList.get(j).getSubMenu() != null) {
            addItemIntoSubmenu(clsMenu, menuVisibilityDataArrayList.get(j));
          }
          clsMenuArrayList.add(clsMenu);
        }
      }
    }

    // Sorts ascending by fixed slot; slots are small, so subtraction cannot overflow.
    Collections.sort(clsMenuArrayList, new Comparator<ClsMenu>() {
      public int compare(final ClsMenu object1, final ClsMenu object2) {
        return object1.getOrder() - object2.getOrder();
      }
    });

    RecyclerViewHomeAdapter1 recyclerViewHomeAdapter = new RecyclerViewHomeAdapter1
        (this, clsMenuArrayList);
    recyclerViewHome.setAdapter(recyclerViewHomeAdapter);
  }

  /**
   * Maps a menu key to a fixed dashboard slot by comparing it, ignoring case, with string
   * resources. For example, a key equal to R.string.viecolo gets slot 1, the first tile. Unmatched
   * keys, and the carburante and scadenari keys, get 0, which setDataInDashBoard treats as not
   * shown.
   */
  private int getMenuPostion(String key) {
    int menuPosition = 0;
    if (key.equalsIgnoreCase(getString(R.string.manutenzione))) {
      menuPosition = 2;
    } else if (key.equalsIgnoreCase(getString(R.string.viecolo))) {
      menuPosition = 1;
    } else if (key.equalsIgnoreCase(getString(R.string.stato))) {
      menuPosition = 6;
    } else if (key.equalsIgnoreCase(getString(R.string.sinistri))) {
      menuPosition = 4;
    } else if (key.equalsIgnoreCase(getString(R.string.soccors_stradale))) {
      menuPosition = 3;
    } else if (key.equalsIgnoreCase(getString(R.string.carburante))) {
      menuPosition = 0;
    } else if (key.equalsIgnoreCase(getString(R.string.scadenari))) {
      menuPosition = 0;
    } else if (key.equalsIgnoreCase(getString(R.string.lstruzioni_uso))) {
      menuPosition = 7;
    } else if (key.equalsIgnoreCase(getString(R.string.menu_news))) {
      menuPosition = 5;
    }
    return menuPosition;
  }


  private void addItemIntoSubmenu(ClsMenu men, ClsMenuVisibilityData menuVisibilityData) {
    // Only submenus whose visibility is 1 are appended; others are dropped.
    if (menuVisibilityData.getSubMenuVisibity() == 1) {
      ClsSubMenu clsSubMenu = new ClsSubMenu();
      clsSubMenu.setSubMenu(menuVisibilityData.getSubMenu());
      clsSubMenu.setSubMenuKey(menuVisibilityData.getSubMenuKey());
      clsSubMenu.setSubMenuVisibity(menuVisibilityData.getSubMenuVisibity());
      men.getSubMenuArrayList().add(clsSubMenu);
    }
  }

  private void getResponse(final ClsResponse response) {

    // Replies with the primitive type come from the insert and token requests, so this cast
    // matches them.
    SoapPrimitive mainSoapPrimitive = (SoapPrimitive) response.getResult_Primitive();
    if (response.getRequestCode() == requestCodeForFCM) {
      Log.e("Response , Request code", "==== ::: " + mainSoapPrimitive + ", " + requestCodeForFCM);
    }
    if (response.getRequestCode() == requestCodeForInsertPatente) {
      // Trimmed reply text "true", ignoring case, means saved; any other text shows the
      // not-updated alert and stores nothing.
      if (mainSoapPrimitive.toString().trim().equalsIgnoreCase("true")) {
        // Stores the converted expiry, so the prompt in initControls no longer appears.
        PreferenceData.setDataScadenza(this, Utility.getGMTDate(strDate));
        Utility.alertDialog(this, getString(R.string.data_scadenza_patente_inserita_correttamente_), false, false);
      } else {
        Utility.alertDialog(this, getString(R.string.la_data_scadenza_patente_non_stata_aggiornata_), false, false);
      }
    }
  }

  @Override
  public ClsResponse doBackGround(Integer responseType, int requestCode) {
    // Receives the two values given to execute and returns the ClsResponse that later reaches
    // onTaskComplete.
    return callSoapMethod(responseType, requestCode);
  }

  /**
   * Builds a SoapClient for the request code, runs it with the method matching the response type,
   * and wraps the result. An unknown code leaves soapClient null: no call is made, and the
   * response still reports success with a null result.
   */
  private ClsResponse callSoapMethod(int responsetype, int requestCode) {
    ClsResponse clsResponse = new ClsResponse();
    // The request code is set first, so even failed responses can be routed by onTaskComplete.
    clsResponse.setRequestCode(requestCode);
    SoapClient soapClient = null;

    try {
      if (requestCode == requestCodeForInsertPatente) {
        soapClient = new SoapClient(mUrl.getInsertPatenteAction(),
            mUrl.getInsertPatenteMethod(), mUrl.getNameSpace(),
            mUrl.getMainURL(this), true);
        soapClient.addParameter("codiceContratto",
            PreferenceData.getCodiceContratto(this));
        soapClient.addParameter("numeroPatenteDriver", "test");
        // Sends the picked date after conversion by Utility.getGMTDate, the same value stored on
        // success.
        soapClient.addParameter("dataScadenza", Utility.getGMTDate(strDate));
      } else if (requestCode == requestCodeForFCM) {
        soapClient = new SoapClient(mUrl.updateDeviceTokenAction(),
            mUrl.updateDeviceTokenMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
        soapClient.addParameter("deviceToken", PreferenceData.getRegisterId(this));
        soapClient.addParameter("idUser", PreferenceData.getId(this));
        soapClient.addParameter("tableName", "tblcontratto");
        soapClient.addParameter("deviceType", 1);
      } else if (requestCode == requestCodeMenuPermission) {
        soapClient = new SoapClient(mUrl.getMenuPermissionAction(),
            mUrl.getMenuPermissionMethod(), mUrl.getNameSpace(), mUrl.getMainURL(this), true);
        soapClient.addParameter("iDGRUPPOCLIENTE", PreferenceData.getIdIDGruppoCliente(this));
      } else if (requestCode == requestCodeClientLogo) {
        soapClient = new SoapClient(mUrl.getClientLogoAction(), mUrl.getClientLogoMethod(),
            mUrl.getNameSpace(), mUrl.getMainURL(this), true);
        soapClient.addParameter("iDGRUPPOCLIENTE", PreferenceData.getIdIDGruppoCliente(this));
        soapClient.addParameter("iDCLIENTE", PreferenceData.getIdCliente(this));
      }

      // The response type decides which execute method runs and which result field of ClsResponse
      // is filled.
      if (responsetype == mGetResponseSoapPrimitive) {
        SoapPrimitive soapPrimitiveMain = null;
        if (soapClient != null) {
          soapPrimitiveMain = soapClient.executeCallResponse_getSoapPrimitive();
        }
        clsResponse.setSuccess(true);
        clsResponse.setResult_Primitive(soapPrimitiveMain);
        clsResponse.setResponseType(mGetResponseSoapPrimitive);
      } else if (responsetype == mGetResponseSoapObject) {
        SoapObject soapObjectMain = null;
        if (soapClient != null) {
          soapObjectMain = soapClient.executeCallResponse_getSoapObject();
        }
        clsResponse.setSuccess(true);
        clsResponse.setResult_Soap(soapObjectMain);
        clsResponse.setResponseType(mGetResponseSoapObject);
      }
    } catch (SocketTimeoutException exception) {
      clsResponse.setSuccess(false);
      clsResponse
          .setResult_String(getString(R.string.please_check_internet_connection_));
      exception.printStackTrace();
    } catch (ConnectTimeoutException exception) {
      clsResponse.setSuccess(false);
      clsResponse
          .setResult_String(getString(R.string.please_check_internet_connection_));
      exception.printStackTrace();
    } catch (IOException exception) {
      clsResponse.setSuccess(false);
      clsResponse
          .setResult_String(getString(R.string.problem_in_connection_));
      exception.printStackTrace();
    } catch (Exception exception) {
      clsResponse.setSuccess(false);
      clsResponse
          .setResult_String(getString(R.string.there_is_some_problem_in_network_please_try_again_));
      exception.printStackTrace();
    }
    return clsResponse;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

}
