package obfuscated;

import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IIterator;

import java.util.ArrayList;
import java.util.List;

/**
 * A push-to-talk contact kept in the device's address book with its numbers (ContactsProvider).
 * getNumbers() is one collection whose iterator() is one cursor, so a caller that asks for
 * iterator() on each step walks the numbers once.
 */
public class ContactGroup {
    private final String id;
    private final List<ContactNumber> numbers = new ArrayList<ContactNumber>();

    private final IIterator cursor = new IIterator() {
        private int next = 0;

        @Override
        public void reset() {
            next = 0;
        }

        @Override
        public boolean hasNext() {
            return next < numbers.size();
        }

        @Override
        public Object getNext() {
            return hasNext() ? numbers.get(next++) : null;
        }
    };

    private final ICollection numberCollection = new ICollection() {
        @Override
        public boolean contains(Object element) {
            return numbers.contains(element);
        }

        @Override
        public boolean isEmpty() {
            return numbers.isEmpty();
        }

        @Override
        public IIterator iterator() {
            return cursor;
        }

        @Override
        public Object getItemAt(int index) {
            return numbers.get(index);
        }

        @Override
        public int size() {
            return numbers.size();
        }
    };

    public ContactGroup(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void addNumber(ContactNumber number) {
        numbers.add(number);
    }

    public ICollection getNumbers() {
        return numberCollection;
    }
}
