// Stand-in for WeBank WeCamera's record-start callback (obfuscated in the repo, named RecordStartCallback here).
package com.umeng.core.pro;

public interface RecordStartCallback {
    void onRecordStart(RecordResult result);
}
