/*
 * Abstract data-binding base for a PIN input layout: the constructor passes the root view and
 * observable-slot count to ViewDataBinding and keeps the button and text field, while a subclass
 * decides how setInput binds the PinSettingsPresenter item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.settings.support.PinSettingsPresenter;

public abstract class AbstractInputBinding extends ViewDataBinding {

    public final Button button;
    public final EditText editText;
    public PinSettingsPresenter inputItem;

    public AbstractInputBinding(Object bindingComponent, View root, int localFieldCount, Button button, EditText editText, TextView errorText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.editText = editText;
    }

    public abstract void setInput(PinSettingsPresenter input);
}
