/*
 * Holds shared numeric constants and a formatter, and adds two comma-grouped number strings.
 */
package app.convert.numbers;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class FinanceCalc {


    public static final BigDecimal ONE = new BigDecimal("1");
    public static final BigDecimal TWELVE = new BigDecimal("12");
    public static final BigDecimal HOURS_A_DAY = new BigDecimal("24");
    public static final BigDecimal HUNDRED = new BigDecimal("100");
    public static final DecimalFormat formatter = new DecimalFormat("#,###");

    public static final int defaultValue = 0;

    public static String addNumbers(String a, String b) {
        try {
            double dbA = Double.parseDouble(a.replaceAll(",", ""));
            double dbB = Double.parseDouble(b.replaceAll(",", ""));

            // Commas are stripped before parsing, and Math.round rounds half up to a long, so
            // "1,200.4" plus "300.2" gives "1501"; any parse failure or null input yields an empty
            // string.
            return String.valueOf(Math.round(dbA+dbB));
        } catch (Exception ignored) {
        }
        return "";
    }
}
