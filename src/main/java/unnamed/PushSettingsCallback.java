/*
 * Listener that receives the loaded push settings list on top of the RequestListener callbacks.
 */
package unnamed;

import com.dorvevel.networking.model.common.PushSettingsModel;

import java.util.List;

public interface PushSettingsCallback extends RequestListener
{
    public abstract void onPushSettingsLoaded(List<PushSettingsModel> list);
}
