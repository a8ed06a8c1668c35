/*
 * Wraps a single CityForestObjectBean.HomeTabBean in middleTab behind a getter and a setter, with
 * no logic; the field stays null until set.
 */
package com.jalranor.yinyin.bean;

import com.jalranor.yinyin.bean.respond.CityForestObjectBean;

public class GlobalTabBean {

    public CityForestObjectBean.HomeTabBean middleTab;

    public CityForestObjectBean.HomeTabBean getMiddleTab() {
        return middleTab;
    }

    public void setMiddleTab(CityForestObjectBean.HomeTabBean middleTab) {
        this.middleTab = middleTab;
    }

}
