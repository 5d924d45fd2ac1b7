package obfuscated;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.DetectedActivity;

import java.util.Comparator;

public final class ActivityComparator implements Comparator {
    // Descending by confidence, ties broken ascending by type
    @Override
    public final int compare(Object first, Object second) {
        DetectedActivity left = (DetectedActivity) first;
        DetectedActivity right = (DetectedActivity) second;
        // Null activities are rejected here before any field is read.
        Preconditions.checkNotNull(left);
        Preconditions.checkNotNull(right);
        // compareTo on boxed values avoids subtraction overflow. confidence 80 sorts before 50, and at
        // equal confidence, type 3 sorts before 7.
        int cmp = Integer.valueOf(right.getConfidence()).compareTo(Integer.valueOf(left.getConfidence()));
        if (cmp == 0) {
            return Integer.valueOf(left.getType()).compareTo(Integer.valueOf(right.getType()));
        }
        return cmp;
    }
}
