/*
 * Handles two kinds of broadcast. After device boot it re-applies the receiver's enabled state
 * from the saved prayer switches; any other broadcast opens the alarm activity, passing the alarm
 * type along.
 */
package com.bridalix.salatenglish.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bridalix.salatenglish.util.SalaatUtil;

public class SalaatAlarmReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (action != null && !action.isEmpty()
				&& action.equals(Intent.ACTION_BOOT_COMPLETED)) {
			SalaatUtil.enableOrDisableBroadCastReceiver(context);

		} else {

			Intent alarm = new Intent();
			// A missing alarm type is forwarded as -1, which matches none of the alarm constants 0
			// to 4.
			alarm.putExtra(SalaatUtil.ALARM_TYPE, intent.getIntExtra(SalaatUtil.ALARM_TYPE, -1));
			alarm.setClassName(context.getPackageName(), context.getPackageName() + ".Activitys.AlarmActivity");
			// A receiver's context is not an activity, so NEW_TASK is needed to start one.
			alarm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(alarm);
		}
	}
}
