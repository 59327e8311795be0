/*
 * A read-only set of map entries, backed by a MapCore, an entry array and a fixed size. Iteration
 * and copying go through the list view built by createList. Membership checks look the key up in
 * the map instead of scanning the entries.
 */
package app.ads;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet<K, V> extends ImmutableSetBase<Map.Entry<K, V>> {

    public final transient int size;
    public final transient MapCore<K, V> map;
    public final transient Object[] entries;
    public ImmutableEntrySet(MapCore<K, V> map, Object[] entryArray, int size) {
        this.map = map;
        this.entries = entryArray;
        this.size = size;
    }


    @Override
    public final ReadOnlyIterator<Map.Entry<K, V>> elementIterator() {
        return (ReadOnlyIterator) listView().elementIterator();
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean contains( Object x) {
        if (x instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) x;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry counts as present only when its value is non-null and equals the map's
            // value for its key. An entry with a null value is therefore reported absent.
            return value != null && value.equals(this.map.get(key));
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return elementIterator();
    }

    @Override
    public final boolean isDerived() {
        return true;
    }

    @Override
    public final int copyTo(Object[] destination, int offset) {
        return listView().copyTo(destination, offset);
    }

    @Override
    public final ImmutableListBase<Map.Entry<K, V>> createList() {
        return new SetBackedList (this);
    }
}
