/*
 * Lists car-service applications and, when built for a user, lets the user send status 1 or 2 for
 * each one to the server. getView reuses rows through a ViewHolder tag, and initializeViews fills
 * the text, up to three car images and a status label, then wires both buttons to ChangeType. On a
 * successful reply ChangeType updates the clicked row's views and writes the status into every
 * matching entry of the shared list. It then calls notifyDataSetChanged, so every row is rebuilt
 * from that list.
 */
package com.main.app.aichebangbang.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.main.app.aichebangbang.activity.SFLoginConfig;
import com.main.app.aichebangbang.bean.response.QiangDan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.core.views.CircleImageView;

public class QiangDanAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's own list, not a copy. Status changes made in
     * ChangeType are therefore visible to the caller, and a null list fails in getCount.
     */
    private List<QiangDan> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * When true, the buttons shown depend on the status. When false, both buttons are always
     * hidden.
     */
    private boolean isUser;

    public QiangDanAdapter(Context context, List<QiangDan> objects, boolean isUser) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.isUser = isUser;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public QiangDan getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a new row is inflated and tagged with its holder. A recycled row reuses its tag, so
        // each bind must set every view it depends on.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_qiangdan, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());


        return convertView;
    }

    private void initializeViews(final QiangDan object, final ViewHolder holder) {
        //给 item view 对象 添加数据 显示
        holder.itemQiangdanName.setText(object.getApplyUserName());
        holder.itemQiangdanPhone.setText(object.getApplyUserTel());

        // Image addresses are the image_head string resource followed by the entry's relative
        // path.
        ImageUtile.setImage(context.getString(R.string.image_head) + object.getImage(), holder.itemQiangdanHeadImage);
        // split always returns at least one element, so images[0] exists even for an empty string.
        // For example, "a.jpg,b.jpg" gives two images and the third slot gets null.
        final String[] images = object.getCarImages().split(",");
        ImageUtile.setImage(context.getString(R.string.image_head) + images[0], holder.itemQiangdanImage1);
        ImageUtile.setImage(images.length > 1 ? context.getString(R.string.image_head) + images[1] : null, holder.itemQiangdanImage2);
        ImageUtile.setImage(images.length > 2 ? context.getString(R.string.image_head) + images[2] : null, holder.itemQiangdanImage3);


        // "0" means pending (待处理) with both buttons shown, "1" means accepted (已接受) with only the
        // cancel button shown, and any other value falls back to rejected (已拒绝) with no buttons.
        if (isUser) {
            String status = "已拒绝";
            if (object.getApplyStatus().equals("0")) {
                status = "待处理";
                holder.itemQiangdanBtn1.setVisibility(View.VISIBLE);
                holder.itemQiangdanBtn2.setVisibility(View.VISIBLE);
                holder.itemQiangdanBtn2.setText("取消");
                holder.itemQiangdanBtn1.setVisibility(View.VISIBLE);
            } else if (object.getApplyStatus().equals("1")) {
                holder.itemQiangdanBtn2.setVisibility(View.VISIBLE);
                status = "已接受";
                holder.itemQiangdanBtn2.setText("取消");
                holder.itemQiangdanBtn1.setVisibility(View.GONE);
            } else {
                holder.itemQiangdanBtn1.setVisibility(View.GONE);
                holder.itemQiangdanBtn2.setVisibility(View.GONE);
            }
            holder.itemQiangdanType.setText(status);
        } else {
            holder.itemQiangdanBtn1.setVisibility(View.GONE);
            holder.itemQiangdanBtn2.setVisibility(View.GONE);
            String status = "已拒绝";
            if (object.getApplyStatus().equals("0")) {
                status = "待处理";
            } else if (object.getApplyStatus().equals("1")) {
                status = "已接受";
            }
            holder.itemQiangdanType.setText(status);
        }

        // Listeners are set again on each bind so a recycled row acts on its current entry. Button
        // 1 sends status 1 and button 2 sends status 2.
        holder.itemQiangdanBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeType(object.getPayOrderNum(), 1, holder.itemQiangdanBtn1, holder.itemQiangdanBtn2, holder.itemQiangdanType);
            }
        });
        holder.itemQiangdanBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeType(object.getPayOrderNum(), 2, holder.itemQiangdanBtn1, holder.itemQiangdanBtn2, holder.itemQiangdanType);
            }
        });

    }

    /**
     * Receives the row's views directly so it can update them as soon as the server confirms,
     * before the list is redrawn.
     */
    public void ChangeType(final String payOrderNum, final int type, final Button itemQiangdanBtn1, final Button itemQiangdanBtn2, final TextView itemQiangdanType) {
        // A new queue is created for each call and stopped in both the success and the error
        // callback once its single request finishes.
        final RequestQueue mQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                context.getString(R.string.server_head),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mQueue.stop();
                        JSONObject dataJson = JSON.parseObject(response);
                        // Views and data change only when JsonUtil.getReturn accepts the reply.
                        // Otherwise, and on a network error, the row keeps its old state.
                        if (JsonUtil.getReturn(dataJson, context)) {
                            Log.e("123", response);
                            if (type == 1) {
                                itemQiangdanBtn1.setVisibility(View.GONE);
                                itemQiangdanBtn2.setText("取消");
                                itemQiangdanType.setText("已接受");
                            } else {
                                itemQiangdanBtn1.setVisibility(View.GONE);
                                itemQiangdanBtn2.setVisibility(View.GONE);
                                itemQiangdanType.setText("已拒绝");
                            }
                            // Entries with the same order number get the new status as a string.
                            // On the rebind after notifyDataSetChanged, "1" maps to accepted and
                            // "2" falls to rejected, which matches the text just set.
                            for (QiangDan object : objects) {
                                if (object.getPayOrderNum().equals(payOrderNum)) {
                                    object.setApplyStatus(type + "");
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mQueue.stop();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The POST form carries the action name, the new status, the order number, and the
                // user id and online key from SFLoginConfig.
                Map<String, String> map = new HashMap<String, String>();
                map.put("method", "updatapplyStatusApplyMerryCar");
                map.put("applyStatus", type + "");
                map.put("payOrderNum", payOrderNum);
                map.put("userId", SFLoginConfig.sf_getUserid());
                map.put("onlineKey", SFLoginConfig.sf_getOnLineKey());
                return map;
            }
        };
        mQueue.add(stringRequest);

    }

    /**
     * Holds the row's child views, looked up once per inflated row.
     */
    protected class ViewHolder {
        private CircleImageView itemQiangdanHeadImage;
        private TextView itemQiangdanName;
        private TextView itemQiangdanPhone;
        private TextView itemQiangdanType;
        private LinearLayout itemQiangdanShow;
        private ImageView itemQiangdanImage1;
        private ImageView itemQiangdanImage2;
        private ImageView itemQiangdanImage3;
        private Button itemQiangdanBtn1;
        private Button itemQiangdanBtn2;

        public ViewHolder(View view) {
            itemQiangdanHeadImage = (CircleImageView) view.findViewById(R.id.item_qiangdan_headImage);
            itemQiangdanName = (TextView) view.findViewById(R.id.item_qiangdan_name);
            itemQiangdanPhone = (TextView) view.findViewById(R.id.item_qiangdan_phone);
            itemQiangdanType = (TextView) view.findViewById(R.id.item_qiangdan_type);
            itemQiangdanShow = (LinearLayout) view.findViewById(R.id.item_qiangdan_show);
            itemQiangdanImage1 = (ImageView) view.findViewById(R.id.item_qiangdan_image1);
            itemQiangdanImage2 = (ImageView) view.findViewById(R.id.item_qiangdan_image2);
            itemQiangdanImage3 = (ImageView) view.findViewById(R.id.item_qiangdan_image3);
            itemQiangdanBtn1 = (Button) view.findViewById(R.id.item_qiangdan_btn1);
            itemQiangdanBtn2 = (Button) view.findViewById(R.id.item_qiangdan_btn2);
        }

    }
}
