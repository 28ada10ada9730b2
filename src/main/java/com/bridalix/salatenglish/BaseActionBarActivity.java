/*
 * Base for screens whose layouts contain a shared custom action bar. onCreate finds the bar's
 * views by id and wires taps on the left and right containers to the abstract clickLeftButton and
 * clickRightButton. Each subclass must therefore call setContentView before super.onCreate, or no
 * views are found and no listeners are attached. The setters then change the title, buttons, text
 * and color, and each does nothing when its view is absent from the layout.
 */
package com.bridalix.salatenglish;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/*************************************************
 * すべてのActivityで利用する基本Activity
 *************************************************/
public abstract class BaseActionBarActivity extends Activity {

	/**
	 * Each reference stays null when the current layout has no view with the matching id.
	 */
	private TextView mActionBarTitle = null;
	private ImageButton mLeftImageButton = null;
	private ImageButton mRightButton = null;
    private TextView rightTextView = null;
    private View mActionBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//各Viewを取得する
		mActionBar          = findViewById(R.id.include_actionbar_bg);
		mActionBarTitle     = (TextView)findViewById(R.id.include_actionbar_center_text);
		mLeftImageButton    = (ImageButton)findViewById(R.id.include_actionbar_left_button);
		mRightButton        = (ImageButton)findViewById(R.id.include_actionbar_right_button);
        rightTextView       = (TextView)findViewById(R.id.rightTextView);
		//左ボタンのリスナー
		RelativeLayout left_rl = (RelativeLayout) findViewById(R.id.left_rl);
		if(left_rl != null){
			left_rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickLeftButton(v);
				}
			});
		}
		//右ボタンのリスナー
		RelativeLayout right_rl = (RelativeLayout) findViewById(R.id.right_rl);
		if(right_rl != null){
			right_rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickRightButton(v);
				}
			});
		}
	}

	/**
	 * ActionBarの背景色を設定
	 * @param color
	 */
	public void setActionbarColor(int color){
		// The argument is a color value, not a resource id.
		if(mActionBar != null){
			mActionBar.setBackgroundColor(color);
		}
	}

	/**
	 * ActionBarの左ボタンを設定
	 * @param resourceId
	 */
	public void setLeftImageButton(int resourceId){
		if(mLeftImageButton != null) {
			// The button becomes visible only when a drawable is set here. The drawable is applied
			// as the background, unlike the right button, which uses setImageResource.
			mLeftImageButton.setVisibility(View.VISIBLE);
			mLeftImageButton.setBackgroundResource(resourceId);
		}
	}

	/**
	 * ActionBarの右ボタンを設定
	 * @param resourceId
	 */
	public void setRightImageButton(int resourceId){
		if(mRightButton != null) {
			mRightButton.setVisibility(View.VISIBLE);
			mRightButton.setImageResource(resourceId);
		}
	}

    public void setRightTextView(String text) {
        if (rightTextView != null) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(text);
        }
    }

	/**
	 * ActionBarのタイトルを設定
	 * @param title
	 */
	public void setActionBarTitle(String title){
		if(mActionBarTitle != null) {
			mActionBarTitle.setText(title);
		}
	}

	/**
	 * ActionBarの左ボタンタップ処理
	 * @param v
	 */
	public abstract void clickLeftButton(View v);

	/**
	 * ActionBarの右ボタンタップ処理
	 * @param v
	 */
	public abstract void clickRightButton(View v);
}
