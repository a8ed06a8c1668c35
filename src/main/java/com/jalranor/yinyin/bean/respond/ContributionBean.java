/*
 * Plain data holder for a total, a grade and a list of performance details. Each is a public field
 * with a matching getter and setter and no checks. list stays null until it is set.
 */
package com.jalranor.yinyin.bean.respond;

import com.jalranor.yinyin.bean.PerformanceDetail;

import java.util.List;

public class ContributionBean {
    public int total;

    public List<PerformanceDetail> list;

    public int grade;

    public int getGrade() {
        return grade;
    }

    public List<PerformanceDetail> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setList(List<PerformanceDetail> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
