// Stand-in for WeBank WeCamera's record result (obfuscated in the repo, named RecordResult here).
package com.umeng.core.pro;

public class RecordResult {
    private final boolean success;

    public RecordResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
