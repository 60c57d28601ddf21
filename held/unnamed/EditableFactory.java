/*
 * Builds Editable objects that take an extra reflective path when the platform's
 * DynamicLayout$ChangeWatcher class can be loaded. The factory is a lazily created singleton.
 * Creating it tries that class lookup once. Each newEditable call then hands the class to
 * Spannables.createEditable, or uses the stock factory when the lookup failed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Editable;

final class EditableFactory extends Editable.Factory
{
    /**
     * Static, but set only inside the constructor, so it stays null until getInstance first runs.
     * It stays null for good if loading fails.
     */
    private static Class<?> changeWatcherClass;
    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile Editable.Factory instance;
    private static final Object lock = new Object();

    @SuppressLint("PrivateApi")
    private EditableFactory()
    {
        try
        {
            changeWatcherClass = getClass().getClassLoader().loadClass("android.text.DynamicLayout$ChangeWatcher");
        }
        catch (Throwable e)
        {
            // class not available; newEditable falls back to the default factory
        }
    }

    public static Editable.Factory getInstance()
    {
        if (instance == null) synchronized (lock)
        {
            // Second check under the lock stops two racing threads from each building an instance.
            if (instance == null)
            {
                instance = new EditableFactory();
            }
        }
        return instance;
    }

    @Override public final Editable newEditable(CharSequence source)
    {
        if (changeWatcherClass != null)
        {
            return Spannables.createEditable(changeWatcherClass, source);
        }

        return super.newEditable(source);
    }
}
