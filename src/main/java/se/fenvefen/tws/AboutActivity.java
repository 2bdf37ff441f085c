/*
 * Shows the about screen with an up button, fills the flavour line with a fixed store name, and
 * opens one of two text screens when its links are tapped.
 */
package se.fenvefen.tws;

import actionbar.ActionBarHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import se.fenvefen.tws.store.R;

import theme.ThemeHelper;

import base.BaseActivity;
public class AboutActivity extends BaseActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and setContentView so the theme it sets is in place when the
		// layout is inflated.
		ThemeHelper.applyTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setToolbar(toolbar);

		ActionBarHelper actionBar = getActionBarHelper();
		if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

		TextView txtFlavour = findViewById(R.id.txtFlavour);
		txtFlavour.setText(getString(R.string.about_flavour, "Google Play"));
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			getBackDispatcher().handleBack();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Both links open ScrollViewTextActivity; only the "e" extra differs, 1 for txtToS and 2 for
	 * txtPP, so the receiving screen picks its text from that number. Other views do nothing.
	 */
	public void onViewClicked(View v) {
		int id = v.getId();
		if (id == R.id.txtToS) {
			startActivity(new Intent(this, ScrollViewTextActivity.class).putExtra("e", 1));
		} else if (id == R.id.txtPP) {
			startActivity(new Intent(this, ScrollViewTextActivity.class).putExtra("e", 2));
		}
	}
}
