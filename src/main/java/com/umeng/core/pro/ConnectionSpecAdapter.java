package com.umeng.core.pro;

import java.util.List;

import okhttp3.Protocol;

import javax.net.ssl.SSLSocket;

/**
 * Configures TLS extensions on SSL sockets and reads the selected protocol back.
 */
public interface ConnectionSpecAdapter {
  boolean isSupported(SSLSocket sslSocket);

  boolean isTlsEnabled();

  String selectProtocol(SSLSocket sslSocket);

  void configureTlsExtensions(
      SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols);
}
