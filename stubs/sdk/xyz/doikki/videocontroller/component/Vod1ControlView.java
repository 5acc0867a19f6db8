package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import xyz.doikki.videocontroller.R;

/**
 * Replacement for a variant of dkplayer's VodControlView that is not in dkplayer-ui 3.3.7: the
 * same bottom control bar (play, times, seek bar, full screen) plus a close button at its end
 * that tells the HideListener. hideFull() hides the full-screen button.
 */
public class Vod1ControlView extends VodControlView {

    private HideListener hideListener;

    public Vod1ControlView(Context context) {
        super(context);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        close.setPadding(padding, 0, padding, 0);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideListener != null) {
                    hideListener.onHide();
                }
            }
        });
        ((LinearLayout) findViewById(R.id.bottom_container)).addView(close,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHideListener(HideListener hideListener) {
        this.hideListener = hideListener;
    }

    public void hideFull() {
        findViewById(R.id.fullscreen).setVisibility(GONE);
    }

    public interface HideListener {
        void onHide();
    }
}
