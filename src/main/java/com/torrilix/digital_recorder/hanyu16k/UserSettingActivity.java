/*
 * Settings screen that offers a language choice in a spinner and a button that opens the user info
 * screen. The spinner is filled from a string-array resource and starts at the index returned by
 * AppConfig.getAppType. Each selection writes its position back through AppConfig.setAppType and
 * shows the chosen label in a text view. The user info button opens UserInfoActivity only when
 * UserDao returns a stored user; otherwise it shows a login-first toast.
 */
package com.torrilix.digital_recorder.hanyu16k;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.milelia.config.AppConfig;
import com.milelia.db.UserDao;
import com.torrilix.recorder.UserInfoActivity;

public class UserSettingActivity extends Activity implements View.OnClickListener {
	private TextView languageText;
	private Spinner languageSpinner;
	private ArrayAdapter<CharSequence> languageAdapter;
	private Button buttonUserInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_setting);

		buttonUserInfo = findViewById(R.id.button_user_info);
		buttonUserInfo.setOnClickListener(this);

		languageText = findViewById(R.id.spinnerText);
		languageSpinner = findViewById(R.id.Spinner01);

		// 将可选内容与ArrayAdapter连接起来
		languageAdapter = ArrayAdapter.createFromResource(this, R.array.language,
				android.R.layout.simple_spinner_item);
		// 设置下拉列表的风格
		languageAdapter
				.setDropDownViewResource(R.layout.item_spinner);

		// 将adapter 添加到spinner中
		languageSpinner.setAdapter(languageAdapter);
		// 添加事件Spinner事件监听
		languageSpinner
				.setOnItemSelectedListener(new SpinnerItemSelectedListener());
		// 设置默认值
		languageSpinner.setVisibility(View.VISIBLE);
		// The listener is already attached when this runs, so the stored app type must be a valid
		// index into the language array.
		languageSpinner.setSelection(AppConfig.getAppType(), true);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_user_info) {
			UserDao dao = new UserDao(this);
			// A new UserDao is built on each click, so the check reflects the user stored at that
			// moment.
			if (dao.getUser() == null) {
				Toast.makeText(this, R.string.loginfirst, Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent intent = new Intent(this, UserInfoActivity.class);
				startActivity(intent);
			}
		}
	}

	class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// The row view is cast to TextView, which the simple_spinner_item layout provides; the
			// result is the language label prefix followed by the chosen entry's text.
			languageText.setText(getString(R.string.language) + ((TextView) view).getText());
			// The spinner position itself is stored as the app type, so the order of entries in
			// the language array fixes which number means which language.
			AppConfig.setAppType(position);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

}
