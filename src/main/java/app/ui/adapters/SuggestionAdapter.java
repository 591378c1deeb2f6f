/*
 * Lists short suggestion texts, each row being a bare TextView, and reports a tapped text to a
 * SuggestionListener. The texts are loaded once, in the constructor, and all later reads use that
 * same array. Each holder gets its click listener when it is created, and that listener looks up
 * the text by the holder's current position.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.RazrApplication;
import com.fans.shivangiverma.R;

import app.live.tasks.SlideTransitionActivity;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder> {
    public interface SuggestionListener {
        void onSuggestionClick(String text);
    }

    public SuggestionListener listener;
    public String[] suggestions;
    public SlideTransitionActivity activity;

    public SuggestionAdapter(SlideTransitionActivity context, SuggestionListener listener) {
        activity = context;
        suggestions = loadSuggestions(context);
        this.listener = listener;
    }

    // A non-empty remote value ("~"-separated) replaces the bundled suggestions.
    public final String[] loadSuggestions(SlideTransitionActivity context) {
        // The remote value is read three times: it must be non-null and non-empty before it is
        // split. For example, "Hi~Thanks!~Wow~" gives three texts, because String.split drops
        // trailing empty strings.
        if (RazrApplication.remoteConfig != null && RazrApplication.remoteConfig.getString("array_suggestions") != null
                && RazrApplication.remoteConfig.getString("array_suggestions").length() > 0) {
            return RazrApplication.remoteConfig.getString("array_suggestions").split("~");
        } else {
            // Without remote config or a remote value, the bundled string array is used instead.
            return context.getResources().getStringArray(R.array.array_suggestions);
        }
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_suggestion, parent, false);
        return new SuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        holder.textView.setText(suggestions[position]);
    }

    @Override
    public int getItemCount() {
        return suggestions.length;
    }

    /**
     * These static accessors are what SuggestionClickListener uses to read the text and the
     * listener.
     */
    public static String[] getSuggestions(SuggestionAdapter m) {
        return m.suggestions;
    }

    public static SuggestionListener getListener(SuggestionAdapter m) {
        return m.listener;
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must itself be a TextView, because the whole item view is
            // cast to one.
            textView = (TextView) itemView;
            // The listener is attached once per holder rather than on each bind. It reads the
            // position at click time, so it stays correct when the holder is rebound to another
            // row.
            itemView.setOnClickListener(new SuggestionClickListener(this, SuggestionAdapter.this));
        }
    }
}
