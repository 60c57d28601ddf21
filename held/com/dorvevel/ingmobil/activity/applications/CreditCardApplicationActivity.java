/*
 * Runs a credit card application screen where the user swipes between Bonus and Pegasus cards,
 * enters an 11-digit TCKN and a formatted phone number, and submits a public short-form request.
 * onCreate wires everything. The page listener records selectedPage and swaps the titles, text
 * watchers enable submit only when both fields are full, and the click handler parses the phone
 * text, builds a CardApplication and posts the request with CardApplicationService callbacks.
 * Results come back through the ShortFormView methods at the end, which show a waiting dialog or
 * an error message, or open the success page.
 */
package com.dorvevel.ingmobil.activity.applications;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvevel.ingmobil.customview.controls.SquarePageIndicator;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.bkr.CardProductType;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.INGErrorType;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.common.VirtualCardType;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.public_application_forms.ExecutePublicShortFormsRequest;
import com.dorvevel.networking.model.response.public_application_forms.ExecutePublicShortFormsResponse;

import java.util.Map;

import android.support.v7.app.ActionBar;
import unnamed.ActionButton;
import unnamed.AuthLevel;
import unnamed.CardApplication;
import unnamed.CardApplication$1;
import unnamed.CardApplicationService;
import unnamed.CardApplicationService$1;
import unnamed.CardApplicationService$2;
import unnamed.CardInfoFactory;
import unnamed.CardPagerAdapter;
import unnamed.MaxLengthWatcher;
import unnamed.PageChangeListener;
import unnamed.PhoneFormatWatcher;
import unnamed.PhoneInputCallback;
import unnamed.RequestListener;
import unnamed.ResultHeaderModel;
import unnamed.ServiceClient;
import unnamed.ShortFormView;
import unnamed.SuccessPageModel;

/**
 * Requires the High authentication level, and passes itself to CardApplication on each submit so
 * the request flow can call back into the ShortFormView methods below.
 */
@AuthLevel(AuthLevelTypeEnum.High)
public class CreditCardApplicationActivity extends BaseActivity implements ShortFormView {

    private ViewPager pager;
    private CardPagerAdapter pagerAdapter;
    private SquarePageIndicator pageIndicator;
    TextView title;
    TextView secondaryTitle;
    TextView submitButton;
    /**
     * Replaced with a new instance on every submit click, so it holds only the most recent
     * application.
     */
    CardApplication application;

    protected TextView inputLabel;
    protected IngEditText phoneInput;
    protected IngEditText tcknInput;

    private PhoneFormatWatcher phoneFormatWatcher;

    /**
     * Index of the visible card: 0 maps to Bonus and any other value to Pegasus, matching the
     * order the adapter items are added in onCreate.
     */
    int selectedPage = 0;

    @Override
    public int getContentView() {
        // Returns the layout resource identifier for this screen's content view.
        return 2130968640;
    }

    @Override
    public void initViews() {
        // onCreate attaches listeners to these views right after super.onCreate, so they must
        // already be bound by then or the setters would throw a NullPointerException.
        title = (TextView) findViewById(R.id.title);
        secondaryTitle = (TextView) findViewById(R.id.secondaryTitle);
        phoneInput = (IngEditText) findViewById(R.id.phoneInput);
        tcknInput = (IngEditText) findViewById(R.id.tcknInput);
        inputLabel = (TextView) findViewById(R.id.inputLabel);
        submitButton = (TextView) findViewById(R.id.submitButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(2131166026);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        INGApplication.getInstance().storage.hasSavedCustomer();
        INGApplication.getInstance().storage.getTckn();

        // Item order fixes the page indexes: Bonus is page 0 and Pegasus is page 1, which the
        // title switch and the card type choice on submit both rely on.
        pagerAdapter = new CardPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addItem(CardInfoFactory.newInstance(VirtualCardType.BONUS));
        pagerAdapter.addItem(CardInfoFactory.newInstance(VirtualCardType.PEGASUS));

        pager = (ViewPager) findViewById(R.id.pager);

        pager.setAdapter(pagerAdapter);
        // With only two cards, a limit of 2 keeps both pages created, so swiping never rebuilds a
        // card fragment.
        pager.setOffscreenPageLimit(2);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Negative page margin lets the neighbouring cards show at the sides
        int min = 320;
        // The margin grows with screen width in dp. For example, a 360dp-wide screen gives -(360 -
        // 320 + 80) = -120dp, and a 320dp screen gives -80dp.
        int pageMargin = -((int) (metrics.widthPixels / metrics.density) - min + 80);

        // setPageMargin takes pixels, so the dp value is converted with the display density first.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMargin, getResources().getDisplayMetrics()));

        //Bind the page indicator to the pager
        pageIndicator = (SquarePageIndicator) findViewById(R.id.indicator);
        pageIndicator.setStrokeColor(getResources().getColor(2131493016));
        pageIndicator.setFillColor(getResources().getColor(2131492983));
        pageIndicator.setPageColor(getResources().getColor(2131493016));
        pageIndicator.setSnap(true);
        pageIndicator.setRadius(getResources().getDimension(2131230970));
        pageIndicator.setViewPager(pager);
        pageIndicator.setOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The stored index is read later by the submit handler, so the selected card type
                // follows the last page the indicator reported.
                selectedPage = i;
                String text = selectedPage == 0 ? getResources().getString(2131165818) : getResources().getString(2131165819);
                title.setText(text);
                String textSecond = selectedPage == 0 ? getResources().getString(2131165775) : getResources().getString(2131165777);
                secondaryTitle.setText(textSecond);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Reformats the phone field as the user types. Both callbacks are empty, so it only
        // formats and does not drive the submit button.
        phoneFormatWatcher = new PhoneFormatWatcher(this, phoneInput, new PhoneInputCallback() {


            @Override
            public void onTextEntered(String content) {

            }

            @Override
            public void onComplete() {

            }
        });
        phoneFormatWatcher.focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Keeps the floating label visible while the field has focus or still holds text,
                // and hides it only when the field is both unfocused and empty.
                if (b || ((EditText) view).getText().length() != 0) {
                    inputLabel.setVisibility(View.VISIBLE);
                }
                else {
                    inputLabel.setVisibility(View.GONE);
                }
            }
        };

        // Prefills the fields for a saved customer, and only for values that are not null.
        if (INGApplication.getInstance().storage.hasSavedCustomer()) {
            if (INGApplication.getInstance().storage.getTckn() != null) {
                // Posting defers setText and requestFocus to the view's message queue, so they run
                // after the current onCreate pass rather than during it.
                tcknInput.post(new Runnable() { @Override public void run() {
                    tcknInput.setText(INGApplication.getInstance().storage.getTckn());
                    tcknInput.requestFocus();
                }});
            }
            if (INGApplication.getInstance().storage.getPhoneNumber() != null) {
                phoneInput.post(new Runnable() { @Override public void run() {
                    phoneInput.setText(INGApplication.getInstance().storage.getPhoneNumber());
                    phoneInput.requestFocus();
                }});
            }

        }

        phoneInput.setHint(2131166396);
        phoneInput.addTextChangedListener(phoneFormatWatcher);
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Caps the TCKN at 11 characters, the same length the submit check at the watchers below
        // requires.
        tcknInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        tcknInput.setMinFilledLength(11);
        tcknInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        tcknInput.setHint(2131166371);
        // Moving focus forward from the TCKN field lands on the phone field.
        tcknInput.setNextFocusForwardId(R.id.phoneInput);

        tcknInput.addTextChangedListener(new MaxLengthWatcher(new PhoneInputCallback() {
            @Override
            public void onTextEntered(String s) {

            }

            @Override
            public void onComplete() {

            }
        }, 11));

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Submit needs exactly 11 TCKN characters and 15 formatted phone characters. A
                // number such as "(532) 123 45 67" is exactly 15 characters, counting parentheses
                // and spaces.
                if (tcknInput.getText().toString().length() == 11 && phoneInput.getText().toString().length() == 15)
                    submitButton.setEnabled(true);
                else
                    submitButton.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        tcknInput.addTextChangedListener(new MaxLengthWatcher(new PhoneInputCallback() {
            @Override
            public void onTextEntered(String s) {
                // Repeats the phone watcher's check so an edit to either field updates the button
                // state.
                if (tcknInput.getText().toString().length() == 11 && phoneInput.getText().toString().length() == 15)
                    submitButton.setEnabled(true);
                else
                    submitButton.setEnabled(false);
            }

            @Override
            public void onComplete() {
                // Moves the cursor to the phone field once the TCKN callback reports completion.
                phoneInput.requestFocus();
            }
        }, 11));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneString = phoneInput.getText().toString();
                String tckn = tcknInput.getText().toString();

                // Any page other than 0 is treated as Pegasus.
                CardProductType cardType = selectedPage == 0 ? CardProductType.Bonus : CardProductType.Pegasus;

                // Phone text is formatted as "(area code) number"
                String phoneNumber = phoneString.indexOf(")") > 0 ? phoneString.substring(phoneString.indexOf(")") + 1).replaceAll(" ", "") : "";
                // For "(532) 123 45 67" the line above gives number "1234567" and this gives area
                // code "532". Without ")" after index 0, both are empty. If ")" exists but "("
                // does not, indexOf returns -1 and the area code starts at index 0.
                String areaCode = phoneString.indexOf(")") > 0 ? phoneString.substring(phoneString.indexOf("(") + 1, phoneString.indexOf(")")) : "";

                PhoneNumber number = new PhoneNumber();
                number.setAreaCode(areaCode);
                number.setNumber(phoneNumber);
                // Country code and phone type are fixed for every submission regardless of the
                // entered text.
                number.setCountryCode("90");
                number.setPhoneType("5");


                application = new CardApplication(CreditCardApplicationActivity.this, number, tckn, cardType, "CreditCard");

                CardApplication cardApplication = application;
                CardApplicationService service = cardApplication.service;
                RequestListener listener = new CardApplication$1(cardApplication);

                // The request copies its values back from the CardApplication fields rather than
                // from the local variables, so whatever CardApplication stores is what gets sent.
                ExecutePublicShortFormsRequest request = new ExecutePublicShortFormsRequest();
                request.setTckn(cardApplication.tckn);
                request.setPreferredCardType(cardApplication.cardType);
                request.setKeyword(cardApplication.keyword);
                request.setGsm(cardApplication.phoneNumber);
                request.setHeader(INGApplication.getInstance().appSession.requestHeader);

                try {
                    // Called before the network call starts, so its counterpart must run on every
                    // path. The catch below covers a throw during request setup.
                    listener.onBeforeRequest();
                    ServiceClient client = INGApplication.getInstance().apiClient;
                    CardApplicationService$1 onSuccess = new CardApplicationService$1(service, listener);
                    CardApplicationService$2 onFailure = new CardApplicationService$2(service, listener);
                    Map headers = client.headerToMap(request.getHeader());
                    // Posts the request as JSON to the ExecutePublicShortForms endpoint with the
                    // session header converted to a map. Success and failure are delivered to the
                    // two service callbacks, which wrap the same listener.
                    client.client.postJson(client.baseUrl + "/PublicApplicationForms/ExecutePublicShortForms", client.toJsonObject(request), headers, onSuccess, onFailure,
                            request.getResponseType());
                } catch (Exception e) {
                    // Any exception while building or sending the request skips both callbacks, so
                    // only onAfterRequest is invoked to close out the onBeforeRequest call.
                    listener.onAfterRequest();
                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131623944, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public void showSuccessPage(ExecutePublicShortFormsResponse response) {

        String referenceNumber = response.getReferenceId();

        String pageTitle = getResources().getString(2131166024);
        ActionButton retryButton = new ActionButton(getResources().getString(2131165453),
                this.getClass().getName());
        ActionButton nextButton = new ActionButton(getResources().getString(2131165547),
                DashboardActivity.class.getName());

        String headerLine = getResources().getString(2131165821);
        // The literal word "reference" in the loaded string is replaced with the response's
        // reference id. If the string lacks that word, the description is shown unchanged.
        String headerDescription = getResources().getString(2131166028).replace("reference",
                referenceNumber);

        ResultHeaderModel headerModel = new ResultHeaderModel(headerLine, null, headerDescription, null);

        // The retry button targets this activity's class name, so retrying reopens the application
        // form. The next button targets the dashboard.
        SuccessPageModel successPageModel = new SuccessPageModel(pageTitle, 2131099654,
                headerModel, retryButton, nextButton, false);

        Intent mainIntent = new Intent(this, GeneralSuccessPageActivity.class);
        // Starts the success page without a transition animation.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        mainIntent.putExtra("successPageModel", successPageModel);
        startActivity(mainIntent);
    }

    @Override
    public void showWaitingDialog() {
        showWaitingDialog(2131166098);
    }

    @Override
    public void dismissWaitingDialog() {
        dismissProgressDialog();
    }

    @Override
    public void onError(INGError ingError) {
        // Network-type errors are flagged separately so showErrorMessage can treat them
        // differently from other error types.
        boolean isNetworkError = ingError.getType().equals(INGErrorType.NETWORK);
        showErrorMessage(ingError, isNetworkError);
    }
}
