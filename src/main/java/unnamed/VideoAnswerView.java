/*
 * Calls a host makes on the answer-video view: page changes with direction and end flags, raw
 * touch forwarding, age and gender labels, switches for the answer state, and lifecycle pause and
 * resume.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * The answer-video feed as its host drives it: paging, touches, the user's label, the answer state and the
 * host's own pause and resume.
 */
public interface VideoAnswerView {

    void pageSelect(boolean isNext, boolean isLast, int selectedPosition);

    void myDispatchTouchEvent(MotionEvent event);

    void setUserLabel(String userAge, String userGender);

    void resetVideoAnswer();

    void setVideoShow(boolean isShow);

    void videoGuideAnswer(boolean isShowGuide);

    void videoCanAnswer(boolean canAnswer);

    void onResume();

    void onPause();
}
