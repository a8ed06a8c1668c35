/*
 * A BaseTask that passes its number and az request to the superclass; prepare binds the request's
 * ILil and hands it back to the request, and execute calls two request methods in order.
 */
package com.umeng.core.pro;

import com.amap.api.mapcore.util.az;

public class TileRequest extends BaseTask {
    public TileRequest(int i, az request) {
        super(i, request);
    }

    @Override
    public void execute() {
        this.request.丨丨();
        this.request.L11丨();
    }

    @Override
    public void prepare() {
        bind(this.request.ILil);
        this.request.L丨lLLL(this.request.ILil);
        this.request.丨丨LLlI1().h();
    }
}
