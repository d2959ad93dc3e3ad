/*
 * Shows a paged, searchable list of news items in a one-column grid. onCreate requests page 1 with
 * the refresh spinner showing, and Paginate later calls onLoadMore near the list end to fetch page
 * offset. A page with data is appended, or replaces the list when it is page 1, and offset
 * advances. A null-data body stops paging, and an expired token logs out and opens login.
 * loadingmore and isLoadedAllItems answer Paginate's isLoading and hasLoadedAllItems.
 */
package com.drasavik.iccprobolinggokota.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.adapter.HumasAdapter;
import com.drasavik.iccprobolinggokota.models.Berita;
import com.drasavik.iccprobolinggokota.models.Response;
import com.drasavik.iccprobolinggokota.utils.ApiInterface;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.drasavik.iccprobolinggokota.utils.SharedPreferences;
import com.drasavik.iccprobolinggokota.views.GridSpacingItemDecoration;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.victor.loading.rotate.RotateLoading;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

public class ActivityHistoryHumas extends AppCompatActivity implements Paginate.Callbacks {

	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	@BindView(R.id.swipeRefreshLayout)
	PullRefreshLayout swipeRefreshLayout;

	private GridLayoutManager lLayout;

	private HumasAdapter rcAdapter;
	/**
	 * The adapter holds this same list; the callbacks change it in place and then notify the
	 * adapter.
	 */
	private ArrayList<Berita> rowListItem = new ArrayList<>();
	private Context mContext = this;

	private Paginate paginate;
	protected int threshold = 16;
	protected boolean addLoadingRow = true;
	private boolean loadingmore = false;
	private boolean isLoadedAllItems = false;
	/**
	 * Next page to request: starts at 1, goes up by one after each page with data, and is reset to
	 * 1 by pull-to-refresh.
	 */
	private int offset = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_humas);
		ButterKnife.bind(this);

		Helper.darkenStatusBar(ActivityHistoryHumas.this, R.color.colorAccentRed);
		initToolbar();

		lLayout = new GridLayoutManager(mContext, 1);
		recyclerview.setLayoutManager(lLayout);
		recyclerview.setHasFixedSize(true);

		rcAdapter = new HumasAdapter(this, rowListItem);

		recyclerview.setItemAnimator(new DefaultItemAnimator());
		recyclerview.addItemDecoration(new GridSpacingItemDecoration(1, 20, true));

		recyclerview.setAdapter(rcAdapter);

		// pull to refresh reloads the first page
		swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// With page 1 the success handler clears the list first, and offset then moves on
				// to 2.
				offset = 1;
				getListHistoryBerita(SharedPreferences.getToken(mContext), 1);
			}
		});

		// Shows the spinner for the first load; both callbacks hide it.
		swipeRefreshLayout.setRefreshing(true);

		getListHistoryBerita(SharedPreferences.getToken(mContext), offset);

		// With a trigger threshold of 2, Paginate calls onLoadMore once the user scrolls within
		// two rows of the end.
		paginate = Paginate.with(recyclerview, this)
				.setLoadingTriggerThreshold(2)
				.addLoadingListItem(true)
				.setLoadingListItemCreator(new CustomLoadingListItemCreator())
				.build();
		// Paging stays off until the first page with data turns it on, so the loading row does not
		// appear during the initial load.
		paginate.setHasMoreDataToLoad(false);
	}

	private void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("Berita Humas");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);

		SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
		search(searchView);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// handle arrow click here
		if (item.getItemId() == android.R.id.home) {
			onBackPressed(); // close this activity and return to previous activity (if there is any)
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * offsets is final so the callback can tell a page-1 reload from a later page.
	 */
	private void getListHistoryBerita(String mToken, final int offsets) {
		Call<Response.ResponseListBerita> call = ApiInterface.Factory.getInstance().listberita("Bearer " + mToken, offsets);
		call.enqueue(new Callback<Response.ResponseListBerita>() {
			@Override
			public void onResponse(Call<Response.ResponseListBerita> call, retrofit2.Response<Response.ResponseListBerita> response) {
				if (response.isSuccessful()) {
					if (response.body().getData() != null) {
						// For example, a refresh requests page 1, the list is replaced and offset
						// becomes 2; a later page 3 is appended and offset becomes 4.
						if (offsets == 1) {
							rowListItem.clear();
						}
						rowListItem.addAll(response.body().getData());
						rcAdapter.notifyDataSetChanged();
						// Any page with non-null data is taken to mean more may follow; only a
						// null data field ends paging.
						paginate.setHasMoreDataToLoad(true);
						isLoadedAllItems = false;
						offset++;
					} else {
						// A null-data body whose message is "Token is Expired", in any case, means
						// the session ended: the app logs out and opens the login screen in place
						// of this one.
						if (response.body().getMessage().equalsIgnoreCase("Token is Expired")){
							Toasty.warning(mContext, response.body().getMessage().toString(), Toast.LENGTH_LONG, true).show();
							SharedPreferences.logout(mContext);
							Intent login = new Intent(ActivityHistoryHumas.this, ActivityLogin.class);
							Helper.gotoActivityWithFinish(ActivityHistoryHumas.this, login, Helper.Transition.FADE);
						}
						paginate.setHasMoreDataToLoad(false);
						isLoadedAllItems = true;
					}
				} else {
					// Only 400 and 401 lead to logout; other error codes just fall through and
					// clear the loading state below.
					if (response.code() == 400 || response.code() == 401){
						paginate.setHasMoreDataToLoad(false);
						Toasty.warning(mContext, "Token is Expired", Toast.LENGTH_LONG, true).show();
						SharedPreferences.logout(mContext);
						Intent login = new Intent(ActivityHistoryHumas.this, ActivityLogin.class);
						Helper.gotoActivityWithFinish(ActivityHistoryHumas.this, login, Helper.Transition.FADE);
					}
				}

				// Cleared on every response so that isLoading returns false and Paginate can
				// trigger again.
				loadingmore = false;
				swipeRefreshLayout.setRefreshing(false);
			}

			@Override
			public void onFailure(Call<Response.ResponseListBerita> call, Throwable t) {
				// offset is left unchanged on failure, so the next onLoadMore asks for the same
				// page again.
				loadingmore = false;
				swipeRefreshLayout.setRefreshing(false);
				t.printStackTrace();
			}
		});
	}

	/**
	 * Creates the progress row that Paginate adds at the end of the list while a page is loading.
	 */
	private class CustomLoadingListItemCreator implements LoadingListItemCreator {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.common_list_progressbar, parent, false);

			return new ViewHolder(view);
		}

		/**
		 * Nothing to bind; the spinner is started once, when the holder is created.
		 */
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		}

		public class ViewHolder extends RecyclerView.ViewHolder {

			RotateLoading loading;

			public ViewHolder(View itemView) {
				super(itemView);

				loading = (RotateLoading) itemView.findViewById(R.id.loading);
				loading.setLoadingColor(getResources().getColor(R.color.colorAccentRed));
				loading.start();
			}
		}
	}

	private void search(SearchView searchView) {
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves submit to the SearchView's own handling; filtering
				// already runs on every keystroke.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				if (rcAdapter != null) {
					// Filters only the items already loaded; no new request is made.
					rcAdapter.getFilter().filter(newText);
				}
				return true;
			}
		});
	}

	@Override
	public void onLoadMore() {
		loadingmore = true;

		// While offset is still 1 the first page has not arrived yet, so no duplicate request is
		// sent. loadingmore stays true until that first response resets it.
		if (offset > 1) {
			getListHistoryBerita(SharedPreferences.getToken(mContext), offset);
		}
	}

	@Override
	public boolean isLoading() {
		return loadingmore;
	}

	@Override
	public boolean hasLoadedAllItems() {
		return isLoadedAllItems;
	}
}
