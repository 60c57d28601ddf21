/*
 * Resolves drawable and color-state-list theme attributes from a TypedArray. Each method first
 * tries AppCompatResources by resource id and falls back to the TypedArray's own getter.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;

public final class ThemeAttributes {

  /**
   * A resource id of 0 means the attribute holds no reference, such as a raw value, so the
   * AppCompat lookup is skipped; an absent attribute or a null AppCompat result also falls through
   * to ta.getDrawable(i).
   */
  public static Drawable getDrawableAttr(Context context, TypedArray ta, int i) {
    if (ta.hasValue(i)) {
      int resourceId = ta.getResourceId(i, 0);
      if (resourceId != 0) {
        Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
        if (drawable != null) {
          return drawable;
        }
      }
    }
    return ta.getDrawable(i);
  }

  /**
   * Same order as getDrawableAttr; the fallback ta.getColorStateList(i) returns null when the
   * attribute is not set.
   */
  public static ColorStateList getColorStateListAttr(Context context, TypedArray ta, int i) {
    if (ta.hasValue(i)) {
      int resourceId = ta.getResourceId(i, 0);
      if (resourceId != 0) {
        ColorStateList list = AppCompatResources.getColorStateList(context, resourceId);
        if (list != null) {
          return list;
        }
      }
    }
    return ta.getColorStateList(i);
  }

}
