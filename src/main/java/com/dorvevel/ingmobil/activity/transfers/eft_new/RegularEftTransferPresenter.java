/*
 * Configures a stepped form for the list of regular EFT transfers. It opens on
 * RegularEftListFragment and supplies the title, the info code, the tracking key and the options
 * menu to the base presenter. The ready, cancel and submit callbacks do nothing, so no form
 * submission is handled at this level.
 */
package com.dorvevel.ingmobil.activity.transfers.eft_new;

import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.InfoCodeEnum;

import java.util.LinkedList;

import unnamed.FormStep;
import unnamed.RegularEftListFragment;

public final class RegularEftTransferPresenter extends NSteppedFormPresenter {

  public RegularEftTransferPresenter(final NSteppedFormView steppedFormView) {
    super(steppedFormView);
  }

  @Override
  public FormStep getInitialFragment() {
    // The list fragment is the first and only step this presenter supplies.
    return (FormStep) new RegularEftListFragment();
  }

  @Override
  public String getTitle() {
    return getString(R.string.money_transfers_59);
  }

  @Override
  public InfoCodeEnum getInfoCodeEnum() {
    return InfoCodeEnum.Para_Transferleri_Baska_Bankaya_Duzenli_Eftlerim;
  }

  @Override
  public void onReady() {
    // Nothing to do
  }

  @Override
  public String getAdobeKey() {
    // This is the state name returned to the base presenter for analytics tracking of this screen.
    return "transfer_eft_regular_list";
  }

  @Override
  public int getOptionsMenuResourceId() {
    return R.menu.menu_regular_eft;
  }

  @Override
  public void onStepCancel(final String key) {
    // Nothing to do
  }

  /**
   * Submission is left empty because the initial step is a list, not a data-entry form.
   */
  @Override
  public void onStepSubmit(final String key, final LinkedList<FormComponentAdapter> form,
      final Bundle args) {
    // Nothing to do
  }
}
