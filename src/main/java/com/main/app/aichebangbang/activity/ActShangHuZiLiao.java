/*
 * Collects three text fields on one screen and, once they are all filled, shows them back as
 * read-only text in a second panel. init hides the result panel and sets the action bar title. The
 * button's listener checks the three inputs in a fixed order and stops at the first empty one with
 * a toast. When all three have text, it copies them across and swaps the two panels.
 */
package com.main.app.aichebangbang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;

import org.xutils.core.base.TempActivity;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_shanghuziliao_layout)
public class ActShangHuZiLiao extends TempActivity {
    @ViewInject(R.id.act_shanghuziliao_dizitext1)
    private TextView MydizhiText1;
    @ViewInject(R.id.act_shanghuziliao_dianhuatext1)
    private TextView MydianhuaText1;
    @ViewInject(R.id.act_shanghuziliao_lianxirentext1)
    private TextView MylianxirenText1;
    @ViewInject(R.id.act_shanghuziliao_dizi1)
    private EditText MydizhiEdit1;
    @ViewInject(R.id.act_shanghuziliao_dianhua1)
    private EditText MydianhuaEdit1;
    @ViewInject(R.id.act_shanghuziliao_lianxiren1)
    private EditText MylianxirenEdit1;
    @ViewInject(R.id.act_shanghuziliao_dizitext2)
    private TextView MyDizhiText2;
    @ViewInject(R.id.act_shanghuziliao_dianhuatext2)
    private TextView MyDianhuaText2;
    @ViewInject(R.id.act_shanghuziliao_lianxirentext2)
    private TextView MyLianxirenText2;
    @ViewInject(R.id.act_shanghuziliao_layout1)
    private LinearLayout MyLayout1;
    @ViewInject(R.id.act_shanghuziliao_layout2)
    private LinearLayout MyLayout2;
    @ViewInject(R.id.act_shanghuziliao_button)
    private TextView MyButton;
    @ViewInject(R.id.act_shanghuziliao_dizi2)
    private TextView MyDizhi2;
    @ViewInject(R.id.act_shanghuziliao_dianhua2)
    private TextView MyDianhua2;
    @ViewInject(R.id.act_shanghuziliao_lianxiren2)
    private TextView MyLxiren2;
    @ViewInject(R.id.actionBar_title)
    private TextView actionBar_title;
    /**
     * Left empty because init sets the title text itself on actionBar_title.
     */
    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        // INVISIBLE rather than GONE, so the result panel still takes its space in the layout
        // while hidden.
        MyLayout2.setVisibility(View.INVISIBLE);
        actionBar_title.setText("商户资料");
        // The size is in scaled pixels, since setTextSize(float) uses sp.
        actionBar_title.setTextSize(20);
    }

    @Override
    protected void setListeners() {
        // Checks run address edit, then phone edit, then contact edit, and only the first empty
        // field is reported.
        MyButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Only a length of zero counts as empty, so a field holding just spaces passes.
                if(MydizhiEdit1.getText().length()==0){
                    Toast.makeText(ActShangHuZiLiao.this,"地址不能为空",Toast.LENGTH_SHORT).show();
                }else if(MydianhuaEdit1.getText().length()==0){
                    Toast.makeText(ActShangHuZiLiao.this,"联系电话不能为空",Toast.LENGTH_SHORT).show();
                }else if(MylianxirenEdit1.getText().length()==0){
                    Toast.makeText(ActShangHuZiLiao.this,"联系人不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    // The result text views get whatever the edits hold at the moment of the
                    // click.
                    MyDizhi2.setText(MydizhiEdit1.getText());
                    MyDianhua2.setText(MydianhuaEdit1.getText());
                    MyLxiren2.setText(MylianxirenEdit1.getText());
                    // Hiding the button with GONE stops a second submit, and this screen never
                    // shows it again.
                    MyButton.setVisibility(View.GONE);
                    // The input panel becomes INVISIBLE, keeping its space, and the result panel
                    // takes its place.
                    MyLayout1.setVisibility(View.INVISIBLE);
                    MyLayout2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Nothing is read from the launching Intent for this screen.
     */
    @Override
    protected void bundleValues() {

    }
}
