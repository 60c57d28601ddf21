/*
 * Hosts a multi-step form whose behaviour comes from a presenter class passed in the launch
 * intent. initViews builds that presenter by reflection, gives it the intent extras through
 * onCreate, then calls onReady. From then on the presenter drives the screens through openStep,
 * openConfirm and openSuccess. Step fragments report submit and cancel to the activity, which
 * forwards them to the presenter, and Back pops the fragment back stack. The backStackAble flag is
 * state shared with the presenter: clearing it makes only the next later step skip the back stack.
 * Activity results, permission results, menu events and onDestroy are also passed to the
 * presenter.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedList;

import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;

import unnamed.BaseFragment;
import unnamed.GeneralSuccessPageModel;
import unnamed.ErrorLogger;
import unnamed.FormStep;
import unnamed.SuccessAction;
import unnamed.SuccessPageModel;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class NSteppedFormActivity extends BaseActivity implements FormFragment.FormActionListener, SteppedFormView {

    /**
     * Keys for the launch intent's extras. PRESENTER_CLASS is required and must hold the Class
     * object of an NSteppedFormPresenter subclass as a Serializable.
     */
    public final static String PRESENTER_CLASS = "presenterClass";
    public final static String HOME_NAVIGATES_TO_DASHBOARD = "HomeToDashboard";
    public final static String UNICA_INT_POINT = "unicaIntPoint";
    public final static String RESTRICTION_KEY = "RestrictionKey";

    private NSteppedFormPresenter presenter;
    /**
     * Owned by the activity and returned by reference from getSteppedFormBunle, so every caller
     * reads and changes the same Bundle.
     */
    private Bundle steppedFormBundle = new Bundle();

    /**
     * Read from HOME_NAVIGATES_TO_DASHBOARD, default false. When true, the Up button calls
     * finishAndGotoDashboard(false) instead of the default handling.
     */
    private boolean navigatesToDashboard = false;

    /**
     * One-shot switch read by openStep. When false, the next step after the first is committed
     * without a back-stack entry, and the flag is then set back to true.
     */
    private boolean backStackAble = true;

    @Override
    public int getContentView() {
        return R.layout.activity_stepped_form;
    }

    @Override
    public void initViews() {
        // Fails at once, because without a presenter nothing can supply steps, a title or menu
        // handling.
        if (!getIntent().getExtras().containsKey(PRESENTER_CLASS)) {
            throw new RuntimeException("NSteppedFormActivity must be started with param NSteppedFormActivity.PRESENTER_CLASS that contains the NSteppedFormPresenter class of the presenter to be used in the form.");
        }

        Class<? extends NSteppedFormPresenter> presenterClass = (Class<? extends NSteppedFormPresenter>) getIntent().getExtras().getSerializable(PRESENTER_CLASS);

        navigatesToDashboard = getIntent().getBooleanExtra(HOME_NAVIGATES_TO_DASHBOARD, false);

        presenter = createPresenter(presenterClass);
        // onCreate must run before getTitle and onReady, because it stores the context that
        // presenter helpers such as getString rely on.
        presenter.onCreate(this, getIntent().getExtras());

        if (presenter.getTitle() != null && getSupportActionBar() != null) {
            setTitle(presenter.getTitle());
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Called only after the title and the Up button are set, so the presenter starts with a
        // configured activity.
        presenter.onReady();


        // Optional extra. Offers are requested only when it is present.
        UnicaInteractionPoint unicaInteractionPoint = (UnicaInteractionPoint) getIntent().getSerializableExtra(UNICA_INT_POINT);
        if (unicaInteractionPoint != null)
            getUnicaOffers(unicaInteractionPoint);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base presenter returns INVALID_RESOURCE_ID (-1), so a menu is inflated only when a
        // presenter overrides getOptionsMenuResourceId.
        if (presenter.getOptionsMenuResourceId() != NSteppedFormPresenter.INVALID_RESOURCE_ID) {
            getMenuInflater().inflate(presenter.getOptionsMenuResourceId(), menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up button is handled here and always consumed. Any other item goes to the presenter
        // first and reaches super only if the presenter returns false.
        if (item.getItemId() == android.R.id.home) {
            if (navigatesToDashboard) {
                finishAndGotoDashboard(false);
            } else {
                super.onOptionsItemSelected(item);
            }
            return true;
        }

        return presenter.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void openStep(String tag, FormStep step) {

        // Auth levels are copied onto the step before it is attached, so the fragment has them
        // when it starts.
        if (presenter != null && step instanceof BaseFragment) {
            ((BaseFragment) step).setAuthLevel(presenter.getAuthLevel());

        }


        // The first step is a plain replace with no animation and no back-stack entry, so Back
        // from it leaves the activity. commitAllowingStateLoss lets it commit even after state has
        // been saved.
        if (getSupportFragmentManager().getFragments() == null || getSupportFragmentManager().getFragments().isEmpty()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.activity_stepped_form_content_frame, step, tag)
                    .commitAllowingStateLoss();
        } else
            try {

                FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                        .replace(R.id.activity_stepped_form_content_frame, step, tag);

                // Example: the presenter calls setBackStackAble(false) and then openStep for step
                // B. The replace that shows B is not recorded, so Back cannot undo it, and the
                // flag returns to true for the step after B.
                if (isBackStackAble()) {
                    fragmentTransaction.addToBackStack(tag);
                } else {
                    setBackStackAble(true);
                }

                // Unlike the first-step commit, plain commit throws IllegalStateException once
                // state has been saved. The catch below logs it, and the step is not shown.
                fragmentTransaction.commit();
                // Hides the activity's options menu while a later step is shown. onCancel and
                // onBackPressed show it again.
                setActivityOptionsMenuVisibility(false);
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logError();
            }


    }

    @Override
    public void openConfirm(LinkedList<FormComponentAdapter> components, FormFragment.SectionButton cancelAction, FormFragment.SectionButton submitAction) {
        // TAG_CONFIRM ("confirmFragment") is both the fragment tag and the back-stack name, so
        // submit and cancel from the confirm page reach the presenter with that tag.
        openStep(NSteppedFormPresenter.TAG_CONFIRM, FormFragment.newInstance(NSteppedFormPresenter.TAG_CONFIRM, components, cancelAction, submitAction));
    }

    /**
     * Shows the success page that the bundle's SUCCESS_PAGE_* entries describe and closes the form.
     */
    @Override
    public void openSuccess(Bundle successPage) {
        // A general success page's model (GeneralSuccessPageModel, as the quick-menu forms give it) opens the general success page.
        if (successPage.getSerializable("SUCCESS_PAGE_MODEL") instanceof GeneralSuccessPageModel) {
            // Only the model and the transaction type are passed on. The form finishes, so Back
            // from the success page does not return to it.
            startActivity(new Intent(this, GeneralSuccessPageActivity.class).putExtra("successPageModel", successPage.getSerializable("SUCCESS_PAGE_MODEL"))
                    .putExtra("transactionType", successPage.getSerializable("SUCCESS_PAGE_TRANSACTION_TYPE")));
            finish();
            return;
        }
        // A missing key is passed on as null, and a value of the wrong type throws
        // ClassCastException at its cast.
        SuccessActivity.launchWithButtons(this, (SuccessPageModel) successPage.getSerializable("SUCCESS_PAGE_MODEL"),
                (SuccessAction) successPage.getSerializable("SUCCESS_PAGE_LEFT_ACTION"), (SuccessAction) successPage.getSerializable("SUCCESS_PAGE_RIGHT_ACTION"), null,
                (LinkedList<SuccessAction>) successPage.getSerializable("SUCCESS_PAGE_ACTIONS"), false,
                (TransactionType) successPage.getSerializable("SUCCESS_PAGE_TRANSACTION_TYPE"), true);
    }

    @Override
    public void onSubmit(String tag, LinkedList<FormComponentAdapter> submittedComponents, Bundle submittedBundle) {
        presenter.onStepSubmit(tag, submittedComponents, submittedBundle);

    }

    @Override
    public void onCancel(String tag) {
        // popBackStack only queues the pop, so it has not yet been carried out when the
        // presenter's onStepCancel runs.
        getSupportFragmentManager().popBackStack();
        presenter.onStepCancel(tag);
        setActivityOptionsMenuVisibility(true);


    }

    @Override
    public void onBackPressed() {
        // When there are back-stack entries, one step is popped. Otherwise the default Back
        // handling runs. The options menu is shown again in both cases.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            popBackStack();
        } else
            super.onBackPressed();
        setActivityOptionsMenuVisibility(true);
    }

    public InfoCodeEnum getInfoCodeEnum(){
        return presenter.getInfoCodeEnum();
    }

    /**
     * Tries the NSteppedFormView constructor first, then the SteppedFormView and StepperFormView
     * ones. If all fail, the first and last stack traces are printed and a RuntimeException is
     * thrown.
     */
    private NSteppedFormPresenter createPresenter(Class<? extends NSteppedFormPresenter> presenterClass) {
        NSteppedFormPresenter mPresenter = null;
        Exception viewConstructorError;

        // Presenters take an NSteppedFormView, a SteppedFormView or a StepperFormView in their constructor
        try {
            // getConstructor finds only public constructors whose parameter type matches exactly.
            // newInstance then fails if this activity is not an instance of that type.
            Constructor<? extends NSteppedFormPresenter> cons = presenterClass.getConstructor(NSteppedFormView.class);
            mPresenter = cons.newInstance(this);
            return mPresenter;
        } catch (Exception e1) {
            // Kept so its stack trace can be printed if every attempt fails.
            viewConstructorError = e1;
        }

        try {
            // A failure here is dropped without a record, and the next constructor type is tried.
            return presenterClass.getConstructor(SteppedFormView.class).newInstance(this);
        } catch (Exception e1) {
            // tried below as a StepperFormView
        }

        try {
            Constructor<? extends NSteppedFormPresenter> cons = presenterClass.getConstructor(StepperFormView.class);
            mPresenter = cons.newInstance(this);
            return mPresenter;
        } catch (Exception e1) {
            e1.printStackTrace();
            viewConstructorError.printStackTrace();
        }


        // Reached only when all three constructor lookups or instantiations have failed.
        throw new RuntimeException("Class couldn't be initialised: " + presenterClass.getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Presenters get their results here, for example for REQUEST_CODE_SHOW_SMS_OTP_ACTIVITY.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    public Bundle getSteppedFormBunle() {
        return steppedFormBundle;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public NSteppedFormPresenter getPresenter() {
        return presenter;
    }

    public boolean isBackStackAble() {
        return backStackAble;
    }

    public void setBackStackAble(boolean backStackAble) {
        this.backStackAble = backStackAble;
    }

    public void clearBackStack() {
        try {

            if (getSupportFragmentManager().getFragments() != null && !getSupportFragmentManager().getFragments().isEmpty()) {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. This leaves the
                // first step, which was never put on the back stack.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            }
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.logError();
        }

    }

    public void popBackStack() {
        try {

            if (getSupportFragmentManager().getFragments() != null && !getSupportFragmentManager().getFragments().isEmpty()) {
                // Pops one entry only when fragments exist. Any exception is logged instead of
                // thrown.
                getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.logError();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is still null if initViews threw before creating it.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    public static Intent createIntent(Context c, Class<? extends NSteppedFormPresenter> presenterClass) {
        // Uses R.style.DefaultPageTheme as the theme.
        return createIntent(c, presenterClass, R.style.DefaultPageTheme);
    }

    public static Intent createIntent(Context c, Class<? extends NSteppedFormPresenter> presenterClass, int themeId) {
        return IntentFactory.presenter(c, presenterClass, themeId, null, null, 0, false, null, null, false);
    }

    public static Intent createTabbedIntent(Context c, ArrayList<Class<? extends NSteppedFormPresenter>> presenterClasses, String title, int theme, UnicaInteractionPoint unicaInteractionPoint, boolean frameVisible) {
        // The tabbed form passes NTabbedFormPresenter as the presenter class, together with the
        // list of tab presenter classes, the title and the interaction point.
        return IntentFactory.presenter(c, NTabbedFormPresenter.class, theme, presenterClasses, title, 0, frameVisible, unicaInteractionPoint, null, false);
    }


}
