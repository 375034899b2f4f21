/*
 * Shows a long text with a title and subtitle in a scroll view and scrolls it one step per
 * canMoveUp or canMoveDown call. Factory.newInstance packs the three strings into the arguments
 * under the keys text, title and subtitle. onCreateView inflates fragment_full_text and puts the
 * text into the binding's primary text, the title into its tertiary text and the subtitle into its
 * secondary text. ready is set once the binding exists; until then, both move methods return false
 * without touching it.
 */
package app.ui.fulltext;

import app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.overlay.ContentFragment;
import app.ui.binding.ScrollDetailsBindingBase;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FullTextFragment extends ContentFragment {
   /**
    * Shared factory; the arguments it builds are the ones onCreateView reads back.
    */
   public static final FullTextFragment.Factory factory = new FullTextFragment.Factory((DefaultConstructorMarker)null);
   public ScrollDetailsBindingBase binding;
   /**
    * Set in onCreateView right after the binding is stored; nothing in this class sets it back to
    * false.
    */
   public boolean ready;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_full_text, container, false);
      if (inflated == null) {
         Intrinsics.throwNpe();
      }

      this.binding = (ScrollDetailsBindingBase)inflated;
      this.ready = true;
      Bundle arguments = this.getArguments();
      // A null from getArguments() throws a NullPointerException here, so the fragment needs the
      // arguments that newInstance sets.
      if (arguments == null) {
         Intrinsics.throwNpe();
      }

      ScrollDetailsBindingBase textBinding = this.binding;
      if (textBinding == null) {
         throw null;
      } else {
         textBinding.setPrimaryText(arguments.getString("text"));
         textBinding = this.binding;
         if (textBinding == null) {
            throw null;
         } else {
            textBinding.setTertiaryText(arguments.getString("title"));
            textBinding = this.binding;
            if (textBinding == null) {
               throw null;
            } else {
               textBinding.setSecondaryText(arguments.getString("subtitle"));
               ViewDataBinding rootBinding = this.binding;
               if (rootBinding == null) {
                  throw null;
               } else {
                  return rootBinding.getRoot();
               }
            }
         }
      }
   }

   /**
    * Scrolls one step up and wakes the scroll bars. Returns false when not ready or when
    * arrowScroll reports no movement, for example at the top of the text.
    */
   @Override
   public boolean canMoveUp() {
      boolean moved = false;
      if (this.ready) {
         ScrollDetailsBindingBase textBinding = this.binding;
         if (textBinding == null) {
            throw null;
         }

         if (textBinding.scrollView.arrowScroll(View.FOCUS_UP)) {
            textBinding = this.binding;
            if (textBinding == null) {
               throw null;
            }

            textBinding.scrollView.awakenScrollBars();
            moved = true;
         }
      }

      return moved;
   }

   /**
    * Works like canMoveUp in the downward direction; at the end of the text, arrowScroll returns
    * false and so does this method.
    */
   @Override
   public boolean canMoveDown() {
      boolean moved = false;
      if (this.ready) {
         ScrollDetailsBindingBase textBinding = this.binding;
         if (textBinding == null) {
            throw null;
         }

         if (textBinding.scrollView.arrowScroll(View.FOCUS_DOWN)) {
            textBinding = this.binding;
            if (textBinding == null) {
               throw null;
            }

            textBinding.scrollView.awakenScrollBars();
            moved = true;
         }
      }

      return moved;
   }

   public static final class Factory {
      public Factory() {
      }

      /**
       * Any of the strings may be null; onCreateView passes whatever getString returns straight to
       * the binding.
       */
      public final FullTextFragment newInstance(String text, String title, String subtitle) {
         FullTextFragment fragment = new FullTextFragment();
         Bundle arguments = new Bundle();
         arguments.putString("text", text);
         arguments.putString("title", title);
         arguments.putString("subtitle", subtitle);
         fragment.setArguments(arguments);
         return fragment;
      }

      public Factory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
