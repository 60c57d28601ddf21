/*
 * Binds a LicensePlateView to a PlateNo value in both directions. Edits in the view reach the
 * value through onLicensePlateChanged, and showValueOnUI pushes a stored value back into the view.
 * Both directions compare with equals first, so a write that changes nothing is skipped and the
 * two sides do not keep reassigning each other.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.customview.LicensePlateView;
import com.dorvevel.networking.model.vrg.PlateNo;

import java.io.Serializable;

public class ComponentLicencePlate extends FormComponentAdapter<PlateNo> implements LicensePlateView.OnLicensePlateChangedListener, Serializable
{
    public ComponentLicencePlate(String tag)
    {
        super(tag);
    }

    private transient LicensePlateView plateView;

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater)
    {
        View row = layoutInflater.inflate(R.layout.component_licenceplate_layout, parent, false);

        plateView = row.findViewById(R.id.licensePlateView);
        plateView.setOnLicensePlateChangedListener(ComponentLicencePlate.this);

        return row;
    }

    @Override
    public void showValueOnUI()
    {
       // A null value is never written to the view, so clearing the value leaves the current plate
       // shown.
       if(getValue() != null && !plateView.getPlateNo().equals(getValue()))
       {
           plateView.setPlateNo(getValue());
       }
    }

    @Override
    public void onLicensePlateChanged()
    {
        if(!plateView.getPlateNo().equals(getValue()))
        {
            setValue(plateView.getPlateNo());
        }
    }

    @Override
    public boolean isShouldDrawSeparator()
    {
        return false;
    }
}
