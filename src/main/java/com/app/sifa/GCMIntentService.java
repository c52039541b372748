/*
 * Handles push events from the GCM client library: on registration it saves the device token and
 * sends it to a SOAP service on a new thread, and on a message it rebroadcasts the text and posts
 * a notification. The notification's tap target is chosen from the "contentTitle" extra, a table
 * or event name, and sometimes carries a record id. mContext and mUrl are set only in
 * onRegistered, and callSoapMethod relies on both. Errors from GCM are only rebroadcast through
 * CommonUtilities.displayMessage.
 */
package com.app.sifa;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.app.sifa.appuntamento.StatusPendingActivity;
import com.app.sifa.chilometrica.PercorrenzaChilometricaActivity;
import com.app.sifa.elenco_riparazioni.ElencoRiparazioniActivity;
import com.app.sifa.elenco_riparazioni.ElencoRiparazioniDetailActivity;
import com.app.sifa.gomme.GommeActivity;
import com.app.sifa.multe_rinotificate.MulteRinotificateActivity;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.ordine_vetture.OrdineVettureActivity;
import com.app.sifa.push_notification.CommonUtilities;
import com.app.sifa.scadenzari.ScadenzariActivity;
import com.app.sifa.soap.ClsResponse;
import com.app.sifa.soap.SoapClient;
import com.app.sifa.soccorso_stradale.SoccorsoStradaleActivity;
import com.app.sifa.utility.PreferenceData;
import com.app.sifa.utility.Url;
import com.google.android.gcm.GCMBaseIntentService;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.ksoap2.serialization.SoapPrimitive;

public class GCMIntentService extends GCMBaseIntentService implements KeyInterface{

	/**
	 * Response type stored in the ClsResponse on a successful call.
	 */
	public final int mGetResponseSoapObject=2;
	private Context mContext;
	private  Url mUrl=null;
	ClsResponse result=null;

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		mContext=context;
		CommonUtilities.displayMessage(mContext, "Your device registred with GCM");
		mUrl=new Url(mContext);
		
		// An empty id is neither saved nor sent to the server.
		if(registrationId.length()>0)
		{
			// The token must be saved before the upload starts, because callSoapMethod reads it
			// back from preferences and not from its argument.
			PreferenceData.setRegisterId(mContext, registrationId);
			callUpdateDeviceTokenService(registrationId);
		}
	}
	/**
	 * This Thread call Update Device Token Servicce 
	 */
	private void callUpdateDeviceTokenService(final String tocken) {
		
		// The SOAP call does network I/O, so it runs on its own thread and its outcome is stored
		// in result.
		new Thread() {
			@Override
			public void run() {
				result=callSoapMethod();
			}
		}.start();
	}

	private ClsResponse callSoapMethod() {
		
		ClsResponse clsResp = new ClsResponse();
		
		try {
			// Sends the token, the user id from preferences, the table name "tblcontratto" and the
			// fixed numeric ids for device type and application to the update-device-token method.
			SoapClient soapClient=new SoapClient(mUrl.updateDeviceTokenAction(), mUrl.updateDeviceTokenMethod(),
					mUrl.getNameSpace(), mUrl.getMainURL(mContext),true);
				soapClient.addParameter("deviceToken",PreferenceData.getRegisterId(mContext));
				soapClient.addParameter("idUser", PreferenceData.getId(mContext));
				soapClient.addParameter("tableName","tblcontratto");
				soapClient.addParameter("deviceType",1);
				soapClient.addParameter("applicationId",2);
				SoapPrimitive soapPrimitive=soapClient.executeCallResponse_getSoapPrimitive();
				
				// On success the raw SoapPrimitive is kept and the response is marked with type 2.
				clsResp.setSuccess(true);
				clsResp.setResult_Primitive(soapPrimitive);

				clsResp.setResponseType(mGetResponseSoapObject);
				
			} 
			catch (SocketTimeoutException e) {
				clsResp.setSuccess(false);
				clsResp.setResult_String(mContext.getString(R.string.please_check_internet_connection_));

				e.printStackTrace();
			}
			catch (ConnectTimeoutException e) {
				clsResp.setSuccess(false);
				clsResp.setResult_String(mContext.getString(R.string.please_check_internet_connection_));

				e.printStackTrace();
			}
			catch (IOException e) {
				clsResp.setSuccess(false);
				clsResp.setResult_String(mContext.getString(R.string.problem_in_connection_));

				e.printStackTrace();
			}
			catch (Exception e) {
				clsResp.setSuccess(false);
				clsResp.setResult_String(mContext.getString(R.string.there_is_some_problem_in_network_please_try_again_));
				e.printStackTrace();
			}
		
		return clsResp;
	}
	private void getResponse(ClsResponse response) {

	}
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		CommonUtilities.displayMessage(context, "From GCM: device successfully removed!");
	}
	
	@Override
	protected void onMessage(Context context, Intent intent) {	
		Log.e("GCMBaseIntentService","Received message");
	    // Reads the "message" and "contentTitle" extras; a push without extras makes getExtras()
	    // return null and this call throw.
	    String message = intent.getExtras().getString("message");
	    
	    Log.e("GCMBaseIntentService", "intent.getExtras() -->>>> "+ intent.getExtras());
	    Log.i("GCMBaseIntentService", "message -->>>> "+ message);
	    
	    String contentTitle=intent.getExtras().getString("contentTitle");
	    
	    CommonUtilities.displayMessage(context, message);
	    generateNotification(context, message, contentTitle);
	}
	
	@Override
	protected void onDeletedMessages(Context context, int total) {
		// total, the count of messages the server discarded, fills the string's format argument.
		// The title passed is null, so no notification is posted, only the broadcast.
		String message = context.getString(R.string.gcm_deleted, total);
		CommonUtilities.displayMessage(context, message);
		generateNotification(context, message, null);
	}
	
	@Override
	public void onError(Context context, String errorId) {
		CommonUtilities.displayMessage(context, "From GCM: error");
	}
	
	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		CommonUtilities.displayMessage(context, "From GCM: recoverable error");
		return super.onRecoverableError(context, errorId);
	}
	
	/**
     * Create a notification to inform the user that server has sent a message.
     */
	private static void generateNotification(Context context, String message, String contentTitleResponce) {
    	@SuppressWarnings("unused")
		long when 					= System.currentTimeMillis();
    	NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    	Notification notification 	= null;
    	
    	String title = context.getString(R.string.app_name);
    	
    	Intent notificationIntent = null;
    
    	// The title picks the activity to open, compared ignoring case. A null or unmatched title
    	// leaves notificationIntent null and nothing is posted.
    	if(contentTitleResponce!=null){
    		
			// Titles of the form "<type>|^|<id>" open the detail of a single repair
			if(contentTitleResponce.contains("|^|"))
				 {
					 // The separator is escaped because split takes a regular expression. For
					 // example "AvvisoCliente|^|42" gives ["AvvisoCliente", "42"], and "42" is
					 // passed as the ID extra. A "|^|" title with any other first part opens
					 // nothing.
					 String msgcontentTitle[]=contentTitleResponce.split("\\|\\^\\|");
					 if(msgcontentTitle[0].equalsIgnoreCase("Fine_x0020_Lavori_x0020_Stimata") || msgcontentTitle[0].equalsIgnoreCase("AvvisoCliente") || msgcontentTitle[0].equalsIgnoreCase("Sostitutivo")){
						 notificationIntent = new Intent(context, ElencoRiparazioniDetailActivity.class);
						 notificationIntent.removeExtra("ID");
						 notificationIntent.putExtra("ID",msgcontentTitle[1]);
					 }
				 }
				 else
				 {
					
					
					if(contentTitleResponce.equalsIgnoreCase("Riparazione"))
					{
						notificationIntent = new Intent(context, ElencoRiparazioniActivity.class);
					}
					else
					 {
						
						 if(contentTitleResponce.equalsIgnoreCase("tblcontratto"))
						 {
							  notificationIntent 	= new Intent(context,ScadenzariActivity.class);
							  // "passString" tells ScadenzariActivity which deadline list to show:
							  // "Revisione" for contracts, "Patente" for licences.
							  notificationIntent.removeExtra("passString");
							  notificationIntent.putExtra("passString","Revisione");
						 }
						 else if(contentTitleResponce.equalsIgnoreCase("tblPatente"))
						 {
							 notificationIntent 	= new Intent(context,ScadenzariActivity.class);
							 notificationIntent.removeExtra("passString");
							 notificationIntent.putExtra("passString","Patente");
						 }
						 else if(contentTitleResponce.equalsIgnoreCase("tblMulta"))
						 {
							 notificationIntent 	= new Intent(context,MulteRinotificateActivity.class);
						 }
						 else if(contentTitleResponce.equalsIgnoreCase("tblChilometri"))
						 {
							 notificationIntent 	= new Intent(context,PercorrenzaChilometricaActivity.class);
						 }
						 else if(contentTitleResponce.equalsIgnoreCase("TblOrdine"))
						 {
							 notificationIntent 	= new Intent(context,OrdineVettureActivity.class);
						 }
						 else if(contentTitleResponce.equalsIgnoreCase("Appointments"))
						 {
							 // Plain "Appointments" opens the pending-status screen with no
							 // passString, while the accepted and rejected variants pass
							 // "Accettati" or "Rifiutati".
							 notificationIntent 	= new Intent(context,StatusPendingActivity.class);
						 }
						 else if(contentTitleResponce.equalsIgnoreCase("AppointmentsAccettato"))
						 {
							 notificationIntent 	= new Intent(context,StatusPendingActivity.class);
							 notificationIntent.removeExtra("passString");
							 notificationIntent.putExtra("passString","Accettati");
						 }
						 else if(contentTitleResponce.equalsIgnoreCase("AppointmentsRifiutato"))
						 {
							 notificationIntent 	= new Intent(context,StatusPendingActivity.class);
							 notificationIntent.removeExtra("passString");
							 notificationIntent.putExtra("passString","Rifiutati");
						 }
						 else if(contentTitleResponce.equalsIgnoreCase("Soccorso"))
						 {
							 notificationIntent 	= new Intent(context,SoccorsoStradaleActivity.class);
						 }
						 else if(contentTitleResponce.equalsIgnoreCase("TblCambioGomma"))
						 {
							 notificationIntent 	= new Intent(context,GommeActivity.class);
						 }
					 }
				 }
    	
    	}
    
    	 if(notificationIntent!=null){
    		

    	 // NEW_TASK is needed to start an activity from a service context. SINGLE_TOP reuses the
    	 // activity if it is already on top instead of stacking a copy.
    	 notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	 
		// The request code is fixed and FLAG_UPDATE_CURRENT is set, so a later notification for
		// the same activity replaces the earlier pending intent's extras, such as an older repair
		// ID.
		PendingIntent intent = PendingIntent.getActivity(context, 1001, notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context);
        // Since Android Oreo a notification without a channel is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does nothing, so calling this for every
            // message is harmless.
            notificationManager.createNotificationChannel(new NotificationChannel("default_channel_id",
                    "Channel human readable title", NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId("default_channel_id");
        }
            // The notification title is always the app name; the pushed contentTitle is used only
            // for routing, never shown.
            builder.setContentIntent(intent)
                    .setSmallIcon(R.drawable.ic_stat_ic_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(message);
            notification = builder.build();

        // The id is always 0, so each new notification replaces the one currently shown instead of
        // adding another.
        notificationManager.notify(0, notification);
    	}
    }
}
