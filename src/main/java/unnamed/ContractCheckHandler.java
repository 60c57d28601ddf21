/*
 * Opens the contract screen for a form checkbox, supplying a title and contract text that are
 * resolved on the first tap and kept for later taps. For the OBIZZ_E_ORANGE_ACCOUNT type the text
 * is built from a response handed to the constructor. For every other type it is fetched by sub
 * type, and the screen opens from the callback. The screen is started for a result through the
 * checkbox, so the outcome returns to the checkbox component rather than to this handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum;
import com.dorvevel.networking.model.mbr.TextModel;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

public final class ContractCheckHandler implements ComponentCheckbox.ClickHandler {
    Context context;
    private ApplicationTextSubTypeEnum subType;
    private ContractActivity.ContractType contractType;
    private ComponentCheckbox checkbox;
    private String componentTag;
    private ContractResponse response;
    /**
     * Null until a text has been found; once it is set, later taps skip the lookup and relaunch
     * with the same text.
     */
    String text = null;
    /**
     * A non-empty title given to the constructor is kept; a null or empty one is replaced by the
     * first text entry's title.
     */
    String title;

    public ContractCheckHandler(Context context, ApplicationTextSubTypeEnum subType, ContractActivity.ContractType contractType, String title, String componentTag) {
        this.context = context;
        this.subType = subType;
        this.contractType = contractType;
        this.title = title;
        this.componentTag = componentTag;
    }


    /**
     * Only needed for OBIZZ_E_ORANGE_ACCOUNT, whose text is taken from this preloaded response;
     * the other constructor leaves it null.
     */
    public ContractCheckHandler(Context context, ApplicationTextSubTypeEnum subType, ContractActivity.ContractType contractType, String title, String componentTag, ContractResponse response) {
        this.context = context;
        this.subType = subType;
        this.contractType = contractType;
        this.title = title;
        this.componentTag = componentTag;
        this.response = response;
    }

    @Override
    public final void onClick(ComponentCheckbox componentCheckbox) {
        checkbox = componentCheckbox;


        if (text == null) {
            if (contractType.equals(ContractActivity.ContractType.OBIZZ_E_ORANGE_ACCOUNT)) {
                if (response != null && response.getTextList().length > 0) {
                    if (title == null || title.isEmpty()) {
                        title = response.getTextList()[0].getTitle();
                    }
                    // Joins the texts of all entries with newline characters, so entries A, B and
                    // C become three lines. An entry met while the text is still empty replaces
                    // it, so an empty first text followed by B gives just B.
                    text = "";
                    for (TextModel mMissingModelEntry : response.getTextList()) {
                        text = text.length() == 0 ? mMissingModelEntry.getText() : text + "\n" + mMissingModelEntry.getText();
                    }
                }
                // Launched even when the response is null or has no entries; the text then stays
                // null, so the next tap tries again.
                launchContractActivity();

            } else {

                ApplicationContractService service = new ApplicationContractService();
                service.fetchContract(subType.toString(),
                        new ApplicationContractService.ContractCallback() {
                            @Override
                            public final void onResponse(CompositionResponse<ContractResponse> response) {
                                // The callback parameter hides the response field here, and unlike
                                // the preloaded path, only the first entry's text is used.
                                if (response != null && response.getResponse().getTextList().length > 0) {
                                    if (title == null || title.isEmpty()) {
                                        title = response.getResponse().getTextList()[0].getTitle();
                                    }

                                    text = response.getResponse().getTextList()[0].getText();

                                }

                                // As above, the screen opens whether or not a text was found.
                                launchContractActivity();
                            }

                            @Override
                            public final void onBeforeRequest() {
                                ((BaseActivity) context).onBeforeRequest();
                            }

                            @Override
                            public final void onAfterRequest() {
                                ((BaseActivity) context).onAfterRequest();
                            }

                            @Override
                            public final void onResponseError(Object response) {
                                ((BaseActivity) context).onResponseError(response);
                            }
                        });
            }
        } else {
            launchContractActivity();
        }
    }

    /**
     * onClick must have stored the checkbox first. The result returns to the checkbox under
     * request code REQUEST_CODE_CHECKBOX_COMPONENT_INTENT, and the tag extra is added only when a component tag was supplied.
     */
    final void launchContractActivity() {
        Intent newActivity = new Intent(context, ContractActivity.class);
        newActivity.putExtra("activity_cont_title", title);
        newActivity.putExtra("activity_cont_type", contractType);
        newActivity.putExtra("activity_cont_text", text);
        if (componentTag != null)
            newActivity.putExtra("activity_cont_component_tag", componentTag);
        checkbox.startActivityForResult(newActivity, ComponentCheckbox.REQUEST_CODE_CHECKBOX_COMPONENT_INTENT);
    }
}
