/*
 * Builds a vertical panel for one piece of ad data. The panel can start with a header that has a
 * back arrow and a title. It can then show an announcement row when the data's d() text is
 * non-empty. It always ends with a wrapping grid of option buttons built by a(). Clicks go to the
 * e_2 listener passed in: the back arrow calls its a(), and each option button calls a(option)
 * with that option's data.
 */
package com.facebook.ads.internal.view.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.w.b.x;

public class j_2 extends LinearLayout {
  public final e_2 b_3;
  public final com.facebook.ads.internal.f.c_2 a;

  /**
   * Sizes c, d and e are 40, 20 and 10 multiplied by x.b and cast down to int, so any fractional
   * part is dropped.
   */
  public static final int c = (int) (40 * x.b);
  public static final int d = (int) (20 * x.b);
  public static final int e = (int) (10 * x.b);

  public j_2(
      Context context,
      com.facebook.ads.internal.f.c_2 adData,
      e_2 listener,
      com.facebook.ads.internal.w.c.b icon) {
    // Passes a null title, which TextUtils.isEmpty treats as empty, so panels built this way get
    // no header row or separator.
    this(context, adData, listener, null, icon);
  }

  public j_2(
      Context context,
      com.facebook.ads.internal.f.c_2 adData,
      e_2 listener,
      String title,
      com.facebook.ads.internal.w.c.b icon) {
    super(context);

    this.a = adData;
    this.b_3 = listener;
    setOrientation(VERTICAL);
    LinearLayout.LayoutParams fullWidthParams = new LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);

    if (!TextUtils.isEmpty(title)) {
      final ImageView backButton = new ImageView(getContext());
      backButton.setColorFilter(0xff606770);
      backButton.setImageBitmap(
          com.facebook.ads.internal.w.c.c_2.b(com.facebook.ads.internal.w.c.b.BACK_ARROW));
      // No left padding keeps the arrow at the panel's edge, and the doubled right padding spaces
      // it from the title.
      backButton.setPadding(0, e, e * 2, e);
      LinearLayout.LayoutParams icon1Params = new LinearLayout.LayoutParams(c, c);
      backButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          b_3.a();
        }
      });

      final TextView textView = new TextView(getContext());
      textView.setGravity(Gravity.CENTER);
      textView.setText(title);
      x.k(textView, true, 16);
      textView.setTextColor(0xff1c1e21);
      LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      // The right margin equals the back button's width c, so the title centers across the whole
      // header rather than only the space right of the arrow.
      textParams.setMargins(0, 0, c, 0);
      textParams.gravity = Gravity.CENTER;

      LinearLayout headerLayout = new LinearLayout(getContext());
      headerLayout.setOrientation(HORIZONTAL);
      headerLayout.addView(backButton, icon1Params);
      headerLayout.addView(textView, textParams);
      headerLayout.setPadding(0, 0, 0, 0);

      View separator = new View(getContext());
      // A full-width divider exactly 1 pixel high; unlike the other sizes it is not scaled by x.b.
      separator.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
      x.d(separator, 0xff606770);

      addView(headerLayout, fullWidthParams);
      addView(separator);
    }

    // The announcement row is skipped when d() is null or empty.
    if (!TextUtils.isEmpty(adData.d())) {
      String title1 = adData.d();
      final ImageView icon2 = new ImageView(getContext());
      icon2.setColorFilter(0xff606770);
      LinearLayout.LayoutParams icon2Params = new LinearLayout.LayoutParams(d, d);
      icon2Params.gravity = Gravity.CENTER_VERTICAL;
      // The icon passed by the caller is drawn here, with the same gray tint as the back arrow.
      icon2.setImageBitmap(com.facebook.ads.internal.w.c.c_2.b(icon));

      final TextView textView1 = new TextView(getContext());
      x.k(textView1, true, 14);
      textView1.setTextColor(0xff606770);
      LinearLayout.LayoutParams annoucementParams = new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT,
          LayoutParams.WRAP_CONTENT);

      textView1.setText(title1);
      textView1.setPadding(e, 0, 0, 0);
      LinearLayout announcementLayout = new LinearLayout(getContext());
      announcementLayout.setOrientation(HORIZONTAL);
      announcementLayout.addView(icon2, icon2Params);
      announcementLayout.addView(textView1, annoucementParams);
      announcementLayout.setPadding(0, e, 0, e);
      addView(announcementLayout, fullWidthParams);
    }

    // The options grid is added on every path, after whichever of the header and announcement rows
    // were added; it holds no buttons if e() is empty.
    View optionsView = a();
    optionsView.setPadding(0, e, 0, 0);
    addView(optionsView, fullWidthParams);
  }

  // Builds one button per option of the ad data, wrapped in rows.
  public final View a() {
    ViewGroup optionView = new l_2(getContext());
    // Each listener captures its own option and button, so a click reports that option and not the
    // last one looped over.
    for (final com.facebook.ads.internal.f.c_2 option : a.e()) {
      final f_2 button = new f_2(getContext());
      button.b(option.c(), null);
      button.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // The clicked button's a() runs before the listener is told which option was chosen.
          button.a();
          b_3.a(option);
        }
      });
      optionView.addView(button);
    }
    return optionView;
  }
}
