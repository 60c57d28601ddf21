/*
 * Decides whether the current session may open a type, based on the auth levels listed in its
 * AuthLevelRequired annotation. Non-corporate sessions are compared by ordinal rank against one
 * listed ranked level. Corporate sessions must match one of the listed role levels exactly, unless
 * the session approves by group signing. toAuthLevel maps corporate roles onto the same enum.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.sas.ApprovalType;
import com.dorvevel.networking.model.sas.CorporateRoleTypeEnum;

public final class AuthLevelChecker {
    private static AuthLevelChecker instance;

    public static synchronized AuthLevelChecker getInstance() {
        if (instance == null) {
            instance = new AuthLevelChecker();
        }
        return instance;
    }

    private AuthLevelChecker() {
    }

    /**
     * An empty argument list always passes, whatever kind of session is active.
     */
    public static boolean hasAuthLevel(AuthLevelTypeEnum... authLevels) {
        int length;
        int i;
        boolean sasAuthLevelSelected = false;
        if (!INGApplication.getInstance().isCorp) {
            if (authLevels.length <= 0) {
                return true;
            }
            AuthLevelTypeEnum maxAuthLevel = null;
            for (AuthLevelTypeEnum type : authLevels) {
                switch (type) {
                    case Undefined:
                    case None:
                    case Low:
                    case High:
                    case Full:
                        // Each match overwrites the previous one, so the last ranked level in
                        // argument order sets the bar, not the largest; for (Full, Low) only Low
                        // is compared. Role levels in the list are ignored in this branch.
                        maxAuthLevel = type;
                        break;
                    default:
                        break;
                }
            }
            // Passes when no ranked level was listed or the session's ordinal is at least the
            // chosen level's, so the enum's declaration order defines the ranking.
            if (maxAuthLevel != null && INGApplication.getInstance().appSession.getAuthLevel().ordinal() < maxAuthLevel.ordinal()) {
                return false;
            }
            return true;
        } else if (ApprovalType.GroupSign.equals(INGApplication.getInstance().appSession.approvalType) || authLevels.length <= 0) {
            return true;
        } else {
            boolean sasLogin = false;
            length = authLevels.length;
            i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                boolean isAuthLevel;
                // The first pass only asks whether any role level appears; if none does, a
                // corporate session passes even when ranked levels were listed.
                switch (authLevels[i]) {
                    case Executer:
                    case Approver:
                    case Inserter:
                    case Viewer:
                        isAuthLevel = true;
                        break;
                    default:
                        isAuthLevel = false;
                        break;
                }
                if (isAuthLevel) {
                    sasLogin = true;
                    break;
                }
                i++;
            }
            if (sasLogin) {
                length = authLevels.length;
                i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (INGApplication.getInstance().appSession.getAuthLevel().equals(authLevels[i])) {
                        sasAuthLevelSelected = true;
                        break;
                    } else {
                        i++;
                    }
                }
                if (!sasAuthLevelSelected) {
                    return false;
                }
            }
            return true;
        }
    }

    public static AuthLevelTypeEnum toAuthLevel(CorporateRoleTypeEnum role) {
        if (role != null) {
            switch (role) {
                // default shares the Viewer branch, so any unlisted role maps to Viewer, while a
                // null role maps to Undefined below.
                default:
                case Viewer:
                    return AuthLevelTypeEnum.Viewer;
                case Undefined:
                    return AuthLevelTypeEnum.Undefined;
                case Executer:
                    return AuthLevelTypeEnum.Executer;
                case Approver:
                    return AuthLevelTypeEnum.Approver;
                case Inserter:
                    return AuthLevelTypeEnum.Inserter;
            }
        }
        return AuthLevelTypeEnum.Undefined;
    }

    public static boolean isClassAuthorized(Class clazz) {
        if (!clazz.isAnnotationPresent(AuthLevelRequired.class)) {
            return true;
        }
        return hasAuthLevel(((AuthLevelRequired) clazz.getAnnotation(AuthLevelRequired.class)).authLevels());
    }
}
