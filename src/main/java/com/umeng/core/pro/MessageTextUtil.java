/*
 * Helpers for chat text. checkAntiSpam runs the local anti-spam check and shows a toast when the
 * content is flagged. buildColorText turns <color>...</color> markup into red spans.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

public class MessageTextUtil {

    public static boolean checkAntiSpam(Context context, String content, String tipMessage) {
        MsgService msgService = NIMClient.getService(MsgService.class);
        // A non-zero operator means the content matched a local rule, so the tip is shown and true
        // is returned.
        if (msgService.checkLocalAntiSpam(content, "***").getOperator() != 0) {
            ToastUtil.show(context, tipMessage);
            return true;
        }

        return false;
    }

    public static SpannableStringBuilder buildColorText(String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (text == null) {
            return ssb;
        }
        // For "a<color>b</color>c", the split gives "a" and "b</color>c". The second piece splits
        // into "b", which is colored, and "c", which is added plain. An unclosed tag leaves its
        // text uncolored.
        String[] texts = text.split("<color>", -1);
        for (String colorText : texts) {
            String[] wrongTexts = colorText.split("</color>", -1);
            if (wrongTexts.length > 1) {
                SpannableString wSS = new SpannableString(wrongTexts[0]);
                wSS.setSpan(new ForegroundColorSpan(Color.parseColor("#FB3F4E")), 0, wSS.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.append(wSS);
                ssb.append(wrongTexts[1]);
            } else {
                ssb.append(wrongTexts[0]);
            }
        }
        return ssb;
    }
}
