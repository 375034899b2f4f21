package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.R;
import app.base2.BindingIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextBindingTest {

   // The layout's id goes through DataBindingUtil and the app's mapper to the binding class written for it.
   @Test
   public void inflatedBindingHoldsItsViewAndShowsTheBoundText() {
      Application context = RuntimeEnvironment.getApplication();
      FrameLayout parent = new FrameLayout(context);
      TextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_live_tv_title, parent, true);

      assertSame(parent.getChildAt(0), binding.getRoot());
      assertSame(binding.getRoot(), binding.textView);
      assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

      binding.setText("Channel 7");
      binding.executePendingBindings();
      assertEquals("Channel 7", binding.textView.getText().toString());

      assertEquals(true, binding.setVariable(BindingIds.text, "News"));
      binding.executePendingBindings();
      assertEquals("News", binding.textView.getText().toString());
   }
}
