package unnamed;

import com.dorvevel.networking.model.common.CardModel;

import java.util.List;

/**
 * Request listener handed the loaded card model list.
 */
public interface CardListLoaderCallback extends RequestListener {

    void showCards(List<CardModel> cards);
}
