/*
 * Runs the task held in I1I. runTask reports file_io_exception to that task if I1I.lIi丨I() is
 * true; otherwise it calls I丨L, which builds an liu4e28L11ll entity, wraps it in an i1Lii that
 * calls back into this object, creates an il1liL, and starts the i1Lii unless IL1Iii has already
 * set the cancel flag.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.os.Bundle;

import com.amap.api.maps.AMap;

import java.io.IOException;

public class u4e28u4e28u4e28u4e28u4e28iI extends iiu4e28liIi implements i1Lii.IL1Iii {
    public Iu4e28iu4e28L I1I;
    public i1Lii IL1Iii_3;
    public il1liL ILil;

    public Context I丨L;
    /** 表示任务是否被取消 */
    public boolean l丨Li1LL = false;
    public Bundle Ilil = new Bundle();

    public u4e28u4e28u4e28u4e28u4e28iI(Iu4e28iu4e28L task, Context context) {
        this.I1I = task;
        this.I丨L = context;
    }

    public final String I1I() {
        return LiL1Lu4e28i.i丨ILiiLl(I丨L);
    }

    /**
     * Sets the cancel flag first so that a later call to I丨L will not start the i1Lii. Before I丨L
     * has run there is no i1Lii yet, so cancelTask is used instead.
     */
    public void IL1Iii() {
        l丨Li1LL = true;
        if (IL1Iii_3 != null) {
            IL1Iii_3.I丨L();
        } else {
            cancelTask();
        }
        if (ILil != null) {
            ILil.ILil();
        }
    }

    public void ILil() {
        if (Ilil != null) {
            Ilil.clear();
            Ilil = null;
        }
    }

    /**
     * 启动任务
     */
    public final void I丨L() throws IOException {
        String address = I1I.IL1Iii();
        liu4e28L11ll entity = new liu4e28L11ll(I1I.getUrl(), I1I(),
                I1I.lI丨lii(), 1, address);
        IL1Iii_3 = new i1Lii(entity, I1I.getUrl(), I丨L, I1I);
        IL1Iii_3.I1I(this);

        ILil = new il1liL(I1I, I1I);
        if (!l丨Li1LL) {
            IL1Iii_3.IL1Iii();
        }
    }

    @Override
    public void c() {
        if (ILil != null) {
            ILil.I丨iL();
        }
    }

    @Override
    public void runTask() {
        if (I1I.lIi丨I()) {
            I1I.Ll丨1(lu4e28lu4e28lIL.IL1Iii.file_io_exception);
            return;
        }
        // Any Throwable thrown during setup, not only an IOException, is reported to the task as
        // file_io_exception.
        try {
            I丨L();
        } catch (Throwable e) {
            e.printStackTrace();
            I1I.Ll丨1(lu4e28lu4e28lIL.IL1Iii.file_io_exception);
        }
    }

    public u4e28u4e28u4e28u4e28u4e28iI(Iu4e28iu4e28L task, Context context, AMap map) {
        this(task, context);
    }
}
