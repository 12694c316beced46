/*
 * Reports which heartbeat is due for an SDK id by asking a storage object two questions at one
 * timestamp: whether an SDK-specific heartbeat is due, and whether a global one is due. The two
 * answers map to COMBINED, GLOBAL, SDK or NONE. The container builds the class through
 * component(), whose factory calls the private constructor. That constructor defers creating the
 * storage behind a Lazy and builds a one-thread background executor. The package-private
 * constructor instead takes the provider and the executor from its caller.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultHeartBeatInfo implements HeartBeatInfo {

    /**
     * Fetched twice per getHeartBeatCode call; under the private constructor it is a Lazy, so
     * HeartBeatInfoStorage.getInstance is not reached until the first heartbeat query.
     */
    private Provider<HeartBeatInfoStorage> storageProvider;
    private final Executor backgroundExecutor;
    private static final ThreadFactory THREAD_FACTORY =
            r -> new Thread(r, "heartbeat-information-executor");

    @Override
    public HeartBeat getHeartBeatCode(String id) {
        // One timestamp serves both checks, so they judge the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        boolean shouldSendSdkHeartBeat = storageProvider.get().shouldSendSdkHeartBeat(id, currentTimeMillis);
        boolean shouldSendGlobalHeartBeat = storageProvider.get().shouldSendGlobalHeartBeat(currentTimeMillis);
        // The combined case must be tested first, or GLOBAL would win whenever both are due.
        // Example: SDK due and global due gives COMBINED; SDK not due and global due gives GLOBAL.
        if (shouldSendSdkHeartBeat && shouldSendGlobalHeartBeat) {
            return HeartBeat.COMBINED;
        } else if (shouldSendGlobalHeartBeat) {
            return HeartBeat.GLOBAL;
        } else if (shouldSendSdkHeartBeat) {
            return HeartBeat.SDK;
        } else {
            return HeartBeat.NONE;
        }
    }

    private DefaultHeartBeatInfo(final Context context, Set<HeartBeatConsumer> heartBeatConsumers) {
        // Zero core threads, at most one thread and an unbounded queue mean tasks run one at a
        // time in submission order. The lone thread ends after 30 seconds idle.
        this(
                new Lazy<>(() -> HeartBeatInfoStorage.getInstance(context)),
                heartBeatConsumers,
                new ThreadPoolExecutor(
                        /* corePoolSize= */ 0,
                        /* maximumPoolSize= */ 1,
                        /* keepAliveTime= */ 30,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(),
                        THREAD_FACTORY));
    }

    /**
     * The heartBeatConsumers argument is accepted but not stored.
     */
    DefaultHeartBeatInfo(
            Provider<HeartBeatInfoStorage> storageProvider,
            Set<HeartBeatConsumer> heartBeatConsumers,
            Executor executor) {
        this.storageProvider = storageProvider;
        this.backgroundExecutor = executor;
    }

    /**
     * Registers this class as the HeartBeatInfo component; it needs a Context and takes the set of
     * every registered HeartBeatConsumer.
     */
    public static Component<HeartBeatInfo> component() {
        return Component.builder(HeartBeatInfo.class)
                .add(Dependency.required(Context.class))
                .add(Dependency.setOf(HeartBeatConsumer.class))
                .factory(c -> new DefaultHeartBeatInfo(c.get(Context.class), c.setOf(HeartBeatConsumer.class)))
                .build();
    }
}
