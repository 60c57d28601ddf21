/*
 * Single-choice survey question. It draws one icon row for each answer of currentQuestion and
 * keeps the chosen position in selectedAnswers, where -1 means nothing is chosen. Tapping an icon
 * clears every icon, marks the tapped one, stores its position through setAnswers and reports its
 * text through notifyAnswer. isValid accepts optional questions outright. A mandatory question
 * passes only once an answer is chosen and any confirmation checkbox is ticked.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.support.v4.content.ContextCompat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.networking.model.common.InvAnswer;
import com.dorvevel.networking.model.common.QuestionAnswerItem;

import java.util.ArrayList;
import java.util.List;

public final class SingleChoiceQuestionFragment extends SurveyQuestionFragment<Integer> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Drawable selectedIcon;
    private Drawable unselectedIcon;
    /**
     * Rebuilt on each populateOptions call in answer order, so an icon's tag equals its position
     * in both this list and the answer list.
     */
    private List<ImageView> optionImages = new ArrayList<>();
    private CheckBox confirmCheckBox;

    public static SingleChoiceQuestionFragment newInstance(ArrayList<QuestionAnswerItem> questions) {
        Bundle args = new Bundle();
        args.putSerializable("QUESTION", questions);
        SingleChoiceQuestionFragment fragment = new SingleChoiceQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void populateOptions() {
        optionImages.clear();
        for (int i = 0; i < currentQuestion.getAnswerList().size(); i++) {
            InvAnswer iosAnswer = currentQuestion.getAnswerList().get(i);
            View answerItem = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_survey_answer_with_icon, parentView, false);
            TextView answerTextView = answerItem.findViewById(R.id.textview_question_text);
            ImageView answerIcon = answerItem.findViewById(R.id.imageview_single_choice_answer_icon);
            optionImages.add(answerIcon);
            answerTextView.setText(iosAnswer.getText());
            // selectedAnswers must already be set, as onCreateView ensures, or unboxing throws. A
            // value of -1 matches no row, so every icon starts unselected.
            if (selectedAnswers == i) {
                answerIcon.setImageDrawable(selectedIcon);
            } else {
                answerIcon.setImageDrawable(unselectedIcon);
            }
            // Disabled answers are dimmed and get no click listener, so they can never be chosen,
            // though they are still tagged.
            if (!iosAnswer.isDisabled()) {
                answerIcon.setOnClickListener(this);
            } else {
                answerItem.setAlpha(0.4f);
            }
            answerIcon.setTag(i);
            questionContainer.addView(answerItem);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        selectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.radio_button_selected);
        unselectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.radio_button_unselected);
        if (selectedAnswers == null) {
            // Set before the base view is built so that -1 marks no choice; an answer chosen
            // earlier survives view recreation.
            setAnswers(-1);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean isValid() {
        // When there is no checkbox, the confirmation counts as given.
        boolean isConfirmation = confirmCheckBox == null || confirmCheckBox.isChecked();
        return !currentQuestion.isMandatory() || (selectedAnswers >= 0 && isConfirmation);
    }

    @Override
    public void onClick(View v) {
        for (ImageView image : optionImages) {
            image.setImageDrawable(unselectedIcon);
        }
        ((ImageView) v).setImageDrawable(selectedIcon);
        int selectedAnswer = (Integer) v.getTag();
        setAnswers(selectedAnswer);
        // Example: with three answers, tapping the second icon stores 1 and reports that answer's
        // text under question index 0.
        if (currentQuestion.getAnswerList() != null &&
                currentQuestion.getAnswerList().size() > selectedAnswer) {
            notifyAnswer(0, currentQuestion.getAnswerList().get(selectedAnswer).getText());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sends the unchanged answer again, so setAnswers runs each time the box toggles.
        setAnswers(selectedAnswers);
    }
}
