/*
 * Result page of the risk profile survey. It lists the rated questions, marks some rows, and
 * offers back, next and an info link. Views are bound in onCreateView from the layout the base
 * class inflates, so populateQuestions only works after that. Back and next go to the attached
 * SurveyQuestionListener, if any. The info link asks the hosting BaseActivity's info presenter to
 * show the risk profile confirm text.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.common.ResultFormItem;

import java.util.List;

public final class RiskProfileResultFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout questionContainer;
    public TextView titleText;
    public TextView subtitleText;
    public TextView detailText;
    public TextView footerText;
    public TextView noteText;
    /**
     * Loaded once per view creation and shared by every highlighted row.
     */
    private Drawable highlightIcon;
    /**
     * Null when the host is not a SurveyQuestionListener and again after detach, so every use is
     * null-checked.
     */
    private SurveyQuestionFragment.SurveyQuestionListener listener;
    /**
     * The container passed to onCreateView. It is kept only as the parent for inflating rows, so
     * they get its layout params without being attached.
     */
    private ViewGroup parentViewGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = super.onCreateView(inflater, container, savedInstanceState);
        parentViewGroup = container;
        questionContainer = inflatedView.findViewById(R.id.linearlayout_question_container);
        TextView confirmInfoTextView = inflatedView.findViewById(R.id.textview_confirm_info);
        titleText = inflatedView.findViewById(R.id.textview_title);
        subtitleText = inflatedView.findViewById(R.id.textview_subtitle);
        detailText = inflatedView.findViewById(R.id.textview_detail);
        footerText = inflatedView.findViewById(R.id.textview_summary_footer);
        noteText = inflatedView.findViewById(R.id.textview_note);
        TextView backTextView = inflatedView.findViewById(R.id.textview_previous);
        TextView nextTextView = inflatedView.findViewById(R.id.textview_forward);
        backTextView.setOnClickListener(this);
        nextTextView.setOnClickListener(this);
        confirmInfoTextView.setOnClickListener(this);
        // ORing keeps the existing paint flags and only adds the underline.
        confirmInfoTextView.setPaintFlags(confirmInfoTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        highlightIcon = ContextCompat.getDrawable(getActivity(), R.drawable.material_cross);
        return inflatedView;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_survey_risk_profile_result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SurveyQuestionFragment.SurveyQuestionListener) {
            listener = (SurveyQuestionFragment.SurveyQuestionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void populateQuestions(List<ResultFormItem> questions) {
        // Clearing first makes each call replace the list instead of appending to it.
        questionContainer.removeAllViews();
        for (ResultFormItem item : questions) {
            View questionItem = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_survey_summary_discrepancy, parentViewGroup, false);

            TextView questionTextView = questionItem.findViewById(R.id.textview_question);
            ImageView answerIcon = questionItem.findViewById(R.id.image_check);
            RelativeLayout backgroundView = questionItem.findViewById(R.id.relative_container);

            questionTextView.setText(item.getQuestion());
            // "H" answers are highlighted
            if (item.getAnswer().equals("H")) {
                answerIcon.setImageDrawable(highlightIcon);
                backgroundView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ingYellow));
            }
            questionContainer.addView(questionItem);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textview_forward:
                if (listener != null) listener.onNextPressed();
                break;
            case R.id.textview_previous:
                if (listener != null) listener.onBackPressed2();
                break;
            case R.id.textview_confirm_info:
                // The host must be a BaseActivity or the cast throws.
                BaseActivity activity = (BaseActivity) getActivity();
                activity.getGetInfoPresenter().showInfo(InfoCodeEnum.Risk_Profil_Anketi_Confirm);
                break;
        }
    }
}
