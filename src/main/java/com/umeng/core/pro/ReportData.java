/*
 * Keeps a reusable snapshot of the current cells and a short history of main cells. Each call to
 * updateCellInfo resets and refills the one Snapshot instance and picks a main cell from it. It
 * then decides whether the location or the main cells changed enough since the last accepted
 * update. Only on such a change does it store the cells, merge the main cells into the history of
 * at most three entries, and return the snapshot. Because the same Snapshot object is returned
 * every time, a caller's reference is cleared and refilled by the next call.
 */
package com.umeng.core.pro;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前的基站信息，并保留最近的主基站历史记录
 */
public final class ReportData {

    // 当前的基站的信息
    public Snapshot cellInfo;
    /**
     * Up to three copied main cells with their timestamps; reads and writes in updateCellInfo
     * happen while synchronized on this list.
     */
    public final List<CellInfoBase> historyCells;

    /**
     * Location of the last accepted change; null until the first accepted update, which forces
     * that update to count as a change.
     */
    public LocationInfo location;

    /**
     * Old-API and new-API main cells from the last accepted change, compared against the current
     * ones with isSameCell.
     */
    public CellInfoBase oldMainCell;
    public CellInfoBase oldNewInterCell;

    public ReportData() {
        this.cellInfo = new Snapshot();
        this.historyCells = new ArrayList<>(3);
    }

    /**
     * 当前的基站快照
     */
    public static final class Snapshot {
        // 当前基站的类型
        public byte radioType;
        // 当前所属运营商的标识
        public String operator;

        // 当前的主基站信息
        public CellInfoBase mainCell;
        public CellInfoBase mainOldInterCell;
        public CellInfoBase mainNewInterCell;

        // 当前所有的基站信息
        public List<CellInfoBase> cells;

        public List<CellInfoBase> historyMainCells;

        public Snapshot() {
            this.cells = new ArrayList<>();
            this.historyMainCells = new ArrayList<>();
        }

        public static boolean isSameCell(CellInfoBase oldMain, CellInfoBase mainCell) {
            // Two nulls count as the same cell and one null as different. After that, only pairs
            // of the same listed type compare their keys, and any other pair gives false.
            if (oldMain == null || mainCell == null) return oldMain == mainCell;

            if (oldMain instanceof CellItem && mainCell instanceof CellItem) {
                CellItem cellItem = (CellItem) oldMain;
                CellItem mainCellItem = (CellItem) mainCell;
                return cellItem.lac == mainCellItem.lac && cellItem.cid == mainCellItem.cid;
            }
            if (oldMain instanceof WcdmaItem && mainCell instanceof WcdmaItem) {
                WcdmaItem mainWcdmaItem = (WcdmaItem) oldMain;
                WcdmaItem oldMWcdmaItem = (WcdmaItem) mainCell;
                return mainWcdmaItem.psc == oldMWcdmaItem.psc && mainWcdmaItem.cid == oldMWcdmaItem.cid && mainWcdmaItem.lac == oldMWcdmaItem.lac;
            }
            if (oldMain instanceof GsmItem && mainCell instanceof GsmItem) {
                GsmItem mainWcdmaItem = (GsmItem) oldMain;
                GsmItem oldMWcdmaItem = (GsmItem) mainCell;
                return mainWcdmaItem.lac == oldMWcdmaItem.lac && mainWcdmaItem.cid == oldMWcdmaItem.cid;
            }

            if (oldMain instanceof CellWcdma && mainCell instanceof CellWcdma) {
                CellWcdma mainCellWcdma = (CellWcdma) oldMain;
                CellWcdma oldMCellWcdma = (CellWcdma) mainCell;
                return mainCellWcdma.lac == oldMCellWcdma.lac && mainCellWcdma.cid == oldMCellWcdma.cid;
            }
            return false;
        }

        public final void reset() {
            this.radioType = 0;
            this.operator = "";
            this.mainCell = null;
            this.mainOldInterCell = null;
            this.mainNewInterCell = null;
            // The lists are cleared in place rather than replaced, so a Snapshot returned earlier
            // sees its cells and history emptied.
            this.cells.clear();
            this.historyMainCells.clear();
        }

        @Override
        public final String toString() {
            return "CellInfo{" +
                    "radio=" + radioType +
                    ", operator='" + operator + '\'' +
                    ", mainCell=" + mainCell +
                    ", mainOldInterCell=" + mainOldInterCell +
                    ", mainNewInterCell=" + mainNewInterCell +
                    ", cells=" + cells +
                    ", historyMainCellList=" + historyMainCells +
                    '}';
        }
    }

    public final Snapshot updateCellInfo(LocationInfo location, boolean isForeground, final byte radioType,
                                         final String operator, List<CellInfoBase> cells) {

        // In the foreground the snapshot is only cleared, and null is returned without touching
        // the history or the stored baselines.
        if (isForeground) {
            cellInfo.reset();
            return null;
        }

        cellInfo.reset();

        cellInfo.radioType = radioType;
        cellInfo.operator = operator;

        if (cells != null) {
            cellInfo.cells.addAll(cells);

            // If several cells are flagged main for the same API kind, the last one in the list
            // wins.
            for (CellInfoBase cellInfo : cellInfo.cells) {
                if (!cellInfo.newApi && cellInfo.main) {
                    this.cellInfo.mainOldInterCell = cellInfo;
                } else if (cellInfo.newApi && cellInfo.main) {
                    this.cellInfo.mainNewInterCell = cellInfo;
                }
            }
        }

        // The old-API main cell is preferred. When neither kind exists, null is returned and the
        // snapshot keeps the cells just filled in.
        cellInfo.mainCell = cellInfo.mainOldInterCell != null ? cellInfo.mainOldInterCell : cellInfo.mainNewInterCell;
        if (cellInfo.mainCell == null) return null;

        boolean isChange = false;
        if (this.location == null) {
            isChange = true;
        } else {
            float locCha;
            // The distance threshold depends on the new location's accuracy, for example accuracy
            // 5 gives 500, 1 gives 100 and 20 gives 2000, in whatever units distanceTo returns.
            if (location.accuracy > 10) {
                locCha = 2000;
            } else if (location.accuracy > 2) {
                locCha = 500;
            } else {
                locCha = 100;
            }

            float offset = location.distanceTo(this.location);
            isChange = offset > locCha ||
                    !Snapshot.isSameCell(cellInfo.mainOldInterCell, oldMainCell) ||
                    !Snapshot.isSameCell(cellInfo.mainNewInterCell, oldNewInterCell);
        }

        if (!isChange) return null;
        // Baselines move only on an accepted change, so small moves add up against the last
        // accepted location until one crosses the threshold.
        oldMainCell = cellInfo.mainOldInterCell;
        oldNewInterCell = cellInfo.mainNewInterCell;
        this.location = location;

        // 存储当前的基站信息
        CellStore.store(cellInfo.cells);

        // 对当前的主基站信息进行去重过滤之后加入历史记录
        synchronized (historyCells) {
            int size, maxTimeIndex;
            maxTimeIndex = -1;

            long maxTime = Long.MAX_VALUE, time;
            for (CellInfoBase cellInfo : cellInfo.cells) {
                if (cellInfo == null || !cellInfo.main) continue;
                // The history holds a copy() of each main cell, stamped with the current
                // elapsed-realtime clock, not the cell held in the snapshot.
                cellInfo = cellInfo.copy();
                cellInfo.timestamp = SystemClock.elapsedRealtime();
                size = historyCells.size();

                // 首先判断历史记录中是否已存在相同的基站
                if (size != 0) {
                    // The search for a matching entry and the oldest entry restarts for every main
                    // cell.
                    maxTime = Long.MAX_VALUE;
                    maxTimeIndex = -1;

                    for (int i = 0; i < size; i++) {
                        CellInfoBase curCell = historyCells.get(i);

                        // 判断当前的基站信息是否已经包含在历史记录中了
                        if (cellInfo.equals(curCell)) {
                            // 判断当前基站信号强度是否发生变化，强度发生变化的也需要进行更新
                            if (cellInfo.signalStrength != curCell.signalStrength) {
                                // A cell already in the history only has its timestamp and signal
                                // refreshed when the signal changed, and it is never added twice.
                                curCell.timestamp = cellInfo.timestamp;
                                curCell.signalStrength = cellInfo.signalStrength;
                            }
                            maxTimeIndex = -1;
                            break;
                        }

                        // 记录时间戳最小的历史记录
                        time = curCell.timestamp;
                        maxTime = Math.min(maxTime, time);
                        // Tracks the index of the oldest timestamp; with ties the later index
                        // wins, for example timestamps 5, 3, 3 give index 2.
                        maxTimeIndex = maxTime == time ? i : maxTimeIndex;
                    }

                    // maxTimeIndex is -1 here only when a match broke the loop, so the cell is
                    // skipped. An empty history skips this check and goes straight to adding.
                    if (maxTimeIndex < 0) continue;
                }

                // 移除历史的记录中时间戳最小的数据，只保留最新的3条有效历史数据
                if (size < 3) historyCells.add(cellInfo);
                else if (cellInfo.timestamp > maxTime && maxTimeIndex < size) {
                    historyCells.remove(maxTimeIndex);
                    historyCells.add(cellInfo);
                }
            }
            // The snapshot gets its own list holding the current history entries, taken while
            // still holding the lock.
            cellInfo.historyMainCells.clear();
            cellInfo.historyMainCells.addAll(historyCells);
        }
        return cellInfo;
    }
}
