/*
 * Abstract base for a form binding that stores three buttons, two back-intercepting edit fields
 * for email and password, and a message view, plus the form view model, whose setter a subclass
 * supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import c.i.a.a.h.J.login.BootstrapMessageViewModel;

import com.ralrevex.horizongo.core.view.component.BackInterceptingEditText;

public abstract class FormBindingBase extends ViewDataBinding {
    
    /**
     * Holds the bound BootstrapMessageViewModel; this class only declares it, so the subclass
     * setter is what assigns it.
     */
    public BootstrapMessageViewModel formViewModel;

    public abstract void setFormViewModel(BootstrapMessageViewModel formViewModel);

    public FormBindingBase(Object bindingComponent, View root, int localFieldCount, Button primaryButton, Button secondaryButton, Button tertiaryButton, BackInterceptingEditText emailField, BackInterceptingEditText passwordField, TextView messageView, TextView secondTextView, TextView thirdTextView) {
        // Views are stored in final fields, so one binding keeps the same view references for its
        // whole lifetime.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.messageView = messageView;
    }
    
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final BackInterceptingEditText emailField;
    public final BackInterceptingEditText passwordField;
    public final TextView messageView;
    
}
