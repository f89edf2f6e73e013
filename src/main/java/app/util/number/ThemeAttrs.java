/*
 * Holds theme attribute ids used to read the adTemplateLayout attribute.
 */
package app.util.number;

import com.pelvidor.ixdaro.R;

public final class ThemeAttrs {
  // attribute resource ids
  public static final int[] themeAttrs = new int[] {
    R.attr.adTemplateLayout
  };
}
