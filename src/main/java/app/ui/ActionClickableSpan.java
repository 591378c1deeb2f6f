/*
 * Styles a span of text as an underlined link in the primary text color, and runs a supplied
 * action when the span is tapped. The color is looked up through the presenter's fragment context
 * each time the span is drawn.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fans.shivangiverma.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionClickableSpan extends ClickableSpan {

    public final Function0<Unit> action;
    public final HomePresenter holder;

    public ActionClickableSpan(Function0<Unit> action, HomePresenter holder) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // cancelPendingInputEvents exists only from API 19, so older devices skip it and just run
        // the action.
        if (Build.VERSION.SDK_INT >= 19) {
            view.cancelPendingInputEvents();
        }
        action.invoke();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        Context context = holder.getFragment().getContext();
        ds.setColor(ContextCompat.getColor(context, R.color.primary_text));
    }
}
