/*
 * Stand-in for the contactless-payment SDK's card-command request: told when the command ends,
 * with a result or an error.
 */
package unnamed;

public interface ApduRequest {
    void onResult(ParamsBuilder params);

    void onError(ParamsBuilder params);
}
