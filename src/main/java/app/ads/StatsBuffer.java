/*
 * A mutable holder that pairs a StatsRecord with five raw int fields.
 */
package app.ads;

public final class StatsBuffer {
    public final StatsRecord record = new StatsRecord();
    public int rawA;
    public int rawB;
    public int rawC;
    public int rawD;
    public int rawE;
}
