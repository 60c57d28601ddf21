/*
 * WebView that renders in-app HTML with transparent rounded corners and reports load progress
 * through ViewCallbacks. loadHtml configures the view, loads the markup and hands every link
 * navigation to an InAppActionListener. onPageFinished then calls onPageLoaded, and the first
 * invalidate after the content has height schedules onDelayedShow 100 ms later. onSizeChanged
 * stores a fresh path and bounds, which onDraw uses to erase everything outside the rounded
 * rectangle set by setRadius. setCallbacks is expected before the page loads, and setRadius before
 * drawing.
 */
package com.pelteno.insider.inapps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelteno.insider.Insider;

/**
 * <p>
 * WebView that loads custom in-app messages.
 * </p>
 */
public class InsiderView extends WebView
{
    private ViewCallbacks callbacks;
    private Path path;
    private float width;
    private float height;
    /**
     * Passed to Path.addRoundRect, which takes eight values, an x and y radius per corner,
     * starting at the top left and going clockwise.
     */
    private float[] radius;
    /**
     * Ensures the delayed show is scheduled once per view, on the first invalidate that sees
     * content height.
     */
    private boolean rendered = false;
    /**
     * Visible area in view coordinates, offset by the scroll position at the last size change.
     */
    private RectF bounds;

    public InsiderView(Context pContext)
    {
        super(pContext);
    }

    public InsiderView(Context pContext, AttributeSet pAttrs)
    {
        super(pContext, pAttrs);
    }

    public InsiderView(Context pContext, AttributeSet pAttrs, int pDefStyle)
    {
        super(pContext, pAttrs, pDefStyle);
    }

    /**
     * @return the paint
     */
    private Paint createClearPaint()
    {
        Paint paint = new Paint();
        try
        {
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // CLEAR mode erases the pixels wherever the path covers, whatever the paint color.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
        return paint;
    }

    /**
     * Loads the HTML content to the web view.
     *
     * @param pHtml     HTML content
     * @param pListener Listener to handle actions
     */
    public void loadHtml(String pHtml, final InAppActionListener pListener)
    {
        try
        {
            // The hardware layer and transparent background let the erased corners show whatever
            // lies behind the view.
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            setBackgroundColor(Color.TRANSPARENT);
            WebSettings settings = getSettings();
            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);

            settings.setJavaScriptEnabled(true);
            setWebChromeClient(new WebChromeClient());

            // Uses a null base URL and history URL; the WebViewClient installed next receives
            // onPageFinished and link handling.
            loadDataWithBaseURL(null, pHtml, "text/html", "UTF-8", null);
            setWebViewClient(new WebViewClient()
            {
                @Override
                public void onPageFinished(WebView pView, String pUrl)
                {
                    super.onPageFinished(pView, pUrl);
                    pView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    // callbacks must already be set here, because this call is outside any try
                    // block.
                    callbacks.onPageLoaded();                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView pView, String pUrl)
                {
                    // Every non-null URL goes to the listener, and returning true stops the
                    // WebView from navigating itself.
                    if (pUrl != null)
                    {
                        pListener.onAction(6, 3, pUrl);
                        return true;
                    }

                    return false;
                }
            });
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    /**
     * @see WebView#invalidate()
     */
    @Override
    public void invalidate()
    {
        super.invalidate();
        try
        {
            // Content height above 0 means the page has laid out; the 100 ms delayed runnable then
            // runs on the view's UI thread.
            if (getContentHeight() > 0 && !rendered)
            {
                rendered = true;
                postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            callbacks.onDelayedShow();
                        }
                        catch (Exception exception)
                        {
                            Insider.Instance.putLog(exception);
                        }
                    }
                }, 100);
            }
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    /**
     * @see WebView#onDetachedFromWindow()
     */
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        try
        {
            // Calls the public WebView.onPause on this instance through reflection after
            // detaching; any failure is logged.
            Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null).invoke(this, (Object[]) null);
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    /**
     * @see WebView#onDraw(Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        try
        {
            // INVERSE_WINDING makes the path cover everything outside the rounded rectangle, so
            // the clear paint erases only the corners and edges beyond it.
            path.setFillType(Path.FillType.INVERSE_WINDING);
            path.addRoundRect(bounds, this.radius, Path.Direction.CW);
            canvas.drawPath(path, createClearPaint());
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    /**
     * @see WebView#onSizeChanged(int, int, int, int)
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        try
        {
            this.width = w;
            this.height = h;
            this.path = new Path();
            // The bounds use the current scrollY, so the rectangle lines up with the visible part
            // of the content.
            bounds = new RectF(0, getScrollY(), this.width, getScrollY() + this.height);
        }
        catch (Exception exception)
        {
            Insider.Instance.putLog(exception);
        }
    }

    /**
     * Sets callbacks.
     *
     * @param pCallbacks web view callbacks
     */
    public void setCallbacks(ViewCallbacks pCallbacks)
    {
        callbacks = pCallbacks;
    }

    /**
     * Sets radius for rounded corners.
     *
     * @param pRadius radius list for in-app message
     */
    public void setRadius(float[] pRadius)
    {
        radius = pRadius;
    }

    /**
     * onPageLoaded fires when the page finishes loading, and onDelayedShow fires once, 100 ms
     * after the content first has height.
     */
    interface ViewCallbacks
    {
        void onPageLoaded();

        void onDelayedShow();
    }
}
