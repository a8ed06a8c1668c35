/*
 * Stateless singleton mapper that checks each ResultObject with ApiClient.verifySuccess and
 * returns it unchanged once the check returns.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.bean.ResultObject;
import com.umeng.core.pro.ApiObservable.Mapper;

public final class ResultMapper implements Mapper {
    public static final ResultMapper INSTANCE = new ResultMapper();

    private ResultMapper() {}

    @Override
    public final Object apply(Object o) throws Exception {
        // Any input other than a ResultObject fails here with a ClassCastException.
        ResultObject response = (ResultObject) o;
        ApiClient.verifySuccess(response);
        return response;
    }
}
