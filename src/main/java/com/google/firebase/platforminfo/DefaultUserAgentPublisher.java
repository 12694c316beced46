package com.google.firebase.platforminfo;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * Builds one space-separated string of library name/version pairs, combining a fixed set with a
 * provider's set.
 */
public class DefaultUserAgentPublisher implements UserAgentPublisher {
    private final String libraryUserAgent;
    /**
     * Asked on every getUserAgent call, so versions registered after construction still appear.
     */
    private final GlobalLibraryVersionRegistrar registrar;

    /**
     * The set of LibraryVersion entries is joined once, here, so later changes to that set do not
     * reach the cached string libraryUserAgent.
     */
    DefaultUserAgentPublisher(Set<LibraryVersion> libraries, GlobalLibraryVersionRegistrar registrar) {
        this.libraryUserAgent = toUserAgent(libraries);
        this.registrar = registrar;
    }

    /**
     * The factory always uses GlobalLibraryVersionRegistrar.getInstance() as its registrar rather
     * than one injected through the container.
     */
    public static Component<UserAgentPublisher> component() {
        // Collects every LibraryVersion registered in the container as the fixed set.
        return Component.builder(UserAgentPublisher.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(c -> new DefaultUserAgentPublisher(
                        c.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance()))
                .build();
    }

    // Joins each entry as "name/version", entries separated by a space.
    private static String toUserAgent(Set<LibraryVersion> libraries) {
        StringBuilder stringValue = new StringBuilder();
        Iterator<LibraryVersion> iter = libraries.iterator();
        LibraryVersion clientInfo;
        while (iter.hasNext()) {
            clientInfo = iter.next();
            // An empty set yields an empty string, and the order follows the set's iterator.
            stringValue.append(clientInfo.getLibraryName()).append('/').append(clientInfo.getVersion());
            // The space goes only between entries: {a/1, b/2} joins to "a/1 b/2", with no trailing
            // space.
            if (iter.hasNext()) {
                stringValue.append(' ');
            }
        }
        return stringValue.toString();
    }

    @Override
    public String getUserAgent() {
        // This early return stops an extra trailing space when the provider has no entries.
        if (registrar.getRegisteredVersions().isEmpty()) {
            return libraryUserAgent;
        }
        // Registered versions follow the fixed ones: fixed "x/1" plus registered {y/2} gives "x/1
        // y/2".
        return libraryUserAgent + ' ' + toUserAgent(registrar.getRegisteredVersions());
    }
}
