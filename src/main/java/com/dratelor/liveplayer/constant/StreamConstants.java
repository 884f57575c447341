/*
 * Holds one shared stream id constant, fixed at 1.
 */
package com.dratelor.liveplayer.constant;

public class StreamConstants {
    public final static int streamId = 1;
}
