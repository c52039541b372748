/*
 * Drives the accident report screens from start to finish under Robolectric. Each test opens the
 * report list from the Sinistri screen and starts a report of a given spinner type. It then fills
 * the report through the real date and time pickers, the address search, and the damage and
 * attachment child screens, saves it, and reads the stored rows back with server.query. A child
 * screen is reached by taking the report's next started intent and starting it, acting on it, then
 * handing its result back with returnTo, so these steps must run in that order. Most helpers end
 * with layout so spinner selections and posted work settle before the next assertion.
 */
package com.app.sifa.denuncia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sifa.R;
import com.app.sifa.SifaTest;
import com.app.sifa.accident_claim.AccidentClaimComplaint;
import com.app.sifa.accident_claim.AccidentListActivity;
import com.app.sifa.accident_claim.AttachmentActivity;
import com.app.sifa.accident_claim.BodyActivity;
import com.app.sifa.sinistri.SinistriHome;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

public class DenunciaTest extends SifaTest {

    /**
     * Holds the Sinistri screen from the first openList call in a test. JUnit makes a new instance
     * per test method, so each test logs in once and later openList calls only click the report
     * entry again.
     */
    private SinistriHome sinistri;

    /**
     * Uses the first report type (newReport(1) selects position 0) and every input it offers. Two
     * damages are added, the second is edited and the first deleted, so the single stored damage
     * row must carry the edited description. The mail subject is expected to hold the new id and
     * the type's label.
     */
    @Test
    public void reportWithoutCounterpartStoresAddressDamagesAndAttachment() {
        AccidentClaimComplaint cx = newReport(1);
        // Months are zero-based as in Calendar, so month 0 is shown as 01 in the dd-MM-yyyy text;
        // hour 14 and minute 30 become 14:30:00 because seconds are padded to :00.
        pickDate(cx, 2024, 0, 15, 14, 30);
        assertEquals("15-01-2024", text(cx, R.id.editDate));
        assertEquals("14:30:00", text(cx, R.id.editTime));
        pickAddress(cx, "Via Roma 10, Milano, MI");
        assertEquals("Via Roma 10, Milano, MI", text(cx, R.id.edtAddress));
        assertEquals("Via Roma", text(cx, R.id.edtIndirizzo));
        assertEquals("Milano", text(cx, R.id.edtCity));
        assertEquals("MI", text(cx, R.id.edtProvince));
        // The test never types into this field; it is expected to already hold the plate used at
        // login.
        assertEquals("EK338WE", text(cx, R.id.edtAssignments));
        fillCommon(cx, "Urtato un palo in retromarcia nel parcheggio");
        type(cx, R.id.edtNote, "Nessun ferito");
        type(cx, R.id.edtOther, "Telecamere presenti");

        addBody(cx, "Sezione Posteriore", "PO1 - Paraurti posteriore", "Ammaccatura", "Paraurti piegato");
        addBody(cx, "Sezione Lato Sinistro", "LS3 - Specchietto sinistro", "Rottura", "Specchietto rotto");
        // editBody returns the description the edit screen opened with, so this also proves row 1
        // is the second damage added before its type and text are replaced.
        assertEquals("Specchietto rotto", editBody(cx, 1, "Rottura", "Calotta specchietto rotta"));
        // Deleting row 0 removes the first damage, leaving only the edited one, which is why the
        // adapter count drops to 1.
        deleteBody(cx, 0);
        assertEquals(1, rows(cx, R.id.rvBody).getAdapter().getItemCount());
        addAttachment(cx, "Foto Veicolo", "foto_specchietto.jpg", "JPEGDATA");

        save(cx);
        // The newest report is found with MAX because the table already holds stored reports; this
        // relies on ids growing with each insert and on nothing else inserting between save and
        // this query.
        String id = server.query("SELECT MAX(IDSINISTRODENUCIA) FROM SINISTRODENUNCIA");
        // The columns are joined with '|' in SQL so one string comparison checks them all. 41500
        // is the km typed by fillCommon, and 3 is the marciabilità id expected when this test
        // clicks no radio in that group.
        assertEquals("1|2024-01-15 14:30:00|Via Roma|Milano|MI|41500|3|Rossi|Mario|Nessun ferito|Telecamere presenti",
                server.query("SELECT CODICETIPODENUNCIA || '|' || DATAORASINISTRO || '|' || INDIRIZZOSINISTRO || '|' || CITTASINISTRO"
                        + " || '|' || PROVINCIASINISTRO || '|' || KM || '|' || IDMARCIABILITAVEICOLO || '|' || CONDUCENTECOGNOME"
                        + " || '|' || CONDUCENTENOME || '|' || NOTE || '|' || ALTRO FROM SINISTRODENUNCIA WHERE IDSINISTRODENUCIA = ?", id));
        assertEquals("8013|8003|Calotta specchietto rotta", server.query("SELECT IDDANNOTIPOLOGIA || '|' || IDDANNOENTITA || '|'"
                + " || DESCRIZIONE FROM SINISTRODENUNCIADANNO WHERE IDSINISTRODENUCIA = ?", id));
        // UTF8TOSTRING decodes the stored blob as text, so the bytes written by addAttachment can
        // be compared with the string they were made from.
        assertEquals("foto_specchietto.jpg|8051|JPEGDATA", server.query("SELECT NOMEDOCUMENTO || '|' || IDTIPODOCUMENTO || '|'"
                + " || UTF8TOSTRING(ALLEGATO) FROM SINISTRODENUNCIAALLEGATO WHERE IDSINISTRODENUCIA = ?", id));
        assertEquals("mario.rossi@autonoleggirossi.example|Denuncia n. " + id + " - Sinistro Senza Controparte",
                server.query("SELECT DESTINATARIO || '|' || OGGETTO FROM SINISTRODENUNCIAMAIL WHERE IDSINISTRODENUCIA = ?", id));
    }

    /**
     * Type 2 hides the body section, so no damage can be added. The test clicks the draft CAI yes
     * button and the first marciabilità radio, and expects CAI 1, police intervention 0,
     * marciabilità 1 and zero damage rows. The new report must also appear as row 0 of the list
     * when it is reopened.
     */
    @Test
    public void reportWithCounterpartSendsCaiAndPoliceWithoutDamagesAndIsListed() {
        AccidentClaimComplaint cx = newReport(2);
        assertEquals(View.GONE, cx.findViewById(R.id.llWholeBodyPart).getVisibility());
        pickDate(cx, 2025, 5, 3, 9, 5);
        pickAddress(cx, "Viale Monza 120, Milano, MI");
        fillCommon(cx, "Urto laterale con un'auto che usciva dal parcheggio");
        cx.findViewById(R.id.rbDraftCAIYes).performClick();
        ((RadioGroup) cx.findViewById(R.id.radioGroupMarciabilita)).getChildAt(0).performClick();
        save(cx);

        String id = server.query("SELECT MAX(IDSINISTRODENUCIA) FROM SINISTRODENUNCIA");
        assertEquals("2|2025-06-03 09:05:00|Viale Monza|1|0|1|0", server.query("SELECT CODICETIPODENUNCIA || '|' || DATAORASINISTRO"
                + " || '|' || INDIRIZZOSINISTRO || '|' || CAI || '|' || INTERVENTOFORZEORDINE || '|' || IDMARCIABILITAVEICOLO || '|'"
                + " || (SELECT COUNT(*) FROM SINISTRODENUNCIADANNO D WHERE D.IDSINISTRODENUCIA = S.IDSINISTRODENUCIA)"
                + " FROM SINISTRODENUNCIA S WHERE IDSINISTRODENUCIA = ?", id));
        assertEquals("Denuncia n. " + id + " - Sinistro Con Controparte",
                server.query("SELECT OGGETTO FROM SINISTRODENUNCIAMAIL WHERE IDSINISTRODENUCIA = ?", id));
        // openList reuses the kept Sinistri screen and starts a fresh list. Row 0 is expected to
        // be the report just saved, with its date and time shown as dd-MM-yyyy HH:mm.
        assertEquals("03-06-2025 09:05|Milano|Viale Monza|Sinistro Con Controparte", row(openList(), 0));
    }

    /**
     * Type 3 shows the third info section, with stolen accessories and a theft note. The theft
     * note is what ends up in NOTE, and ALTRO IS NULL evaluates to TRUE because this test never
     * types into the Other field.
     */
    @Test
    public void partialTheftStoresStolenAccessoriesNoteAndDamage() {
        AccidentClaimComplaint cx = newReport(3);
        assertEquals(View.VISIBLE, cx.findViewById(R.id.llAccidentClaimInfoPart3).getVisibility());
        pickDate(cx, 2025, 1, 20, 23, 15);
        pickAddress(cx, "Via Nizza 40, Torino, TO");
        fillCommon(cx, "Finestrino infranto e autoradio asportata di notte");
        type(cx, R.id.edtStolenAccessory, "Autoradio, navigatore");
        type(cx, R.id.edtNoteFurtoParziale, "Denuncia ai Carabinieri");
        addBody(cx, "Sezione Lato Destro", "LD1 - Porta anteriore destra", "Rottura", "Vetro della porta infranto");
        save(cx);

        String id = server.query("SELECT MAX(IDSINISTRODENUCIA) FROM SINISTRODENUNCIA");
        assertEquals("3|Torino|TO|Autoradio, navigatore|Denuncia ai Carabinieri|TRUE", server.query("SELECT CODICETIPODENUNCIA"
                + " || '|' || CITTASINISTRO || '|' || PROVINCIASINISTRO || '|' || ACCESSORIRUBATI || '|' || NOTE || '|' || (ALTRO IS NULL)"
                + " FROM SINISTRODENUNCIA WHERE IDSINISTRODENUCIA = ?", id));
        assertEquals("8021|8003|Vetro della porta infranto", server.query("SELECT IDDANNOTIPOLOGIA || '|' || IDDANNOENTITA || '|'"
                + " || DESCRIZIONE FROM SINISTRODENUNCIADANNO WHERE IDSINISTRODENUCIA = ?", id));
    }

    /**
     * Type 4 hides the body section, and fillCommon gets an empty dynamics here, yet save still
     * succeeds. This type therefore does not enforce the dynamics check that
     * missingOrWrongFieldsAreRefused hits with type 1. No damage or attachment row is written, but
     * one mail row is.
     */
    @Test
    public void totalTheftIsSavedWithoutDynamicsDamagesOrAttachments() {
        AccidentClaimComplaint cx = newReport(4);
        assertEquals(View.GONE, cx.findViewById(R.id.llWholeBodyPart).getVisibility());
        pickDate(cx, 2024, 8, 30, 7, 0);
        pickAddress(cx, "Via Garibaldi 3, Bergamo, BG");
        fillCommon(cx, "");
        save(cx);

        String id = server.query("SELECT MAX(IDSINISTRODENUCIA) FROM SINISTRODENUNCIA");
        assertEquals("4|Bergamo|0|0", server.query("SELECT CODICETIPODENUNCIA || '|' || CITTASINISTRO || '|'"
                + " || (SELECT COUNT(*) FROM SINISTRODENUNCIADANNO D WHERE D.IDSINISTRODENUCIA = S.IDSINISTRODENUCIA) || '|'"
                + " || (SELECT COUNT(*) FROM SINISTRODENUNCIAALLEGATO A WHERE A.IDSINISTRODENUCIA = S.IDSINISTRODENUCIA)"
                + " FROM SINISTRODENUNCIA S WHERE IDSINISTRODENUCIA = ?", id));
        assertEquals("1", server.query("SELECT COUNT(*) FROM SINISTRODENUNCIAMAIL WHERE IDSINISTRODENUCIA = ?", id));
    }

    /**
     * Finds a stored report by its rendered row text rather than by position and opens it. It
     * checks that every field is loaded and that the form is read-only: km and save are disabled
     * and the damage row's options are hidden. It also checks that previewing the attachment asks
     * for storage with request code 1010, then starts a view intent whose content reads back as
     * the stored text.
     */
    @Test
    public void storedReportOpensReadOnlyAndItsAttachmentIsOfferedToAViewer() throws Exception {
        AccidentListActivity list = openList();
        ListView rows = list.findViewById(R.id.listMain);
        // Stays -1 when no row matches; if the text appears more than once, the last matching row
        // wins.
        int position = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            if (row(list, i).equals("14-02-2025 08:45|Milano|Corso Buenos Aires|Sinistro Senza Controparte")) position = i;
        }
        // getView builds a fresh row view for the click, so the list does not need laid-out
        // children; performItemClick then reaches the list's item click listener with this
        // position.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, 0);
        AccidentClaimComplaint cx = next(list, AccidentClaimComplaint.class);
        // Lets the type spinner report its loaded selection and lets the loading work finish
        // before any field is read.
        layout(cx);

        assertEquals("Sinistro Senza Controparte", ((Spinner) cx.findViewById(R.id.spinType)).getSelectedItem().toString());
        assertEquals("14-02-2025", text(cx, R.id.editDate));
        assertEquals("08:45:00", text(cx, R.id.editTime));
        assertEquals("Corso Buenos Aires", text(cx, R.id.edtIndirizzo));
        assertEquals("41250", text(cx, R.id.editKM));
        assertEquals("EK338WE", text(cx, R.id.edtAssignments));
        assertEquals("In retromarcia ho urtato un paletto del marciapiede", text(cx, R.id.edtAccidentClaimsDynamics));
        assertEquals("Nessun testimone", text(cx, R.id.edtNote));
        assertTrue(((RadioButton) ((RadioGroup) cx.findViewById(R.id.radioGroupMarciabilita)).getChildAt(0)).isChecked());
        assertEquals(View.VISIBLE, cx.findViewById(R.id.llAccidentClaimInfoPart1).getVisibility());
        assertFalse(cx.findViewById(R.id.editKM).isEnabled());
        assertFalse(cx.findViewById(R.id.btnSalva).isEnabled());
        View damage = rows(cx, R.id.rvBody).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("PO1 - Paraurti posteriore", ((TextView) damage.findViewById(R.id.tvAreaOfDamage)).getText().toString());
        assertEquals("Ammaccatura", ((TextView) damage.findViewById(R.id.tvDamageType)).getText().toString());
        assertEquals(View.GONE, damage.findViewById(R.id.textViewOptions).getVisibility());

        RecyclerView attachments = rows(cx, R.id.rvAttachment);
        assertEquals("constatazione.pdf", ((TextView) attachments.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvName)).getText().toString());
        // Robolectric's MimeTypeMap starts with no mappings, so pdf is registered here for the
        // viewer intent to carry application/pdf as its type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        option(attachments, 0, R.id.layoutVehicleAttachmentAction, R.id.tvPreview);
        // grantStorage asserts that the preview asked with code 1010, grants the permission and
        // replays the result; only then is the viewer intent started.
        grantStorage(cx, 1010);
        Intent viewer = shadowOf(cx).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // Reads the viewer's content uri through the resolver to prove it serves the stored
        // attachment bytes.
        assertEquals("Verbale di constatazione amichevole",
                new String(cx.getContentResolver().openInputStream(viewer.getData()).readAllBytes(), StandardCharsets.UTF_8));
    }

    /**
     * Walks the checks in the order the screen applies them: empty date, then a future date
     * rejected by an alert and cleared, then empty dynamics, then dynamics shorter than ten
     * characters. It then confirms that no report was inserted. Last, the attachment screen
     * refuses to confirm without a file and shows a toast when storage is denied.
     */
    @Test
    public void missingOrWrongFieldsAreRefused() {
        AccidentClaimComplaint cx = newReport(1);
        String before = server.query("SELECT COUNT(*) FROM SINISTRODENUNCIA");
        cx.findViewById(R.id.btnSalva).performClick();
        assertEquals("Data Ora Sinistro è obbligatorio.", ((EditText) cx.findViewById(R.id.editDate)).getError().toString());

        // The first of January of next year is always in the future, whatever day the test runs.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.YEAR, 1);
        pickDate(cx, next.get(Calendar.YEAR), 0, 1, 0, 0);
        assertEquals("Please select current or past date", message(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals("", text(cx, R.id.editDate));
        // The first day of the previous month is always in the past. Calendar.add rolls the year
        // back when run in January, so the expected text takes both month and year from the same
        // Calendar.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        pickDate(cx, lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH), 1, 18, 0);
        // MONTH is zero-based, hence + 1, and %02d pads it; a run in January expects 01-12-
        // followed by the previous year.
        assertEquals(String.format("01-%02d-%d", lastMonth.get(Calendar.MONTH) + 1, lastMonth.get(Calendar.YEAR)), text(cx, R.id.editDate));

        pickAddress(cx, "Via Roma 10, Milano, MI");
        fillCommon(cx, "");
        cx.findViewById(R.id.btnSalva).performClick();
        assertEquals("Dinamica Sinistro è obbligatorio.", ((EditText) cx.findViewById(R.id.edtAccidentClaimsDynamics)).getError().toString());
        type(cx, R.id.edtAccidentClaimsDynamics, "Urto");
        cx.findViewById(R.id.btnSalva).performClick();
        // Urto has 4 characters, under the minimum of 10; this message appears only once the field
        // is no longer empty.
        assertEquals("Sono richiesti almeno 10 caratteri.", ((EditText) cx.findViewById(R.id.edtAccidentClaimsDynamics)).getError().toString());
        // Lets any save work started by the clicks finish, so an unchanged count shows that
        // nothing was inserted.
        waitForTasks();
        assertEquals(before, server.query("SELECT COUNT(*) FROM SINISTRODENUNCIA"));

        // Confirming with no file chosen shows an alert. Denying both storage permissions for
        // request 1011 with -1 (PERMISSION_DENIED) shows the gallery access toast.
        cx.findViewById(R.id.imgAddAttachment).performClick();
        AttachmentActivity attachment = startIntent(shadowOf(cx).getNextStartedActivity());
        attachment.findViewById(R.id.txtPositiveAlertSurvey).performClick();
        assertEquals("Select file to upload", message(ShadowAlertDialog.getLatestAlertDialog()));
        attachment.findViewById(R.id.lineardocumentoName).performClick();
        attachment.onRequestPermissionsResult(1011, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, -1});
        assertEquals(attachment.getString(R.string.string_access_gallery), ShadowToast.getTextOfLatestToast());
    }

    // --- steps through the app's screens ---

    private AccidentListActivity openList() {
        // Only the first call in a test logs in and opens the Sinistri tile. Every call then
        // clicks the report entry again and returns the list it starts, so a later call shows the
        // latest rows.
        if (sinistri == null) {
            sinistri = openTile(loginWithTarga(), R.string.sinistri);
        }
        sinistri.findViewById(R.id.linearDenucia).performClick();
        return next(sinistri, AccidentListActivity.class);
    }

    /**
     * type is 1-based and selects spinner position type - 1, so newReport(1) picks the first type
     * and newReport(4) the fourth.
     */
    private AccidentClaimComplaint newReport(int type) {
        AccidentListActivity list = openList();
        list.findViewById(R.id.btnSinistro).performClick();
        AccidentClaimComplaint cx = next(list, AccidentClaimComplaint.class);
        ((Spinner) cx.findViewById(R.id.spinType)).setSelection(type - 1);
        // The layout pass lets the spinner report the selection, so the sections for that type are
        // shown or hidden before the caller checks them.
        layout(cx);
        return cx;
    }

    /**
     * Clicking the date field opens a DatePickerDialog. After OK, a TimePickerDialog is answered
     * only if it is now the latest dialog. When the screen rejects the date, for example a future
     * day, no time picker opens and hour and minute are ignored.
     */
    private static void pickDate(AccidentClaimComplaint cx, int year, int month, int day, int hour, int minute) {
        cx.findViewById(R.id.editDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted date listener, so any time picker it opens exists before the latest
        // dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest instanceof TimePickerDialog) {
            ((TimePickerDialog) latest).updateTime(hour, minute);
            ((TimePickerDialog) latest).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Clicking the address field starts the Places autocomplete activity. The test starts it from
     * the captured intent, types into the first child of its content form and clicks the second
     * child, then hands its result back. The report is expected to split the result into street,
     * city and province.
     */
    private static void pickAddress(AccidentClaimComplaint cx, String address) {
        cx.findViewById(R.id.edtAddress).performClick();
        Intent request = shadowOf(cx).getNextStartedActivity();
        AutocompleteActivity places = startIntent(request);
        ViewGroup form = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(address);
        form.getChildAt(1).performClick();
        returnTo(cx, request, places);
    }

    /**
     * Fills the fields every report type shares, with the same km and driver data each time.
     * Dynamics is a parameter because tests vary it, including empty.
     */
    private static void fillCommon(AccidentClaimComplaint cx, String dynamics) {
        type(cx, R.id.editKM, "41500");
        type(cx, R.id.editSurname, "Rossi");
        type(cx, R.id.editName, "Mario");
        type(cx, R.id.editAddress, "Via Torino 5");
        type(cx, R.id.editCity, "Milano");
        type(cx, R.id.editPhoneNo, "+39 333 1234567");
        type(cx, R.id.editEmail, "mario.rossi@autonoleggirossi.example");
        type(cx, R.id.edtAccidentClaimsDynamics, dynamics);
    }

    /**
     * Labels are chosen in the order side, part, type. select lays the screen out after each
     * choice, so a spinner whose items depend on the previous choice is searched only after it has
     * refreshed.
     */
    private static void addBody(AccidentClaimComplaint cx, String side, String part, String damage, String description) {
        cx.findViewById(R.id.imgAddBody).performClick();
        Intent request = shadowOf(cx).getNextStartedActivity();
        BodyActivity body = startIntent(request);
        select(body, R.id.spinBodySide, side);
        select(body, R.id.spinDamagePart, part);
        select(body, R.id.spinDamageType, damage);
        type(body, R.id.edDescription, description);
        body.findViewById(R.id.btnSalva).performClick();
        returnTo(cx, request, body);
    }

    /** Edits row i (type and description) and returns the description the edit screen started with. */
    private static String editBody(AccidentClaimComplaint cx, int i, String damage, String description) {
        // The tvPreview entry of a damage row's options starts the edit screen for that row, which
        // is then captured like a new one.
        option(rows(cx, R.id.rvBody), i, R.id.textViewOptions, R.id.tvPreview);
        Intent request = shadowOf(cx).getNextStartedActivity();
        BodyActivity body = startIntent(request);
        String before = text(body, R.id.edDescription);
        select(body, R.id.spinDamageType, damage);
        type(body, R.id.edDescription, description);
        body.findViewById(R.id.btnSalva).performClick();
        returnTo(cx, request, body);
        return before;
    }

    private static void deleteBody(AccidentClaimComplaint cx, int i) {
        // Delete acts in place, so there is no child result to hand back.
        option(rows(cx, R.id.rvBody), i, R.id.textViewOptions, R.id.tvDelete);
    }

    /**
     * Picks a document type and taps the file row, then satisfies storage request 1011. Next it
     * captures the GET_CONTENT intent and answers it with a content uri whose last segment is the
     * file name, backed by a registered stream. It checks the shown name, confirms, and hands the
     * result to the report.
     */
    private static void addAttachment(AccidentClaimComplaint cx, String documentType, String name, String content) {
        cx.findViewById(R.id.imgAddAttachment).performClick();
        Intent request = shadowOf(cx).getNextStartedActivity();
        AttachmentActivity attachment = startIntent(request);
        select(attachment, R.id.spinDocumentType, documentType);
        attachment.findViewById(R.id.lineardocumentoName).performClick();
        grantStorage(attachment, 1011);
        Intent pick = shadowOf(attachment).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The authority is arbitrary; the shadow resolver serves whatever stream is registered for
        // this exact uri.
        Uri uri = Uri.parse("content://com.example.documents/" + name);
        shadowOf(attachment.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
        shadowOf(attachment).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(name, text(attachment, R.id.txtdocumentoName));
        attachment.findViewById(R.id.txtPositiveAlertSurvey).performClick();
        returnTo(cx, request, attachment);
    }

    /**
     * The save runs as background work, so it must finish before the Success toast and the
     * finishing report screen are checked.
     */
    private static void save(AccidentClaimComplaint cx) {
        cx.findViewById(R.id.btnSalva).performClick();
        waitForTasks();
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertTrue(cx.isFinishing());
    }

    // --- small helpers ---

    private static void grantStorage(Activity activity, int requestCode) {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        activity.onRequestPermissionsResult(requestCode, storage, new int[]{0, 0});
        waitForTasks();
    }

    /**
     * The child must already be finishing. Its recorded result code and intent are delivered to
     * the parent as the answer to the original request, then the parent is laid out so its lists
     * show the change.
     */
    private static void returnTo(Activity parent, Intent request, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        layout(parent);
    }

    /**
     * Items are matched by their toString text. If none matches, an AssertionError names the
     * missing label instead of leaving the selection unchanged.
     */
    private static void select(Activity activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                layout(activity);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    private static RecyclerView rows(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Opens the options dialog of row i and taps one of its entries. */
    private static void option(RecyclerView list, int i, int optionsId, int entryId) {
        // The row's holder exists only after a layout pass, which every caller runs first. The
        // options dialog is taken as the latest dialog shown.
        list.findViewHolderForAdapterPosition(i).itemView.findViewById(optionsId).performClick();
        ShadowDialog.getLatestDialog().findViewById(entryId).performClick();
        layout((Activity) list.getContext());
    }

    /** Lays the screen out (spinner selections are reported then) and waits for its calls. */
    private static void layout(Activity activity) {
        // A fixed 1080x1920 exact measure gives views a real size. Without it, RecyclerView binds
        // no rows and findViewHolderForAdapterPosition returns null.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Background work is drained first, then the main looper runs what that work posted back.
        waitForTasks();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A list row's date, city, address and type. */
    private static String row(AccidentListActivity list, int i) {
        // getView with a null convert view builds the row without the list being laid out, and the
        // four texts are joined with '|' to match the expected strings.
        ListView rows = list.findViewById(R.id.listMain);
        View row = rows.getAdapter().getView(i, null, rows);
        return ((TextView) row.findViewById(R.id.txtDate)).getText() + "|" + ((TextView) row.findViewById(R.id.txtLocalita)).getText()
                + "|" + ((TextView) row.findViewById(R.id.txtIndirizzo)).getText() + "|"
                + ((TextView) row.findViewById(R.id.txtDescription)).getText();
    }

    private static String message(AlertDialog dialog) {
        // Reads the message the shadow recorded for the dialog.
        return shadowOf(dialog).getMessage().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
