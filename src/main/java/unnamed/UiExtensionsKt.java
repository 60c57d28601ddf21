/*
 * Static UI, text, crypto and package helpers, each taking its target as a first parameter named
 * receiver. Each one checks that parameter with Intrinsics and throws when it is null; the
 * exception is createIntent, which checks only the class argument. The helpers return fallbacks
 * where a lookup can fail: "UNKNOWN" for the installer, 0 for the theme, and the input itself for
 * decryption. encryptString, by contrast, turns failures into an exception.
 */
package unnamed;

import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.chat.bot.ChatHelper;
import com.dorvevel.ingmobil.ing.INGApplication;

public final class UiExtensionsKt {
    public static final void hide(View receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        receiver.setVisibility(View.GONE);
    }

    public static final void show(View receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        receiver.setVisibility(View.VISIBLE);
    }

    public static final boolean matchesDigits(String receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        // The whole string must consist of one or more digits: "123" matches, while "12a" and ""
        // do not.
        return new Regex("\\d+").matches((CharSequence) receiver);
    }

    /**
     * When the app has started and text is non-null, each "##" becomes a backslash ("a##b" becomes
     * "a\b") before emoji generation, and the result is also passed through the EmojiCompat
     * filter. In all other cases the text, which may be null, goes straight to generateEmojis with
     * no replacement and no filter.
     */
    public static final void setEmojiText(TextView receiver, String text) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");

        CharSequence str;
        if (INGApplication.getInstance().isStarted() && text != null) {
            String text3 = StringUtils.replace(text, "##", "\\");
            str = EmojiCompat.getInstance().filter(String.valueOf(ChatHelper.Companion.generateEmojis(text3)));
            receiver.setText(str);
        } else {
            str = ChatHelper.Companion.generateEmojis(text);
            receiver.setText(str);
        }
    }

    public static final void loadImage(ImageView receiver, String url) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        // A null or empty url leaves the view unchanged, so any image it already shows remains.
        if (url != null && url.length() > 0) {
            ImageDisplayManager.getInstance().load(url, receiver);
        }
    }

    public static final String getInstallerPackageName2(Context receiver) {
        String installerPackageName;

        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        try {
            installerPackageName = receiver.getPackageManager().getInstallerPackageName(receiver.getPackageName());
            // A null installer makes this check throw, so that case also lands in the catch
            // branch, gets logged and becomes "UNKNOWN".
            Intrinsics.checkExpressionValueIsNotNull(installerPackageName, "packageManager.getInstal\u2026rPackageName(packageName)");
        } catch (Exception e) {
            ErrorLogger.logError();
            installerPackageName = "UNKNOWN";
        }
        if (installerPackageName == null) {
            installerPackageName = "UNKNOWN";
        }
        return installerPackageName;
    }

    public static final String encryptString(String receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");

        try {
            INGApplication instance = INGApplication.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "INGApplication.getInstance()");
            // Uses the application-wide crypt object, so it requires the application instance to
            // exist.
            String encrypted = instance.getCrypt().encrypt(receiver);
            Intrinsics.checkExpressionValueIsNotNull(encrypted, "INGApplication.GetInstan\u2026().ingCrypt.encrypt(this)");
            return encrypted;
        } catch (Exception e) {
            // on any failure the error is propagated to the caller
            throw new IllegalStateException("Encryption failed", e);
        }
    }

    public static final String decryptString(String receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");

        try {
            INGApplication instance = INGApplication.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(instance, "INGApplication.getInstance()");
            // Because failures return the input, a caller cannot tell a failed decryption from
            // text that was already plain.
            String decrypted = instance.getCrypt().decrypt(receiver);
            Intrinsics.checkExpressionValueIsNotNull(decrypted, "INGApplication.GetInstan\u2026().ingCrypt.decrypt(this)");
            return decrypted;
        } catch (Exception e) {
            // on any failure the input is returned unchanged
            return receiver;
        }
    }

    public static final int getThemeResource(Activity receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");

        try {
            ActivityInfo info = receiver.getPackageManager().getActivityInfo(receiver.getComponentName(), 128);
            Intrinsics.checkExpressionValueIsNotNull(info, "info");
            return info.getThemeResource();
        } catch (Exception e) {
            // Returns 0, meaning no theme resource, when the activity info lookup throws.
            return 0;
        }
    }

    public static final Intent createIntent(Context receiver, Class<?> clazz) {
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        // A null context yields an empty Intent with no component, so clazz is ignored in that
        // case.
        if (receiver != null) {
            return new Intent(receiver, clazz);
        }
        return new Intent();
    }
}
