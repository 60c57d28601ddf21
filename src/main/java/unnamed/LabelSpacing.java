/*
 * Selects every interval-th index, aligned so the last index qualifies.
 */
package unnamed;

public final class LabelSpacing {

    public static boolean isLabelStep(int totalCount, int index, int interval) {
        int size = totalCount % interval;
        return index % interval == size - 1;
    }
}
