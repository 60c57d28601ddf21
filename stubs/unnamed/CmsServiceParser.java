/*
 * Stand-in for the contactless-payment SDK's message parser of the second card scheme's
 * remote-management service.
 */
package unnamed;

public class CmsServiceParser {
}
