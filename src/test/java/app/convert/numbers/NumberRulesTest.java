/*
 * Robolectric tests pinning the exact strings the number helpers return: Korean and English
 * readouts, plain and scientific formatting, digit grouping, area unit factors, month, day and age
 * counts, sums and URL building. Each test calls the static helpers or a UnitConverter directly,
 * with no screen involved. Only the unit test needs the app, building its ArrayAdapter from the
 * app's area unit string array through RuntimeEnvironment.
 */
package app.convert.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.ArrayAdapter;

import app.util.number.NumberUtils;

import com.pelvidor.ixdaro.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import net.RequestUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The number helpers' rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class NumberRulesTest {

    @Test
    public void koreanReadoutsDropSilentOnesAndZeros() {
        // With true, place values are read, commas are accepted, zero digits add nothing, and a
        // one before 십, 백 or 천 stays silent while a one before 억 is spoken; the expected strings
        // keep their spacing exactly, including the doubled space after 일억.
        assertEquals("천이십 ", HangulNumberFormatter.toKoreanNumber("1,020", true));
        assertEquals("십이만 삼천 ", HangulNumberFormatter.toKoreanNumber("123000", true));
        assertEquals("일억  ", HangulNumberFormatter.toKoreanNumber("100000000", true));
        // With false, the digits are read one by one, zeros included, with no spacing.
        assertEquals("영오", HangulNumberFormatter.toKoreanNumber("05", false));
        // A 73-digit number returns the too-big message instead of throwing, while a non-digit
        // character throws NumberFormatException.
        assertEquals("너무 큰 수입니다.", HangulNumberFormatter.toKoreanNumber("1" + "0".repeat(72), true));
        assertThrows(NumberFormatException.class, () -> HangulNumberFormatter.toKoreanNumber("12a", true));
    }

    @Test
    public void koreanWordsReadFractionsAndExponents() {
        // Mode 0: the whole part is read by place value, and the fraction after 점 digit by digit,
        // as in the false readout.
        assertEquals("십이 점 영오", HangulNumberFormatter.numberToWords("12.05", 0));
        // A positive exponent is applied first, so 1.5E3 reads as the whole number 1500; a
        // negative one keeps the mantissa quoted and appends the power instead.
        assertEquals("천오백 ", HangulNumberFormatter.numberToWords("1.5E3", 0));
        assertEquals("'일 점 오'의 마이너스 삼 승", HangulNumberFormatter.numberToWords("1.5E-3", 0));
        // A second exponent or any minus sign gives the format message in this mode.
        assertEquals("숫자 형식에 맞게 입력해 주세요.", HangulNumberFormatter.numberToWords("1E-2E-3", 0));
        assertEquals("숫자 형식에 맞게 입력해 주세요.", HangulNumberFormatter.numberToWords("-5", 0));
        assertEquals("숫자 형식에 맞게 입력해 주세요.", HangulNumberFormatter.numberToWords("-1.5", 0));
    }

    @Test
    public void englishWordsUseTheScaleNames() {
        assertEquals("one hundred twenty-three", HangulNumberFormatter.numberToWords("123", 1));
        // Mode 1 reads English with long-scale names, so 10^9 is milliard.
        assertEquals("two milliard", HangulNumberFormatter.numberToWords("2,000,000,000", 1));
        // A minus sign is accepted here, even before a zero whole part. The fraction is read as
        // its digits over the power of ten set by its length, so .05 gives "five hundredth" and
        // nine places give "milliardth".
        assertEquals("minus one and five hundredth", HangulNumberFormatter.numberToWords("-1.05", 1));
        assertEquals("minus zero and five tenth", HangulNumberFormatter.numberToWords("-0.5", 1));
        // A zero fraction is dropped, leaving the whole part alone.
        assertEquals("one", HangulNumberFormatter.numberToWords("1.0", 1));
        assertEquals("zero and one milliardth", HangulNumberFormatter.numberToWords("0.000000001", 1));
        // Overflow and unreadable input get English messages of their own, not the Korean ones.
        assertEquals("TOO BIG", HangulNumberFormatter.numberToWords("1E70", 1));
        assertEquals("enter in numeric format", HangulNumberFormatter.numberToWords("abc", 1));
    }

    @Test
    public void numberFormatTrimsFractionsAndMantissas() {
        // With true, the plain form is kept: trailing fraction zeros and a bare point are removed,
        // and an exponent is written out, so 1E+3 becomes 1000.
        assertEquals("12.5", NumberUtils.numberFormat(new BigDecimal("12.5000"), true));
        assertEquals("12", NumberUtils.numberFormat(new BigDecimal("12.000"), true));
        assertEquals("1000", NumberUtils.numberFormat(new BigDecimal("1E+3"), true));
        // With false, the result is scientific: the 20-digit number keeps ten digits after the
        // mantissa's point, and 1E10 still shows one zero as 1.0E10.
        assertEquals("1.2345678901E19", NumberUtils.numberFormat(new BigDecimal("12345678901234567890"), false));
        assertEquals("1.0E10", NumberUtils.numberFormat(new BigDecimal("1E10"), false));
        // With these arguments, trimZeros drops the zeros of 500 but keeps a lone 0.
        assertEquals("5", NumberUtils.trimZeros("500", 0));
        assertEquals("0", NumberUtils.trimZeros("0", 1));
    }

    @Test
    public void numberGroupingGroupsTheWholePartOnly() {
        // Existing commas are removed before regrouping, so a misplaced comma is corrected; only
        // the part before the point is grouped.
        assertEquals("1,234,567.891", NumberUtils.numberGrouping("1234,567.891"));
        // A leading point gains a zero, a trailing point is kept, exponent forms are left
        // ungrouped, and empty input stays empty.
        assertEquals("0.5", NumberUtils.numberGrouping(".5"));
        assertEquals("12.", NumberUtils.numberGrouping("12."));
        assertEquals("1E5", NumberUtils.numberGrouping("1E5"));
        assertEquals("", NumberUtils.numberGrouping(""));
        assertEquals(2, NumberUtils.countCommas("1,234,567"));
    }

    @Test
    public void randomChanceStaysWithinItsBounds() {
        for (int i = 0; i < 200; i++) {
            // 100 returns true and -1 returns false on every one of 200 draws, so the bounds are
            // not left to chance.
            assertTrue(NumberUtils.randomChance(100));
            assertFalse(NumberUtils.randomChance(-1));
        }
    }

    @Test
    public void urlsAndBodies() {
        assertEquals("/rates?month=12", NumberUtils.buildUrl(new RequestUrl("/rates", "month=12")));
        assertEquals("/rates", NumberUtils.buildUrl(new RequestUrl("/rates", null)));
        // Method names match by case: GET and HEAD forbid a body, while lowercase get does not.
        assertFalse(NumberUtils.isBodyAllowed("GET"));
        assertFalse(NumberUtils.isBodyAllowed("HEAD"));
        assertTrue(NumberUtils.isBodyAllowed("POST"));
        assertTrue(NumberUtils.isBodyAllowed("get"));
    }

    @Test
    public void eachUnitHasItsFactorToSquareMetres() {
        // The adapter holds the unit names from the app's string array; convert(unit, value)
        // returns every unit's value in a map keyed by those names.
        ArrayAdapter<String> units = new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                R.layout.simple_dropdown_item_1line,
                RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.area_unit_array));
        UnitConverter converter = new UnitConverter(units, 0);
        // Entry i is how many square metres one of unit i is; the 3.3058 entry gives the area
        // page's 평 figure, 10000 / 3.3058 = 3,024.986387561256.
        String[] squareMetres = {"1", "100", "10000", "1000000", "0.092903", "0.83613", "4046.8", "3.3058", "0.091827", "991.74", "9917.4"};
        for (int unit = 0; unit < squareMetres.length; unit++) {
            assertEquals(squareMetres[unit], converter.convert(unit, "1").get("m2"));
        }
        // Commas are read: 9,917.4 m2 is 9917.4 / 991.74 = 10 단보 and 9917.4 / 9917.4 = 1 정보, with
        // trailing zeros trimmed.
        HashMap<String, String> fromSquareMetres = converter.convert(0, "9,917.4");
        assertEquals("10", fromSquareMetres.get("단보"));
        assertEquals("1", fromSquareMetres.get("정보"));
        assertEquals("9917.4", fromSquareMetres.get("m2"));
        // Indices outside 0 to 10 throw IllegalStateException; a value with two points throws
        // NumberFormatException.
        assertThrows(IllegalStateException.class, () -> converter.convert(11, "1"));
        assertThrows(IllegalStateException.class, () -> converter.convert(-1, "1"));
        assertThrows(NumberFormatException.class, () -> converter.convert(0, "1.2.3"));
    }

    @Test
    public void monthsBetweenCountsWholeMonths() {
        // Counts whole months. An end whose day of the month is below the start's drops the
        // partial month, so day 31 to day 15 two months later counts 1. A time of day after the
        // end date does not change the count.
        assertEquals(1, DateUtil.monthsBetween("2020-01-31", "2020-03-15"));
        assertEquals(2, DateUtil.monthsBetween("2020-01-15", "2020-03-15 10:00"));
        assertEquals(11, DateUtil.monthsBetween("2019-05-10", "2020-05-09"));
        assertEquals(12, DateUtil.monthsBetween("2019-05-10", "2020-05-10"));
        assertEquals(0, DateUtil.monthsBetween("2020-05-01", "2020-05-31"));
        // Earlier ends give negative counts; going back a single day across a month boundary
        // already counts -1.
        assertEquals(-1, DateUtil.monthsBetween("2020-03-15", "2020-01-31"));
        assertEquals(-1, DateUtil.monthsBetween("2021-01-01", "2020-12-31"));
    }

    @Test
    public void ageCountsBirthdaysAndTheKoreanYear() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        // The birthday is exactly thirty years back today: ENG gives 30 and KOR one more, 31.
        // Moving it a day later leaves this year's birthday still to come, so ENG gives 29.
        assertEquals(30, DateUtil.ageInYears(format.format(birthday.getTime()), "ENG"));
        assertEquals(31, DateUtil.ageInYears(format.format(birthday.getTime()), "KOR"));
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(29, DateUtil.ageInYears(format.format(birthday.getTime()), "ENG"));
    }

    @Test
    public void daysBetweenIsSignedAndTruncated() {
        long day = 86400000L;
        // The first argument minus the second, divided by a day's milliseconds and truncated
        // toward zero: 1.5 days give 1, and -1.5 days give -1.
        assertEquals(2, DateUtil.daysBetween(3 * day, day));
        assertEquals(-2, DateUtil.daysBetween(day, 3 * day));
        assertEquals(1, DateUtil.daysBetween(day + day / 2, 0));
        assertEquals(-1, DateUtil.daysBetween(0, day + day / 2));
    }

    @Test
    public void addNumbersReadsCommasAndRounds() {
        // Commas are stripped and the sum is rounded to a whole number: 1200.4 + 0.3 = 1200.7,
        // which gives 1201. Unreadable or null input gives an empty string rather than an
        // exception.
        assertEquals("1201", FinanceCalc.addNumbers("1,200.4", "0.3"));
        assertEquals("", FinanceCalc.addNumbers("abc", "1"));
        assertEquals("", FinanceCalc.addNumbers(null, "1"));
    }
}
