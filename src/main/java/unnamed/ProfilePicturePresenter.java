/*
 * Keeps the user's profile picture in step with the camera, the gallery and Facebook login. The
 * constructor registers a login result callback and starts token and profile trackers, then shows
 * the stored image. Camera and gallery picks arrive through onActivityResult and token changes
 * through useFacebookPictureIfAvailable; both lead to uploadImage, whose uploading flag lets one
 * upload run at a time. Outcomes are written into the app session's profile image and reported to
 * the view.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.INGErrorType;
import com.dorvevel.networking.model.mbr.ImageInsertTypeEnum;
import com.dorvevel.networking.model.mbr.ImageModel;
import com.dorvevel.networking.model.response.user_operations.UpdateProfilePictureResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ProfilePicturePresenter extends BasePresenter {
	public static final List<String> readPermissions = new ArrayList<String>() {{
		add("public_profile");
	}};
	private final Context context;
	private final UserSession profile;
	private final SmsVerificationListener view;
	private final ProfilePictureManager profileManager;
	private CallbackManager callbackManager;
	private AccessTokenTracker loginCallback;
	private ProfileTracker logoutCallback;
	/**
	 * Set by uploadImage and cleared in onAfterRequest and onResponseError; while it is set,
	 * further uploads are dropped, not queued.
	 */
	boolean uploading = false;
	private boolean paused = false;
	public ArrayList<String> pendingIds = new ArrayList<String>();

	public ProfilePicturePresenter(final Context context, UserSession profile, final SmsVerificationListener view) {
		super(view);
		this.profile = profile;
		this.view = view;
		this.context = context;
		this.profileManager = new ProfilePictureManager();
		this.callbackManager = new CallbackManagerImpl();
		LoginManager loginManager = LoginManager.getInstance();
		CallbackManager callbackManager = this.callbackManager;
		// All three outcomes end in useFacebookPictureIfAvailable, so the picture follows the
		// current token whether login worked or not. onCancel and onError first show the cancelled or denied
		// message.
		FacebookCallback<LoginResult> loginResultCallback = new FacebookCallback<LoginResult>() {
			@Override
			public final void onCancel() {
				view.onOtpEntered(context.getString(R.string.facebook_login_cancelled_because_of_new_permissions_message));
				ProfilePicturePresenter.this.useFacebookPictureIfAvailable();
			}

			@Override
			public final void onError() {
				view.onOtpEntered(context.getString(R.string.facebook_login_denied_message));
				ProfilePicturePresenter.this.useFacebookPictureIfAvailable();
			}

			@Override
			public final void onSuccess() {
				ProfilePicturePresenter.this.useFacebookPictureIfAvailable();
			}
		};

		// Registering under the Login request code is what lets onActivityResult, by forwarding to
		// callbackManager, deliver login results to loginResultCallback.
		if(callbackManager instanceof CallbackManagerImpl) {
			int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
			LoginManagerCallback registeredCallback = new LoginManagerCallback(loginManager, loginResultCallback);
			((CallbackManagerImpl)callbackManager).registerCallback(requestCode, registeredCallback);
			// Every change of the current access token, including logout, re-runs
			// useFacebookPictureIfAvailable.
			this.loginCallback = new AccessTokenTracker() {
				@Override
				protected final void onCurrentAccessTokenChanged() {
					ProfilePicturePresenter.this.useFacebookPictureIfAvailable();
					return;
				}
			};
			this.logoutCallback = new ProfileTracker() {
				@Override
				protected final void onCurrentProfileChanged() {
					// A missing profile clears the access token too, and that change is seen by
					// the token tracker above.
					if(Profile.getCurrentProfile() == null) {
						AccessToken.setCurrentAccessToken(null);
					}
					return;
				}
			};
			this.showCurrentImage();
			return;
		}
		throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
	}

	/**
	 * Example: a FACEBOOK image with ID 42 gives the Facebook base URL plus
	 * /42/picture?type=large, and a CAMERA image appends its ID as an ImageId query value. A null
	 * model, a missing type or ID, or any other type gives null.
	 */
	public static String getImageUrl(ImageModel model) {
		if(model != null && model.getImageInsertType() != null && model.getImageID() != null) {
			switch(model.getImageInsertType()) {
			case FACEBOOK:
				return ApiUrls.getFacebookBaseUrl() + "/" + model.getImageID() + "/picture?type=large";
			case CAMERA:
				return "https://mobile.app.example/mbrcrapi/mobile/user/image/?ImageId=" + model.getImageID();
			}
		}
		return null;
	}

	/**
	 * Reads the image from the profile given to the constructor, not from the app session; with no
	 * image the view gets onResendRequested.
	 */
	public final void showCurrentImage() {
		ImageModel image = this.profile.profileImage;
		if(image != null) {
			this.view.onPhoneNumberEntered(AmountFormatter2.getImageUrl(image));
		}
		else {
			this.view.onResendRequested();
		}
	}

	/**
	 * The camera returns its bitmap in the data extra. If base64 encoding throws, the exception is
	 * swallowed and the model is still uploaded with no image bytes.
	 */
	public final void onCameraResult(Intent intent) {
		Bitmap pic = (Bitmap) intent.getExtras().get("data");
		ImageModel imageModel = new ImageModel();
		imageModel.setImageInsertType(ImageInsertTypeEnum.CAMERA);
		try {
			imageModel.setImageByte(AmountFormatter2.bitmapToBase64(pic));
		}
		catch(Exception e) {
			e.getMessage();
		}
		this.uploadImage(imageModel);
	}

	public final void onGalleryResult(Intent intent, ContentResolver contentResolver) {
		Uri dataIntentUri = intent.getData();
		// Any exception from decoding, resizing or encoding ends the method silently: no upload
		// starts and the view is not told.
		try {
			Bitmap fixedImage;
			// This might throw an exception. 
			Bitmap unfixedImage = ImageUtils.decodeSampled(contentResolver, dataIntentUri);
			// A null decode ends without upload; otherwise the bitmap is shrunk to a thumbnail
			// before its orientation is fixed.
			if(unfixedImage != null) {
				fixedImage = ImageUtils.createThumbnail(unfixedImage);
				fixedImage = ImageUtils.fixOrientation(this.context, fixedImage, dataIntentUri);
				ImageModel imageModel = new ImageModel();
				// Gallery picks are tagged CAMERA too, sharing one insert type and URL form with
				// camera pictures.
				imageModel.setImageInsertType(ImageInsertTypeEnum.CAMERA);
				imageModel.setImageByte(AmountFormatter2.bitmapToBase64(fixedImage));
				this.uploadImage(imageModel);
			}
		}
		catch(Exception ex) {
		}
	}

	/**
	 * A call while uploading is set returns at once, so the new image is dropped. Network errors
	 * go to onError; other errors show their message through onOtpEntered.
	 */
	private void uploadImage(ImageModel model) {
		if(uploading) {
			return;
		}
		uploading = true;
		ProfilePictureManager profileManager = this.profileManager;
		ProfilePictureCallback profilePictureCallback = new ProfilePictureCallback() {
			@Override
			public final void onProfilePictureUpdated(UpdateProfilePictureResponse response) {
				// The server's ID replaces the model's ID before it is stored and turned into a
				// URL, so a Facebook model's token user ID is overwritten.
				model.setImageID(response.getImageID());
				INGApplication.getInstance().appSession.setProfileImage(model);
				view.onPhoneNumberEntered(AmountFormatter2.getImageUrl(model));
			}

			@Override
			public final void onBeforeRequest() {
				view.showWaitingDialog();
			}

			@Override
			public final void onAfterRequest() {
				view.dismissWaitingDialog();
				uploading = false;
			}

			@Override
			public final void onResponseError(Object error) {
				uploading = false;
				INGError e = BasePresenter.parseError((VolleyError)error);
				if(e.getType().equals(INGErrorType.NETWORK)) {
					view.onError(e);
					return;
				}
				view.onOtpEntered(e.getMessage());
				return;
			}
		};
		profileManager.updateProfilePicture(model, profilePictureCallback);
	}

	/**
	 * Returns false when it hands a model to uploadImage, even if that upload is dropped. Example:
	 * a token expiring tomorrow gives a FACEBOOK model with the token's user ID; no token, or a
	 * missing or past expiry, returns true, deleting the session image only if one is stored and
	 * it came from Facebook.
	 */
	public final boolean useFacebookPictureIfAvailable() {
		ImageModel imageModel;
		AccessToken token = AccessToken.getCurrentAccessToken();
		Date expires = token != null ? token.getExpires() : null;
		if(token != null && expires != null && expires.after(new Date())) {
			imageModel = new ImageModel();
			imageModel.setImageID(token.getUserId());
			imageModel.setImageInsertType(ImageInsertTypeEnum.FACEBOOK);
			imageModel.setImageByte(null);
			this.uploadImage(imageModel);
			return false;
		}
		if(INGApplication.getInstance().appSession.profileImage != null && INGApplication.getInstance().appSession.profileImage.getImageInsertType().equals(ImageInsertTypeEnum.FACEBOOK)) {
			this.deleteImage(INGApplication.getInstance().appSession.profileImage);
		}
		return true;
	}

	/**
	 * A null image does nothing. Success clears the session image and calls onResendRequested;
	 * errors split into onError and onOtpEntered as in uploadImage. The uploading flag is not
	 * touched.
	 */
	public final void deleteImage(ImageModel imageModel) {
		if(imageModel == null) {
			return;
		}
		this.profileManager.deleteProfilePicture(imageModel.getImageID(), imageModel.getImageInsertType(), new ApiCompletionCallback() {
			@Override
			public final void onBeforeRequest() {
				view.showWaitingDialog();
			}

			@Override
			public final void onAfterRequest() {
				view.dismissWaitingDialog();
			}

			@Override
			public final void onCompleted() {
				INGApplication.getInstance().appSession.setProfileImage((ImageModel)null);
				view.onResendRequested();
			}

			@Override
			public final void onResponseError(Object error) {
				view.dismissWaitingDialog();
				INGError e = BasePresenter.parseError((VolleyError)error);
				if(e.getType().equals(INGErrorType.NETWORK)) {
					view.onError(e);
					return;
				}
				view.onOtpEntered(e.getMessage());
			}
		});
	}
	
	/**
	 * Every result goes to callbackManager first so Facebook login results are handled whatever
	 * their code; then only RESULT_OK results with request code 1 (camera) or 2 (gallery) are
	 * handled here, and others are ignored.
	 */
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		this.callbackManager.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK) {
			if(requestCode == 1) {
				this.onCameraResult(data);
			}
			else if(requestCode == 2) {
				this.onGalleryResult(data, this.context.getContentResolver());
			}
		}
	}

	/**
	 * Stops both trackers so later token or profile changes no longer reach this presenter.
	 */
	public final void releaseCallbacks() {
		this.loginCallback.stopTracking();
		this.logoutCallback.stopTracking();
	}
}
