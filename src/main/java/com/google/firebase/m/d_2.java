package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.u;
import com.google.firebase.components.z;
import com.google.firebase.n.b_2;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Reports, per SDK id and overall, whether a heartbeat is due, backed by lazily created storage
 * and a single background thread.
 */
public class d_2 implements f {

    private b_2<g> a;
    private final Executor b;
    private static final ThreadFactory c =
            r -> new Thread(r, "heartbeat-information-executor");

    @Override
    public a_2 a(String id) {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK check is made before the global one, and both use the same timestamp so the two
        // answers agree on one instant.
        boolean d2 = a.get().d(id, currentTimeMillis);
        boolean c = a.get().c(currentTimeMillis);
        // Both due gives COMBINED; otherwise the global flag wins over the per-SDK flag, and
        // neither due gives NONE.
        if (d2 && c) {
            return a_2.COMBINED;
        } else if (c) {
            return a_2.GLOBAL;
        } else if (d2) {
            return a_2.SDK;
        } else {
            return a_2.NONE;
        }
    }

    /**
     * Storage is created only on first use, and the pool keeps at most one thread, which ends
     * after 30 idle seconds.
     */
    private d_2(final Context context, Set<e> heartBeatInfos) {
        this(
                new z<>(() -> g.a(context)),
                heartBeatInfos,
                new ThreadPoolExecutor(
                        /* corePoolSize= */ 0,
                        /* maximumPoolSize= */ 1,
                        /* keepAliveTime= */ 30,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(),
                        c));
    }

    /**
     * The heartBeatInfos argument is accepted but not stored.
     */
    d_2(
            b_2<g> storageProvider,
            Set<e> heartBeatInfos,
            Executor executor) {
        this.a = storageProvider;
        this.b = executor;
    }

    /**
     * Registers this class as the f component; it needs a Context and takes the set of every
     * registered e.
     */
    public static Component<f> b() {
        return Component.a(f.class)
                .add(u.i(Context.class))
                .add(u.j(e.class))
                .factory(c -> new d_2(c.a(Context.class), c.b(e.class)))
                .build();
    }
}
