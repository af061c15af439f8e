/*
 * Robolectric tests for the profile editor, SettingsActivity, reached the way a user gets there:
 * MainActivity's settings menu item, then the "open_settings" preference in SettingActivity. setUp
 * seeds one profile and one event and walks that chain by reading each started intent and building
 * the next activity from it. It leaves main stopped in the background so a test can bring it back
 * and read the dashboard. The tests drive the form's views, check what lands in Realm through
 * stored(), and check what the delete path clears.
 */
package garsaro.smokeaware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.joda.time.DateTime;

/** Profile settings, opened from the preferences screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest
{
    private ActivityController<MainActivity> home;
    private MainActivity main;
    private SettingsActivity screen;

    @Before
    public void setUp()
    {
        TestApp.fresh();
        // Price 10, quantity 20, intake 20 and a quit date 30 days ahead: the values the tests
        // below expect before anything is edited.
        TestApp.storeProfile(10, 20, 20, 30);
        TestApp.storeEvent(86400, 1, 2);
        home = TestApp.startMain();
        main = home.get();
        // Clicking the menu item only records the started intent, so the next activity is built
        // from it by hand, after main is paused and stopped as it would be when covered.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        home.pause().stop();
        ActivityController<SettingActivity> prefsScreen = Robolectric.buildActivity(SettingActivity.class,
            shadowOf(main).getNextStartedActivity()).setup();
        SettingActivity prefs = prefsScreen.get();
        Preference open = ((SettingsFragment) prefs.getFragmentManager().findFragmentById(android.R.id.content))
            .findPreference("open_settings");
        // Calling the click listener directly starts SettingsActivity, whose intent is read from
        // prefs below.
        open.getOnPreferenceClickListener().onPreferenceClick(open);
        prefsScreen.pause().stop();
        screen = Robolectric.buildActivity(SettingsActivity.class, shadowOf(prefs).getNextStartedActivity())
            .setup().get();
    }

    /**
     * Reads the first stored profile; setUp stores only one, and with none get(0) fails.
     */
    private static UserProfile stored()
    {
        return Realm.getDefaultInstance().where(UserProfile.class).findAll().get(0);
    }

    private String text(int id)
    {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void type(int id, String text)
    {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void editIsSavedAndSeenOnTheDashboard()
    {
        // Expected texts use the screen's own currency symbol, so the assertions hold whatever
        // symbol the default locale gives.
        String symbol = screen.currencySymbol;
        assertEquals(symbol + "10.00", text(R.id.inputPrice));
        assertEquals("20", text(R.id.inputQuantity));
        assertEquals("20", text(R.id.inputIntake));
        TextView savings = (TextView) main.findViewById(R.id.txtDataSavings);
        // Both dashboard figures in this test equal price ÷ quantity × intake: 10 / 20 × 20 =
        // 10.00 before the edit and 20 / 10 × 40 = 80.00 after.
        assertEquals(symbol + "10.00", savings.getText().toString());

        type(R.id.inputPrice, symbol + "20.00");
        type(R.id.inputQuantity, "10");
        type(R.id.inputIntake, "40");
        screen.findViewById(R.id.btnSave).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(20.0, stored().getPrice(), 0);
        assertEquals(10, stored().getQuantity());
        assertEquals(40, stored().getConsumption());
        // Main is restarted and resumed, and the looper run for 600 ms, before the same savings
        // view shows the saved profile.
        home.restart().resume();
        TestApp.idle(600);
        assertEquals(symbol + "80.00", savings.getText().toString());
    }

    @Test
    public void unchangedPriceSavesInACommaDecimalLocale()
    {
        java.util.Locale locale = java.util.Locale.getDefault();
        // The default locale is JVM-wide, so it is set before the screen is built and restored in
        // finally; otherwise later tests would format prices with a comma.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try
        {
            screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            // Nothing is typed: the price was shown in the German format, with a comma decimal,
            // and saving it unchanged must still give 10.0.
            screen.findViewById(R.id.btnSave).performClick();
            assertTrue(screen.isFinishing());
            assertEquals(10.0, stored().getPrice(), 0);
        }
        finally
        {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void emptyFieldsShowTheErrorAndCloseSavesNothing()
    {
        String required = screen.getString(R.string.questionnaire_error_required);
        type(R.id.inputQuantity, "");
        type(R.id.inputIntake, "");
        ((TextView) screen.findViewById(R.id.inputIntake)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals(required, screen.quantityInput.getError());
        assertEquals(required, screen.intakeInput.getError());
        type(R.id.inputQuantity, "5");
        type(R.id.inputIntake, "5");
        // With quantity and intake filled, a price of 0 still keeps the screen open.
        type(R.id.inputPrice, "0");
        screen.findViewById(R.id.btnSave).performClick();
        assertFalse(screen.isFinishing());

        // Close finishes without writing: the stored profile keeps the setUp values.
        screen.findViewById(R.id.btnClose).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(10.0, stored().getPrice(), 0);
        assertEquals(20, stored().getQuantity());
        assertEquals(20, stored().getConsumption());
    }

    @Test
    public void pickedQuitDateIsSaved()
    {
        String before = text(R.id.txtQuitDate);
        screen.findViewById(R.id.btnQuitDate).performClick();
        TestApp.idle(100);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // minusDays(-60) is 60 days ahead; the picker's month is 0-based, hence the minus one.
        DateTime day = DateTime.now().minusDays(-60);
        picker.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
        assertFalse(before.equals(text(R.id.txtQuitDate)));

        screen.findViewById(R.id.btnSave).performClick();
        // The quit date is stored as a midnight "yyyy-MM-dd 00:00:00" string with the 1-based
        // month.
        assertEquals(String.format("%04d-%02d-%02d 00:00:00", day.getYear(), day.getMonthOfYear(), day.getDayOfMonth()), stored().getQuitDate());
    }

    @Test
    public void deleteAfterConfirmLeavesNothingAndTheNextStartShowsTheFirstRun()
    {
        // A "rated" preference and a posted notification give the delete path something to clear.
        SmokeAware.prefs.edit().putBoolean("rated", true).commit();
        SmokeAware.notificationManager.notify(0, new Notification.Builder(main, "t")
            .setSmallIcon(R.drawable.ic_stat_logo).build());

        screen.findViewById(R.id.btnDelete).performClick();
        TestApp.idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the confirmation and deletes nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle(100);
        assertFalse(dialog.isShowing());
        assertEquals(1, Realm.getDefaultInstance().where(UserProfile.class).findAll().size());

        screen.findViewById(R.id.btnDelete).performClick();
        TestApp.idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
        assertTrue(screen.isFinishing());
        assertEquals(0, Realm.getDefaultInstance().where(UserProfile.class).findAll().size());
        assertEquals(0, Realm.getDefaultInstance().where(EventRecord.class).findAll().size());
        assertTrue(SmokeAware.events.isEmpty());
        assertFalse(SmokeAware.prefs.contains("rated"));
        assertTrue(shadowOf(SmokeAware.notificationManager).getAllNotifications().isEmpty());

        // fresh() resets the static state as a new start would; with no profile left, settings
        // stays null and the launcher opens the Tutorial.
        TestApp.fresh();
        MainActivity next = TestApp.startMain().get();
        assertNull(SmokeAware.settings);
        assertEquals(Tutorial.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }
}
