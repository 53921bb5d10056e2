/*
 * Shows an HTML file from the app's assets under a title; the intent extras "name" and "content"
 * supply the title and the asset path. initData reads the whole asset into one string through
 * getFromAssets and renders it with Html.fromHtml. The back key finishes with a zoom transition,
 * while the title's back icon finishes without one.
 */
package com.jx.zhagen.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.zhagen.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** 
 * show the assets contents，all update html contents to show
 */
public class JxShowContentActivity extends BaseActivity implements View.OnClickListener{
	
	ImageView backIv;
	TextView titleName ;
	private TextView mContentTv;
	private String name;
	private String content;
	/**
	 * Kept as fields so the finally block in getFromAssets can close them.
	 */
	private BufferedReader bufReader;
	private InputStreamReader inputReader;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jx_zhagen_show_content);
		initWidget();
		initData();
	}

	private void initData() {
		this.name = getIntent().getStringExtra("name");
		// content is an asset path relative to the assets root, passed to AssetManager.open.
		this.content = getIntent().getStringExtra("content");
		this.titleName.setText(name);
		mContentTv.setText(Html.fromHtml(getFromAssets(content)));
	}

	private void initWidget() {
		initTitle();
		mContentTv = (TextView) findViewById(R.id.tv);
	}

	private void initTitle() {
		backIv = (ImageView) findViewById(R.id.jx_title_back_iv);
		titleName = (TextView) findViewById(R.id.jx_title_name);
		backIv.setOnClickListener(this);
	}
	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Finishes on the down event and still passes the key to the base class.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				doActivityFinish();
				break;

			default:
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Activity 退出
	 */
	private void doActivityFinish(){
		finish();
		//zoom out to left position
		overridePendingTransition(R.anim.zoombackin, R.anim.zoombackout);
	}

	@Override
	public void onClick(View v) {
		if(v==backIv){
			finish();
		}
		
	}
	
	 public String getFromAssets(String fileName){ 
	     try { 
	         // Decodes the asset as UTF-8 and appends each line with a newline; for example lines
	         // "a" and "b" give "a\nb\n". Any exception returns null.
	         inputReader = new InputStreamReader( getResources().getAssets().open(fileName) ,"UTF-8"); 
	         bufReader = new BufferedReader(inputReader); 
	         String line = ""; 
	         String Result = ""; 
	         while(( line = bufReader.readLine()) != null) 
	             Result += line + "\n"; 
	         return Result; 
	     } catch (Exception e) { 
	         e.printStackTrace(); 
	         return null;
	     } finally {
	         try {
	             // Closing the BufferedReader also closes the InputStreamReader it wraps, so the
	             // second close runs only when the buffered reader was never created.
	             if (bufReader != null) {
	                 bufReader.close();
	             } else if (inputReader != null) {
	                 inputReader.close();
	             }
	         } catch (IOException e) {
	             e.printStackTrace();
	         }
	     }
	 }
	
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
