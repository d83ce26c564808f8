/*
 * Holds one stream collector built from supplier, accumulator, combiner and finisher objects, each
 * chosen by the integer passed to its constructor.
 */
package collect;

import collectors.AccumulatorFunctions;
import collectors.CombinerFunctions;

import java.util.stream.Collector;

public abstract class ImmutableCollectors {
    /**
     * No characteristics are given, so streams call the finisher and do not treat the collector as
     * unordered or concurrent.
     */
    public static final Collector TO_IMMUTABLE_SET = Collector.of(
            new org.jsoup.parser.a_2(8),
            new AccumulatorFunctions(2),
            new CombinerFunctions(2),
            new org.jsoup.parser.k_2(7));

    // Builds two further collectors whose results are not kept.
    static {
        Collector.of(new org.jsoup.parser.a_2(10), new AccumulatorFunctions(3), new CombinerFunctions(3),
                new org.jsoup.parser.k_2(8));
        Collector.of(new org.jsoup.parser.a_2(9), new AccumulatorFunctions(1), new CombinerFunctions(1),
                new org.jsoup.parser.k_2(6));
    }

}
