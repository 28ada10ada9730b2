/*
 * Robolectric tests of navigation and screen content that need no prayer times. They cover the
 * splash delay, the home tiles and settings button, the banner in landscape, and the Quran para
 * and article lists opening their PDF screens. They also cover the tasbih counter and its saved
 * counts, the web page screens and the about text. Most tests start a screen, act on a view, then
 * take the intent Robolectric recorded with getNextStartedActivity and start it with open(), which
 * the other test classes use as well. The class does not extend WithSalaatServer, so no local
 * server runs here.
 */
package com.bridalix.salatenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridalix.salatenglish.Activitys.AboutUsActivity;
import com.bridalix.salatenglish.Activitys.PdfActivity;
import com.bridalix.salatenglish.Activitys.PdfArticleActivity;
import com.bridalix.salatenglish.Activitys.QuranActivity;
import com.bridalix.salatenglish.Activitys.SalatActivity;
import com.bridalix.salatenglish.Activitys.SalatSettingsActivity;
import com.bridalix.salatenglish.Activitys.SalatTimeActivity;
import com.bridalix.salatenglish.Activitys.SiteActivity;
import com.bridalix.salatenglish.Activitys.SplashActivity;
import com.bridalix.salatenglish.Activitys.TasbihCountActivity;
import com.bridalix.salatenglish.Activitys.WebViewActivity;
import com.bridalix.salatenglish.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the screen the intent names, as Android would. */
    static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Fails at once if the intent names another screen, so a wrong navigation shows up as a
        // class mismatch rather than as a later missing view.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the intent hands its extras to the screen; setup runs the screen through
        // create, start and resume, and idling then runs whatever it posted during those steps.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads the centre text of the included action bar, where the screens opened here show their
     * title.
     */
    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.include_actionbar_center_text)).getText().toString();
    }

    @Test
    public void splashOpensHomeAfterThreeSeconds() {
        // With the first-start settings marked as shown, the splash goes to home rather than to
        // the settings.
        PrefUtil.setFisrtTimeSettingsDisplayed(context, true);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Nothing may start by 2,900 ms; the next 100 ms reach 3,000 ms, when home must start and
        // the splash must finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SalatActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeTilesAndSettingsButtonOpenTheirScreens() {
        SalatActivity home = Robolectric.setupActivity(SalatActivity.class);
        Class<?>[] screens = {QuranActivity.class, SalatTimeActivity.class, TasbihCountActivity.class,
                WebViewActivity.class, SiteActivity.class, AboutUsActivity.class};
        // Exactly six buttons are expected, paired index by index with screens in layout order;
        // CheckBox is a Button subclass, so any checkbox on home would be counted too.
        List<Button> tiles = StartApp.buttons(home.getWindow().getDecorView(), new ArrayList<Button>());
        assertEquals(screens.length, tiles.size());
        for (int i = 0; i < screens.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each turn of the loop reads
            // the one its own tap started.
            tiles.get(i).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.right_rl).performClick();
        assertEquals(SalatSettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void landscapeHidesBanner() {
        // For each screen, the banner must hide after a change to landscape and show again after a
        // change back to portrait.
        for (Class<? extends Activity> screen : List.of(SalatActivity.class, SiteActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;
            controller.configurationChange(configuration);
            // controller.get() is read after each change because the controller may hold a
            // recreated activity by then.
            assertEquals(View.GONE, controller.get().findViewById(R.id.banner1).getVisibility());
            configuration.orientation = Configuration.ORIENTATION_PORTRAIT;
            controller.configurationChange(configuration);
            assertEquals(View.VISIBLE, controller.get().findViewById(R.id.banner1).getVisibility());
        }
    }

    @Test
    public void paraOpensItsPdf() {
        QuranActivity quran = Robolectric.setupActivity(QuranActivity.class);
        ListView paras = (ListView) quran.findViewById(R.id.paraListView);
        // Thirty paras are expected; the first, tenth and last are tried.
        assertEquals(30, paras.getCount());
        for (int index : new int[]{0, 9, 29}) {
            // A click with no view, passing the position as the id too.
            paras.performItemClick(null, index, index);
            PdfActivity pdf = open(shadowOf(quran).getNextStartedActivity(), PdfActivity.class);
            // The title is the 1-based para number padded to two digits, so index 9 gives "Para -
            // 10".
            assertEquals(String.format("Para - %02d", index + 1), title(pdf));
            pdf.findViewById(R.id.left_rl).performClick();
            assertTrue(pdf.isFinishing());
        }
    }

    @Test
    public void articleOpensItsPdfWithTitleAndBackButton() {
        SalatTimeActivity articles = Robolectric.setupActivity(SalatTimeActivity.class);
        ListView list = (ListView) articles.findViewById(R.id.paraListView);
        String[] names = context.getResources().getStringArray(R.array.article_array);
        // Every article in the resource array is opened in order; its title must match the array
        // entry and its back button must be visible.
        for (int i = 0; i < names.length; i++) {
            list.performItemClick(null, i, i);
            PdfArticleActivity pdf = open(shadowOf(articles).getNextStartedActivity(), PdfArticleActivity.class);
            assertEquals(names[i], title(pdf));
            assertEquals(View.VISIBLE, pdf.findViewById(R.id.include_actionbar_left_button).getVisibility());
            pdf.findViewById(R.id.left_rl).performClick();
            assertTrue(pdf.isFinishing());
        }
    }

    @Test
    public void tasbihCountsWrapsResetsAndKeepsCounts() {
        TasbihCountActivity tasbih = Robolectric.setupActivity(TasbihCountActivity.class);
        Spinner spinner = (Spinner) tasbih.findViewById(R.id.spinner);
        TextView counter = (TextView) tasbih.findViewById(R.id.counterTextView);
        View button = tasbih.findViewById(R.id.counterButton);
        assertEquals("General", spinner.getSelectedItem());
        // Wrap limits of the first three spinner positions; the fourth position is only counted to
        // 40 below.
        int[] limits = {33, 33, 34};
        for (int method = 0; method < limits.length; method++) {
            spinner.setSelection(method);
            shadowOf(Looper.getMainLooper()).idle();
            // Reaching the limit shows the limit, the next tap wraps to 0, and one more leaves 1:
            // for 33, the 33rd tap shows "33", the 34th "0" and the 35th "1".
            for (int i = 0; i < limits[method]; i++) {
                button.performClick();
            }
            assertEquals("" + limits[method], counter.getText().toString());
            button.performClick();
            assertEquals("0", counter.getText().toString());
            button.performClick();
        }
        spinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 3 is counted past every limit above, to 40, with no wrap, then reset and tapped
        // once.
        for (int i = 0; i < 40; i++) {
            button.performClick();
        }
        assertEquals("40", counter.getText().toString());
        tasbih.findViewById(R.id.counterResetButton).performClick();
        assertEquals("0", counter.getText().toString());
        button.performClick();

        // The new screen must show 1; every count this test touched ends at 1, so this holds
        // whichever method the screen opens on, and the three saved counts must each be 1.
        TasbihCountActivity again = Robolectric.setupActivity(TasbihCountActivity.class);
        assertEquals("1", ((TextView) again.findViewById(R.id.counterTextView)).getText().toString());
        assertEquals(1, PrefUtil.getSubhanallahCount(context));
        assertEquals(1, PrefUtil.getAlhamdulillahCount(context));
        assertEquals(1, PrefUtil.getAllahuAkbarCount(context));
    }

    @Test
    public void tasbihOpensOnTheMethodChosenInSettings() {
        // A count saved beforehand must appear once the settings pick this method for the counter.
        PrefUtil.setAlhamdulillahCount(context, 7);
        SalatSettingsActivity settings = Robolectric.setupActivity(SalatSettingsActivity.class);
        settings.findViewById(R.id.alhamdulliahMethod).performClick();
        TasbihCountActivity tasbih = Robolectric.setupActivity(TasbihCountActivity.class);
        assertEquals("Alhamdulillah", ((Spinner) tasbih.findViewById(R.id.spinner)).getSelectedItem());
        assertEquals("7", ((TextView) tasbih.findViewById(R.id.counterTextView)).getText().toString());
    }

    @Test
    public void webPagesShowTitleAndUrl() {
        SalatActivity home = Robolectric.setupActivity(SalatActivity.class);
        // Called directly with no view instead of through a click.
        home.givequranClicked(null);
        assertPage(shadowOf(home).getNextStartedActivity(), R.string.givequran_title, R.string.give_a_quran_url);

        SiteActivity site = Robolectric.setupActivity(SiteActivity.class);
        List<Button> items = StartApp.buttons(site.getWindow().getDecorView(), new ArrayList<Button>());
        // Title and URL resource pairs for the first four site buttons in layout order; the fifth
        // button opens the about screen instead.
        int[][] pages = {{R.string.home, R.string.home_url}, {R.string.get_involved, R.string.get_involved_url},
                {R.string.projects, R.string.testimonials_url}, {R.string.contact_us, R.string.contact_us_url}};
        for (int i = 0; i < pages.length; i++) {
            items.get(i).performClick();
            assertPage(shadowOf(site).getNextStartedActivity(), pages[i][0], pages[i][1]);
        }
        items.get(4).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(site).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Starts the page, checks its action-bar title and the URL its WebView was given, then checks
     * that back finishes it.
     */
    private void assertPage(Intent intent, int titleId, int urlId) {
        WebViewActivity page = open(intent, WebViewActivity.class);
        assertEquals(context.getString(titleId), title(page));
        assertEquals(context.getString(urlId), ((WebView) page.findViewById(R.id.webView)).getUrl());
        page.findViewById(R.id.left_rl).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aboutShowsAboutText() throws Exception {
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        // The view must show the asset's text, decoded here as UTF-8, without leading or trailing
        // whitespace.
        try (InputStream in = context.getAssets().open("about.txt")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            assertEquals(text, ((TextView) about.findViewById(R.id.textView)).getText().toString());
        }
    }
}
