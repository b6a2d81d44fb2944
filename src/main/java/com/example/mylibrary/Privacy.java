/*
 * Shows a privacy-consent dialog over the given activity, either once at launch until the user
 * accepts or on demand from a floating button. showDialog records the activity and contact text,
 * reads the stored consent flag through SPUtil, and decides whether to call showPrivacy.
 * showPrivacy inflates PrivacyDialog, turns the policy phrase inside the tips text into a blue,
 * non-underlined link to PrivacyPolicyActivity, and sizes the window by orientation. The buttons
 * then close the dialog, and may write the consent flag or finish the activity.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class Privacy {
    private Activity mActivity;
    private String SP_PRIVACY = "sp_privacy";
    /**
     * Holds the stored consent flag as read in showDialog; the default false means a missing entry
     * counts as not yet accepted.
     */
    private boolean isCheckPrivacy = false;

    private String contactsText;
    private static Privacy instance;
    /**
     * Lazily creates the single shared instance on first call; showDialog must run before
     * showPrivacy so that mActivity is set.
     */
    public static Privacy getInstance(){
        if(instance == null){
            instance = new Privacy();
        }
        return instance;
    }

    public void showDialog(final Activity activity, final String contact, final boolean isDialog){
        mActivity = activity;
        setContactsText(contact);
        // In dialog mode a stored true suppresses the dialog entirely, while floating-button mode
        // ignores the flag and opens the dialog on every click.
        isCheckPrivacy = (boolean)SPUtil.get(mActivity,SP_PRIVACY,false);
        if(isDialog){//弹窗的形式
            if(!isCheckPrivacy){
                showPrivacy(isDialog);
            }
        }else{//非弹窗的形式,悬浮按钮
            DragFloatActionButton.showFloatingButton(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPrivacy(isDialog);
                }
            });
        }
    }


    private void showPrivacy(final boolean isShowNo){
        final PrivacyDialog dialog = new PrivacyDialog(mActivity);
        TextView tv_privacy_tips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView btn_enter = dialog.findViewById(R.id.btn_enter);
        View view_line = dialog.findViewById(R.id.view_line);
        dialog.show();
        //隐藏退出
        if(!isShowNo){
            // In floating-button mode only the confirm button and no divider remain, so the dialog
            // can only be closed by confirming.
            view_line.setVisibility(View.GONE);
            btn_exit.setVisibility(View.GONE);
        }

        String s = mActivity.getResources().getString(R.string.privacy_tips);
        String key2 = mActivity.getResources().getString(R.string.privacy_tips_key2);
        // The phrase from privacy_tips_key2 must occur in privacy_tips; all three spans cover
        // exactly its first occurrence.
        int start2 = s.indexOf(key2);
        SpannableString msp = new SpannableString(s);
        //隐私政策
        msp.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.colorBlue)), start2, start2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(12,true),start2,start2 + key2.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//sp
        msp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                mActivity.startActivity(new Intent(mActivity, PrivacyPolicyActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start2, start2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight hides the press flash on the link, and LinkMovementMethod is
        // what lets the ClickableSpan receive taps.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(msp);

        //获取屏幕的宽高
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        //设置显示窗口的参数
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        //设置宽度
        if(mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            //横屏
            p.width = (int) (d.getWidth() * 0.4);
        }else{
            //竖屏
            p.width = (int) (d.getWidth() * 0.8);
        }

        // The width was set above to 40% of the display width in landscape and 80% in portrait,
        // e.g. 1080 px in portrait gives 864.
        p.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(p);
        //设置监听
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit stores false and finishes the host activity, so in dialog mode the dialog
                // appears again the next time showDialog runs.
                dialog.dismiss();
                SPUtil.put(mActivity,SP_PRIVACY,false);
                mActivity.finish();
            }
        });
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Consent is persisted only in dialog mode; confirming from the floating button
                // leaves the stored flag unchanged.
                if(isShowNo){
                    SPUtil.put(mActivity,SP_PRIVACY,true);
                }
            }
        });
    }

    /**
     * 生成联系文本：如有建议或意见，邮箱联系我们：+ 邮箱；为空时为空串
     */
    public void setContactsText(String str){
      if(str!= null && str.length() > 0){
          contactsText = "如有建议或意见，邮箱联系我们：" +  str;
      }else{
          contactsText = "";
      }
    }
    /**
     * Returns null until showDialog or setContactsText has run at least once.
     */
    public String getContactsText(){
       return contactsText;
    }
}
