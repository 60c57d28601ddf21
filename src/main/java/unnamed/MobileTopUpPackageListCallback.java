package unnamed;

import com.dorvevel.networking.model.response.payment.GetMobileTopUpPackageListResponse;

/**
 * Callback interface for the mobile top up package list.
 */
public interface MobileTopUpPackageListCallback extends RequestListener {

    void onMobileTopUpPackages(GetMobileTopUpPackageListResponse response);

}
