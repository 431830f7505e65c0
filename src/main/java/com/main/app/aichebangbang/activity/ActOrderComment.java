/*
 * Lets the user rate and comment on one order, identified by the objectId intent extra.
 * bundleValues loads the order details by POST and fills the image, name, time and prices from the
 * first order's first goods item. The four rating bars are read only when the commit button is
 * tapped. On commit, each bar's rating is doubled into a score string, and if the comment text is
 * non-empty, commitComment posts everything with saveComment; on success a dialog appears whose OK
 * closes the screen. A touch outside the focused EditText hides the soft keyboard.
 */
package com.main.app.aichebangbang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.bean.response.ActOrderDetailResponse;

import io.techery.properratingbar.ProperRatingBar;
import io.techery.properratingbar.RatingListener;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.bean.TempResponse;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 订单评论
 */
@ContentView(R.layout.act_order_comment_layout)
public class ActOrderComment extends TempActivity implements View.OnClickListener {
    //总评分
    @ViewInject(R.id.ratingbar_sum)
    private ProperRatingBar mRatingbarSum;
    //服务
    @ViewInject(R.id.ratingbar_service)
    private ProperRatingBar mRatingbarSerivice;
    //环境
    @ViewInject(R.id.ratingbar_environment)
    private ProperRatingBar mRatingbarEveirment;
    //描述
    @ViewInject(R.id.ratingbar_descri)
    private ProperRatingBar mRatingbarDes;

    //商品图
    @ViewInject(R.id.act_order_comment_iv)
    private ImageView mImage;
    //产品名称
    @ViewInject(R.id.act_order_comment_name)
    private TextView mName;
    //下单时间
    @ViewInject(R.id.act_order_comment_time)
    private TextView mTime;
    //现价
    @ViewInject(R.id.act_order_comment_new_price)
    private TextView mNewPrice;
    //原价
    @ViewInject(R.id.act_order_comment_old_price)
    private TextView mOldPrice;

    //提交评论
    @ViewInject(R.id.act_order_comment_commit)
    private Button mBtnCommit;

    //评论内容
    @ViewInject(R.id.act_order_comment_content)
    private EditText mContent;

    /**
     * Read from the intent in init. It identifies the order both when loading details and when
     * saving the comment.
     */
    private String objectId = "";
    private String start = "0";//评论分数

    //评论的分数
    private String startSum = "10";
    /**
     * onClick overwrites these defaults from the bars before commitComment is called, so the
     * initial values are never sent.
     */
    private String startService = "10";
    private String startEnvironment = "10";
    private String startDes = "10";

    @ViewInject(R.id.actionBar_title)
    private TextView actionBar_title;
    @ViewInject(R.id.actionBar_menu)
    private TextView actionBar_menu;

    @Override
    protected void initActionbarTitle() {
        // Sets the title text and hides the menu view with INVISIBLE, so the view keeps its place
        // in the layout.
        actionBar_title.setVisibility(View.VISIBLE);
        actionBar_menu.setVisibility(View.INVISIBLE);
        actionBar_title.setText("发表评论");
    }

    @Override
    protected void init() {
        objectId = getIntent().getStringExtra("objectId");
    }

    @Override
    protected void setListeners() {
        mBtnCommit.setOnClickListener(this);
        // Each bar gets its own listener instance, so picking a star on one bar only updates that
        // bar's rating.
        initRatingBar(mRatingbarSum);
        initRatingBar(mRatingbarEveirment);
        initRatingBar(mRatingbarSerivice);
        initRatingBar(mRatingbarDes);
    }

    @Override
    protected void bundleValues() {
        getOrderDetail("getMyOrderDetails", objectId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_order_comment_commit://提交数据
                //点击确定请求
                startSum = String.valueOf(mRatingbarSum.getRating() * 2);
                startEnvironment = String.valueOf(mRatingbarEveirment.getRating() * 2);
                startService = String.valueOf(mRatingbarSerivice.getRating() * 2);
                startDes = String.valueOf(mRatingbarDes.getRating() * 2);
                Debug.error("startSum" + startSum);
                Debug.error("startEnvironment" + startEnvironment);
                Debug.error("startService" + startService);
                Debug.error("startDes" + startDes);

                // An empty comment blocks the submit with a toast. The scores computed above stay
                // in the fields either way.
                if (mContent.getText().toString() == null || mContent.getText().toString().equals(""))
                    Toast.makeText(this, "请先评论！", Toast.LENGTH_SHORT).show();
                else
                    commitComment(objectId, startSum, startDes, startEnvironment, startService, mContent.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * 评分
     */
    private String initRatingBar(final ProperRatingBar mRatingBar) {
        mRatingBar.setListener(new RatingListener() {
            @Override
            public void onRatePicked(ProperRatingBar properRatingBar) {
                // Writes the picked rating back to the bar that fired, which is the captured
                // mRatingBar. It then records the rating doubled in start, so the last bar touched
                // determines start.
                mRatingBar.setRating(properRatingBar.getRating());
                start = String.valueOf(properRatingBar.getRating() * 2);

                Debug.error("start---------------:" + properRatingBar.getRating());
                Debug.error("start---------------:" + start);
            }
        });
        // Returns start as it is when the listener is set, not a value from a later pick, because
        // the listener runs only after a star is picked.
        return start;
    }

    /**
     * 获取订单详情
     *
     * @param method
     * @param objectId
     */
    private void getOrderDetail(String method, String objectId) {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", method);
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("objectId", objectId);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, ActOrderDetailResponse>() {
            @Override
            public ActOrderDetailResponse prepare(String rawData) {
                Debug.error("订单详情：" + rawData.toString());
                return JsonUtil.deserialize(rawData, ActOrderDetailResponse.class);
            }

            @Override
            public void onSuccess(ActOrderDetailResponse result) {
                // Code 4 sends the user to login. Code 1 fills the header from data index 0 and
                // its goods index 0. Any other code toasts the server message.
                if (result.getRespcode() == 4) {
                    //跳转登陆界面
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    //判断图片
                    if (result.getData().get(0).getGoodsList() != null && result.getData().get(0).getGoodsList().size() > 0) {
                        // A null or empty image path falls back to the app icon drawable.
                        // Otherwise the path goes through makeImageUrl before being bound to the
                        // view.
                        if (result.getData().get(0).getGoodsList().get(0).getGoodsimage() != null && !result.getData().get(0).getGoodsList().get(0).getGoodsimage().equals("")) {
                            bindImageView(mImage, makeImageUrl(result.getData().get(0).getGoodsList().get(0).getGoodsimage()));
                        } else mImage.setImageResource(R.drawable.act_home_bangbang_icon);
                        // Name, time and prices are set only when the goods list has at least one
                        // item, so an order without goods shows just the fallback image.
                        mName.setText(result.getData().get(0).getGoodsList().get(0).getGoodsname());
                        mTime.setText(result.getData().get(0).getCreatetime());
                        mNewPrice.setText(result.getData().get(0).getGoodsList().get(0).getGoodsprice());
                        mOldPrice.setText(result.getData().get(0).getGoodsList().get(0).getGoodsexprice());

                    } else mImage.setImageResource(R.drawable.act_home_bangbang_icon);

                } else {
                    // Failure toasts wrap the server's respmessage, so the user sees its reason
                    // along with a retry prompt.
                    Toast.makeText(getContext(), "对不起，" + result.getRespmessage() + "，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getContext(), "对不起，网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
                // onFinished dismisses the progress dialog again afterwards, as xUtils calls it
                // after every outcome.
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 提交评论
     *
     * @param objectId     订单Id
     * @param score        总评
     * @param goodsScore   描述分数
     * @param expressScore 环境分数
     * @param serviceScore 服务分数
     * @param content      评论内容
     */
    private void commitComment(final String objectId, final String score, String goodsScore, String expressScore, String serviceScore, String content) {
        Debug.error("------------score" + score);
        Debug.error("-------------goodsScore" + goodsScore);
        Debug.error("------------expressScore" + expressScore);
        Debug.error("-------------serviceScore" + serviceScore);

        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "saveComment");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("objectId", objectId);
        // score, goodsScore, expressScore and serviceScore carry the doubled ratings built in
        // onClick, as strings.
        params.addBodyParameter("score", score);
        params.addBodyParameter("goodsScore", goodsScore);
        params.addBodyParameter("expressScore", expressScore);
        params.addBodyParameter("serviceScore", serviceScore);
        params.addBodyParameter("content", content);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, TempResponse>() {
            @Override
            public TempResponse prepare(String rawData) {
                Debug.error(rawData.toString());
                return JsonUtil.deserialize(rawData, TempResponse.class);
            }

            @Override
            public void onSuccess(TempResponse result) {
                // On code 1 the screen stays open until the user confirms the success dialog,
                // whose OK button finishes the activity. Other codes toast the server message and
                // leave the screen open for a retry.
                if (result.getRespcode() == 4) {
                    //跳转登陆界面
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    //提示
                    new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("恭喜，评论成功！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .create().show();
                } else {
                    Toast.makeText(ActOrderComment.this, "对不起，" + result.getRespmessage() + "，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActOrderComment.this, "对不起，网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a drag that starts inside the EditText keeps the
        // keyboard. The event is always passed on afterwards, so the tapped view still receives
        // it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        // Only a focused EditText can trigger hiding; a null focus or any other view returns
        // false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // The bounds come from the view's position in its window plus its size. The checks
            // below are strict, so a tap exactly on an edge counts as outside. Example: left 100
            // and width 200 give right 300, so a tap at x = 300 hides the keyboard.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                    && ev.getY() < bottom) {
                return false;// 点击EditText的事件忽略
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void HideSoftInput(IBinder token) {
        // A null token is skipped. HIDE_NOT_ALWAYS hides the keyboard unless it was shown with
        // SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
