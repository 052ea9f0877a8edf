/*
 * Displays one web page in a WebView, first trimming pages from a few known sites. onCreate reads
 * the address from the "link" extra and starts GetPage. GetPage shows a blocking progress dialog,
 * downloads the page through ServiceHandler, cuts it into html3, then hides the dialog and renders
 * html3. The fields url, page, html3 and pDialog are shared between the activity and the task. The
 * share item sends the WebView's current address, and Back walks the WebView history before
 * leaving.
 */
package sr.banglascienceandhealth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ShareActionProvider;

public class Web extends ActionBarActivity {
	String html3;
	String page;
	WebView wv;
	String url = "";
	

	private ShareActionProvider mShareActionProvider;
	private ProgressDialog pDialog;
	private AsyncTask<Void, Void, Void> getPage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_paper);
		url = getIntent().getStringExtra("link");

		wv = (WebView) findViewById(R.id.webView);
		// The value is a percentage, so pages open at 135% zoom.
		wv.setInitialScale(135);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setLoadWithOverviewMode(true);
		wv.getSettings().setJavaScriptEnabled(true);

		
		// execute() runs onPreExecute on this thread before returning, so pDialog is assigned by
		// the time onCreate ends.
		getPage = new GetPage().execute();
	}

	@Override
	protected void onDestroy() {
		// A page still loading is dropped with its screen, so that nothing touches them after
		getPage.cancel(true);
		// pDialog is non-null here because onPreExecute ran inside execute() during onCreate.
		pDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back first steps through pages reached by links inside the WebView; only at the first
		// page does the activity close.
		if (wv.canGoBack()) {
			wv.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.read_paper, menu);
		menu.findItem(R.id.menu_item_share);
		return true;
	}

	@Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        case R.id.menu_item_share:
        	shareURL();
            break;
        default:
        	break;
        }

        // The share item is handled here, yet every item, share included, is still passed to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

	private void shareURL(){
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// The WebView's current address is shared, which after following links differs from the
		// url field.
		shareIntent.putExtra(Intent.EXTRA_TEXT, wv.getUrl());
		startActivity(Intent.createChooser(shareIntent, "শেয়ার করুন"));
		
	}


	private class GetPage extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(Web.this);
			pDialog.setMessage("লোড হচ্ছে...");
			// Not cancelable, so Back cannot dismiss it while the download runs.
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			page = sh.makeServiceCall(url, 1);

			String html2;
			String html1;

			// Cut the page down per site, removing header and side parts
			try {
				 // Each site branch keeps text from the last "<!DOCTYPE" to the first end marker,
				 // then deletes a second span, start marker to end marker, wherever it occurs in
				 // that text. substring throws when a marker is absent (indexOf gives -1) or the
				 // end precedes the start. Example: a page without "sidebar" gives indexOf -1,
				 // substring throws, and the catch shows the untrimmed page.
				 if (url.contains("healthbarta")) {

					 html2 = page
							.substring(page.lastIndexOf("<!DOCTYPE"),
									page.indexOf("sidebar"));
					 html1 = page.substring(
							 page.lastIndexOf("meta charset"),
							 page.indexOf("page-title\">"));

					html3 = html2.replace(html1, "");
				}
				else if (url.contains("wordpress")) {

					html2 = page
							.substring(page.lastIndexOf("<!DOCTYPE"),
									page.indexOf("</main"));
					 html1 = page.substring(
							 page.lastIndexOf("application-name"),
							 page.indexOf(".page"));

					html3 = html2.replace(html1, "");
				}
			 
				else if (url.contains("google")) {

					html2 = page.substring(page.lastIndexOf("<!DOCTYPE"),
							page.indexOf("disclaimer\""));
					 html1 = page.substring(
							 page.lastIndexOf("<noscript><style"),
							 page.indexOf("<div class=\"section-header\">"));

					html3 = html2.replace(html1, "");
				} else 
					if(url.contains("dam.com")){
					// Two blocks are removed in turn; the second replace works on html3, already
					// stripped of the first.
					html2 = page.substring(
							page.lastIndexOf("<!DOCTYPE"),
							page.indexOf("</html>"));
					html1 = page.substring(page.lastIndexOf("<div id=\"header\""),
							page.indexOf("</div><!-- / alert"));

					html3 = html2.replace(html1, "");

					html1 = page.substring(page
							.lastIndexOf("<div class=\"span2 offset1"), page
							.indexOf("</div><!--/span 6-->"));

					html3 = html3.replace(html1, "");
				}

				else {
					// Pages from any other site are shown as downloaded.
					html3 = page;

				}
			} catch (IndexOutOfBoundsException | NullPointerException e) {
				// A page without its site's marks, or none fetched: the whole page
				html3 = page;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();
			 
			// Using url as base makes relative links, images and stylesheets in the trimmed HTML
			// resolve against the original site.
			wv.loadDataWithBaseURL(url, html3, "text/html", "UTF-8", url);
			// Installed after the first load, the client keeps followed links inside this WebView
			// rather than handing them to another app.
			wv.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return false;
				}
			});
			 
		}
	}
}
