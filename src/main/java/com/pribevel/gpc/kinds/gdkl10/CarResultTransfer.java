/*
 * Declares one conversion from a draw's numbers and a position index to a result string.
 */
package com.pribevel.gpc.kinds.gdkl10;

public interface CarResultTransfer {
    //        例如将数字转成汉字，第二张参数位置，如猜大小处理
    String getResult(String[] carNumbers, int index);
}
