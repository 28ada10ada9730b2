package com.bridalix.salatenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bridalix.salatenglish.Activitys.SalatActivity;
import com.bridalix.salatenglish.Activitys.SplashActivity;
import com.bridalix.salatenglish.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void splashOpensHomeAfterThreeSeconds() {
        PrefUtil.setFisrtTimeSettingsDisplayed(RuntimeEnvironment.getApplication(), true);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SalatActivity.class.getName(), next.getComponent().getClassName());
    }
}
