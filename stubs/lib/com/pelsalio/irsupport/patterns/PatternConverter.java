// Stand-in for com.pelsalio.irsupport.patterns.PatternConverter of the maker's IR library (not to
// be had).
package com.pelsalio.irsupport.patterns;

/** Holds an IR code and its carrier frequency, and gives the code in microseconds. */
public class PatternConverter {

    private final PatternType type;
    private final int frequency;
    private final int[] pattern;

    public PatternConverter(PatternType type, int frequency, int[] pattern) {
        this.type = type;
        this.frequency = frequency;
        this.pattern = pattern;
    }

    public int getFrequency() {
        return frequency;
    }

    /** Cycles become cycles * 1,000,000 / frequency, rounded; intervals are already microseconds. */
    public int[] toMicroseconds() {
        if (type == PatternType.Intervals) return pattern.clone();
        int[] result = new int[pattern.length];
        for (int i = 0; i < pattern.length; i++)
            result[i] = (int) Math.round(pattern[i] * 1_000_000.0 / frequency);
        return result;
    }
}
