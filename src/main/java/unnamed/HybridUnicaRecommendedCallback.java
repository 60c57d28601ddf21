package unnamed;

import com.dorvevel.networking.model.common.Amount;

/** Told the recommended limit, with the result code and message of the limit request. */
public interface HybridUnicaRecommendedCallback extends RequestListener {
    void onRecommendedLimit(Amount recommendedLimit, int result, String resultMessage);
}
