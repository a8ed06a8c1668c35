/*
 * Nests the update reply three levels deep: UpdataDataBean holds versionData, which holds version,
 * which carries the release details and a list of markets. Of all the fields, only marketPackage
 * has a setter, so it is the one value meant to be filled on the device after parsing rather than
 * taken from the reply.
 */
package com.jalranor.yinyin.bean;

import java.util.List;

/**
 * The app-update reply.
 */
public class UpdataDataBean {
    public VersionDataBean versionData;

    public static class VersionDataBean {
        public VersionBean version;

        public VersionBean getVersion() {
            return version;
        }

        /**
         * A release: where to download it, its notes, whether it is mandatory and the markets
         * that carry it (marketPackage is the one picked on this device).
         */
        public static class VersionBean {
            public String downloadURL;
            public List<String> description;
            /**
             * An int flag rather than a boolean; this class does not interpret its values.
             */
            public int mandatoryUpdate;
            public List<MarketBean> market;
            public String marketPackage;

            public String getDownloadURL() {
                return downloadURL;
            }

            public List<String> getDescription() {
                return description;
            }

            public int getMandatoryUpdate() {
                return mandatoryUpdate;
            }

            public List<MarketBean> getMarket() {
                return market;
            }

            public String getMarketPackage() {
                return marketPackage;
            }

            public void setMarketPackage(String marketPackage) {
                this.marketPackage = marketPackage;
            }

            /**
             * One market entry: a display name and an Android package name, a candidate for
             * marketPackage.
             */
            public static class MarketBean {
                public String name;
                public String packageName;

                public String getName() {
                    return name;
                }

                public String getPackageName() {
                    return packageName;
                }
            }
        }
    }
}
