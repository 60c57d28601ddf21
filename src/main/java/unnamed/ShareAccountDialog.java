/*
 * A bottom-aligned dialog offering three actions for one account: copy its IBAN, copy a titled
 * account number, or send a prepared share text through the system chooser. The constructor builds
 * all three strings and sets the window attributes. onCreate inflates the layout, wires the three
 * rows to onClick and records an analytics event. Every click dismisses the dialog after its
 * action.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;

/**
 * "Share account" dialog box implementation.
 */
public final class ShareAccountDialog extends AlertDialog implements View.OnClickListener{
  private LinearLayout ibanLayout, accountLayout, shareLayout;

  private String iban;
  private String accountText;
  private String shareText;
  private Context context;

  public ShareAccountDialog(Context context, AccountListItem account) {
    super(context);

    // Kept to start the share chooser in onClick; the copy actions use getContext() instead.
    this.context = context;
      // Set the fields
      this.iban = account.getIban().getValue();

      // Create the accountText String
      this.accountText = context.getString(R.string.string_format_title) +
              AmountFormatter2.formatAccountNumber(account.getAccount());

      // Create the shareText String
    shareText = INGApplication.getInstance().appSession.userName
            + context.getString(R.string.avengers)
            + AmountFormatter2.formatAccountNumber(account.getAccount())
            +"\n"
            + account.getIban().getValue()
            + "\n"
            + context.getString(R.string.congratulations) + " http://lk.bank.example/?mbl";
      // Make the dialog appear at the bottom of the screen
      WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
      Window window = getWindow();
      // Starting from the window's current attributes means only width, height, gravity and dim
      // are changed.
      layoutParams.copyFrom(window.getAttributes());
      // A fixed width of 1024 pixels rather than MATCH_PARENT.
      layoutParams.width = 1024;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;   // Set the height
      layoutParams.gravity = Gravity.BOTTOM;
      // A dim amount of 1 is the darkest setting for the content behind the dialog.
      layoutParams.dimAmount = 1f;
      window.setAttributes(layoutParams);

  }

  /**
   * @see AlertDialog#onCreate(Bundle)
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.share_account_dialog);

      this.ibanLayout = (LinearLayout) findViewById(R.id.iban_list_item_layout);
      this.accountLayout = (LinearLayout) findViewById(R.id.account_list_item_layout);
      this.shareLayout = (LinearLayout) findViewById(R.id.dialog_share_item_layout);

      // All three rows share this dialog as their listener, and onClick tells them apart by view
      // id.
      this.ibanLayout.setOnClickListener(this);
      this.accountLayout.setOnClickListener(this);
      this.shareLayout.setOnClickListener(this);

      AdobeTracker.trackEvent(
              "accounts_share",
              AdobeTracker.TrackingType.Firebase);
  }

  /**
   * @see View.OnClickListener#onClick(View)
   */
  @Override
  public final void onClick(View view) {

    switch(view.getId()) {
          case R.id.dialog_share_item_layout:
              Intent shareIntent = new Intent();
              shareIntent.setAction(Intent.ACTION_SEND);
              shareIntent.putExtra(Intent.EXTRA_TEXT, this.shareText);
              shareIntent.setType("text/plain");

              // The chooser gets an empty title and is started from the context passed to the
              // constructor.
              this.context.startActivity(Intent.createChooser(shareIntent, ""));

              break;

          case R.id.iban_list_item_layout:
              AmountFormatter2.copyToClipboard(getContext(), this.iban);

              break;

          case R.id.account_list_item_layout:
              AmountFormatter2.copyToClipboard(getContext(), this.accountText);

              break;
      }

      // Runs after every branch, including ids not matched above, so any click closes the dialog.
      this.dismiss();
  }
}
