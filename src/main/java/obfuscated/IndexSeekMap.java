/*
 * Turns a playback time into byte positions using an index of sample numbers and their offsets,
 * which are relative to startOffset. getSeekPoints converts the time to a sample number, finds the
 * last index entry at or below it, and returns that entry either alone or paired with the next
 * one.
 */
package obfuscated;

public final class IndexSeekMap implements SeekMap {
    /**
     * Added to every index offset to give an absolute position.
     */
    public final long startOffset;
    public final IndexTable table;

    public IndexSeekMap(IndexTable table, long startOffset) {
        this.table = table;
        this.startOffset = startOffset;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return this.table.getDurationUs();
    }

    @Override
    public SeekMap.SeekMapResult getSeekPoints(long timeUs) {
        Assertions.checkNotNull(this.table.indexData);
        IndexTable indexTable = this.table;
        IndexTable.IndexData indexData = indexTable.indexData;
        long[] times = indexData.sampleNumbers;
        long[] offsets = indexData.offsets;
        // A result of -1 means no entry lies at or below the target, and the code below then falls
        // back to sample 0 at offset 0.
        int index = BinarySearch.searchFloor(times, indexTable.getSampleNumber(timeUs), true, false);
        long firstTime = index == -1 ? 0L : times[index];
        long firstOffset = index == -1 ? 0L : offsets[index];
        SeekPoint firstSeekPoint = createSeekPoint(firstTime, firstOffset);
        // Returns a single point when the floor entry matches the time exactly or is the last
        // entry, so index + 1 is read only when it exists. This also covers an empty index, where
        // -1 equals length - 1.
        if (firstSeekPoint.timeUs == timeUs || index == times.length - 1) {
            return new SeekMap.SeekMapResult(firstSeekPoint);
        }
        long secondTime = times[index + 1];
        long secondOffset = offsets[index + 1];
        SeekPoint secondSeekPoint = createSeekPoint(secondTime, secondOffset);
        return new SeekMap.SeekMapResult(firstSeekPoint, secondSeekPoint);
    }

    public final SeekPoint createSeekPoint(long sampleNumber, long offset) {
        // Example: sample 88200 at a 44100 Hz rate gives 2,000,000 µs.
        long positionUs = sampleNumber * 1000000L / this.table.sampleRate;
        long position = this.startOffset + offset;
        return new SeekPoint(positionUs, position);
    }
}
