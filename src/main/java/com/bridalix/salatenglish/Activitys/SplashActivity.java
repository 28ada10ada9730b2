package com.bridalix.salatenglish.Activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.bridalix.salatenglish.R;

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
				startActivity(i);
				overridePendingTransition(R.anim.right_in, R.anim.right_out);
				finish();
			}
		}, 3000);

	}
}
