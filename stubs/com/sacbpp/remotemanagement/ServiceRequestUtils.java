/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * maps a CMS service id to its command.
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

public final class ServiceRequestUtils {
    public enum ServiceRequestEnum {
        CHANGEMOBILEPIN, DELETE, GETDEVICEINFORMATION, PROVISIONCP, PROVISIONLUK, PROVISIONMULTIPLELUK, RESETMPA,
        RESUME, SUSPEND, UNKNOWN
    }

    private ServiceRequestUtils() {
    }

    /** The command whose name is the id, ignoring case; UNKNOWN for any other id. */
    public static ServiceRequestEnum getServiceRequestIntValue(String serviceId) {
        for (ServiceRequestEnum value : ServiceRequestEnum.values()) {
            if (value.name().equalsIgnoreCase(serviceId)) {
                return value;
            }
        }
        return ServiceRequestEnum.UNKNOWN;
    }
}
