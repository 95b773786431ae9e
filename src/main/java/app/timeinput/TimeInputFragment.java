/*
 * Runs a time-entry pad: digit buttons build up to three characters in inputString, and the
 * minutes, seconds and milliseconds buttons turn that text into a TimeEntry stored in entries,
 * with the add methods keeping at most one entry of each type. Every change to entries redraws the
 * column labels, the summed total and a constraint layout picked by entry count and types, while
 * showInputView and showCalculationView swap which of the typed text and the total is visible.
 * submit adds the sum to the activity-wide SplitsViewModel as a new session time unless it is zero
 * or already recorded, then resets the pad and closes the sliding pane. onCreateView must run
 * first, because the other methods read the views and the list it creates.
 */
package app.timeinput;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.lanmetor.multiathletestopwatch.R;

import app.splits.viewmodel.SplitsViewModel;
import app.stopwatch.helper.StopwatchHelper;
import app.race.summary.CodecUtils;
import app.race.timed.TimedResult;
import app.cache.event.CacheEvent;
import app.cache.record.CacheRecord;
import app.stopwatch.helper.TimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TimeInputFragment extends Fragment {
   /**
    * Type codes follow getType: 3 minutes, 2 seconds, 1 milliseconds. reset swaps in a new list
    * instead of clearing this one, so a reference held from before a reset no longer tracks the
    * pad.
    */
   public List<TimeEntry> entries; // "Minutes", "Seconds" "Milliseconds"
   /**
    * Digits typed but not yet turned into an entry; appendDigit caps it at three characters, and
    * each add method hands it to the new entry before clearing it.
    */
   public String inputString;
   /**
    * isTotalShown is true after showCalculationView and false after showInputView; appendDigit and
    * backspace check it to bring the typed text back into view.
    */
   public boolean isTotalShown, isPaused, isLocked;

   public ConstraintLayout constraintLayoutDisplayHalf, constraintLayoutCalculationInput;
   public TextView textViewCalcCenter, textViewCalcLeft, textViewCalcRight;
   public TextView textViewInput, textViewSplit;
   public View viewAboveCalcAndInput, viewBackgroundBelow;
   public SlidingPaneLayout slidingPaneLayout;
   public ImageView imageViewShadowLeftPanel, imageViewShadowRightPanel; // Images pinned to left or right of screen

   /**
    * The icons of btnUnder2, btnUnder3 and btnUnder4 are animated away when their entry type is
    * added and restored when that entry is removed or the pad is reset.
    */
   public ImageButton btnUnder1, btnUnder2, btnUnder3, btnUnder4, btnUnder5, btnUnder6;
   public Button btnR1C1, btnR1C2, btnR1C3;
   public Button btnR2C1, btnR2C2, btnR2C3;
   public Button btnR3C1, btnR3C2, btnR3C3;
   public Button btnR4C1, btnR4C2;
   public ImageButton btnR4C3;
   /**
    * Obtained with the activity as scope, so submit writes into the same SplitsViewModel instance
    * that other screens of this activity receive.
    */
   public SplitsViewModel viewModel;

   /**
    * Inflates the pad, binds every view field, attaches the listeners, starts with an empty entry
    * list and empty input, and starts the intro fades.
    */
   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Inflate the layout for this fragment
      View view = inflater.inflate(R.layout.fragment_time_input_pad, container, false);
      setHasOptionsMenu(true);

      constraintLayoutDisplayHalf = view.findViewById(R.id.constraint_layout_display_above);
      constraintLayoutCalculationInput = view.findViewById(R.id.constraint_layout_calculation_input);
      textViewCalcCenter = view.findViewById(R.id.text_view_calculation_column_center);
      textViewCalcLeft = view.findViewById(R.id.text_view_calculation_column_left);
      textViewCalcRight = view.findViewById(R.id.text_view_calculation_column_right);
      textViewInput = view.findViewById(R.id.text_view_input);
      viewAboveCalcAndInput = view.findViewById(R.id.view_above_calc_and_input);
      viewBackgroundBelow = view.findViewById(R.id.view_background_below);
      textViewSplit = view.findViewById(R.id.text_view_split);
      imageViewShadowRightPanel = view.findViewById(R.id.image_view_shadow_mid_top_bottom_data_depth_level_8);

      slidingPaneLayout = view.findViewById(R.id.sliding_pane_layout);
      imageViewShadowLeftPanel = view.findViewById(R.id.image_view_shadow_left_top_pane);
      // A transparent fade color keeps the sliding pane from dimming the content beneath it while
      // it slides.
      slidingPaneLayout.setSliderFadeColor(Color.TRANSPARENT);
      slidingPaneLayout.setPanelSlideListener(new PanelSlideListener(this));

      // Reaches into the activity's toolbar, so the fragment must be attached here; the toolbar
      // title is blanked while the pad is shown.
      final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.my_toolbar);
      final TextView textViewToolbarTitle = toolbar.findViewById(R.id.text_view_toolbar);
      textViewToolbarTitle.setText("");
      btnUnder1 = view.findViewById(R.id.btn_under_1); // Long press to reset
      btnUnder2 = view.findViewById(R.id.btn_under_2); // Minutes
      btnUnder3 = view.findViewById(R.id.btn_under_3); // Seconds
      btnUnder4 = view.findViewById(R.id.btn_under_4); // Milliseconds
      btnUnder5 = view.findViewById(R.id.btn_under_5);
      btnUnder6 = view.findViewById(R.id.btn_under_6);

      btnR1C1 = view.findViewById(R.id.btn_r1_c1);
      btnR1C2 = view.findViewById(R.id.btn_r1_c2);
      btnR1C3 = view.findViewById(R.id.btn_r1_c3);
      btnR2C1 = view.findViewById(R.id.btn_r2_c1);
      btnR2C2 = view.findViewById(R.id.btn_r2_c2);
      btnR2C3 = view.findViewById(R.id.btn_r2_c3);
      btnR3C1 = view.findViewById(R.id.btn_r3_c1);
      btnR3C2 = view.findViewById(R.id.btn_r3_c2);
      btnR3C3 = view.findViewById(R.id.btn_r3_c3);

      btnR4C1 = view.findViewById(R.id.btn_r4_c1);
      btnR4C2 = view.findViewById(R.id.btn_r4_c2);
      btnR4C3 = view.findViewById(R.id.btn_r4_c3);

      viewModel = ViewModelProviders.of(getActivity()).get(SplitsViewModel.class);

      // ---------------------------------- Button Listeners ---------------------------------
      btnUnder1.setOnClickListener(new PrimaryClickListener(this));
      btnUnder1.setOnLongClickListener(new LongClickListener(this));
      btnUnder2.setOnClickListener(new SecondaryClickListener(this));
      btnUnder3.setOnClickListener(new TertiaryClickListener(this));
      // Button 4 adds a milliseconds entry and button 6 submits the sum.
      btnUnder4.setOnClickListener(new FirstActionClickListener(this));
      btnUnder5.setOnClickListener(new NoOpClickListener(this));
      btnUnder6.setOnClickListener(new app.timeinput.SecondActionClickListener(this));

      btnR1C1.setOnClickListener(new DigitSevenClickListener(this));
      btnR1C2.setOnClickListener(new DigitEightListener(this));
      btnR1C3.setOnClickListener(new DigitNineListener(this));
      btnR2C1.setOnClickListener(new DigitFourListener(this));
      btnR2C2.setOnClickListener(new DigitFiveListener(this));
      btnR2C3.setOnClickListener(new DigitSixListener(this));
      btnR3C1.setOnClickListener(new DigitOneListener(this));
      btnR3C2.setOnClickListener(new DigitTwoListener(this));
      btnR3C3.setOnClickListener(new DigitThreeListener(this));
      btnR4C1.setOnClickListener(new UnusedButtonListener(this));
      btnR4C2.setOnClickListener(new DigitZeroListener(this));
      btnR4C3.setOnClickListener(new app.timeinput.PrimaryClickListener(this));

      textViewCalcLeft.setOnClickListener(new RemoveMinutesListener(this));
      textViewCalcCenter.setOnClickListener(new RemoveSecondsListener(this));
      textViewCalcRight.setOnClickListener(new ItemRemoveListener(this));

      // ---------------------------------- Initialize Things ---------------------------------
      entries = new ArrayList<>();
      inputString = "";

      // The delayed task is scheduled before shutdown, which under the default policy still lets
      // it run once and then lets the executor's thread end.
      final ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
      scheduledExecutorService.schedule(new FadeOutRunnable(this), 600, TimeUnit.MILLISECONDS);
      scheduledExecutorService.shutdown();

      final ObjectAnimator fade1, fade2;
      // Both fades run together over 1000 ms: the lower background goes from 0 to 0.3 alpha and
      // the right shadow from 0 to full.
      fade1 = ObjectAnimator.ofFloat(viewBackgroundBelow, "alpha", 0f, 0.3f);
      fade2 = ObjectAnimator.ofFloat(imageViewShadowRightPanel, "alpha", 0f, 1f);
      fade1.setDuration(1000);
      fade2.setDuration(1000);
      final AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(fade1, fade2);
      animatorSet.start();
      return view;
   }

   /**
    * Restores the button icon of each entry type present, then replaces entries with an empty list
    * and brings total, input, layout and display back to their start state. Returns true so
    * LongClickListener reports the press as consumed.
    */
   public final synchronized boolean reset() {
      // The icons are restored from the old list before it is replaced, since afterwards there is
      // nothing left to tell which types were present.
      for(TimeEntry x: entries) {
         switch (x.getType()) {
            case 3: // Minutes
               StopwatchHelper.setButtonIcon(getActivity(), btnUnder2, R.drawable.ic_btn_minutes_input, R.drawable.avd_min_input_to_itself); // Minutes
               break;
            case 1: // Milliseconds
               StopwatchHelper.setButtonIcon(getActivity(), btnUnder4, R.drawable.ic_btn_milliseconds_input, R.drawable.avd_ms_input_to_itself); // Milliseconds
               break;
            case 2: // Seconds
               StopwatchHelper.setButtonIcon(getActivity(), btnUnder3, R.drawable.ic_btn_seconds_input, R.drawable.avd_s_input_to_itself); // Seconds
               break;
         }
      }
      entries = new ArrayList<>();
      textViewCalcCenter.setText("");
      textViewCalcLeft.setText("");
      textViewCalcRight.setText("");
      // refreshEntryLabels returns at once for an empty list, so the setText("") calls above are
      // what actually blank the three columns.
      refreshEntryLabels();
      // With no entries the sum is 0, so the total shows formatTime(0).
      updateTotal();
      clearInput();
      updateLayoutForEntries();
      showInputView();
      return true;
   }

   public final void clearInput() {
      inputString = "";
      textViewInput.setText(inputString);
   }

   /**
    * Adds up getValue of every entry and shows the sum through TimeFormatter; entries of 60000 and
    * 500 give formatTime(60500), and an empty list gives formatTime(0).
    */
   public final synchronized void updateTotal() {
      long sum = 0;
      for(TimeEntry x: entries) sum += x.getValue();
      textViewSplit.setText(TimeFormatter.formatTime(sum));

   }

   /**
    * For each entry builds the text "+label " (minutes get no "+"), turns the trailing space into
    * the entry's icon and writes it to the column for its type: left for minutes, center for
    * seconds, right for milliseconds. Does nothing when there are no entries or the fragment is
    * detached, and never blanks a column whose entry was removed.
    */
   public final synchronized void refreshEntryLabels() {
      if(!entries.isEmpty() && getActivity() != null) {
         for(TimeEntry x: entries) {
            String prefix = "";
            if(x.getType() != 3) { // Minutes get no leading "+"
               prefix = "+";
            }
            prefix += (x.getLabel() + " ");

            TextView current;
            final SpannableStringBuilder ssb = new SpannableStringBuilder(prefix);
            final ImageSpan imageSpan = new ImageSpan(getActivity(), x.getIconRes());
            switch (x.getType()) {
               case 3: // Minutes
                  current = textViewCalcLeft;
                  break;
               case 1: // Milliseconds
                  current = textViewCalcRight;
                  break;
               case 2: // Seconds
                  current = textViewCalcCenter;
                  break;
               default:
                  continue;
            }
            // The span covers only the last character, the trailing space; for seconds labelled
            // "5" the text "+5 " has length 3, so the icon replaces position 2 to 3.
            ssb.setSpan(imageSpan, prefix.length() - 1, prefix.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            current.setText(ssb);
         }
      }
   }

   /**
    * Loads the calculation-column layout that matches the current entries and applies it with an
    * animated transition. Layouts depend on count: none, one (by its type), two (by the pair of
    * types) or three.
    */
   public final void updateLayoutForEntries() {
      final ConstraintSet constraintSet = new ConstraintSet();
      final ConstraintSet constraintSetJunk = new ConstraintSet();
      if(entries.isEmpty()) {
         constraintSet.load(getActivity(), R.layout.constraint_layout_calculator_calculation_input_0);
      } else if (entries.size() == 3) {
         constraintSet.load(getActivity(), R.layout.constraint_layout_calculator_calculation_input_3);
      } else if (entries.size() == 1) {
         if(entries.get(0).getType() == 3) {
            constraintSet.load(getActivity(), R.layout.constraint_layout_calculator_calculation_input_1_min);
         } else if(entries.get(0).getType() == 2) {
            constraintSet.load(getActivity(), R.layout.constraint_layout_calculator_calculation_input_1_s);
         } else if(entries.get(0).getType() == 1) {
            constraintSet.load(getActivity(), R.layout.constraint_layout_calculator_calculation_input_1_ms);
         }
      } else {
         // The remaining case is two entries of different types; the pair is matched in either
         // order, so [seconds, minutes] and [minutes, seconds] both load the min_sec layout.
         if(entries.get(0).getType() == 3) {
            if(entries.get(1).getType() == 2)
               constraintSet.load(getActivity(), R.layout.constraint_layout_calculator_calculation_input_2_min_sec);
            else
               constraintSet.load(getActivity(), R.layout.constraint_layout_calculator_calculation_input_2_min_ms);
         } else if(entries.get(0).getType() == 2) {
            if(entries.get(1).getType() == 3)
               constraintSet.load(getActivity(), R.layout.constraint_layout_calculator_calculation_input_2_min_sec);
            else
               constraintSet.load(getActivity(), R.layout.constraint_layout_calculator_calculation_input_2_sec_ms);
         } else if(entries.get(0).getType() == 1){
            if(entries.get(1).getType() == 3)
               constraintSet.load(getActivity(), R.layout.constraint_layout_calculator_calculation_input_2_min_ms);
            else
               constraintSet.load(getActivity(), R.layout.constraint_layout_calculator_calculation_input_2_sec_ms);
         }

      }
      constraintSetJunk.clone(constraintLayoutCalculationInput);
      // beginDelayedTransition must be called before applyTo so the transition records the current
      // positions and animates to the new constraints.
      TransitionManager.beginDelayedTransition(constraintLayoutCalculationInput);

      constraintSet.applyTo(constraintLayoutCalculationInput);
   }

   /**
    * Appends a single-character digit while inputString has fewer than three characters; for
    * example "12" plus "3" gives "123", and a further "4" leaves it "123". If the total is
    * showing, the typed text is brought back first.
    */
   public final synchronized void appendDigit(final String digit) {
      if(digit.length() >= 2) {
         // Only single-character digits are accepted.
         return;
      }
      if(isTotalShown) showInputView();
      int len = inputString.isEmpty() ? 0 : inputString.length();

      if(len < 3) {
         inputString += digit;
      }
      textViewInput.setText(inputString);
   }

   /**
    * Deletes the last typed character; once the input is empty it works on the last entry in list
    * order instead, removing it, restoring its button icon and re-laying out the columns. An entry
    * whose isEmptyValue is true is kept and only its label redrawn. For entries [minutes, seconds]
    * with no typed text, seconds goes first.
    */
   public final synchronized void backspace() {
      if(!inputString.isEmpty()) {
         inputString = inputString.substring(0, inputString.length() - 1);
         textViewInput.setText(inputString);
      } else if(!entries.isEmpty()){
         if(isTotalShown) showInputView();
         final TimeEntry lastItem = entries.get(entries.size() - 1);
         // An entry with an empty value is kept, and its label is redrawn; the total follows below.
         if(lastItem.isEmptyValue()) {
            refreshEntryLabels();
         } else {
            switch (lastItem.getType()) {
               case 3: // Minutes
                  StopwatchHelper.setButtonIcon(getActivity(), btnUnder2, R.drawable.ic_btn_minutes_input, R.drawable.avd_min_input_to_itself); // Minutes
                  break;
               case 1: // Milliseconds
                  StopwatchHelper.setButtonIcon(getActivity(), btnUnder4, R.drawable.ic_btn_milliseconds_input, R.drawable.avd_ms_input_to_itself); // Milliseconds
                  break;
               case 2: // Seconds
                  StopwatchHelper.setButtonIcon(getActivity(), btnUnder3, R.drawable.ic_btn_seconds_input, R.drawable.avd_s_input_to_itself); // Seconds
                  break;
            }
            entries.remove(entries.size() - 1);
            updateLayoutForEntries();
         }
         updateTotal();
      }
   }

   /**
    * Adds a minutes entry from the typed text only if none exists, inserting it at the front of
    * the list. inputString is handed to the new entry before clearInput empties it, so that order
    * must stay.
    */
   public final synchronized void addMinutesEntry() {
      if(!hasEntryOfType(3)) {
         TimeEntry entry = new MinutesInput(inputString);
         removeEntryOfSameType(entry);
         if(entries.isEmpty()) {
            entries.add(entry);
         } else {
            entries.add(0, entry);
         }
         StopwatchHelper.setButtonIcon(getActivity(), btnUnder2, 0, R.drawable.avd_min_input_to_nothing);
         refreshEntryLabels();
         updateTotal();
         clearInput();
         showCalculationView();
         updateLayoutForEntries();
      }
   }

   /**
    * Adds a seconds entry only if none exists: with two entries it goes at index 1, so [minutes,
    * milliseconds] becomes [minutes, seconds, milliseconds]; with zero or one entry it is
    * appended, so [milliseconds] becomes [milliseconds, seconds].
    */
   public final synchronized void addSecondsEntry() {
      if(!hasEntryOfType(2)) {
         TimeEntry entry = new SecondsInput(inputString);
         removeEntryOfSameType(entry);
         if(entries.size() > 1) {
            entries.add(1, entry);
         } else {
            entries.add(entry);
         }
         StopwatchHelper.setButtonIcon(getActivity(), btnUnder3, 0, R.drawable.avd_s_input_to_nothing);
         refreshEntryLabels();
         updateTotal();
         clearInput();
         showCalculationView();
         updateLayoutForEntries();
      }
   }

   /**
    * Adds a milliseconds entry from the typed text only if none exists, always appending it at the
    * end of the list.
    */
   public final synchronized void addMillisecondsEntry() {
      if(!hasEntryOfType(1)) {
         TimeEntry entry = new MillisecondsInput(inputString);
         removeEntryOfSameType(entry);
         entries.add(entry);
         StopwatchHelper.setButtonIcon(getActivity(), btnUnder4, 0, R.drawable.avd_ms_input_to_nothing);
         refreshEntryLabels();
         updateTotal();
         clearInput();
         showCalculationView();
         updateLayoutForEntries();
      }
   }

   /**
    * Scans the whole list and returns true if any entry has the given type code, false for an
    * empty list.
    */
   public final boolean hasEntryOfType(int type) {
      boolean result = false;
      for(TimeEntry e: entries) {
         if(e.getType() == type) {
            result = true;
         }
      }
      return result;
   }

   /**
    * Removes the first entry whose type matches; breaking right after the removal keeps the
    * for-each iterator from advancing over the changed list, which would throw
    * ConcurrentModificationException.
    */
   public final void removeEntryOfSameType(TimeEntry entry) {
      if(!entries.isEmpty()) {
         int i = 0;
         for(TimeEntry e: entries) {
            if(e.getType() == entry.getType()) {
               entries.remove(i);
               break;
            }
            i++;
         }
      }
   }

   /**
    * Fades the total out and the typed text in over 100 ms and animates the display background
    * between its two colors; showCalculationView below does the same in reverse. Both set
    * isTotalShown, which appendDigit and backspace read.
    */
   public final void showInputView() {
      isTotalShown = false;
      textViewSplit.animate()
              .alpha(0f)
              .setDuration(100);
      textViewInput.animate()
            .alpha(1f)
            .setDuration(100);
      ObjectAnimator.ofObject(constraintLayoutDisplayHalf, "backgroundColor", new ArgbEvaluator(), Color.parseColor("#9cddfb"), Color.parseColor("#eef3ef")).start();
   }

   public final void showCalculationView() {
      isTotalShown = true;
      textViewInput.animate()
              .alpha(0f)
              .setDuration(100);
      textViewSplit.animate()
              .alpha(1f)
              .setDuration(100);
      ObjectAnimator.ofObject(constraintLayoutDisplayHalf, "backgroundColor", new ArgbEvaluator(), Color.parseColor("#eef3ef"), Color.parseColor("#9cddfb")).start();
   }

   /**
    * The static entry points below are what the listener classes call with the fragment they hold;
    * each forwards to the matching instance method.
    */
   public static void onBackspace(TimeInputFragment t) {
      t.backspace();
   }

   public static void onDigitPressed(TimeInputFragment t, String s) {
      t.appendDigit(s);
   }

   public static void onMinutesPressed(TimeInputFragment t) {
      t.addMinutesEntry();
   }

   public static void onSecondsPressed(TimeInputFragment t) {
      t.addSecondsEntry();
   }

   public static boolean onLongPressReset(TimeInputFragment t) {
      return t.reset();
   }

   public static void onMillisecondsPressed(TimeInputFragment t) {
      t.addMillisecondsEntry();
   }

   /**
    * Sums all entries; with no entries it only closes the pane. A zero sum, or a sum equal to any
    * time in sessionTimes or timeLaps, shows a toast, resets the pad and returns with the pane
    * left open. Otherwise the sum becomes a new record and lap event in the view model, the pad
    * resets and the pane closes. For example entries 60000 and 500 sum to 60500, which is rejected
    * if any stored record already has time 60500.
    */
   public static void submit(TimeInputFragment f) {
      if(!f.entries.isEmpty()) {
         final ZeroValueProvider val = new ZeroValueProvider();
         for(TimeEntry e : f.entries) {
            val.value += e.getValue();
         }
         if (val.value == 0) {
            // Zeros are not allowed in the table
            Toast.makeText(f.getActivity(), "Duplicate or\nZero Value", Toast.LENGTH_SHORT).show();
            f.reset();
            return;
         } else {
            boolean isDuplicate = false;
            for(CacheRecord r: f.viewModel.sessionTimes) {
               if(r.time == val.getValue()) {
                  isDuplicate = true;
                  break;
               }
            }
            for(TimedResult r : f.viewModel.timeLaps) {
               if(r.time == val.getValue()) {
                  isDuplicate = true;
                  break;
               }
            }
            if(!isDuplicate) {
               // The new record is passed to CodecUtils.insertSortedItem together with
               // sessionTimes, and the matching CacheEvent is both added to lapSplits and
               // registered with addSessionLap, after which athleteSelector is advanced.
               final CacheRecord rec = new CacheRecord(f.viewModel, val);
               final List<CacheRecord> list = f.viewModel.sessionTimes;
               CodecUtils.insertSortedItem(rec, list);
               f.viewModel.splitState.addPage();
               final CacheEvent e = new CacheEvent(f.viewModel, rec);
               f.viewModel.lapSplits.add(e);
               f.viewModel.athleteSelector.increment();
               f.viewModel.addSessionLap(rec, e);
               // Nothing is left on the pad for the slide back to submit again.
               f.reset();
            } else {
               Toast.makeText(f.getActivity(), "Duplicate or\nZero Value", Toast.LENGTH_SHORT).show();
               f.reset();
               return;
            }
         }
      }

      // Reached only with an empty list or after a successful submission; the rejected paths
      // return before this line.
      f.slidingPaneLayout.closePane();
   }

   /**
    * A single click calls reset through onLongPressReset; the returned true is not used by a click
    * listener.
    */
   private static class PrimaryClickListener implements View.OnClickListener {
      private final TimeInputFragment f;

      public PrimaryClickListener(TimeInputFragment f) {
         this.f = f;
      }

      @Override
      public void onClick(View view) {
         TimeInputFragment.onLongPressReset(f);
      }
   }

   /**
    * Returns reset's true, which tells Android the long press was consumed so no ordinary click
    * follows it.
    */
   private static class LongClickListener implements View.OnLongClickListener {
      private final TimeInputFragment f;

      public LongClickListener(TimeInputFragment f) {
         this.f = f;
      }

      @Override
      public boolean onLongClick(View view) {
         return TimeInputFragment.onLongPressReset(f);
      }
   }

   /**
    * Adds a minutes entry from the typed text; attached to btnUnder2.
    */
   private static class SecondaryClickListener implements View.OnClickListener {
      private final TimeInputFragment f;

      public SecondaryClickListener(TimeInputFragment f) {
         this.f = f;
      }

      @Override
      public void onClick(View view) {
         TimeInputFragment.onMinutesPressed(f);
      }
   }
   /**
    * Adds a seconds entry from the typed text; attached to btnUnder3.
    */
   private static class TertiaryClickListener implements View.OnClickListener {
      private final TimeInputFragment f;

      public TertiaryClickListener(TimeInputFragment f) {
         this.f = f;
      }
      @Override
      public void onClick(View view) {
         TimeInputFragment.onSecondsPressed(f);
      }
   }
   /**
    * Adds a milliseconds entry from the typed text; attached to btnUnder4.
    */
   private static class FirstActionClickListener implements View.OnClickListener {
      private final TimeInputFragment f;

      public FirstActionClickListener(TimeInputFragment f) {
         this.f = f;
      }
      @Override
      public void onClick(View view) {
         TimeInputFragment.onMillisecondsPressed(f);
      }
   }
   /**
    * Ignores its fragment argument and every click; attached to btnUnder5.
    */
   private static class NoOpClickListener implements View.OnClickListener {
      public NoOpClickListener(final TimeInputFragment f) {

      }
      @Override
      public void onClick(View view) {
         // No Op
      }
   }
   /**
    * Adds a milliseconds entry from the typed text, the same action as FirstActionClickListener.
    */
   private static class SecondActionClickListener implements View.OnClickListener {
      private final TimeInputFragment f;

      public SecondActionClickListener(TimeInputFragment f) {
         this.f = f;
      }
      @Override
      public void onClick(View view) {
         TimeInputFragment.onMillisecondsPressed(f);
      }
   }
   /**
    * Appends "7" to the typed text; attached to btnR1C1.
    */
   private static class DigitSevenClickListener implements View.OnClickListener {
      private final TimeInputFragment f;

      public DigitSevenClickListener(TimeInputFragment f) {
         this.f = f;
      }
      @Override
      public void onClick(View view) {
         TimeInputFragment.onDigitPressed(f, "7");
      }
   }
   /**
    * Removes the milliseconds entry, if present, when the right column is tapped, restoring
    * btnUnder4's icon and then re-laying out the columns and recomputing the total. It breaks
    * right after the removal so the for-each iterator never advances over the changed list.
    */
   private static class ItemRemoveListener implements View.OnClickListener {
      private final TimeInputFragment f;

      public ItemRemoveListener(TimeInputFragment f) {
         this.f = f;
      }
      @Override
      public void onClick(View view) {
         int index = 0;
         for(TimeEntry e: f.entries) {
            if(e.getType() == 1) { // Milliseconds
               f.entries.remove(index);
               StopwatchHelper.setButtonIcon(f.getActivity(), f.btnUnder4, R.drawable.ic_btn_milliseconds_input, R.drawable.avd_ms_input_to_itself);
               f.updateLayoutForEntries();
               f.updateTotal();
               break;
            }
            index += 1;
         }
      }
   }

   /**
    * Makes the two shadow images follow the sliding pane: for a slide offset v the left one gets
    * alpha 1 - v/2 and the right one v/2, so v = 0.5 gives 0.75 and 0.25. Both are hidden when the
    * pane opens and shown at 0.5 alpha when it closes.
    */
   private class Callbacks implements SlidingPaneLayout.PanelSlideListener {
      @Override
      public void onPanelSlide(@NonNull View view, float v) {
         imageViewShadowLeftPanel.setAlpha(1 - ( v / 2));
         imageViewShadowRightPanel.setAlpha( v / 2);

         imageViewShadowLeftPanel.setVisibility(View.VISIBLE);
         imageViewShadowRightPanel.setVisibility(View.VISIBLE);
      }

      @Override
      public void onPanelOpened(@NonNull View view) {
         imageViewShadowLeftPanel.setAlpha(1f);

         imageViewShadowLeftPanel.setVisibility(View.INVISIBLE);
         imageViewShadowRightPanel.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onPanelClosed(@NonNull View view) {
         imageViewShadowLeftPanel.setAlpha(0.5f);
         imageViewShadowRightPanel.setAlpha(0.5f);

         imageViewShadowLeftPanel.setVisibility(View.VISIBLE);
         imageViewShadowRightPanel.setVisibility(View.VISIBLE);
      }
   }
}
