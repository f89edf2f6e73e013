/*
 * Scans HangulNumberFormatter.scales in order and returns the name from the first entry whose
 * exponent matches, so a repeated exponent resolves to its earliest entry.
 */
package app.number.words;

import app.convert.numbers.HangulNumberFormatter;

/**
 * Looks up the English scale words of HangulNumberFormatter.scales.
 */
public final class ScaleNames {

    /**
     * The name at index (0 short scale, 1 long scale) of the entry with that exponent, or "" when
     * no entry has it.
     */
    public static String nameFor(int index, int exponent) {
        for (HangulNumberFormatter.ScaleEntry entry : HangulNumberFormatter.scales) {
            if (entry.exponent == exponent) {
                return entry.names[index];
            }
        }
        return "";
    }
}
