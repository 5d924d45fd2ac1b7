package obfuscated;

public abstract class ProgressionUtilsKt {
    /**
     * Calculates the final element of a bounded arithmetic progression, i.e. the last
     *      element of the progression that is in range from {@code start} to {@code end}.
     *
     * @param start The first element of the progression.
     * @param end Ending bound for the progression.
     * @param step Increment, or difference of successive elements in the progression.
     * @return The final element of the progression.
     */
    public static final int progressionLast(int start, int end, int step) {
        if (step > 0) {
            // Example: start 0, end 10, step 3 gives distance 1, so the last element is 9.
            return start < end ? end - progressionDistance(end, start, step) : end;
        } else if (step < 0) {
            return start > end ? end + progressionDistance(start, end, -step) : end;
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

    /**
     * (a - b) mod c computed from reduced operands, so the subtraction cannot overflow. For
     * example, a=10, b=3, c=4 gives 3.
     */
    public static final int progressionDistance(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    /**
     * Floored modulus: for positive b the result is always in [0, b). mod(-7, 3) is 2.
     */
    public static final int mod(int a, int b) {
        int mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }
}
