/*
 * Tests Web against a local JDK HttpServer that answers every path with the static page string, so
 * each test sets page before opening a link. What Web made of the page is read from its WebView
 * shadow's last loadDataWithBaseURL call. The expected outputs show that the cut depends on the
 * link path, while other paths pass the page through whole. Further tests cover the progress
 * dialog, recreation during a load, in-page links, the back key and sharing.
 */
package sr.banglascienceandhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
	/**
	 * Started once per class in serve and stopped in stop, so all tests share one port.
	 */
	static HttpServer server;
	/**
	 * Read by the handler at request time on the server thread, so it must be set before
	 * Start.open sends the request.
	 */
	static String page;

	@BeforeClass
	public static void serve() throws Exception {
		// Port 0 lets the system pick a free port, which link reads back; backlog 0 means the
		// system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The length sent is the UTF-8 byte count, not the character count, because Bengali
			// characters take several bytes.
			byte[] body = page.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	static String link(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
	}

	// Serves the page, opens Web on the path and returns what its WebView was given
	static String cut(String path, String served) throws Exception {
		page = served;
		// If no page arrives within Start.loaded's 200 polls of 25 ms, the last load is null and
		// reading data throws instead of returning.
		return shadowOf(Start.open(link(path)).wv).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void loadsTheCutPageWhileShowingProgress() throws Exception {
		page = "<!DOCTYPE html><head><meta charset=\"utf-8\"><header>মেনু</header><h1 class=\"page-title\">খাদ্য</h1>লেখা<div class=\"sidebar\">পাশ</div>";
		Web web = Start.open(link("healthbarta/food"));
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("লোড হচ্ছে...", shadowOf(dialog).getMessage());
		// By the time the page is in the WebView, the dialog has been dismissed.
		assertFalse(dialog.isShowing());
		ShadowWebView.LoadDataWithBaseURL given = shadowOf(web.wv).getLastLoadDataWithBaseURL();
		assertEquals(link("healthbarta/food"), given.baseUrl);
		// The header before it and the text after the sidebar's class attribute are both cut away.
		assertEquals("<!DOCTYPE html><head><page-title\">খাদ্য</h1>লেখা<div class=\"", given.data);
	}

	@Test
	public void cutsEachSiteByItsOwnMarksAndKeepsOtherPagesWhole() throws Exception {
		assertEquals("<!DOCTYPE html><meta name=\".page{}</style><main>লেখা",
				cut("wordpress", "<!DOCTYPE html><meta name=\"application-name\">মেনু<style>.page{}</style><main>লেখা</main>পাশ"));
		assertEquals("<!DOCTYPE html><div class=\"section-header\">খবর</div><div class=\"",
				cut("google", "<!DOCTYPE html><noscript><style>s</style></noscript><div class=\"section-header\">খবর</div><div class=\"disclaimer\">d"));
		assertEquals("<!DOCTYPE html></div><!-- / alert -->দর</div><!--/span 6-->",
				cut("dam.com", "<!DOCTYPE html><div id=\"header\">h</div><!-- / alert -->দর<div class=\"span2 offset1\">বিজ্ঞাপন</div><!--/span 6--></html>"));
		// Neither "other" nor the bare "healthbarta" path is cut.
		assertEquals("<p>পুরো পাতা</p>", cut("other", "<p>পুরো পাতা</p>"));
		assertEquals("<p>সরানো পাতা</p>", cut("healthbarta", "<p>সরানো পাতা</p>"));
	}

	@Test
	public void rotatedWhileLoadingTheOldScreenKeepsNoDialogAndGetsNoPage() throws Exception {
		// This socket never accepts, so the request from the first screen stays pending while
		// recreate runs.
		ServerSocket held = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		ActivityController<Web> screen = Robolectric.buildActivity(Web.class,
				new Intent().putExtra("link", "http://127.0.0.1:" + held.getLocalPort() + "/other")).setup();
		Web old = screen.get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		screen.recreate();
		assertFalse(dialog.isShowing());
		// Closing the socket ends the pending request, and loaded then idles the main looper so
		// any late result is delivered before the check.
		held.close();
		Start.loaded(screen.get());
		assertNull(shadowOf(old.wv).getLastLoadDataWithBaseURL());
	}

	@Test
	public void linkTappedInThePageLoadsInTheSameWebView() throws Exception {
		Web web = Start.open(link("other"));
		// Calls the client directly, as a tapped link would.
		shadowOf(web.wv).getWebViewClient().shouldOverrideUrlLoading(web.wv, link("next"));
		assertEquals(link("next"), shadowOf(web.wv).getLastLoadedUrl());
	}

	@Test
	public void backGoesBackInTheWebViewThenClosesWeb() throws Exception {
		Web web = Start.open(link("other"));
		// Two entries mean the first back press can still go back.
		shadowOf(web.wv).pushEntryToHistory(link("a"));
		shadowOf(web.wv).pushEntryToHistory(link("b"));
		web.onBackPressed();
		assertEquals(1, shadowOf(web.wv).getGoBackInvocations());
		assertFalse(web.isFinishing());
		web.onBackPressed();
		assertTrue(web.isFinishing());
	}

	@Test
	public void shareSendsTheCurrentUrlThroughAChooser() throws Exception {
		Web web = Start.open(link("other"));
		shadowOf(web).clickMenuItem(R.id.menu_item_share);
		Intent chooser = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("শেয়ার করুন", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The SEND intent travels nested inside the chooser's EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(link("other"), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
