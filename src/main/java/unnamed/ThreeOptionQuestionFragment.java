/*
 * Survey page whose rows all offer the same three choices. Item 0 of the list is the heading, and
 * each later item becomes a row of three images labelled with the answer texts of item 1. Picks
 * are kept in a map from row index to choice index 0 to 2, passed on through setAnswers and
 * reported by answer text. isValid needs an entry for every mandatory item. On pages whose heading
 * is question 7 or 8, rows 4 and 5 are greyed out and cleared when the host activity asks for it.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.support.v4.content.ContextCompat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.investments.survey.RiskProfileSurveyActivity;
import com.dorvevel.networking.model.common.InvAnswer;
import com.dorvevel.networking.model.common.QuestionAnswerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ThreeOptionQuestionFragment extends SurveyQuestionFragment<HashMap<Integer, Integer>> {
    private int[] disabledQuestionNos = new int[]{4, 5};
    /**
     * Labels shared by all rows, read from item 1; they are used only when there are at least
     * three.
     */
    private List<String> answerTexts = new ArrayList<>();
    /**
     * Maps row index to chosen option index. It is replaced by selectedAnswers when that is set,
     * so both names then point at one map.
     */
    private HashMap<Integer, Integer> selections = new HashMap<>();
    private Drawable selectedDrawable;
    private Drawable disabledDrawable;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.selectedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.sf);
        this.disabledDrawable = ContextCompat.getDrawable(getContext(), R.drawable.se);
    }

    public static ThreeOptionQuestionFragment newInstance(ArrayList<QuestionAnswerItem> questions) {
        Bundle args = new Bundle();
        args.putSerializable("QUESTION", questions);
        ThreeOptionQuestionFragment fragment = new ThreeOptionQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With one item or none there are no rows, and answerTexts stays empty.
        if (super.questions.size() > 1) {
            for (InvAnswer answer : super.questions.get(1).getAnswerList()) {
                this.answerTexts.add(answer.getText());
            }
        }
    }

    @Override
    public final void populateOptions() {
        if (super.selectedAnswers != null) {
            this.selections = super.selectedAnswers;
        }
        // Starts at 1 because item 0 is the heading drawn by the base class.
        for (int index = 1; index < super.questions.size(); index++) {
            QuestionAnswerItem question = super.questions.get(index);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ff, super.parentView, false);
            TextView questionText = (TextView) view.findViewById(R.id.k5);
            TextView optionText1 = (TextView) view.findViewById(R.id.jt);
            TextView optionText2 = (TextView) view.findViewById(R.id.ju);
            TextView optionText3 = (TextView) view.findViewById(R.id.jv);
            if (this.answerTexts.size() > 2) {
                optionText1.setText(this.answerTexts.get(0));
                optionText2.setText(this.answerTexts.get(1));
                optionText3.setText(this.answerTexts.get(2));
            }
            questionText.setText(question.getQuestion());
            ImageView image1 = (ImageView) view.findViewById(R.id.dg);
            ImageView image2 = (ImageView) view.findViewById(R.id.dh);
            ImageView image3 = (ImageView) view.findViewById(R.id.di);
            // Marks the stored pick for this row; for example, an entry 2 -> 1 highlights the
            // middle image of row 2. Other values mark nothing.
            if (!(super.selectedAnswers == null || !super.selectedAnswers.containsKey(index))) {
                switch (super.selectedAnswers.get(index).intValue()) {
                    case 0:
                        image1.setImageDrawable(this.selectedDrawable);
                        break;
                    case 1:
                        image2.setImageDrawable(this.selectedDrawable);
                        break;
                    case 2:
                        image3.setImageDrawable(this.selectedDrawable);
                        break;
                    default:
                        break;
                }
            }
            // Copied to a final local so that each row's listener keeps its own index.
            final int questionIndex = index;
            ThreeOptionClickListener listener = new ThreeOptionClickListener(image1, image2, image3) {
                @Override
                public final void onOptionSelected(int selectedIndex) {
                    // setAnswers gets the whole map, so the next view is re-checked after each
                    // pick.
                    ThreeOptionQuestionFragment.this.selections.put(questionIndex, Integer.valueOf(selectedIndex));
                    ThreeOptionQuestionFragment.this.setAnswers(ThreeOptionQuestionFragment.this.selections);
                    if (selectedIndex < ThreeOptionQuestionFragment.this.answerTexts.size()) {
                        // The answer text is sent as the answer id, and only when the picked
                        // option has a label.
                        ThreeOptionQuestionFragment.this.notifyAnswer(questionIndex, ThreeOptionQuestionFragment.this.answerTexts.get(selectedIndex));
                    }
                }
            };
            // The cast needs the host to be a RiskProfileSurveyActivity. Disabled rows get no
            // click listeners, so they cannot be answered while shown.
            if (((RiskProfileSurveyActivity) getActivity()).disableDependentQuestions && ((index == 4 || index == 5) && (super.currentQuestion.getQuestionNo() == 7 || super.currentQuestion.getQuestionNo() == 8))) {
                view.setAlpha(0.4f);
                image1.setImageDrawable(this.disabledDrawable);
                image2.setImageDrawable(this.disabledDrawable);
                image3.setImageDrawable(this.disabledDrawable);
                // Once set, selectedAnswers is the selections map, so this clears this row's
                // answer, and isValid sees that.
                if (super.selectedAnswers != null) {
                    super.selectedAnswers.remove(index);
                }
            } else {
                image1.setOnClickListener(listener);
                image2.setOnClickListener(listener);
                image3.setOnClickListener(listener);
            }
            super.questionContainer.addView(view);
        }
    }

    @Override
    public final boolean isValid() {
        boolean result = true;
        for (int i = 0; i < super.questions.size(); i++) {
            // Item indexes line up with map keys, so item 0 is checked too. For example, with
            // three items where items 1 and 2 are mandatory, picks {1=0} give false until row 2 is
            // picked.
            if (super.questions.get(i).isMandatory() && !this.selections.containsKey(Integer.valueOf(i))) {
                result = false;
            }
        }
        return result;
    }
}
