/*
 * Follows a new user from MainActivity through the tutorial and the questionnaire to the main
 * screen, then a later start that goes straight to the tabs. It also checks the questionnaire's
 * required-field and above-zero rules. next() asserts which activity the previous one started and
 * that the previous one finished, then builds it. pickDate drives the real DatePickerDialog.
 * Stored profiles are read from Realm's default instance.
 */
package garsaro.smokeaware;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.List;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.joda.time.DateTime;

/** Tutorial, questionnaire, and the later start. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest
{
    @Before
    public void setUp()
    {
        TestApp.fresh();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type)
    {
        // Taking the intent removes it from the shadow's queue, so each call consumes one start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertTrue(from.isFinishing());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The 600 ms idle lets work posted during setup finish before the caller looks at the
        // screen.
        TestApp.idle(600);
        return activity;
    }

    /** Picks the day daysAhead from today; returns it. */
    private static DateTime pickDate(QuestionnaireActivity q, int daysAhead)
    {
        q.quitDateButton.performClick();
        TestApp.idle(100);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A negative count makes minusDays move forward; the picker counts months from 0, hence
        // getMonthOfYear() - 1.
        DateTime day = DateTime.now().minusDays(-daysAhead);
        picker.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        // The positive button fires the date-set listener, which fills quitDate and the date text.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
        return day;
    }

    private static List<UserProfile> stored()
    {
        return Realm.getDefaultInstance().where(UserProfile.class).findAll();
    }

    @Test
    public void freshInstallGoesTutorialQuestionnaireMainThenStraightToMain()
    {
        Tutorial tutorial = next(TestApp.startMain().get(), Tutorial.class);
        // Four pages, so three Next clicks reach the last one, where the permission button lives.
        assertEquals(4, tutorial.pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++)
            tutorial.nextButton.performClick();
        TestApp.idle(100);
        tutorial.findViewById(R.id.btnPermission).performClick();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(tutorial).getLastRequestedPermission().requestedPermissions);
        // The permission request also shows up as a started activity, so it is taken off the queue
        // before next() looks for the questionnaire.
        shadowOf(tutorial).getNextStartedActivity(); // the permission request
        tutorial.nextButton.performClick(); // Done

        QuestionnaireActivity q = next(tutorial, QuestionnaireActivity.class);
        q.packPriceInput.setText("10.50");
        q.packQuantityInput.setText("20");
        q.intakeInput.setText("15");
        DateTime day = pickDate(q, 30);
        // With focus on price, Next moves focus one field at a time; only the third press, from
        // intake, submits.
        q.packPriceInput.requestFocus();
        q.findViewById(R.id.btnNext).performClick();
        assertTrue(q.packQuantityInput.hasFocus());
        q.findViewById(R.id.btnNext).performClick();
        assertTrue(q.intakeInput.hasFocus());
        // No start is queued after two presses, showing the form has not yet been submitted.
        assertNull(shadowOf(q).peekNextStartedActivity());
        q.findViewById(R.id.btnNext).performClick();

        MainActivity main = next(q, MainActivity.class);
        UserProfile profile = stored().get(0);
        assertEquals(1, stored().size());
        assertEquals(10.5, profile.getPrice(), 1e-9);
        assertEquals(20, profile.getQuantity());
        assertEquals(15, profile.getConsumption());
        DateTime quit = SmokeAware.dateFormatter.parseDateTime(profile.getQuitDate());
        // The stored quit date must be the picked day at hour 0, compared as a year-month-day-hour
        // string such as "2030-4-5 0".
        assertEquals(day.getYear() + "-" + day.getMonthOfYear() + "-" + day.getDayOfMonth() + " 0", quit.getYear() + "-" + quit.getMonthOfYear() + "-" + quit.getDayOfMonth() + " " + quit.getHourOfDay());
        // The profile read from Realm is the same object SmokeAware.settings holds.
        assertSame(profile, SmokeAware.settings);
        // The first cigarette: today's allowance is the entered intake, less the one just logged.
        main.findViewById(R.id.fab).performClick();
        TestApp.idle(600);
        assertEquals("14", ((TextView) main.findViewById(R.id.txtDataRemaining)).getText().toString());
        // The second count stays at the entered intake of 15.
        assertEquals("15", ((TextView) main.findViewById(R.id.txtExtraDataRemaining)).getText().toString());

        // fresh() resets the in-memory state but keeps the stored profile and event, as a restart
        // would.
        TestApp.fresh(); // a later start
        MainActivity again = TestApp.startMain().get();
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertNotNull(again.findViewById(R.id.viewpager));
        assertEquals(15, SmokeAware.settings.getConsumption());
        // The one event logged above is read back from storage.
        assertEquals(1, SmokeAware.events.size());
    }

    @Test
    public void emptyFieldsAreRequiredAndNothingIsStored()
    {
        // Built directly, without the tutorial, since only the form is under test here.
        QuestionnaireActivity q = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
        String required = q.getString(R.string.questionnaire_error_required);
        // Leaving an empty field marks it.
        q.packPriceInput.requestFocus();
        // Focusing an empty field marks nothing; leaving it does, so each move marks the field
        // left behind.
        assertNull(q.packPriceInput.getError());
        q.packQuantityInput.requestFocus();
        assertEquals(required, q.packPriceInput.getError());
        q.intakeInput.requestFocus();
        assertEquals(required, q.packQuantityInput.getError());
        q.packPriceInput.requestFocus();
        assertEquals(required, q.intakeInput.getError());

        // Editor-action Next moves on like the Next button.
        q.packPriceInput.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertTrue(q.packQuantityInput.hasFocus());
        q.packQuantityInput.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertTrue(q.intakeInput.hasFocus());

        // Next on an empty intake only marks it.
        q.intakeInput.setError(null);
        q.findViewById(R.id.btnNext).performClick();
        assertEquals(required, q.intakeInput.getError());
        // The quit-date button stays unmarked, so submit() was not reached.
        assertNull(q.quitDateButton.getError());

        // Submitting (editor action on the intake) marks the rest and stores nothing.
        q.packPriceInput.setError(null);
        q.packQuantityInput.setError(null);
        q.intakeInput.setText("15");
        // With intake filled, the editor action on the last field calls submit(), which marks both
        // empty fields and the missing date together.
        q.intakeInput.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals(required, q.packPriceInput.getError());
        assertEquals(required, q.packQuantityInput.getError());
        assertEquals(required, q.quitDateButton.getError());
        assertTrue(stored().isEmpty());
        assertNull(shadowOf(q).getNextStartedActivity());
        assertFalse(q.isFinishing());
    }

    @Test
    public void valuesMustBeAboveZeroAndCancelCloses()
    {
        QuestionnaireActivity q = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
        // A preset error shows that picking a date clears it.
        q.quitDateButton.setError("x");
        pickDate(q, 10);
        assertNull(q.quitDateButton.getError());
        assertNotNull(q.quitDate);
        // After a pick, the button text switches to the selected-date prompt.
        assertEquals(q.getString(R.string.settings_quit_date_prompt_selected), q.quitDateButton.getText().toString());
        q.packQuantityInput.setText("20");
        q.intakeInput.setText("15");
        // Each block sets one value to 0 and submits; zero passes the empty check but fails the
        // above-zero test, so none of the three attempts stores anything.
        q.packPriceInput.setText("0");
        q.intakeInput.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        q.packPriceInput.setText("10");
        q.packQuantityInput.setText("0");
        q.intakeInput.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        q.packQuantityInput.setText("20");
        q.intakeInput.setText("0");
        q.intakeInput.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertTrue(stored().isEmpty());
        assertNull(shadowOf(q).getNextStartedActivity());

        // Cancel finishes the questionnaire and nothing is stored.
        q.findViewById(R.id.btnCancel).performClick();
        assertTrue(q.isFinishing());
        assertTrue(stored().isEmpty());
    }
}
