/*
 * Survey question made of several free-text inputs, one for each entry after the first in
 * questions. Answers are kept in answerMap under zero-based keys. Each text change updates the
 * map, hands it to the base class through setAnswers and reports it through notifyAnswer. isValid
 * requires text in every enabled mandatory entry. answerMap belongs to the fragment and outlives
 * its view, so after the view is rebuilt its values are written back into the new fields.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.networking.model.common.QuestionAnswerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MultiInputQuestionFragment extends SurveyQuestionFragment<HashMap<Integer, String>> {

    public static MultiInputQuestionFragment newInstance(ArrayList<QuestionAnswerItem> questions) {
        Bundle args = new Bundle();
        args.putSerializable("QUESTION", questions);
        MultiInputQuestionFragment fragment = new MultiInputQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Key is the question index minus one. An emptied field removes its key and only non-empty
     * text is put, so a present key always holds text.
     */
    private HashMap<Integer, String> answerMap = new HashMap<>();
    /**
     * Holds every inflated field in order, disabled ones included, so list index i lines up with
     * answer key i.
     */
    private List<EditText> inputFields = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hands the same map instance to the base class before its view is built; later edits
        // change that shared map and send it again.
        setAnswers(answerMap);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void populateOptions() {
        inputFields.clear();
        // Starts at 1 to skip the question itself; with three entries, items 1 and 2 get tags 0
        // and 1.
        for (int i = 1; i < questions.size(); i++) {
            final QuestionAnswerItem item = questions.get(i);
            View inputItem = LayoutInflater.from(getContext()).inflate(R.layout.item_survey_answer_with_input, parentView, false);
            FloatLabelLayout floatLabel = inputItem.findViewById(R.id.floatLabelLayout);
            EditText inputField = inputItem.findViewById(R.id.editText_input);
            TextView infoTextView = inputItem.findViewById(R.id.textView_info);
            inputFields.add(inputField);
            // Disabled entries show their text as plain info and get no tag or watcher, so they
            // never receive an answer.
            if (item.isDisabled()) {
                infoTextView.setVisibility(View.VISIBLE);
                infoTextView.setText(item.getQuestion());
                floatLabel.setVisibility(View.GONE);
            } else {
                // answer keys are zero-based, the first item is the question itself
                inputField.setTag(i - 1);
                floatLabel.setmHint(item.getQuestion());
                inputField.addTextChangedListener(new TextWatcherAdapter(inputField) {
                    @Override
                    public void onTextChanged(EditText editText, String newText) {
                        int tag = (Integer) editText.getTag();
                        if ("".equals(newText)) {
                            if (answerMap.containsKey(tag)) {
                                answerMap.remove(tag);
                            }
                        } else {
                            answerMap.put(tag, newText);
                        }
                        setAnswers(answerMap);
                        // notifyAnswer receives the question index, so tag 0 is reported as
                        // question 1.
                        notifyAnswer(tag + 1, newText);
                    }
                });
            }
            questionContainer.addView(inputItem);
        }
    }

    @Override
    public boolean isValid() {
        boolean isValid = true;
        // Checks every entry without stopping early; disabled or optional entries never fail.
        // Example: if item 2 is mandatory and key 1 is missing, the result is false.
        for (int i = 1; i < questions.size(); i++) {
            if (!questions.get(i).isDisabled() && questions.get(i).isMandatory()) {
                if (!(answerMap.get(i - 1) != null &&
                        answerMap.get(i - 1).length() > 0)) {
                    isValid = false;
                }
            }
        }
        return isValid;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // restore stored answers once the input fields are laid out
        questionContainer.post(new Runnable() {
            @Override
            public void run() {
                // The posted task runs later, and the fragment may have been detached by then; in
                // that case nothing is restored.
                if (!isAdded()) return;
                for (int i = 0; i < inputFields.size(); i++) {
                    if (answerMap.containsKey(i)) {
                        inputFields.get(i).setText(answerMap.get(i));
                    }
                }
            }
        });
    }

}
