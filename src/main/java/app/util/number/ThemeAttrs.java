package app.util.number;

public final class ThemeAttrs {
  // attribute resource ids
  public static final int[] themeAttrs = new int[] {
    2130969399
  };
}
