/*
 * Drives the appointment booking screen along two entry paths and checks the alerts it shows and
 * the row it leaves in APPUNTAMENTO. propose fills the proposal field through the date picker and
 * then the slot list. send presses the send button, waits for queued work and returns the newest
 * alert's text. iso renders the proposed day in the yyyy-MM-dd form that the expected row uses.
 * LAST reads the newest appointment back, so each test can compare one pipe-joined string against
 * the values it entered.
 */
package com.app.sifa.manutenzione;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.app.sifa.R;
import com.app.sifa.ricerca_riparatore.AppuntamentoActivity;
import com.app.sifa.ricerca_riparatore.CentroDetailActivity;
import com.app.sifa.ricerca_riparatore.ShowOnMapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Job 21: an appointment at a centre, from the centre's detail and from Restituzione, and its refused inputs. */
public class AppuntamentoTest extends ManutenzioneSteps {

    /**
     * Joins the checked columns with '|' so that one string comparison covers them all, and picks
     * the row with the highest IDAPPOINTMENT as the one just sent.
     */
    private static final String LAST = "SELECT CONCAT_WS('|', NAME, CONTACTNO, FORNITORI, IDFORNITORI, PROPOSEDDATE1,"
            + " PROPOSETIME1, KMATTUALI, TAGLIANDO, RESTITUZIONEVETTURA, STATUS) FROM APPUNTAMENTO"
            + " WHERE IDAPPOINTMENT = (SELECT MAX(IDAPPOINTMENT) FROM APPUNTAMENTO)";

    /** Touches the proposal field, picks the day days from today and then the slot row; returns the day. */
    private static Calendar propose(AppuntamentoActivity booking, int days, int slot) {
        // Today moved by days: -1 gives yesterday, which the first test uses to get the past-date
        // refusal.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        long now = SystemClock.uptimeMillis();
        // The picker is reached by dispatching an ACTION_DOWN at (1, 1) on the field, and the
        // newest dialog afterwards is taken to be that DatePickerDialog.
        booking.findViewById(R.id.editAddress1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero based, the same convention updateDate takes, so the values pass
        // through unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date callback run and show its follow-up dialog before that dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // A past day brings the refusal alert instead of the slot list, so no row is clicked. For
        // 0 or more days, row slot is clicked: slot 1 gives 11:00-13:00 and slot 3 gives
        // 16:00-18:00.
        if (days >= 0) {
            ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listViewTime)).performItemClick(null, slot, 0);
        }
        // Returned so the caller can build the expected PROPOSEDDATE1 with iso.
        return day;
    }

    /**
     * The returned text may be a refusal or the success message, so callers compare it against the
     * string resource they expect.
     */
    private static String send(AppuntamentoActivity booking) {
        booking.findViewById(R.id.btnInviaApp).performClick();
        waitForTasks();
        return alertMessage();
    }

    /**
     * Locale.ROOT keeps the digits and pattern independent of the device locale.
     */
    private static String iso(Calendar day) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime());
    }

    @Test
    public void appointmentFromTheCentreIsStoredAfterItsRefusals() {
        ShowOnMapActivity onMap = tap(ricerca(20, 1), R.id.btnRicerca, ShowOnMapActivity.class);
        onMap.onInfoWindowClick(markers(onMap).get(1));
        CentroDetailActivity centro = next(onMap, CentroDetailActivity.class);
        AppuntamentoActivity booking = tap(centro, R.id.btnAppuntemento, AppuntamentoActivity.class);
        assertEquals("Officina Meccanica Lombarda", text(booking, R.id.editCentroServizi));
        assertEquals("Mario Rossi", text(booking, R.id.editNominativo));
        assertTrue(booking.findViewById(R.id.checkTagliando).isEnabled());

        EditText name = booking.findViewById(R.id.editNominativo);
        EditText phone = booking.findViewById(R.id.editTelefone);
        // A single space counts as a blank name.
        name.setText(" ");
        assertEquals(booking.getString(R.string.appointment_name_should_not_be_blank_please_enter_name), send(booking));
        name.setText("Mario Rossi");
        phone.setText("");
        assertEquals(booking.getString(R.string.contact_number_should_not_be_blank_please_enter_contact_number), send(booking));
        phone.setText("+39 333 1234567");
        assertEquals(booking.getString(R.string.proposed_date_1_should_not_be_blank_please_select_first_date), send(booking));
        // With -1 the slot list is skipped, so the alert read next is the past-date refusal, and
        // the field stays empty.
        propose(booking, -1, 0);
        assertEquals(booking.getString(R.string.please_select_current_or_future_date), alertMessage());
        assertEquals("", text(booking, R.id.editAddress1));
        Calendar day = propose(booking, 10, 1);
        assertTrue(text(booking, R.id.editAddress1).endsWith(" 11:00-13:00"));
        // Once the date is set, km is the next missing field.
        assertEquals(booking.getString(R.string.please_enter_km_attuali), send(booking));

        ((EditText) booking.findViewById(R.id.editKmAttuali)).setText("39000");
        ((CheckBox) booking.findViewById(R.id.checkTagliando)).setChecked(true);
        assertEquals(booking.getString(R.string.appuntamenti_is_successfully_submited), send(booking));
        // Confirming the success alert and idling lets the screen finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(booking.isFinishing());
        // TAGLIANDO is TRUE from the checked box, RESTITUZIONEVETTURA is FALSE on this path, and
        // 5002 is the centre picked from marker 1.
        assertEquals("Mario Rossi|+39 333 1234567|Officina Meccanica Lombarda|5002|" + iso(day) + "|11:00-13:00|39000|TRUE|FALSE|0",
                server.query(LAST));
    }

    @Test
    public void appointmentFromRestituzioneAndWithoutCentre() {
        loginWithTarga();
        // The extras give the centre by name and address only. from_class RestituzioneVetture
        // leaves checkRiconsegna ticked.
        Intent restituzione = new Intent(RuntimeEnvironment.getApplication(), AppuntamentoActivity.class);
        restituzione.putExtra("FORNITORI", "Centro Servizi Milano Certosa");
        restituzione.putExtra("INDIRIZZO", "Viale Certosa 218");
        restituzione.putExtra("from_class", "RestituzioneVetture");
        AppuntamentoActivity booking = start(AppuntamentoActivity.class, restituzione);
        assertTrue(((CheckBox) booking.findViewById(R.id.checkRiconsegna)).isChecked());
        Calendar day = propose(booking, 3, 3);
        ((EditText) booking.findViewById(R.id.editKmAttuali)).setText("40100");
        assertEquals(booking.getString(R.string.appuntamenti_is_successfully_submited), send(booking));
        // Name and phone were not typed, yet the row holds the logged-in user's values. It also
        // holds the id 5001 and RESTITUZIONEVETTURA TRUE.
        assertEquals("Mario Rossi|+39 333 1234567|Centro Servizi Milano Certosa|5001|" + iso(day) + "|16:00-18:00|40100|FALSE|TRUE|0",
                server.query(LAST));

        // Gomme sends an empty centre when its tyre change has none.
        Intent gomme = new Intent(RuntimeEnvironment.getApplication(), AppuntamentoActivity.class);
        gomme.putExtra("FORNITORI", "");
        gomme.putExtra("INDIRIZZO", "");
        gomme.putExtra("from_class", "Appuntamento");
        booking = start(AppuntamentoActivity.class, gomme);
        propose(booking, 3, 0);
        ((EditText) booking.findViewById(R.id.editKmAttuali)).setText("40100");
        // An empty centre makes the send fail with the not-submitted message.
        assertEquals(booking.getString(R.string.appuntamenti_is_not_successfully_submited), send(booking));
        // The refused booking must add no row, so user 501 still counts six appointments.
        assertEquals("6", server.query("SELECT COUNT(*) FROM APPUNTAMENTO WHERE IDUSER = 501"));
    }
}
