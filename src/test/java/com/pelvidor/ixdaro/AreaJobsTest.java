/*
 * Robolectric tests of the two area pages. Typing into one field of AreaConverterFragment fills
 * the other field and both Korean readouts. IxdaRoFragment converts the entry, in its chosen unit,
 * into every unit's line and into the chosen result unit. Field limits and malformed numbers are
 * checked through the toasts and the text left behind.
 */
package com.pelvidor.ixdaro;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.ixdaro.ui.AreaConverterFragment;
import app.ixdaro.ui.IxdaRoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The two area pages. */
@RunWith(RobolectricTestRunner.class)
public class AreaJobsTest {

    @Test
    public void squareMetresAndPyeongConvertBothWays() {
        MainActivity activity = Ui.start();
        AreaConverterFragment page = Ui.page(activity, 0, AreaConverterFragment.class);
        View root = page.getView();

        // The expected values match 100 × 0.3025 and 10 × 3.305785, so this page's factors differ
        // from the 3.3058 the IxdaRo page divides by.
        Ui.type(page.msquareInput, "100");
        assertEquals("30.25", page.pyoungInput.getText().toString());
        assertEquals("백 ", Ui.text(root, R.id.msquareHangul));

        Ui.type(page.pyoungInput, "10");
        assertEquals("33.05785", page.msquareInput.getText().toString());
        assertEquals("십 ", Ui.text(root, R.id.pyoungHangul));

        // A malformed area raises the digits-and-point toast and empties the other field.
        Ui.type(page.pyoungInput, "1.2.3");
        assertEquals("면적을 숫자와 소수점으로만 입력해주세요.", ShadowToast.getTextOfLatestToast());
        assertEquals("", page.msquareInput.getText().toString());
    }

    @Test
    public void hectaresConvertToEveryUnit() {
        MainActivity activity = Ui.start();
        IxdaRoFragment page = Ui.page(activity, 1, IxdaRoFragment.class);
        View root = page.getView();

        Ui.pick(page.unitEntry, 2);
        assertEquals("ha", page.visibleUnitEntry.getText().toString());
        Ui.type(page.areaEntry, "1");

        // 1 ha is 10000 / 3.3058 = 3,024.986387561256 평, shown at full precision; the result field
        // and the 평 line agree.
        assertEquals("3,024.986387561256", page.areaResult.getText().toString());
        assertEquals("10,000 m2", Ui.text(root, R.id.text0));
        assertEquals("100 a", Ui.text(root, R.id.text1));
        assertEquals("1 ha", Ui.text(root, R.id.text2));
        assertEquals("0.01 km2", Ui.text(root, R.id.text3));
        assertEquals("3,024.986387561256 평", Ui.text(root, R.id.text7));
        // A lone one is spoken as 일, unlike a one before 십, 백 or 천; 일만 below keeps it too.
        assertEquals("일 ", Ui.text(root, R.id.entry_hangul));

        Ui.pick(page.unitResult, 0);
        assertEquals("10,000", page.areaResult.getText().toString());
        assertEquals("일만 ", Ui.text(root, R.id.result_hangul));
    }

    @Test
    public void tooManyDigitsAndHugeExponentsAreRefused() {
        MainActivity activity = Ui.start();
        IxdaRoFragment page = Ui.page(activity, 1, IxdaRoFragment.class);

        Ui.type(page.areaEntry, "12");
        // A 21-digit entry is refused with the 20-digit toast, and the field goes back to its
        // previous text, 12.
        Ui.type(page.areaEntry, "123456789012345678901");
        assertEquals("최대 20자리까지 입력할 수 있습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("12", page.areaEntry.getText().toString());

        // Exponents of 301 and -301 fall outside the accepted range and raise the big-number and
        // small-number toasts.
        Ui.type(page.areaEntry, "1E301");
        assertEquals(activity.getString(R.string.toast_big_number), ShadowToast.getTextOfLatestToast());
        Ui.type(page.areaEntry, "1E-301");
        assertEquals(activity.getString(R.string.toast_small_number), ShadowToast.getTextOfLatestToast());

        // An exponent that is no number passes the range checks, and the conversion refuses it.
        Ui.type(page.areaEntry, "1E30-");
        assertEquals("", page.areaResult.getText().toString());
        Ui.type(page.areaResult, "1E30-");
        assertEquals("숫자 형식에 맞게 입력해 주세요.", ShadowToast.getTextOfLatestToast());
    }
}
