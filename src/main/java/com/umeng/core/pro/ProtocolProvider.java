package com.umeng.core.pro;

/**
 * 提供 ProtocolConfig 的实现方可继承
 */
public interface ProtocolProvider {

    /**
     * 获取实现方提供的 ProtocolConfig。
     *
     * @return 一个 ProtocolConfig 实例。
     */
    ProtocolConfig protocol();
}
