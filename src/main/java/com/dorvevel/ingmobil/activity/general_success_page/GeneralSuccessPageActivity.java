/*
 * Shows a general success screen described by a GeneralSuccessPageModel and optional flags in the
 * launching intent. initViews reads the extras into fields, finds the views and may start an
 * auto-close timer. onCreate then uses those fields to apply a blurred background, fill the texts,
 * build rows for extra success actions, wire two buttons to activities named by class name, and
 * run a staggered entrance animation timed by the icon GIF's length. When that animation ends, an
 * optional transaction type extra is handed to the navigator. Back may start the contract flow,
 * return to the previous screen, or open the dashboard, and onResume can request an offer that
 * appears after a delay.
 */
package com.dorvevel.ingmobil.activity.general_success_page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.unica.UnicaItemView;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import android.support.v7.app.ActionBar;
import pl.droidsonroids.gif.GifDrawable;
import unnamed.AuthLevelRequired;
import unnamed.BlurBackground;
import unnamed.GeneralSuccessPageModel;
import unnamed.DashboardEntry;
import unnamed.EGovernmentInstructionsAction;
import unnamed.ErrorLogger;
import unnamed.LabelledAction;
import android.support.v4.content.ContextCompat;
import unnamed.StaggeredAnimator;
import unnamed.SuccessAction;
import unnamed.TransactionNavigator;
import unnamed.ViewUtils;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class GeneralSuccessPageActivity extends BaseActivity {

  private TextView secondaryButton;

  private TextView actionButton;

  private GeneralSuccessPageModel successPageModel;

  private TextView titleText;

  private TextView subtitleText;

  private TextView descriptionText;

  private TextView footerText;

  private ImageView closeButton;

  private LinearLayout contentLayout;

  private GifImageView iconImage;

    private GifDrawable gifDrawable;
    
    /**
     * Length of the icon GIF as reported by GifDrawable.getDuration, in milliseconds; stays 0 if
     * the GIF cannot be read, and is the timing given to the entrance animator.
     */
    private int gifDuration;

  /**
   * Defaults to true when the extra is absent, unlike the other flags.
   */
  private boolean refreshAccountList;

  /**
   * When set, this takes precedence over the secondary button's target and over the back handling.
   */
  private boolean fromPatternLock;

  /**
   * Chooses between finishing and going to the dashboard on back.
   */
  private boolean returnToPreviousPage = false;

  private boolean showUnicaOffer;

  private RelativeLayout unicaContainer;
  private UnicaItemView unicaItemView;

  /**
   * Two groups of text views, animated as groups before the buttons.
   */
  private List<List<View>> animationGroups;

  private LinearLayout actionsLayout;

  /**
   * Null when the intent has no actions extra; then no action rows are built.
   */
  private Collection<SuccessAction> successActions;

  /**
   * initializes view elements
   */
  @Override
  public void initViews() {
        // Zero, the default when the extra is missing, means no auto-close timer.
        int timeout = 0;
        if (getIntent() != null) {
            successPageModel = (GeneralSuccessPageModel) getIntent().getSerializableExtra(
                    "successPageModel");
            timeout = getIntent().getIntExtra("EXTRA_TIMEOUT", 0);
            returnToPreviousPage = getIntent().getBooleanExtra(
                    "returnToPreviousPage", false);
            showUnicaOffer = getIntent().getBooleanExtra(
                    "EXTRA_SHOW_UNICA_OFFER", false);
            refreshAccountList = getIntent().getBooleanExtra(
                    "REFRESH_ACCOUNT_LIST", true);
            fromPatternLock = getIntent().getBooleanExtra("fromPatternLock", false);
            // Unchecked cast of the serialized extra; null when absent.
            successActions = (Collection<SuccessAction>) getIntent().getSerializableExtra("successPageActions");
        }

        iconImage = (GifImageView) findViewById(R.id.successAnimationIcon);
        secondaryButton = (TextView) findViewById(R.id.generalSuccessSecondary);
        actionButton = (TextView) findViewById(R.id.generalSuccessAction);
        titleText = (TextView) findViewById(R.id.generalSuccessTitle);
        subtitleText = (TextView) findViewById(R.id.generalSuccessSubtitle);
        descriptionText = (TextView) findViewById(R.id.generalSuccessDescription);
        footerText = (TextView) findViewById(R.id.generalSuccessFooter);
        closeButton = (ImageView) findViewById(R.id.successCloseButton);
        contentLayout = (LinearLayout) findViewById(R.id.generalSuccessContent);
        actionsLayout = (LinearLayout) findViewById(R.id.generalSuccessActions);
        unicaItemView = (UnicaItemView) findViewById(R.id.generalSuccessUnica);

        if (timeout > 0) {

            // With the interval equal to the total, this acts as one delay: for example 5000
            // finishes the screen five seconds after initViews.
            new CountDownTimer(timeout, timeout) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // not used
                }

                @Override
                public void onFinish() {
                    finish();
                }
            }.start();
        }
        // An empty title falls back to the default title resource. A null title passes null
        // here and is handled again in onCreate.
        if (!"".equals(successPageModel.title))
            setTitle(successPageModel.title);
        else
            setTitle(R.string.general_success_title);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // successPageModel, the flags and the views used below are assigned only in initViews, so they
    // must be set by the time the following lines run.
    super.onCreate(savedInstanceState);

    if (refreshAccountList) {
      // Skipped only when the caller explicitly passes false for REFRESH_ACCOUNT_LIST.
      INGApplication.getInstance().appSession.refreshAccountData(true, false);
    }

    // JELLY_BEAN is API 16, so the blur runs on API 17 and above.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
      BlurBackground blurBackground = BlurBackground.getInstance();
      // Alpha and tint are written to the shared instance, so they stay set for later users of it.
      blurBackground.alpha = 80;
      blurBackground.tintColor = ContextCompat.getColor(this, R.color.bgBlur);
      blurBackground.applyBackground(this);
    }

    if (successPageModel.showCloseButton) {
      closeButton.setVisibility(View.VISIBLE);
      // Top padding of 35 pixels leaves room for the visible close button.
      contentLayout.setPadding(0, 35, 0, 0);
    }

    // A null title hides the action bar instead of showing a title.
    if (successPageModel.title != null) {
      setTitle(successPageModel.title);
    } else {
      ActionBar ab = getSupportActionBar();
      if (ab != null) {
        ab.hide();
      }
    }

    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // Layout built: a top divider, then each action's row followed by a divider; two actions give
    // five child views.
    if (successActions != null && successActions.size() > 0) {

      View listTopDivider = inflater.inflate(R.layout.cell_list_divider_top, actionsLayout, false);
      actionsLayout.addView(listTopDivider);

      for (int i = 0; i < successActions.size(); ++i) {
        final View view = inflater.inflate(R.layout.cell_two_line_item, actionsLayout, false);

        // Each toArray() call copies the collection, and index i follows its iteration order. An
        // action of neither type still gets a row and a divider, left with the layout's defaults
        // and no click handler.
        if (successActions.toArray()[i] instanceof EGovernmentInstructionsAction) {
          final EGovernmentInstructionsAction eGovernmentInstructionsAction = (EGovernmentInstructionsAction) successActions.toArray()[i];

          ((TextView) view.findViewById(R.id.cellTitle)).setText(eGovernmentInstructionsAction.getLabel(this));

          view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              EGovernmentInstructionsAction.launch(GeneralSuccessPageActivity.this);
            }
          });
        }
        else if (successActions.toArray()[i] instanceof LabelledAction) {
          final LabelledAction labelledAction = (LabelledAction) successActions.toArray()[i];

          ((TextView) view.findViewById(R.id.cellTitle)).setText(labelledAction.title);

          view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Aksiyonun adresini tarayıcıda aç
              GeneralSuccessPageActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(labelledAction.url)));
            }
          });

        }
        actionsLayout.addView(view);

        View listDivider = inflater.inflate(R.layout.cell_list_divider_top, actionsLayout, false);
        actionsLayout.addView(listDivider);

      }
      actionsLayout.setVisibility(View.VISIBLE);
    }

    // Enables every child of the actions layout, including the rows just added.
    ViewUtils.setEnabledRecursively(actionsLayout, true);

    // Kart mesajlarının değerlerini göster
    if (successPageModel.message != null) {

      // For each of the four texts, null or empty hides the view; if message itself is null, all
      // four keep their layout defaults.
      if (successPageModel.message.title != null
          && !successPageModel.message.title.equals("")) {
        titleText.setText(successPageModel.message.title);
      } else {
        titleText.setVisibility(View.GONE);
      }
      if (successPageModel.message.subtitle != null
          && !successPageModel.message.subtitle.equals("")) {
        subtitleText.setText(successPageModel.message.subtitle);
      } else {
        subtitleText.setVisibility(View.GONE);
      }

      if (successPageModel.message.description != null
          && !successPageModel.message.description.equals("")) {
        descriptionText.setText(successPageModel.message.description);
      } else {
        descriptionText.setVisibility(View.GONE);
      }

      if (successPageModel.message.footer != null
          && !successPageModel.message.footer.equals("")) {
        footerText.setText(successPageModel.message.footer);
      } else {
        footerText.setVisibility(View.GONE);
      }
    }

    try {

      // iconResId is the resource for both the image and the GIF duration. If GifDrawable
      // throws, gifDuration stays 0 and is passed as 0 to the animator.
      iconImage.setImageResource(successPageModel.iconResId);

        gifDrawable = new GifDrawable(this.getResources(),
                successPageModel.iconResId);
        // A GifDrawable is made only to read its duration; the view shows the image set from the
        // resource id.
        gifDuration = gifDrawable.getDuration();
    } catch (IOException e) {
      e.getMessage();
      // On failure the icon may be unset and gifDuration stays 0.
      ErrorLogger.logError();
    }

        if (successPageModel.primaryButton != null) {
            // key is the button label; value must be a fully qualified activity class name,
            // resolved by Class.forName on click.
            actionButton.setText(successPageModel.primaryButton.key);
            // eğer varsa olan primaryButton butonuna butona action bindliyoruz
            actionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    try {
                        intent = new Intent(GeneralSuccessPageActivity.this,
                                Class
                                        .forName(successPageModel.primaryButton.value));
                        // NEW_TASK with CLEAR_TOP brings an existing instance of that activity
                        // forward and clears what is above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } catch (ClassNotFoundException e) {
                        e.getMessage();
                        ErrorLogger.logError();
                        // An unknown class name is logged and the screen stays open.
                        return;
                    }
                    // This screen finishes first and then starts the target; the secondary button
                    // does it the other way round.
                    finish();
                    startActivity(intent);
                }
            });
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            actionButton.setVisibility(View.INVISIBLE);
        }
        if (successPageModel.secondaryButton != null) {
            secondaryButton.setText(successPageModel.secondaryButton.key);

            secondaryButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A missing target class just closes the screen.
                    if (successPageModel != null
                            && successPageModel.secondaryButton != null
                            && successPageModel.secondaryButton.value != null) {
                        // Same contract-flow shortcut as back, checked before the class name.
                        if (fromPatternLock) {
                            new DashboardEntry().startContractFlow(GeneralSuccessPageActivity.this);
                            return;
                        }
                        Intent intent = null;
                        try {
                            intent = new Intent(GeneralSuccessPageActivity.this,
                                    Class
                                            .forName(successPageModel.secondaryButton.value));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        } catch (ClassNotFoundException e) {
                            e.getMessage();
                            ErrorLogger.logError();
                            return;
                        }
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            secondaryButton.setVisibility(View.INVISIBLE);
        }

    List<View> group1 = new ArrayList<View>();
    group1.add(titleText);
    group1.add(subtitleText);
    List<View> group2 = new ArrayList<View>();
    group2.add(descriptionText);
    group2.add(footerText);

    // gifDuration is 0 here if the GIF could not be read.
    StaggeredAnimator animator = new StaggeredAnimator(this, gifDuration) {

      @Override
      public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);

        Intent intent = getIntent();
        // Navigation only happens when the caller passed a transaction type; otherwise the screen
        // just stays after the animation.
        if (intent != null && intent.hasExtra("transactionType")) {
          TransactionType transactionType = (TransactionType) getIntent()
              .getSerializableExtra("transactionType");
          TransactionNavigator.navigate(GeneralSuccessPageActivity.this,
                  transactionType);
        }

      }
    };

    animationGroups = new ArrayList<List<View>>();
    animationGroups.add(group1);
    animationGroups.add(group2);
    // Text groups are animated first, then the primary button, then the secondary one delayed.
    animator.animateGroups(animationGroups);
    animator.animateView(actionButton);
    animator.animateViewDelayed(secondaryButton);

  }

  @Override
  public void onBackPressed() {

    // Pattern-lock arrivals go into the contract flow instead of any back navigation.
    if (fromPatternLock) {
      (new unnamed.DashboardEntry()).startContractFlow(GeneralSuccessPageActivity.this);
      return;
    }

    // returnToPreviousPage set edilmişse bir önceki sayfaya dönülür,
    // aksi halde ana sayfaya yönlendiriyoruz
    if (returnToPreviousPage) {
      finish();
    } else {
      // Clears the stack above an existing dashboard instance rather than stacking a new one on
      // this screen.
      Intent intent = new Intent(GeneralSuccessPageActivity.this, DashboardActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      finish();
    }
  }

  @Override
  public int getContentView() {
    return R.layout.activity_general_success_page;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (showUnicaOffer) {
      // Offers are requested on every resume while the flag is set.
      getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_ISLEM_SONUC);
    }
  }

  @Override
  public boolean onGetOffers(final UnicaGetOffersResponse offer, final UnicaInteractionPoint ip) {
    // A true result from the base class means the offer was already handled there.
    if (super.onGetOffers(offer, ip))
      return true;

    unicaContainer = (RelativeLayout) findViewById(R.id.unica_container);
    // Only the first campaign offer is shown.
    if (offer.getCampaignOffers() != null && offer.getCampaignOffers().size() > 0) {

      unicaItemView.setOffer(offer.getCampaignOffers().get(0), ip);
      // The container is revealed after 2000 ms, once the entrance animation has had time to run.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          unicaContainer.setVisibility(View.VISIBLE);
        }
      }, 2000);

    } else {
      unicaContainer.setVisibility(View.GONE);
    }
    // Returns true in both branches, marking the offer as handled.
    return true;
  }

  @Override
  public boolean shouldPauseClientTimer() {
      // && binds tighter than ||, so the timer is paused when either extra is true.
      return getIntent() != null && getIntent().getBooleanExtra("IS_FLOW_TAKSITMAKSIT", false)
              || getIntent() != null && getIntent().getBooleanExtra("EXTRA_SESSION_CONTROL_OFF", false);
  }
}
