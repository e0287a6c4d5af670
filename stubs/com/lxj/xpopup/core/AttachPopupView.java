// Stand-in for XPopup (com.lxj.xpopup): a popup whose content opens next to its anchor view
// (atView): above it for PopupPosition.Top, else below; left, right at its sides.
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams(View content) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void placeContent(View content) {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return;
        }
        int[] mine = new int[2];
        int[] at = new int[2];
        getLocationInWindow(mine);
        anchor.getLocationInWindow(at);
        int left = at[0] - mine[0];
        int top = at[1] - mine[1];
        PopupPosition position = popupInfo.popupPosition == null ? PopupPosition.Bottom : popupInfo.popupPosition;
        float x;
        float y;
        switch (position) {
            case Top:
                x = left + (anchor.getWidth() - content.getWidth()) / 2f;
                y = top - content.getHeight();
                break;
            case Left:
                x = left - content.getWidth();
                y = top + (anchor.getHeight() - content.getHeight()) / 2f;
                break;
            case Right:
                x = left + anchor.getWidth();
                y = top + (anchor.getHeight() - content.getHeight()) / 2f;
                break;
            default:
                x = left + (anchor.getWidth() - content.getWidth()) / 2f;
                y = top + anchor.getHeight();
        }
        content.setX(Math.max(0, Math.min(x, getWidth() - content.getWidth())));
        content.setY(Math.max(0, Math.min(y, getHeight() - content.getHeight())));
    }
}
