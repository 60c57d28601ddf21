/*
 * Orders candidate sizes by the strategy's score against the target size, with the highest score
 * first.
 */
package unnamed;

import java.util.Comparator;

final class ScaleStrategyComparator implements Comparator {
    final ScaleStrategy strategy;
    final Size target;

    ScaleStrategyComparator(ScaleStrategy strategy, Size target) {
        this.strategy = strategy;
        this.target = target;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Size size1 = (Size) o1;
        Size size2 = (Size) o2;
        float score1 = strategy.score(size1, target);
        float score2 = strategy.score(size2, target);
        // The arguments are swapped so that higher scores sort earlier.
        return Float.compare(score2, score1);
    }
}
