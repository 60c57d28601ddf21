/*
 * Mutable settings for grouping map markers, with value equality over them: a master enabled
 * switch, a callback that styles a group, an angle limit, an animate flag and a minimum group
 * size. The fields are public and are changed in place; useNarrowAngle returns the same instance
 * so it can be chained. equals and hashCode are kept in step: whenever enabled is false, every
 * field except animate is ignored.
 */
package unnamed;

public final class ClusterOptions {
    public boolean enabled = false;

    public ClusterStyleProvider styleProvider = null;

    public double maxAngle = 180.0D;

    public boolean animate = true;

    public int minClusterSize = 2;

    /**
     * Lowers maxAngle from its default of 180 to 120 and returns this, so it can be chained after
     * construction.
     */
    public final ClusterOptions useNarrowAngle() {
        this.maxAngle = 120.0D;
        return this;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ClusterOptions)) {
            return false;
        } else {
            ClusterOptions options = (ClusterOptions) other;
            if (this.animate != options.animate) {
                return false;
            } else if (this.enabled != options.enabled) {
                return false;
            } else if (!this.enabled && !options.enabled) {
                return true;
            } else if (Double.compare(this.maxAngle, options.maxAngle) != 0) {
                return false;
            } else if (this.minClusterSize != options.minClusterSize) {
                return false;
            } else {
                ClusterStyleProvider ownProvider = this.styleProvider;
                ClusterStyleProvider otherProvider = options.styleProvider;
                return ownProvider == null ? otherProvider == null : ownProvider.equals(otherProvider);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields equals compares. For example, disabled with animate true gives
        // 31*0+1 = 1, so any two disabled instances that are equal also share a hash.
        int result = 31 * (this.enabled ? 1 : 0) + (this.animate ? 1 : 0);
        if (!this.enabled) {
            return result;
        }
        result = 31 * result + Double.valueOf(this.maxAngle).hashCode();
        result = 31 * result + this.minClusterSize;
        return 31 * result + (this.styleProvider == null ? 0 : this.styleProvider.hashCode());
    }
}
