/*
 * Stand-in for the contactless-payment SDK's remote-management service of the first card scheme,
 * as the card holder keeps it.
 */
package unnamed;

import com.sacbpp.remotemanagement.CMSService;

public interface CardStore extends CMSService {
}
