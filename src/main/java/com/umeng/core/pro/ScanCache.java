/*
 * Decides whether a new scan of WifiItem entries should replace a cached one and, when it does,
 * produces a list of at most 40 items sorted by descending score. refreshItems compares the new
 * location and scan with the last accepted ones. On refresh it rebuilds outputItems, replaces
 * cachedItems and records the location; otherwise it returns null. The returned list is the shared
 * outputItems field, so it changes on the next refresh.
 */
package com.umeng.core.pro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScanCache {
    public List<WifiItem> cachedItems = new ArrayList();
    public LocationInfo lastInput = null;
    public ArrayList<WifiItem> outputItems = new ArrayList();

    public final class ScoreComparator implements Comparator {
        public ScoreComparator() {
        }

        @Override
        public final int compare(Object a, Object b) {
            // b minus a puts higher scores first.
            return ((WifiItem) b).score - ((WifiItem) a).score;
        }
    }

    public final void fillSortedTop(List<WifiItem> out, List<WifiItem> items) {
        out.clear();
        if (items != null) {
            List<WifiItem> temp = new ArrayList();
            // Keyed by score, so items with equal scores collapse to one, the last in input order.
            Map<Integer, WifiItem> toSort = new HashMap();
            for (int i = 0; i < items.size(); i++) {
                WifiItem item = items.get(i);
                toSort.put(Integer.valueOf(item.score), item);
            }
            temp.addAll(toSort.values());
            Collections.sort(temp, new ScoreComparator());
            int count = temp.size();
            if (count > 40) {
                count = 40;
            }
            for (int i2 = 0; i2 < count; i2++) {
                out.add(temp.get(i2));
            }
        }
    }

    public final List<WifiItem> refreshItems(LocationInfo loc, List<WifiItem> items, boolean freshness, long timeDiffInScanCallback, long lastActualScanTimeDiff) {
        boolean needRefresh = false;
        // With freshness false nothing is refreshed and null is returned.
        if (freshness) {
            long lastTimeout = loc.speed >= 10.0f ? 2000 : 3500;
            // The scan counts as good, and is not refreshed, when there is no callback delay or
            // the actual scan gap exceeds it by at least the timeout; e.g. gaps 5000 and 2000 at
            // speed 5 differ by 3000, short of 3500, so the checks below run.
            boolean good = timeDiffInScanCallback <= 0 || lastActualScanTimeDiff - timeDiffInScanCallback >= lastTimeout;
            if (!good) {
                if (items != null && items.size() > 0) {
                    if (this.lastInput != null) {
                        // The distance threshold grows with speed: above 10 it is 200, above 2 it
                        // is 50, otherwise 10; moving farther than that from the last accepted
                        // location forces a refresh.
                        float distThr = loc.speed > 10.0f ? 200.0f : loc.speed > 2.0f ? 50.0f : 10.0f;
                        if (loc.distanceTo(this.lastInput) > distThr) {
                            needRefresh = true;
                        } else {
                            // Refresh only when the new scan shares too few entries with the cached one
                            boolean similar = false;
                            List<WifiItem> cached = this.cachedItems;
                            if (items != null && cached != null) {
                                // Lists count as similar when twice the shared keys reach half the
                                // combined size, that is a quarter; e.g. 10 new and 10 cached
                                // items need at least 5 shared keys.
                                int total = items.size() + cached.size();
                                List<WifiItem> larger;
                                List<WifiItem> smaller;
                                if (items.size() > cached.size()) {
                                    larger = items;
                                    smaller = cached;
                                } else {
                                    larger = cached;
                                    smaller = items;
                                }
                                // Keys of the larger list go into a map, and each item of the
                                // smaller list whose key is present counts once, so duplicates in
                                // the smaller list count again.
                                Map<Object, Integer> keys = new HashMap(larger.size());
                                for (WifiItem item : larger) {
                                    keys.put(item.key, 1);
                                }
                                int matches = 0;
                                for (WifiItem item : smaller) {
                                    if (keys.get(item.key) != null) {
                                        matches++;
                                    }
                                }
                                if (matches * 2.0 >= total * 0.5) {
                                    similar = true;
                                }
                            }
                            needRefresh = !similar;
                        }
                    } else {
                        // Without an earlier accepted location, a non-empty scan refreshes.
                        needRefresh = true;
                    }
                }
            }
        }
        if (needRefresh) {
            // items is non-null here, since a refresh is only chosen for a non-empty list.
            fillSortedTop(this.outputItems, items);
            this.cachedItems.clear();
            this.cachedItems.addAll(items);
            this.lastInput = loc;
            return this.outputItems;
        }
        List<WifiItem> needRefresh2 = null;
        return needRefresh2;
    }
}
