/*
 * Holds an invite code response: the code and its URL, two totals kept as strings, ids, level and
 * type as ints, and a nested ListBean with one record for each of two reward beans. Every field is
 * public with a matching getter and setter, so code may use either and both see the same value.
 * The two nested reward classes declare the same fields and accessors but are separate types, so a
 * value of one cannot be assigned to the other.
 */
package com.jalranor.yinyin.bean.respond;

public class InviteFriendCode {

    public String inviteCode;
    /**
     * Kept as a string, unlike the int fields, so arithmetic on it needs parsing first; validTotal
     * is the same.
     */
    public String inviteTotal;
    public int level;
    /**
     * Despite its name this holds a single ListBean object, not a collection, so a JSON array
     * under this key would fail to parse.
     */
    public ListBean list;
    public int parentId;
    public int type;
    public int uid;
    public String urlInvite;
    public String validTotal;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getInviteTotal() {
        return inviteTotal;
    }

    public void setInviteTotal(String inviteTotal) {
        this.inviteTotal = inviteTotal;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUrlInvite() {
        return urlInvite;
    }

    public void setUrlInvite(String urlInvite) {
        this.urlInvite = urlInvite;
    }

    public String getValidTotal() {
        return validTotal;
    }

    public void setValidTotal(String validTotal) {
        this.validTotal = validTotal;
    }

    /**
     * Wraps the two reward records; either stays null if its key is absent from the response.
     */
    public static class ListBean {

        public LadyRewardBean ladyReward;
        public MenRewardBean menReward;

        public LadyRewardBean getLadyReward() {
            return ladyReward;
        }

        public void setLadyReward(LadyRewardBean ladyReward) {
            this.ladyReward = ladyReward;
        }

        public MenRewardBean getMenReward() {
            return menReward;
        }

        public void setMenReward(MenRewardBean menReward) {
            this.menReward = menReward;
        }

        /**
         * Its fields match MenRewardBean one for one, yet an edit to one class is not carried to
         * the other, so both must be changed together if they are to parse the same shape.
         */
        public static class LadyRewardBean {

            public int rewardType;
            /**
             * cash and senlinbiNum are ints, so a fractional number in the JSON would fail to
             * parse into them.
             */
            public int cash;
            public int senlinbiNum;
            /**
             * Each reward record carries its own gender value, independent of whether it arrived
             * under ladyReward or menReward.
             */
            public int gender;

            public int getRewardType() {
                return rewardType;
            }

            public void setRewardType(int rewardType) {
                this.rewardType = rewardType;
            }

            public int getCash() {
                return cash;
            }

            public void setCash(int cash) {
                this.cash = cash;
            }

            public int getSenlinbiNum() {
                return senlinbiNum;
            }

            public void setSenlinbiNum(int senlinbiNum) {
                this.senlinbiNum = senlinbiNum;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }
        }

        /**
         * A separate type from LadyRewardBean despite the same shape, so code written against one
         * cannot accept the other.
         */
        public static class MenRewardBean {

            public int rewardType;
            public int cash;
            public int senlinbiNum;
            public int gender;

            public int getRewardType() {
                return rewardType;
            }

            public void setRewardType(int rewardType) {
                this.rewardType = rewardType;
            }

            public int getCash() {
                return cash;
            }

            public void setCash(int cash) {
                this.cash = cash;
            }

            public int getSenlinbiNum() {
                return senlinbiNum;
            }

            public void setSenlinbiNum(int senlinbiNum) {
                this.senlinbiNum = senlinbiNum;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }
        }
    }
}
