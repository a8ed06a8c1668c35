package com.jalranor.yinyin.bean;

import java.util.List;

/**
 * The report-reasons reply: the envelope with the reasons as data.
 */
public class ReportList extends ResultObject<List<String>> {
}
