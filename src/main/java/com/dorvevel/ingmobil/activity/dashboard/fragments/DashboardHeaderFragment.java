/*
 * Builds the dashboard header: for an authorized user it binds the name, avatar, placeholder and
 * chat button views, and makes tapping the avatar or the placeholder open MyPageActivity. It also
 * creates a ProfilePicturePresenter that lives until onDestroy. Half a second after the view is
 * created, it runs a four-step tooltip tutorial and reports any close to the host through
 * OnTutorialDismissListener, which onAttach requires. The SmsVerificationListener callbacks switch
 * between an avatar-with-details state and a placeholder state, and they record which state is
 * shown in imageLoaded. The tutorial's second step reads imageLoaded to choose its anchor.
 */
package com.dorvevel.ingmobil.activity.dashboard.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.my_page.MyPageActivity;
import com.dorvevel.ingmobil.customview.controls.SquarePageIndicator;
import com.dorvevel.ingmobil.ing.INGApplication;

import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.ErrorLogger;
import unnamed.ImageCallback;
import unnamed.ImageDisplayManager;
import unnamed.LocaleUtils;
import unnamed.ProfilePicturePresenter;
import unnamed.SmsVerificationListener;
import unnamed.TooltipOverlay;
import unnamed.FirstRunTooltips;

public class DashboardHeaderFragment extends BaseFragment implements SmsVerificationListener {
    public static final String TAG = "DashboardHeaderFragment";

    private TextView titleText;
    ImageView placeholderImage;
    View detailsContainer;
    RelativeLayout detailsLayout;

    public ProfilePicturePresenter presenter;

    ImageView avatar;
    private ImageView chatButton;

    ImageView tipAnchor;
    ImageView dashboardAnchor;
    SquarePageIndicator pageIndicator;

    /**
     * The host activity, set in onAttach and cleared in onDetach; every tutorial close handler
     * notifies it.
     */
    DashboardHeaderFragment.OnTutorialDismissListener listener;

    /**
     * The tooltip currently on screen; each tutorial step overwrites it with the step it shows.
     */
    public TooltipOverlay tutorialPopup;

    /**
     * True only while the loaded avatar and the details are visible; it decides whether the second
     * tutorial step anchors on detailsLayout or on placeholderImage.
     */
    boolean imageLoaded = false;

    @Override
    public int getContentView()
    {
        return R.layout.fragment_dash_header;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails unless the host implements OnTutorialDismissListener; the rethrow
            // keeps the exception type but puts the host's description in the message.
            listener = (DashboardHeaderFragment.OnTutorialDismissListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnWTCloseButtonClickedInformBubble");
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are looked up only for authorized users; on a first creation without authorization
        // tipAnchor stays null, so the tutorial below is not posted.
        if (isAuthorized()) {
            titleText = view.findViewById(R.id.text_home_subtitle);

            avatar = view.findViewById(R.id.img_home_avatar);
            placeholderImage = view.findViewById(R.id.img_home_avatar_placeholder);
            tipAnchor = view.findViewById(R.id.anchor_tip);
            dashboardAnchor = view.findViewById(R.id.anchor_dash);
            pageIndicator = view.findViewById(R.id.dash_pager_indicator);
            chatButton = view.findViewById(R.id.chat_button);

            try {
                // Hides the chat button when the session's messages contain "Chat"; an exception
                // here is logged, and the rest of the setup still runs.
                if (INGApplication.getInstance().appSession.messages != null)
                    if (INGApplication.getInstance().appSession.messages.contains("Chat") && chatButton != null) {
                        if (isAdded()) {
                            chatButton.setVisibility(View.INVISIBLE);
                        }
                    }
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.logInfo();
            }

            // Corporate users and non-Turkish locales get no chat button either; INVISIBLE keeps
            // the button's layout space, unlike GONE.
            if (isCorpUser() || !LocaleUtils.isTurkish()) {
                chatButton.setVisibility(View.INVISIBLE);
            }

            // One listener is shared by the avatar and its placeholder, so whichever one is
            // visible opens MyPageActivity.
            View.OnClickListener myPageListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myPageIntent = new Intent(getContext(), MyPageActivity.class);
                    startActivity(myPageIntent);
                }
            };

            avatar.setOnClickListener(myPageListener);
            placeholderImage.setOnClickListener(myPageListener);

            // The details start hidden and become visible only when onBitmapLoaded delivers an
            // avatar.
            detailsContainer = view.findViewById(R.id.home_details_layout);
            detailsContainer.setVisibility(View.GONE);

            detailsLayout = view.findViewById(R.id.relativelayout_home_details);
            detailsLayout.setVisibility(View.GONE);

            TextView nameText = view.findViewById(R.id.text_home_name);
            nameText.setText(INGApplication.getInstance().appSession.userName);

            // The presenter receives this fragment and the session; onDestroy releases it through
            // releaseCallbacks.
            presenter = new ProfilePicturePresenter(getActivity(), INGApplication.getInstance().appSession, this);
        }

        // Shows the tutorial as a chain of tooltips: each action step opens the next one,
        // each close step ends the tutorial.
        if (tipAnchor != null) tipAnchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 500 ms delay fires after onCreateView has returned, and the isAdded check
                // stops the tutorial if the fragment was removed in the meantime.
                if (isAdded()) {
                    final TooltipOverlay tipOverlay = FirstRunTooltips.createTipAtTitle(getActivity());
                    tipOverlay.showAtView(tipAnchor);
                    tutorialPopup = tipOverlay;
                    tipOverlay.setActionListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tipOverlay.dismiss();
                            final TooltipOverlay overlay = FirstRunTooltips.createTipAtDetails(getActivity());
                            // Step two points at the details row once an avatar has loaded;
                            // otherwise it points at the placeholder shown in the avatar's place.
                            if (imageLoaded) {
                                overlay.showAtView(detailsLayout);
                            } else {
                                overlay.showAtView(placeholderImage);
                            }
                            tutorialPopup = overlay;
                            overlay.setActionListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Step three is created before step two is dismissed, whereas
                                    // the other steps dismiss first and then create the next one.
                                    final TooltipOverlay overlay2 = FirstRunTooltips.createTipAtDashboard(getActivity());
                                    overlay.dismiss();
                                    overlay2.showAtView(dashboardAnchor);
                                    tutorialPopup = overlay2;
                                    overlay2.setActionListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            overlay2.dismiss();
                                            final TooltipOverlay overlay3 = FirstRunTooltips.createTipAtChat(getActivity());
                                            int[] position = new int[2];
                                            pageIndicator.getLocationOnScreen(position);
                                            Display screen = getActivity().getWindowManager().getDefaultDisplay();
                                            Point size = new Point();
                                            screen.getSize(size);
                                            int width = size.x;
                                            tutorialPopup = overlay3;
                                            // Step four is the last step: it gets only a close
                                            // listener, so closing it is the only way it ends the
                                            // tutorial.
                                            overlay3.showAtView(pageIndicator);
                                            overlay3.setCloseListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    overlay3.onCloseClicked();
                                                    // Every step's close handler reports to the host, so
                                                    // the host hears of the tutorial ending at whichever
                                                    // step the user closed it.
                                                    listener.onTutorialDismissed();
                                                }
                                            });
                                        }
                                    });
                                    overlay2.setCloseListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            overlay2.onCloseClicked();
                                            listener.onTutorialDismissed();
                                        }
                                    });
                                }
                            });
                            overlay.setCloseListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    overlay.onCloseClicked();
                                    listener.onTutorialDismissed();
                                }
                            });
                        }
                    });
                    tipOverlay.setCloseListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipOverlay.onCloseClicked();
                            listener.onTutorialDismissed();
                        }
                    });
                }
            }
        }, 500);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAuthorized()) {
            // Refreshes the avatar and the title on each resume; the presenter exists only if
            // isAuthorized was true in onCreateView.
            presenter.showCurrentImage();
            AppConfig.CONFIG_KEY.applyTitle(titleText);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the unauthorized case, where no presenter was created.
        if (presenter != null) presenter.releaseCallbacks();
    }

    @Override
    public final void onPhoneNumberEntered(String phoneNumber) {
        // A null number leaves no avatar to fetch, so the header goes back to the placeholder
        // state, just as after a failed load.
        if (phoneNumber == null) {
            detailsContainer.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.GONE);
            placeholderImage.setVisibility(View.VISIBLE);
            imageLoaded = false;
        } else {
            ImageDisplayManager imageManager = ImageDisplayManager.getInstance();
            // The phone number is the load key. On success the bitmap and the details are shown
            // and the placeholder is hidden; on failure the placeholder state comes back. Either
            // way imageLoaded ends up matching the visible views.
            imageManager.loadWithCallback(phoneNumber, null, new ImageCallback() {
                @Override
                public final void onBitmapLoaded(Bitmap bitmap) {
                    avatar.setImageBitmap(bitmap);
                    imageLoaded = true;
                    detailsContainer.setVisibility(View.VISIBLE);
                    detailsLayout.setVisibility(View.VISIBLE);
                    placeholderImage.setVisibility(View.GONE);
                }

                @Override
                public final void onLoadFailed() {
                    detailsContainer.setVisibility(View.GONE);
                    detailsLayout.setVisibility(View.GONE);
                    placeholderImage.setVisibility(View.VISIBLE);
                    imageLoaded = false;
                }

                // Nothing changes in the UI while the load is being prepared.
                @Override
                public final void onPrepare() {
                }
            });
        }
    }

    @Override
    public final void onOtpEntered(String otpValue) {
        // The entered value is passed straight to showToastError.
        showToastError(otpValue);
    }

    @Override
    public final void onResendRequested() {
        // Hides the details and shows the placeholder again, and clears imageLoaded to match.
        detailsContainer.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
        placeholderImage.setVisibility(View.VISIBLE);
        imageLoaded = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the presenter after the base class has handled it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Must be implemented by the host activity; onAttach throws ClassCastException if it is not.
     */
    public interface OnTutorialDismissListener {
        public void onTutorialDismissed();
    }
}
