/*
 * Dialog that prompts for an app update. The constructor inflates the layout, labels it with the
 * installed versionCode and sets the confirm text. refresh sets the message and attaches both
 * button handlers, so it must be called before the buttons do anything.
 */
package com.yt.news.func.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yt.news.R;
import com.yt.news.func.dialog.BaseDialog;

public class UpdateDialog extends BaseDialog {
    private View contentView;
    private TextView msgText;
    private AppCompatButton confirmButton;
    private ImageView cancelButton;

    public UpdateDialog(@NonNull Context context) {
        super(context);
        contentView = View.inflate(context, R.layout.delete_confirm_dialog, null);
        msgText = contentView.findViewById(R.id.msg_tv);
        TextView updateVersionTv = contentView.findViewById(R.id.tv_update_version);
        String ver = "版本更新";
        try {
            // For example, versionCode 42 gives "V42" followed by the update-content label. If the
            // package lookup fails, the generic label set above stays.
            ver = "V" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "更新内容";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        updateVersionTv.setText(ver);
        confirmButton = contentView.findViewById(R.id.confirm_btn);
        confirmButton.setText("立即更新");
        cancelButton = contentView.findViewById(R.id.cancel_btn);

        setContentView(contentView);
    }

    /**
     * Each call replaces both listeners, so the arguments of the latest call win.
     */
    public void refresh(final String updateType, final int downloadMode, String msg, final String url) {
        msgText.setText(msg);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update type "2" ends the whole process on cancel instead of just closing the
                // dialog.
                if ("2".equals(updateType)) {
                    System.exit(0);
                }
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 0 downloads through VersionChecker together with the update type; any other
                // mode takes the browser download path with only the url.
                if (downloadMode == 0) {
                    VersionChecker.downUpdateFile(getContext(), updateType, url);
                } else {
                    VersionChecker.downUpdateFileWithBrowser(url);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
