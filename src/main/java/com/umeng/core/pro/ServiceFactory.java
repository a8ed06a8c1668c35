/*
 * create returns a new DefaultService on each call, and nothing is cached.
 */
package com.umeng.core.pro;

public class ServiceFactory {

    public static Service create(){
        return new DefaultService();
    }


}
