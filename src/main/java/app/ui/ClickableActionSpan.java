package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A clickable part of a text, underlined, that runs its action (the caller also names a colour resource for it). */
public final class ClickableActionSpan extends ClickableSpan {
    public final Function0<Unit> action;
    public final int color;

    public ClickableActionSpan(Function0<Unit> action, int color) {
        this.action = action;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        action.invoke();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
