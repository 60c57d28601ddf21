/*
 * Extends BaseView with one call that shows a list of card models.
 */
package unnamed;

import com.dorvevel.networking.model.common.CardModel;

import java.util.List;

public interface CardListView extends BaseView {

    void showCards(List<CardModel> cardModels);
}
