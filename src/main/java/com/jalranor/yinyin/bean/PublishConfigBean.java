/*
 * Holds publish settings for three media kinds, image, voice and video. For each kind there is a
 * list of coin reward choices, a default description and a list of description texts, plus one
 * expire time string. Every field is public and has a getter and setter that return or assign the
 * same object with no copying, so a caller that edits a returned list changes this config. All
 * fields start null until set.
 */
package com.jalranor.yinyin.bean;

import java.util.ArrayList;
import java.util.List;

public class PublishConfigBean {
    /**
     * Elements are boxed Integers, so a list can hold null entries, and unboxing one into an int
     * throws NullPointerException.
     */
    public List<Integer> imageRewardCoins;

    public List<Integer> getImageRewardCoins() {
        return imageRewardCoins;
    }

    public void setImageRewardCoins(List<Integer> imageRewardCoins) {
        this.imageRewardCoins = imageRewardCoins;
    }

    public List<Integer> voiceRewardCoins;//语音

    public List<Integer> getVoiceRewardCoins() {
        return voiceRewardCoins;
    }

    public void setVoiceRewardCoins(List<Integer> voiceRewardCoins) {
        this.voiceRewardCoins = voiceRewardCoins;
    }

    public List<Integer> videoRewardCoins;//视频

    public List<Integer> getVideoRewardCoins() {
        return videoRewardCoins;
    }

    public void setVideoRewardCoins(List<Integer> videoRewardCoins) {
        this.videoRewardCoins = videoRewardCoins;
    }

    /**
     * Kept as a string, so any date or number use needs parsing by the caller.
     */
    public String expireTime;

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String imageDefaultDesc;
    /**
     * The description lists are declared as ArrayList rather than List, so their setters accept
     * only ArrayList instances, unlike the List-typed reward setters.
     */
    public ArrayList<String> imageDescArr;

    public String getImageDefaultDesc() {
        return imageDefaultDesc;
    }

    public void setImageDefaultDesc(String imageDefaultDesc) {
        this.imageDefaultDesc = imageDefaultDesc;
    }

    /**
     * Returns the stored ArrayList itself; adding a text through it changes this config.
     */
    public ArrayList<String> getImageDescArr() {
        return imageDescArr;
    }

    public void setImageDescArr(ArrayList<String> imageDescArr) {
        this.imageDescArr = imageDescArr;
    }

    /**
     * Voice settings mirror the image ones: a default text plus a list of texts, both null until
     * set.
     */
    public String voiceDefaultDesc;
    public ArrayList<String> voiceDescArr;

    public String getVoiceDefaultDesc() {
        return voiceDefaultDesc;
    }

    public void setVoiceDefaultDesc(String voiceDefaultDesc) {
        this.voiceDefaultDesc = voiceDefaultDesc;
    }

    public ArrayList<String> getVoiceDescArr() {
        return voiceDescArr;
    }

    public void setVoiceDescArr(ArrayList<String> voiceDescArr) {
        this.voiceDescArr = voiceDescArr;
    }

    /**
     * Video settings follow the same pattern, with no link to videoRewardCoins beyond the shared
     * media kind.
     */
    public String videoDefaultDesc;
    public ArrayList<String> videoDescArr;

    public String getVideoDefaultDesc() {
        return videoDefaultDesc;
    }

    public void setVideoDefaultDesc(String videoDefaultDesc) {
        this.videoDefaultDesc = videoDefaultDesc;
    }

    public ArrayList<String> getVideoDescArr() {
        return videoDescArr;
    }

    public void setVideoDescArr(ArrayList<String> videoDescArr) {
        this.videoDescArr = videoDescArr;
    }
}
