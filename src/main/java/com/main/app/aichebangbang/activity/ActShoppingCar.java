/*
 * Shows the signed-in user's shopping cart, loaded from the server, and lets the user open item
 * details, change quantities, delete a selection of items, or check out the whole cart.
 * bundleValues starts the first getGoodsCarList call. Each successful fetch stores the rows in
 * mData and passes them to initListview, which recomputes the title counts and the total, clears
 * any delete selection, and creates or refreshes the adapter. status switches between browse mode
 * (0) and delete mode (1) and decides what row clicks and quantity edits do. Every successful
 * delete, quantity change or order reloads the list, and so does returning from payment.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.adapter.ActShoppingCarAdapter;
import com.main.app.aichebangbang.bean.response.ActGoodsCarResponse;
import com.main.app.aichebangbang.bean.response.ActShangJiaOrderResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.core.app.MainApplication;
import org.xutils.common.Callback;
import org.xutils.common.Callback.PrepareCallback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.bean.TempResponse;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.core.views.pulltorefreshview.PullToRefreshLayout;
import org.xutils.core.views.pulltorefreshview.PullableListView;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_shopping_car_layout)
public class ActShoppingCar extends TempActivity {

    @ViewInject(R.id.actionBar_title)
    private TextView actionBar_title;
    @ViewInject(R.id.actionBar_menu)
    private TextView actionBar_menu;
    /**
     * Top-right icon that switches between browse and delete mode in onClick.
     */
    @ViewInject(R.id.actionBar_menuLeft)
    private ImageView mTopRight;

    @ViewInject(R.id.body_RefreshLayout)
    private PullToRefreshLayout mLayoutlv;
    @ViewInject(R.id.refreshing_listView)
    private PullableListView mListView;
    /**
     * Checkout button; its label carries the number of cart rows, set in initListview.
     */
    @ViewInject(R.id.act_shopping_car_commit)
    private Button mBtnCommit;

    /**
     * Delete button; its label carries deletNum, the number of rows currently ticked.
     */
    @ViewInject(R.id.act_shopping_btn_delete)
    private Button mBtnCommitDelete;
    /**
     * Checkout footer, visible in browse mode; mLayoutDelete is the delete footer, and onClick
     * keeps exactly one of the two visible.
     */
    @ViewInject(R.id.act_shopping_layout)
    private LinearLayout mLayout;
    @ViewInject(R.id.act_shopping_layout_delete)
    private LinearLayout mLayoutDelete;
    @ViewInject(R.id.act_shopping_car_sum)
    private TextView mSumMoney;

    /**
     * Replaced on each successful list fetch; checkout sends every row in it.
     */
    private List<ActGoodsCarResponse.DataEntity> mData;//订单数据
    /**
     * This same list instance is handed to the adapter as mChecked, so it is cleared in place and
     * never reassigned.
     */
    private List<ActGoodsCarResponse.DataEntity> mDataDelete;//待删除的数据
    private ActShoppingCarAdapter mAdapter;
    /**
     * 0 is browse mode and 1 is delete mode; it gates row clicks and quantity edits.
     */
    private int status = 0;
    /**
     * Sum of every row's totalprice, rebuilt in initListview and shown again when delete mode is
     * left.
     */
    private float mSumPrice = 0f;
    /**
     * Kept in step with mDataDelete by row clicks, and reset together with it on each reload.
     */
    private int deletNum = 0;

    @Override
    protected void initActionbarTitle() {

    }

    @Override
    protected void init() {
        status = 0;
        actionBar_title.setVisibility(View.VISIBLE);
        actionBar_menu.setVisibility(View.INVISIBLE);
        actionBar_title.setText("购物车");
        actionBar_title.setTextSize(22);
        mTopRight.setVisibility(View.VISIBLE);
        mTopRight.setImageResource(R.drawable.act_shopping_car_delete);

        // Must exist before the first fetch returns, because initListview clears it and gives it
        // to the adapter.
        mDataDelete = new ArrayList<>();

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bundleValues() {
        // Loads page 1 with ten rows per page; every reload uses the same values, so only that
        // page is ever shown.
        getGoodsCarList("10", "1");
    }

    @Event({R.id.actionBar_menuLeft,
            R.id.act_shopping_car_commit,
            R.id.act_shopping_btn_delete})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionBar_menuLeft: {
                // Entering and leaving delete mode both call showDeleteView; mAdapter stays null
                // until the first load succeeds, so before that only the footers swap.
                if (status == 0) {
                    status = 1;
                    mLayout.setVisibility(View.GONE);
                    mLayoutDelete.setVisibility(View.VISIBLE);
                    // For example, after two rows are ticked the label reads "删除（2）".
                    mBtnCommitDelete.setText("删除（" + deletNum + "）");
                    if (mAdapter != null) {
                        mAdapter.showDeleteView();
                    }
                } else if (status == 1) {
                    status = 0;
                    mLayoutDelete.setVisibility(View.GONE);
                    mLayout.setVisibility(View.VISIBLE);
                    // Restores the total, because the checkout footer is visible again.
                    mSumMoney.setText("" + mSumPrice);
                    if (mAdapter != null) {
                        mAdapter.showDeleteView();
                    }
                }
            }
            break;
            case R.id.act_shopping_car_commit: {//结算
                // Nothing can be ordered before a load or with an empty cart; this also keeps
                // createOrderFromCart from trimming an empty id string.
                if (mData == null || mData.size() < 1) {
                    return;
                }
                // The whole of mData is ordered; the ticked delete selection plays no part in
                // checkout.
                createOrderFromCart(mData, null, "", "");
            }
            break;
            case R.id.act_shopping_btn_delete: {
                // The counter and the list are both checked; the list check keeps
                // deleteFromGoodsCart from trimming an empty id string.
                if (deletNum > 0) {
                    if (mDataDelete.size() > 0) {
                        deleteFromGoodsCart(mDataDelete);
                    }
                } else {
                    Toast.makeText(this, "请选择您要删除的订单！", Toast.LENGTH_SHORT)
                            .show();
                }
            }
            break;

        }
    }


    /**
     * Runs after every successful fetch. It refreshes the header and button counts and the total,
     * drops the old delete selection, then binds the rows and both listeners.
     */
    private void initListview(final PullableListView listView,
                              List<ActGoodsCarResponse.DataEntity> data) {
        // A null or empty result shows zero counts; the loop below then adds nothing, so the total
        // shown is 0.0.
        if (data == null || data.size() == 0) {
            actionBar_title.setText("购物车（0）");
            mBtnCommit.setText("结算（0）");
        } else {
            actionBar_title.setText("购物车（" + data.size() + "）");
            mBtnCommit.setText("结算( " + data.size() + " )");
        }
        mSumPrice = 0f;
        // The loop condition also guards against null data. Each totalprice must parse as a float:
        // for example "12.5" plus "7.5" gives 20.0 in mSumPrice.
        for (int i = 0; data != null && i < data.size(); i++) {
            float totalprice = Float.valueOf(data.get(i).getTotalprice());
            mSumPrice = mSumPrice + totalprice;
        }
        mSumMoney.setText("" + mSumPrice);
        // The new rows replace the old ones, so a selection left over from before the reload would
        // point at rows that are no longer shown.
        mDataDelete.clear();
        deletNum = 0;
        mBtnCommitDelete.setText("删除（" + deletNum + "）");
        // The adapter is built once and fed new rows afterwards; mChecked shares the mDataDelete
        // list, so the adapter sees the same selection.
        if (mAdapter == null) {
            mAdapter = new ActShoppingCarAdapter(data, getContext(),
                    R.layout.item_act_shoppinr_car_layout);
            mAdapter.mChecked = mDataDelete;
            listView.setAdapter(mAdapter);
        } else {
            mAdapter.upDateReflash(data);
        }
        // The listener is set again on each refresh and replaces the one set before.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // In browse mode a row click opens the item's page, passing the row's goods value
                // as "shopId".
                if (status == 0) {
                    Intent intent = new Intent(ActShoppingCar.this, ActShopParticulars.class);
                    intent.putExtra("shopId", mAdapter.getData().get(position).getGoods());
                    startActivity(intent);
                } else if (status == 1) {
                    // In delete mode the row's checkbox is toggled directly, and deletNum and
                    // mDataDelete are updated together so the counter matches the list.
                    CheckBox checkBox = (CheckBox) view
                            .findViewById(R.id.act_violate_condition_point_checkbox);
                    if (checkBox.isChecked()) {
                        deletNum = deletNum - 1;
                        checkBox.setChecked(false);
                        mDataDelete.remove(mAdapter.getData().get(position));
                    } else if (!checkBox.isChecked()) {
                        deletNum = deletNum + 1;
                        checkBox.setChecked(true);
                        mDataDelete.add(mAdapter.getData().get(position));
                    }
                    mBtnCommitDelete.setText("删除（" + deletNum + "）");
                }
            }
        });
        // Quantity edits go to the server only in browse mode. In delete mode they are refused
        // with a toast.
        mAdapter.setmOnGoodsNumChangeListener(new ActShoppingCarAdapter.OnGoodsNumChangeListener() {
            @Override
            public void OnGoodsNumChangeListener(View view, int positon, int num,
                                                 float oldPrice, float sumPrice) {
                if (status == 0) {
                    changeGoodsCartNum(mAdapter.getData().get(positon).getId(), (num + ""), oldPrice, sumPrice);
                } else {
                    Toast.makeText(ActShoppingCar.this, "删除时不可编辑数量", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    // -----------------------------------------------------------
    // post请求过程 result
    /**
     * 删除---------------购物车
     */
    private void deleteFromGoodsCart(List<ActGoodsCarResponse.DataEntity> mDataDelete) {
        // Joins the ids with commas: ids 3 and 8 give "3,8,", and the trim below makes it "3,8".
        // The list must not be empty, because trimming "" with length - 1 throws.
        String objectId = "";
        for (int i = 0; i < mDataDelete.size(); i++) {
            objectId = objectId + mDataDelete.get(i).getId() + ",";
        }
        objectId = objectId.substring(0, objectId.length() - 1);
        Debug.error("objectId---购物车删除---------" + objectId);
        // Reached only when the joined ids are empty after the trim, for example a single row
        // whose id is "".
        if (objectId.equals("")) {
            Toast.makeText(this, "请选择要删除的商品！", Toast.LENGTH_SHORT).show();
        } else {
            TempParams params = new TempParams(getResources().getString(R.string.server_head));
            params.addBodyParameter("method", "deleteFromGoodsCart");
            params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
            params.addBodyParameter("password",
                    SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
            params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
            params.addBodyParameter("objectId", objectId);
            // prepare turns the raw reply into a TempResponse before onSuccess receives it.
            executeHttpPostMethod(params, new PrepareCallback<String, TempResponse>() {
                @Override
                public TempResponse prepare(String result) {
                    Debug.error("删除 购物车" + result.toString());
                    return JsonUtil.deserialize(result, TempResponse.class);
                }

                @Override
                public void onSuccess(TempResponse result) {
                    // Code 4 sends the user to login. Code 1 reloads the list, which also clears
                    // the selection and resets deletNum. Any other code shows the server's
                    // message.
                    if (result.getRespcode() == 4) {
                        startActivity(new Intent(getContext(), ActLogin.class));
                    } else if (result.getRespcode() == 1) {
                        getGoodsCarList("10", "1");
                    } else {
                        Toast.makeText(ActShoppingCar.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e, boolean isOnCallback) {
                    Toast.makeText(ActShoppingCar.this, "操作失败，请重试！", Toast.LENGTH_SHORT).show();
                    // The dialog is dismissed on error, cancel and finish alike, so it closes on
                    // every path.
                    dismissProgressDialog();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    dismissProgressDialog();
                }

                @Override
                public void onFinished() {
                    dismissProgressDialog();
                }
            });
        }
    }


    /**
     * 修改---------------数量
     *
     * @param objectId 购物车商品ID
     * @param number   商品数量
     */
    private void changeGoodsCartNum(String objectId, final String number, final float itemSumPrice, final float allSunPrice) {
        // Posts the new quantity for one cart row, identified by its id, with the same login
        // fields the other requests send.
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "changeGoodsCartNum");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password",
                SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        params.addBodyParameter("objectId", objectId);
        params.addBodyParameter("number", number);
        executeHttpPostMethod(params, new PrepareCallback<String, TempResponse>() {
            @Override
            public TempResponse prepare(String result) {
                Debug.error("修改购物车数量： " + result.toString());
                return JsonUtil.deserialize(result, TempResponse.class);
            }

            @Override
            public void onSuccess(TempResponse result) {
                // The server message is shown before the code is checked, so it appears for every
                // reply.
                Toast.makeText(ActShoppingCar.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // The totals are not changed locally; the reload recomputes them from the
                    // server's rows.
                    getGoodsCarList("10", "1");
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                Toast.makeText(ActShoppingCar.this, "操作失败！请重试！", Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取-------------------购物车列表
     */
    private void getGoodsCarList(String pageSize, String page) {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "getGoodsCartList");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password",
                SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        // The page number and page size are passed straight through as form fields.
        params.addBodyParameter("page", page);
        params.addBodyParameter("pageSize", pageSize);
        executeHttpPostMethod(params, new PrepareCallback<String, ActGoodsCarResponse>() {
            @Override
            public ActGoodsCarResponse prepare(String result) {
                Debug.error("购物车列表：" + result.toString());
                return JsonUtil.deserialize(result, ActGoodsCarResponse.class);
            }

            @Override
            public void onSuccess(ActGoodsCarResponse result) {
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // mData and the adapter take the same list, so checkout sends exactly the rows
                    // on screen.
                    mData = result.getData();
                    initListview(mListView, result.getData());
                } else {
                    Toast.makeText(ActShoppingCar.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // A failed fetch only closes the dialog; the rows already on screen stay as they
                // are and no message is shown.
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * 生成-----------------订单
     *
     * @param orderData  购物车内商品总数据
     * @param CawashData 洗车数据
     */
    private void createOrderFromCart(List<ActGoodsCarResponse.DataEntity> orderData,
                                     ActGoodsCarResponse.DataEntity CawashData, String shangPinFenLeiType, String shangPuFenleiName) {
        // Builds the comma-joined id string the same way as deleteFromGoodsCart; the caller
        // ensures the list is not empty.
        String carId = "";
        for (int i = 0; i < orderData.size(); i++) {
            carId = carId + orderData.get(i).getId() + ",";
        }
        carId = carId.substring(0, carId.length() - 1);
        Debug.info("-------购物车------CarID = " + carId);
        // This is the only request here that opens a progress dialog itself; onFinished closes it.
        showProgressDialog(false);
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "createOrderFromCart");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password",
                SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        // Platform "1" and remark "createOrder" are fixed values sent with every order.
        params.addBodyParameter("platform", "1");
        params.addBodyParameter("objectId", carId);
        params.addBodyParameter("remark", "createOrder");
        executeHttpPostMethod(params, new PrepareCallback<String, ActShangJiaOrderResponse>() {

            @Override
            public ActShangJiaOrderResponse prepare(String rawData) {
                Debug.info("createOrder=" + rawData);
                return JsonUtil.deserialize(rawData, ActShangJiaOrderResponse.class);
            }

            @Override
            public void onSuccess(ActShangJiaOrderResponse result) {
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    // On success the cart is reloaded and the payment screen opens with the
                    // order's id, number and total. The global pay type is set to "ORDER" first,
                    // and request code 1 lets onActivityResult reload the cart when payment
                    // returns.
                    getGoodsCarList("10", "1");
                    Toast.makeText(ActShoppingCar.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                    Intent intent1 = new Intent(ActShoppingCar.this, ActPayment.class);
                    intent1.putExtra("orderId", result.getData().getOrderId() + "");
                    intent1.putExtra("orderName", "支付购物车商品");
                    intent1.putExtra("ordernumber", result.getData().getOrderno());
                    intent1.putExtra("payMoney", result.getData().getTotalprice() + "");
                    MainApplication.getInstance().setPayType("ORDER");
                    startActivityForResult(intent1, 1);
                } else if (result.getRespcode() == 3) {
                    Toast.makeText(ActShoppingCar.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getContext(), ActDingDanGuanLi.class));
                } else {
                    Toast.makeText(ActShoppingCar.this, "生成订单失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

            // Shows the shared load-failed text; the dialog is closed by onFinished.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActShoppingCar.this, getResources().getString(R.string.load_failed),
                        Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The cart is reloaded for any result code from the payment screen, including when the
        // user backs out.
        if (requestCode == 1) {
            getGoodsCarList("10", "1");
        }

    }
}
