package com.google.firebase.p;

import com.google.firebase.components.ComponentContainer;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

public class UserAgentTest {

    @Test
    public void joinsEachLibraryAsNameSlashVersion() {
        final Set<g> libraries = new LinkedHashSet<>(Arrays.asList(new g("fire-core", "20.1.0"), new g("kotlin", "1.9")));
        i userAgent = d_2.b().create(new ComponentContainer() {
            public <T> T a(Class<T> type) {
                throw new AssertionError("the user agent wants only sets");
            }

            @SuppressWarnings("unchecked")
            public <T> Set<T> b(Class<T> type) {
                return (Set<T>) libraries;
            }
        });
        assertEquals("fire-core/20.1.0 kotlin/1.9", userAgent.a());

        e.a().register(new g("fire-analytics", "21.0"));
        assertEquals("fire-core/20.1.0 kotlin/1.9 fire-analytics/21.0", userAgent.a());
    }
}
