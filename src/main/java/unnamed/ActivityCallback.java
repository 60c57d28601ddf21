package unnamed;

/**
 * What the Orange savings cancel request reports to its presenter: the request's start and end,
 * its error, and the cancel's completion (AccountActivityCallback; ActivitiesResponseHandler and
 * ActivitiesErrorHandler call it).
 */
public interface ActivityCallback extends RequestListener {

    void onComplete();
}
