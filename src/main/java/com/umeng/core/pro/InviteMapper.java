/*
 * Singleton pass-through function that runs ApiClient.verifyOk on each ResultObject and returns
 * that same object when the check does not throw.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.bean.ResultObject;

public final class InviteMapper implements Function2<ResultObject, ResultObject> {
    public static final InviteMapper INSTANCE = new InviteMapper();
    private InviteMapper() {
    }
    @Override
    public ResultObject apply(ResultObject resultObject) throws Exception {
        ApiClient.verifyOk(resultObject);
        return resultObject;
    }
}
