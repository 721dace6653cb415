/*
 * Holds one feed item and writes it to a Parcel by hand. writeToParcel and the Parcel constructor
 * must keep one field order: id, type, URL, hasAd, the answer count, then each answer's content,
 * correct flag and selected flag. The answers also decide whether the item counts as answered,
 * which isAlreadyAnswer tests by scanning them for a selected one.
 */
package com.syvetor.drama.video;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of the video feed as the server sends it in a group ("exams"): the video to play, its type
 * (1 video, 2 and 3 info ads), whether it carries an ad, and the answers shown over it.
 */
@Keep
public class VideoShowBean implements Parcelable {
    private int examId;
    private int type;
    private String playUrl;
    /**
     * Boxed, so it is null until it is set.
     */
    private Boolean hasAd;
    /**
     * Starts as an empty list, but setAnswerVos can replace it with null; isAlreadyAnswer and
     * writeToParcel both handle that null.
     */
    private List<AnswerVo> answerVos = new ArrayList<>();

    public VideoShowBean() {
    }

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public Boolean getHasAd() {
        return hasAd;
    }

    public void setHasAd(Boolean hasAd) {
        this.hasAd = hasAd;
    }

    public List<AnswerVo> getAnswerVos() {
        return answerVos;
    }

    public void setAnswerVos(List<AnswerVo> answerVos) {
        this.answerVos = answerVos;
    }

    /** An item counts as answered once one of its answers is selected. */
    public boolean isAlreadyAnswer() {
        // A null or empty list counts as not answered, and the first selected answer ends the
        // scan.
        if (answerVos != null) {
            for (AnswerVo answerVo : answerVos) {
                if (answerVo.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Keep
    public static class AnswerVo {
        private String content;
        private boolean correct;
        private boolean selected;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isCorrect() {
            return correct;
        }

        public void setCorrect(boolean correct) {
            this.correct = correct;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void select() {
            selected = true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(examId);
        dest.writeInt(type);
        dest.writeString(playUrl);
        // writeValue records a type tag, so a null hasAd comes back as null from readValue.
        dest.writeValue(hasAd);
        // A null list is written as zero answers, so on reading it comes back as an empty list,
        // not null.
        int size = answerVos == null ? 0 : answerVos.size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            AnswerVo answerVo = answerVos.get(i);
            dest.writeString(answerVo.content);
            // Each boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
            // back as true.
            dest.writeByte(answerVo.correct ? (byte) 1 : (byte) 0);
            dest.writeByte(answerVo.selected ? (byte) 1 : (byte) 0);
        }
    }

    protected VideoShowBean(Parcel in) {
        // These reads must follow exactly the write order in writeToParcel; a change to one side
        // needs the same change in the other.
        examId = in.readInt();
        type = in.readInt();
        playUrl = in.readString();
        hasAd = (Boolean) in.readValue(Boolean.class.getClassLoader());
        int size = in.readInt();
        // Answers are appended to the list that the field initializer created, and their fields
        // are set directly.
        for (int i = 0; i < size; i++) {
            AnswerVo answerVo = new AnswerVo();
            answerVo.content = in.readString();
            answerVo.correct = in.readByte() != 0;
            answerVo.selected = in.readByte() != 0;
            answerVos.add(answerVo);
        }
    }

    /**
     * Parcelable requires this public static CREATOR so that the framework can rebuild single
     * items and arrays.
     */
    public static final Parcelable.Creator<VideoShowBean> CREATOR = new Parcelable.Creator<VideoShowBean>() {
        @Override
        public VideoShowBean createFromParcel(Parcel source) {
            return new VideoShowBean(source);
        }

        @Override
        public VideoShowBean[] newArray(int size) {
            return new VideoShowBean[size];
        }
    };
}
