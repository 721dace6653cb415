/*
 * Shows a seek bar with current and total time for on-demand playback, and turns player callbacks
 * into bar updates and seeks. The player pushes play-state numbers into onPlayStateChanged, which
 * hides or shows the view and starts or stops the wrapper's progress updates; those updates then
 * arrive through setProgress. While the user drags, the tracking flag blocks setProgress,
 * onProgressChanged previews the target time, and onStopTrackingTouch seeks and restarts the
 * updates. attach must run before any state change or touch, because those paths call the wrapper
 * directly.
 */
package com.syvetor.drama.play.inner.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StringDecoder;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 点播的控制层
 */
public class VodControlView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + VodControlView.class.getSimpleName();
    private final SeekBar seekBar;
    private final TextView currTime;
    /**
     * True only between the start and end of a drag; setProgress returns early while it is set so
     * player updates do not move the thumb under the finger.
     */
    private boolean tracking;
    private final TextView totalTime;
    public ControlWrapper controlWrapper;
    /**
     * Holds the time labels, which stay hidden except while the user drags.
     */
    private final View timeLayout;
    /**
     * Highest bar position shown since the last reset, used to stop the bar from moving backwards;
     * it is reset to 0 by the hiding states and after each drag.
     */
    private int lastProgress;

    public VodControlView(@NonNull Context context) {
        this(context, null);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(VISIBLE);
        //加载布局
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        seekBar = findViewById(R.id.seekBar);
        timeLayout = findViewById(R.id.ll_time);
        timeLayout.setVisibility(INVISIBLE);
        totalTime = findViewById(R.id.total_time);
        currTime = findViewById(R.id.curr_time);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States -1, 1, 2 and 8 only hide the view and reset lastProgress; 0 falls through into 5,
        // which also clears both bar fills; 3 shows the view and starts updates, 6 stops them and
        // 7 restarts them without changing visibility.
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
                lastProgress = 0;
                setVisibility(GONE);
                break;
            case 0:
                lastProgress = 0;
                //继续执行下面的重置
            case 5:
                setVisibility(GONE);
                lastProgress = 0;
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case 3:
                setVisibility(View.VISIBLE);
                controlWrapper.startProgress();
                break;
            case 6:
                controlWrapper.stopProgress();
                break;
            case 7:
                controlWrapper.startProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are handled, so programmatic setProgress calls on the bar are ignored
        // here. The target time is duration × progress / max: for example, 120000 at progress 500
        // of 1000 gives 60000, which is shown as the current time without seeking yet.
        if (!fromUser) {
            return;
        }
        //手动拖动SeekBar，改变播放进度
        long newDuration = controlWrapper.getDuration() * progress / this.seekBar.getMax();
        if (currTime != null) {
            currTime.setText(PlayerUtils.stringForTime((int) newDuration));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //开始拖动SeekBar
        tracking = true;
        //取消进度刷新任务，避免冲突
        controlWrapper.stopProgress();
        // The time labels appear only during a drag and are hidden again on release.
        timeLayout.setVisibility(VISIBLE);
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        //停止拖动SeekBar
        lastProgress = 0;
        // lastProgress was cleared just above so that a backward seek is not held at the old
        // position by setProgress. Multiplying before dividing keeps the fraction: duration 90000
        // at progress 250 of 1000 seeks to 22500.
        long newDuration = controlWrapper.getDuration() * seekBar.getProgress() / this.seekBar.getMax();
        controlWrapper.seekTo(newDuration);
        // Clearing the flag before restarting updates lets the next setProgress move the bar
        // again.
        tracking = false;
        //重新发送进度更新任务
        controlWrapper.startProgress();
        timeLayout.setVisibility(INVISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }


    @Override
    public void setProgress(int duration, int position) {
        if (tracking) {
            return;
        }
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Maps the position into bar units in floating point so the ratio is not truncated
                // to 0: position 30000 of duration 120000 on a bar with max 1000 gives 250.
                int pos = (int) (1.0 * position / duration * seekBar.getMax());

                //进度不后退：小于上次进度时保持上次进度
                if (pos < lastProgress) {
                    seekBar.setProgress(lastProgress);
                } else {
                    seekBar.setProgress(pos);
                    lastProgress = pos;
                }
            } else {
                // With no positive duration the bar is disabled, so it cannot be dragged; it keeps
                // whatever progress it last had.
                seekBar.setEnabled(false);
            }
            // The buffer fill is percent × 10, so 40 gives 400, which spans the bar exactly only
            // when max is 1000; 95 and above snap to the full bar.
            int percent = controlWrapper.getBufferedPercentage();
            if (percent >= 95) { //缓冲达到95%及以上时显示为已满
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }

        // The labels are updated even when the duration is 0 or the bar is disabled.
        if (totalTime != null)
            totalTime.setText(PlayerUtils.stringForTime(duration));
        if (currTime != null)
            currTime.setText(PlayerUtils.stringForTime(position));
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    public int getLayoutId(){
        return R.layout.gz_drama_video_vod_control_view;
    }
}
