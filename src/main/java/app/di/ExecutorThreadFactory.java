/*
 * Thread factory passed to the image loader's executor in ProvidersModule; each thread it makes is
 * a PriorityThread.
 */
package app.di;

import android.content.Context;

import com.squareup.picasso.Cache;

import java.util.concurrent.ThreadFactory;

import okhttp3.OkHttpClient;

public final class ExecutorThreadFactory implements ThreadFactory {

    public ExecutorThreadFactory(ProvidersModule providersModule,
                          Context context,
                          OkHttpClient httpClient,
                          Cache memoryCache) {
    }

    @Override
    public final PriorityThread newThread(Runnable runnable) {
        // PriorityThread receives the same runnable for both of its parameters.
        return new PriorityThread(runnable, runnable);
    }
}
