/*
 * Shows the splash layout for three seconds, then opens the main prayer screen. On the first
 * launch it instead records that first-run settings were shown and opens the settings screen with
 * SHOW_DONE, so that screen fetches times and offers Done.
 */
package com.bridalix.salatenglish.Activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.bridalix.salatenglish.R;
import com.bridalix.salatenglish.util.PrefUtil;
import com.bridalix.salatenglish.util.SalaatUtil;

public class SplashActivity extends Activity {
	Context con;

	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		con = this;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent i = new Intent(con, SalatActivity.class);
				if (!PrefUtil.getFisrtTimeSettingsDisplayed(con)) {
					PrefUtil.setFisrtTimeSettingsDisplayed(con, true);
					i = new Intent(con, SalatSettingsActivity.class);
					i.putExtra(SalaatUtil.SHOW_DONE, true);
				}
				startActivity(i);
				overridePendingTransition(R.anim.right_in, R.anim.right_out);
				finish();
			}
		}, 3000);

	}

	@Override
	protected void onDestroy() {
		// Dropping the pending callback stops the delayed launch if the splash is destroyed before
		// three seconds pass.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
