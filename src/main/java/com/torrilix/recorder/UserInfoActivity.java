/*
 * Shows the stored user's profile and lets the contact and payment fields be edited and sent to
 * the server. initViews loads the user from the local UserDao and fills the form. On save,
 * validateInput copies the trimmed values into fields. updateTask runs on a background thread only
 * if address, phone, alipay, card account or card number differs from the loaded user; otherwise
 * MainActivity opens directly. updateTask replaces user with the edited values and posts the
 * server reply to resultHandler. On success resultHandler writes the contact data to the local
 * store, and on failure it reloads the stored user.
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
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.lockscreen.ivp.NetworkUtil;
import com.milelia.db.UserDao;
import com.milelia.entity.ResponseResult;
import com.milelia.entity.User;
import com.milelia.network.UserApi;
import com.torrilix.digital_recorder.hanyu16k.R;

public class UserInfoActivity extends Activity {

	private Button saveButton;
	private TextView nameLabel;
	private TextView ageLabel;
	private TextView nationLabel;
	private EditText addressEdit;
	private TextView accountLabel;
	private TextView sexLabel;
	private EditText phoneEdit;
	private EditText alipayEdit;
	private EditText cardAccountEdit;
	private EditText cardNoEdit;
	private TextView userIdView;
	
	/**
	 * Holds the user loaded in initViews, later the edited copy built by updateTask. Both the save
	 * click and resultHandler read it.
	 */
	User user;
	private String address;
	private String phone;
	private String alipay;
	private String cardAccount;
	private String cardNo;
	private int userId;
	private String account;
	
	final NetworkUtil networkChecker = NetworkUtil.getInstance(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		
		initViews();
		
		saveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!networkChecker.isNetworkAvailable()) {
					Toast.makeText(UserInfoActivity.this, R.string.connectNetwork, Toast.LENGTH_SHORT).show();
					return;
				}
				
				if (!validateInput()) {
					return;
				}
				
				// Name, age, nation, account and sex are shown as labels and are not compared. A
				// form with no changes skips the server call.
				if(!user.getAddress().equals(address) ||
					!user.getPhone().equals(phone) ||
					!user.getAlipay().equals(alipay) ||
					!user.getCardAccount().equals(cardAccount) || 
					!user.getCardNo().equals(cardNo)	
				){
					new Thread(updateTask).start();
				}else{
					Intent intent = new Intent(UserInfoActivity.this,MainActivity.class);
					startActivity(intent);
				}
			}
		});
	}
	
	private void initViews(){
		saveButton = findViewById(R.id.uinfo_btn_sure);
		nameLabel = findViewById(R.id.uinfo_lbl_name);
		ageLabel = findViewById(R.id.uinfo_lbl_age);
		nationLabel = findViewById(R.id.uinfo_lbl_nation);
		addressEdit = findViewById(R.id.uinfo_txt_address);
		accountLabel = findViewById(R.id.uinfo_lbl_account);
		sexLabel = findViewById(R.id.uinfo_lbl_sex);
		phoneEdit = findViewById(R.id.uinfo_txt_phone);
		alipayEdit = findViewById(R.id.uinfo_txt_alipay);
		cardAccountEdit = findViewById(R.id.uinfo_txt_cardAccount);
		cardNoEdit = findViewById(R.id.uinfo_txt_cardNo);
		userIdView = findViewById(R.id.user_id);
		
		UserDao dao = new UserDao(this);
		user = dao.getUser();
		// Without a stored user only a toast is shown. The fields stay blank, save is disabled and
		// the activity stays open.
		if (user == null) {
			Toast.makeText(UserInfoActivity.this, R.string.loginfirst, Toast.LENGTH_SHORT).show();
			saveButton.setEnabled(false);
			return;
		}
		// The id is kept as text in this view and parsed back in validateInput.
		userIdView.setText(user.getId() + "");
		nameLabel.setText(user.getName());
		ageLabel.setText(user.getAge());
		nationLabel.setText(user.getNation());
		addressEdit.setText(user.getAddress());
		accountLabel.setText(user.getAccount());
		// Any value other than "F", including null, is shown as male.
		sexLabel.setText("F".equals(user.getSex())?"女":"男");
		phoneEdit.setText(user.getPhone());
		alipayEdit.setText(user.getAlipay());
		cardAccountEdit.setText(user.getCardAccount());
		cardNoEdit.setText(user.getCardNo());
		// Kept so that updateTask can send the account together with the id.
		account = user.getAccount();
	}
	
	/**
	 * Address and phone are required. At least one of alipay, card account or card number must be
	 * filled. Without alipay, the card account and card number must be given together: a card
	 * number alone fails with the bank account toast, and an account alone fails with the card
	 * number toast. Alipay alone, or both card fields, pass.
	 */
	private boolean validateInput(){
		address = addressEdit.getText().toString();
		address = address.trim();
		if (address == null || address.length() == 0 || address.equals("")) {
			Toast.makeText(UserInfoActivity.this, R.string.currentplacetip, Toast.LENGTH_SHORT).show();
			return false;
		}
		
		phone = phoneEdit.getText().toString();
		phone = phone.trim();
		if (phone == null || phone.length() == 0 || phone.equals("")) {
			Toast.makeText(UserInfoActivity.this, R.string.phonetip, Toast.LENGTH_SHORT).show();
			return false;
		}
		
		alipay = alipayEdit.getText().toString();
		alipay = alipay.trim();
		cardAccount = cardAccountEdit.getText().toString();
		cardNo = cardNoEdit.getText().toString();
		cardAccount = cardAccount.trim();
		cardNo = cardNo.trim();
		if((alipay == null || alipay.equals("")) && (cardAccount == null ||cardAccount.equals("")) &&(cardNo==null || cardNo.equals("")) ){
			Toast.makeText(this, R.string.AlipayOrBankCard, Toast.LENGTH_SHORT).show();
			return false;
		}
		if(alipay == null || alipay.equals("")){
			if((cardAccount == null || cardAccount.equals(""))&&(cardNo!=null && !cardNo.equals(""))){
				Toast.makeText(this, R.string.bankaccount, Toast.LENGTH_SHORT).show();
				return false;
			}
			if((cardNo == null || cardNo.equals(""))&&(cardAccount!=null && !cardAccount.equals(""))){
				Toast.makeText(this, R.string.bankcardtip2, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		// Save is only enabled when a user was loaded in initViews, so the label holds that user's
		// id here.
		userId = Integer.parseInt(userIdView.getText().toString());
		return true;
	}
	
	@SuppressLint("HandlerLeak")
	Handler resultHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if (msg.what == 1) {
				ResponseResult result = (ResponseResult)msg.obj;
				// Null or status 0 is a failure: 0 shows the server message, and the stored user is
				// read back so a later save compares against what was kept.
				if (result == null || result.getStatus() == 0) {
					if (result != null)
						Toast.makeText(UserInfoActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
					user = new UserDao(UserInfoActivity.this).getUser();
				} else {
					UserDao dao = new UserDao(UserInfoActivity.this);
					// Stores the user built in updateTask, which carries only the id, the account
					// and the edited contact fields.
					dao.updateUserContact(user);
					
					Toast.makeText(UserInfoActivity.this, R.string.infoupdated, Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(UserInfoActivity.this,MainActivity.class);
					startActivity(intent);
				}
			}
		}
	};
	
	private Runnable updateTask = new Runnable(){
		@Override
		public void run() {
			UserApi api = new UserApi(UserInfoActivity.this);
			// Replaces the loaded user, so after a success a later click compares against the
			// values just sent.
			user = new User();
			user.setId(userId);
			user.setAddress(address);
			user.setPhone(phone);
			user.setAlipay(alipay);
			user.setCardAccount(cardAccount);
			user.setCardNo(cardNo);
			user.setAccount(account);
			// The reply, possibly null, goes to resultHandler as message 1.
			ResponseResult result = api.updateUser(user);
				
			Message message = resultHandler.obtainMessage();
			message.what = 1;
			message.obj = result;
			resultHandler.sendMessage(message);
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.user_info, menu);
		return true;
	}

}
