/*
 * Shows the insurance selection passed in through intent extras, lets the user attach one photo
 * from the system picker, and submits an enquiry order. Pressing commit either calls commitEnquiry
 * with an empty image value, or first uploads the picked file through upLoadImage and passes the
 * stored path parsed from its reply on to commitEnquiry. The picked photo's file path in picPath
 * is the only state carried from onActivityResult to the commit step. The same extras shown in
 * init are read again when the request body is built.
 */
package com.main.app.aichebangbang.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.app.aichebangbang.R;
import com.main.app.aichebangbang.Utils.PickPhotoDialog;

import java.io.File;
import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.core.base.TempActivity;
import org.xutils.core.bean.TempParams;
import org.xutils.core.bean.TempResponse;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.JsonUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 提交询价：核对所选保险，可附行驶证照片，提交后生成待估价的车险订单
 */
@ContentView(R.layout.act_insurance_uploading_layout)
public class ActInsuranceUploading extends TempActivity {
    /**
     * Request code that ties the image picker launched from the dialog to its result in
     * onActivityResult.
     */
    private static final int PICK_PHOTO = 11;
    @ViewInject(R.id.actionBar_title)
    private TextView myTitle;
    @ViewInject(R.id.act_uploading_chexi)
    private TextView mChexi;
    @ViewInject(R.id.act_uploading_chepai)
    private TextView mChepai;
    @ViewInject(R.id.act_uploading_company)
    private TextView mCompany;
    @ViewInject(R.id.act_uploading_enquiry)
    private TextView mEnquiry;
    @ViewInject(R.id.act_uploading_seat)
    private TextView mSeat;
    @ViewInject(R.id.act_uploading_types)
    private TextView mTypes;
    @ViewInject(R.id.act_uploading_image)
    private ImageView mImage;
    @ViewInject(R.id.act_uploading_commit)
    private Button mCommit;
    /**
     * Insurance type labels from the CheckboxText extra; they are joined with commas both for
     * display and for the insurancetype parameter.
     */
    private ArrayList<String> types;
    /**
     * File path of the picked photo; it stays null until onActivityResult resolves one, and
     * whether it is null decides whether commit uploads first.
     */
    private String picPath;
    /**
     * Kept in a field so the anonymous listener can dismiss the same dialog it belongs to; a new
     * dialog is built on each image tap.
     */
    private PickPhotoDialog pkdialog;

    @Override
    protected void initActionbarTitle() {
    }

    @Override
    protected void init() {
        myTitle.setText("提交询价");
        myTitle.setTextSize(20);
        types = getIntent().getStringArrayListExtra("CheckboxText");
        mChexi.setText(getIntent().getStringExtra("chexi"));
        mChepai.setText(getIntent().getStringExtra("chepai"));
        mCompany.setText(getIntent().getStringExtra("Series"));
        mEnquiry.setText(getIntent().getStringExtra("Enquiry"));
        mSeat.setText(getIntent().getStringExtra("Seat"));
        // TextUtils.join needs a non-null list, so the CheckboxText extra must be supplied; for
        // example ["A","B"] shows as "A,B".
        mTypes.setText(TextUtils.join(",", types));
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void bundleValues() {
    }

    @Event(value = {R.id.act_uploading_image, R.id.act_uploading_commit})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_uploading_image:
                pkdialog = new PickPhotoDialog();
                pkdialog.initPublishVideoMenuDialog(this);
                pkdialog.setOnPcikClickListener(new PickPhotoDialog.PickClickListener() {
                    @Override
                    public void onUpperClick(View v) {
                        // The upper choice only closes the dialog.
                        pkdialog.dismissDialog();
                    }

                    @Override
                    public void onMiddleClick(View v) {
                        // The middle choice opens the system content picker limited to image
                        // types; the result arrives in onActivityResult under PICK_PHOTO.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, PICK_PHOTO);
                        pkdialog.dismissDialog();
                    }

                    @Override
                    public void onLowerClick(View v) {
                    }
                });
                break;
            case R.id.act_uploading_commit:
                // Without a picked photo the enquiry is sent with an empty image value, and no
                // upload happens.
                if (picPath == null) {
                    commitEnquiry("");
                } else {
                    // With a photo the upload runs first, and commitEnquiry is only reached from
                    // its success callback.
                    upLoadImage();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without a content Uri are ignored,
        // which leaves any earlier picPath in place.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // Asks the content provider for the MediaStore DATA column to turn the content Uri
            // into a file path that upLoadImage can wrap in a File.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                picPath = cursor.getString(cursor.getColumnIndexOrThrow(proj[0]));
                cursor.close();
            } else {
                // When the provider gives no cursor or no row, the path part of the Uri is used as
                // the file path.
                picPath = uri.getPath();
            }
            // The preview is loaded from the Uri itself, whichever way picPath was resolved.
            mImage.setImageURI(uri);
        }
    }

    /**
     * 上传行驶证照片，回复中"###"之后是存储路径
     */
    private void upLoadImage() {
        TempParams params = new TempParams(getResources().getString(R.string.upload_image_server));
        // Multipart is needed so the File parameter is sent as a file part alongside userId.
        params.setMultipart(true);
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("image0", new File(picPath));
        executeHttpPostMethod(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Takes the segment after the first "###" and cuts it at the first "#,#,#"; for
                // example "ok###img/a.jpg#,#,#x" yields "img/a.jpg", which becomes the image
                // parameter.
                if (result.contains("###")) {
                    commitEnquiry(result.split("###")[1].split("#,#,#")[0]);
                } else {
                    // A reply without the marker is treated as a failed upload, and no enquiry is
                    // sent.
                    Toast.makeText(ActInsuranceUploading.this, "对不起，操作失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActInsuranceUploading.this, "对不起，操作失败，请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the progress dialog is closed whichever
                // way the request ends.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 提交询价
     */
    private void commitEnquiry(String image) {
        TempParams params = new TempParams(getResources().getString(R.string.server_head));
        params.addBodyParameter("method", "addCarInsureOrder");
        params.addBodyParameter("userId", SFLoginConfig.sf_getUserid());
        params.addBodyParameter("password", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
        params.addBodyParameter("onlineKey", SFLoginConfig.sf_getOnLineKey());
        // These extras are not shown on screen; they come from the calling activity and go into
        // the order as given.
        params.addBodyParameter("id", getIntent().getStringExtra("id"));
        params.addBodyParameter("companyId", getIntent().getStringExtra("companyId"));
        params.addBodyParameter("companyname", getIntent().getStringExtra("Series"));
        // Sent in the same comma-joined form that mTypes shows.
        params.addBodyParameter("insurancetype", TextUtils.join(",", types));
        params.addBodyParameter("sanamount", getIntent().getStringExtra("Enquiry"));
        params.addBodyParameter("taking", getIntent().getStringExtra("Seat"));
        // This is an empty string when no photo was attached; otherwise it is the stored path
        // taken from the upload reply.
        params.addBodyParameter("image", image);
        executeHttpPostMethod(params, new Callback.PrepareCallback<String, TempResponse>() {
            @Override
            public TempResponse prepare(String rawData) {
                Debug.error("rawData = " + rawData);
                return JsonUtil.deserialize(rawData, TempResponse.class);
            }

            @Override
            public void onSuccess(TempResponse result) {
                // Respcode 4 opens ActLogin and 1 reports success and closes this screen. Any
                // other code shows the server's message and keeps the screen open.
                if (result.getRespcode() == 4) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else if (result.getRespcode() == 1) {
                    Toast.makeText(ActInsuranceUploading.this, "询价提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ActInsuranceUploading.this, result.getRespmessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ActInsuranceUploading.this, getResources().getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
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
}
