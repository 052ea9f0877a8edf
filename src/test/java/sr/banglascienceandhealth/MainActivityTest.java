/*
 * Checks, on Robolectric, the screen that the launcher opens and the intents its two lists start
 * when tapped. Launching goes through Start.launch and tapping through Start.tap, which clicks one
 * item and returns the next activity the screen started.
 */
package sr.banglascienceandhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherShowsBothListsInTheAssetFont() throws Exception {
		// Start.launch resolves the activity class from the package's launch intent, so this cast
		// fails if the launcher activity is not MainActivity.
		MainActivity main = (MainActivity) Start.launch();
		assertEquals("বিজ্ঞান", ((TextView) main.findViewById(R.id.titletxt)).getText().toString());
		assertSame(main.font, ((TextView) main.findViewById(R.id.textView)).getTypeface());
		// With 12 and 9 items, positions 11 and 8 below are the last ones in each list.
		assertEquals(12, main.s_list.getCount());
		assertEquals(9, main.j_list.getCount());
		assertEquals("সর্বশেষ সংবাদ", Start.shown(main.s_list, 0).getText());
		assertEquals("ভিডিও", Start.shown(main.s_list, 11).getText());
		assertEquals("খাদ্য ও পুষ্টি", Start.shown(main.j_list, 0).getText());
		TextView last = Start.shown(main.j_list, 8);
		assertEquals("প্রশ্ন ও উত্তর", last.getText());
		// The font is checked on a list row as well as on the header, so both are expected to
		// share the same Typeface object.
		assertSame(main.font, last.getTypeface());
	}

	@Test
	public void scienceTapStartsWebWithItsLink() throws Exception {
		// "study:1" splits into s_list and position 1, clicked through its adapter's own view.
		Intent started = Start.tap((MainActivity) Start.launch(), "study:1");
		assertEquals(Web.class.getName(), started.getComponent().getClassName());
		assertEquals("http://dam.com.bd/", started.getStringExtra("link"));
	}

	@Test
	public void healthTapStartsWebWithItsLink() throws Exception {
		// Position 8 is the last row of j_list.
		Intent started = Start.tap((MainActivity) Start.launch(), "job:8");
		assertEquals(Web.class.getName(), started.getComponent().getClassName());
		assertEquals("http://www.healthbarta.com/questions-answers/", started.getStringExtra("link"));
	}
}
