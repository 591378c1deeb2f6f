/*
 * Reports a tapped suggestion. At click time it takes the holder's current adapter position, reads
 * the text at that index from the adapter's suggestions, and passes it to the adapter's listener.
 */
package app.ui.adapters;

import android.view.View;

public class SuggestionClickListener implements View.OnClickListener {
    public final SuggestionAdapter.SuggestionViewHolder holder;
    private final SuggestionAdapter adapter;

    public SuggestionClickListener(SuggestionAdapter.SuggestionViewHolder holder, SuggestionAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        SuggestionAdapter.getListener(adapter).onSuggestionClick(SuggestionAdapter.getSuggestions(adapter)[holder.getAdapterPosition()]);
    }
}
