/*
 * Lane of actor names, each shown through a data-binding row with the name bound to the actor
 * variable. The list comes from an observable field: observeActors takes the field's current value
 * and subscribes, and each later change replaces the list through ActorsUpdateHandler and redraws
 * every row. The subscription is dropped on detach and registered again on attach. Activating the
 * lane sends the focused actor's name to the click callback.
 */
package app.ui.recycler.content;

import app.R;
import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BindingIds;
import c.i.a.a.n.adapter.CallbackFactory;
import app.ui.binding.ActorCrewBinding;
import app.ui.recycler.BindingViewHolder;
import app.lanes.adapter.LaneAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActorsAdapter extends LaneAdapter<BindingViewHolder> {
    public final Function1<String, Unit> onActorClick;
    public ObservableField<String> pendingActors;
    public List<String> actors;
    public String title;
    public final Observable.OnPropertyChangedCallback actorsObserver;

    // Lets the observer callback replace the actor list
    public static final void setActors(ActorsAdapter adapter, List actors) {
        adapter.actors = actors;
    }

    @Override
    public String getLaneTitle() {
        return this.title;
    }

    @Override
    public int getItemCount() {
        // The constructor, observeActors and the update handler each store an empty list instead
        // of null, so this count works before any data arrives.
        return this.actors.size();
    }

    @Override
    public String idAt(int index) {
        // A position past the end returns null instead of throwing.
        return index < this.actors.size() ? (String)this.actors.get(index) : null;
    }

    /**
     * Calls allowsCasting, records the id at position through setFocusOldId, then calls
     * allowsSeek; a position past the end records a null id.
     */
    public final void selectItem(int position) {
        this.allowsCasting();
        String focusId = idAt(position);
        this.setFocusOldId(focusId);
        this.allowsSeek();
    }

    @Override
    public boolean isBuffering() {
        // Both activation methods do the same thing here.
        return this.isPlaying();
    }

    @Override
    public boolean isPlaying() {
        // Returns false without calling back when nothing is focused; otherwise passes the focused
        // name to onActorClick.
        String focusId = this.getFocusId();
        if(focusId != null){
            onActorClick.invoke(focusId);
            return true;
        }
        return false;
    }

    public final void observeActors(ObservableField<List<String>> field) {
        // Removes the callback from the previous field first, so that field no longer updates a
        // list this adapter has stopped showing.
        BaseObservable observableField = this.pendingActors;
        if (observableField != null) {
            observableField.removeOnPropertyChangedCallback(actorsObserver);
        }

        List<String> data = field.get();
        this.actors = (null != data) ? data : CollectionsKt.emptyList();
        field.addOnPropertyChangedCallback(this.actorsObserver);
        this.pendingActors = (ObservableField) field;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        BaseObservable observableField = this.pendingActors;
        if (observableField != null) {
            observableField.removeOnPropertyChangedCallback(this.actorsObserver);
        }

        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Removing before adding leaves a single registration of the callback, however often the
        // adapter is attached.
        BaseObservable observableField = pendingActors;
        if (observableField != null) {
            observableField.removeOnPropertyChangedCallback(actorsObserver);
        }

        BaseObservable pendingAsObs = pendingActors;
        if (pendingAsObs != null) {
            pendingAsObs.addOnPropertyChangedCallback(actorsObserver);
        }

    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int res = R.layout.layout_actor_crew;
        ViewDataBinding binding = DataBindingUtil.inflate(this.getInflater(), res, parent, false);
        // DataBindingUtil.inflate returns null for a layout without data binding; this turns that
        // case into a NullPointerException.
        if (null == binding) {
            Intrinsics.throwNpe();
        }

        ActorCrewBinding crewBinding = (ActorCrewBinding) binding;
        // initBinding runs once for each created row, before any value is bound to it.
        crewBinding.actorCrewView.initBinding();
        return new BindingViewHolder(crewBinding, new int[]{BindingIds.actor});
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // A row shows focus only when its position is the lane's selected index.
        int selectedPos = this.getSelectedIndex();
        holder.bindValues(this.actors.get(position));
        holder.setFocused(selectedPos == position);
    }

    @Override
    public int indexOfId(String id) {
        return this.actors.indexOf(id);
    }

    /**
     * setHasStableIds comes last, while the adapter still has no observers; RecyclerView rejects
     * the call once it does.
     */
    public ActorsAdapter(Context context, int idSeq, Function1<? super String, Unit> onActorClick) {
        super(context, idSeq, null, 4, null);
        this.onActorClick = (Function1<String, Unit>) onActorClick;
        String actorsTitle = context.getString(R.string.detail_label_actors);
        this.title = actorsTitle;
        this.actorsObserver = CallbackFactory.create(new ActorsUpdateHandler(this));
        this.actors = CollectionsKt.emptyList();
        this.setHasStableIds(true);
    }
}
