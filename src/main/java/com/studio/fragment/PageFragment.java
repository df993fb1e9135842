/*
 * Builds one page from the asset pages.json. The object under pageId gives a text view, then one
 * button per buttons entry, each with a click listener picked by its kind. The subclass
 * constructor must set context and pageId before the view is made. openPage replaces this page on
 * the hosting FirstPage.
 */
package com.studio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.studio.FirstPage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Scanner;

public class PageFragment extends Fragment {

	Context context;
	String pageId;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		// A missing file, page or key stops here, leaving the views added so far.
		try {
			// The \A delimiter makes next() return the whole file as one token.
			Scanner pages = new Scanner(context.getAssets().open("pages.json")).useDelimiter("\\A");
			JSONObject page = new JSONObject(pages.next()).getJSONObject(pageId);
			TextView text = new TextView(context);
			text.setId(android.R.id.text1);
			text.setText(page.getString("text"));
			view.addView(text);
			JSONArray buttons = page.getJSONArray("buttons");
			for (int i = 0; i < buttons.length(); i++) {
				JSONObject att = buttons.getJSONObject(i);
				Button button = new Button(context);
				button.setText(att.getString("label"));
				button.setOnClickListener("alternate".equals(att.getString("kind"))
						? new AlternatePurchaseButtonListener(this, att) : new PurchaseButtonListener(this, att));
				view.addView(button);
			}
		} catch (Exception ex) {
		}
		return view;
	}

	final void openPage(String nextPageId) {
		((FirstPage) context).showFragment(new NextPageFragment(nextPageId, (FirstPage) context));
	}
}
