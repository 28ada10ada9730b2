/*
 * Each screen is built from the intent the previous one started and is printed through show, which
 * walks its view tree with print. buttons gathers home's tiles in the order they are tapped, and
 * ScreensTest reuses it. Extending WithSalaatServer gives the first-start settings a local server
 * to fetch from. The test makes no assertion, so it fails only on an exception.
 */
package com.bridalix.salatenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bridalix.salatenglish.Activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from its launcher as a new user would (README: the start command) and prints what
 * each screen shows: the splash, the first-start settings, home, then each screen a home tile opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends WithSalaatServer {

    @Test
    public void start() throws Exception {
        Activity splash = show(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Three seconds on the main looper fire the splash's delayed start, which with fresh
        // preferences leads to the settings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity settings = show(shadowOf(splash).getNextStartedActivity());
        // right_rl is the settings' Done button, which leads to home.
        settings.findViewById(R.id.right_rl).performClick();
        Activity home = show(shadowOf(settings).getNextStartedActivity());
        for (Button tile : buttons(home.getWindow().getDecorView(), new ArrayList<Button>())) {
            System.out.println("\n--- tap \"" + tile.getText() + "\"");
            tile.performClick();
            // Each opened screen is finished after printing, while home stays and starts the next
            // tile's screen.
            show(shadowOf(home).getNextStartedActivity()).finish();
        }
    }

    private static Activity show(Intent intent) throws Exception {
        // The class is loaded by the name in the intent, and asSubclass throws ClassCastException
        // if it is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("\n=== " + screen.getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        return activity;
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // CheckBox is tested first because it is also a TextView and a Button and would otherwise
        // print as a plain button.
        if (view instanceof CheckBox) {
            System.out.println(indent + (((CheckBox) view).isChecked() ? "[x] " : "[ ] ") + ((CheckBox) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (view instanceof Button ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText()));
        } else if (view instanceof WebView) {
            System.out.println(indent + "<web page " + ((WebView) view).getUrl() + ">");
        }
        // Only the number of an adapter's items is printed; any rows it has laid out are its
        // children and are printed by the loop below.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getCount() > 0) {
            System.out.println(indent + "(" + view.getClass().getSimpleName() + ", " + ((AdapterView<?>) view).getCount() + " items)");
        }
        if (view instanceof ViewGroup) {
            // Each level of nesting adds two spaces of indent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /** The buttons under view, in layout order. */
    static List<Button> buttons(View view, List<Button> buttons) {
        // The search stops at a Button, and CheckBox counts as one; views are visited depth first
        // in child order and added to the list passed in, which is also the list returned.
        if (view instanceof Button) {
            buttons.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), buttons);
            }
        }
        return buttons;
    }
}
