/*
 * Exposes the name and value text views, two rows and an included header binding for a metadata
 * panel. It declares setModel so that a subclass can push a NetworkSpeedTester into it. The model
 * is kept in a public field that is null until set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.network.failure.NetworkSpeedTester;

public abstract class MetadataPanelBinding extends ViewDataBinding {

    public final TextView nameText;
    public final TextView infoText;
    public final LinearLayout actionsRow;
    public final LinearLayout detailsRow;
    public final NetworkLineBinding header;

    public MetadataPanelBinding(final Object bindingComponent, final View root, final int localFieldCount,
                                final TextView name,
                                final TextView value,
                                final LinearLayout actions,
                                final LinearLayout details,
                                final NetworkLineBinding header) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = name;
        this.infoText = value;
        this.actionsRow = actions;
        this.detailsRow = details;
        this.header = header;
        // Registers the header as contained in this binding so that its rebinding runs along with
        // this one's; it must follow the assignment of header.
        setContainedBinding(this.header);
    }

    public abstract void setModel(
            NetworkSpeedTester item);

    public NetworkSpeedTester model;
}
