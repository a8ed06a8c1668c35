/*
 * Holds two lists of the same ListBean type, one per task group. ListBean implements the com.chad
 * adapter's MultiItemEntity, so a multi-type adapter chooses each row's layout from getItemType.
 * Each row carries a reward and its progress as two ints, current against overall.
 */
package com.jalranor.yinyin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The task centre: novice tasks and daily tasks.
 */
public class TaskListBean {
    public List<ListBean> noviceList;
    public List<ListBean> dailyList;

    public List<ListBean> getNoviceList() {
        return noviceList;
    }

    public List<ListBean> getDailyList() {
        return dailyList;
    }

    /**
     * A task row (itemType 1 marks a group header); type is the task, viewType its group, status
     * 0 open / 1 reward to claim / 2 done.
     */
    public static class ListBean implements MultiItemEntity {
        public String title;
        public int type;
        public int viewType;
        public int status;
        public int reward;
        /**
         * Progress is currentProgress out of overallProgress, for example 3 of 5 is 60%; any ratio
         * built from them must guard against overallProgress being 0.
         */
        public int currentProgress;
        public int overallProgress;
        /**
         * Returned by getItemType for the adapter; it defaults to 0, so only rows given
         * setItemType(1) are drawn as group headers.
         */
        public int itemType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getReward() {
            return reward;
        }

        public int getCurrentProgress() {
            return currentProgress;
        }

        public int getOverallProgress() {
            return overallProgress;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
