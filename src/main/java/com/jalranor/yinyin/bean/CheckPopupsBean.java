package com.jalranor.yinyin.bean;

/**
 * The flags here are small integers where 1 turns the behaviour on and 0 leaves it off, as the
 * notes describe.
 */
public class CheckPopupsBean {
    public String content;//string 返回信息
    public int count;
    public  int incompleteVerify;//uint8 1.弹出并且不去审核 0.不弹出继续走审核流程
    public int isPopup;//isPopup uint8 1.弹出补全信息弹窗(姓名，身份证号必填)0.未填
    public int onOff;//uint8 0 语音审核开关关 1语音审核开关开
    public String title;//title string
}
