/*
 * Mutable holder for a named location: identifier, center latitude and longitude, an integer
 * radius and an integer entered flag. Values are written through setters and read back through
 * getters, and toString lists every field.
 */
package com.pelteno.insider.e;

public class LocationModel
{
    private String mIdentifier;
    private int mIsEntered;
    private int mRadius;
    private int mActive;
    private double mLatitude;
    private double mLongitude;

    public String getIdentifier()
    {
        return mIdentifier;
    }

    public void setLatitude(double pLatitude)
    {
        mLatitude = pLatitude;
    }

    /**
     * Stored as an int rather than a boolean; getEntered returns the same value unchanged.
     */
    public void setEntered(int pIsEntered)
    {
        mIsEntered = pIsEntered;
    }

    public void setIdentifier(String pIdentifier)
    {
        mIdentifier = pIdentifier;
    }

    public int getEntered()
    {
        return mIsEntered;
    }

    public void setLongitude(double pLongitude)
    {
        mLongitude = pLongitude;
    }

    public void setRadius(int pRadius)
    {
        mRadius = pRadius;
    }

    public int getRadius()
    {
        return mRadius;
    }

    public double getLatitude()
    {
        return mLatitude;
    }

    public double getLongitude()
    {
        return mLongitude;
    }

    @Override
    public String toString()
    {
        // Produces text of the form LocationModel{mIdentifier='a', mIsEntered=1, mRadius=100,
        // mActive=0, mLatitude=..., mLongitude=...}.
        return "LocationModel{" +
                "mIdentifier='" + mIdentifier + '\'' +
                ", mIsEntered=" + mIsEntered +
                ", mRadius=" + mRadius +
                ", mActive=" + mActive +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                '}';
    }
}
