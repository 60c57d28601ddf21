/*
 * Base fragment for one page of a survey. The first item of the question list in its arguments is
 * the page's heading question, a subclass draws the answer rows under it, and a bar with back and
 * next views closes the page. Answers of type T are stored through setAnswers, which refreshes the
 * next view from the subclass's isValid check. Picks are reported to the host activity through
 * SurveyQuestionListener. The page is built only when the arguments hold a non-empty list.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.networking.model.common.QuestionAnswerItem;

import java.util.List;

public abstract class SurveyQuestionFragment<T> extends BaseFragment {

    private TextView nextButton;
    private TextView backButton;
    /**
     * The host activity when it implements the interface; null before attach, after detach, or
     * when the host does not implement it.
     */
    private SurveyQuestionListener listener;
    LinearLayout questionContainer;
    QuestionAnswerItem currentQuestion;
    /**
     * Answer state in the subclass's own shape; null until setAnswers is called.
     */
    T selectedAnswers;
    List<QuestionAnswerItem> questions;
    ViewGroup parentView;
    private View.OnClickListener clickListener;

    public interface SurveyQuestionListener {
        void onNextPressed();
        void onBackPressed2();
        void onAnswerSelected(int questionNumber, String answerId);
    }

    public SurveyQuestionFragment() {
        this.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clicks on backButton (R.id.gx) and nextButton (R.id.k_) go to the listener; with
                // no listener they are dropped.
                switch (view.getId()) {
                    case R.id.gx:
                        if (SurveyQuestionFragment.this.listener != null) {
                            SurveyQuestionFragment.this.listener.onBackPressed2();
                            return;
                        }
                        return;
                    case R.id.k_:
                        if (SurveyQuestionFragment.this.listener != null) {
                            SurveyQuestionFragment.this.listener.onNextPressed();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without the QUESTION argument, or with an empty list, currentQuestion stays null and
        // onCreateView adds nothing.
        if (args != null && args.containsKey("QUESTION")) {
            this.questions = (List) args.getSerializable("QUESTION");
            if (this.questions != null && this.questions.size() > 0) {
                this.currentQuestion = this.questions.get(0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = super.onCreateView(inflater, container, savedInstanceState);
        this.questionContainer = (LinearLayout) fragment.findViewById(R.id.fm);
        this.parentView = container;
        if (this.currentQuestion != null) {
            this.questionContainer.removeAllViews();
            View questionView = LayoutInflater.from(getContext()).inflate(R.layout.fg, this.parentView, false);
            ((TextView) questionView.findViewById(R.id.k5)).setText(this.currentQuestion.getQuestion());
            this.questionContainer.addView(questionView);
            // The order of adds sets the layout: the heading, then the rows from populateOptions,
            // then the bar.
            populateOptions();
            View that = LayoutInflater.from(getContext()).inflate(R.layout.fb, container, false);
            this.backButton = (TextView) that.findViewById(R.id.gx);
            this.nextButton = (TextView) that.findViewById(R.id.k_);
            this.backButton.setOnClickListener(this.clickListener);
            this.nextButton.setOnClickListener(this.clickListener);
            // Next starts enabled only if the answers already held pass isValid.
            this.nextButton.setEnabled(isValid());
            // There is no back button on question number 1.
            if (this.currentQuestion.getQuestionNo() == 1) {
                this.backButton.setVisibility(View.GONE);
            }
            this.questionContainer.addView(that);
        }
        // Re-enables every view under the parent container, even when no question was built.
        ViewUtils.setEnabledRecursively(container, true);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SurveyQuestionListener) {
            this.listener = (SurveyQuestionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public int getContentView() {
        return R.layout.ey;
    }

    public final void setAnswers(T answers) {
        this.selectedAnswers = answers;
        // Before the bar exists the answers are only stored; isValid is checked once the bar is
        // built.
        if (this.nextButton != null) {
            this.nextButton.setEnabled(isValid());
        }
    }

    /**
     * questionNumber is an index into questions, but the listener receives that item's question
     * number. An index past the end, or a null or empty answerId, sends nothing.
     */
    protected final void notifyAnswer(int questionNumber, String answerId) {
        if (questions.size() > questionNumber && answerId != null) {
            if (answerId.length() > 0) {
                this.listener.onAnswerSelected(this.questions.get(questionNumber).getQuestionNo(), answerId);
            }
        }
    }

    /**
     * Called during onCreateView, after the heading is added, to add the answer rows to
     * questionContainer.
     */
    public abstract void populateOptions();

    /**
     * Decides whether next is enabled; called when the bar is built and on every setAnswers.
     */
    public abstract boolean isValid();
}
