/*
 * Holds a WCDMA cell's identifiers on top of the shared cell fields, and provides a deep copy that
 * clone returns.
 */
package com.umeng.core.pro;

public final class CellWcdma extends CellInfoBase {
    public int lac = 0; // Location Area Code
    public int cid = 0; // Cell Identity
    /**
     * psc and uarfcn start at Integer.MAX_VALUE rather than zero until assigned, while lac and cid
     * start at zero.
     */
    public int psc = Integer.MAX_VALUE; // Primary Scrambling Code
    public int uarfcn = Integer.MAX_VALUE; // Absolute RF Channel Number

    public CellWcdma(boolean registered, boolean primary) {
        super(registered, primary);
    }
    @Override
    public final CellInfoBase copy() {
        // copyFrom fills in the base-class fields, and the four WCDMA fields are then copied one
        // by one, so any new field must also be copied here.
        CellWcdma cell = new CellWcdma(registered, connected);
        cell.copyFrom(this);
        cell.lac = this.lac;
        cell.cid = this.cid;
        cell.psc = this.psc;
        cell.uarfcn = this.uarfcn;
        return cell;
    }
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }
    @Override
    public final String toString() {
        return "AmapCellWcdma{" +
                "lac=" + lac +
                ", cid=" + cid +
                ", psc=" + psc +
                ", uarfcn=" + uarfcn +
                '}' + super.toString();
    }
}
