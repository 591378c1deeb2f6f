/*
 * Tracks seven profile-completion flags, each set by its own setter. computePercent counts the
 * flags that are true and turns the count into a percentage of maxSteps through
 * AppUtils.percentageOf. updateProgress shows that value on the bar and the label. The setters do
 * not all match their field names: setLastNameAdded sets bioDone, setDobAdded sets addressDone,
 * setGenderAdded sets extraBonus, and setFirstNameAdded sets profileDone.
 */
package app.ui.onboarding;

import android.animation.ObjectAnimator;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressController {
    public boolean addressDone;
    public boolean bioDone;
    public boolean emailDone;
    public final int maxSteps;
    public final TextView percentText;
    public final ProgressBar progressBar;
    public boolean profileDone;
    public boolean phoneDone;
    public boolean photoDone;
    public boolean extraBonus;

    public ProgressController(ProgressBar progressBar, TextView percentText) {
        Intrinsics.checkNotNullParameter(progressBar, "progress_bar");
        Intrinsics.checkNotNullParameter(percentText, "tv_percent_completed");
        this.progressBar = progressBar;
        this.percentText = percentText;
        // Fixed at 7, one step for each boolean flag, so having all flags set passes 7 of 7 to
        // percentageOf.
        this.maxSteps = 7;
    }

    /**
     * Each true flag adds one. For example, with emailDone, phoneDone and photoDone set,
     * percentageOf receives 3 and 7.
     */
    public final int computePercent() {
        int completed = 0;
        if (this.profileDone) ++completed;
        if (this.emailDone) ++completed;
        if (this.phoneDone) ++completed;
        if (this.addressDone) ++completed;
        if (this.photoDone) ++completed;
        if (this.bioDone) ++completed;

        if (this.extraBonus) ++completed;

        return AppUtils.percentageOf(completed, this.maxSteps);
    }

    public final void setLastNameAdded(boolean done) {
        this.bioDone = done;
    }

    public final void setDobAdded(boolean done) {
        this.addressDone = done;
    }

    public final void setEmailVerified(boolean done) {
        this.emailDone = done;
    }

    public final void setGenderAdded(boolean bonus) {
        this.extraBonus = bonus;
    }

    public final void setMobileVerified(boolean done) {
        this.phoneDone = done;
    }

    public final void setPhotoAdded(boolean done) {
        this.photoDone = done;
    }

    public final void setFirstNameAdded(boolean done) {
        this.profileDone = done;
    }

    /**
     * Recomputes the percent from the current flags, so the setters have no visible effect until
     * this is called.
     */
    public final void updateProgress() {
        int percent = this.computePercent();
        // With a single target value, the animator starts from the bar's current progress and
        // moves to the new one over 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(this.progressBar, "progress", new int[]{percent});
        animator.setDuration(200L);
        animator.start();
        // Sets the final value at once as well, so the bar ends at the right value even if the
        // animation does not run.
        this.progressBar.setProgress(percent);
        // The label shows the same integer with a percent sign appended.
        this.percentText.setText(percent + "%");
    }
}
