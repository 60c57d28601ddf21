/*
 * Opens the offer light box screen, passing the offer model and interaction point as extras. When
 * the host is a stepped-form activity whose "tabbedFormTitle" extra equals the applications title
 * string, it starts the screen for a result with request code 2345; otherwise it uses a plain
 * start. Either way it then applies a slide-up enter animation. The context must be a
 * BaseActivity, because the code casts it for the animation, and for the result call in the first
 * case.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.unica.UnicaLightBoxActivity;
import android.content.Context;
import android.content.Intent;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;

public final class UnicaLightBoxLauncher implements OfferDisplay {

    private Context context;
    private String interactionPoint;
    private UnicaOfferModel offerModel;

    public UnicaLightBoxLauncher(Context context, UnicaOfferModel offerModel, String interactionPoint) {
        this.context = context;
        this.offerModel = offerModel;
        this.interactionPoint = interactionPoint;
    }

    @Override
    public final void show() {
        Intent intent = new Intent(context, UnicaLightBoxActivity.class);
        // The offer model goes in as an extra, so UnicaOfferModel must be a type Intent can carry.
        intent.putExtra("unica_offer_model",offerModel);
        intent.putExtra("unica_int_point", interactionPoint);

        boolean isChildOfApplication = false;
        // Any other context type, or a stepped form without the title extra, falls through to the
        // plain start.
        if(context instanceof NSteppedFormActivity){

            NSteppedFormActivity steppedFormActivity = (NSteppedFormActivity) context;
            if(steppedFormActivity.getIntent().hasExtra("tabbedFormTitle")){
                // The saved title is compared with the localized applications title, so the match
                // follows the current string resources.
                isChildOfApplication =  context.getString(com.dorvevel.ingmobil.R.string.applications_title).equals(steppedFormActivity.getIntent().getStringExtra("tabbedFormTitle"));
            }
        }

        // Only application-tab stepped forms start the screen for a result, so they can receive it
        // back under request code 2345.
        if ( isChildOfApplication ){

            ((BaseActivity) context).startActivityForResult(intent, 2345);
        }else{

            context.startActivity(intent);
        }
        ((BaseActivity) context).overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);

    }

}
