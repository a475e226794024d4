package com.pribevel.gpcapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a chat with the service QQ number in the QQ app.
 */
public class QQUtil {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static boolean isQQClientAvailable(Context context) {
        return PublicUtil.checkApkExist(QQ_PACKAGE);
    }

    public static void openQQChat(Context context, String qq) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        // NEW_TASK lets this start from a context that is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
