/*
 * Home screen that builds all its buttons once in setupViews and routes to the other screens.
 * Login state comes from UserDao. A user id above zero turns the login button into an exit button
 * that deletes the stored users and restarts this screen. Recording needs a positive id, and the
 * info button needs a stored user object. The exit, login, register and task buttons first check
 * connectivity and show a toast when offline. The header shows the installed version name and an
 * underlined link that asks the update library to check for a newer build.
 */
package com.torrilix.recorder;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.lockscreen.ivp.NetworkUtil;
import com.milelia.db.UserDao;
import com.umeng.update.UmengUpdateAgent;
import com.torrilix.digital_recorder.hanyu16k.R;
import com.torrilix.digital_recorder.hanyu16k.UserSettingActivity;

public class MainActivity extends FragmentActivity {
	TextView introductionButton;
	TextView recordButton;
	TextView loginButton;
	TextView registButton;
	TextView infoButton;
	TextView taskButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setupViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Login state is read once here, so the login button's label and action stay fixed until a new
	 * instance of this activity is created.
	 */
	public void setupViews() {
		final NetworkUtil network = NetworkUtil.getInstance(this);
		PackageManager pm = this.getPackageManager();
		PackageInfo pi = null;
		try {
			// Flags 0 asks for basic package info, which includes versionName.
			pi = pm.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = pi.versionName;
		TextView versionTextView = findViewById(R.id.version);
		versionTextView.setText(getResources().getString(R.string.version)
				+ version);

		final TextView checkVersionText = findViewById(R.id.checkVersion);
		checkVersionText.setClickable(true);
		// The underline is added to the paint's existing flags.
		checkVersionText.getPaint().setFlags(checkVersionText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// White text is set explicitly to match the other header text on this screen's background.
		checkVersionText.setTextColor(Color.WHITE);

		checkVersionText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UmengUpdateAgent.update(MainActivity.this);

			}
		});

		introductionButton = findViewById(R.id.main_btn_introduction);
		introductionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						BootActivity.class);
				startActivity(intent);

			}
		});

		recordButton = findViewById(R.id.main_btn_record);
		recordButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new UserDao is created per click, so a login completed after this screen was
				// built is still seen here.
				UserDao dao = new UserDao(MainActivity.this);
				int userId = dao.getUserId();
				// A zero or negative id is treated as not logged in.
				if (userId <= 0) {
					Toast.makeText(MainActivity.this, R.string.loginfirst,
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(MainActivity.this,
							UserTaskMainActivity.class);
					startActivity(intent);
				}

			}
		});

		// 登陆按钮
		loginButton = findViewById(R.id.main_btn_login);
		UserDao dao = new UserDao(this);
		int userId = dao.getUserId();
		if (userId > 0) {
			// Red text marks the logout action; the other branch uses white for login.
			loginButton.setText(R.string.exit);
			loginButton.setTextColor(Color.RED);
			loginButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Logging out also requires a connection, even though the steps below only
					// touch local data.
					if (!network.isConnected()) {
						Toast.makeText(MainActivity.this,
								R.string.connectNetwork, Toast.LENGTH_SHORT)
								.show();
						return;
					}

					// 用户退出
					UserDao dao = new UserDao(MainActivity.this);
					// Every stored user row is removed, not only the current one.
					dao.deleteAllUsers();

					Toast.makeText(MainActivity.this, R.string.exitsuccess,
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(MainActivity.this,
							MainActivity.class);
					// A new MainActivity is started so the login button is rebuilt in the
					// logged-out state, and this one is finished.
					startActivity(intent);
					finish();
				}
			});
		} else {
			loginButton.setText(getResources().getString(R.string.login));
			loginButton.setTextColor(Color.WHITE);
			loginButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!network.isConnected()) {
						Toast.makeText(MainActivity.this,
								R.string.connectNetwork, Toast.LENGTH_SHORT)
								.show();
						return;
					}

					Intent intent = new Intent(MainActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
			});
		}

		// 注册按钮
		registButton = findViewById(R.id.main_btn_regist);
		// Registration opens only when online.
		registButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!network.isConnected()) {
					Toast.makeText(MainActivity.this, R.string.connectNetwork,
							Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(MainActivity.this,
						RegistActivity.class);
				startActivity(intent);
			}
		});

		infoButton = findViewById(R.id.main_btn_info);
		infoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserDao dao = new UserDao(MainActivity.this);
				// Unlike the record button, this checks for a stored user object rather than a
				// positive id.
				if (dao.getUser() == null) {
					Toast.makeText(MainActivity.this, R.string.loginfirst,
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(MainActivity.this,
							UserSettingActivity.class);
					startActivity(intent);
				}
			}
		});

		taskButton = findViewById(R.id.main_btn_task);
		taskButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The task list needs a connection; without one only a toast is shown.
				if (!network.isConnected()) {
					Toast.makeText(MainActivity.this, R.string.connectNetwork,
							Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(MainActivity.this,
						TaskActivity.class);
				startActivity(intent);
			}
		});

	}

}
