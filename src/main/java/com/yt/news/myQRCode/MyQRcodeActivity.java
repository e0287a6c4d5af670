/*
 * Shows a QR code for the share URL passed in the launch intent, with the user id as the invite
 * code, and on save builds a poster from it. onCreate reads the two extras that getLaunchIntent
 * stores and draws the QR code into qrcodeImageView after a short delay. saveQRCoderBitmapToSDcard
 * then runs on the app thread pool. It loads the background and avatar through Glide, stamps the
 * name, id, avatar and a scaled copy of the QR bitmap at fixed pixel positions, writes a JPEG to
 * DCIM and asks the media scanner to index it.
 */
package com.yt.news.myQRCode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ddfun.watermark.WatermarkBuilder;
import com.ddfun.watermark.WatermarkItem;
import com.example.ace.common.app.AppContext;
import com.example.ace.common.activity.BaseActivity;
import com.example.ace.common.bean.User;
import com.example.ace.common.custom_view.CommonHead;
import com.example.ace.common.util.DisplayUtils;
import com.example.ace.common.util.ToastUtils;
import com.example.ace.common.util.LogUtil;
import com.google.zxing.encode.QRCodeEncoder;
import com.yt.news.R;

import java.io.File;
import java.io.FileOutputStream;

public class MyQRcodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned by MyQRcodeActivity_ViewBinding. The other views below are looked up by hand in
     * onCreate.
     */
    @BindView(R.id.layout_head)
    CommonHead layout_head;
    ImageView qrcodeImageView;
    /**
     * Background image for the saved poster, read from the "shareWatermarkImageQR" extra. It is
     * null if the activity was started without that extra.
     */
    String watermarkImageUrl;
    String shareUrl;
    TextView inviteCodeTv;

    /**
     * Created with this activity in onCreate and used from a pool thread for blocking bitmap
     * loads.
     */
    private RequestManager glideRequests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        layout_head.setTitle("二维码邀请好友");
        layout_head.setBtnLeftOnClickListener(this);
        glideRequests = Glide.with(this);
        qrcodeImageView = findViewById(R.id.user_personal_qrcode_iv);
        inviteCodeTv = findViewById(R.id.invite_code_tv);
        watermarkImageUrl = getIntent().getStringExtra("shareWatermarkImageQR");
        shareUrl = getIntent().getStringExtra("shareUrlTarget");
        // The same user id is drawn onto the saved poster as the invite-code watermark.
        inviteCodeTv.setText(User.getUserId());

        // The save path reads this ImageView's drawable, so a save that runs before this posted
        // task has filled it ends in the failure toast.
        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                QRCodeEncoder.setQRCode(AppContext.getInstance().getContext(), qrcodeImageView, shareUrl);

            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only layout_head is given this listener in onCreate, so this case fires only if
            // something else routes the save button's clicks here.
            case R.id.btn_save:
                //保存二维码
                saveQRCoderBitmapToSDcard();
                break;
            case R.id.btn_head_left:
                finish();
                break;

        }
    }

    /**
     * Runs off the main thread because both Glide loads below block on get(). Every failure, from
     * a missing QR bitmap to a load or write error, ends in the same failure toast.
     */
    public void saveQRCoderBitmapToSDcard() {
        AppContext.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = qrcodeImageView.getDrawable();
                // The instanceof test is already false for null. Only a BitmapDrawable exposes the
                // encoded pixels needed for the poster.
                if (drawable == null || !(drawable instanceof BitmapDrawable)) {
                    ToastUtils.showLongMsg("保存二维码失败");
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap == null) {
                    ToastUtils.showLongMsg("保存二维码失败");
                    return;
                }
                FileOutputStream output = null;
                try {
                    // The name is centred across this width. The other positions below are
                    // absolute pixel coordinates on the loaded background.
                    int width = 720;
                    // Blocks until the background is downloaded at its own size. Its bitmap is the
                    // canvas that WatermarkBuilder draws on.
                    Bitmap spreadBg = glideRequests.asBitmap().load(
                            watermarkImageUrl).submit().get();
                    WatermarkBuilder watermarkBuilder = new WatermarkBuilder(spreadBg);
                    WatermarkItem userNameWaterMark = new WatermarkItem(User.getInstance().getName());
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.parseColor("#666666"));
                    paint.setTextSize(DisplayUtils.getInstance().getDPsize(12));
                    userNameWaterMark.setPaint(paint);//建议这个paint设为成员变量
                    // Centres the name horizontally: a name measuring 120 px gives (720 - 120) / 2
                    // = 300, so the text starts at x = 300, y = 750.
                    int leftUserNameStartPosition = (int) ((width - paint.measureText(User.getInstance().getName())) / 2);
                    userNameWaterMark.setPosition(new Point(leftUserNameStartPosition, 750));//设置水印位置坐标
                    watermarkBuilder.addWatermark(userNameWaterMark);

                    WatermarkItem watermarkItem1 = new WatermarkItem(User.getUserId());
                    watermarkItem1.setPosition(new Point(405, 568));//设置水印位置坐标
                    //让邀请码文字水印用一个自定义画笔
                    Paint paintInvite = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paintInvite.setColor(Color.parseColor("#ff7151"));
                    paintInvite.setTextSize(DisplayUtils.getInstance().getDPsize(13));
                    watermarkItem1.setPaint(paintInvite);//建议这个paint设为成员变量
                    watermarkBuilder.addWatermark(watermarkItem1);//添加邀请码水印

                    // The avatar is requested at 100 by 100, so at (310, 610) it covers x 310 to
                    // 410 when Glide returns that size.
                    Bitmap avatarImage = glideRequests.asBitmap().load(
                            User.getInstance().getAvatar()).submit(100, 100).get();

                    WatermarkItem avatarWatermark = new WatermarkItem(avatarImage);
                    avatarWatermark.setPosition(new Point(310, 610));//设置头像水印位置坐标
                    watermarkBuilder.addWatermark(avatarWatermark);

                    // Scaling to 280 by 280 without filtering keeps the module edges sharp. At
                    // (220, 791) the code spans x 220 to 500.
                    Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 280, 280, false);
                    WatermarkItem watermarkItem2 = new WatermarkItem(newBitmap);
                    watermarkItem2.setPosition(new Point(220, 791));//设置二维码水印位置坐标
                    watermarkBuilder.addWatermark(watermarkItem2);
                    Bitmap finalBitmap = watermarkBuilder.build();//生成带有水印的Bitmap

                    // The file name is fixed, so each save replaces the previous poster. Any old
                    // file is deleted before the new one is written.
                    File saveFile = new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                            "qrcode.jpg");
                    if(saveFile.exists()){
                        saveFile.delete();
                    }
                    output = new FileOutputStream(saveFile);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    //通知系统相册扫描文件
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile));
                    sendBroadcast(intent);
                    ToastUtils.showLongMsg("二维码已保存在:" + saveFile.getPath());

                } catch (Exception e) {
                    LogUtil.e(e);
                    ToastUtils.showLongMsg("保存二维码失败");
                } finally {
                    // Closing in finally releases the stream even when compress or the broadcast
                    // throws. A failure on close is only printed.
                    if (output != null) {
                        try {
                            output.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * The extra keys here must match the ones onCreate reads, or the poster background and QR
     * content come out null.
     */
    public static Intent getLaunchIntent(Context context, String shareWatermarkImageQR, String shareUrlTarget) {
        Intent intent = new Intent(context, MyQRcodeActivity.class);
        intent.putExtra("shareWatermarkImageQR", shareWatermarkImageQR);
        intent.putExtra("shareUrlTarget", shareUrlTarget);
        return intent;
    }
}
