/*
 * Shows a feature-restriction dialog in place of another screen. launchRestrictedDialog finishes
 * the calling activity and starts this one with three things: the caller's extras, the caller's
 * class name and the IngFeature. initViews then reads the feature and picks a dialog by its
 * status. Status 2 offers two choices: open the store page, or reopen the caller's class with its
 * original extras and CHECK_OPTIONAL set to false. Every exit goes through closeActivity, which
 * finishes without a transition.
 */
package com.dorvevel.ingmobil.common.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.response.application.IngFeature;

import unnamed.AmountFormatter2;
import unnamed.ErrorLogger;
import unnamed.FeatureGate;

public class RestrictedDialogActivity extends BaseActivity {

   /**
    * Shared by the status 1 and status 3 dialogs; the listener only closes this activity.
    */
   private DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialog, int which) {
         closeActivity();
      }
   };

   @Override
   protected boolean forcePortraitMode() {
      return false;
   }

   @Override
   public void applyTheme() {

   }

   @Override
   public int getContentView() {
      return R.layout.activity_restricted_dialog;
   }

   @Override
   public void initViews() {
      hideActionBar();
      // A missing extra yields null, and the else branch below then closes the activity at once.
      IngFeature feature = (IngFeature) getIntent().getSerializableExtra("RESTRICTED_FEATURE");
      if (feature != null) {
         // A non-null feature with a status other than 1, 2 or 3 shows no dialog and does not
         // close, so only the back view leaves the screen.
         switch (feature.getStatus()) {
            case 1:
               FeatureGate.showConfirmDialog(this, feature.getMessage(), dismissListener);
               break;
            case 2:
               // First listener opens the update page, second one continues to the restricted screen
               FeatureGate.showCustomDialog(this,
                     feature.getMessage(),
                     getString(R.string.install_update),
                     new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                           closeActivity();
                           unnamed.AmountFormatter2.openAppInStore(RestrictedDialogActivity.this);
                        }
                     },
                     new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                           try {
                              closeActivity();
                              // finish() does not stop this method, so getIntent() still returns
                              // the extras stored by launchRestrictedDialog, whose class name is
                              // the activity that was replaced.
                              Class restrictedClazz = Class.forName(getIntent().getStringExtra(
                                    "RESTRICTED_FEATURE_CLASS"));
                              Intent intent = new Intent(RestrictedDialogActivity.this, restrictedClazz);
                              intent.putExtras(getIntent());
                              // putExtras copies every extra, including RESTRICTED_FEATURE and
                              // RESTRICTED_FEATURE_CLASS, so CHECK_OPTIONAL must be put after it
                              // to override any copied value.
                              intent.putExtra("CHECK_OPTIONAL", false);
                              startActivity(intent);
                           } catch (ClassNotFoundException e) {
                              // A class name that does not resolve is only logged, and nothing is
                              // started.
                              ErrorLogger.logError();
                           }
                        }
                     });
               break;
            case 3:
               FeatureGate.showInfoDialog(this, feature.getMessage(), dismissListener);
               break;
         }
      }
      else {
         closeActivity();
      }

      findViewById(R.id.restricted_dialog_back).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            closeActivity();
         }
      });
   }

   private void closeActivity() {
      // Passing 0, 0 right after finish() suppresses the exit animation.
      finish();
      overridePendingTransition(0, 0);
   }

   public static void launchRestrictedDialog(final Activity activity, final IngFeature feature) {
      // The caller is finished before the start, so the status 2 second button is the only path in
      // this code that starts it again.
      activity.finish();
      Intent intent = new Intent(activity, RestrictedDialogActivity.class);
      intent.putExtras(activity.getIntent());
      // The no-animation flag together with overridePendingTransition(0, 0) removes the transition
      // on both sides of the swap.
      intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      intent.putExtra("RESTRICTED_FEATURE_CLASS", activity.getClass().getName());
      intent.putExtra("RESTRICTED_FEATURE", feature);
      activity.startActivity(intent);
      activity.overridePendingTransition(0, 0);
   }
}
