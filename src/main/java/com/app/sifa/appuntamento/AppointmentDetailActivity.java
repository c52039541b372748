/*
 * Shows the read-only details of one appointment passed in through the launching intent. onCreate
 * inflates the layout, then initControls looks up every view and calls setData. setData reads the
 * AllAppointmentsData extra and fills the text fields, the status label, the note and the service
 * checkboxes. Missing fields keep the text the layout defines, except name, phone and service
 * centre, which show "---"; the header's two buttons either close the screen or ask to log out.
 */
package com.app.sifa.appuntamento;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sifa.R;
import com.app.sifa.data.AllAppointmentsData;
import com.app.sifa.myinterface.KeyInterface;
import com.app.sifa.utility.Utility;

/**
 * The activity is its own View.OnClickListener, so the header's two buttons share one onClick
 * handler.
 */
public class AppointmentDetailActivity extends AppCompatActivity
		implements KeyInterface, View.OnClickListener{
	private CheckBox mCheckMeccanicaRiparazione=null, mCheckTagliando=null,
			mCheckCarrozzeriaRiparazione=null, mCheckRilevazioneDanni=null,
			mCheckSostituzione=null, mCheckCambioGommeStagionale=null, mCheckCristalli=null,
			checkConsegna=null, checkRiconsegna=null, mCheckRevisione=null;
	private TextView mTxtHeader=null, mTxtName=null,
			mTxtTelefone=null, mTxtCentroServizi=null, mTxtDate1=null, mTxtDate2=null, mTxtDate3=null,
			mTxtStatus=null, mTxtApproveDate=null, txtKmAttuali=null;
	private AllAppointmentsData mAllAppointmentsData=null;
	private EditText mEditNote=null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(1);
		Utility.setTransparentStatusColor(this, true, android.R.color.transparent);
		// setContentView must come before initControls, because findViewById returns null until
		// the layout is inflated.
		setContentView(R.layout.layout_appuntamento_details);
		initControls();
	}

	@Override
	protected void onResume(){
		super.onResume();
		// Runs on every resume, so coming back to this screen from another logs the screen view
		// again.
		Utility.trackFirebaseScreenAnalytics(AppointmentDetailActivity.this, "Dettaglio Appuntamento", AppointmentDetailActivity.class.getSimpleName());
	}
	
	private void initControls(){
		mTxtHeader=(TextView) findViewById(R.id.txtHeader);
		mTxtHeader.setText(R.string.appuntamento);
		findViewById(R.id.linearInfo).setOnClickListener(this);
		findViewById(R.id.linearLogout).setOnClickListener(this);
		
		mTxtName=(TextView) findViewById(R.id.txtNominativo);
		mTxtTelefone=(TextView) findViewById(R.id.txtTelefone);
		mTxtCentroServizi=(TextView) findViewById(R.id.txtCentroServizi);
		mTxtDate1=(TextView) findViewById(R.id.txtDate1);
		mTxtDate2=(TextView) findViewById(R.id.txtDate2);
		mTxtDate3=(TextView) findViewById(R.id.txtDate3);
		mTxtStatus=(TextView) findViewById(R.id.txtStatus);
		mTxtApproveDate=(TextView) findViewById(R.id.txtApprovata);
		txtKmAttuali=(TextView)findViewById(R.id.txtKmAttuali);
		mEditNote=(EditText) findViewById(R.id.editNote);
		
		mCheckMeccanicaRiparazione=(CheckBox) findViewById(R.id.checkRiparazione);
		mCheckTagliando=(CheckBox) findViewById(R.id.checkTagliando);
		mCheckCarrozzeriaRiparazione=(CheckBox) findViewById(R.id.checkCarrozzeria);
		mCheckRilevazioneDanni=(CheckBox) findViewById(R.id.checkRilevazione);
		mCheckSostituzione=(CheckBox) findViewById(R.id.checkSostituzione);
		mCheckCambioGommeStagionale=(CheckBox) findViewById(R.id.checkCambio);
		mCheckCristalli=(CheckBox) findViewById(R.id.checkCristalli);
		checkConsegna=(CheckBox) findViewById(R.id.checkConsegna);
		checkRiconsegna=(CheckBox) findViewById(R.id.checkRiconsegna);
		mCheckRevisione=(CheckBox) findViewById(R.id.checkRevisione);
		// setData runs last because it writes into every view looked up above.
		setData();
	}
	
	
	private void setData(){
		// The caller must put an AllAppointmentsData under the key "appointment_data"; if the
		// extra is absent this yields null and the next getter call throws NullPointerException.
		mAllAppointmentsData=(AllAppointmentsData) getIntent().getSerializableExtra("appointment_data");
		// Name, phone and service centre fall back to "---" when empty, so these three fields
		// never show the layout's default text.
		mTxtName.setText(Utility.isNotEmpty(mAllAppointmentsData.getNameAppointment())?
				(""+mAllAppointmentsData.getNameAppointment()):("---"));
		mTxtTelefone.setText(Utility.isNotEmpty(mAllAppointmentsData.getContactNo())?
				(""+mAllAppointmentsData.getContactNo()):("---"));
		mTxtCentroServizi.setText(Utility.isNotEmpty(mAllAppointmentsData.getFornitori())?
				(""+mAllAppointmentsData.getFornitori()):("---"));
		
		// The null test comes first so length() is never called on null; a date that fails any
		// check is not written, which leaves the view's layout text.
		if (mAllAppointmentsData.getDate1()!=null && mAllAppointmentsData.getDate1().length()>0
				&& Utility.isNotEmpty(mAllAppointmentsData.getDate1())){
			mTxtDate1.setText(mAllAppointmentsData.getDate1());
		}
		if (mAllAppointmentsData.getDate2()!=null && mAllAppointmentsData.getDate2().length()>0
				&& Utility.isNotEmpty(mAllAppointmentsData.getDate2())){
			mTxtDate2.setText(mAllAppointmentsData.getDate2());
		}
		if (mAllAppointmentsData.getDate3()!=null && mAllAppointmentsData.getDate3().length()>0
				&& Utility.isNotEmpty(mAllAppointmentsData.getDate3())){
			mTxtDate3.setText(mAllAppointmentsData.getDate3());
		}
		if (mAllAppointmentsData.getKmattuali()!=null && mAllAppointmentsData.getKmattuali().length()>0
				&& Utility.isNotEmpty(mAllAppointmentsData.getKmattuali())){
			txtKmAttuali.setText(mAllAppointmentsData.getKmattuali());
		}
		// Status 0 maps to in_attesa, 1 to approvato and 2 to rifiutati; any other value leaves
		// the status text as the layout defines it.
		if (mAllAppointmentsData.getStatus()==0){
			mTxtStatus.setText(R.string.in_attesa);
		}else if (mAllAppointmentsData.getStatus()==1){
			mTxtStatus.setText(R.string.approvato);
		}else if (mAllAppointmentsData.getStatus()==2){
			mTxtStatus.setText(R.string.rifiutati);
		}
		if (mAllAppointmentsData.getApprovedDate()!=null && mAllAppointmentsData.getApprovedDate().length()>0
				&& Utility.isNotEmpty(mAllAppointmentsData.getApprovedDate())){
			String approvedDate=mAllAppointmentsData.getApprovedDate();
			mTxtApproveDate.setText(approvedDate);
		}
		if (mAllAppointmentsData.getReason()!=null && mAllAppointmentsData.getReason().length()>0
				&& Utility.isNotEmpty(mAllAppointmentsData.getReason())){
			// The literal "anyType{}" is shown as an empty note; any other non-empty reason is
			// shown as it is.
			if (mAllAppointmentsData.getReason().equalsIgnoreCase("anyType{}")){
				mEditNote.setText("");
			}else{
				mEditNote.setText(""+mAllAppointmentsData.getReason());
			}
		}
		// Each service flag is an int where 1 swaps the checkbox drawable to checkbox_enable; any
		// other value leaves the layout's drawable, and the checked state itself is never changed
		// here.
		if (mAllAppointmentsData.isMeccanicaRiparazione()==1){
			mCheckMeccanicaRiparazione.setButtonDrawable(R.drawable.checkbox_enable);
		}
		if (mAllAppointmentsData.isTagliando()==1){
			mCheckTagliando.setButtonDrawable(R.drawable.checkbox_enable);
		}
		if (mAllAppointmentsData.isCarrozzeriaRiparazione()==1){
			mCheckCarrozzeriaRiparazione.setButtonDrawable(R.drawable.checkbox_enable);
		}
		if (mAllAppointmentsData.isRilevazioneDanni()==1){
			mCheckRilevazioneDanni.setButtonDrawable(R.drawable.checkbox_enable);
		}
		// This box pairs isCambioGomme with mCheckSostituzione, while isCambioGommeStagionale
		// drives mCheckCambioGommeStagionale below.
		if (mAllAppointmentsData.isCambioGomme()==1){
			mCheckSostituzione.setButtonDrawable(R.drawable.checkbox_enable);
		}
		if (mAllAppointmentsData.isCambioGommeStagionale()==1){
			mCheckCambioGommeStagionale.setButtonDrawable(R.drawable.checkbox_enable);
		}
		if (mAllAppointmentsData.isCristalli()==1){
			mCheckCristalli.setButtonDrawable(R.drawable.checkbox_enable);
		}
		// checkConsegna follows isRitiroNuovo and checkRiconsegna follows isRestituzioneVettura,
		// so the flag names and box names differ for these two.
		if (mAllAppointmentsData.isRitiroNuovo()==1){
			checkConsegna.setButtonDrawable(R.drawable.checkbox_enable);
		}
		if (mAllAppointmentsData.isRestituzioneVettura()==1){
			checkRiconsegna.setButtonDrawable(R.drawable.checkbox_enable);
		}
		if (mAllAppointmentsData.isRevisione()==1){
			mCheckRevisione.setButtonDrawable(R.drawable.checkbox_enable);
		}
	}

	@Override
	public void onClick(View view){
		// Only the two header views registered in initControls reach this handler; any other id
		// falls through the switch with no effect.
		switch (view.getId()){
			case R.id.linearInfo:
				// finish closes this screen and returns to whatever launched it, so this header
				// button acts as the back action.
				finish();
				break;
			
			case R.id.linearLogout:
				// Shows the logout confirmation through Utility.alertDialog, which decides what
				// follows.
				Utility.alertDialog(AppointmentDetailActivity.this, getString(R.string.string_alert_logout), true, false);
				break;
		}
	}
}
