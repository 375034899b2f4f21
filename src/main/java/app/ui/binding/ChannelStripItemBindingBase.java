/*
 * Abstract data-binding base for a channel strip item layout. It holds eight view references fixed
 * at construction and one mutable ChannelGuidePresenter field. A concrete subclass passes the
 * views in and implements setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.channels.lastwatched.ChannelGuidePresenter;

import com.ralrevex.horizongo.core.view.component.logo.LogoOrTitleView;
import com.ralrevex.horizongo.core.view.component.player.ChannelStripItemView;

public abstract class ChannelStripItemBindingBase extends ViewDataBinding {

  /**
   * This field is public and not final, so code outside setViewModel can read or replace it. The
   * base class itself never reads it.
   */
  public ChannelGuidePresenter viewModel;
  public final ImageView primaryImage;
  public final ImageView secondaryImage;
  public final ChannelStripItemView stripItem;
  public final LogoOrTitleView logoView;
  public final LogoOrTitleView titleLogoView;
  public final LinearLayout stripLayout;
  public final TextView subtitleView;
  public final LogoOrTitleView footerLogoView;

  /**
   * Three arguments share the LogoOrTitleView type, so only their position decides which field
   * gets which view.
   */
  public ChannelStripItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView primaryImage
        , ImageView secondaryImage
        , ChannelStripItemView stripItem
        , LogoOrTitleView logoView
        , LogoOrTitleView titleLogoView
        , LinearLayout stripLayout
        , TextView subtitleView
        , LogoOrTitleView footerLogoView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.stripItem = stripItem;
    this.logoView = logoView;
    this.titleLogoView = titleLogoView;
    this.stripLayout = stripLayout;
    this.subtitleView = subtitleView;
    this.footerLogoView = footerLogoView;
  }

  public abstract void setViewModel(ChannelGuidePresenter viewModel);
}
