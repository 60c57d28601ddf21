/*
 * Calls a presenter method chosen by name through reflection, with the presenter picked from the
 * host view's runtime type. The constructor looks up a public method on the given class by name
 * and parameter types, setObjectArgs stores the values to pass, and invokeMethod builds a fresh
 * presenter around the host view and invokes the stored method on it. Callers construct, then set
 * arguments, then invoke. A failed lookup leaves the method null so invokeMethod does nothing, and
 * any exception thrown while choosing the presenter or invoking is caught and goes no further.
 */
package com.dorvevel.ingmobil.activity.hybrid;

import com.dorvevel.ingmobil.activity.cards.advance.CashAdvancePresenter;
import com.dorvevel.ingmobil.activity.cards.transfers.CardTransferPresenter;
import com.dorvevel.ingmobil.activity.payment.topup.TopUpPaymentPresenter;
import com.dorvevel.ingmobil.activity.transfers.eft_new.EftTransferPresenterKotlin;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;
import com.dorvevel.ingmobil.presenter.cards.CardPaymentsPresenter;
import com.dorvevel.ingmobil.presenter.transfers.TransferToOtherIngPresenter;
import com.dorvevel.ingmobil.presenter.transfers.eft.EftPresenter;

import java.lang.reflect.Method;

import unnamed.BaseView;
import unnamed.CardPaymentBalanceView;
import unnamed.OwnCardPaymentExecuteView;
import unnamed.OwnCardPaymentConfirmView;
import unnamed.OtherIngCardPaymentConfirmView;
import unnamed.OtherIngCardPaymentExecuteView;
import unnamed.TransferToOtherIngView;
import unnamed.TransactionCallback;
import unnamed.ReceiptView;
import unnamed.ReceiptListener;

public class AuthenticationInvokerObject {

    /**
     * Null when the lookup in the constructor fails; invokeMethod checks this before doing
     * anything else.
     */
    private Method targetMethod;
    /**
     * Stays null until setObjectArgs is called; reflection treats a null argument array like an
     * empty one, so only a method without parameters can run then.
     */
    private Object[] objectArgs;
    /**
     * Passed to every presenter constructor and also decides, by its type, which presenter is
     * built.
     */
    private BaseView hostView;

    /**
     * @param hostView     Authentication flow's host view. Generally view from which the method will be invoked
     * @param clazz        Class that belongs to targetMethod
     * @param targetMethod String value of the targetMethod
     * @param args         Arguments of the targetMethod
     */
    public AuthenticationInvokerObject(BaseView hostView, Class clazz, String targetMethod, Class... args) {
        this.hostView = hostView;
        try {
            // Class.getMethod finds only public methods, inherited ones included, whose parameter
            // types match args exactly and in order.
            this.targetMethod = clazz.getMethod(targetMethod, args);
        } catch (NoSuchMethodException e) {
            e.getMessage();
        }
    }

    /**
     * @param args Arguments to be passed to targetMethod
     */
    public void setObjectArgs(Object... args) {
        this.objectArgs = args;
    }

    public void invokeMethod() {
        try {
            if (targetMethod != null) {
                // The checks run in order and the first match wins, so a view that also implements
                // a later interface still gets the earlier presenter.
                if (hostView instanceof TransactionCallback) {
                    this.targetMethod.invoke(new EftPresenter(hostView), objectArgs);
                } else if (hostView instanceof TransferToOtherIngView) {
                    this.targetMethod.invoke(new TransferToOtherIngPresenter(hostView), objectArgs);
                } else if (hostView instanceof CardPaymentBalanceView || hostView instanceof OwnCardPaymentExecuteView
                        || hostView instanceof OwnCardPaymentConfirmView || hostView instanceof OtherIngCardPaymentConfirmView
                        || hostView instanceof OtherIngCardPaymentExecuteView) {
                    this.targetMethod.invoke(new CardPaymentsPresenter(hostView), objectArgs);
                } else if (hostView instanceof ReceiptView) {
                    this.targetMethod.invoke(new CashAdvancePresenter(hostView), objectArgs);
                } else if (hostView instanceof ReceiptListener) {
                    this.targetMethod.invoke((new CardTransferPresenter(hostView)), objectArgs);
                } else if (hostView instanceof NSteppedFormView) {
                    // Stepped-form views are cast to NSteppedFormActivity; a view of another class
                    // throws ClassCastException, which the outer catch absorbs.
                    String viewSimpleName;
                    // For a tabbed presenter the name comes from the class registered for the
                    // current tab, otherwise from the presenter's own class.
                    if (((NSteppedFormActivity) hostView).getPresenter() instanceof NTabbedFormPresenter) {
                        viewSimpleName = ((NTabbedFormPresenter) (((NSteppedFormActivity) hostView).getPresenter())).getClasses()
                                .get(((NTabbedFormPresenter) (((NSteppedFormActivity) hostView).getPresenter())).getCurrentTab()).getSimpleName();
                    } else {
                        viewSimpleName = ((NSteppedFormActivity) hostView).getPresenter().getClass().getSimpleName();
                    }
                    // Matching is by simple class name only; a name equal to neither presenter
                    // means no method is invoked.
                    if (viewSimpleName.equals(TopUpPaymentPresenter.class.getSimpleName())) {
                        this.targetMethod.invoke((new TopUpPaymentPresenter((NSteppedFormView) hostView)), objectArgs);
                    } else if (viewSimpleName.equals(EftTransferPresenterKotlin.class.getSimpleName())){
                        this.targetMethod.invoke((new EftTransferPresenterKotlin((NSteppedFormView) hostView)), objectArgs);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
