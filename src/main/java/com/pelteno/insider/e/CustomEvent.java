/*
 * Holds one event's identifier, string properties, count and numeric value, set only through the
 * constructors and read through getters.
 */
package com.pelteno.insider.e;

import java.util.Map;

/**
 * <p>
 * CustomEvent class holds the information about event such as; identifier, properties, count and value.
 * </p>
 */
public class CustomEvent
{
    private String identifier;
    private double value;
    private Map<String, String> properties;
    private int count;

    /**
     * Leaves properties null, count 0 and value 0.0.
     */
    public CustomEvent(String pIdentifier)
    {
        identifier = pIdentifier;
    }

    public CustomEvent(String pIdentifier, Map<String, String> pProperties, int pCount, double pValue)
    {
        identifier = pIdentifier;
        properties = pProperties;
        count = pCount;
        value = pValue;
    }

    public String getIdentifier()
    {
        return identifier;
    }

    public Map<String, String> getProperties()
    {
        return properties;
    }

    public int getCount()
    {
        return count;
    }

    public double getValue()
    {
        return value;
    }
}
