/*
 * Copies plain text to the system clipboard, replacing its current content and setting no label.
 */
package com.pribevel.gpcapp.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class SysUtil {


    public static void copy2Clipboard(Context context, String copy) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, copy);
        cm.setPrimaryClip(mClipData);
    }
}
