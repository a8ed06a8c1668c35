/*
 * Shared state for one cell-tower reading: network codes kept as strings, signal values,
 * timestamps and flags. It parses the codes to integers and copies its fields from another
 * reading. Subclasses supply copy(), which clone() delegates to.
 */
package com.umeng.core.pro;

public abstract class CellInfoBase {
    public String mcc = "";
    public String mnc = "";
    public int signalStrength = 99;
    public int asuLevel = Integer.MAX_VALUE;
    public long lastUpdateSystemMills = 0;
    public long lastUpdateUtcMills = 0;
    public int age = 0;
    public boolean main = false;
    public boolean newApi = true;

    public CellInfoBase(boolean isMain, boolean useNewApi) {
        this.main = isMain;
        this.newApi = useNewApi;
    }

    public abstract CellInfoBase copy();

    public final int getMccInt() {
       return parseOrZero(this.mcc);
    }

    public final int getMncInt() {
        return parseOrZero(this.mnc);
    }

    /**
     * Copies every field declared here but none added by subclasses; a null source leaves this
     * object unchanged.
     */
    public final void copyFrom(CellInfoBase cellInfo) {
        if (cellInfo != null) {
            this.mcc = cellInfo.mcc;
            this.mnc = cellInfo.mnc;
            this.signalStrength = cellInfo.signalStrength;
            this.asuLevel = cellInfo.asuLevel;
            this.lastUpdateSystemMills = cellInfo.lastUpdateSystemMills;
            this.lastUpdateUtcMills = cellInfo.lastUpdateUtcMills;
            this.age = cellInfo.age;
            this.main = cellInfo.main;
            this.newApi = cellInfo.newApi;
        }
    }

    /**
     * For example, "46" gives 46. For null or "4a", parseInt throws, the exception goes to
     * ErrorReporter and the result is 0, so a failed parse can't be told apart from a real zero.
     */
    public static int parseOrZero(String str) {
        int i;
        try {
            i = Integer.parseInt(str);
        } catch (Exception e) {
            ErrorReporter.report(e);
            i = 0;
        }
        return i;
    }

    /**
     * Skips Object.clone() and returns whatever the subclass's copy() builds, so no
     * CloneNotSupportedException is raised here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public String toString() {
        return "AmapCell{mcc=" + this.mcc + ", mnc=" + this.mnc + ", signalStrength=" + this.signalStrength + ", asulevel=" + this.asuLevel + ", lastUpdateSystemMills=" + this.lastUpdateSystemMills + ", lastUpdateUtcMills=" + this.lastUpdateUtcMills + ", age=" + this.age + ", main=" + this.main + ", newapi=" + this.newApi + '}';
    }
}
