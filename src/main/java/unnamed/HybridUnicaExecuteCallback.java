package unnamed;

/** Told that the customer's answer to the recommended limit was executed. */
public interface HybridUnicaExecuteCallback extends RequestListener {
    void onExecuted();
}
