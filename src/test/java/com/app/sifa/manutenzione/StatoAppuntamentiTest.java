/*
 * Walks the driver's appointment screens in one pass, from the pending list through the approved,
 * rejected and all tabs, and opens one appointment's detail from the approved list and one from
 * the rejected list. Each tab is reached by tapping a button on the screen before it. The tap,
 * list, rowText, next and text helpers come from ManutenzioneSteps, and each step starts from the
 * activity the previous step returned.
 */
package com.app.sifa.manutenzione;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.app.sifa.R;
import com.app.sifa.appuntamento.AppointmentDetailActivity;
import com.app.sifa.appuntamento.StatusAllActivity;
import com.app.sifa.appuntamento.StatusApprovedActivity;
import com.app.sifa.appuntamento.StatusPendingActivity;
import com.app.sifa.appuntamento.StatusRejectedActivity;

import org.junit.Test;

/** Job 22: the driver's appointments by state (pending, approved, rejected, all) and one appointment's detail. */
public class StatoAppuntamentiTest extends ManutenzioneSteps {

    @Test
    public void appointmentsByStateAndTheirDetail() {
        // The appointments entry on the maintenance screen lands on the pending list first, so the
        // other states can only be reached through its tabs.
        StatusPendingActivity pending = tap(openManutenzione(), R.id.linearAppuntamento, StatusPendingActivity.class);
        ListView rows = list(pending, R.id.listAppuntamento);
        assertEquals(2, rows.getCount());
        assertEquals("Centro Servizi Milano Certosa", rowText(rows, 0, R.id.txtSubTitle));
        assertEquals("Officina Meccanica Lombarda", rowText(rows, 1, R.id.txtSubTitle));
        // The second row's date is the label string followed by two spaces and the time window, so
        // both parts and the spacing must match exactly.
        assertEquals(pending.getString(R.string.data_proposta_2_) + "  15/07/2025 14:00-16:00", rowText(rows, 1, R.id.txtDate2));

        StatusApprovedActivity approved = tap(pending, R.id.btnApproved, StatusApprovedActivity.class);
        rows = list(approved, R.id.listAppuntamento);
        assertEquals(1, rows.getCount());
        assertEquals("Pneumatici Monza", rowText(rows, 0, R.id.txtSubTitle));
        // The clicked row's view is not needed, so null is passed and only position 0 chooses the
        // appointment.
        rows.performItemClick(null, 0, 0);
        AppointmentDetailActivity detail = next(approved, AppointmentDetailActivity.class);
        assertEquals("Approvati", text(detail, R.id.txtStatus));
        assertEquals("02/04/2025 09:30", text(detail, R.id.txtApprovata));
        assertEquals("02/04/2025 9:00-11:00", text(detail, R.id.txtDate1));
        assertEquals("36100", text(detail, R.id.txtKmAttuali));

        StatusRejectedActivity rejected = tap(approved, R.id.btnRejected, StatusRejectedActivity.class);
        rows = list(rejected, R.id.listAppuntamento);
        assertEquals(1, rows.getCount());
        rows.performItemClick(null, 0, 0);
        detail = next(rejected, AppointmentDetailActivity.class);
        assertEquals("Rifiutati", text(detail, R.id.txtStatus));
        assertEquals("Graffio sulla portiera posteriore", text(detail, R.id.editNote));

        StatusAllActivity all = tap(rejected, R.id.btnAll, StatusAllActivity.class);
        // Four is the sum of the states seen before: two pending, one approved and one rejected.
        assertEquals(4, list(all, R.id.listAppuntamento).getCount());
        StatusPendingActivity back = tap(all, R.id.btnInProgress, StatusPendingActivity.class);
        // Coming back to the pending tab from the all tab shows the same two rows as at the start.
        assertEquals(2, list(back, R.id.listAppuntamento).getCount());
    }
}
