package obfuscated;

import com.google.android.gms.location.DetectedActivity;

import java.util.Comparator;

public final class ActivityComparator implements Comparator {
    // Descending by p(), ties broken ascending by r()
    @Override
    public final int compare(Object first, Object second) {
        DetectedActivity left = (DetectedActivity) first;
        DetectedActivity right = (DetectedActivity) second;
        // Null activities are rejected here before any field is read.
        ArgumentChecks.checkNotNull(left);
        ArgumentChecks.checkNotNull(right);
        // compareTo on boxed values avoids subtraction overflow. p() 80 sorts before 50, and at
        // equal p(), r() 3 sorts before 7.
        int cmp = Integer.valueOf(right.p()).compareTo(Integer.valueOf(left.p()));
        if (cmp == 0) {
            return Integer.valueOf(left.r()).compareTo(Integer.valueOf(right.r()));
        }
        return cmp;
    }
}
