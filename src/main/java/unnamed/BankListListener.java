package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Bank;

import java.util.List;

/**
 * Shows no waiting dialog, because both request hooks are empty. Errors go to the presenter's
 * handleError.
 */
public final class BankListListener
  implements BankListCallback
{
  final ReferenceDataPresenter presenter;

  public BankListListener(ReferenceDataPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void onAfterRequest() {}
  
  @Override
  public final void onBanks(List<Bank> banks)
  {
    this.presenter.view.showBanks(banks);
  }
  
  @Override
  public final void onBeforeRequest() {}
  
  @Override
  public final void onResponseError(Object error) 
  {  
	// The cast holds because BankDataService passes only VolleyError here.
	this.presenter.handleError((VolleyError) error);
  }
}
