/*
 * Holds a set of popup texts under one desc object: three apply texts and three dynamic-comment
 * texts, all strings. Each field is public and has a plain getter and setter that read or assign
 * it directly. Fields start null, so any text missing from the loaded data stays null, and callers
 * must handle that before showing it.
 */
package com.jalranor.yinyin.bean;

public class PlazaPopupConfigBean {
    /**
     * Null until set, so callers need a null check before reaching any text through getDesc.
     */
    public DescBean desc;

    public DescBean getDesc() {
        return desc;
    }

    public void setDesc(DescBean desc) {
        this.desc = desc;
    }

    public static class DescBean {
        public String applyMan;
        public String applyVipButton;
        public String applyCommentVip;

        public String getDynamicCommentMan() {
            return dynamicCommentMan;
        }

        public void setDynamicCommentMan(String dynamicCommentMan) {
            this.dynamicCommentMan = dynamicCommentMan;
        }

        public String getDynamicCommentVip() {
            return dynamicCommentVip;
        }

        public void setDynamicCommentVip(String dynamicCommentVip) {
            this.dynamicCommentVip = dynamicCommentVip;
        }

        public String getDynamicCommentVipButton() {
            return dynamicCommentVipButton;
        }

        public void setDynamicCommentVipButton(String dynamicCommentVipButton) {
            this.dynamicCommentVipButton = dynamicCommentVipButton;
        }

        /**
         * These three are declared after their accessors; field position has no effect on
         * behaviour, so they act like the other fields.
         */
        public String dynamicCommentMan;
        public String dynamicCommentVip;
        public String dynamicCommentVipButton;

        public String getApplyMan() {
            return applyMan;
        }

        public void setApplyMan(String applyMan) {
            this.applyMan = applyMan;
        }

        public String getApplyVipButton() {
            return applyVipButton;
        }

        public void setApplyVipButton(String applyVipButton) {
            this.applyVipButton = applyVipButton;
        }

        public String getApplyCommentVip() {
            return applyCommentVip;
        }

        public void setApplyCommentVip(String applyCommentVip) {
            this.applyCommentVip = applyCommentVip;
        }
    }
}
