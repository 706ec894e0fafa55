/*
 * Intro screen whose single button opens MainActivity. It also obtains the shared NetworkUtil
 * instance with this activity as context and resolves the storage root path.
 */
package com.torrilix.recorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.iflytek.lockscreen.ivp.FileUtils;
import com.iflytek.lockscreen.ivp.NetworkUtil;
import com.torrilix.digital_recorder.hanyu16k.R;

public class BootActivity extends Activity {
	/**
	 * Resolved once per activity instance during field initialization, before onCreate runs.
	 */
	final String storageRoot = FileUtils.getStorageRoot();
	private Button firstButton;
	String extraText = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boot);
		// Called for its effect; the returned instance is not kept.
		NetworkUtil.getInstance(this);

		firstButton = findViewById(R.id.first_button);
		firstButton.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("ShowToast")
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BootActivity.this, MainActivity.class);
				// MainActivity is started on top, and this screen is not finished.
				startActivity(intent);
			}
			
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.boot, menu);
		return true;
	}

}
