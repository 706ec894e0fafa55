/*
 * Collects registration details from a form, checks them on the UI thread, then sends them to the
 * server on a background thread. The click listener first requires a network connection. Then
 * validateInput copies the trimmed field values into the activity's String fields. registerTask
 * reads those same fields to build the User, so validation must finish before the thread starts.
 * The reply arrives as message 1 on resultHandler, which shows a toast and, on success, opens
 * MainActivity.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.iflytek.lockscreen.ivp.NetworkUtil;
import com.milelia.entity.ResponseResult;
import com.milelia.entity.User;
import com.milelia.network.UserApi;
import com.torrilix.digital_recorder.hanyu16k.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistActivity extends Activity {
	
	private Button btnSure;
	private EditText accountEdit;
	private EditText passwordEdit;
	private EditText nameEdit;
	private EditText ageEdit;
	private EditText nationEdit;
	private EditText addressEdit;
	private EditText phoneEdit;
	private RadioButton maleRadio;
	private RadioButton femaleRadio;
	private EditText alipayEdit;
	private EditText cardAccountEdit;
	private EditText cardNoEdit;
	
	private String account;
	private String password;
	private String name;
	private String sex;
	private String age;
	private String nation;
	private String address;
	private String phone;
	private String alipay;
	private String cardAccount;
	private String cardNo;
	/**
	 * Created with this activity as its context while the object is being constructed, before
	 * onCreate runs.
	 */
	final NetworkUtil networkChecker = NetworkUtil.getInstance(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		
		initViews();
		
		btnSure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!networkChecker.isNetworkAvailable()) {
					Toast.makeText(RegistActivity.this, R.string.connectNetwork, Toast.LENGTH_SHORT).show();
					return;
				}
				
				if (!validateInput()) {
					return;
				}
				
				// Each click that passes both checks starts its own thread and sends its own
				// request.
				new Thread(registerTask).start();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.regist, menu);
		return true;
	}
	
	private void initViews(){
		btnSure = findViewById(R.id.reg_btn_sure);
		accountEdit = findViewById(R.id.reg_txt_account);
		passwordEdit = findViewById(R.id.reg_txt_password);
		nameEdit = findViewById(R.id.reg_txt_name);
		ageEdit = findViewById(R.id.reg_txt_age);
		nationEdit = findViewById(R.id.reg_txt_nation);
		addressEdit = findViewById(R.id.reg_txt_address);
		phoneEdit = findViewById(R.id.reg_txt_phone);
		maleRadio = findViewById(R.id.reg_radio_male);
		femaleRadio = findViewById(R.id.reg_radio_female);
		alipayEdit = findViewById(R.id.reg_txt_alipay);
		cardAccountEdit = findViewById(R.id.reg_txt_cardAccount);
		cardNoEdit = findViewById(R.id.reg_txt_cardNo);
		// Male is preselected, so validateInput yields "M" unless the female button has been
		// chosen.
		maleRadio.setChecked(true);
	}
	
	@SuppressLint("ShowToast")
	private boolean validateInput(){
		account = accountEdit.getText().toString();
		account = account.trim();
		if (account == null || account.length() == 0 || account.equals("")) {
			Toast.makeText(this, R.string.usernametip, Toast.LENGTH_SHORT).show();
			return false;
		}
		// Account must be letters only: "abc" passes, while "abc1" and "a b" fail.
		if(!matchesPattern(account, "^[A-Za-z]+$")){
			Toast.makeText(this, R.string.accounttip, Toast.LENGTH_SHORT).show();
			return false;
		}
		
		password = passwordEdit.getText().toString();
		password = password.trim();
		if (password == null || password.length() == 0 || password.equals("")) {
			Toast.makeText(this, R.string.pwdtip, Toast.LENGTH_SHORT).show();
			return false;
		}
		
		name = nameEdit.getText().toString();
		name = name.trim();
		if (name == null || name.length() == 0 || name.equals("")) {
			Toast.makeText(this, R.string.nametip, Toast.LENGTH_SHORT).show();
			return false;
		}
		
		
		
		age = ageEdit.getText().toString();
		age=age.trim();
		if(age == null || age.length()==0 || name.equals("")){
			Toast.makeText(this,R.string.agetip,Toast.LENGTH_SHORT).show();
			return false;
		}
		// Age must be a positive whole number without a leading zero, optionally with a leading
		// plus: "25" and "+7" pass, while "0", "07" and "-3" fail.
		if(!matchesPattern(age, "^\\+?[1-9][0-9]*$")){
			Toast.makeText(this, R.string.agetip2, Toast.LENGTH_SHORT).show();
			return false;
		}
		
		
		nation = nationEdit.getText().toString();
		nation = nation.trim();
		if(nation == null || nation.length()==0 || nation.equals("")){
			Toast.makeText(this,R.string.nativeplacetip,Toast.LENGTH_SHORT).show();
			return false;
		}
		address = addressEdit.getText().toString();
		address = address.trim();
		
		phone = phoneEdit.getText().toString();
		phone = phone.trim();
		alipay = alipayEdit.getText().toString().trim();
		cardAccount = cardAccountEdit.getText().toString().trim();
		cardNo = cardNoEdit.getText().toString().trim();
		
		
		if(maleRadio.isChecked()){
			sex = "M";
		}else{
			sex = "F";
		}
		
		return true;
	}
	
	/**
	 * Compiles the pattern on every call and requires the whole string to match. Any exception,
	 * such as one from a malformed pattern, yields false.
	 */
	private boolean matchesPattern(String data, String pattern){
		try {
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(data);
			return m.matches();
		} catch (Exception e) {
			return false;
		}
	}
	
	@SuppressLint("HandlerLeak")
	Handler resultHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if (msg.what == 1) {
				ResponseResult result = (ResponseResult)msg.obj;
				// Null or status 0 is treated as failure, and status 0 shows the server's message.
				// Any other status counts as success and opens MainActivity.
				if (result == null || result.getStatus() == 0) {
					if (result != null)
						Toast.makeText(RegistActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(RegistActivity.this, R.string.registersuccess, Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(RegistActivity.this,MainActivity.class);
					startActivity(intent);
				}
			}
		}
	};
	
	/**
	 * Runs on the worker thread and uses the fields set by validateInput. It posts the addUser
	 * reply, which may be null, as message 1.
	 */
	private Runnable registerTask = new Runnable(){
		@Override
		public void run() {
			UserApi api = new UserApi(RegistActivity.this);
			User user = new User();
			user.setAccount(account);
			user.setPassword(password);
			user.setName(name);
			user.setAge(age);
			user.setSex(sex);
			user.setNation(nation);
			user.setAddress(address);
			user.setPhone(phone);
			user.setAlipay(alipay);
			user.setCardAccount(cardAccount);
			user.setCardNo(cardNo);
			ResponseResult result = api.addUser(user);
				
			Message message = resultHandler.obtainMessage();
			message.what = 1;
			message.obj = result;
			resultHandler.sendMessage(message);
		}
	};
}
