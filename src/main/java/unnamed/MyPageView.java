package unnamed;

import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

/**
 * Adds auth code entry and level selection to the SMS verification callbacks.
 */
public interface MyPageView extends SmsVerificationListener {

  void onAuthCodeEntered(String code);

  void onAuthLevelSelected(AuthLevelTypeEnum authLevelTypeEnum);
}
