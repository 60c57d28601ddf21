/*
 * Shows a single frame agreement document: createPresenter reads a document id and a title from
 * the intent extras, under the keys exposed by the static getters, and passes them with the
 * activity as view to a ContractPresenter.
 */
package com.dorvevel.ingmobil.activity.investments.fund;

import com.dorvevel.ingmobil.activity.investments.contract.BaseFrameAgreementActivity;

import unnamed.BasePresenter;
import unnamed.ContractPresenter;
import unnamed.FrameAgreementContract;

public final class SingleFrameContractActivity extends BaseFrameAgreementActivity {
  public static final SingleFrameContractActivity.Companion Companion;
  private Integer documentId;
  private String title;
  private static String documentIdKey = "KEY_FRAME_CONTRACT_DOCUMENT_ID";
  private static String titleKey = "KEY_FRAME_CONTRACT_TITLE";

  public static final String getDocumentIdKey() {
    return documentIdKey;
  }

  public static final String getTitleKey() {
    return titleKey;
  }

  @Override
  public final BasePresenter createPresenter() {
    // Without extras both fields stay null and are passed to the presenter that way.
    if (this.getIntent().getExtras() != null) {
      this.getIntent().getExtras().containsKey(documentIdKey);
      // Bundle.getInt returns 0 when the key is absent, so a missing id becomes 0 rather than
      // null.
      this.documentId = Integer.valueOf(this.getIntent().getExtras().getInt(documentIdKey));
      this.getIntent().getExtras().containsKey(titleKey);
      this.title = this.getIntent().getExtras().getString(titleKey);
    }

    return (BasePresenter) (new ContractPresenter((FrameAgreementContract.FrameContractView) this, this.documentId, this.title));
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(byte marker) {
      this();
    }
  }

  static {
    Companion = new SingleFrameContractActivity.Companion((byte) 0);
  }
}
