package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.mbr.TransactionType;

/**
 * The form page of the older top-up screen's top-up tab (missing class, written from
 * MobileTopUpActivity): the source account (the user's default for top-ups; a tap opens the
 * screen's product picker), the operator (from the loaded packages) and the mobile number.
 * Continue is on once all three are there.
 */
public final class TopUpFormFragment extends BaseFragment {
    private TextView accountView;
    private TextView operatorView;
    private EditText phoneView;
    private View continueButton;

    @Override
    public int getContentView() {
        return R.layout.fragment_top_up_form;
    }

    private TopUpFragment host() {
        return (TopUpFragment) getParentFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accountView = (TextView) view.findViewById(R.id.top_up_account);
        operatorView = (TextView) view.findViewById(R.id.top_up_operator);
        phoneView = (EditText) view.findViewById(R.id.top_up_phone);
        continueButton = view.findViewById(R.id.top_up_continue);
        if (host().formPresenter.account == null) {
            host().formPresenter.setAccount(AccountUtils.findDefaultAccount(TransactionType.MobileTopUp));
        }
        accountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProductSelectionListener) getActivity()).openProductSelection();
            }
        });
        operatorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseOperator();
            }
        });
        phoneView.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showForm();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host().showPackages();
            }
        });
        showForm();
    }

    /** The operators of the loaded packages; none are offered before they load. */
    private void chooseOperator() {
        final TopUpFormPresenter form = host().formPresenter;
        if (form.companies.isEmpty()) return;
        String[] names = new String[form.companies.size()];
        for (int i = 0; i < names.length; i++) names[i] = form.companies.get(i).name();
        new AlertDialog.Builder(getActivity()).setTitle(R.string.hint_operator).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                form.company = form.companies.get(which);
                showForm();
            }
        }).show();
    }

    /** A saved top-up's number, typed into the form. */
    public void showNumber(PhoneNumber phone) {
        phoneView.setText(phone.getAreaCode() + phone.getNumber());
    }

    public String phoneDigits() {
        return phoneView.getText().toString().replaceAll("\\D", "");
    }

    /** Shows the account and operator chosen; Continue is on once the number is whole too. */
    public void showForm() {
        if (accountView == null) return;
        TopUpFormPresenter form = host().formPresenter;
        if (form.account != null) accountView.setText(form.account.getAccount().getFormattedString());
        if (form.company != null) operatorView.setText(form.company.name());
        continueButton.setEnabled(form.account != null && form.company != null && TopUpFormPresenter.isPhoneValid(phoneDigits()));
    }
}
