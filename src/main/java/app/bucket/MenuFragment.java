/*
 * Shows the artist's menu buckets in a RecyclerView and forwards taps on them to the hosting
 * HomeScreen. onCreateView stores the activity as context, then initViews opens a loading dialog
 * and builds the list from buckets already cached in UserSession. A swipe-to-refresh calls
 * reloadMenu, then checkNetworkAndLoad, then loadMenuBuckets. On success that request saves the
 * fetched list to UserSession, rebuilds the adapter from it and asks HomeScreen to show its tabs.
 * The UserSession cache is the state shared between the request and setupAdapter.
 */
package app.bucket;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.models.BucketDetails;
import com.jalvovex.florasaini.models.BucketListResponse;
import com.fans.shivangiverma.R;

import api.ApiCallback;
import api.ApiClient;
import app.common.UserSession;
import com.jalvovex.florasaini.app.callback.ItemClickListener;
import app.ui.AppUtils;
import app.ui.adapters.BucketMenuAdapter;
import app.widget.dialog.LoadingDialog;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Registered with BucketMenuAdapter as its ItemClickListener, so row taps come back through
 * onItemClick.
 */
public class MenuFragment extends Fragment implements ItemClickListener, View.OnClickListener {
    /**
     * Passed to AppUtils.trackScreenView on every resume and whenever the fragment becomes visible
     * again after being hidden.
     */
    public String screenName = "Home Menu Screen";
    public LoadingDialog progressDialog;
    public Context context;
    public RecyclerView recyclerView;
    public BucketMenuAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout refreshLayout;
    public ArrayList<Integer> bucketIndices;

    public MenuFragment() {
        // Required empty public constructor
    }

    @Override
    public void onItemClick(int type, int position, Object item) {
        // Only click type 0 is handled, and the row position is forwarded. The tap is ignored when
        // AppUtils.isDoubleTap returns true.
        if (type == 0) {
            BucketDetails bucketDetails = (BucketDetails) item;
            if (!AppUtils.isDoubleTap()) {
                ((HomeScreen) context).onMenuItemSelected(position);
            }
        }
    }

    public final void loadMenuBuckets() {
        // The artist id and the fixed platform and version strings go with the request. The result
        // arrives later on one of the ApiCallback methods below.
        ApiClient.getApiService().getBuckets(AppUtils.ARTIST_ID,"android","1.0.5").enqueue(new ApiCallback<BucketListResponse>() {

            @Override
            public void onResponseFailure(int statusCode, String message) {
                // On failure the swipe spinner and loading dialog are both cleared before the
                // server's message is shown.
                refreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseSuccess(Response<BucketListResponse> response) {
                progressDialog.dismiss();
                refreshLayout.setRefreshing(false);
                // The outcome is chosen in this order: a null body shows an alert, a status other
                // than 200 shows a generic toast, and an empty list shows "Data not available".
                // None of these three cases touches the cached buckets, so the list already on
                // screen stays.
                if (response.body() != null) {
                    if (response.body().status_code == 200) {
                        if (response.body().data.list.size() > 0) {
                            // Saving must come first because setupAdapter reads its rows from
                            // UserSession, not from this response.
                            UserSession.getInstance().saveBuckets(response.body().data.list);
                            setupAdapter();
                            ((HomeScreen) context).showTabs();
                            refreshLayout.setRefreshing(false);
                        } else {
                            Toast.makeText(context, "Data not available", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                    AppUtils.showAlert(context, getString(R.string.str_info), getString(R.string.str_something_wrong), true);
                }
            }
        });
    }

    public static void reloadMenu(MenuFragment fragment) {
        fragment.checkNetworkAndLoad();
    }

    public final void checkNetworkAndLoad() {
        // When offline, no request is made and only the refresh spinner is stopped.
        if (AppUtils.isNetworkAvailable(context)) {
            loadMenuBuckets();

        } else {
            refreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // refreshLayout is assigned in onCreateView, which runs before onActivityCreated, so it is
        // non-null here.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadMenu(MenuFragment.this);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.options_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // Set before initViews because the LoadingDialog and setupAdapter both use context.
        context = getActivity();
        initViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isVisible is false while the fragment is hidden, so tracking fires only on the switch
        // back to shown.
        if (isVisible()) {
            AppUtils.trackScreenView(screenName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreenView(screenName);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    public final void initViews(View view) {
        progressDialog = new LoadingDialog(context, "Loading...");
        // Dismissed later by setupAdapter when the cache is non-null, or by the request callbacks.
        progressDialog.show();
        recyclerView = view.findViewById(R.id.rcv_list);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        // Tells RecyclerView that changes to adapter contents do not alter its own size, so it can
        // skip relayout.
        recyclerView.setHasFixedSize(true);
        setupAdapter();

        Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);
    }

    public void setupAdapter() {
            // A fresh layout manager is created because this runs both at view creation and after
            // each successful fetch.
            layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            // If getBuckets returns null, neither the adapter nor the dialog is changed. An empty
            // list dismisses the dialog without attaching an adapter.
            if (UserSession.getInstance().getBuckets() != null) {
                if (UserSession.getInstance().getBuckets().size() > 0) {
                    adapter = new BucketMenuAdapter(context, UserSession.getInstance().getBuckets(), bucketIndices,this);
                    recyclerView.setAdapter(adapter);

                    progressDialog.dismiss();
                }else
                    progressDialog.dismiss();
            }
    }


    @Override
    public void onClick(View view) {

    }

}
