/*
 * Declares a shared UTF-8 charset and a key contract of value equality, hashing, and feeding
 * identifying bytes into a message digest.
 */
package com.umeng.core.pro;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CharsetConstants {

  Charset CHARSET_UTF8 = Charset.forName("UTF-8");

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();

  void updateDigest(@NonNull MessageDigest messageDigest);

}
