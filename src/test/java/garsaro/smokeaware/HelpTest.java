/*
 * Drives the help screen under Robolectric, reached from the main screen's help menu item or from
 * a plain intent. Both tests go through open(), which builds the activity from the given intent
 * and checks its toolbar title, its back arrow and the ad request's keywords, then hands the
 * activity back for further asserts.
 */
package garsaro.smokeaware;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import java.util.Arrays;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest
{
    @Before
    public void setUp()
    {
        TestApp.fresh();
        TestApp.storeProfile(10, 20, 15, 30);
    }

    /**
     * These checks are shared by both ways in. The title must match the given string resource, so
     * each caller chooses the normal or the welcome title.
     */
    private static HelpActivity open(Intent intent, int title)
    {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        Toolbar toolbar = (Toolbar) help.findViewById(R.id.my_awesome_toolbar);
        assertEquals(help.getString(title), toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals(Arrays.asList("quit", "smoking", "health", "nicotine"),
                ((AdView) help.findViewById(R.id.adViewHelp)).lastRequest.keywords);
        return help;
    }

    @Test
    public void mainMenuOpensHelpWithTitleBackArrowAndAd()
    {
        MainActivity main = TestApp.startMain().get();
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_help));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        // The help entry sets the "main" extra to true, and that extra is what selects the normal
        // title checked next.
        assertTrue(intent.getBooleanExtra("main", false));
        open(intent, R.string.help_title);
    }

    @Test
    public void withoutMainExtraItWelcomesAndSetsUpTheAppState()
    {
        // Without the "main" extra the screen welcomes a first-time user and sets up the app's
        // globals. The app context becomes this activity, the third storeProfile value (15) comes
        // back as the consumption, and tracking is switched on.
        HelpActivity help = open(new Intent(Intent.ACTION_VIEW).setClassName("garsaro.smokeaware",
                HelpActivity.class.getName()), R.string.help_title_welcome);
        assertSame(help, SmokeAware.appContext);
        assertEquals(15, SmokeAware.settings.getConsumption());
        assertTrue(SmokeAware.tracking);
    }
}
