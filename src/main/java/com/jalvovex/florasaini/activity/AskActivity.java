/*
 * Shows a paged list of questions users have asked, with their answers, and lets a signed-in user
 * send a new question. On creation the activity wires the list adapter, a scroll listener and the
 * question panel's buttons, then fetches the first page if the network is up. Every list request
 * sends currentPage; the scroll listener raises it and calls loadNextPage, which appends rows and
 * sets isLastPage once currentPage reaches the server's lastPage. The questionOpen flag tracks the
 * question panel, and onBackPressed checks it to close the panel before leaving the screen.
 */
package com.jalvovex.florasaini.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.AskPojo;
import com.jalvovex.florasaini.models.Comment;
import com.fans.shivangiverma.R;

import app.live.tasks.SlideTransitionActivity;
import app.common.PrefsManager;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import app.common.UserSession;
import api.ApiClient;
import api.ApiClientDirect;
import api.ApiCallback;
import app.ui.LoadingDotsAnimator;
import app.ui.AppUtils;
import app.ui.ImageLoader;
import app.ui.PaginationScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class AskActivity extends SlideTransitionActivity implements FeedCallback, View.OnClickListener {

    /**
     * Only the view with id imgBack is handled; clicks from any other view fall through the switch
     * and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    /**
     * A retry from the feed callback requests whatever page currentPage holds now, not page one.
     */
    @Override
    public void retry() {
        loadNextPage();
    }

    /**
     * Adapter for the list of asked questions and their answers.
     */
    public class AskAdapter extends RecyclerView.Adapter<AskAdapter.AskViewHolder> {
        /**
         * Rows are only appended, through addItem, so existing positions never shift and each
         * insert is announced on its own.
         */
        public List<AskPojo.Data.List> items = new ArrayList<>();

        /**
         * Looks up the row's sub-views once, so later binds do not repeat findViewById on every
         * scroll.
         */
        public class AskViewHolder extends RecyclerView.ViewHolder {
            public TextView userName;
            public TextView userChatText;
            public ImageView userPicture;
            public TextView artistChatText;
            public TextView dateTime;
            public View userAskLayout;
            public View artistAskLayout;

            public AskViewHolder(View itemView) {

                super(itemView);
                userName = itemView.findViewById(R.id.tv_user_name);
                userChatText = itemView.findViewById(R.id.tv_user_chat_text);
                userPicture = itemView.findViewById(R.id.iv_user_pic);
                artistChatText = itemView.findViewById(R.id.tv_artist_chat_text);
                dateTime = itemView.findViewById(R.id.tvDateTime);
                userAskLayout = itemView.findViewById(R.id.ll_user_ask);
                artistAskLayout = itemView.findViewById(R.id.ll_artist_ask);

                LinearLayout mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);
                ProgressBar mProgressBar = itemView.findViewById(R.id.loadmore_progress);
                ImageButton mRetry = itemView.findViewById(R.id.loadmore_retry);
                TextView mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            }
        }

        public AskAdapter(Context context) {
        }

        /**
         * The notified position is the new last index; adding to a list of 3 rows reports position
         * 3.
         */
        public void addItem(AskPojo.Data.List item) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }

        /**
         * The parameter shadows the items field, so the loop reads the argument. Each element goes
         * through addItem, so a page of 10 rows fires 10 separate insert notifications.
         */
        public void addItems(List<AskPojo.Data.List> items) {
            for (AskPojo.Data.List item : items) {
                addItem(item);
            }
        }


        /**
         * This method binds the views with the data of the item at the given position
         *
         * @param holder   View holder for this position
         * @param position Position of the view to bind data
         */
        @Override
        public void onBindViewHolder(AskViewHolder holder, int position) {
            AskPojo.Data.List item = items.get(position);
            // Null entries are skipped without calling bindItem.
            if (item != null) {
                bindItem(holder, item);
            }

        }

        @Override
        public AskViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View view = layoutInflater.inflate(R.layout.item_ask, viewGroup, false);
            return new AskViewHolder(view);

        }

        /**
         * Binds ViewHolder with Data fetched from API
         *
         * @param holder View holder for this item
         * @param item   Ask item for this position
         */
        public final void bindItem(final AskViewHolder holder, final AskPojo.Data.List item) {

            // A null, empty or whitespace-only question hides the whole user bubble. Otherwise the
            // text, name and avatar are filled in.
            if (item.question != null && !item.question.trim().isEmpty()) {
                holder.userChatText.setText(item.question);
                holder.userAskLayout.setVisibility(View.VISIBLE);

                // Falls back to the literal "User" when the customer, or the customer's name, is
                // missing or blank.
                if (item.customer != null && item.customer.name != null && !item.customer.name.trim().isEmpty()) {
                    holder.userName.setText(item.customer.name);
                } else {
                    holder.userName.setText("User");
                }

                // The avatar loader is called only for a non-blank picture value; otherwise no
                // load is started for this row.
                if (item.customer != null && item.customer.picture != null && !item.customer.picture.trim().isEmpty()) {
                    ImageLoader.loadUserAvatar(holder.userPicture, item.customer.picture);
                }
            } else {
                holder.userAskLayout.setVisibility(View.GONE);
            }

            // The answer bubble appears only for a non-blank answer, so an unanswered question
            // shows just the user side.
            if (item.answer != null && !item.answer.trim().isEmpty()) {
                holder.artistAskLayout.setVisibility(View.VISIBLE);
                holder.artistChatText.setText(item.answer);
            } else {
                holder.artistAskLayout.setVisibility(View.GONE);
            }


            // The timestamp is reformatted from year-month-day with a 12-hour clock into day,
            // short month name and year, followed by a 12-hour time with an AM/PM marker.
            if (item.updatedAt != null && !item.updatedAt.trim().isEmpty()) {
                holder.dateTime.setVisibility(View.VISIBLE);
                try {
                    String date = AppUtils.convertDateString(item.updatedAt, "yyyy-MM-dd hh:mm:ss", "dd MMM yyyy | hh:mm aaa");
                    holder.dateTime.setText(date);
                } catch (Exception e) {
                    // A failed conversion hides the timestamp but keeps its space, because
                    // INVISIBLE still takes part in layout, unlike GONE.
                    holder.dateTime.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.dateTime.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            // The null guard returns 0, so RecyclerView sees an empty list rather than failing.
            return items == null ? 0 : items.size();
        }

    }

    public AskAdapter adapter;

    /**
     * The scroll listener sets this to true before a next-page request, and every outcome of
     * loadNextPage sets it back to false.
     */
    public boolean isLoading = false;

    /**
     * Becomes true when currentPage reaches the server's lastPage, or when a next page comes back
     * empty.
     */
    public boolean isLastPage = false;
    public int totalPages = 1;
    /**
     * 1-based page number sent with each list request; only the scroll listener increments it.
     */
    public int currentPage = 1;

    /**
     * The Recycler view.
     */
    public RecyclerView recyclerView;
    public View noResultsView;
    public ProgressBar progressBar;
    /**
     * Starts true, so the first back press runs the panel-closing branch even if the panel was
     * never opened.
     */
    public boolean questionOpen = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there depends on it.
        setContentView(R.layout.ask_sk_activity);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreenView("Ask Celeb Screen");
    }

    /**
     * Back works in two stages. While the question panel is open it only collapses the panel and
     * shows the ask button again; the next press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        // The keyboard is hidden first, while the focused view that supplies its window token is
        // still on screen.
        hideKeyboard();
        if (questionOpen) {
            findViewById(R.id.question_container).setVisibility(View.GONE);
            findViewById(R.id.iv_close_btn).setVisibility(View.GONE);
            findViewById(R.id.tv_title_ask_btn).setVisibility(View.VISIBLE);
            questionOpen = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs three checks in order: the text is not empty, the network is up, and a user is signed
     * in. Each failure shows its own toast and sends nothing. The empty check does not trim, so a
     * question of only spaces passes.
     */
    public final void sendQuestion(String question, EditText messageET, TextView statusTV, Button sendBtn) {
        if (!question.isEmpty()) {
            if (AppUtils.isNetworkAvailable(AskActivity.this)) {

                if (UserSession.getInstance().hasUserDetails()) {
                    // Hiding the input and send button for the whole call stops a second submit
                    // while the request is pending.
                    messageET.setVisibility(View.INVISIBLE);
                    findViewById(R.id.tv_msg_counter).setVisibility(View.INVISIBLE);
                    sendBtn.setVisibility(View.INVISIBLE);
                    LoadingDotsAnimator animator = new LoadingDotsAnimator("Sending", statusTV);
                    animator.start();
                    statusTV.setText("Sending");
                    statusTV.setVisibility(View.VISIBLE);
                    HashMap<String, String> request = new HashMap<>();
                    request.put("question", question);
                    // The stored auth_token preference is passed as the first argument of the ask
                    // request.
                    String authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");
                    ApiClientDirect.getApiService().askToArtist(authToken, request, "1.0.5").enqueue(new ApiCallback<Comment>() {
                        @Override
                        public void onError(int statusCode,
                                            String message) {

                            // On failure the animation stops and the inputs come back with the
                            // text still in place, so the user can resend it unchanged.
                            animator.stop();
                            statusTV.setVisibility(View.INVISIBLE);
                            messageET.setVisibility(View.VISIBLE);
                            findViewById(R.id.tv_msg_counter).setVisibility(View.VISIBLE);
                            sendBtn.setVisibility(View.VISIBLE);
                            Toast.makeText(AskActivity.this, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(Response<Comment> result) {
                            animator.stop();
                            // The field is cleared and the confirmation shown only when the
                            // response has a body.
                            if (result.body() != null) {
                                messageET.setText("");
                                String user = "Dear ";
                                String nextInfo = "your question has been sent to ";
                                // When the session has a first name, that name plus a space
                                // replaces "Dear " at the start of the confirmation message.
                                if (UserSession.getInstance().getUserData() != null && UserSession.getInstance().getUserData().first_name != null)
                                    user = UserSession.getInstance().getUserData().first_name + " ";
                                String celebName = AskActivity.this.getString(R.string.str_celeb_first_name);
                                nextInfo += "" + celebName + ". Your question along with " + celebName + "'s answer will published and notified to you here.";
                                nextInfo = user + nextInfo;
                                statusTV.setText(nextInfo);
                                // Relabelling the button changes what it does: its click handler
                                // compares the label with "Send", so "Dismiss" now closes the
                                // panel.
                                sendBtn.setText("Dismiss");
                                sendBtn.setVisibility(View.VISIBLE);
                                try
                                {
                                    // getCurrentFocus can return null here, and the catch absorbs
                                    // the resulting exception, so the confirmation stays on screen
                                    // either way.
                                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } else {
                    Toast.makeText(AskActivity.this, "Please Login to submit a question", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please check your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(AskActivity.this, "Please enter a question", Toast.LENGTH_SHORT).show();
        }
    }


    public final void hideKeyboard()  {
        // Without a focused view there is no window token to pass, so nothing is done.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = getCurrentFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Initial view configuration,
     * Layout manager for recycler view
     */
    public final void initViews() {

        progressBar = findViewById(R.id.main_progress);
        noResultsView = findViewById(R.id.tv_no_results);

        recyclerView = findViewById(R.id.rcv_list);
        // Tells RecyclerView that adding rows does not change its own size, so inserts do not
        // force the list itself to re-measure.
        recyclerView.setHasFixedSize(true);

        adapter = new AskAdapter(this);
        recyclerView.setAdapter(adapter);
        // No layout manager is set in this method, so the cast inside setupPagination relies on
        // one already attached to rcv_list.
        setupPagination(); // For Infinite Scrolling

        if (AppUtils.isNetworkAvailable(this)) {

            // Start fetching data from first page
            loadFirstPage();
        } else {

            // When offline, no request is made and the error layout is shown instead. Its retry
            // button runs loadFirstPage again.
            findViewById(R.id.error_layout).setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        TextView statusTV = findViewById(R.id.tv_status);
        EditText messageET = findViewById(R.id.et_write_message);
        Button sendBtn = findViewById(R.id.bt_send);
        // Opening the panel resets it: the text is cleared, the button label goes back to "Send",
        // and the prompt is shown before the input area.
        findViewById(R.id.tv_title_ask_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageET.setText("");
                messageET.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_msg_counter).setVisibility(View.VISIBLE);
                statusTV.setVisibility(View.INVISIBLE);
                sendBtn.setText("Send");
                findViewById(R.id.question_container).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_close_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_question_layout).setVisibility(View.INVISIBLE);
                findViewById(R.id.rl_prompt_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_title_ask_btn).setVisibility(View.GONE);
                questionOpen = true;
            }
        });
        // Second step of asking: the prompt gives way to the input area.
        findViewById(R.id.bt_ask_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.rl_prompt_layout).setVisibility(View.INVISIBLE);
                findViewById(R.id.ll_question_layout).setVisibility(View.VISIBLE);
            }
        });
        View closeBtn = findViewById(R.id.iv_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.question_container).setVisibility(View.GONE);
                findViewById(R.id.iv_close_btn).setVisibility(View.GONE);
                findViewById(R.id.tv_title_ask_btn).setVisibility(View.VISIBLE);
                questionOpen = false;
                AppUtils.hideKeyboard(AskActivity.this);
            }
        });
        // The button's label decides the action: "Send" submits the typed text, and any other
        // label closes the panel.
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendBtn.getText().toString().equalsIgnoreCase("Send")) {
                    sendQuestion(messageET.getText().toString(), messageET, statusTV, sendBtn);
                } else {
                    // Reuses the close handler, so Dismiss and the close icon leave the panel in
                    // the same state.
                    closeBtn.performClick();
                }
            }
        });
        findViewById(R.id.iv_back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.error_btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });
    }

    /**
     * Fetches the first page of questions
     */

    public final void loadFirstPage() {
        // Shows the spinner and hides the error and empty views, so a retry starts from a clean
        // screen.
        progressBar.setVisibility(View.VISIBLE);
        findViewById(R.id.error_layout).setVisibility(View.GONE);
        noResultsView.setVisibility(View.GONE);
        ApiClient.getApiService().getAskToArtist(AppUtils.ARTIST_ID, "android",
                currentPage, "1.0.5").enqueue(new ApiCallback<AskPojo>() {
            @Override
            public void onError(int statusCode, String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                // The full error layout is shown only when no rows are listed yet; otherwise the
                // toast is the only notice.
                if (adapter.getItemCount() == 0) {
                    findViewById(R.id.error_layout).setVisibility(View.VISIBLE);
                }

                AppUtils.sendAnalyticsEvent("Ask Celeb Screen", "API Pagination Number " + currentPage, message);
            }


            @Override
            public void onSuccess(Response<AskPojo> result) {
                progressBar.setVisibility(View.GONE);


                AskPojo response = result.body();
                // A page with rows appends them and records lastPage. If currentPage is 1 and
                // lastPage is 1, isLastPage becomes true at once. An empty or missing page shows
                // the no-results view.
                if (null != response && response.data.list.size() > 0) {
                    adapter.addItems(response.data.list);
                    totalPages = response.data.paginate.lastPage;
                    if (currentPage >= response.data.paginate.lastPage)
                        isLastPage = true;
                } else {
                    //No Results found for this category
                    noResultsView.setVisibility(View.VISIBLE);
                }

                AppUtils.sendAnalyticsEvent("Ask Celeb Screen", "API Pagination Number " + currentPage, "Success");

            }
        });
    }

    /**
     * Method used to make call for next page data
     */
    public final void loadNextPage() {

        if (AppUtils.isNetworkAvailable(this)) {

            progressBar.setVisibility(View.VISIBLE);
            ApiClient.getApiService().getAskToArtist(AppUtils.ARTIST_ID, "android",
                    currentPage, "1.0.5").enqueue(new ApiCallback<AskPojo>() {
                @Override
                public void onError(int statusCode, String message) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    // After a failed next page, the empty view appears only if nothing has loaded
                    // at all.
                    if (adapter.getItemCount() == 0) {
                        noResultsView.setVisibility(View.VISIBLE);
                    }

                    AppUtils.sendAnalyticsEvent("Ask Celeb Screen", "API Pagination Number " + currentPage, message);

                }

                @Override
                public void onSuccess(Response<AskPojo> result) {
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;


                    AskPojo response = result.body();
                    // A successful page with rows hides the no-results view and appends the rows
                    // after those already listed.
                    if (null != response && response.data.list.size() > 0) {
                        noResultsView.setVisibility(View.GONE);
                        adapter.addItems(response.data.list);
                        if (currentPage >= response.data.paginate.lastPage)
                            isLastPage = true;
                    } else {
                        // A missing or empty page ends pagination even if lastPage was not
                        // reached.
                        isLastPage = true;
                    }


                    AppUtils.sendAnalyticsEvent("Ask Celeb Screen", "API Pagination Number " + currentPage, "Success");
                }
            });
        } else {
            // Offline, the flag is cleared so a later scroll can try again. The page number
            // already incremented by the listener stays incremented.
            isLoading = false;
            Toast.makeText(getApplicationContext(), "Please check your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets up the Recycler view scroll listener that triggers
     * pagination to load more items.
     */
    public final void setupPagination() {

        recyclerView.addOnScrollListener(new PaginationScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public boolean isLoading() {
                return isLastPage;
            }

            @Override
            public boolean isLastPage() {
                return isLoading;
            }

            @Override
            public void loadMoreItems() {
                // The flag is set, the page number raised, and then the request made with the new
                // number. After page 1 has loaded, this requests page 2.
                isLoading = true;
                currentPage += 1;
                loadNextPage();

            }
        });

    }
}
