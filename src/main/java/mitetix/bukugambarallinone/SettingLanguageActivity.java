/*
 * Lets the user switch the app's language. onCreate shows the layout and, unless the application
 * id is exactly mitetix.bukugambar, reveals the banner and loads a child-directed ad into it.
 * langClick is called with a clicked view. It copies the current resource configuration, sets its
 * locale and applies it, then shows a toast. It then opens HomeActivity and finishes itself, so
 * the next screen is built with the new locale.
 */
package mitetix.bukugambarallinone;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class SettingLanguageActivity extends Activity {

	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_language);
		if(!BuildConfig.APPLICATION_ID.equals("mitetix.bukugambar")){
			final AdView adView = findViewById(R.id.adView);
			adView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("3CA5AC6F8095286B29EB19A6370569CC")
					.tagForChildDirectedTreatment(true)
					.build();
			adView.loadAd(adRequest);
		}
	}

	public void langClick(View v){
		Configuration conf;
		// getTag must not return null. A tag that matches neither case changes nothing, but still
		// leads to HomeActivity.
		switch(v.getTag().toString()){
			case "bahasa":
				conf = new Configuration(getResources().getConfiguration());
				conf.locale = new Locale("in_id");
				getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
				Toast.makeText(getApplicationContext(), "Bahasa Indonesia", Toast.LENGTH_SHORT).show();
				break;
			case "english":
				conf = new Configuration(getResources().getConfiguration());
				conf.locale = Locale.ENGLISH;
				getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
				Toast.makeText(getApplicationContext(), "English Language", Toast.LENGTH_SHORT).show();
				break;
		}
		intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}
}
