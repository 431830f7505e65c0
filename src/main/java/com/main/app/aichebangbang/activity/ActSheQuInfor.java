/*
 * Shows one community post passed in through the Intent, lists its comments, and lets the user add
 * a comment or toggle a like. onCreate binds the views, fills the header from the post in init,
 * creates a Volley queue and loads the comments. Three POST requests go to the same server_head
 * URL and differ by their "method" parameter. Each response is acted on only when
 * JsonUtil.getReturn accepts it. The fields isLike and image1 to image3 are set in init and read
 * later by the click handlers, and the queue is stopped in onDestroy.
 */
package com.main.app.aichebangbang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.Utils.ImageUtile;
import com.main.app.aichebangbang.Utils.JsonUtil;
import com.main.app.aichebangbang.Utils.ListViewForScrollView;
import com.main.app.aichebangbang.adapter.PingLunAdapter;
import com.main.app.aichebangbang.bean.response.PingLun;
import com.main.app.aichebangbang.bean.response.SheQu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.core.views.CircleImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ActSheQuInfor extends Activity {
    @BindView(R.id.actionBar_home_position)
    ImageView actionBarHomePosition;
    @BindView(R.id.item_shequ_headImage)
    CircleImageView itemShequHeadImage;
    @BindView(R.id.item_shequ_title)
    TextView itemShequTitle;
    @BindView(R.id.item_shequ_time)
    TextView itemShequTime;
    @BindView(R.id.item_shequ_content)
    TextView itemShequContent;
    @BindView(R.id.item_shequ_image1)
    ImageView itemShequImage1;
    @BindView(R.id.item_shequ_image2)
    ImageView itemShequImage2;
    @BindView(R.id.item_shequ_image3)
    ImageView itemShequImage3;
    @BindView(R.id.item_shequ_showImage)
    LinearLayout itemShequShowImage;
    @BindView(R.id.item_shequ_pinglun_number)
    TextView itemShequPinglunNumber;
    @BindView(R.id.item_shequ_pinglun)
    LinearLayout itemShequPinglun;
    @BindView(R.id.item_shequ_dianzan_number)
    TextView itemShequDianzanNumber;
    @BindView(R.id.item_shequ_dianzan)
    LinearLayout itemShequDianzan;
    @BindView(R.id.item_shequ_liulan_number)
    TextView itemShequLiulanNumber;
    @BindView(R.id.act_shequinfor_list)
    ListViewForScrollView actShequinforList;
    @BindView(R.id.act_shequinfor_edit)
    EditText actShequinforEdit;
    @BindView(R.id.act_shequinfor_button)
    Button actShequinforButton;
    @BindView(R.id.item_shequ_like)
    ImageView itemShequLike;
    /**
     * The post read from the "all" extra; init dereferences it at once, so the extra must be
     * present.
     */
    private SheQu object;
    private String Uid;
    /**
     * Sent with comment requests; the like request uses object.getFeedId() instead.
     */
    private String feedid;
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shows a placeholder while loading and a failure image for an empty URI or an error. Images
     * are cached on disk only and decoded as RGB_565 (2 bytes per pixel), downsampled by an
     * integer factor.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.image_default)
            .showImageForEmptyUri(R.drawable.image_load_fail)
            .showImageOnFail(R.drawable.image_load_fail)
            .resetViewBeforeLoading(false)
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .considerExifParams(true)
            .build();
    private PhotoViewAttacher mAttacher;
    private String image1;
    private String image2;
    private String image3;
    /**
     * "1" means liked and shows the pressed icon; any other value counts as not liked.
     */
    private String isLike;
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_she_qu_infor);
        ButterKnife.bind(this);
        actionBarHomePosition.setImageResource(R.drawable.top_back);
        actionBarHomePosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActSheQuInfor.this.finish();
            }
        });
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // This toggles the keyboard rather than hiding it outright, so the result depends on
        // whether it was showing.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        Intent intent = getIntent();

        object = (SheQu) intent.getSerializableExtra("all");
        // Runs before Uid and feedid are read, which works because init uses only object.
        init();
        Uid = intent.getStringExtra("Uid");
        feedid = intent.getStringExtra("feedid");
        // Must exist before getNew, which adds its request to this queue.
        mQueue = Volley.newRequestQueue(this);
        getNew();
        // Keeps the comment list from taking focus inside the scrolling layout.
        actShequinforList.setFocusable(false);
    }

    public void init() {
        // Copied so that later like toggles change only this field, not the post object.
        isLike = object.getCANDOLIKE();
        itemShequContent.setText(object.getContent());
        itemShequTitle.setText(object.getNickname());
        itemShequDianzanNumber.setText(object.getLIKENUM());
        itemShequLiulanNumber.setText(object.getAllPageView());
        itemShequPinglunNumber.setText(object.getREPEATNUM());
        itemShequTime.setText(object.getCreate_Time());
        // Only an exact "1" switches the icon; otherwise the layout's default icon stays.
        if (isLike.equals("1")) {
            itemShequLike.setImageResource(R.drawable.zan_press);
        }
        // The image field is a comma-joined list of up to three names, with ",," or "" meaning none.
        // The padding and the limit -1 give a missing name as an empty one, so "a.jpg" and
        // "a.jpg,," both split into "a.jpg" and two empty names.
        if (!object.getExtra().equals(",,") && !object.getExtra().equals("")) {
            // always at least three entries
            String[] images = (object.getExtra() + ",,").split(",", -1);
            // Every slot is loaded even when its name is empty. An empty name gives the prefix
            // plus getSmall("") as the URL.
            imageLoader.displayImage(getString(R.string.image_head) + ImageUtile.getSmall(images[0]), itemShequImage1, options);
            imageLoader.displayImage(getString(R.string.image_head) + ImageUtile.getSmall(images[1]), itemShequImage2, options);
            imageLoader.displayImage(getString(R.string.image_head) + ImageUtile.getSmall(images[2]), itemShequImage3, options);
            // The full names are kept, not the getSmall forms, so showImage opens the full image.
            image1 = images[0];
            image2 = images[1];
            image3 = images[2];
        } else {
            // With no images, the whole row is hidden, so image1 to image3 stay null and their
            // views can't be clicked.
            itemShequShowImage.setVisibility(View.GONE);
        }
        Log.e("123", object.getImage() + "--");
        // The avatar is loaded only when the post has an image name.
        if (!object.getImage().equals("")) {
            ImageUtile.setImage(getString(R.string.image_head)+object.getImage(), itemShequHeadImage);
        }
    }

    @OnClick({R.id.act_shequinfor_button, R.id.item_shequ_image1, R.id.item_shequ_image2, R.id.item_shequ_image3, R.id.item_shequ_pinglun, R.id.item_shequ_dianzan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_shequinfor_button:
                // Only an exactly empty string is rejected, so text made only of spaces is posted.
                if (actShequinforEdit.getText().toString().equals("")) {
                    Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    InputNew();
                }
                break;
            case R.id.item_shequ_image1:
                showImage(image1);
                break;
            case R.id.item_shequ_image2:
                showImage(image2);
                break;
            case R.id.item_shequ_image3:
                showImage(image3);
                break;
            case R.id.item_shequ_dianzan:
                setZan();
                break;
        }
    }

    public void showImage(String image) {
        Intent intent = new Intent();
        // The full URL goes under the "bitmap" extra, which ActShowImage reads.
        intent.putExtra("bitmap", getString(R.string.image_head) + image);
        intent.setClass(ActSheQuInfor.this, ActShowImage.class);
        startActivity(intent);
    }

    public void InputNew() {
        // getParams runs when Volley sends the request, so the comment text is read at that
        // moment, not at the click.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.server_head), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                JSONObject object = JSON.parseObject(s);
                if (JsonUtil.getReturn(object, ActSheQuInfor.this)) {
                    // The list is reloaded from the server rather than appended to locally, and
                    // then the input is cleared.
                    getNew();
                    actShequinforEdit.setText("");
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("method", "addComment");
                map.put("feedid", feedid);
                map.put("feedOwnerUid", Uid);
                map.put("userId", SFLoginConfig.sf_getUserid());
                map.put("contentes", actShequinforEdit.getText().toString());

                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    public void getNew() {
        // Each response replaces the adapter with a fresh one built from the "data" array. This
        // happens on create and after every posted comment.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.server_head), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                JSONObject object = JSON.parseObject(s);
                if (JsonUtil.getReturn(object, ActSheQuInfor.this)) {
                    String data = object.getString("data");
                    // Copied into a new ArrayList, so the adapter owns a list separate from the
                    // parser's result.
                    List<PingLun> list = new ArrayList<PingLun>(JSONArray.parseArray(data, PingLun.class));
                    PingLunAdapter pingLunAdapter = new PingLunAdapter(ActSheQuInfor.this, list);
                    actShequinforList.setAdapter(pingLunAdapter);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("method", "getCommentList");
                map.put("feedid", feedid);
                map.put("userId", SFLoginConfig.sf_getUserid());
                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    public void setZan() {
        // The icon and isLike flip only after the server accepts the change, so a failed request
        // leaves them as they were.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.server_head), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                JSONObject object = JSON.parseObject(s);
                if (JsonUtil.getReturn(object, ActSheQuInfor.this)) {
                    if (isLike.equals("1")) {
                        isLike = "2";
                        itemShequLike.setImageResource(R.drawable.zan_normal);
                    } else {
                        isLike = "1";
                        itemShequLike.setImageResource(R.drawable.zan_press);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("method", "updateFeedState");
                // The post's own feed id from object is used here, not the feedid extra used for
                // comments.
                map.put("feedId", object.getFeedId());
                map.put("userId", SFLoginConfig.sf_getUserid());
                // Asks for the opposite of the current state: with isLike "1" it sends islike "2"
                // (unlike), otherwise "1" (like).
                if (isLike.equals("1")) {
                    map.put("islike", "2");
                } else {
                    map.put("islike", "1");
                }
                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads, so requests still waiting in the queue are not
        // sent after the screen is destroyed.
        mQueue.stop();
        super.onDestroy();
    }
}
