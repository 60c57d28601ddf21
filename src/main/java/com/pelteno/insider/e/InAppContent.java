package com.pelteno.insider.e;

import com.pelteno.insider.Insider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * <p>
 * In-App message content holder with items and values.
 * </p>
 */
public class InAppContent implements Serializable
{
    private ArrayList<HashMap<String, String>> items;
    private HashMap<String, String> values;
    private int position;

    /**
     * pItems is kept as the same reference. values starts empty and is filled only through
     * fillValues.
     */
    public InAppContent(ArrayList<HashMap<String, String>> pItems)
    {
        position = 0;
        items = new ArrayList<>();
        values = new HashMap<>();
        items = pItems;
    }

    /**
     * Returns the current position.
     *
     * @return Position of the current item
     */
    public int getPosition()
    {
        return position;
    }

    /**
     * Sets the current position.
     *
     * @param pPosition the position of the item
     */
    public void setPosition(int pPosition)
    {
        position = pPosition;
    }

    /**
     * Sets the items.
     *
     * @param pItems the items
     */
    public void setItems(ArrayList<HashMap<String, String>> pItems)
    {
        items = pItems;
    }

    /**
     * Fills the values from the Json object.
     *
     * @param pData Object to be parsed
     */
    public void fillValues(JSONObject pData)
    {
        // Repeated calls merge into values. A key already present is overwritten, and keys absent
        // from pData are kept.
        try
        {
            Iterator<String> keys = pData.keys();

            while (keys.hasNext())
            {
                String key = keys.next();
                values.put(key, pData.getString(key));
            }
        }
        catch (Exception exception)
        {
            // If reading a value throws, the loop stops here. Keys copied before it stay in values
            // and the rest are left out. A null pData is also only logged.
            Insider.Instance.putLog(exception);
        }
    }

    /**
     * Returns the list of items.
     *
     * @return List of items
     */
    public ArrayList<HashMap<String, String>> getItems()
    {
        return items;
    }

    /**
     * Returns the values filled from the Json object.
     *
     * @return Values by key
     */
    public HashMap<String, String> getValues()
    {
        return values;
    }
}
