/*
 * Builds a three-tab screen whose tabs each host a UserTaskListViewActivity for one task status.
 * Status 0 is ongoing, 1 is rejected and 2 is finished, and each is passed as the taskStatus
 * extra. The first tab is selected and the title of each tab is restyled.
 */
package com.torrilix.recorder;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.torrilix.digital_recorder.hanyu16k.R;

public class UserTaskMainActivity extends TabActivity
{
        public void onCreate(Bundle savedInstanceState) 
        {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_usertask_main);
                TabHost tabHost=this.getTabHost();
                // Inflates the same layout a second time and attaches it to the tab content view.
                LayoutInflater.from(this).inflate(R.layout.activity_usertask_main,
           tabHost.getTabContentView(), true);
                // Each tab starts its own list activity; the status extra is the only difference
                // between them.
                Intent intent=new Intent(this,UserTaskListViewActivity.class);
                intent.putExtra("taskStatus", 0);
                tabHost.addTab(tabHost.newTabSpec("tabRecording")
                                .setIndicator(getString(R.string.ongoing))
                                .setContent(intent));
                Intent intent2=new Intent(this,UserTaskListViewActivity.class);
                intent2.putExtra("taskStatus", 1);
                tabHost.addTab(tabHost.newTabSpec("tabBack")
                                .setIndicator(getString(R.string.rejected))
                                .setContent(intent2));
                Intent intent3=new Intent(this,UserTaskListViewActivity.class);
                intent3.putExtra("taskStatus", 2);
                tabHost.addTab(tabHost.newTabSpec("tabFinish")
                                .setIndicator(getString(R.string.finished))
                                .setContent(intent3));
                // Selecting tab 0 after all tabs are added makes the ongoing list the one shown
                // first.
                tabHost.setCurrentTab(0);
                
                TabWidget tabWidget = tabHost.getTabWidget();
                
                // Runs after all three tabs are added, so each indicator's title view exists. Each
                // title gets 15 sp white text.
                for (int i = 0; i < tabWidget.getChildCount(); i++) {
                	TextView currentTitle = tabWidget.getChildAt(i).findViewById(android.R.id.title);
                	currentTitle.setTextSize(15);
                	currentTitle.setTextColor(getResources().getColorStateList(
                			android.R.color.white));
                }
       }
       
}
