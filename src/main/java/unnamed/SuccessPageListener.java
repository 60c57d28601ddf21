package unnamed;

/**
 * Told when a mail-order execution succeeded, so the host shows its success page (missing class,
 * written from InsuranceApplicationActivity).
 */
public interface SuccessPageListener {
    void onSuccess();
}
