package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The authority tab's page (written from PagerFragment's call): the user's current authority
 * level, as the role service gives it.
 */
public final class AuthorityLevelFragment extends BaseFragment implements UserRoleView {
    private TextView levelText;

    @Override
    public int getContentView() {
        return R.layout.fragment_authority_level;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        levelText = view.findViewById(R.id.authority_level_value);
        new UserRolePresenter(this).loadRole();
    }

    @Override
    public void onAuthCancelled() {
    }

    @Override
    public void onAuthLevelChanged(AuthLevelTypeEnum authLevelTypeEnum) {
        levelText.setText(authLevelTypeEnum.getAuthLevelType());
    }
}
