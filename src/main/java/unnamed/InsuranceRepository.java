/*
 * Holds the insurance service, fetched once from the NetworkManager singleton at construction.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.InsuranceService;

/**
 * Sigorta entegrasyonu için repository
 */
public final class InsuranceRepository {

    public final InsuranceService insuranceService;

    public InsuranceRepository() {
        insuranceService = NetworkManager.getInstance().getInsuranceService();
    }
}
