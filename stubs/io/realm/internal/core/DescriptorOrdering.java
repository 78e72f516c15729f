package io.realm.internal.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's DescriptorOrdering (stubs/, see README): the sorts of a query, applied in
 * the order they were added.
 */
public final class DescriptorOrdering {

    private final List<QueryDescriptor> sorts = new ArrayList<>();

    public DescriptorOrdering() {
    }

    public DescriptorOrdering(DescriptorOrdering base, QueryDescriptor sort) {
        sorts.addAll(base.sorts);
        sorts.add(sort);
    }

    /** appendSort. */
    public void a(QueryDescriptor sort) {
        sorts.add(sort);
    }

    public List<QueryDescriptor> getSorts() {
        return sorts;
    }
}
