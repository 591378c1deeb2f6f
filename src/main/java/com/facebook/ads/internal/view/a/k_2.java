/*
 * Shows ad-feedback screens in a scroll view of the given width and height by swapping what the
 * vertical column q holds. n() shows a cross icon plus hide, report and ad-choices buttons. d()
 * shows a j_2 option panel below a back arrow. i() shows a form built by a.a_2, with no icon.
 * Every change clears q with x.g(q) and removeAllViews. The shared image view r is rebound each
 * time, so its icon and click handler match only the latest screen.
 */
package com.facebook.ads.internal.view.a;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.facebook.ads.internal.w.b.x;

public class k_2 extends c_2 {
  public final ScrollView l;
  public final LinearLayout q;
  /**
   * Shared top-left icon whose image and click handler are set by n() and d() and cleared by i().
   */
  public final ImageView r = new ImageView(getContext());

  public static final int s = (int) (8 * x.b);
  public static final int t = (int) (10 * x.b);
  public static final int u = (int) (44 * x.b);

  public k_2(
      Context context,
      com.facebook.ads.internal.s.c_2 adInfo,
      String placementId,
      int width,
      int height) {
    super(context, adInfo, placementId);

    // A square u-by-u view with t padding on every side, so the image area is u minus 2t across;
    // with x.b of 1 that is 44 - 20 = 24.
    r.setPadding(t, t, t, t);
    r.setColorFilter(0xff606770);
    LinearLayout.LayoutParams closeButtonParams = new LinearLayout.LayoutParams(u, u);
    closeButtonParams.gravity = Gravity.LEFT;
    r.setLayoutParams(closeButtonParams);

    l = new ScrollView(getContext());
    // Filling the viewport lets q stretch to the scroll view's height, which the weight-1 children
    // added later need in order to center vertically.
    l.setFillViewport(true);
    x.d(l, 0xf2ffffff);
    q = new LinearLayout(getContext());
    q.setOrientation(LinearLayout.VERTICAL);
    q.setPadding(s, s, s, s);
    l.addView(
        q,
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));

    // The scroll view takes exactly the width and height the caller passed in.
    addView(l, new LinearLayout.LayoutParams(width, height));
  }

  @Override
  public void n() {
    r.setImageBitmap(
        com.facebook.ads.internal.w.c.c_2.b(com.facebook.ads.internal.w.c.b.CROSS));
    r.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        k.a();
      }
    });

    // Each option button runs its own a() before passing its action on to k.
    final f_2 hideButton = new f_2(getContext());
    hideButton.b(
        com.facebook.ads.internal.f.a.g(getContext()), com.facebook.ads.internal.w.c.b.HIDE_AD);
    hideButton.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            hideButton.a();
            k.b(com.facebook.ads.internal.f.b.a.HIDE);
          }
        });
    final f_2 reportButton = new f_2(getContext());
    reportButton.b(
        com.facebook.ads.internal.f.a.k(getContext()), com.facebook.ads.internal.w.c.b.REPORT_AD);
    reportButton.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            reportButton.a();
            k.b(com.facebook.ads.internal.f.b.a.REPORT);
          }
        });
    final f_2 adChoicesButton = new f_2(getContext());
    adChoicesButton.b(
        com.facebook.ads.internal.f.a.r(getContext()),
        com.facebook.ads.internal.w.c.b.AD_CHOICES_ICON);
    adChoicesButton.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            adChoicesButton.a();
            // Unlike the hide and report buttons, this one passes no action and calls k.d()
            // instead.
            k.d();
          }
        });

    LinearLayout.LayoutParams optionParams =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    optionParams.setMargins(s, s, s, s);
    optionParams.gravity = Gravity.CENTER;
    LinearLayout optionsLayout = new LinearLayout(getContext());
    optionsLayout.setOrientation(LinearLayout.VERTICAL);
    // Zero height with weight 1 makes the options block fill the height left in q below r, and
    // center gravity puts the buttons in the middle of it.
    LinearLayout.LayoutParams fillerLayoutParams =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, 0);
    fillerLayoutParams.gravity = Gravity.CENTER;
    fillerLayoutParams.weight = 1f;

    // q is cleared before rebuilding, so calling n() again does not stack a second copy; r has to
    // be added back because removeAllViews detached it.
    x.g(q);
    q.removeAllViews();
    q.addView(r);
    q.addView(optionsLayout, fillerLayoutParams);
    optionsLayout.addView(hideButton, optionParams);
    optionsLayout.addView(reportButton, optionParams);
    optionsLayout.addView(adChoicesButton, optionParams);
  }

  @Override
  public boolean p() {
    return true;
  }

  @Override
  public void i(com.facebook.ads.internal.f.c_2 adData, com.facebook.ads.internal.f.b.a action) {
    // The handler is dropped and r is not added back below, so this screen has no back or close
    // control.
    r.setOnClickListener(null);
    String title;
    com.facebook.ads.internal.w.c.b displayedIconType;
    int color;
    // Any action other than REPORT, null included, falls back to the hide title, icon and color.
    if (action == com.facebook.ads.internal.f.b.a.REPORT) {
      title = com.facebook.ads.internal.f.a.p(getContext());
      displayedIconType = com.facebook.ads.internal.w.c.b.REPORT_AD;
      color = 0xfff7923b;
    } else {
      title = com.facebook.ads.internal.f.a.g(getContext());
      displayedIconType = com.facebook.ads.internal.w.c.b.HIDE_AD;
      color = 0xff3578e5;
    }
    a.a_2 builder = new a.a_2(getContext());
    builder.c(k);
    builder.e(title);
    builder.h(com.facebook.ads.internal.f.a.q(getContext()));
    builder.k(adData.c());
    builder.f(false);
    builder.d(displayedIconType);
    builder.b(color);
    builder.i(false);
    builder.l(false);
    a feedbackForm = builder.g();
    LinearLayout.LayoutParams formParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        0);
    formParams.gravity = Gravity.CENTER;
    formParams.weight = 1f;
    x.g(q);
    // Scrolling to the top before the swap keeps the new screen from opening at the old scroll
    // offset.
    l.fullScroll(View.FOCUS_UP);
    q.removeAllViews();
    q.addView(feedbackForm, formParams);
  }

  @Override
  public void d(com.facebook.ads.internal.f.c_2 adData, com.facebook.ads.internal.f.b.a action) {
    boolean isReport = action == com.facebook.ads.internal.f.b.a.REPORT;
    // The four-argument constructor leaves the panel without a title header, so r above acts as
    // its back control.
    j_2 formView =
        new j_2(
            getContext(),
            adData,
            k,
            isReport
                ? com.facebook.ads.internal.w.c.b.REPORT_AD
                : com.facebook.ads.internal.w.c.b.HIDE_AD);

    LinearLayout.LayoutParams formParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
    formParams.gravity = Gravity.CENTER;
    formParams.weight = 1f;

    r.setImageBitmap(
        com.facebook.ads.internal.w.c.c_2.b(com.facebook.ads.internal.w.c.b.BACK_ARROW));
    r.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            k.a();
          }
        });

    x.g(q);
    l.fullScroll(View.FOCUS_UP);
    q.removeAllViews();
    q.addView(r);
    q.addView(formView, formParams);
  }

  @Override
  public void k() {
    x.n(this);
    x.m(this);
  }
}
