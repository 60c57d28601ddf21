/*
 * Decides what happens with pattern-lock setup from a status and a login counter kept in
 * UserSession, and turns a drawn pattern into a string key. Initial and Expire lead to the pattern
 * prompt or the contract flow. Later counts logins and falls back to Initial on the fifth one. A
 * random key of 16 distinct characters, one per cell of a 4x4 grid, is generated once and stored.
 * patternToKey then maps each touched cell to its character in that grid.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.activation.lockpattern.LockPatternAskActivity;
import com.dorvevel.ingmobil.activity.my_page.MyPageActivity;
import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.ing.INGApplication;

import java.security.SecureRandom;
import java.util.List;

import me.zhanghai.android.patternlock.PatternView;

public class PatternLockHelper {
    /**
     * Read once when the class is initialised, so a session created afterwards is not seen through
     * this field.
     */
    private static UserSession appState = INGApplication.getInstance().appSession;

    /**
     * Each constant carries an int code equal to its position, returned by getValue.
     */
    public enum PatternLockStatus {
        Yes(0),
        No(1),
        Later(2),
        Initial(3),
        Expire(4);

        private int patternLockStatus;

        PatternLockStatus(int patternLockStatus) {
            this.patternLockStatus = patternLockStatus;
        }

        public final int getValue() {
            return this.patternLockStatus;
        }
    }

    public static void launchPatternLock(Context context) {
        PatternLockHelper.class.getName();
        new StringBuilder("PatternLockStatus: ").append(UserSession.getPatternLockStatus().getValue());

        Intent intent = new Intent(context, LockPatternAskActivity.class);
        // From the settings page the prompt uses the settings theme; from anywhere else it uses
        // the login theme.
        boolean isFromMyPage = context instanceof MyPageActivity;
        intent.putExtra("isFromMyPage", isFromMyPage);
        intent.putExtra("theme", isFromMyPage ? R.style.PatternLock_Settings : R.style.PatternLock_Login);
        // Initial or Expire: the counter is cleared. The settings page opens the prompt directly,
        // while other callers go to the contract flow instead.
        if (UserSession.getPatternLockStatus() == PatternLockStatus.Initial || UserSession.getPatternLockStatus() == PatternLockStatus.Expire) {
            UserSession.resetPatternLockLoginCount();
            if (isFromMyPage) {
                context.startActivity(intent);
            } else {
                DashboardEntry dashboardEntry = new DashboardEntry();
                DashboardEntry.startContractFlow(context);
            }
        } else if (UserSession.getPatternLockStatus() == PatternLockStatus.Later) {
            INGApplication.getInstance();
            UserSession.incrementPatternLockLoginCount();

            PatternLockHelper.class.getName();
            new StringBuilder("PatternLockLoginCount: ").append(UserSession.getPatternLockLoginCount());

            if (UserSession.getPatternLockLoginCount() == 5) {
                UserSession.resetPatternLockLoginCount();
                UserSession.setPatternLockStatus(PatternLockStatus.Initial);
            }

            DashboardEntry dashboardEntry = new DashboardEntry();
            DashboardEntry.startContractFlow(context);
        } else {
            UserSession.resetPatternLockLoginCount();
        }
    }

    /**
     * Any status change also restarts the Later login count from zero.
     */
    public static void setPatternLockStatus(PatternLockStatus status) {
        UserSession.setPatternLockStatus(status);
        UserSession.resetPatternLockLoginCount();

        PatternLockHelper.class.getName();
        new StringBuilder("PatternLockStatus: ").append(UserSession.getPatternLockStatus().getValue());
        PatternLockHelper.class.getName();
        new StringBuilder("PatternLockLoginCount: ").append(UserSession.getPatternLockLoginCount());

    }

    /**
     * An existing non-empty key is kept; a null or empty one is replaced.
     */
    public static void generatePatternKey() {
        INGApplication.getInstance();
        if (UserSession.getPatternLockString() != null) {
            INGApplication.getInstance();
            if (!UserSession.getPatternLockString().isEmpty())
                return;
        }

        String seed = "0123456789abcdefghijklmnopqrstuvwxyz";

        // one distinct character per cell of the 4x4 pattern grid
        Double matrixSize = Math.pow(4, 2);
        String result = "";
        SecureRandom rand = new SecureRandom();

        // A character drawn a second time is skipped, so the loop ends with 16 distinct characters
        // out of the 36 in seed.
        while (result.length() < matrixSize) {
            char ch = seed.charAt(rand.nextInt(seed.length()));

            if (result.contains(String.valueOf(ch)))
                continue;

            result += ch;

        }

        INGApplication.getInstance();
        UserSession.setPatternLockString(result);
    }

    /**
     * Returns "" when no key is stored. Otherwise it expects a key of at least 16 characters.
     */
    public static String patternToKey(List<PatternView.Cell> pattern) {

        INGApplication.getInstance();
        String key = UserSession.getPatternLockString();
        if (key == null)
            return "";

        int matrixSize = 4;
        String[][] keyMatrix = new String[matrixSize][matrixSize];
        char[] keyCharacters = key.toCharArray();
        int i = 0;
        for (int x = 0; x < matrixSize; x++) {
            for (int y = 0; y < matrixSize; y++) {
                // Reads key characters row by row. Because i is 3x here, x + y + i equals 4x + y.
                // For example, row 2, column 1 gives i = 6 and index 9.
                keyMatrix[x][y] = String.valueOf(keyCharacters[x + y + i]);
            }
            // A net step of 3 per row, which the x term added in the index above turns into the
            // step of 4.
            i += 4;
            i--;
        }

        String result = "";

        // Characters are joined in drawing order, so the same cells drawn in another order give a
        // different key. An empty pattern gives "".
        for (PatternView.Cell pos : pattern) {
            result += keyMatrix[pos.getRow()][pos.getColumn()];
        }

        return result;
    }

    /**
     * Opens the prompt only for Initial or Expire, and only when the session captured at class
     * load has no pending deep link.
     */
    public static void launchPatternLockIfNeeded(Context context) {
        if ((UserSession.getPatternLockStatus() == PatternLockStatus.Initial || UserSession.getPatternLockStatus() == PatternLockStatus.Expire)
                && appState.deepLink == null) {
            UserSession.resetPatternLockLoginCount();
            context.startActivity(new Intent(context, LockPatternAskActivity.class));
        }

    }
}
