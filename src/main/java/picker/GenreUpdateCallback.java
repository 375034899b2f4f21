package picker;

import java.util.List;

public final class GenreUpdateCallback extends i.f.b.l_2 implements i.f.a.b_2 {
    public final GenreAdapter adapter;
    public final List newGenres;
    public final i.f.a.a_2 onComplete;

    public GenreUpdateCallback(GenreAdapter genreAdapter, List list, i.f.a.a_2 zeroArgFunction) {
        super(1);
        this.adapter = genreAdapter;
        this.newGenres = list;
        this.onComplete = zeroArgFunction;
    }

    /**
     * genres is swapped before result receives the adapter, so counts and binds triggered from
     * there read the new list. onComplete, if given, runs last.
     */
    public final void dispatchResult(b.q.a.o.b_2 result) {
        this.adapter.genres = this.newGenres;
        result.a(this.adapter);
        i.f.a.a_2 zeroArgFunction = this.onComplete;
        if (zeroArgFunction != null) {
            zeroArgFunction.invoke();
        }
    }

    @Override
    public Object invoke(Object obj) {
        dispatchResult((b.q.a.o.b_2) obj);
        return i.x.a;
    }
}
