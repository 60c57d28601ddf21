/*
 * Displays one image in a form row from a drawable resource, a bitmap or a URL; each constructor
 * sets one source under the shared tag image. getView loads whichever source is set, and
 * showValueOnUI reloads only the resource image and applies an optional scale type.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvevel.ingmobil.R;

import java.io.Serializable;

import unnamed.ImageDisplayManager;
import android.support.v4.content.ContextCompat;

public class ComponentImage extends FormComponentAdapter implements Serializable
{
    public ComponentImage(Bitmap bitmap)
    {
        super("image");

        this.bitmap = bitmap;
    }
    public ComponentImage(int resId)
    {
        super("image");

        this.resId = resId;
    }
    public ComponentImage(String url)
    {
        super("image");

        this.url = url;
    }

    /**
     * A value of 0 means no resource. url and bitmap are transient, so after Java serialization
     * only resId remains as a source.
     */
    private           int       resId     = 0;
    private transient String    url;
    private transient Bitmap    bitmap;
    /**
     * Kept from getView so showValueOnUI can resolve the drawable later.
     */
    private transient Context   context;
    private transient ImageView imageView;
    private transient ImageView.ScaleType scaleType = null;

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater)
    {
        this.context = context;

        View row = layoutInflater.inflate(R.layout.component_image_layout, parent, false);

        imageView = row.findViewById(R.id.imageView);

        // Sources are checked in a fixed order: resource, then bitmap, then URL. If none is set,
        // the image view keeps its layout content.
        if(resId > 0)
        {
            imageView.setImageDrawable(ContextCompat.getDrawable(this.context, resId));
        }
        else if (bitmap != null)
        {
           imageView.setImageBitmap(bitmap);
        }
        else if (url != null)
        {
            ImageDisplayManager.getInstance().loadWithCallback(url, imageView, null);
        }

        return row;
    }

    @Override
    public void showValueOnUI()
    {
        // Only resource images are refreshed here, and the scale type from setScaleType is applied
        // only in this branch; it needs getView to have set context and imageView first.
        if(resId > 0)
        {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, resId));

            if(scaleType != null)
            {
                imageView.setScaleType(scaleType);
            }
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType)
    {
        this.scaleType = scaleType;
    }
}
