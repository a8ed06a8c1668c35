// Stand-in for WeBank WeCamera's record-stop callback (obfuscated in the repo, named RecordStopCallback here).
package com.umeng.core.pro;

public interface RecordStopCallback {
    void onRecordStop(RecordResult result);
}
