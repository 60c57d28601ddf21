/*
 * Lets the user switch the app between Turkish and English. selectedIndex indexes both the
 * displayed language names and the locales array, so both lists must keep the same order with
 * Turkish first. Tapping the row or its text field opens a selectable list. A pick passes through
 * LocaleUtils.confirmChatThenRun before setLanguage applies and saves the locale, restarts this
 * screen and asks LanguageUpdater to sync the language. Back and up both leave through
 * finishAndGotoDashboard unless the drop-side list is open.
 */
package com.dorvevel.ingmobil.activity.my_page.language_settings

import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.customview.IngEditText
import unnamed.DropSideAdapter
import unnamed.LanguageUpdater
import unnamed.LocaleUtils
import unnamed.SelectableListFragment
import java.util.Locale

class LanguageSettingsActivity : BaseActivity(), LanguageUpdater.LanguageUpdateListener {
    private var selectedIndex: Int = 0

    init {
        // Index 0 pairs turkishLocale with language_2, and index 1 pairs englishLocale with
        // language_3.
        selectedIndex = if (LocaleUtils.isTurkish()) {
            0
        } else
            1
    }

    private val locales: Array<Locale> = arrayOf(LocaleUtils.turkishLocale, LocaleUtils.englishLocale)

    override fun getContentView(): Int {
        return R.layout.language_settings_content
    }

    public override fun getOptionsMenu(): Menu {
        return super.getOptionsMenu()
    }

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.settings_language_title)
        val langsList = arrayOf(getString(R.string.language_2), getString(R.string.language_3))
        val languages = arrayListOf(*langsList)
        findViewById<LinearLayout>(R.id.llLanguageSettings).setOnClickListener {
            val step = SelectableListFragment.newInstance(languages, selectedIndex,
                    getString(R.string.tab_select_header_1), false)
            step.setSelectionListener(object : DropSideAdapter.DropSideListener<Any> {
                override fun onDropSideListItemSelected(selectedItem: Any?) {

                    LocaleUtils.confirmChatThenRun(this@LanguageSettingsActivity, Runnable {
                        // The selected item is treated as a list position and indexes locales
                        // directly.
                        setLanguage(selectedItem as Int)
                    })
                    // The list closes as soon as the runnable is handed over, not after the
                    // language has been applied.
                    closeDropSideView()
                }
            })
            createDropSideView(step, true)

        }
        findViewById<IngEditText>(R.id.tvLanguageSettings).setText(languages[selectedIndex])
        // Clicks on the text field are forwarded to the row, so both open the same list.
        findViewById<IngEditText>(R.id.tvLanguageSettings).setOnClickListener { findViewById<LinearLayout>(R.id.llLanguageSettings).performClick() }
    }

    private fun setLanguage(newIndex: Int) {
        // Picking the language already in use does nothing, with no restart and no request.
        if (selectedIndex != newIndex) {
            selectedIndex = newIndex
            LocaleUtils.applyLocale(this@LanguageSettingsActivity, locales[selectedIndex], true)
            LocaleUtils.saveLanguage(locales[selectedIndex])
            findViewById<IngEditText>(R.id.tvLanguageSettings).setText(locales[selectedIndex].getDisplayName(locales[selectedIndex]))
            // Finishing and then starting the same intent recreates the screen so its strings load
            // in the new locale. overridePendingTransition(0, 0) hides the swap.
            finish()
            startActivity(intent)
            overridePendingTransition(0, 0)
            // The callback holds this finishing instance and drives its waiting dialog for the
            // request.
            LanguageUpdater.updateLanguage2(LanguageChangeCallback(this@LanguageSettingsActivity))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // back button
                finishAndGotoDashboard()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // While the drop-side list is open, back uses the default handling instead of leaving for
        // the dashboard.
        if (isDropSideViewOpen) {
            super.onBackPressed()
        } else {
            finishAndGotoDashboard()
        }
    }

    companion object
}
