/*
 * Checks the user agent string: each library is written as name/version, separated by spaces.
 * Entries from the container's set come first, in insertion order, then those from the global
 * registrar.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.ComponentContainer;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

public class UserAgentTest {

    @Test
    public void joinsEachLibraryAsNameSlashVersion() {
        // A LinkedHashSet keeps the order the expected string depends on.
        final Set<LibraryVersion> libraries = new LinkedHashSet<>(Arrays.asList(
                new LibraryVersion("fire-core", "20.1.0"), new LibraryVersion("kotlin", "1.9")));
        UserAgentPublisher userAgent = DefaultUserAgentPublisher.component().create(new ComponentContainer() {
            public <T> T get(Class<T> type) {
                // Throwing here fails the test if the component asks the container for anything
                // but sets.
                throw new AssertionError("the user agent wants only sets");
            }

            @SuppressWarnings("unchecked")
            public <T> Set<T> setOf(Class<T> type) {
                return (Set<T>) libraries;
            }
        });
        assertEquals("fire-core/20.1.0 kotlin/1.9", userAgent.getUserAgent());

        GlobalLibraryVersionRegistrar.getInstance().register(new LibraryVersion("fire-analytics", "21.0"));
        // The version registered after the publisher was built still appears on the next call.
        assertEquals("fire-core/20.1.0 kotlin/1.9 fire-analytics/21.0", userAgent.getUserAgent());
    }
}
