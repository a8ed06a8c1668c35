/*
 * Builds a frame layout that holds one centred white 11sp text view showing the login protocol
 * string with two clickable red ranges. The constructor creates the text view, and
 * setupProtocolText colours and links both ranges. A tap on either range reports a count event,
 * then opens UserAgreementActivity with a page address and a title. The address comes from
 * ConfigStore2 under urlPolicy or urlPact, falling back to a path under ApiClient2.BASE_URL.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.UserAgreementActivity;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.ApiClient2;
import com.umeng.core.pro.ConfigStore2;

public class ProtocolLayout extends FrameLayout {

  public ProtocolLayout(Context context) {
    this(context, null);
  }

  public ProtocolLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProtocolLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TextView textView = new TextView(context);
    textView.setGravity(Gravity.CENTER_HORIZONTAL);
    textView.setTextColor(ContextCompat.getColor(context, R.color.white));
    textView.setTextSize(11);
    setupProtocolText(context, textView);
    addView(textView);
  }

  /**
   * 协议文案拼接点击
   */
  public final void setupProtocolText(Context context, TextView textView) {
    String content = context.getString(R.string.login_protocol);
    SpannableString spannableString = new SpannableString(content);

    // The ranges are fixed offsets from the first 《: [start, start+6) and [start+7, start+13). For
    // example, with 《 at index 10 they cover 10 to 16 and 17 to 23. The string must contain 《
    // followed by at least 12 more characters, otherwise setSpan throws IndexOutOfBoundsException.
    int startIndex = content.indexOf("《");
    ForegroundColorSpan foreRecord = new ForegroundColorSpan(getResources().getColor(R.color.red_FF5967));
    int endIndex = startIndex + 6;
    spannableString.setSpan(foreRecord, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    ForegroundColorSpan foreRecord2 = new ForegroundColorSpan(getResources().getColor(R.color.red_FF5967));
    int startIndex2 = startIndex+7;
    int endIndex2 = startIndex+13;
    spannableString.setSpan(foreRecord2, startIndex+7, endIndex2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    //点击事件
    spannableString.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View view) {
        // 隐私政策
        EventCounter.reportSimple("隐私政策查看", 1321);
        Intent intent = new Intent(context, UserAgreementActivity.class);
        intent.putExtra("protocol", ConfigStore2.getString("urlPolicy", ApiClient2.BASE_URL + "/privacyyy/privacy-policyyy.html"));
        intent.putExtra("title", context.getString(R.string.user_center_user_conceal));
        context.startActivity(intent);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        // Skipping the superclass call leaves out ClickableSpan's default link colour and
        // underline, so the red from the ForegroundColorSpan shows and nothing is underlined.
        ds.setUnderlineText(false);
      }
    }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    //点击事件2
    spannableString.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View view) {
        // 用户协议
        EventCounter.reportSimple("用户协议查看", 1322);
        Intent intent = new Intent(context, UserAgreementActivity.class);
        intent.putExtra("protocol", ConfigStore2.getString("urlPact", ApiClient2.BASE_URL + "/privacyyy/privacy-useryy.html"));
        intent.putExtra("title", context.getString(R.string.user_center_user_agreement));
        context.startActivity(intent);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
      }
    }, startIndex2, endIndex2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    textView.setText(spannableString);
    // LinkMovementMethod delivers taps to the ClickableSpans; without it the ranges are only
    // coloured.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
  }
}
