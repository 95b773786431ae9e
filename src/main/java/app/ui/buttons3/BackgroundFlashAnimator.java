/*
 * Flashes the header and footer backgrounds between two fixed colours over 200 ms, and the
 * direction depends on splitState. One branch fades from the first colour to the second and the
 * other fades the opposite way. If neither condition holds, perform animates nothing. visitHolder
 * claims every Holder it sees, so this can only sit at the end of a Visitor chain.
 */
package app.ui.buttons3;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.Visitor;
import app.splits.viewmodel.SplitsViewModel;

public class BackgroundFlashAnimator implements Action, Visitor {

        public SplitsViewModel host;
        /**
         * ObjectAnimator finds the "backgroundColor" property by name, so both views need a
         * setBackgroundColor setter, which View provides.
         */
        public LinearLayoutCompat headerView;
        public View footerView;

        public BackgroundFlashAnimator(
                Activity activity, SplitsViewModel viewModel,
                LinearLayoutCompat headerView, View footerView) {
            this.host = viewModel;
            this.headerView = headerView;
            this.footerView = footerView;
        }

        @Override
        public void perform()  {
            // This branch runs when wasNoneSelected is false and isEmptyOpen is true, and it
            // animates from #ffc5b9 to #e0e0e0.
            if (!this.host.splitState.wasNoneSelected() && this.host.splitState.isEmptyOpen())
                {
                try {
                    ObjectAnimator HeaderAnim;
                    ObjectAnimator FooterAnim;

                    // ArgbEvaluator blends each colour channel on its own. Interpolating the
                    // packed int directly would pass through unrelated colours mid-animation.
                    HeaderAnim = ObjectAnimator.ofObject(this.headerView, "backgroundColor",
                            new ArgbEvaluator(), Color.parseColor("#ffc5b9"), Color.parseColor("#e0e0e0"));

                    FooterAnim = ObjectAnimator.ofObject(this.footerView, "backgroundColor",
                            new ArgbEvaluator(), Color.parseColor("#ffc5b9"), Color.parseColor("#e0e0e0"));

                    //set the duration of the animation
                    HeaderAnim.setDuration(200);
                    FooterAnim.setDuration(200);

                    // playTogether starts both animators at the same moment, so the header and
                    // footer stay in step for the whole 200 ms.
                    AnimatorSet HeaderAndFooterAnim = new AnimatorSet();

                    //combine all the animations into one animation and play them together
                    HeaderAndFooterAnim.playTogether(HeaderAnim, FooterAnim);

                    // start the animation
                    HeaderAndFooterAnim.start();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
            else if (this.host.splitState.wasNoneSelected() && this.host.splitState.hasOpenPages()) {
                try {
                    ObjectAnimator HeaderAnim;
                    ObjectAnimator FooterAnim;

                    HeaderAnim = ObjectAnimator.ofObject(this.headerView, "backgroundColor",
                            new ArgbEvaluator(), Color.parseColor("#e0e0e0"), Color.parseColor("#ffc5b9"));

                    FooterAnim = ObjectAnimator.ofObject(this.footerView, "backgroundColor",
                            new ArgbEvaluator(), Color.parseColor("#e0e0e0"), Color.parseColor("#ffc5b9"));

                    //set the duration of the animation
                    HeaderAnim.setDuration(200);
                    FooterAnim.setDuration(200);

                    //mix the animations together and start them using the animator set

                    AnimatorSet HeaderAndFooterAnim = new AnimatorSet();
                    HeaderAndFooterAnim.playTogether(HeaderAnim, FooterAnim);
                    HeaderAndFooterAnim.start();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * setNext stores nothing, because no request ever gets past this link.
         */
        @Override
        public void setNext(Visitor next) {
        }

        @Override
        public void visitHolder(Holder request) {
            // This link claims every request with no test, which makes it the chain's fallback.
            request.action = this;
        }
    }
