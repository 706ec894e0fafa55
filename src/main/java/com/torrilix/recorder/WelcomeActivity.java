/*
 * Shows a logo that fades from fully opaque to invisible, then opens BootActivity on the first
 * launch or MainActivity on later ones, and closes itself. A background thread drives the fade:
 * loadState 0 waits one second, state 1 steps every 20 ms, and state 2 ends the loop. Each step
 * lowers alpha in fadeAndNavigate and asks alphaHandler to redraw the logo on the UI thread.
 */
package com.torrilix.recorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.widget.ImageView;

import com.milelia.config.AppConfig;
import com.milelia.db.ConfigDao;
import com.torrilix.digital_recorder.hanyu16k.R;

public class WelcomeActivity extends Activity {

	private ImageView logoView = null;
	private int alpha = 255;
	
	private int loadState = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		
		AppConfig.init();
		
		logoView = findViewById(R.id.app_wlogo);
		logoView.setAlpha(alpha);
		
		
		new Thread(new Runnable() {
			@Override
			public void run(){
				while(loadState < 2){
					try {
						if(loadState == 0){
							Thread.sleep(1000);
							loadState = 1;
						}else if(loadState == 1){
							Thread.sleep(20);
						}
						
						fadeAndNavigate();
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	@Override
	  public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.welcome, menu);
		return true;
	}
	
	private void fadeAndNavigate(){
		// Starting at 255 and falling by 5 per step, alpha reaches 0 on the 51st step, about one
		// second after the first 1000 ms wait.
		alpha = alpha - 5;
		if(alpha <= 0){
			loadState = 2;
			
			ConfigDao dao = new ConfigDao(WelcomeActivity.this);
			// A missing "launch" entry marks the first start. Setting it sends every later start
			// to MainActivity.
			if(dao.getConfigValue("launch") == null){
				dao.setConfigValue("launch", "1");
				Intent intent = new Intent(WelcomeActivity.this,BootActivity.class);
				startActivity(intent);
			}else{
				Intent intent = new Intent(WelcomeActivity.this,MainActivity.class);			
				startActivity(intent);
			}
			finish();
		}
		alphaHandler.sendMessage(alphaHandler.obtainMessage());
	}
	
	private Handler alphaHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			logoView.setAlpha(alpha);
			logoView.invalidate();
		}
	};

}
