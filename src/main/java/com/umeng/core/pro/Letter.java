/*
 * Holds an envelope string and a body string, and parses the body as a JSON object when asked.
 */
package com.umeng.core.pro;

import android.text.TextUtils;

import org.json.JSONObject;

public final class Letter {
    public final String envelope;
    public final String body;

    public Letter(String envelope, String body){
        this.envelope = envelope;
        this.body = body;
    }

    /**
     * Returns null when the body is null or empty, and also when parsing fails after the error is
     * logged through AppLogger, so callers must handle null.
     */
    public JSONObject parseBody() {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(body);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        return jsonObject;
    }

    public String getEnvelope(){
        return this.envelope;
    }

    @Override
    public String toString() {
        return String.format("<Letter envelop=%s body=%s>", envelope, body);
    }

    public String getBody(){
        return this.body;
    }

}
