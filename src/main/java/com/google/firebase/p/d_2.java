package com.google.firebase.p;

import com.google.firebase.components.Component;
import com.google.firebase.components.u;

import java.util.Iterator;
import java.util.Set;

/**
 * Builds one space-separated string of library name/version pairs, combining a fixed set with a
 * provider's set.
 */
public class d_2 implements i {
    private final String a;
    private final e b;

    /**
     * The set of g entries is joined once, here, so later changes to that set do not reach the
     * cached string a.
     */
    d_2(Set<g> libraries, e provider) {
        this.a = d(libraries);
        this.b = provider;
    }

    /**
     * The factory always uses e.a() as its provider rather than one injected through the
     * container.
     */
    public static Component<i> b() {
        return Component.a(i.class)
                .add(u.j(g.class))
                .factory(converter -> new d_2(converter.b(g.class), e.a()))
                .build();
    }

    // Joins each entry as "b()/c()", entries separated by a space.
    private static String d(Set<g> libraries) {
        StringBuilder stringValue = new StringBuilder();
        Iterator<g> iter = libraries.iterator();
        g clientInfo;
        while (iter.hasNext()) {
            clientInfo = iter.next();
            // An empty set yields an empty string, and the order follows the set's iterator.
            stringValue.append(clientInfo.b()).append('/').append(clientInfo.c());
            if (iter.hasNext()) {
                stringValue.append(' ');
            }
        }
        return stringValue.toString();
    }

    @Override
    public String a() {
        // This early return stops an extra trailing space when the provider has no entries.
        if (b.b().isEmpty()) {
            return a;
        }
        return a + ' ' + d(b.b());
    }
}
