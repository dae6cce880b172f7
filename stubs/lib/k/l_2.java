package k;

import java.util.Iterator;

/** Stand-in: kotlin.jvm.internal.ArrayIterator under its shrunk name; of() hands a real iterator on under it. */
public interface l_2<T> extends Iterator<T> {
    static <T> l_2<T> of(Iterator<T> iterator) {
        return new l_2<T>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public T next() {
                return iterator.next();
            }
        };
    }
}
