package unnamed;

import com.sacbpp.remotemanagement.RNSService;

public final class RegistrationService implements RNSService {

    public String registrationId;

    public RegistrationService(String registrationId) {
        this.registrationId = registrationId;
    }

    @Override
    public final void registerApplication() {
    }

    @Override
    public final String getRegistrationId() {
        return this.registrationId;
    }
}
