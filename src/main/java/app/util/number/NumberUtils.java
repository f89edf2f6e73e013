/*
 * Static helpers that turn numbers into display text. numberFormat trims trailing fraction zeros
 * using trimZeros, numberGrouping groups only the integer part by locale, and countCommas feeds
 * the deposit screen's cursor arithmetic. Unrelated helpers cover a random percentage check and
 * details of HTTP requests.
 */
package app.util.number;

import android.util.Log;

import net.RequestUrl;

import java.math.BigDecimal;
import java.text.NumberFormat;

public final class NumberUtils {
  public static boolean randomChance(final int percentage) {
    int randomInt = (int) (Math.random() * 101.0); // -> 0~100
    Log.d("MathUtil", "randomInt:" + randomInt);
    // A percentage of 0 still returns true when 0 is drawn, about one time in 101; a percentage of
    // 100 or more always returns true.
    return randomInt <= percentage;
  }

  public static int countCommas(String text) {
    int count = 0;
    for (int i = 0, len = text.length(); i < len; i++) {
      if (text.charAt(i) == ',') {
        count++;
      }
    }
    return count;
  }

  public static String numberFormat(BigDecimal value, boolean isPlain) {
    String result;

    if (isPlain)
      result = value.toPlainString();
    else result = String.valueOf(value.doubleValue());

    Log.d("convert", "isPlain:" + isPlain + ", numberFormat(value):" + result);

    if (result.equals("Infinity"))
      return result;

    if (result.contains(".")) {
      String[] tokens = result.split("\\.");
      // For exponent form the mantissa's fraction is cut to 10 digits and trailing zeros are
      // trimmed. A leading zero keeps one digit, so "1.0E10" stays "1.0E10".
      if (tokens[1].contains("E")
      ) {
        String[] underpointTokens = tokens[1].split("E");
        Log.d("convert", "underpoint[0]:" + underpointTokens[0]);
        if (underpointTokens[0].length() > 10) {
          underpointTokens[0] = underpointTokens[0].substring(0, 10);
        }

        if (underpointTokens[0].startsWith("0"))
          underpointTokens[0] = trimZeros(underpointTokens[0], 1);
        else
          underpointTokens[0] = trimZeros(underpointTokens[0], 0);

        tokens[1] = underpointTokens[0].concat("E").concat(underpointTokens[1]);
      } else {
        // Plain fractions lose trailing zeros, so "12.500" becomes "12.5".
        tokens[1] = trimZeros(tokens[1], 0);
      }

      if (tokens[1].equals(""))
        return tokens[0].replace("\\.", "");
      return tokens[0].concat(".").concat(tokens[1]);
    } else if (result.contains("E")) {
      return result;
    } else {
      return result;
    }
  }

  public static String numberGrouping(String value) {

    if (value.equals("")) return "";

    if (value.equals("Infinity"))
      return value;

    Log.d("convert", "numberGrouping(value):" + value);

    // Grouping follows the default locale, so "1234567.891" becomes "1,234,567.891" where commas
    // group digits; the fraction is appended untouched.
    NumberFormat myFormatter = NumberFormat.getNumberInstance();
    value = value.replaceAll(",", "");

    if (value.startsWith(".")) {
      value = "0".concat(value);
    }

    if (value.contains(".")) {
      String tokens[] = value.split("\\.");
      if (tokens.length > 1) {
        return myFormatter.format(new BigDecimal(tokens[0])).concat(".").concat(tokens[1]);
      } else {
        // A trailing dot is kept, so partly typed input such as "12." keeps its point.
        return myFormatter.format(new BigDecimal(tokens[0])).concat(".");
      }
    } else if (value.contains("E")) {
      return value;
    } else {
      return myFormatter.format(new BigDecimal(value));
    }
  }

  public static boolean isBodyAllowed(String method) {
    // Only exactly "GET" or "HEAD", case-sensitive, returns false.
    return !(method.equals("GET")
      || method.equals("HEAD")
    )
      ;
  }

  public static String buildUrl(RequestUrl httpUrl) {
    String url = httpUrl.path();
    String query = httpUrl.query();

    if (query != null)
      url += "?" + query;

    return url;
  }

  public static String trimZeros(String val, int tokenLength) {
    // Because the string ends in "0", lastIndexOf finds the final character, so each pass drops
    // one zero until the length reaches tokenLength. Example: "5000" with 0 gives "5", and "00"
    // with 1 gives "0".
    while (val.endsWith("0") && val.length() > tokenLength) {
      Log.d("subString0", "val.length()" + val.length());
      val = val.substring(0, val.lastIndexOf("0"));
    }

    return val;
  }


}
