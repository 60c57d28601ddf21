/*
 * Turns a list of card models into pager pages. Each page is inflated for one card and shows the
 * card image, the decrypted and formatted card number in an asset font, and the holder name. Each
 * page's inner layout is recorded by position so that a CardLayoutProvider consumer can scale it.
 * A slot holds null until its page is first instantiated.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.CardModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CardPagerAdapter extends PagerAdapter implements CardLayoutProvider {
    private Context context;
    private LayoutInflater inflater;
    /**
     * One slot per card, sized at construction; the card list must not grow afterwards, or set in
     * instantiateItem would go past the end.
     */
    private List<LinearLayout> layouts;
    private List<CardModel> cards;

    public CardPagerAdapter(Context context, List<CardModel> cards) {
        this.context = context;
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.cards = cards;
        this.layouts = new ArrayList<LinearLayout>();
        // Fills the list with nulls so that set(position) later has an existing index to replace.
        Collections.addAll(this.layouts, new LinearLayout[this.cards.size()]);
    }

    @Override
    public LinearLayout getLayout(int position) {
        return this.layouts.get(position);
    }

    @Override
    public int getCount() {
        return this.cards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object item) {
        // instantiateItem returns the page view itself as the key, so a page matches its key by
        // equality.
        return view != null && view.equals(item);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.inflater.inflate(R.layout.hce_card_pager_item, container, false);
        container.addView(view);

        ImageView imageView = (ImageView) view.findViewById(R.id.hce_card_page_image);
        ImageDisplayManager.getInstance().loadWithCallback(this.cards.get(position).getImageURL(), imageView, null);

        TextView id = (TextView) view.findViewById(R.id.hce_card_page_number);
        TextView name = (TextView) view.findViewById(R.id.hce_card_page_holder);

        // The model holds the number encrypted; it is decrypted first, then formatted for display.
        id.setText(AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(this.cards.get(position).getCard().getCardNumber())));
        name.setText(this.cards.get(position).getCardHolder().getFullName());

        // The font file name comes from a string resource and is loaded from the assets fonts
        // folder every time a page is instantiated.
        Typeface font = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/" + container.getContext().getString(R.string.hce_card_number_font));
        id.setTypeface(font);

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.hce_card_page_layout);
        this.layouts.set(position, layout);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        container.removeView((LinearLayout) item);
    }
}
