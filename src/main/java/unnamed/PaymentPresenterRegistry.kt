package unnamed

import android.content.Context
import com.dorvevel.ingmobil.R
import android.content.Intent
import com.dorvevel.ingmobil.activity.payment.bet.PaymentBetPresenter
import com.dorvevel.ingmobil.activity.payment.bet.recorded.RecordedPaymentBetPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.IntentFactory
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum

/**
 * Defines the set of [NSteppedFormPresenter]'s of the bet payment form.
 */
class PaymentPresenterRegistry {

    companion object {

        /**
         * Defines the [NSteppedFormPresenter]'s that are used by the bet payment form.
         */
        private var presenterClasses: ArrayList<Class<out NSteppedFormPresenter>> = arrayListOf(PaymentBetPresenter::class.java, RecordedPaymentBetPresenter::class.java)

        /**
         * Creates an intent which opens the bet payment form.
         */
        fun createIntent(context: Context, form: Int): Intent {

            // Both presenter classes are passed in list order. The form value goes through
            // unchanged as the identifier. High, Inserter and Executer are given as the required
            // auth levels, with link-up enabled.
            return IntentFactory.presenter(
                    context = context,
                    presenters = presenterClasses,
                    title = context.getString(R.string.payment_bet_title),
                    currentTab = form,
                    level = arrayOf(AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer),
                    toDashboard = true)
        }
    }
}
