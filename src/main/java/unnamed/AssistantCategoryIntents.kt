package unnamed

import android.content.Intent
import com.dorvevel.ingmobil.activity.assistant.reminder.CreateReminderPresenter
import com.dorvevel.networking.model.common.OaCategoryEnum
import com.dorvevel.networking.model.common.OaCategoryModel
import com.dorvevel.networking.model.common.OaMenuEnum

/**
 * The intent an assistant category opens with: the menu and the category under the keys
 * AssistantCategoryListActivity hands to the rule list; the agenda opens the reminder form.
 */
object AssistantCategoryIntents {
    @JvmStatic
    fun create(menu: OaMenuEnum, category: OaCategoryModel): Intent {
        val intent = Intent().putExtra("mAssistantMenu", menu).putExtra("assistantCategory", category)
        if (category.categoryId.oaCategoryEnum == OaCategoryEnum.NT_AGENDA.oaCategoryEnum) {
            intent.putExtra("reminderType", 0xe8b).putExtra("presenterClass", CreateReminderPresenter::class.java)
        }
        return intent
    }
}
