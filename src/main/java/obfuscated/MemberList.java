package obfuscated;

import java.util.ArrayList;

/**
 * The ordered lists the services hand out: a group's members, call records and call details.
 */
public class MemberList extends ArrayList<Object> {
    @Override
    public MemberIterator iterator() {
        return new MemberIterator(super.iterator());
    }
}
