package obfuscated;

import java.util.Iterator;

/** Walks a MemberList in order; getNext() is next() under the name its callers use. */
public class MemberIterator implements Iterator<Object> {
    private final Iterator<Object> it;

    MemberIterator(Iterator<Object> it) {
        this.it = it;
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public Object next() {
        return it.next();
    }

    public Object getNext() {
        return next();
    }
}
