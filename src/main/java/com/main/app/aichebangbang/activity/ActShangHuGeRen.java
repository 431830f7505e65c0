/*
 * Merchant personal center that sets its own title and turns taps on its menu rows into screen
 * launches. onClick switches on the clicked id. The two order rows open the same
 * ActShangHuDaiShouDan screen with different extras. The transfer row opens ActShangHuJieSuan with
 * god set to "0", so that screen starts on its withdrawal panel.
 */
package com.main.app.aichebangbang.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.main.app.aichebangbang.R;

import org.xutils.core.base.TempActivity;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**商户个人中心**/
@ContentView(R.layout.act_shanghugeren_layout)
public class ActShangHuGeRen extends TempActivity {
	
	
	@ViewInject(R.id.actionBar_title)
	private TextView actionBar_title;
	
	
	@ViewInject(R.id.act_shanghugeren_daishoudan)
	private LinearLayout Myheliang;//(待收单)
	
	@ViewInject(R.id.act_shanghugeren_lishidingan)
	private LinearLayout Mylishidingan;
     @ViewInject(R.id.act_shanghugeren_shanghuziliaoLAYOUT)
	private LinearLayout MyziliaoLayout;// (商户资料)
  
     @ViewInject(R.id.act_shanghugeren_zhuanzhang)
	private LinearLayout MyZhuanZhang;
   
     
     @ViewInject(R.id.act_gerren_changjianwenti)
	private LinearLayout MyOftenIssue;
     @ViewInject(R.id.actionBar_title)
	private FrameLayout act_biaoti;

	

	

	@Override
	protected void initActionbarTitle() {
		
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void init() {
		// Relies on the title view having been injected before init runs.
		actionBar_title.setText("商户个人中心");
		actionBar_title.setTextSize(20);
	
	}

	@Override
	protected void setListeners() {
		
	}

	@Override
	protected void bundleValues() {
		
	}
	
	
	
	@Event(value={
			R.id.act_shanghugeren_daishoudan, 
			R.id.act_gerren_changjianwenti, 
			R.id.act_shanghugeren_lishidingan,
			R.id.act_shanghugeren_zhuanzhang,
			R.id.act_shanghugeren_shanghuziliaoLAYOUT
 	})
	private void onClick(View v){
		// Shared by the cases that attach extras; the profile case builds its own Intent inline.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.act_shanghugeren_daishoudan:    // 待收单
			 intent = new Intent(getContext(), ActShangHuDaiShouDan.class);
			intent.putExtra("number", "待收单");
			intent.putExtra("figure", "0");
			startActivity(intent);
	
			break;
			
		case R.id.act_shanghugeren_lishidingan:           //    历史订单
			// Opens the same screen as the row above, but with the key number2 instead of number
			// and figure set to "1".
			intent = new Intent(getContext(), ActShangHuDaiShouDan.class);
			intent.putExtra("number2","历史订单");
			intent.putExtra("figure", "1");
			startActivity(intent);
			break;
			
		case R.id.act_gerren_changjianwenti:
			intent = new Intent(getContext(), ActOftenIssue.class);
			intent.putExtra("god", "0");
			startActivity(intent);
			break;
			
		case R.id.act_shanghugeren_zhuanzhang:
			// god "0" makes ActShangHuJieSuan copy its summary amounts into the second panel, show
			// that panel and hide the first, so the user lands straight on the withdrawal form.
			intent = new Intent(getContext(), ActShangHuJieSuan.class);
			intent.putExtra("god", "0");
			startActivity(intent);
			break;

		case R.id.act_shanghugeren_shanghuziliaoLAYOUT:    // 商户资料
			startActivity(new Intent(getContext(), ActShangHuZiLiao.class));
			break;

		default:
			break;
		}
	}
}
