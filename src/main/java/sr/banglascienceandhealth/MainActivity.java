/*
 * Shows two lists of Bengali category labels and opens the tapped category's web address in the
 * Web screen. Each list's click listener holds an address array in the same order as that list's
 * labels. The tapped position picks the address at that index. That address is passed to Web as
 * the "link" extra.
 */
package sr.banglascienceandhealth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class MainActivity extends Activity {
	/**
	 * Holds the address chosen from either list; each click overwrites it just before it is sent.
	 */
	String url = "";
	ListView s_list ,j_list; int i=0;
	Typeface font;
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bengali);
		 
		s_list = (ListView) findViewById(R.id.study);
		j_list = (ListView) findViewById(R.id.job);
		
		// Loaded once from the app's assets and shared by the two header TextViews and every row
		// that both adapters build.
		font = Typeface.createFromAsset(this.getAssets(), "fonts/times.ttf");
		
		((TextView) findViewById(R.id.textView)).setTypeface(font);
		((TextView) findViewById(R.id.titletxt)).setTypeface(font);
	 
		 
		 // Order matters: each label's index must match the address at the same index in the study
		 // array in the click listener below; both hold 12 entries.
		 String stu_cat[] = { "সর্বশেষ সংবাদ", "বাজার দর", "পদার্থ", "রসায়ন", "গণিত", "জীব বিজ্ঞান", "কম্পিউটার", "অন্যান্য", "পরিবেশ",
				 "কৃষি", "সাফল্যের খবর","ভিডিও",};


		// Its 9 labels line up by index with the 9 addresses in the job array below.
		String job_cat[] = { "খাদ্য ও পুষ্টি", "শিশুর স্বাস্থ্য", "নারীর স্বাস্থ্য", "পুরুষের স্বাস্থ্য", "রোগ ব্যাধি", "ওষুধ",
				"স্বাস্থ্য খবর", "মানসিক স্বাস্থ্য", "প্রশ্ন ও উত্তর" };
		 
		 // Rows are not inflated from the given layout: getView builds a new black TextView in the
		 // shared font for every position and fills it from getItem.
		 ArrayAdapter<String> s_adap = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
					android.R.id.text1, stu_cat) {
		 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView txt = new TextView(getContext());
			txt.setTextColor(Color.BLACK);
			// With one argument the size is in scaled pixels.
			txt.setTextSize(18);
			txt.setTypeface(font);
			txt.setText(getItem(position));
			return( txt );
		 
		}

	};
	s_list.setAdapter(s_adap);
	s_list.setOnItemClickListener(new OnItemClickListener(){

	
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Rebuilt on each click and indexed directly by position, so tapping the third label
			// (position 2) opens the third address.
			String[] study = {
					"https://news.google.com.bd/news/section?pz=1&ned=bn_bd&topic=tc&siidp=672f2f6205390a456847f2668f87acf5b79a&ict=ln&sdm=HEADLINE&authuser=0",
					"http://dam.com.bd/",
					"https://sample-blog.wordpress.example/category/science/physics/",
					"https://sample-blog.wordpress.example/category/science/chemistrie/",
					"https://sample-blog.wordpress.example/category/science/maths/",
					"https://sample-blog.wordpress.example/category/science/biology/",
					"https://sample-blog.wordpress.example/category/science/computer/",
					"https://sample-blog.wordpress.example/category/science/others/",
					"https://sample-blog.wordpress.example/category/environment/",
					"https://sample-blog.wordpress.example/category/agri",
					"https://sample-blog.wordpress.example/category/success",
					"https://sample-blog.wordpress.example/category/science/video"
			};

			url = study[position];

			Intent intent = new Intent(MainActivity.this,
					Web.class);
			// Web reads the address back under this same "link" key, so both sides must keep the
			// name.
			intent.putExtra("link", url);
			startActivity(intent);
			
		}
		
	});
		 
		 // Rows render exactly as in the first list; here the labels are passed without a text
		 // view id.
		 ArrayAdapter<String> j_adap = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
					job_cat) {
		 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView txt = new TextView(getContext());
			txt.setTextColor(Color.BLACK);
			txt.setTextSize(18);
			txt.setTypeface(font);
			txt.setText(getItem(position));
			return( txt );
		 
		}

	};
	j_list.setAdapter(j_adap);
	j_list.setOnItemClickListener(new OnItemClickListener(){

	
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Parallel to job_cat: position 0, the first label, maps to the first address.
			String[] job = {
					"http://www.healthbarta.com/food-nutrition/",
					"http://www.healthbarta.com/baby-health/",
					"http://www.healthbarta.com/womens-health/",
					"http://www.healthbarta.com/mens-health/",
					"http://www.healthbarta.com/disease/",
					"http://www.healthbarta.com/medicine/",
					"http://www.healthbarta.com/health-news/",
					"http://www.healthbarta.com/mental-health/",
					"http://www.healthbarta.com/questions-answers/"
			};

			url = job[position];

			Intent intent = new Intent(MainActivity.this,
					Web.class);
			intent.putExtra("link", url);
			startActivity(intent);
			
		}
		
	});
		
		}
	 
	
	
	/**
	 * Only forwards to the superclass.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	 
	}
}
