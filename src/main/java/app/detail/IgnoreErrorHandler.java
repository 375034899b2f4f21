package app.detail;

/**
 * Every error is discarded; nothing is reported or rethrown.
 */
public final class IgnoreErrorHandler extends i.f.b.l_2 implements i.f.a.b_2 {
    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return i.x.a;
    }

    public IgnoreErrorHandler(DetailViewModel detailViewModel) {
        super(1);
    }

    public final void onError(Throwable th) {
    }
}
