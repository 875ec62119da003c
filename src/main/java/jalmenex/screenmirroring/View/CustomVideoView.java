package jalmenex.screenmirroring.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView whose size can be set: after setFixedVideoSize(w, h) it measures to w x h (the
 * player's screen-size choices), before that it measures as a VideoView.
 */
public class CustomVideoView extends VideoView {
    public int fixedWidth;
    public int fixedHeight;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedVideoSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        // requestLayout makes the new size take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides zero means no fixed size was set; one nonzero side fixes both, e.g. (0, 300)
        // measures 0 x 300.
        if (fixedWidth == 0 && fixedHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(fixedWidth, fixedHeight);
        }
    }
}
