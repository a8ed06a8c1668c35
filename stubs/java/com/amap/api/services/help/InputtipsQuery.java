// Stand-in for the AMap search SDK's com.amap.api.services.help.InputtipsQuery.
package com.amap.api.services.help;

public class InputtipsQuery {
    public final String keyword, city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public String getKeyword() { return keyword; }
    public String getCity() { return city; }
}
