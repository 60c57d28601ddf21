/*
 * Shows the user's regular top-up payment orders and passes user actions to a
 * RegularPaymentOrderListContract presenter. The presenter is created in onCreate, while views are
 * bound in onViewCreated and the presenter attached in onResume only when isAuthorized() holds;
 * the presenter then drives the view through the contract methods below. Those methods use
 * lateinit views, so they must only be called after an authorized onViewCreated, or they throw.
 * Order details open in a separate activity whose result comes back to the presenter through
 * onActivityResult.
 */
package unnamed

import com.dorvevel.ingmobil.R
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.dorvevel.ingmobil.activity.payment.topup.TopUpPaymentPresenter
import com.dorvevel.ingmobil.activity.payment.topup.order.create.CreateTopUpPaymentOrderPresenter
import com.dorvevel.ingmobil.activity.payment.topup.order.detail.TopUpOrderDetailActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormFragment
import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum

import java.io.Serializable

@AuthLevelRequired(authLevels = [AuthLevelTypeEnum.Low, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer])
class TopUpOrderListFragment : BaseFragment(), RegularPaymentOrderListContract.RegularPaymentOrderListView {

    private lateinit var rvOrderList: RecyclerView
    lateinit var presenter: RegularPaymentOrderListContract.RegularPaymentOrderListPresenter
    private lateinit var tvSectionTitle: TextView
    private lateinit var tvEmptyMessage: TextView
    private lateinit var tvCreateOrder: TextView

    override fun getContentView(): Int = R.layout.fragment_base_recycler_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = RegularPaymentOrderListPresenterImpl(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isAuthorized()) {
            tvEmptyMessage = view.findViewById<View>(R.id.tv_empty_message) as TextView
            tvCreateOrder = view.findViewById<View>(R.id.tv_create_order) as TextView
            tvSectionTitle = view.findViewById<View>(R.id.tv_section_title) as TextView
            rvOrderList = view.findViewById<View>(R.id.rv_order_list) as RecyclerView
            rvOrderList.layoutManager = LinearLayoutManager(context)

            // The create-order link calls onRetry, not a create action; the presenter decides what
            // follows.
            tvCreateOrder.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    presenter.onRetry()
                }

            })
        }
    }

    override fun onResume() {
        super.onResume()
        if (isAuthorized()) {
            presenter.attachView(this)
        }
    }

    /**
     * Results, including those of the detail activity started by showOrderDetail, go to the
     * presenter with their request code whether or not the view was authorized; the data intent is
     * not passed on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            this.showWaitingDialog();
        } else {
            this.dismissWaitingDialog()
        }
    }

    override fun showOrderList(orderList: List<RegularPaymentOrderListModel>) {
        // A new adapter is built on each call, replacing the old one; both callbacks only forward
        // the tapped order to the presenter.
        rvOrderList.adapter = RegularPaymentOrderAdapter(orderList, object : Action<RegularPaymentOrderListModel, UnitValue> {
            override fun invoke(reference: RegularPaymentOrderListModel): UnitValue {
                presenter.onOrderClicked(reference)
                return Unit
            }

        }, object : Action<RegularPaymentOrderListModel, UnitValue> {
            override fun invoke(reference: RegularPaymentOrderListModel): UnitValue {
                presenter.cancelOrder(reference)
                return Unit
            }

        })

        // An empty list leaves the list and title visibility unchanged; hiding them is left to
        // showEmptyState.
        if (!orderList.isEmpty()) {
            rvOrderList.visibility = View.VISIBLE
            tvSectionTitle.visibility = View.VISIBLE
        }
    }

    override fun showEmptyState() {
        rvOrderList.visibility = View.GONE
        tvSectionTitle.visibility = View.GONE
    }

    /**
     * The empty message and create link are toggled separately from the list and title, so the
     * presenter combines these calls with showEmptyState or showOrderList.
     */
    override fun hideOrderList() {
        setEmptyStateVisible(true)
    }

    override fun showListView() {
        setEmptyStateVisible(false)
    }

    private fun setEmptyStateVisible(visible: Boolean) {
        tvEmptyMessage.visibility = if (visible) View.VISIBLE else View.GONE
        tvCreateOrder.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showOrderDetail(order: RegularPaymentOrderListModel, requestCode: Int) {
        // Does nothing when the fragment has no context, such as when it is detached.
        context?.let {
            val detailIntent = Intent(it, TopUpOrderDetailActivity::class.java)
            detailIntent.putExtra(
                    "TopUpOrderDetailActivity:order",
                    order as Serializable
            )
            startActivityForResult(detailIntent, requestCode)
        }
    }

    override fun showCancelSuccess() {
        val dialog = createAlertDialog(null, getString(R.string.recurring_order_list_item_titile),
                getString(R.string.ok_btn), DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            // Pressing OK closes the dialog and asks the presenter to load the orders again, so
            // the list is refreshed after a cancellation.
            presenter.loadOrders()
        }, false)

        dialog.show()
    }

    override fun showLoadError() {
        // Switches the tabbed form to the tab mapped to CreateTopUpPaymentOrderPresenter; the !!
        // throws if tabMap has no entry for it.
        NTabbedFormFragment.sendChangeSelectedTabIntent(context, TopUpPaymentPresenter.tabMap.get(CreateTopUpPaymentOrderPresenter::class.java)!!.toInt())
    }

}
