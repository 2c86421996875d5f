/*
 * Tests the text and scroll helpers on the textView24 view of a NavigateSaveTheDate page.
 * formatTextView and the title helpers build styled text from string and colour resources, and
 * covers checks that a span of a given type runs exactly over the expected range. One test lays
 * out a ScrollView by hand to check the offset scrollToView reaches. A double-tap check is
 * included in the same test.
 */
package nus.cc.mobile.aroundnus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;

import nus.cc.mobile.aroundnus.activity.NavigateSaveTheDate;
import nus.cc.mobile.aroundnus.util.CommonUtil;
import nus.cc.mobile.aroundnus.util.Constants;
import nus.cc.mobile.aroundnus.util.FormatTextUtil;
import nus.cc.mobile.aroundnus.util.MyGestureDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** FormatTextUtil, CommonUtil and MyGestureDetector, the helpers the pages may call. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	/**
	 * JUnit builds a new test instance for each test, so each test gets a fresh page and a fresh
	 * tv.
	 */
	private final Activity page = Robolectric.buildActivity(NavigateSaveTheDate.class).setup().get();
	private final TextView tv = (TextView) page.findViewById(R.id.textView24);

	@Test
	public void formatTextViewStylesEachSegmentByItsType() {
		String[] parts = {"Head", "Title", "Sub", "Plain", "Line", " www.nus.edu.sg"};
		String[] types = {Constants.TYPE_PAGE_TITLE, Constants.TYPE_TITLE, Constants.TYPE_SUBTITLE, null,
				Constants.TYPE_UNDERLINE, Constants.TYPE_LINK};
		int[] colors = {Color.RED, 0, 0, Color.BLUE, 0, Color.GREEN};
		int[] typefaces = {0, 0, Typeface.ITALIC, 0, Typeface.BOLD, 0};
		FormatTextUtil.formatTextView(page, tv, parts, types, colors, typefaces);
		Spanned s = (Spanned) tv.getText();

		assertTrue(covers(s, RelativeSizeSpan.class, 0, 4));
		assertTrue(covers(s, StyleSpan.class, 0, 4));
		assertTrue(covers(s, ForegroundColorSpan.class, 0, 4));
		assertTrue(covers(s, RelativeSizeSpan.class, 4, 9));
		assertFalse(covers(s, ForegroundColorSpan.class, 4, 9));
		assertTrue(covers(s, StyleSpan.class, 9, 12));
		assertTrue(covers(s, ForegroundColorSpan.class, 12, 17));
		assertTrue(covers(s, UnderlineSpan.class, 17, 21));
		assertTrue(covers(s, StyleSpan.class, 17, 21));
		assertTrue(covers(s, URLSpan.class, 22, 36));
		assertTrue(tv.getMovementMethod() instanceof LinkMovementMethod);
		assertEquals(Color.GREEN, tv.getLinkTextColors().getDefaultColor());
	}

	/**
	 * "Outram" has 6 characters, and "\n\n" + "Kent Ridge" adds 12, so the text span runs 6–18
	 * with the separator included. The italic helper appends "\n" + "Bukit Timah" (1 + 11), which
	 * gives 18–30.
	 */
	@Test
	public void titleHelpersSpanTheTitleAndTheText() {
		// "Outram" + "\n\n" + "Kent Ridge" (+ "\n" + "Bukit Timah")
		FormatTextUtil.formatPageTitle(page, R.id.textView24, R.string.maps_outram, R.string.maps_kent_ridge, R.color.orange);
		Spanned s = (Spanned) tv.getText();
		assertTrue(covers(s, RelativeSizeSpan.class, 0, 6));
		assertTrue(covers(s, ForegroundColorSpan.class, 6, 18));

		// spanTitleText makes the title bold and leaves the text uncoloured, even though a colour
		// resource is passed.
		FormatTextUtil.spanTitleText(page, R.id.textView24, R.string.maps_outram, R.color.orange, R.string.maps_kent_ridge);
		s = (Spanned) tv.getText();
		assertTrue(covers(s, StyleSpan.class, 0, 6));
		assertFalse(covers(s, ForegroundColorSpan.class, 6, 18));

		FormatTextUtil.spanTitleTextItalic(page, R.id.textView24, R.string.maps_outram, R.color.orange,
				R.string.maps_kent_ridge, R.string.maps_bukit_timah);
		s = (Spanned) tv.getText();
		assertTrue(covers(s, StyleSpan.class, 18, 30));
		assertEquals(Typeface.ITALIC, s.getSpans(18, 30, StyleSpan.class)[0].getStyle());

		// spanMixTitleAndText colours the text with its second colour resource, navy here.
		FormatTextUtil.spanMixTitleAndText(page, R.id.textView24, R.string.maps_outram, R.color.orange,
				R.string.maps_kent_ridge, R.color.navy);
		s = (Spanned) tv.getText();
		assertEquals(page.getResources().getColor(R.color.navy),
				s.getSpans(6, 18, ForegroundColorSpan.class)[0].getForegroundColor());

		// Linkifying existing text: "see " takes 4 characters, so the 14-character address spans
		// 4–18.
		tv.setText("see www.nus.edu.sg");
		FormatTextUtil.linkifyTextView(page, R.id.textView24);
		s = (Spanned) tv.getText();
		assertTrue(covers(s, URLSpan.class, 4, 18));
	}

	/**
	 * The anchor sits 40 pixels into a parent that starts 500 pixels down the content, so the
	 * expected scroll is 500 + 40 = 540. The main looper is idled and computeScroll is called
	 * before scrollY is read, so any posted or animated scroll has finished by then.
	 */
	@Test
	public void scrollToViewAddsTheParentsTopForANestedAnchor() {
		ScrollView scroll = new ScrollView(page);
		LinearLayout content = new LinearLayout(page);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(new View(page), new LinearLayout.LayoutParams(100, 500));
		FrameLayout parent = new FrameLayout(page);
		View anchor = new View(page);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
		params.topMargin = 40;
		parent.addView(anchor, params);
		content.addView(parent, new LinearLayout.LayoutParams(100, 2000));
		scroll.addView(content);
		scroll.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
		scroll.layout(0, 0, 320, 400);

		CommonUtil.scrollToView(scroll, parent, anchor);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		scroll.computeScroll();
		assertEquals(540, scroll.getScrollY());

		// A double-tap event with ACTION_UP must be reported as handled.
		assertTrue(new MyGestureDetector().onDoubleTapEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0)));
	}

	/** True when a span of the type runs exactly from start to end. */
	private static boolean covers(Spanned s, Class<?> type, int start, int end) {
		// Compares exact start and end, so a span that merely overlaps the range does not count.
		for (Object span : s.getSpans(0, s.length(), type)) {
			if (s.getSpanStart(span) == start && s.getSpanEnd(span) == end) {
				return true;
			}
		}
		return false;
	}
}
