/*
 * Drives the real app under Robolectric: launcher, tutorial pages, questionnaire with its date
 * picker, then the dashboard after one logged event and the other two tabs. Each screen is reached
 * through next(), which takes the intent the previous activity started and builds it with open().
 * idle() after every click lets queued main-looper work finish before the screen is drawn.
 * render() saves the decor view, and any dialog the activity owns, as numbered PNG files.
 */
package garsaro.smokeaware;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.joda.time.DateTime;

/**
 * The README's start command, not a test: Robolectric is the host. It starts the launcher activity
 * on a fresh install as a phone would, follows each screen it opens, answers the first-run
 * questions as a new user would, and writes every screen it shows to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * A running count, used as a two-digit prefix so the files sort in capture order; the first
     * saved screen is 01-<name>.png.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // AsyncTask work then runs inline on the calling thread, so its results are in place
        // before each screenshot.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        // An explicit launcher intent, like the one the home screen sends.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        // On a fresh install MainActivity finishes at once, so open() skips drawing it and the
        // tutorial becomes shot 01.
        Activity main = open(launch, "launcher");

        Activity tutorial = next(main, "tutorial");
        ViewPager pager = ((Tutorial) tutorial).pager;
        // Each click moves one page; the name uses the 1-based page number, so the move to index 1
        // saves tutorial-slide2.
        while (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
            ((Tutorial) tutorial).nextButton.performClick();
            idle();
            render(tutorial, "tutorial-slide" + (pager.getCurrentItem() + 1));
        }
        ((Tutorial) tutorial).nextButton.performClick();

        // The last Next, on the final page, starts the questionnaire that is opened here.
        Activity questions = next(tutorial, "questionnaire");
        ((EditText) questions.findViewById(R.id.inputPackPrice)).setText("10.00");
        ((EditText) questions.findViewById(R.id.inputPackQuantity)).setText("20");
        ((EditText) questions.findViewById(R.id.inputIntake)).setText("15");
        questions.findViewById(R.id.btnQuitDate).performClick();
        idle();
        // After the click and idle, the date picker is the latest dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        render(picker.getWindow().getDecorView(), "questionnaire-date-picker");
        // minusDays(-30) moves 30 days forward; DatePickerDialog months start at 0, hence the - 1
        // on the next line.
        DateTime inAMonth = DateTime.now().minusDays(-30);
        ((DatePickerDialog) picker).updateDate(inAMonth.getYear(), inAMonth.getMonthOfYear() - 1, inAMonth.getDayOfMonth());
        ((DatePickerDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        render(questions, "questionnaire-filled");
        // Next walks through the fields, then submits.
        for (int i = 0; i < 3 && shadowOf(questions).peekNextStartedActivity() == null; i++)
            questions.findViewById(R.id.btnNext).performClick();

        // The loop above presses Next up to three times and stops once a started activity is
        // queued; peek leaves that intent for next() to take.
        Activity home = next(questions, "main-dashboard");
        // One event is logged through the add button before the dashboard is drawn again.
        home.findViewById(R.id.fab).performClick();
        idle();
        render(home, "main-dashboard-logged");
        ViewPager tabs = (ViewPager) home.findViewById(R.id.viewpager);
        // false skips the scroll animation, so the page is in place when it is drawn.
        tabs.setCurrentItem(1, false);
        idle();
        render(home, "main-progress");
        tabs.setCurrentItem(2, false);
        idle();
        render(home, "main-milestones");
    }

    private Activity next(Activity from, String name) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each start is
        // opened at most once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open(intent, name);
    }

    private Activity open(Intent intent, String name) throws Exception {
        // The class comes from the intent's component, so whichever screen the app chose is built;
        // setup() takes it through create, start, resume and visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        // An activity that finished during setup, such as the launcher on first run, is not drawn.
        if (!activity.isFinishing())
            render(activity, name);
        return activity;
    }

    private void idle() {
        // Moves the paused main looper's clock 600 ms forward, running any work posted or due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private void render(Activity activity, String name) throws Exception {
        // The latest dialog is also saved, with a -dialog suffix, but only while it shows and
        // belongs to this activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        render(activity.getWindow().getDecorView(), name);
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity)
            render(dialog.getWindow().getDecorView(), name + "-dialog");
    }

    private void render(View root, String name) throws Exception {
        // The view must already be laid out; its width and height set the bitmap size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // mkdirs returns false when the folder already exists and leaves it in place, so repeated
        // runs reuse it.
        dir.mkdirs();
        File out = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen: " + out);
    }
}
