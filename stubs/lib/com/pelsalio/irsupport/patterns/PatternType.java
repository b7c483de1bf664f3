// Stand-in for com.pelsalio.irsupport.patterns.PatternType of the maker's IR library (not to be had).
package com.pelsalio.irsupport.patterns;

/** How the numbers of an IR code count time: in carrier cycles, or in microseconds. */
public enum PatternType {
    Cycles,
    Intervals
}
