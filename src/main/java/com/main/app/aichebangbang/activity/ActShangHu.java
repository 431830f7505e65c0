/*
 * Merchant home screen that sets its two action-bar icons and sends taps on its tiles to other
 * screens. Every tap arrives at the @Event-bound onClick, which switches on the clicked view id.
 * The left icon opens the merchant profile screen, and the right icon, drawn as a back arrow,
 * closes this screen. The settlement tile opens ActShangHuJieSuan with god set to "1", and that
 * screen reads the value to decide which panel starts visible.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.main.app.aichebangbang.R;

import org.xutils.core.base.TempActivity;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 商户主页
 */
@ContentView(R.layout.act_shanghuhome_layout)
public class ActShangHu extends TempActivity {

	
	@ViewInject(R.id.actionBar_home_menuLeft)
	private ImageView actionBar_home_menuLeft;
	@ViewInject(R.id.actionBar_home_position)
	private ImageView actionBar_home_position;
	
	
	@ViewInject(R.id.act_shanghuhome_daishouhuo)
	private ImageView act_shanghuhome_daishouhuo;
	@ViewInject(R.id.act_shanghuhome_shanghuzhongxin)
	private ImageView act_shanghuhome_shanghuzhongxin;
	@ViewInject(R.id.act_shanghuhome_jiesuan)
	private ImageView act_shanghuhome_jiesuan;
	@ViewInject(R.id.act_shanghuhome_pingtai)
	private ImageView act_shanghuhome_pingtai;
	@ViewInject(R.id.act_shanghuhome_jiaoyi_image)
	private ImageView act_shanghuhome_jiaoyi;
	@ViewInject(R.id.act_shanghu_OfetenIssue)
	private ImageView act_shanghu_OfetenIssue;
	
	@ViewInject(R.id.act_shanghuhome_setting)
    private ImageView mSetting;
	
	
	@Override
	protected void initActionbarTitle() {
		
	}

	@Override
	protected void init() {
		// Shows a back arrow on this icon because its click handler calls finish().
		actionBar_home_position.setImageResource(R.drawable.icon_back);
		actionBar_home_menuLeft.setImageResource(R.drawable.body_person);
	}

	@Override
	protected void setListeners() {
		
	}

	@Override
	protected void bundleValues() {
		
	}
	
	
	/**
	 * Each id listed here needs a matching case below, because an id with no case falls to default
	 * and the tap does nothing.
	 */
	@Event(value={R.id.act_shanghuhome_daishouhuo, R.id.actionBar_home_menuLeft, 
			R.id.act_shanghuhome_jiesuan, R.id.act_shanghuhome_pingtai, 
			R.id.act_shanghuhome_jiaoyi_image, R.id.act_shanghuhome_shanghuzhongxin, 
			R.id.actionBar_home_position, R.id.act_shanghuhome_setting, 
			R.id.act_shanghu_OfetenIssue
	})
	private void onClick(View view){
		// Only the tiles that attach extras fill this variable; the other cases start their screen
		// with a new Intent built inline.
		Intent intent = null;
		switch (view.getId()) {
		case R.id.act_shanghuhome_daishouhuo:
			intent = new Intent(getContext(), ActCarDissuing.class);
			intent.putExtra("number", "待收单");
			intent.putExtra("figure", "0");
			startActivity(intent);
			break;
		case R.id.act_shanghuhome_shanghuzhongxin:
			startActivity(new Intent(getContext(), ActStoreInfo.class));
			break;
		case R.id.act_shanghuhome_jiesuan:
			intent = new Intent(getContext(), ActShangHuJieSuan.class);
			// god must be a numeric string because ActShangHuJieSuan parses it with
			// Integer.parseInt; "1" keeps the account summary panel and hides the withdrawal panel
			// and its OK button.
			intent.putExtra("god", "1");
			startActivity(intent);
			break;
		case R.id.act_shanghuhome_pingtai:
			startActivity(new Intent(getContext(), ActPlatformInfo.class));
			break;
		case R.id.act_shanghuhome_jiaoyi_image:
			startActivity(new Intent(getContext(), ActShangHuDaiShouDan.class));
			
			break;
		case R.id.act_shanghu_OfetenIssue:
			startActivity(new Intent(this, ActOftenIssue.class));
			break;
		case R.id.act_shanghuhome_setting:
			startActivity(new Intent(getContext(), ActSetting.class));
			
			break;
		case R.id.actionBar_home_position:
			finish();
			break;
		case R.id.actionBar_home_menuLeft:
			startActivity(new Intent(getContext(), ActShangHuZiLiao.class));
			
			break;

		default:
			break;
		}
		
		
	}
	
}
