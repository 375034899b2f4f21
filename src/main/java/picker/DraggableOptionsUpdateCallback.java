package picker;

import java.util.List;

public final class DraggableOptionsUpdateCallback extends i.f.b.l_2 implements i.f.a.b_2 {
    public final DraggableOptionAdapter adapter;
    public final List newOptions;
    public final i.f.a.a_2 onComplete;

    public DraggableOptionsUpdateCallback(DraggableOptionAdapter draggableOptionAdapter, List list, i.f.a.a_2 zeroArgFunction) {
        super(1);
        this.adapter = draggableOptionAdapter;
        this.newOptions = list;
        this.onComplete = zeroArgFunction;
    }

    /**
     * options is swapped before result receives the adapter, so counts and binds triggered from
     * there read the new list. onComplete, if given, runs last.
     */
    public final void dispatchResult(b.q.a.o.b_2 result) {
        this.adapter.options = this.newOptions;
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
