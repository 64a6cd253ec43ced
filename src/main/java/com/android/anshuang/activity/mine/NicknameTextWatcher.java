/*
 * Limits the nickname box to 32 GB2312 bytes, counting each Chinese character as 2 and each ASCII
 * character as 1, and keeps the tip showing how many bytes remain.
 */
package com.android.anshuang.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;

import java.io.UnsupportedEncodingException;

/**
 * 昵称输入框的内容改变监听器
 */
class NicknameTextWatcher implements TextWatcher {

    final ModifyNicknameActivity activity;

    NicknameTextWatcher(ModifyNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        String text = activity.nicknameEdit.getText().toString();
        try {
            // Encoding to GB2312 and reading the bytes back as ISO-8859-1 gives one char per byte,
            // so length is the byte count; for example "ab中" gives 4.
            String temp = new String(text.getBytes("gb2312"), "iso-8859-1");
            int tempNums = temp.length();
            if (tempNums <= 32) {
                activity.tipsText.setText("限32个字符，一个汉字为2个字符，还可以输入" + (32 - tempNums) + "个字符");
            } else {
                int end = 0;
                // A lead byte of 0x80 or above takes 2 bytes, so the cut stops before a character
                // that would pass 32 and never splits one. Setting the text runs this watcher
                // again, and the shorter text then fits.
                while (end < 32) {
                    int step = temp.charAt(end) >= 0x80 ? 2 : 1;
                    if (end + step > 32) {
                        break;
                    }
                    end += step;
                }
                String newsstr = temp.substring(0, end);
                String newStrs = new String(newsstr.getBytes("iso-8859-1"), "gb2312");
                activity.nicknameEdit.setText(newStrs);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
