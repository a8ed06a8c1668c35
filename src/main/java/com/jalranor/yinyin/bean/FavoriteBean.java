/*
 * Holds twelve public int fields with no accessors or logic; any field left unassigned reads 0.
 */
package com.jalranor.yinyin.bean;

public class FavoriteBean {

    public int isExpire;
    public int num;
    public int count;
    public int taskId;
    public int viewNum;
    public int favorNum;
    public int likeNum;
    public int homePopupSwitch;
    public int repeatGrant;
    public int repeatJoin;
    public int repeatAward;
    public int todo_publish;
}
