/*
 * Contract between a transaction screen and its presenter: the view offers loading, empty and list
 * states, navigation and data updates, and the abstract presenter receives data, tag and item
 * selections.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface TransactionContract {
   interface TransactionView extends BaseView {
      void hideLoading();

      void navigateTo(Intent intent);

      void updateViewData(List<? extends Object> data);

      void showLoading();

      void showNoTransactions();

      void showTransactions();

      Context getContext();
   }

   abstract class TransactionPresenter extends BasePresenter {
      public TransactionPresenter(TransactionView view) {
         // The view is passed on to BasePresenter as a BaseView.
         super((BaseView)view);
      }

      public abstract void initView(TransactionView view);

      public abstract void onDataReceived(Object data);

      public abstract void onTagSelected(String tag);

      public abstract void onItemSelected(Object item);
   }
}
