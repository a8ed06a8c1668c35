package com.jalranor.yinyin.bean;

import java.util.List;

/**
 * The reply envelope whose data is a list.
 */
public class ResultArray<T> extends ResultObject<List<T>> {
}
