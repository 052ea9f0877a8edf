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
	String jsonStr;
	WebView wv;
	String url = "";
	

	private ShareActionProvider mShareActionProvider;
	private ProgressDialog pDialog;
	private AsyncTask<Void, Void, Void> contacts;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_paper);
		url = getIntent().getStringExtra("link");

		wv = (WebView) findViewById(R.id.webView);
		wv.setInitialScale(135);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setLoadWithOverviewMode(true);
		wv.getSettings().setJavaScriptEnabled(true);

		
		contacts = new GetContacts().execute();
	}

	@Override
	protected void onDestroy() {
		// A page still loading is dropped with its screen, so that nothing touches them after
		contacts.cancel(true);
		pDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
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

        return super.onOptionsItemSelected(item);
    }

	private void shareURL(){
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, wv.getUrl());
		startActivity(Intent.createChooser(shareIntent, "শেয়ার করুন"));
		
	}


	private class GetContacts extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(Web.this);
			pDialog.setMessage("লোড হচ্ছে...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			jsonStr = sh.makeServiceCall(url, 1);

			String html2;
			String html1;

			// Cut the page down per site, removing header and side parts
			try {
				 if (url.contains("healthbarta")) {

					 html2 = jsonStr
							.substring(jsonStr.lastIndexOf("<!DOCTYPE"),
									jsonStr.indexOf("sidebar"));
					 html1 = jsonStr.substring(
							 jsonStr.lastIndexOf("meta charset"),
							 jsonStr.indexOf("page-title\">"));

					html3 = html2.replace(html1, "");
				}
				else if (url.contains("wordpress")) {

					html2 = jsonStr
							.substring(jsonStr.lastIndexOf("<!DOCTYPE"),
									jsonStr.indexOf("</main"));
					 html1 = jsonStr.substring(
							 jsonStr.lastIndexOf("application-name"),
							 jsonStr.indexOf(".page"));

					html3 = html2.replace(html1, "");
				}
			 
				else if (url.contains("google")) {

					html2 = jsonStr.substring(jsonStr.lastIndexOf("<!DOCTYPE"),
							jsonStr.indexOf("disclaimer\""));
					 html1 = jsonStr.substring(
							 jsonStr.lastIndexOf("<noscript><style"),
							 jsonStr.indexOf("<div class=\"section-header\">"));

					html3 = html2.replace(html1, "");
				} else 
					if(url.contains("dam.com")){
					html2 = jsonStr.substring(
							jsonStr.lastIndexOf("<!DOCTYPE"),
							jsonStr.indexOf("</html>"));
					html1 = jsonStr.substring(jsonStr.lastIndexOf("<div id=\"header\""),
							jsonStr.indexOf("</div><!-- / alert"));

					html3 = html2.replace(html1, "");

					html1 = jsonStr.substring(jsonStr
							.lastIndexOf("<div class=\"span2 offset1"), jsonStr
							.indexOf("</div><!--/span 6-->"));

					html3 = html3.replace(html1, "");
				}

				else {
					html3 = jsonStr;

				}
			} catch (IndexOutOfBoundsException | NullPointerException e) {
				// A page without its site's marks, or none fetched: the whole page
				html3 = jsonStr;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();
			 
			wv.loadDataWithBaseURL(url, html3, "text/html", "UTF-8", url);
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
