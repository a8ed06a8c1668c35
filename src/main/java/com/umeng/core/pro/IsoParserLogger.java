/*
 * Writes parser messages to the Android debug log under the "isoparser" tag, each prefixed with
 * this instance's tag and a colon.
 */
package com.umeng.core.pro;

import android.util.Log;

public class IsoParserLogger extends ParserLogger {
   public String tag;

   public IsoParserLogger(String tag) {
      this.tag = tag;
   }

   @Override
   public void log(String message) {
      Log.d("isoparser", this.tag + ":" + message);
   }
}
