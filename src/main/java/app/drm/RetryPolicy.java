/*
 * Adjusts ExoPlayer's default load-error handling in two places. The minimum retry count is 6 for
 * every data type, and some HTTP 404 failures get a different retry delay. Every other error keeps
 * the default delay.
 */
package app.drm;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;

import java.io.IOException;

public final class RetryPolicy extends DefaultLoadErrorHandlingPolicy {

    static {
        new Companion(null);
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        int dataType = loadErrorInfo.mediaLoadData.dataType;
        IOException exception = loadErrorInfo.exception;
        int errorCount = loadErrorInfo.errorCount;
        // 404 responses, except for data type 4, get the unset time instead of the default delay
        if (exception instanceof InvalidResponseCodeException && dataType != 4 && ((InvalidResponseCodeException) exception).responseCode == 404 && errorCount <= 6) {
            return -9223372036854775807L;
        }
        return super.getRetryDelayMsFor(loadErrorInfo);
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        // The data type is ignored, so all types share the same minimum.
        return 6;
    }

    private static final class Companion {
        public Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
