/*
 * Loads the home page page by page and shows one section per bucket, each with its contents'
 * names. loadPage sends the request. On success it replaces the section list for page 1 or appends
 * to it for later pages, then sets lastPage from the server's pagination. The scroll listener asks
 * for page + 1 only while no load is running and the last page has not been reached, using the
 * loading and lastPage flags. A tap on a section hands its bucket to the HomeScreen activity.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.models.BucketDetails;
import com.jalvovex.florasaini.models.BucketInnerContent;
import com.jalvovex.florasaini.models.HomeModel;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallback;
import api.ApiClient;
import app.common.AppConstants;
import app.ui.AppUtils;
import app.ui.PaginationScrollListener;
import retrofit2.Response;

/** The "home" bucket's tab: the home page (homepagev1), one section per bucket with its latest contents, page by page. */
public class HomeTab extends Fragment {
    /**
     * Owned by the tab and read by SectionAdapter, so every change must be followed by a notify
     * call.
     */
    private final List<BucketInnerContent> sections = new ArrayList<>();
    private final SectionAdapter adapter = new SectionAdapter();
    private TextView messageText;
    /**
     * The last page loaded successfully; it moves only on success, so a failed next page is asked
     * for again with the same number.
     */
    private int page = 1;
    private boolean loading, lastPage;

    public static HomeTab create(BucketDetails bucket) {
        HomeTab tab = new HomeTab();
        Bundle args = new Bundle();
        args.putParcelable("detail", bucket);
        tab.setArguments(args);
        return tab;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tab, container, false);
        messageText = view.findViewById(R.id.tv_home_message);
        RecyclerView list = view.findViewById(R.id.rv_home_sections);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // loading and lastPage gate this listener, so a fast scroll cannot queue a second request
        // for the same page.
        list.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                loadPage(page + 1);
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        });
        loadPage(1);
        return view;
    }

    private void loadPage(int pageToLoad) {
        // Set before the call and cleared in both callbacks; if it were never cleared, scrolling
        // would load nothing more.
        loading = true;
        // sessionCounter is the age restriction that goes with content lists; the platform and
        // version strings are fixed.
        ApiClient.getApiService().getHomePage(AppConstants.sessionCounter, pageToLoad, "android", "1.0.5", AppUtils.ARTIST_ID)
                .enqueue(new ApiCallback<HomeModel>() {
                    @Override
                    public void onSuccess(Response<HomeModel> response) {
                        // Cleared before the isAdded check, so the flag is reset even when the tab
                        // has been detached.
                        loading = false;
                        if (!isAdded()) return;
                        HomeModel body = response.body();
                        // An error body or a missing list shows the server's message, or a generic
                        // one, and leaves page and sections as they were.
                        if (body == null || Boolean.TRUE.equals(body.getError()) || body.getData() == null || body.getData().list == null) {
                            showMessage(body != null && body.getMessage() != null ? body.getMessage() : getString(R.string.str_something_wrong));
                            return;
                        }
                        page = pageToLoad;
                        // Page 1 replaces the list, which also covers a reload from the top; later
                        // pages append.
                        if (page == 1) sections.clear();
                        sections.addAll(body.getData().list);
                        // No pagination data counts as the last page. For example, page 3 with
                        // last_page 3 stops further loads, while page 2 of 3 keeps them going.
                        lastPage = body.getData().paginateData == null || page >= body.getData().paginateData.last_page;
                        adapter.notifyDataSetChanged();
                        if (sections.isEmpty()) showMessage(getString(R.string.str_home_empty));
                        else messageText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Unlike onSuccess, there is no isAdded check here; showMessage performs
                        // it.
                        loading = false;
                        showMessage(message);
                    }
                });
    }

    private void showMessage(String message) {
        // messageText is null before the view exists, and a detached tab has no context to show
        // text in.
        if (messageText == null || !isAdded()) return;
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    /** A section: the bucket's name and caption, then its contents' names; a tap opens the bucket's tab. */
    private class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionHolder> {
        class SectionHolder extends RecyclerView.ViewHolder {
            final TextView title, caption;
            final LinearLayout contents;

            SectionHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_section_title);
                caption = itemView.findViewById(R.id.tv_section_caption);
                contents = itemView.findViewById(R.id.ll_section_contents);
            }
        }

        @NonNull
        @Override
        public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_section, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
            BucketInnerContent section = sections.get(position);
            holder.title.setText(section.name);
            holder.caption.setText(section.caption);
            // Holders are recycled, so the old section's content views must go before the new ones
            // are added.
            holder.contents.removeAllViews();
            if (section.contents != null) {
                for (BucketInnerContent content : section.contents) {
                    TextView item = (TextView) LayoutInflater.from(holder.itemView.getContext())
                            .inflate(R.layout.item_home_section_content, holder.contents, false);
                    item.setText(content.name);
                    holder.contents.addView(item);
                }
            }
            holder.itemView.setOnClickListener(v -> {
                // Only a section with a bucket, inside HomeScreen, reacts to a tap; otherwise the
                // tap is ignored.
                if (section.bucket != null && getActivity() instanceof HomeScreen) {
                    ((HomeScreen) getActivity()).openBucket(0, 0, section.bucket);
                }
            });
        }

        @Override
        public int getItemCount() {
            return sections.size();
        }
    }
}
