/*
 * Opens the service instructions screen from the home tile and checks what picking a document
 * does. With storage permission and mounted storage, the document is saved to external storage and
 * handed to a PDF viewer. A denied permission, removed storage or no viewer each end in a message
 * instead. Robolectric's shadows change the permission, the storage state and activity resolution
 * between clicks on the same screen.
 */
package com.app.sifa.soccorso;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;


import com.app.sifa.R;
import com.app.sifa.SifaTest;
import com.app.sifa.documents.IstruzioniPerUsoServiziActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Job 28: Istruzioni per uso servizi from Home's tile. */
public class DocumentsTest extends SifaTest {

    private static IstruzioniPerUsoServiziActivity openDocuments() {
        return openTile(loginWithTarga(), R.string.lstruzioni_uso);
    }

    @Test
    public void documentsOfTheClientAndOneOpenedInAViewer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage must read as mounted, or the click stops at the memory card alert tested below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IstruzioniPerUsoServiziActivity screen = openDocuments();
        assertEquals("Istruzioni per uso servizi", ((TextView) screen.findViewById(R.id.txtHeader)).getText().toString());
        ListView list = screen.findViewById(R.id.listDocuments);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Guida al soccorso stradale",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txtData)).getText().toString());

        // Clicking the first row downloads that document, so background tasks must finish before
        // the file is read.
        list.performItemClick(null, 0, 0);
        waitForTasks();
        File file = new File(Environment.getExternalStorageDirectory(), "Guida al soccorso stradale.pdf");
        // The first 8 bytes of the saved file are the PDF header, so the document's bytes were
        // really written.
        assertEquals("%PDF-1.4", new String(Files.readAllBytes(file.toPath())).substring(0, 8));
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The data URI's authority is the app's file provider, so the viewer gets a content URI
        // rather than a file path.
        assertEquals("com.app.sifa.provider", viewer.getData().getAuthority());
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void refusedPermissionMissingCardAndNoViewer() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        IstruzioniPerUsoServiziActivity screen = openDocuments();
        ListView list = screen.findViewById(R.id.listDocuments);
        list.performItemClick(null, 1, 0);
        // The test answers the screen's permission request with a denial under request code 1051,
        // which the screen answers with the toast checked below.
        screen.onRequestPermissionsResult(1051, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(screen.getString(R.string.allow_storage_permission), ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.performItemClick(null, 1, 0);
        // With the permission granted but storage removed, the click stops before any download.
        assertEquals(screen.getString(R.string.please_insert_memory_card_), alertMessage());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // checkActivities(true) makes Robolectric fail startActivity when no activity resolves the
        // intent, so the viewer intent finds none and the screen shows the no-application alert.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.performItemClick(null, 1, 0);
        waitForTasks();
        assertEquals(screen.getString(R.string.no_applications_can_perform_this_action_), alertMessage());
    }
}
