/*
 * A Function2 step that casts its input to ResultObject, lets ApiClient.ensureSuccess check it,
 * and returns it unchanged; any exception from the cast or the check propagates.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.bean.ResultObject;

/**
 * 转换器：校验服务端返回结果后原样返回。
 */
public final class ResultValidator implements Function2 {
    public static final ResultValidator INSTANCE = new ResultValidator();

    private ResultValidator() {}

    @Override
    public final Object apply(Object result) throws Exception {
        ResultObject resultObject = (ResultObject) result;
        ApiClient.ensureSuccess(resultObject);
        return resultObject;
    }
}
