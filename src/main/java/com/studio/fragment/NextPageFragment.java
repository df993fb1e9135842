/*
 * Builds a PageFragment for the given page id, hosted by FirstPage.
 */
package com.studio.fragment;

import com.studio.FirstPage;

public final class NextPageFragment extends PageFragment {

	public NextPageFragment(String nextPageId, FirstPage activity) {
		pageId = nextPageId;
		context = activity;
	}
}
