/*
 * Keeps in-app messages parsed from server JSON, grouped by trigger name and ranked by
 * PriorityComparator. It also tracks which message is shown in which activity, keyed by the
 * activity's class simple name. loadInApps, loadInApp and trackEvent fill the trigger lists.
 * tryShow, and onActivityStarted through canShowInApp, pick the first non-trackable message for a
 * trigger and show or re-attach it. collectPayload gathers impression and input JSON from every
 * stored message, dismisses them all and empties both maps. Nearly every method catches and logs
 * its own exceptions through Insider.Instance and returns a default instead of throwing.
 */
package com.pelteno.insider.inapps;

import android.app.Activity;
import android.content.res.Configuration;

import com.pelteno.insider.ActivityTracker;
import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderConstants;
import com.pelteno.insider.e.InAppPayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * In-App message helper class.
 * </p>
 */
public class InAppManager
{
    /**
     * Each list is kept sorted, so index 0 is the top-ranked message for that trigger;
     * addToTrigger re-sorts after every insert.
     */
    private HashMap<String, ArrayList<InAppMessage>> campaignsByTrigger = new HashMap<>();
    /**
     * Maps an activity class simple name to the message shown in it, so two instances of the same
     * activity class share one entry.
     */
    private HashMap<String, InAppMessage> activeInApps = new HashMap<>();

    /**
     * Creates the list on first use, appends, sorts the whole list and puts it back; for an
     * existing list the put only replaces it with itself, since the list was changed in place.
     */
    private void addToTrigger(String pTrigger, InAppMessage pInApp)
    {
        try
        {
            ArrayList<InAppMessage> inApps = campaignsByTrigger.get(pTrigger);
            if (inApps == null)
            {
                inApps = new ArrayList<>();
            }

            inApps.add(pInApp);
            Collections.sort(inApps, new PriorityComparator());
            campaignsByTrigger.put(pTrigger, inApps);
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    private void parseInApp(JSONObject pData)
    {
        try
        {
            // The trigger, content, show_type and priority keys are read with getters that throw
            // when the key is missing, so such an entry is logged and skipped; delay, inapp_id and
            // variant_id default to 0.
            final String trigger = pData.getString("trigger");
            final int delay = pData.has("delay") ? pData.getInt("delay") : 0;
            final int inAppID = pData.has("inapp_id") ? pData.getInt("inapp_id") : 0;
            final int variantID = pData.has("variant_id") ? pData.getInt("variant_id") : 0;
            // The sort rank comes from trigger_count. It is -1 when absent, which ranks the message
            // after those with a count and, among such messages, by the value stored as layout type.
            final int priority = pData.has("trigger_count") ? pData.getInt("trigger_count") : -1;

            // Values are stored under shifted names: show_type becomes the title, the JSON
            // priority becomes the layout type, trigger_count becomes the priority and the trigger
            // string becomes the body.
            InAppMessage inAppMessage = new InAppMessage.Builder()
                    .setData(pData.getJSONObject("content"))
                    .setVariantId(variantID)
                    .setInappId(inAppID)
                    .setTitle(pData.getString("show_type"))
                    .setLayoutType(pData.getInt("priority"))
                    .setDelay(delay)
                    .setBody(trigger)
                    .setPriority(priority)
                    .build();

            addToTrigger(trigger, inAppMessage);
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    private void parseConnectedInApps(JSONObject pData)
    {
        try
        {
            // Each connected entry becomes its own stored message under its own trigger. The key
            // is removed afterwards, so this object no longer carries the nested list when it is
            // later used as message content. If an element is not a JSON object, the loop stops
            // and the key stays.
            if (pData.has("connected_inapps"))
            {
                final JSONArray connectedInApps = pData.getJSONArray("connected_inapps");
                for (int i = 0; i < connectedInApps.length(); ++i)
                {
                    parseInApp(connectedInApps.getJSONObject(i));
                }

                pData.remove("connected_inapps");
            }
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    private boolean hasActiveInApp(String pKey)
    {
        // True only when the key maps to a non-null message.
        return activeInApps != null && activeInApps.size() > 0 && activeInApps.containsKey(pKey) && activeInApps.get(pKey) != null;
    }

    private void removeTrigger(String pTrigger)
    {
        try
        {
            // Drops the whole list for the trigger without dismissing its messages; any
            // activeInApps entry pointing at one of them stays.
            campaignsByTrigger.remove(pTrigger);
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    public InAppPayload collectPayload()
    {
        final InAppPayload payload = new InAppPayload();
        try
        {
            final JSONArray impressions = new JSONArray();
            final JSONArray inputs = new JSONArray();

            // Every message of every trigger contributes its non-empty impression and input
            // objects and is then dismissed.
            Iterator<String> iterator = campaignsByTrigger.keySet().iterator();
            while (iterator.hasNext())
            {
                String key = iterator.next();
                ArrayList<InAppMessage> inAppMessages = campaignsByTrigger.get(key);
                if (inAppMessages != null && inAppMessages.size() > 0)
                {
                    for (InAppMessage iam : inAppMessages)
                    {
                        JSONObject impressionData = iam.getImpressionData();
                        if (impressionData.length() > 0)
                        {
                            impressions.put(impressionData);
                        }

                        JSONObject inputData = iam.getInputData();
                        if (inputData.length() > 0)
                        {
                            inputs.put(inputData);
                        }

                        iam.dismiss();
                    }
                }
            }

            // Arrays are set only when non-empty, so otherwise the payload keeps the empty arrays
            // from its constructor.
            if (impressions.length() > 0)
            {
                payload.setMessages(impressions);
            }

            if (inputs.length() > 0)
            {
                payload.setLogs(inputs);
            }

            // Reached only after the loop finishes; if any step throws, both maps keep their
            // contents and the payload carries empty arrays.
            campaignsByTrigger.clear();
            activeInApps.clear();
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
        return payload;
    }

    public JSONObject getInAppInfo(String pTrigger)
    {
        JSONObject info = new JSONObject();
        try
        {
            // Reports the ids of the top-ranked message, for example
            // {"inapp_id":12,"variant_id":3}; an unknown trigger yields an empty object.
            ArrayList<InAppMessage> inAppMessages = getInAppsForTrigger(pTrigger);
            if (inAppMessages.size() > 0)
            {
                InAppMessage iam = inAppMessages.get(0);
                info.put("inapp_id", iam.getInappId());
                info.put("variant_id", iam.getVariantId());
            }
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
        return info;
    }

    public void onActivityStarted(Activity pContext)
    {
        // Called for its side effects only, re-attaching a still-showing message to the new
        // activity instance or dropping a finished entry; the boolean result is ignored.
        canShowInApp(pContext);
    }

    public void trackEvent(String pData, Activity pContext)
    {
        try
        {
            // A malformed pData string throws here, so the whole event is logged and dropped.
            final JSONObject data = new JSONObject(pData);

            // Order matters. Connected in-apps are parsed and stripped from data before data
            // becomes the event message's content. The previous event list is removed, so at most
            // one event message is stored.
            removeTrigger(InsiderConstants.CLEARED_INAPP_TRIGGER);
            parseConnectedInApps(data);
            InAppMessage inAppMessage = new InAppMessage.Builder().setData(data).setVariantId(0).setInappId(0).setTitle("event").setLayoutType(30).setDelay(0).setBody(InsiderConstants.EVENT_INAPP_TRIGGER).build();
            removeTrigger(InsiderConstants.EVENT_INAPP_TRIGGER);
            // Registered as active for the calling activity class, so canShowInApp then treats
            // that activity as occupied by this message.
            activeInApps.put(pContext.getClass().getSimpleName(), inAppMessage);
            addToTrigger(InsiderConstants.EVENT_INAPP_TRIGGER, inAppMessage);

            // Queue the event instead of tagging it right away when the tracker defers it
            if (ActivityTracker.shouldDeferEvent(pContext))
            {
                ActivityTracker.deferredEvents.add(InsiderConstants.EVENT_INAPP_TRIGGER);
                return;
            }

            Insider.Instance.tagEvent(pContext, InsiderConstants.EVENT_INAPP_TRIGGER);
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    public void loadInApps(JSONArray pInApps)
    {
        try
        {
            // length is read once; a non-object element throws and stops the remaining items,
            // while failures inside loadInApp are logged per item.
            for (int i = 0, length = pInApps.length(); i < length; ++i)
            {
                loadInApp(pInApps.getJSONObject(i));
            }
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    public synchronized void loadInApp(JSONObject pInApp)
    {
        try
        {
            // getJSONObject returns the nested object itself, so removing connected_inapps here
            // also removes it from the content that parseInApp passes to the builder. A missing
            // content key skips both steps.
            parseConnectedInApps(pInApp.getJSONObject("content"));
            parseInApp(pInApp);
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    /**
     * Returns the stored list itself, not a copy, so callers that change it change the manager's
     * state; an unknown trigger yields a fresh empty list.
     */
    public ArrayList<InAppMessage> getInAppsForTrigger(String pTrigger)
    {
        ArrayList<InAppMessage> inApps = new ArrayList<>();
        try
        {
            if (campaignsByTrigger.containsKey(pTrigger))
            {
                inApps = campaignsByTrigger.get(pTrigger);
            }
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
        return inApps;
    }

    public void tryShow(String pTrigger, Activity pContext)
    {
        try
        {
            // canShowInApp runs first for its side effects; the map checks then ensure the trigger
            // has a list.
            if (canShowInApp(pContext) && campaignsByTrigger.size() > 0 && campaignsByTrigger.get(pTrigger) != null)
            {
                InAppMessage iam = getAvailableInApp(pTrigger);

                if (iam != null)
                {
                    // If the chosen message is already attached to an activity, the active entry
                    // for that activity's class is dismissed and removed before the message is
                    // shown in pContext.
                    Activity activity = iam.getActivity();
                    if (activity != null)
                    {
                        stopInApp(activity.getClass().getSimpleName());
                    }
                    iam.show2(pContext, true);
                    activeInApps.put(pContext.getClass().getSimpleName(), iam);
                }
            }
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    public boolean canShowInApp(Activity pContext)
    {
        // Portrait is the fallback when reading the configuration throws, so in that case the
        // method answers true.
        int orientation = Configuration.ORIENTATION_PORTRAIT;
        try
        {
            orientation = pContext.getResources().getConfiguration().orientation;

            InAppMessage iam = activeInApps.get(pContext.getClass().getSimpleName());

            // No message is registered for this activity class, so any orientation except
            // landscape is allowed; for example, ORIENTATION_UNDEFINED also returns true.
            if (iam == null)
            {
                return orientation != Configuration.ORIENTATION_LANDSCAPE;
            }

            // A message still showing in portrait is moved here. If it belongs to another instance
            // of the same activity class, that instance's copy is destroyed, and the message is
            // shown again in pContext. The answer is false because the slot stays taken.
            if (orientation == Configuration.ORIENTATION_PORTRAIT && iam.isShowing())
            {
                Activity activity = iam.getActivity();
                if (activity != null && !pContext.equals(activity))
                {
                    iam.destroy();
                }

                iam.show2(pContext, false);
                return false;
            }

            // A message showing in any other orientation also blocks a new one, without being
            // re-attached.
            if (iam.isShowing())
            {
                return false;
            }

            // A registered message that is no longer showing is dropped, which frees the activity
            // for the orientation check below.
            activeInApps.remove(pContext.getClass().getSimpleName());
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
        return orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public void updateCurrentInApp(String pActionValue)
    {
        try
        {
            // Sets the text of the top-ranked message under the current-in-app trigger; nothing
            // happens when that list is empty or absent.
            ArrayList<InAppMessage> inAppMessages = getInAppsForTrigger(InsiderConstants.CURRENT_INAPP_TRIGGER);
            if (inAppMessages.size() > 0)
            {
                InAppMessage iam = inAppMessages.get(0);
                iam.setText(pActionValue);
            }
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    public void stopInApp(String pContext)
    {
        try
        {
            // Keys are activity class simple names, as stored by tryShow and trackEvent; stopInApp
            // dismisses the message while destroyInApp calls hide, and both remove the entry.
            if (hasActiveInApp(pContext))
            {
                activeInApps.get(pContext).dismiss();
                activeInApps.remove(pContext);
            }
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    public void destroyInApp(String pContext)
    {
        try
        {
            if (hasActiveInApp(pContext))
            {
                activeInApps.get(pContext).hide();
                activeInApps.remove(pContext);
            }
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    public InAppMessage getAvailableInApp(String pTrigger)
    {
        // Walks the sorted list and returns the first message that is not trackable; null when the
        // trigger has no list or every message is trackable.
        if (campaignsByTrigger.size() > 0 && campaignsByTrigger.get(pTrigger) != null)
        {
            ArrayList<InAppMessage> inAppMessages = campaignsByTrigger.get(pTrigger);
            for (InAppMessage iam : inAppMessages)
            {
                if (!iam.isTrackable())
                {
                    return iam;
                }
            }
        }

        return null;
    }

    /**
     * Ranks by priority when both are set and differ. A message with priority -1 ranks after one
     * with a set priority. If both are -1 or they are equal, layout type decides. Order is
     * ascending. For example, priorities 2 and 5 put 2 first, and priorities -1 and 5 put the
     * priority 5 message first.
     */
    class PriorityComparator implements Comparator
    {
        private PriorityComparator()
        {
        }

        public int comparePriority(InAppMessage pFirst, InAppMessage pSecond)
        {
            try
            {
                // Exactly one side is -1, and that side ranks last; for example, priorities -1 and
                // 5 return 1 when the -1 message is the first argument.
                if ((pFirst.getPriority() == -1) != (pSecond.getPriority() == -1))
                {
                    return pFirst.getPriority() == -1 ? 1 : -1;
                }
                // Equal priorities, including both -1, fall through to layout type; equal layout
                // types return 0.
                if (pFirst.getPriority() == pSecond.getPriority())
                {
                    if (pFirst.getLayoutType() > pSecond.getLayoutType())
                    {
                        return 1;
                    }
                    else if (pFirst.getLayoutType() < pSecond.getLayoutType())
                    {
                        return -1;
                    }
                }
                else
                {
                    if (pFirst.getPriority() > pSecond.getPriority())
                    {
                        return 1;
                    }
                    else if (pFirst.getPriority() < pSecond.getPriority())
                    {
                        return -1;
                    }
                }
            }
            catch (Exception exception)
            {
                Insider.Instance.putLog(exception);
            }
            // Also the result when a comparison throws, so the two messages are treated as equal.
            return 0;
        }

        @Override
        public int compare(Object pFirst, Object pSecond)
        {
            // The casts sit outside comparePriority's try, so an element that is not an
            // InAppMessage throws out of Collections.sort into addToTrigger's catch.
            return comparePriority((InAppMessage) pFirst, (InAppMessage) pSecond);
        }
    }
}
