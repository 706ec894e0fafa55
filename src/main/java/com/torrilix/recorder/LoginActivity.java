/*
 * Login form that checks connectivity and non-empty trimmed credentials, then calls UserApi.login
 * on a worker thread. The result returns to the UI thread through resultHandler as a message with
 * what set to 1. A null result does nothing, a status of 0 shows the server's message, and any
 * other status shows a success toast and opens MainActivity. validateInput must run before the
 * thread starts because it fills the account and password fields that the runnable reads.
 */
package com.torrilix.recorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.lockscreen.ivp.NetworkUtil;
import com.milelia.entity.ResponseResult;
import com.milelia.network.UserApi;
import com.torrilix.digital_recorder.hanyu16k.R;

public class LoginActivity extends Activity {
	Button loginButton;
	TextView accountInput, passwordInput;
	String account = "";
	String password = "";
	/**
	 * Created during field initialization with the activity as context, before onCreate runs.
	 */
	final NetworkUtil networkHelper = NetworkUtil
			.getInstance(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		bindViews();
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!networkHelper.isConnected()) {
					Toast.makeText(LoginActivity.this,
							R.string.connectNetwork,
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (!validateInput()) {
					return;
				}
				new Thread(loginRunnable).start();
			}
		});

	}
	@SuppressLint("HandlerLeak")
	Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only messages tagged 1 are handled; others are ignored.
			if (msg.what == 1) {
				ResponseResult result = (ResponseResult) msg.obj;
				// Status 0 is the failure case; a null result shows nothing at all.
				if (result == null || result.getStatus() == 0) {
					if (result != null) {
						Toast.makeText(LoginActivity.this, result.getMsg(),
								Toast.LENGTH_SHORT).show();
					}
					return;
				} else {
					Toast.makeText(LoginActivity.this, R.string.loginsuccess,
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(LoginActivity.this,
							MainActivity.class);
					startActivity(intent);
				}
			}
		}
	};
	/**
	 * Runs off the UI thread; views are touched only from resultHandler after the message is
	 * delivered.
	 */
	private Runnable loginRunnable = new Runnable() {
		@Override
		public void run() {

			UserApi api = new UserApi(
					LoginActivity.this);
			ResponseResult result = api.login(account, password);
			// obtainMessage reuses a pooled Message bound to this handler.
			Message msg = resultHandler.obtainMessage();
			msg.what = 1;
			msg.obj = result;
			resultHandler.sendMessage(msg);
		}
	};
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}

	private void bindViews() {
		loginButton = findViewById(R.id.login_btn_submit);
		accountInput = findViewById(R.id.login_txt_account);
		passwordInput = findViewById(R.id.login_txt_password);
	}

	private boolean validateInput() {
		// Trimming means input made only of spaces counts as empty below.
		account = accountInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		// length 0 and equals("") test the same thing here, since getText().toString() does not
		// return null.
		if (account == null || account.length() == 0 || account.equals("")) {
			Toast.makeText(this, R.string.usernametip, Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		if (password == null || password.length() == 0
				|| password.equals("")) {
			Toast.makeText(this, R.string.pwdtip, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
