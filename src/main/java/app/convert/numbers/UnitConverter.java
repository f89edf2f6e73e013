/*
 * Converts one value entered in any of up to eleven unit codes into every other code and returns
 * formatted strings keyed by the adapter's labels. The value is first scaled into the unit of code
 * 0 by multiplying with a factor. Each output is then that base value divided by the target code's
 * factor. Adapter item positions must line up with the unit codes, since item i labels the result
 * for code i.
 */
package app.convert.numbers;

import android.util.Log;
import android.widget.ArrayAdapter;

import app.util.number.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

public class UnitConverter {

    public final static BigDecimal hundred = new BigDecimal("100");
    public final static BigDecimal tenThousand = new BigDecimal("10000");
    public final static BigDecimal million = new BigDecimal("1000000");
    public final static BigDecimal squareFeetToSquareMeters = new BigDecimal("0.092903");
    public final static BigDecimal squareYardsToSquareMeters = new BigDecimal("0.83613");
    public final static BigDecimal acresToSquareMeters = new BigDecimal("4046.8");
    public final static BigDecimal pyeongToSquareMeters = new BigDecimal("3.3058");
    public final static BigDecimal tatamiToSquareMeters = new BigDecimal("0.091827");
    public final static BigDecimal pyeong300ToSquareMeters = new BigDecimal("991.74");
    public final static BigDecimal pyeong3000ToSquareMeters = new BigDecimal("9917.4");

    public ArrayAdapter<String> labelAdapter;
    /**
     * Set once in the constructor, true when its unit is 0; only then are codes 7 to 10 written to
     * results.
     */
    public boolean extendedUnits;
    /**
     * One map is reused by every call and returned itself, so a caller holding it sees later calls
     * overwrite its entries.
     */
    public HashMap<String, String> results;
    /**
     * Last code passed to convert; the constructor's unit only decides extendedUnits and is not
     * stored here.
     */
    public int unit;

    public UnitConverter(ArrayAdapter<String> labelAdapter, int unit) {
        this.labelAdapter = labelAdapter;
        this.extendedUnits = unit == 0;
        this.results = new HashMap<>();
    }

    public HashMap<String, String> convert(int unit, String string_value) {
        this.unit = unit;
        // Commas are removed first, so "1,234.5" parses as 1234.5; other non-numeric text throws
        // NumberFormatException out of convert.
        BigDecimal bigDecimal = new BigDecimal(string_value.replaceAll(",", ""));

        Log.d("converter", "unit[" + unit + "], string_value[" + string_value
                + "]BigDecimal[" + bigDecimal.toString() + "]");
        // Each case multiplies by how many base units one entered unit holds: code 7 with 10 gives
        // 33.058.
        switch (unit) {
            case 0:
                break;
            case 1:
                bigDecimal = bigDecimal.multiply(hundred);
                break;
            case 2:
                bigDecimal = bigDecimal.multiply(tenThousand);
                break;
            case 3:
                bigDecimal = bigDecimal.multiply(million);
                break;
            case 4:
                bigDecimal = bigDecimal.multiply(squareFeetToSquareMeters);
                break;
            case 5:
                bigDecimal = bigDecimal.multiply(squareYardsToSquareMeters);
                break;
            case 6:
                bigDecimal = bigDecimal.multiply(acresToSquareMeters);
                break;
            case 7:
                bigDecimal = bigDecimal.multiply(pyeongToSquareMeters);
                break;
            case 8:
                bigDecimal = bigDecimal.multiply(tatamiToSquareMeters);
                break;
            case 9:
                bigDecimal = bigDecimal.multiply(pyeong300ToSquareMeters);
                break;
            case 10:
                bigDecimal = bigDecimal.multiply(pyeong3000ToSquareMeters);
                break;
            // Codes outside 0 to 10 stop the conversion before results is touched.
            default:
                throw new IllegalStateException("Unexpected value: " + unit);
        }
        // The base value is formatted as is. The boolean passed to numberFormat is true only for
        // the entry of the entered unit.
        this.results.put(labelAdapter.getItem(0), NumberUtils.numberFormat(bigDecimal, this.unit==0));
        // Dividing with scale 100 and HALF_EVEN keeps 100 fractional digits, so factors such as
        // 0.092903, whose quotients do not terminate, do not throw ArithmeticException: 33.058 /
        // 0.092903 is about 355.83.
        this.results.put(labelAdapter.getItem(1), NumberUtils.numberFormat(bigDecimal.divide(hundred, 100, RoundingMode.HALF_EVEN), this.unit==1));
        this.results.put(labelAdapter.getItem(2), NumberUtils.numberFormat(bigDecimal.divide(tenThousand, 100, RoundingMode.HALF_EVEN), this.unit ==2));
        this.results.put(labelAdapter.getItem(3), NumberUtils.numberFormat(bigDecimal.divide(million, 100, RoundingMode.HALF_EVEN), this.unit ==3));
        this.results.put(labelAdapter.getItem(5), NumberUtils.numberFormat(bigDecimal.divide(squareYardsToSquareMeters, 100, RoundingMode.HALF_EVEN), this.unit ==5));
        this.results.put(labelAdapter.getItem(4), NumberUtils.numberFormat(bigDecimal.divide(squareFeetToSquareMeters, 100, RoundingMode.HALF_EVEN), this.unit ==4));
        this.results.put(labelAdapter.getItem(6), NumberUtils.numberFormat(bigDecimal.divide(acresToSquareMeters, 100, RoundingMode.HALF_EVEN), this.unit ==6));

        if (extendedUnits) {
            this.results.put(labelAdapter.getItem(7), NumberUtils.numberFormat(bigDecimal.divide(pyeongToSquareMeters, 100, RoundingMode.HALF_EVEN), this.unit ==7));
            this.results.put(labelAdapter.getItem(8), NumberUtils.numberFormat(bigDecimal.divide(tatamiToSquareMeters, 100, RoundingMode.HALF_EVEN), this.unit ==8));
            this.results.put(labelAdapter.getItem(9), NumberUtils.numberFormat(bigDecimal.divide(pyeong300ToSquareMeters, 100, RoundingMode.HALF_EVEN), this.unit ==9));
            this.results.put(labelAdapter.getItem(10), NumberUtils.numberFormat(bigDecimal.divide(pyeong3000ToSquareMeters, 100, RoundingMode.HALF_EVEN), this.unit ==10));
        }
        return this.results;
    }

}
