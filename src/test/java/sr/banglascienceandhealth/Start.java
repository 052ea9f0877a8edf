package sr.banglascienceandhealth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: does the phone's part on Robolectric. Run as mvn -q test -Dtest=Start [-Dtap=study:N|job:N] [-Dlink=URL]
@RunWith(RobolectricTestRunner.class)
public class Start {

	// Launches the app as the launcher does: the package's MAIN/LAUNCHER activity
	@SuppressWarnings("unchecked")
	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<Activity> main = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
		return Robolectric.buildActivity(main, launcher).setup().get();
	}

	// Taps item N of the list named "study" or "job" and returns the intent that the tap started
	static Intent tap(MainActivity main, String item) {
		String[] at = item.split(":");
		ListView list = at[0].equals("study") ? main.s_list : main.j_list;
		int n = Integer.parseInt(at[1]);
		list.performItemClick(shown(list, n), n, n);
		return shadowOf(main).getNextStartedActivity();
	}

	// The view that a list shows for item n
	static TextView shown(ListView list, int n) {
		return (TextView) list.getAdapter().getView(n, null, list);
	}

	// Starts Web on a link, as a tap does, and waits until its WebView has the page
	static Web open(String link) throws InterruptedException {
		return loaded(Robolectric.buildActivity(Web.class, new Intent().putExtra("link", link)).setup().get());
	}

	static Web loaded(Web web) throws InterruptedException {
		for (int i = 0; i < 200 && shadowOf(web.wv).getLastLoadDataWithBaseURL() == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return web;
	}

	@Test
	public void run() throws Exception {
		MainActivity main = (MainActivity) launch();
		String[] names = { "study", "job" };
		int[] heads = { R.id.titletxt, R.id.textView }, lists = { R.id.study, R.id.job };
		for (int l = 0; l < 2; l++) {
			ListView list = (ListView) main.findViewById(lists[l]);
			System.out.println(((TextView) main.findViewById(heads[l])).getText());
			for (int i = 0; i < list.getCount(); i++)
				System.out.println(names[l] + ":" + i + " " + shown(list, i).getText());
		}
		if (System.getProperty("tap") != null) {
			Intent started = tap(main, System.getProperty("tap"));
			System.out.println("started " + started.getComponent().getClassName() + " link " + started.getStringExtra("link"));
		}
		if (System.getProperty("link") != null)
			System.out.println(shadowOf(open(System.getProperty("link")).wv).getLastLoadDataWithBaseURL().data);
	}
}
