// Stand-in's own table (not part of the AMap SDK): the few places the location, geocoding and input-tip
// stand-ins answer from. A row: name, province, city, district, address, latitude, longitude.
package com.amap.api.services.core;

public final class Places {
    public static final String[][] ROWS = {
            {"北京市", "北京市", "北京市", "东城区", "", "39.904989", "116.405285"},
            {"天安门", "北京市", "北京市", "东城区", "东长安街", "39.908722", "116.397499"},
            {"国贸地铁站", "北京市", "北京市", "朝阳区", "建国门外大街", "39.908501", "116.461353"},
            {"上海市", "上海市", "上海市", "黄浦区", "", "31.231706", "121.472644"},
            {"外滩", "上海市", "上海市", "黄浦区", "中山东一路", "31.240092", "121.490350"},
            {"人民广场地铁站", "上海市", "上海市", "黄浦区", "人民大道", "31.232785", "121.475250"},
            {"上海虹桥站", "上海市", "上海市", "闵行区", "申贵路1500号", "31.194062", "121.320072"},
            {"广州市", "广东省", "广州市", "越秀区", "", "23.125178", "113.280637"},
            {"广州塔", "广东省", "广州市", "海珠区", "阅江西路222号", "23.106500", "113.324500"},
            {"深圳市", "广东省", "深圳市", "福田区", "", "22.547000", "114.085947"},
            {"深圳湾公园", "广东省", "深圳市", "南山区", "滨海大道", "22.514000", "113.945000"},
            {"杭州市", "浙江省", "杭州市", "上城区", "", "30.287459", "120.153576"},
            {"西湖", "浙江省", "杭州市", "西湖区", "龙井路1号", "30.242000", "120.150000"},
            {"成都市", "四川省", "成都市", "青羊区", "", "30.659462", "104.065735"},
            {"春熙路", "四川省", "成都市", "锦江区", "春熙路", "30.657000", "104.081000"},
            {"重庆市", "重庆市", "重庆市", "渝中区", "", "29.533155", "106.504962"},
            {"武汉市", "湖北省", "武汉市", "江岸区", "", "30.584355", "114.298572"},
            {"西安市", "陕西省", "西安市", "新城区", "", "34.263161", "108.948024"},
            {"南京市", "江苏省", "南京市", "玄武区", "", "32.041544", "118.767413"},
    };

    public static String[] byName(String name) {
        for (String[] row : ROWS) if (row[0].equals(name)) return row;
        return null;
    }

    public static String[] nearest(double lat, double lng) {
        String[] best = null;
        double bestD = Double.MAX_VALUE;
        for (String[] row : ROWS) {
            // Compares squared differences in raw degrees, not ground distance; the first of
            // equally near rows wins, and a point however far away still gets a row.
            double dLat = lat - Double.parseDouble(row[5]), dLng = lng - Double.parseDouble(row[6]);
            double d = dLat * dLat + dLng * dLng;
            if (d < bestD) { bestD = d; best = row; }
        }
        return best;
    }

    /** Province (when it differs from the city), city, district and street: "广东省广州市海珠区阅江西路222号". */
    public static String formatAddress(String[] row) {
        return (row[1].equals(row[2]) ? "" : row[1]) + row[2] + row[3] + row[4];
    }
}
