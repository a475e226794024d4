/*
 * Works on packed ARGB colour ints: blending two colours by a fraction, formatting a colour as a
 * hex string, and replacing a colour's alpha byte.
 */
package com.pribevel.gpcapp.utils;

import android.graphics.Color;
import android.support.annotation.ColorInt;

/**
 * 1、生成当动画完成指定百分比时的颜色值,刚好处于起始色和结束色的中间值。 2、将一个{@link Integer}值的颜色转成字符串用于打印 3、给已有的颜色设置透明度。
 */
public class QMUIColorHelper {

  /**
   * 生成当动画完成指定百分比时的颜色值,刚好处于起始色和结束色的中间值。
   *
   * @param fraction [0,1]，0即起始色，1即终止色。
   */
  public static int computeColor(@ColorInt int startColor, @ColorInt int endColor, float fraction) {
    if (fraction > 1) {
      fraction = 1;
    }
    // Clamps fraction into [0,1], so values past either end give the end colour exactly.
    fraction = Math.max(fraction, 0);
    int resultA, resultR, resultG, resultB;
    int tempA, tempR, tempG, tempB;
    tempA = Color.alpha(startColor);
    // Each channel moves linearly and the int cast truncates: from 0 to 255 at 0.5 gives 0 + (int)
    // 127.5 = 127.
    resultA = tempA + (int) ((Color.alpha(endColor) - tempA) * fraction);
    tempR = Color.red(startColor);
    resultR = tempR + (int) ((Color.red(endColor) - tempR) * fraction);
    tempG = Color.green(startColor);
    resultG = tempG + (int) ((Color.green(endColor) - tempG) * fraction);
    tempB = Color.blue(startColor);
    resultB = tempB + (int) ((Color.blue(endColor) - tempB) * fraction);
    return Color.argb(resultA, resultR, resultG, resultB);
  }

  /**
   * 将一个{@link Integer}值的颜色转成字符串用于打印
   */
  public static String colorToString(@ColorInt int color) {
    // %08X prints the int as eight hex digits, so opaque red 0xFFFF0000 becomes "#FFFF0000".
    return String.format("#%08X", color);
  }

  /**
   * 将一个int类型的颜色值设置透明度。与{@link Color#argb(int, int, int, int)}类似。
   *
   * @param color 原颜色
   * @param alpha 透明度，范围[0,1]
   * @return 设置透明度后的颜色
   */
  public static int setColorAlpha(@ColorInt int color, float alpha) {
    // The mask keeps RGB and drops the old alpha; alpha 0.5 gives (int) 127.5 = 127, shifted into
    // the top byte.
    return (color & 0x00FFFFFF) | ((int) (alpha * 255.0f) << 24);
  }
}
