/*
 * Runs a two-pass unlock-pattern setup: the user draws a pattern of at least eight cells,
 * continues, then draws it again to confirm before it is handed to the host activity. phase
 * records which pass is active. setStage applies each stage's title, button labels, enabled state
 * and input state, and resets phase to START for DRAW and EXPIRED. onPatternDetected validates
 * each drawing, and onClick moves from recording to confirming and finally submits. A rejected
 * drawing is shown as wrong and reset by resetRunnable after 1.5 seconds. The first pass is kept
 * only as a Base64 SHA-1 hash in encodedPattern, and the second pass is compared against that
 * hash.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.ing.INGApplication;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

public final class PatternLockFragment extends BaseFragment implements View.OnClickListener, PatternView.OnPatternListener {

    public PatternView patternView;
    /**
     * Set only when the host activity implements PatternListener; otherwise submitting does
     * nothing.
     */
    private PatternListener listener;
    private TextView titleView;
    private TextView secondaryButton;
    private TextView primaryButton;
    /**
     * START while the first pattern is drawn, CONFIRM while it is drawn again.
     */
    private Phase phase = Phase.START;
    /**
     * Base64 of the SHA-1 of the first pattern, set when leaving START and read only in CONFIRM.
     */
    private String encodedPattern;
    /**
     * The most recently detected drawing, valid or not; it is what gets hashed or submitted.
     */
    private List<PatternView.Cell> pattern = new ArrayList<>();
    /**
     * Posted after a rejected drawing. isAdded skips the work if the fragment was removed during
     * the delay, and the stage restored depends on the phase when the runnable runs.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                patternView.clearPattern();
                setStage(phase.equals(Phase.START) ? Stage.DRAW : Stage.CONFIRM_DRAW);
            }
        }
    };


    public static PatternLockFragment newInstance() {
        return new PatternLockFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_pattern_lock;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View fields are bound here so they exist before onViewCreated and setStage use them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.titleView);
        secondaryButton = (TextView) view.findViewById(R.id.footerLeftButton);
        primaryButton = (TextView) view.findViewById(R.id.footerRightButton);
        patternView = (PatternView) view.findViewById(R.id.patternView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        patternView.setOnPatternListener(this);
        INGApplication.getInstance();
        // An expired pattern opens on the EXPIRED stage with its own title; otherwise the screen
        // opens on DRAW.
        if (UserSession.getPatternLockStatus() == PatternLockHelper.PatternLockStatus.Expire)
            setStage(Stage.EXPIRED);
        else
            setStage(Stage.DRAW);
        secondaryButton.setOnClickListener(this);
        primaryButton.setOnClickListener(this);
    }

    @Override
    public void onPatternStart() {
        // Cancels a pending reset so it cannot clear a drawing the user has just begun.
        patternView.removeCallbacks(resetRunnable);
    }

    @Override
    public void onPatternCleared() {
        // setStage(DRAW) also resets phase to START.
        setStage(Stage.DRAW);
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> p) {
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> p) {
        pattern.clear();
        pattern.addAll(p);
        // A new pattern needs at least 8 cells; a confirmation must match the stored hash
        boolean patternValid;
        if (phase.equals(Phase.CONFIRM)) {
            // Same cells in the same order give the same SHA-1, and NO_WRAP keeps both strings
            // free of line breaks, so equals compares them exactly. encodedPattern is non-null
            // here because phase only becomes CONFIRM after it is set.
            if (encodedPattern.equals(Base64.encodeToString(PatternUtils.patternToSha1(p), Base64.NO_WRAP))) {
                patternValid = true;
            } else {
                setStage(Stage.MISMATCH);
                patternValid = false;
            }
        } else {
            // For example, a 7-cell first drawing gets TOO_SHORT, while 8 or more cells gets
            // RECORDED.
            if (p.size() >= 8) {
                patternValid = true;
            } else {
                setStage(Stage.TOO_SHORT);
                patternValid = false;
            }
        }
        if (patternValid) {
            setStage(phase.equals(Phase.START) ? Stage.RECORDED : Stage.CONFIRMED);
            // Input is locked after success, so the accepted drawing stays until a button is used.
            patternView.setInputEnabled(false);
        } else {
            patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
            // After 1500 ms resetRunnable clears the drawing and returns to DRAW or CONFIRM_DRAW,
            // unless onPatternStart cancels it first.
            patternView.postDelayed(resetRunnable, 1500L);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.footerRightButton:
                // In START the primary button is enabled only in RECORDED, so pattern holds an
                // accepted drawing of at least eight cells here.
                if (phase.equals(Phase.START)) {
                    // The hash must be stored before the phase becomes CONFIRM, because onPatternDetected
                    // compares against it.
                    encodedPattern = Base64.encodeToString(PatternUtils.patternToSha1(pattern), Base64.NO_WRAP);
                    patternView.clearPattern();
                    setStage(Stage.CONFIRM_DRAW);
                    phase = Phase.CONFIRM;
                } else {
                    // In CONFIRM the button is enabled only after CONFIRMED, so the submitted
                    // cells are the matching second drawing.
                    if (listener != null) {
                        listener.onPatternSubmitted(pattern);
                    }
                }
                break;

            case R.id.footerLeftButton:
                if (phase.equals(Phase.START)) {
                    // Discards the first-pass drawing and re-enables input, which
                    // onPatternDetected had turned off.
                    patternView.clearPattern();
                    setStage(Stage.DRAW);
                    patternView.setInputEnabled(true);
                } else {
                    //phase is equal CONFIRM
                    //Execute the same flow as back button pressed
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    /**
     * Switches on the plain int constants from Stage; an unknown value leaves the screen
     * unchanged.
     */
    public void setStage(int stage) {
        switch (stage) {
            case Stage.DRAW:
                INGApplication.getInstance();
                // With an expired status the title set by EXPIRED stays, while labels, input and
                // phase are still reset.
                if (UserSession.getPatternLockStatus() != PatternLockHelper.PatternLockStatus.Expire)
                    titleView.setText(R.string.pattern_draw_title);
                primaryButton.setText(R.string.pattern_continue);
                secondaryButton.setText(R.string.pattern_cancel);
                primaryButton.setEnabled(false);
                patternView.setInputEnabled(true);
                // Returning to DRAW always restarts from the first pass.
                phase = Phase.START;
                break;
            case Stage.RECORDED:
                //Pattern Recorded
                titleView.setText(R.string.pattern_recorded);
                primaryButton.setEnabled(true);
                break;
            case Stage.CONFIRM_DRAW:
                titleView.setText(R.string.pattern_confirm_title);
                primaryButton.setText(R.string.pattern_confirm);
                secondaryButton.setText(R.string.pattern_redraw);
                primaryButton.setEnabled(false);
                patternView.setInputEnabled(true);
                break;
            case Stage.TOO_SHORT:
                titleView.setText(getString(R.string.pattern_too_short));
                primaryButton.setEnabled(false);
                break;
            case Stage.MISMATCH:
                primaryButton.setEnabled(false);
                titleView.setText(R.string.pattern_mismatch);
                break;
            case Stage.CONFIRMED:
                titleView.setText(getString(R.string.pattern_confirmed));
                primaryButton.setEnabled(true);
                break;
            case Stage.EXPIRED:
                titleView.setText(R.string.pattern_expired);
                primaryButton.setText(R.string.pattern_continue);
                secondaryButton.setText(R.string.pattern_cancel);
                primaryButton.setEnabled(false);
                patternView.setInputEnabled(true);
                // EXPIRED starts the same first pass as DRAW and differs only in its title.
                phase = Phase.START;
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host activity that implements PatternListener receives the finished pattern.
        if (context instanceof PatternListener) {
            listener = (PatternListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not call back into an activity it has left.
        listener = null;
    }

    enum Phase {
        START, CONFIRM
    }

    public interface PatternListener {
        void onPatternSubmitted(List<PatternView.Cell> pattern);
    }


    /**
     * Stages of the pattern screen; each one sets the title, the buttons and the input state.
     */
    public @interface Stage {

        int DRAW = 1;
        int RECORDED = 2;
        int CONFIRM_DRAW = 3;
        int TOO_SHORT = 4;
        int MISMATCH = 5;
        int CONFIRMED = 6;
        int EXPIRED = 7;

    }


}
