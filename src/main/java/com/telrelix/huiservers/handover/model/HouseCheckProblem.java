/*
 * Holds one check question with its answer and rectification codes and the photos and notes
 * attached to it; the answer code and each photo's path and note can be changed in place, while
 * the rectification fields can only be read.
 */
package com.telrelix.huiservers.handover.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An acceptance check question. answer_status 0 unanswered, 1 passed, 2 failed (with photos and
 * notes); rectification_status 1 once rectified.
 */
public class HouseCheckProblem {
    private String id;
    private String problem;
    private int answer_status;
    private int rectification_status;
    /**
     * Starts as an empty list, so a newly constructed problem returns a list to add to rather than
     * null.
     */
    private List<ImgInfo> imgInfoList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getProblem() {
        return problem;
    }

    public int getAnswer_status() {
        return answer_status;
    }

    public void setAnswer_status(int answer_status) {
        this.answer_status = answer_status;
    }

    public int getRectification_status() {
        return rectification_status;
    }

    public List<ImgInfo> getImgInfoList() {
        return imgInfoList;
    }

    /**
     * One photo entry: the photo and note from the failed check, plus the rectification photo and
     * note, which have getters only.
     */
    public static class ImgInfo {
        private String img_path;
        private String note;
        private String rectification_img;
        private String rectification_note;

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getRectification_img() {
            return rectification_img;
        }

        public String getRectification_note() {
            return rectification_note;
        }
    }
}
