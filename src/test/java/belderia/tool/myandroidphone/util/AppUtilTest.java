/*
 * Checks AppUtil's locale-dependent number formatting and layout direction, its string helpers and
 * its array comparison. The Arabic test runs with the "ar" resource qualifier. The other locale
 * test sets the JVM default locale to French, which the app does not support.
 */
package belderia.tool.myandroidphone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import belderia.tool.myandroidphone.R;
import belderia.tool.myandroidphone.StartingActivity;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

	@Test
	@Config(qualifiers = "ar")
	public void arabicNumbersAndLayoutFollowTheApplicationLocale() {
		// Under Arabic, 12 and 3.14159 come out in Arabic-Indic digits, the decimal rounded to one
		// place with the Arabic decimal separator, matching "3.1" in the English test.
		assertEquals("\u0661\u0662", AppUtil.toLocaleBasedNumberConversion(12));
		assertEquals("\u0663\u066b\u0661", AppUtil.toLocaleBasedDecimalFormat(3.14159));
		assertTrue(AppUtil.isLayoutDirectionRtl(RuntimeEnvironment.getApplication()));

		// Starting the activity and idling lets the view pager create its first page;
		// "android:switcher:" plus the pager id plus ":0" is the tag FragmentPagerAdapter gives
		// page 0.
		StartingActivity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment page = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPagerScreenshotOptions + ":0");
		assertEquals("\u0661", ((TextView) page.getView().findViewById(R.id.textViewOption)).getText().toString());
	}

	@Test
	public void unsupportedLanguagesFallBackToEnglish() {
		// French is not supported, so the application locale falls back to English.
		Locale.setDefault(Locale.FRENCH);
		assertFalse(AppUtil.isSupportedLanguage(Locale.getDefault()));
		assertEquals(Locale.ENGLISH, AppUtil.getApplicationLocale());
		// 12345 is printed without a grouping separator, decimals keep one place, and 2.0 drops
		// its trailing zero.
		assertEquals("12345", AppUtil.numberFormatting(12345));
		assertEquals("3.1 2", AppUtil.toLocaleBasedDecimalFormat(3.14159) + " " + AppUtil.toLocaleBasedDecimalFormat(2.0f));
		assertFalse(AppUtil.isLayoutDirectionRtl(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void textIsTrimmedAndFormatted() {
		// A space goes between number and unit and "1.0" loses its ".0", while
		// removeEndZerosFromSize leaves "12.50 MB" and "12" as they are.
		assertEquals("100 MB|1 GB|12.50 MB|12", AppUtil.seperateValueBySpace("100MB") + "|"
				+ AppUtil.seperateValueBySpace("1.0GB") + "|" + AppUtil.removeEndZerosFromSize("12.50 MB") + "|"
				+ AppUtil.removeEndZerosFromSize("12"));
		// One leading and one trailing "x" are removed from "xax", "xx" becomes "x", and a string
		// without the affix stays unchanged.
		assertEquals("a|x|ab", AppUtil.removePrefixSuffix("xax", "x") + "|" + AppUtil.removePrefixSuffix("xx", "x")
				+ "|" + AppUtil.removePrefixSuffix("ab", " "));
		// Only the first letter of each word is changed, the rest keeps its case, and double
		// spaces stay.
		assertEquals("Hello WORLD|a  b", AppUtil.convertFirstCharOfWordsToUpperCase("hello wORLD") + "|"
				+ AppUtil.convertFirstCharOfWordsToUpperCase("a  b"));
		// A string of only a space counts as having no data.
		assertFalse(AppUtil.containsData(" "));
	}

	@Test
	public void arraysMatchOnLengthAndFirstFiveEntries() {
		// Arrays match when their lengths are equal and their first five entries are equal. A
		// differing sixth entry still matches; a shorter array, a differing second entry or null
		// does not.
		String[] six = { "a", "b", "c", "d", "e", "f" };
		assertTrue(AppUtil.compareArrays(six, new String[] { "a", "b", "c", "d", "e", "z" }));
		assertFalse(AppUtil.compareArrays(six, new String[] { "a", "b", "c", "d", "e" }));
		assertFalse(AppUtil.compareArrays(six, new String[] { "a", "x", "c", "d", "e", "f" }));
		assertFalse(AppUtil.compareArrays(six, null));
	}
}
