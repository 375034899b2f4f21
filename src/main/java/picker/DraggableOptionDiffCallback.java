package picker;

import app.account.settings.PersonalizationChannelItem;

import java.util.List;

public final class DraggableOptionDiffCallback extends b.q.a.o.a_2 {
    public final List<PersonalizationChannelItem> newOptions;
    public final List<PersonalizationChannelItem> oldOptions;

    public DraggableOptionDiffCallback(List<PersonalizationChannelItem> list, List<PersonalizationChannelItem> list2) {
        this.oldOptions = list;
        this.newOptions = list2;
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        return i.f.b.k_2.a(this.newOptions.get(newItemPosition).getChannel().getId(), this.oldOptions.get(oldItemPosition).getChannel().getId());
    }

    @Override
    public int a() {
        return this.newOptions.size();
    }

    @Override
    public int b() {
        return this.oldOptions.size();
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        PersonalizationChannelItem newItem = this.newOptions.get(newItemPosition);
        PersonalizationChannelItem oldItem = this.oldOptions.get(oldItemPosition);
        return newItem.getChecked() == oldItem.getChecked() && newItem.getReordering() == oldItem.getReordering() && i.f.b.k_2.a(newItem.getChannel().getId(), oldItem.getChannel().getId());
    }
}
