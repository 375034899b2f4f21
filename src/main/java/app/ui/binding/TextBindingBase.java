/*
 * Abstract binding over four text views with two bindable variables, a BootstrapLoginViewModel and
 * a title string, each behind an abstract setter that subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import c.i.a.a.h.J.login.BootstrapLoginViewModel;

// 文本相关的 view 绑定基础定义
public abstract class TextBindingBase extends ViewDataBinding {

    public BootstrapLoginViewModel viewModel;
    public String title;

    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView footerText;

    /**
     * The four TextViews are stored in argument order as primary, secondary, tertiary and footer.
     * This base never touches their contents.
     */
    public TextBindingBase(final Object component,
                           final View view,
                           final int localFieldCount,
                           final TextView aText,
                           final TextView bText,
                           final TextView cText,
                           final TextView dText) {
        super(component, view, localFieldCount);
        this.primaryText = aText;
        this.secondaryText = bText;
        this.tertiaryText = cText;
        this.footerText = dText;
    }

    // 设置数据
    public abstract void setTitle(String title);

    // 设置 ViewModel
    public abstract void setViewModel(BootstrapLoginViewModel viewModel);
}
