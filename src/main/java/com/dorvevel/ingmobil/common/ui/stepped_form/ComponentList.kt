/*
 * Builds the component list of a stepped form. Each add* helper constructs one form component,
 * applies its settings (such as validator, currency, separator flag or date limits), appends it
 * through add, and returns it so the caller can configure it further. When add appends a component
 * with a non-empty tag, it records the tag against the component's position, so getComponent and
 * findByTag can fetch that component by tag with a single map lookup. removeAt keeps that map in
 * step by dropping the removed position and moving every later position down by one. Only add and
 * removeAt maintain the map, so components must be appended and removed through them for tag
 * lookups to stay correct.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAccountNumber
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentBetItem
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentButton
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCardNumberEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePicker
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropsideable
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditableAmount
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditableText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentIbanEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentImage
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentNewAddressSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentPhonePicker
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentRichCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSaveTransaction
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTripleSelectButton
import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.InputValidator
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAccount
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmount
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmountCheck
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Currency
import com.dorvevel.networking.model.mbr.TransactionType
import unnamed.CityBranchDataProvider
import java.util.Date
import java.util.LinkedList

/**
 * A LinkedList of form component adapters that can also be searched by tag through tagIndex; list
 * order is the order in which components were added.
 */
class ComponentList : LinkedList<FormComponentAdapter<*>>() {
    // Maps a component's tag to the position it was added at
    private val tagIndex = hashMapOf<String, Int>()
    /**
     * Reads LinkedList's own count; add uses it as the position of the element about to be
     * appended.
     */
    override val size: Int
        get() = super.size

    /**
     * Keeps tagIndex aligned with the shifted positions. For example, with a→0, b→1, c→2,
     * removeAt(1) drops the entry for b and moves c from 2 to 1, so a later lookup of c still
     * finds it.
     */
    override fun removeAt(index: Int): FormComponentAdapter<*> {
        return super.removeAt(index).also {
            // Removes one map entry whose position equals the removed index, which drops the tag
            // of the removed component; an untagged component has no entry, so nothing is removed.
            tagIndex.values.remove(index)
            // Only positions after the removed one shift; earlier positions are unchanged.
            for (entry in tagIndex.entries) if (entry.value > index) entry.setValue(entry.value - 1)
        }
    }

    /**
     * Appends at the end, so the position recorded before super.add equals the element's final
     * index. For example, in a list of 3, a component tagged "amount" is stored as amount→3 and
     * lands at index 3.
     */
    override fun add(element: FormComponentAdapter<*>): Boolean {
        // Untagged components are not indexed and can only be reached by position. A repeated tag
        // overwrites the earlier entry, so lookups return the most recently added component with
        // that tag.
        if (element.tag != "") {
            tagIndex[element.tag] = size
        }
        return super.add(element)
    }

    /**
     * Throws NullPointerException through !! when no component was added with this name.
     */
    fun getComponent(name: String): FormComponentAdapter<*> {
        return get(tagIndex[name]!!)
    }

    /**
     * The cast to T is unchecked, so asking for the wrong component type fails only where the
     * caller uses the result as T. An unknown tag throws NullPointerException, as in getComponent.
     */
    fun <T : FormComponentAdapter<*>> findByTag(tag: String): T {
        return get(tagIndex[tag]!!) as T
    }

    /**
     * Adds vertical spacing (12 by default) between components, optionally drawing a separator
     * line.
     */
    fun addComponentSeparator(
        shouldDrawSeparator: Boolean = true,
        verticalSpace: Float = 12f,
        tag: String = ""
    ): ComponentSpaceSeparator {
        return ComponentSpaceSeparator(tag, verticalSpace).also {
            it.setShouldDrawSeparator(shouldDrawSeparator)
            add(it)
        }
    }

    fun addProduct(
        tag: String,
        transactionType: TransactionType?,
        shouldDrawSeparator: Boolean = true,
        validator: InputValidator<*>? = ValidatorNotNull(),
        arrowVisible: Boolean = true
    ): ComponentProductSelection {
        return ComponentProductSelection(tag).also {
            it.setAccountListTransactionType(transactionType)
            it.shouldSelectDefaultAccount(shouldDrawSeparator)
            it.inputValidator = validator
            it.setArrowVisible(arrowVisible)
            add(it)
        }
    }

    /**
     * Defaults to a Currency built from "TL" and to ValidatorAmountCheck unless the caller
     * supplies other values.
     */
    fun addAmount(
        tag: String,
        hint: String,
        currency: Currency = Currency("TL"),
        inputValidator: InputValidator<*> = ValidatorAmountCheck()
    ): ComponentAmountView {
        // The third constructor argument is always true for components added here.
        return ComponentAmountView(tag, hint, true).also {
            it.setCurrency(currency)
            it.inputValidator = inputValidator
            add(it)
        }
    }

    fun addEditableAmount(
        tag: String,
        hint: String,
        amount: Amount?,
        validator: InputValidator<*>? = ValidatorAmount()
    ): ComponentEditableAmount {
        return ComponentEditableAmount(tag, hint, amount).also {
            // A null validator leaves the component's inputValidator as the constructor set it,
            // rather than clearing it.
            validator?.also { iv -> it.inputValidator = iv }
            add(it)
        }
    }

    fun addButton(tag: String, text: String): ComponentButton {
        return ComponentButton(tag, text).also {
            add(it)
        }
    }

    fun addText(text: String, tag: String = ""): ComponentTextView {
        return ComponentTextView(tag, text).also {
            add(it)
        }
    }

    fun addText(
        text: String,
        tag: String = "",
        selectable: Boolean = false,
        textSize: Float = 17f
    ): ComponentTextView {
        return ComponentTextView(tag, text, selectable, textSize).also {
            add(it)
        }
    }

    /**
     * The textAlign value is a string resource id, passed on to the component as is.
     */
    fun addText(
        text: String,
        tag: String = "",
        selectable: Boolean = false,
        textSize: Float = 17f,
        textAlign: Int = R.string.form_text_typeface,
        shouldDrawSeparator: Boolean = true
    ): ComponentTextView {
        return ComponentTextView(tag, text, selectable, textSize, textAlign).also {
            it.setShouldDrawSeparator(shouldDrawSeparator)
            add(it)
        }
    }

    /**
     * The picker starts on the current moment and cannot go earlier, so past dates cannot be
     * picked; by default, ValidatorNotNull requires a value.
     */
    fun addDatePicker(tag: String, hint: String, inputValidator: InputValidator<*> = ValidatorNotNull()): ComponentDatePicker {
        return ComponentDatePicker(tag, hint).also {
            it.inputValidator = inputValidator
            it.setShowTodayTomorrowString(true)
            // The minimum date and the initial value each read the clock separately, so the value
            // may be a few milliseconds later than the minimum date.
            it.setMinDate(System.currentTimeMillis())
            it.value = Date(System.currentTimeMillis())
            add(it)
        }
    }

    fun addComponentTripleSelectButton(
        tag: String,
        button1Name: String,
        button2Name: String,
        button3Name: String
    ): ComponentTripleSelectButton {
        return ComponentTripleSelectButton(tag, button1Name, button2Name, button3Name).also {
            add(it)
        }
    }

    fun addComponentDropSide(
        tag: String,
        dropSideHeaderTitle: String,
        hint: String,
        dataProviderBranch: CityBranchDataProvider,
        inputValidator: InputValidator<*> = ValidatorNotNull()
    ): ComponentDropSide<Any> {
        // The provider is cast to ComponentDropSide.DataProvider, so a CityBranchDataProvider that
        // does not implement it throws ClassCastException here.
        return ComponentDropSide<Any>(tag, dropSideHeaderTitle, hint, dataProviderBranch as ComponentDropSide.DataProvider<*>).also {
            it.inputValidator = inputValidator
            add(it)
        }
    }

    fun addComponentDropSideable(
        tag: String,
        header: String,
        dataProvider: DropsideableDataProvider,
        validator: InputValidator<Any> = ValidatorNotNull()
    ): ComponentDropsideable {
        // The header is passed both as the header title and as the hint. If the provider does not
        // implement ComponentDropSide.DataProvider, the cast throws ClassCastException.
        return ComponentDropsideable(tag, header, header, dataProvider as ComponentDropSide.DataProvider<Any>).also {
            it.inputValidator = validator
            add(it)
        }
    }

    /**
     * The validator is always ValidatorAccount, and callers cannot replace it through this helper.
     */
    fun addComponentAccountNumber(tag: String): ComponentAccountNumber {
        return ComponentAccountNumber(tag).also {
            it.inputValidator = ValidatorAccount()
            add(it)
        }
    }

    fun addComponentIbanEditText(
        tag: String,
        hint: String,
        inputValidator: InputValidator<*> = ValidatorNotNull()
    ): ComponentIbanEditText {
        return ComponentIbanEditText(tag, hint).also {
            it.inputValidator = inputValidator
            add(it)
        }
    }

    fun addComponentCardNumberEditText(
        tag: String,
        hint: String,
        inputValidator: InputValidator<*> = ValidatorNotNull()
    ): ComponentCardNumberEditText {
        return ComponentCardNumberEditText(tag, hint).also {
            it.inputValidator = inputValidator
            add(it)
        }
    }

    fun addEditText(
        tag: String,
        hint: String,
        value: String = ""
    ): ComponentEditText {
        return ComponentEditText(tag, hint, value).also {
            add(it)
        }
    }

    /**
     * With no tag argument, any tag comes from ComponentSimple's own constructor, and add indexes
     * the component only if that tag is non-empty.
     */
    fun addSimple(
        key: String,
        value: String
    ): ComponentSimple {
        return ComponentSimple(key, value).also {
            add(it)
        }
    }

    fun addSimple(
        key: String,
        value: String,
        tag: String = ""
    ): ComponentSimple {
        return ComponentSimple(tag, key, value).also {
            add(it)
        }
    }

    fun addSimple(
        imageResource: Int,
        key: String,
        value: String
    ): ComponentSimple {
        return ComponentSimple(imageResource, key, value).also {
            add(it)
        }
    }

    fun addSimple(
        key: String,
        value: String,
        imageTextVisibility: Int
    ): ComponentSimple {
        return ComponentSimple(key, value, imageTextVisibility).also {
            add(it)
        }
    }

    fun addSectionTitle(
        title: String,
        tag: String = ""
    ): ComponentSectionTitle {
        return ComponentSectionTitle(tag, title).also {
            add(it)
        }
    }

    fun addSectionTitle(
        title: String,
        tag: String = "",
        bgColor: String
    ): ComponentSectionTitle {
        return ComponentSectionTitle(tag, title, bgColor).also {
            add(it)
        }
    }

    /**
     * The default tag makes the component findable as "saveTransaction". Adding a second one with
     * the same tag moves the lookup to the newer component.
     */
    fun addSaveTransactionView(tag: String = "saveTransaction"): ComponentSaveTransaction {
        return ComponentSaveTransaction(tag).also {
            add(it)
        }
    }

    fun addEditableText(
        tag: String,
        hint: String,
        value: String = ""
    ): ComponentEditableText {
        return ComponentEditableText(tag, hint, value).also {
            add(it)
        }
    }

    fun addCheckbox(
        tag: String,
        hint: String,
        checked: Boolean = false
    ): ComponentCheckbox {
        return ComponentCheckbox(tag, hint, checked).also {
            add(it)
        }
    }

    fun addPhonePicker(tag: String): ComponentPhonePicker {
        // The fixed string passed here is the only argument besides the tag; callers cannot change
        // it.
        return ComponentPhonePicker(tag, "(5XX) XXX XX XX").also {
            add(it)
        }
    }

    /**
     * No tag is passed, so the component is indexed only if ComponentImage gives itself a
     * non-empty tag.
     */
    fun addImage(imageResource: Int): ComponentImage {
        return ComponentImage(imageResource).also {
            add(it)
        }
    }

    fun addNewAddressView(tag: String): ComponentNewAddressSelection {
        return ComponentNewAddressSelection(tag).also {
            add(it)
        }
    }

    fun addRichCheckbox(
        tag: String,
        text: ComponentRichCheckbox.RichText,
        checked: Boolean = false
    ): ComponentRichCheckbox {
        return ComponentRichCheckbox(tag, text, checked).also {
            add(it)
        }
    }

    fun addBetItem(tag: String, recordName: String, companyName: String, subscriberNo: String): ComponentBetItem {
        return ComponentBetItem(tag, recordName, companyName, subscriberNo).also {
            add(it)
        }
    }

    /**
     * Unlike the overload with a validator parameter, this one leaves inputValidator unset. A call
     * with only tag and hint resolves here, because Kotlin prefers the overload that needs no
     * default arguments.
     */
    fun addComponentIbanEditText(
        tag: String,
        hint: String
    ): ComponentIbanEditText {
        return ComponentIbanEditText(tag, hint).also {
            add(it)
        }
    }
}
