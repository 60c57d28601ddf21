package com.pelteno.insider.g;

import android.app.Activity;
import android.os.AsyncTask;

import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderUtils;
import com.pelteno.insider.config.RequestType;

import org.json.JSONObject;

/**
 * <p>
 * Proof notification loader from the Insider API.
 * </p>
 */
public class ProofLoader
{
    /**
     * Loads the proof message.
     *
     * @param pContext Current context
     * @param pExtraData Some extra data to be sent to the API
     * @param pCallback Callback to notify the loaded data
     */
    public static void fetchProof(final Activity pContext, final JSONObject pExtraData,
                                  final ProofCallback pCallback)
    {
        // The request runs off the main thread. onPostExecute runs on the main thread, so the
        // callback may touch views.
        new AsyncTask<Void, Void, String>()
        {
            @Override
            protected final String doInBackground(Void... pParams)
            {
                String url = InsiderUtils.getEndpointUrl(pContext, new String[]{"insider_custom_endpoint", "insider_custom_proof_view", "insider_proof_view"});

                try
                {
                    JSONObject data = InsiderUtils.createRequestData(pContext, false);

                    // The extra data is merged only after the base request fields are built.
                    InsiderUtils.mergeJson(data, pExtraData);

                    return InsiderUtils.sendRequest(url, data, pContext, false, RequestType.PROOF);
                }
                catch (Exception exception)
                {
                    Insider.Instance.putLog(exception);
                }
                // null marks a failed request. onPostExecute still runs and receives it.
                return null;
            }

            @Override
            protected final void onPostExecute(String pResult)
            {
                try
                {
                    final JSONObject data = InsiderUtils.parseJson(pResult);
                    // On a failed or unparsable response the callback is never invoked, so callers
                    // get no failure signal.
                    if (data == null)
                    {
                        return;
                    }
                    pCallback.onProofLoaded(data);
                }
                catch (Exception exception)
                {
                    Insider.Instance.putLog(exception);
                }
            }
        }.execute();
    }

    /**
     * Proof callback to notify the loader results.
     */
    public interface ProofCallback
    {
        void onProofLoaded(JSONObject pData);
    }
}
