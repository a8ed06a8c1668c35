/*
 * Serializes one location fix, an optional snapshot of serving and neighbour cells, and an
 * optional Wi-Fi scan into a single byte array through the builder inherited from BaseEncoder.
 * Child tables, strings and vectors are written first, and the handles they return are passed into
 * parent tables, ending with a report table that links location, cells and Wi-Fi. Cells and Wi-Fi
 * are each built inside a do-while(false) block, so a failed precondition can break out, leaving
 * that handle at -1 and the field absent from the report. Any throwable is passed to
 * ErrorReporter, and the method then returns null.
 */
package com.umeng.core.pro;

import android.os.SystemClock;

import java.util.List;

/**
 *
 * 定位信息编码器
 *
 */
public final class LocationEncoder extends BaseEncoder {

    public LocationEncoder(){
        // Gives the builder a 2048-byte starting capacity.
        super(2048);
    }

    /**
     * Changes its inputs as it works: each recognised serving cell gets its signalStrength
     * overwritten, and each Wi-Fi item gets its channel overwritten before encoding.
     */
    public final byte[] encode(LocationInfo locationInfo, ReportData.Snapshot snapshot, long wifiScanTime, List<WifiItem> wifiItems){
        // The builder is shared across calls, so each encode must start from an empty state.
        super.reset();

        byte[] r = null;
        try {
            // location field value
            long time = locationInfo.time;
            long ageSeconds = locationInfo.age;
            // Degrees are scaled to millionths and truncated toward zero, so 39.9042 becomes
            // 39904200.
            int latitude = (int)(locationInfo.latitude * 1e6); // 单位：百万分之一度
            int longitude = (int)(locationInfo.longitude * 1e6);
            // These casts drop the fractional part, so an accuracy of 12.7 is stored as 12.
            int accuracy = (int)locationInfo.accuracy;
            int altitude = (int)locationInfo.altitude;
            int speed = (int)locationInfo.speed;
            short bearing = (short) locationInfo.bearing;

            byte providerType = locationInfo.provider;
            // The location table is always written, and its handle is always added to the report.
            int locationCrc32 = LocationTable.create(builder, ageSeconds, time, latitude, longitude, accuracy, altitude, speed, bearing, providerType);

            // cells field value
            int cellsCrc32 = -1;
            // The label lets the per-cell loop abandon the whole cells block with break cells.
            cells:
            do{
                if (snapshot == null || snapshot.cells == null || snapshot.cells.size() <= 0){
                    break;
                }
                List<CellInfoBase> cellInfoBases = snapshot.cells;
                if (cellInfoBases == null || cellInfoBases.size() == 0) {
                    break;
                }

                // The first pass stores a folded short derived from each cell's identifiers in
                // signalStrength; WcdmaItem combines cellId with stationId instead of areaCode,
                // and unrecognised types keep their existing value.
                for (CellInfoBase baseItem : cellInfoBases) {
                    short signalStrength;
                    if (baseItem instanceof CellItem) {
                        CellItem cellItem = (CellItem) baseItem;
                        signalStrength = RadioUtils.fold(RadioUtils.combine(cellItem.areaCode, cellItem.cellId));
                    } else if (baseItem instanceof GsmItem) {
                        GsmItem cellItem = (GsmItem) baseItem;
                        signalStrength = RadioUtils.fold(RadioUtils.combine(cellItem.areaCode, cellItem.cellId));
                    } else if (baseItem instanceof CellWcdma) {
                        CellWcdma cellItem = (CellWcdma) baseItem;
                        signalStrength = RadioUtils.fold(RadioUtils.combine(cellItem.areaCode, cellItem.cellId));
                    } else if (baseItem instanceof WcdmaItem) {
                        WcdmaItem cellItem = (WcdmaItem) baseItem;
                        signalStrength = RadioUtils.fold(RadioUtils.combine(cellItem.cellId, cellItem.stationId));
                    } else {
                        continue;
                    }
                    baseItem.signalStrength = signalStrength;
                }

                // The second pass writes one entry per serving cell, with type codes 1 for
                // CellItem, 3 for GsmItem, 2 for WcdmaItem and 4 for CellWcdma.
                int[] singleCellCrcs = new int[snapshot.cells.size()];
                for (int i = 0; i < singleCellCrcs.length; i++) {
                    CellInfoBase baseItem = snapshot.cells.get(i);
                    int singleCellType = 0;
                    // An unrecognised cell type leaves this at -1, which aborts the cells field
                    // below.
                    int crcValue = -1;

                    if (baseItem instanceof CellItem) {
                        singleCellType = 1;
                        CellItem cellItem = (CellItem) baseItem;
                        // The detailed flag chooses between the compact table and the full table,
                        // which adds MCC, MNC, coordinates and channel.
                        if (!cellItem.detailed) {
                            crcValue = CellItemTable.create(builder, cellItem.areaCode, cellItem.cellId, cellItem.level, cellItem.stationId);
                        } else {
                            crcValue = CellItemTable.createDetailed(builder, cellItem.getMcc(), cellItem.getMnc(), cellItem.areaCode, cellItem.cellId, cellItem.level, cellItem.latitude, cellItem.longitude, cellItem.channelNumber, cellItem.stationId);
                        }
                    } else if (baseItem instanceof GsmItem) {
                        singleCellType = 3;
                        GsmItem cellItem = (GsmItem) baseItem;
                        crcValue = GsmItemTable.create(builder, cellItem.getMcc(), cellItem.getMnc(), cellItem.areaCode, cellItem.cellId, cellItem.stationId, cellItem.level, cellItem.latitude, cellItem.channelNumber);
                    } else if (baseItem instanceof WcdmaItem) {
                        singleCellType = 2;
                        WcdmaItem cellItem = (WcdmaItem) baseItem;
                        if (!cellItem.detailed) {
                            crcValue = WcdmaItemTable.create(builder, cellItem.areaCode, cellItem.cellId, cellItem.stationId, cellItem.latitude, cellItem.longitude, cellItem.level);
                        } else {
                            crcValue = WcdmaItemTable.createDetailed(builder, cellItem.areaCode, cellItem.cellId, cellItem.stationId, cellItem.latitude, cellItem.longitude, cellItem.level, cellItem.channelNumber);
                        }
                    } else if (baseItem instanceof CellWcdma) {
                        singleCellType = 4;
                        CellWcdma cellItem = (CellWcdma) baseItem;
                        crcValue = CellWcdmaTable.create(builder, cellItem.getMcc(), cellItem.getMnc(), cellItem.areaCode, cellItem.cellId, cellItem.stationId, cellItem.level, cellItem.latitude, cellItem.channelNumber);
                    }

                    if (crcValue == -1) {
                        // 任一小区无法编码时整个小区字段都不写入
                        break cells;
                    }

                    // Boolean flags are stored as 0 or 1 bytes.
                    byte state = (byte) (baseItem.registered ? 1 : 0);
                    byte isDetail = (byte) (baseItem.detailed ? 1 : 0);
                    // This reads the value set in the first pass for recognised types.
                    short signalStrength = (short) baseItem.signalStrength;
                    singleCellCrcs[i] = CellEntryTable.create(builder, state, isDetail, signalStrength, (byte) singleCellType, crcValue);
                }

                // The network string and the serving-cell vector are written before
                // CellsTable.create combines their handles.
                int simpleNetworkCrc32 = builder.createString(snapshot.network);
                int cellsCrc = CellsTable.createCellsVector(builder, singleCellCrcs);

                int[] singleNeighborCells = new int[snapshot.neighborCells.size()];
                for (int i = 0; i < singleNeighborCells.length; i++) {
                    CellInfoBase baseItem = snapshot.neighborCells.get(i);
                    // This gives the whole seconds since the neighbour's last update; for example,
                    // 100000 ms elapsed with an updateTime of 40000 gives 60.
                    long subTs = (SystemClock.elapsedRealtime() - baseItem.updateTime) / 1000;
                    // Ages above 32767 seconds, and negative ages from an updateTime later than
                    // now, are clamped to 32767, so the short cast never wraps.
                    if (subTs > Short.MAX_VALUE || subTs < 0) {
                        subTs = Short.MAX_VALUE;
                    }

                    // Unlike serving cells, an unrecognised neighbour type does not abort; it is
                    // written with type 0 and handle 0.
                    int itemType = 0;
                    int crc = 0;

                    if (baseItem instanceof CellItem) {
                        itemType = 1;
                        CellItem cellItem = (CellItem) baseItem;
                        // CellItem, GsmItem and CellWcdma neighbours share the type 1 layout of
                        // area code and cell id; only WcdmaItem uses type 2 with stationId.
                        crc = NeighborCellTable.create(builder, cellItem.areaCode, cellItem.cellId, (short) subTs);
                    } else if (baseItem instanceof GsmItem) {
                        itemType = 1;
                        GsmItem cellItem = (GsmItem) baseItem;
                        crc = NeighborCellTable.create(builder, cellItem.areaCode, cellItem.cellId, (short) subTs);
                    } else if (baseItem instanceof WcdmaItem) {
                        itemType = 2;
                        WcdmaItem cellItem = (WcdmaItem) baseItem;
                        crc = NeighborWcdmaTable.create(builder, cellItem.areaCode, cellItem.cellId, cellItem.stationId, (short) subTs);
                    } else if (baseItem instanceof CellWcdma) {
                        itemType = 1;
                        CellWcdma cellItem = (CellWcdma) baseItem;
                        crc = NeighborCellTable.create(builder, cellItem.areaCode, cellItem.cellId, (short) subTs);
                    }

                    singleNeighborCells[i] = NeighborEntryTable.create(builder, (byte) itemType, crc);
                }

                int nebCellsCrc32 = CellsTable.createNeighborsVector(builder, singleNeighborCells);
                // The cells table ties together the network string, radio type, serving vector and
                // neighbour vector.
                cellsCrc32 = CellsTable.create(builder, simpleNetworkCrc32, snapshot.radioType, cellsCrc, nebCellsCrc32);
            }while(false);

            // wifi scan field value
            int wifiScanCrc32 = -1;
            do{
                if (wifiItems == null || wifiItems.size() <= 0){
                    break;
                }

                // Each item's channel is recomputed from its bssid, replacing any earlier value.
                for (WifiItem wifiItem: wifiItems) {
                    wifiItem.channel = RadioUtils.toChannel(wifiItem.bssid);
                }

                int wifiSize = wifiItems.size();
                if (wifiSize <= 0) {
                    break;
                }

                int[] crcs = new int[wifiSize];
                for (int i = 0; i < crcs.length; i++) {
                    WifiItem wifiItem = wifiItems.get(i);

                    // The SSID string must exist before its entry table can reference it.
                    int ssidCrc = builder.createString(wifiItem.ssid);
                    // An entry is flagged connected when its bssid equals the wifiScanTime
                    // argument; the value -1 is never flagged.
                    boolean connected = wifiItem.bssid == wifiScanTime && wifiItem.bssid != -1L;
                    // rssi and frequency are narrowed to short for the entry.
                    crcs[i] = WifiEntryTable.create(builder, connected, wifiItem.bssid, (short) wifiItem.rssi, ssidCrc, wifiItem.channel, (short) wifiItem.frequency);
                }

                int crcsCrc = WifiScanTable.createWifiVector(builder, crcs);
                wifiScanCrc32 = WifiScanTable.create(builder, crcsCrc);

            }while(false);

            // The report table is opened only after every child it references is complete.
            ReportTable.start(builder);

            ReportTable.addLocation(builder, locationCrc32);
            // Only positive handles are added, so a skipped block's -1 leaves that field out of
            // the report.
            if (cellsCrc32 > 0) {
                ReportTable.addCells(builder, cellsCrc32);
            }
            if (wifiScanCrc32 > 0) {
                ReportTable.addWifiScan(builder, wifiScanCrc32);
            }

            int lastPos = ReportTable.end(builder);

            // This marks the report as the root of the buffer before the bytes are extracted.
            builder.finish(lastPos);

            // 将数组乖乖吐出
            r = builder.sizedByteArray();
        }
        catch (Throwable e){
            // After a failure, r stays null, so callers receive null rather than a partial buffer.
            ErrorReporter.report(e);
        }

        return r;
    }

}
