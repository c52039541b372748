/*
 * Exercises the repairs list, a repair's detail, its work detail and its satisfaction survey.
 * These are reached from the list and from an intent that carries only the repair id, as a push
 * would. row casts a list position to its data object, rate fires each rating bar's listener
 * directly, and pullDown fakes the drag that reloads the pull-to-refresh list. In the first test,
 * sending a survey writes USERSURVEY rows, and the pull that follows must show that repair as
 * verified. The last test sends surveys naming no repair and checks that each is refused and
 * nothing is stored.
 */
package com.app.sifa.manutenzione;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.app.sifa.R;
import com.app.sifa.data.ElencoRiparazioniData;
import com.app.sifa.elenco_riparazioni.DettaglioLavoroActivity;
import com.app.sifa.elenco_riparazioni.ElencoRiparazioniActivity;
import com.app.sifa.elenco_riparazioni.ElencoRiparazioniDetailActivity;
import com.app.sifa.elenco_riparazioni.SurveyQuestionActivity;
import com.app.sifa.utility.Utility;
import com.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 19: repairs in progress and closed, pull to refresh, a repair's detail, its work detail and its survey. */
public class RiparazioniTest extends ManutenzioneSteps {

    /**
     * Positions 1 and 4 hold section titles, not data objects, so pass only repair rows here.
     */
    private static ElencoRiparazioniData row(ListView list, int position) {
        return (ElencoRiparazioniData) list.getItemAtPosition(position);
    }

    /** Gives every question of the survey the given stars, as a touch on each rating bar does. */
    private static void rate(SurveyQuestionActivity survey, int stars) {
        // Each row is built through the adapter, so every question is reached whether or not it is
        // laid out on screen.
        ListView questions = list(survey, R.id.surveyList);
        for (int i = 0; i < questions.getAdapter().getCount(); i++) {
            RatingBar bar = questions.getAdapter().getView(i, null, questions).findViewById(R.id.ratingBar);
            // fromUser true makes the change look like a touch. Calling rate again replaces the
            // earlier stars.
            bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
        }
    }

    /**
     * Down at y 10, move to y 600, then up: a 590-pixel drag over 200 ms.
     */
    private static void pullDown(ListView list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 600, 0));
        waitForTasks();
    }

    @Test
    public void listDetailWorkSurveyAndPullToRefresh() {
        ElencoRiparazioniActivity elenco = tap(openManutenzione(), R.id.linearElenco, ElencoRiparazioniActivity.class);
        PullToRefreshListView list = elenco.findViewById(R.id.listview);
        // Pull-to-refresh header, "in corso" (5004, 5003), "chiuse" (5002, 5001), newest first.
        assertEquals(7, list.getCount());
        assertEquals("Riparazioni in corso", list.getItemAtPosition(1));
        assertEquals(5004, row(list, 2).getIdRiparazioni());
        assertEquals(5003, row(list, 3).getIdRiparazioni());
        assertEquals("Riparazioni chiuse", list.getItemAtPosition(4));
        // Position 5 is repair 5002, the newest closed one, which starts unverified and is
        // surveyed below.
        assertEquals(0, row(list, 5).getIsVerify());

        list.performItemClick(null, 5, 0);
        ElencoRiparazioniDetailActivity detail = next(elenco, ElencoRiparazioniDetailActivity.class);
        assertEquals("Carrozzeria Navigli", text(detail, R.id.txtFornitori));
        assertEquals("EK338WE", text(detail, R.id.txtTarga));
        assertEquals("Carrozzeria", text(detail, R.id.txtTipoIntervento));
        assertEquals("12-05-2025 08:40", text(detail, R.id.txtDataAccettazione));
        assertEquals("20-05-2025 09:30", text(detail, R.id.txtDataRitiroVeicolo));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.editDataNoleggio).getVisibility());

        DettaglioLavoroActivity lavoro = tap(detail, R.id.btnDettaglioLavoro, DettaglioLavoroActivity.class);
        ListView parts = list(lavoro, R.id.listview);
        assertEquals(2, parts.getCount());
        assertEquals("Paraurti posteriore", rowText(parts, 0, R.id.childTextDettaglio));

        SurveyQuestionActivity survey = tap(detail, R.id.btnValutazioneServizio, SurveyQuestionActivity.class);
        assertEquals(4, list(survey, R.id.surveyList).getCount());
        // Sending before any rating is refused.
        survey.findViewById(R.id.btnInviaSurvey).performClick();
        assertEquals("Tutte le risposte sono obbligatorie", alertMessage());
        // Rating twice shows that later answers replace earlier ones: 4 questions times 3 stars
        // gives the 12 summed below.
        rate(survey, 2);
        rate(survey, 3);
        survey.findViewById(R.id.btnInviaSurvey).performClick();
        waitForTasks();
        assertTrue(survey.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(survey).getResultCode());
        // No progress dialog may stay open after the send.
        assertFalse(Utility.checkProgressOpen());
        assertEquals("12", server.query("SELECT SUM(ANSWER) FROM USERSURVEY WHERE IDRIFERIMENTO = 5002 AND IDUTENTE = 501"));

        // After the survey, refreshing marks 5002 as verified while the list keeps its seven rows.
        pullDown(list);
        assertEquals(1, row(list, 5).getIsVerify());
        assertEquals(7, list.getCount());
    }

    @Test
    public void repairFromPushShowsItsPlateWorkAndStoredSurvey() {
        loginWithTarga();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ElencoRiparazioniDetailActivity.class);
        // The id travels as the string "5001".
        push.putExtra("ID", "5001");
        ElencoRiparazioniDetailActivity detail = start(ElencoRiparazioniDetailActivity.class, push);
        assertEquals("EK338WE", text(detail, R.id.txtTarga));
        assertEquals("Centro Servizi Milano Certosa", text(detail, R.id.txtFornitori));
        // The detail shows the same (4.21 / 7) that the quality index lists for Riparazione.
        assertEquals("(4.21 / 7)", text(detail, R.id.txtRating));

        DettaglioLavoroActivity lavoro = tap(detail, R.id.btnDettaglioLavoro, DettaglioLavoroActivity.class);
        assertEquals(3, list(lavoro, R.id.listview).getCount());

        SurveyQuestionActivity survey = tap(detail, R.id.btnValutazioneServizio, SurveyQuestionActivity.class);
        // A survey already answered hides the send row and shows the stored stars, such as 5 for
        // question 1.
        assertEquals(View.GONE, survey.findViewById(R.id.linearInviaSurvey).getVisibility());
        ListView answers = list(survey, R.id.surveyList);
        assertEquals(4, answers.getCount());
        assertEquals("Rispetto dei tempi di consegna", rowText(answers, 1, R.id.txtQuesSurvey));
        RatingBar stars = answers.getAdapter().getView(1, null, answers).findViewById(R.id.ratingBar);
        assertEquals(5f, stars.getRating(), 0f);
    }

    @Test
    public void surveysOfEveryTypeAndTheirRefusals() {
        loginWithTarga();
        // Types 3 to 6 each load three questions.
        for (int type : new int[]{3, 4, 5, 6}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyQuestionActivity.class);
            // With idriparazione 0, every send is expected to get the not-stored alert.
            intent.putExtra("idriparazione", 0);
            intent.putExtra("ISVERIFY", 0);
            intent.putExtra("surveytype", type);
            SurveyQuestionActivity survey = start(SurveyQuestionActivity.class, intent);
            assertEquals(3, list(survey, R.id.surveyList).getCount());
            rate(survey, 4);
            survey.findViewById(R.id.btnInviaSurvey).performClick();
            assertEquals("La valutazione non è stata memorizzata", alertMessage());
        }
        // No USERSURVEY row for repair 0 remains after all four attempts.
        assertEquals("0", server.query("SELECT COUNT(*) FROM USERSURVEY WHERE IDRIFERIMENTO = 0"));
    }
}
