package defpackage;

import com.gardatix.startadvertise.beans.AdNetwork;

import java.util.Comparator;

/**
 * Orders ad networks by priority, lowest first.
 */
public class PriorityComparator implements Comparator<AdNetwork> {

    @Override
    public int compare(AdNetwork first, AdNetwork second) {
        // Integer.compare cannot overflow the way subtracting extreme priorities could. Equal
        // priorities compare as 0.
        return Integer.compare(first.getPriority(), second.getPriority());
    }
}
