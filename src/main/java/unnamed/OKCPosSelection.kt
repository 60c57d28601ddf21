/*
 * Builds the stepped-form components for choosing a model and an ID for each of a given number of
 * POS devices, then gathers the choices and posts them. buildComponents adds an info header and
 * then, for each index from 1 to posCount, a group made of a section title, a model dropside, an
 * optional maliId dropside, a maliId text field and a warning text, each tagged with its index.
 * The hidden maliId components are shown or hidden by PosMaliStateHandler as the model and maliId
 * dropsides change. submitSelection later finds the components by those same tag strings to
 * rebuild one PosType per index, so the tag formats in both places must stay in sync.
 */
package unnamed

import android.content.Context
import android.text.InputFilter
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.api.service.ObizzQuickPosService
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle
import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyString
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.DropSideable
import com.dorvevel.networking.model.request.quickpos.OKCPosMaliID
import com.dorvevel.networking.model.request.quickpos.PosIKCTypeListRequest
import com.dorvevel.networking.model.request.quickpos.PosOKCTypeList
import com.dorvevel.networking.model.request.quickpos.PosType
import java.util.ArrayList
import java.util.LinkedList

class OKCPosSelection(private val context: Context) {

    fun buildComponents(posCount: Int, typeAvailability: PosOKCTypeList?, maliIdList: ArrayList<OKCPosMaliID>?): ComponentList {
        val list = ComponentList()
        list.addText(context.getString(R.string.obizz_pos_okc_info))
            .apply {
                setLeftIconRes(R.drawable.ic_download)
                setBackgroundColor(R.color.white)
            }

        list.addComponentSeparator(false, 10f)

        // A zero or negative count yields only the header and separator. The range is 1-based, so
        // tags read compPosDropside1, compPosDropside2 and so on.
        if (posCount > 0) {
            for (i in 1..posCount) {
                val componentList = buildIndexComponents(i, typeAvailability, maliIdList)
                list.addAll(componentList)
            }
        }
        return list
    }

    /**
     * i is the 1-based index appended to every tag in the group, which lets the handlers and
     * submitSelection address this group alone.
     */
    private fun buildIndexComponents(i: Int, typeAvailability: PosOKCTypeList?, maliIdList: ArrayList<OKCPosMaliID>?): ComponentList{
        val list = ComponentList()

        list.add(
            ComponentSectionTitle("compInfoText$i",
                String.format(context.getString(R.string.obizz_pos_okc_index), i)

            )
        )

        // Construct the pos dropside.
        list.addComponentDropSideable("compPosDropside$i",
            context.getString(R.string.obizz_pos_okc_select_model),
            object : DropsideableDataProvider() {
                override fun fetchOptions() {
                    // Options are read when the dropside asks for them, not at build time, and a
                    // null availability passes null on to the dropside.
                    val optionList = typeAvailability?.PosTypeList
                    component.onFetchOptions(optionList as List<DropSideable>?)
                }
            })

        // The maliId dropside exists only when a list was supplied. It starts hidden and is
        // revealed by its handler when a special model type is chosen.
        if (maliIdList != null) {
            // Construct the maliID dropside.
            list.addComponentDropSideable("compMaliIdDropside$i",
                context.getString(R.string.obizz_pos_okc_maliid),
                object : DropsideableDataProvider() {
                    override fun fetchOptions() {
                        component.onFetchOptions(maliIdList.toList())
                    }
                })
                .apply {

                    setHidden(true)
                    setScopeChangeHandler(PosMaliStateHandler(i, true))
                }
        }

        // Construct the maliID text field.
        list.addEditText("compMaliET$i",
            context.getString(R.string.obizz_pos_okc_maliid),
            "")
            .apply {
                setHidden(true)
                setInputValidator(ValidatorNotEmptyString())
                // The handler is told whether a maliId list exists, which decides whether special
                // model types hide this field.
                setScopeChangeHandler(PosMaliStateHandler(i, null != maliIdList))
                setMaxLength(20)
                // The filters run in order: non-alphanumerics are stripped first, then the rest is
                // upper-cased, so typing "ab-12" yields "AB12".
                setInputFilter(arrayOf<InputFilter>(
                    // Keep only ASCII letters and digits.
                    InputFilter { s, _, _, _, _, _ -> "[^A-Za-z0-9]".toRegex().replace(s, "") },
                    InputFilter.AllCaps()))
            }

        // Construct the warning text.
        list.addText("", "compWarningMali$i")
            .apply {
                setHidden(true)
                setLeftIconRes(R.drawable.ic_warning_triangle)
                setBackgroundColor(R.color.whisper)
                // Only this handler receives a format string, whose placeholder is filled with the
                // selected model's maliId format on each model change.
                setScopeChangeHandler(
                    PosMaliStateHandler(
                        i,
                        null != maliIdList
                    ).also {
                        it.warningFormat =
                            this@OKCPosSelection.context.getString(R.string.obizz_pos_okc_maliid_format)
                    })


            }

        return list
    }

    companion object {

        @JvmStatic
        fun submitSelection(posCount: Int, flowId: String, identityNumber: String, components: LinkedList<FormComponentAdapter<Any>>, listener: ObizzQuickPosService.OKCPosOptionsListener) {
            // Holds one PosType per index, in index order. An entry is appended whenever a model
            // dropside is met.
            val pts = ArrayList<PosType>()
            if (posCount > 0) {
                for (i in 1..posCount) {

                    // Every component is scanned once per index, so the work grows with posCount
                    // times the number of components.
                    for (componentAdapter in components) {
                        val tag = componentAdapter.tag

                        if (tag == "compPosDropside$i") {
                            // pts[i - 1] below relies on this index's model dropside being met
                            // before its maliId components, which matches the order
                            // buildIndexComponents adds them in.
                            pts.add((componentAdapter as ComponentDropSide<PosType>).value)
                        } else if (tag == "compMaliIdDropside$i") {
                            val dropSide = componentAdapter as ComponentDropSide<OKCPosMaliID>
                            // A maliId picked from the list is copied onto this index's PosType
                            // unless it is the entry flagged as a different id, in which case the
                            // typed field supplies the value.
                            if (dropSide.value != null && !dropSide.value.isDifferentId) {
                                pts[i - 1].maliId = dropSide.value.maliId
                            }
                        } else if (tag == "compMaliET$i") {
                            val editText = componentAdapter as ComponentEditText
                            val maliId = editText.value
                            // The text field comes after the maliId dropside, so a non-null typed
                            // value overrides the dropside choice. The state handler sets the
                            // field to null when it hides it for a listed choice.
                            if (maliId != null) {
                                pts[i - 1].maliId = maliId
                            }
                        }
                    }
                }
            }
            val tmsRequest = PosIKCTypeListRequest(identityNumber, flowId, pts)
            val application: INGApplication = INGApplication.getInstance()
            val api: QuickPosApi = Instantiator.createInstance(QuickPosApi::class.java)
            // onBeforeRequest fires before the call is queued, and ClearCallback receives the
            // listener in both of its slots.
            listener.onBeforeRequest()
            api.service.postOKCPosOptions(tmsRequest).enqueue(ClearCallback(listener, listener))
        }
    }
}
