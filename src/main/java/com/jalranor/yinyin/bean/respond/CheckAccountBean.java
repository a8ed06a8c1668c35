/*
 * Declares no fields, so any response body mapped to it carries no data.
 */
package com.jalranor.yinyin.bean.respond;

public class CheckAccountBean {

}
