package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalvovex.florasaini.app.callback.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

// The country-code picker: a dialog listing the countries (name and dialling code, AppUtils.readCountryCodes);
// the one picked goes to the listener as (position, 0, String[]{name, code}).
public class AppState extends Dialog {
    public AppState(Context context, List<String[]> countries, ItemClickListener listener) {
        super(context);
        List<String> labels = new ArrayList<>();
        for (String[] country : countries) labels.add(country[0] + " (+" + country[1] + ")");
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(position, 0, countries.get(position)));
        setContentView(list);
    }
}
