/*
 * Holds summary numbers: connectionRate and score as text, plus five int totals for connections,
 * comments, evens, stars and no-comments, exposed through getters and setters. It has no
 * Parcelable support or logic, so every total starts at 0 and both Strings start null.
 */
package com.jalranor.yinyin.bean;

public class MicDataInfo {

    /**
     * connectionRate and score are Strings, so their formatting is stored as given; nothing here
     * derives them from the int totals.
     */
    public String connectionRate;
    public String score;
    public int totalConnect;
    public int totalComment;
    public int totalEven;
    public int totalStar;
    public int totalNoComment;

    public String getConnectionRate() {
        return connectionRate;
    }

    public String getScore() {
        return score;
    }

    public int getTotalComment() {
        return totalComment;
    }

    public int getTotalConnect() {
        return totalConnect;
    }

    public int getTotalEven() {
        return totalEven;
    }

    public int getTotalNoComment() {
        return totalNoComment;
    }

    public int getTotalStar() {
        return totalStar;
    }

    public void setConnectionRate(String connectionRate) {
        this.connectionRate = connectionRate;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    public void setTotalConnect(int totalConnect) {
        this.totalConnect = totalConnect;
    }

    public void setTotalEven(int totalEven) {
        this.totalEven = totalEven;
    }

    public void setTotalNoComment(int totalNoComment) {
        this.totalNoComment = totalNoComment;
    }

    public void setTotalStar(int totalStar) {
        this.totalStar = totalStar;
    }
}
