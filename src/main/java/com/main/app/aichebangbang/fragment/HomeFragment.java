/*
 * Home tab screen: it shows an image carousel, a grid of service shortcuts, an article list of up
 * to three rows and two banner images, all filled from two server requests. onCreateView binds the
 * views, creates a Volley queue and starts both loads; setPage fills the carousel and setNews
 * stores the article and banner lists, which onClick later reads to open links. onResume shows or
 * hides the merchant entry depending on the saved login type. Several shortcuts send users who are
 * not logged in to the login screen instead. onDestroyView cancels requests tagged with this
 * fragment, so late responses do not touch views that were released.
 */
package com.main.app.aichebangbang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;
import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.module.ConstantConfig;
import com.main.app.aichebangbang.Utils.ImageUtile;
import com.main.app.aichebangbang.Utils.JsonUtil;
import com.main.app.aichebangbang.activity.ActCarwashShop;
import com.main.app.aichebangbang.activity.ActHunqing;
import com.main.app.aichebangbang.activity.ActInsuranceVehicleMessage;
import com.main.app.aichebangbang.activity.ActLogin;
import com.main.app.aichebangbang.activity.ActPrePayWeb;
import com.main.app.aichebangbang.activity.ActShangHu;
import com.main.app.aichebangbang.activity.ActWeb;
import com.main.app.aichebangbang.activity.SFLoginConfig;
import com.main.app.aichebangbang.adapter.PagerAdapter;
import com.main.app.aichebangbang.bean.response.Home;
import com.main.app.aichebangbang.bean.response.HomeImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    @BindView(R.id.fra_home_image1)
    ImageView fraHomeImage1;
    @BindView(R.id.fra_home_image2)
    ImageView fraHomeImage2;
    @BindView(R.id.fra_home_hunqing)
    ImageView fraHomeHunqing;
    @BindView(R.id.fra_home_xiche)
    ImageView fraHomeXiche;
    @BindView(R.id.fra_home_chexian)
    ImageView fraHomeChexian;
    @BindView(R.id.fra_home_tequan)
    ImageView fraHomeTequan;
    @BindView(R.id.fra_home_shanghu)
    ImageView fraHomeShanghu;
    @BindView(R.id.fra_home_item1_image)
    ImageView fraHomeItem1Image;
    @BindView(R.id.fra_home_item1_title)
    TextView fraHomeItem1Title;
    @BindView(R.id.fra_home_item1_msg)
    TextView fraHomeItem1Msg;
    @BindView(R.id.fra_home_item1)
    RelativeLayout fraHomeItem1;
    @BindView(R.id.fra_home_item2_image)
    ImageView fraHomeItem2Image;
    @BindView(R.id.fra_home_item2_title)
    TextView fraHomeItem2Title;
    @BindView(R.id.fra_home_item2_msg)
    TextView fraHomeItem2Msg;
    @BindView(R.id.fra_home_item2)
    RelativeLayout fraHomeItem2;
    @BindView(R.id.fra_home_item3_image)
    ImageView fraHomeItem3Image;
    @BindView(R.id.fra_home_item3_title)
    TextView fraHomeItem3Title;
    @BindView(R.id.fra_home_item3_msg)
    TextView fraHomeItem3Msg;
    @BindView(R.id.fra_home_item3)
    RelativeLayout fraHomeItem3;
    @BindView(R.id.frame_home_page)
    RollPagerView frameHomePage;
    @BindView(R.id.fra_home_shanghu_layout)
    RelativeLayout fraHomeShanghuLayout;
    private RequestQueue requestQueue;
    /**
     * Refreshed from SFLoginConfig on every onResume; the empty default matches neither login type
     * that onResume checks.
     */
    private String type = "";
    /**
     * Article rows from setNews; null until a successful response arrives, which is why onClick
     * checks for null before indexing.
     */
    private List<Home> list;
    /**
     * Banner entries from setNews; index 0 feeds the first banner image and index 1 the second.
     */
    private List<HomeImage> imageList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout attributes on the layout's root element are not
        // resolved against a container.
        View view = inflater.inflate(R.layout.fra_home_layout, null);
        // Must run before any field use below; it assigns every @BindView field and wires the
        // listed ids to onClick.
        ButterKnife.bind(this, view);
        // Each creation of the view builds a new queue for both loads; onDestroyView cancels them
        // and stops it.
        requestQueue = Volley.newRequestQueue(getActivity());
        // Sets the icon pair that draws the carousel's page indicator.
        frameHomePage.setHintView(new IconHintView(getActivity(), R.drawable.zhuce_buzou_xuan_on_icon, R.drawable.zhuce_buzou_xuan_icon));
        // Both loads run asynchronously on the queue created just above; their order of completion
        // is not fixed.
        setPage();
        setNews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setPage() {
        // GET request to server_head followed by the advertisement path; a null body makes Volley
        // send a GET.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(getResources().getString(R.string.server_head) + getResources().getString(R.string.advertisement_server), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                ArrayList<String> list = new ArrayList<String>();
                try {
                    // Expects {"data":[{"image":...},...]}; each item's relative image path is
                    // prefixed with image_head, so an item with "image":"a.jpg" becomes image_head
                    // + "a.jpg".
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        String image = getResources().getString(R.string.image_head) + item.getString("image");
                        list.add(image);
                    }
                    // The adapter is set only after the whole array has parsed; if any item lacks
                    // "image", the catch below runs and the carousel keeps its previous adapter.
                    PagerAdapter pagerAdapter = new PagerAdapter(list);
                    frameHomePage.setAdapter(pagerAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network or server errors are ignored, leaving the carousel empty.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // The fragment itself is the tag, which is the key cancelAll matches in onDestroyView.
        requestQueue.add(jsonObjectRequest.setTag(this));

    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled before the queue stops and before the superclass tears down the
        // views, so no listener that reads the bound views runs afterwards.
        requestQueue.cancelAll(this);
        requestQueue.stop();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Type "1" hides the merchant layout and "3" shows it; any other value leaves its
        // visibility as it was. It is re-read on every resume, so a login change made on another
        // screen takes effect when the user returns here.
        type = SFLoginConfig.getLoginType();
        if (type.equals("1")) {
            fraHomeShanghuLayout.setVisibility(View.GONE);
        } else if (type.equals("3")) {
            fraHomeShanghuLayout.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    /**
     * One handler for all ten click-bound ids, dispatched by view id.
     */
    @OnClick({R.id.fra_home_hunqing, R.id.fra_home_xiche, R.id.fra_home_chexian, R.id.fra_home_tequan, R.id.fra_home_shanghu, R.id.fra_home_item1, R.id.fra_home_item2, R.id.fra_home_item3, R.id.fra_home_image1, R.id.fra_home_image2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fra_home_hunqing:
                // The wedding, insurance, membership and merchant entries are gated on login
                // state; car wash opens without a login check.
                if (SFLoginConfig.sf_getLoginState()) {
                    startActivity(new Intent(getActivity(), ActHunqing.class));
                } else {
                    startActivity(new Intent(getActivity(), ActLogin.class));
                }
                break;
            case R.id.fra_home_xiche:
                // Opens the shop list with fixed car-wash category extras.
                Intent intent1 = new Intent(getActivity(), ActCarwashShop.class);
                intent1.putExtra("shangPuFenLei", "洗车");
                intent1.putExtra("shangPuType", ConstantConfig.dianPuFenLei_xiche_type);
                intent1.putExtra("shangPinFenLeiType", "21");
                startActivity(intent1);
                break;
            case R.id.fra_home_chexian:
                if (SFLoginConfig.sf_getLoginState()) {
                    startActivity(new Intent(getActivity(), ActInsuranceVehicleMessage.class));
                } else {
                    startActivity(new Intent(getActivity(), ActLogin.class));
                }
                break;
            case R.id.fra_home_tequan:
                if (SFLoginConfig.sf_getLoginState()) {
                    // The target page gets a title, an order method, a service name and a full URL
                    // built from server_head plus a page path.
                    Intent intent = new Intent(getContext(), ActPrePayWeb.class);
                    intent.putExtra("title", "会员收费介绍");
                    intent.putExtra("method", "createWholeCarOrder");
                    intent.putExtra("name", "全车托管");
                    intent.putExtra("url", getResources().getString(R.string.server_head) + getResources().getString(R.string.quan_che_tuo_guan));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), ActLogin.class));
                }
                break;
            case R.id.fra_home_shanghu:
                if (SFLoginConfig.sf_getLoginState()) {
                    startActivity(new Intent(getActivity(), ActShangHu.class));
                } else {
                    startActivity(new Intent(getActivity(), ActLogin.class));
                }
                break;
            case R.id.fra_home_item1:
                // Each row's guard checks the list size against the index it reads: row 1 needs at
                // least one entry, row 2 at least two, row 3 at least three.
                if (list != null && list.size() > 0) {
                    goToWeb(list.get(0).getLinkaddress());
                }
                break;
            case R.id.fra_home_item2:
                if (list != null && list.size() > 1) {
                    goToWeb(list.get(1).getLinkaddress());
                }
                break;
            case R.id.fra_home_item3:
                if (list != null && list.size() > 2) {
                    goToWeb(list.get(2).getLinkaddress());
                }
                break;
            // Index 1 matches the image that setNews loads into fraHomeImage2.
            case R.id.fra_home_image2:
                if (imageList != null && imageList.size() > 1) {
                    goToWeb(imageList.get(1).getLinkAdd());
                }
                break;
            default:
                break;
        }
    }

    public void setNews() {
        // The query string is appended straight to server_head to select the second-level
        // advertisement listing.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, getString(R.string.server_head) + "method=queryAdvertismentssecond&position=1",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("123", response);
                        com.alibaba.fastjson.JSONObject jo = JSON.parseObject(response);
                        // Nothing is parsed unless JsonUtil.getReturn accepts the response.
                        if (JsonUtil.getReturn(jo, getActivity())) {
                            // Expects data.advList for the article rows and data.artList for the
                            // two banners, each a JSON array string.
                            com.alibaba.fastjson.JSONObject jsonObject = jo.getJSONObject("data");
                            String advList = jsonObject.getString("advList");
                            String artList = jsonObject.getString("artList");

                            // Both lists are replaced on every success, so onClick always sees the
                            // latest response.
                            HomeFragment.this.list = new ArrayList<>(com.alibaba.fastjson.JSONArray.parseArray(advList, Home.class));
                            imageList = new ArrayList<>(com.alibaba.fastjson.JSONArray.parseArray(artList, HomeImage.class));
                            // Banner images load only for the entries that exist; with one entry
                            // the second banner is left unchanged.
                            if (imageList.size() > 0) {
                                ImageUtile.setImage(getString(R.string.image_head) + imageList.get(0).getImgPath(), fraHomeImage1);
                            }
                            if (imageList.size() > 1) {
                                ImageUtile.setImage(getString(R.string.image_head) + imageList.get(1).getImgPath(), fraHomeImage2);
                            }
                            // setList reads index 0 without checking, so it is called only for a
                            // non-empty list.
                            if (HomeFragment.this.list.size() > 0) {
                                setList(HomeFragment.this.list);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // Tagged the same way as setPage so one cancelAll call covers both requests.
        requestQueue.add(stringRequest.setTag(this));
    }

    /**
     * Passes the link to ActWeb under the "address" extra.
     */
    public void goToWeb(String current) {
        Intent intent = new Intent();
        intent.putExtra("address", current);
        intent.setClass(getActivity(), ActWeb.class);
        startActivity(intent);
    }

    /**
     * Precondition: list has at least one entry. Row 1 is always filled, while rows 2 and 3 are
     * hidden first and shown again only for sizes of exactly 2 or 3. For example, size 2 shows
     * rows 1 and 2, and any size other than 2 or 3 leaves only row 1 visible.
     */
    public void setList(List<Home> list) {
        ImageUtile.setImage(getString(R.string.image_head) + list.get(0).getTitleimg(), this.fraHomeItem1Image);
        fraHomeItem1Title.setText(list.get(0).getTitle());
        fraHomeItem1Msg.setText(list.get(0).getSubtitle());
        fraHomeItem2.setVisibility(View.GONE);
        fraHomeItem3.setVisibility(View.GONE);
        if (list.size() == 2) {
            fraHomeItem2.setVisibility(View.VISIBLE);
            fraHomeItem2Title.setText(list.get(1).getTitle());
            fraHomeItem2Msg.setText(list.get(1).getSubtitle());
            ImageUtile.setImage(getString(R.string.image_head) + list.get(1).getTitleimg(), fraHomeItem2Image);
        } else if (list.size() == 3) {
            fraHomeItem2.setVisibility(View.VISIBLE);
            fraHomeItem3.setVisibility(View.VISIBLE);
            ImageUtile.setImage(getString(R.string.image_head) + list.get(1).getTitleimg(), fraHomeItem2Image);
            ImageUtile.setImage(getString(R.string.image_head) + list.get(2).getTitleimg(), fraHomeItem3Image);

            fraHomeItem2Title.setText(list.get(1).getTitle());
            fraHomeItem3Title.setText(list.get(2).getTitle());
            fraHomeItem2Msg.setText(list.get(1).getSubtitle());
            fraHomeItem3Msg.setText(list.get(2).getSubtitle());
        }
    }
}
