/*
 * Collects the results of a collection of inputs into a list, keeping each result at its input's
 * position. The constructor reserves one null slot per input, collectValue fills slot i as each
 * value arrives, and onAllCompleted copies the slots into an unmodifiable result list. Once
 * resources are released the slot list is null, and later values and completions are ignored.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ValueListBuilder<V, C> extends AggregatingFuture<V, C> {

    public List<ValueRef<V>> values;

    public ValueListBuilder(ImmutableCollectionBase<? extends V> collection) {
        super(collection, true, true);

        List list;
        if (collection.isEmpty()) {
            // For an empty input the shared empty list is used; the fill loop below adds nothing
            // to it.
            list = ImmutableListImpl.EMPTY;
        } else {
            int size = collection.size();
            SizeChecks.checkNonNegative(size, "initialArraySize");
            list = new ArrayList<ValueRef<V>>(size);
        }
        // one slot per input, filled in as values arrive
        for (int i = 0; i < collection.size(); i++) {
            list.add(null);
        }
        values = list;
    }



    @Override
    public final void onAllCompleted() {
        List<ValueRef<V>> values = this.values;
        if (values != null) {
            int size = values.size();
            SizeChecks.checkNonNegative(size, "initialArraySize");
            var list = new ArrayList<V>(size);
            for (ValueRef<V> element : values) {
                // An unfilled slot and a ValueRef holding null both yield null here, so the result
                // list cannot tell the two apart.
                list.add(element != null ? element.value : null);
            }
            setResult((C) Collections.unmodifiableList(list));
        }
    }

    @Override
    public final void releaseResources(AggregatingFuture.ReleaseReason reason) {
        super.releaseResources(reason);
        this.values = null;
    }

    @Override
    public final void collectValue(int i, @NullableDecl V v) {
        List<ValueRef<V>> values = this.values;
        if (values != null) {

            values.set(i, new ValueRef<>(v));
        }

    }
}
