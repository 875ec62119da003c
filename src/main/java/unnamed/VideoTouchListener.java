package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gestures on the video: a horizontal swipe seeks (right forward, left back), a vertical swipe
 * turns the volume (up or down), a single tap shows or hides the bars.
 */
public class VideoTouchListener implements View.OnTouchListener {
    public GestureDetector gestureDetector;
    public GestureCallback callback;

    public VideoTouchListener(Context context, GestureCallback callback) {
        this.callback = callback;
        gestureDetector = new GestureDetector(context, new SwipeListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every event goes to the detector; its result decides whether the view keeps receiving
        // the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    public class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Taking the down event is what makes the detector report the rest of the gesture.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            callback.hideOverlaysIfUnlocked();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // E.g. a move from (100, 300) to (400, 250): dx 300 beats |dy| 50, so it seeks
            // forward.
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            // The longer side of the move decides its direction.
            if (Math.abs(dx) > Math.abs(dy)) {
                if (dx > 0) {
                    callback.seekForward();
                } else {
                    callback.seekBackward();
                }
            } else if (dy < 0) {
                // Screen y grows downward, so a negative dy is an upward swipe.
                callback.volumeUp();
            } else {
                callback.volumeDown();
            }
            // Every fling counts as handled; when both sides are equal it counts as vertical.
            return true;
        }
    }
}
