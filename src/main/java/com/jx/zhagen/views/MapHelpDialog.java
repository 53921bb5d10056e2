/*
 * A full-window help dialog that shows one image and one hint text, chosen by type. Type 1
 * explains circling an area on the map with a finger. Type 2 explains moving the map to a subway
 * station. The close image gets the listener stored by setNegativeButton, which has to be set
 * before onCreate runs.
 */
package com.jx.zhagen.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.zhagen.R;

public class MapHelpDialog extends Dialog {
	private Context context;
	private ImageView help_btn_x, iv_help_subway_rodeo;
	TextView tv_help_subway_rodeo;
	private android.view.View.OnClickListener NegativeButton;
	int type;

	public MapHelpDialog(Context context,int type) {
		super(context, R.style.DialogStyleBottom);
		this.context = context;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_help_dialog);
		help_btn_x = (ImageView) findViewById(R.id.help_btn_x);
		iv_help_subway_rodeo = (ImageView) findViewById(R.id.iv_help_subway_rodeo);
		tv_help_subway_rodeo = (TextView) findViewById(R.id.tv_help_subway_rodeo);
		// Makes the dialog window fill the screen in both width and height.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Types other than 1 and 2 leave the image and text as the layout defines them.
		if(type == 1){
			iv_help_subway_rodeo.setImageResource(R.drawable.help_image_rodeo);
			tv_help_subway_rodeo.setText("在地图上找到你想查看的区域，用手指画出一个圈，你找的小区或商圈就出现了。");
		} else if(type == 2){
			iv_help_subway_rodeo.setImageResource(R.drawable.help_image_subway);
			tv_help_subway_rodeo.setText("移动地图，选择你想查看的地铁站，周边的小区就显示出来了。");
		}
		help_btn_x.setOnClickListener(this.NegativeButton);
	}

	public void setNegativeButton(
			android.view.View.OnClickListener negativeButton) {
		NegativeButton = negativeButton;
	}
}
