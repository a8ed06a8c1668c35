/*
 * Subclass of BasePage that adds no members and keeps all inherited behavior.
 */
package com.umeng.core.pro;

public class DefaultPage extends BasePage {

}
