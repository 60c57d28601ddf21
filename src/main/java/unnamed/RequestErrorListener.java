package unnamed;

import com.android.volley.Response;

/**
 * Volley error listener type accepted by JsonRequestSender's request methods.
 */
public interface RequestErrorListener extends Response.ErrorListener
{
}
