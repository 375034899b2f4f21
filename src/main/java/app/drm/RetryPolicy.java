package app.drm;

import c.g.b.a.n.m_2;
import c.g.b.a.n.o.e_2;

import java.io.IOException;

public final class RetryPolicy extends m_2 {

    static {
        new Companion(null);
    }

    @Override
    public long b(int dataType, long loadDurationMs, IOException exception, int errorCount) {
        // 404 responses, except for data type 4, get the unset time instead of the default delay
        if (exception instanceof e_2 && dataType != 4 && ((e_2) exception).g == 404 && errorCount <= 6) {
            return -9223372036854775807L;
        }
        return super.b(dataType, loadDurationMs, exception, errorCount);
    }

    @Override
    public int a(int dataType) {
        return 6;
    }

    private static final class Companion {
        public Companion() {}

        public Companion(i.f.b.g_2 marker) {
            this();
        }
    }
}
