package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import i.f.a.a_2;

import i.f.b.j_2;
import i.f.b.s;

import i.i.e_2;

import i.x;

/**
 * Callable reference to the activity's finish(); getName and getSignature describe that method and
 * must match it.
 */
public final class FinishActivityRef
  extends j_2
  implements a_2
{
  public FinishActivityRef(FrequencyVideoActivity activity)
  {
    super(0, activity);
  }
  
  public Object invoke()
  {
    invokeInternal();
    return x.a;
  }
  
  public final String getName()
  {
    return "finish";
  }
  
  public final e_2 getOwner()
  {
    return s.a(FrequencyVideoActivity.class);
  }
  
  public final String getSignature()
  {
    return "finish()V";
  }
  
  /**
   * The cast relies on the constructor having passed a FrequencyVideoActivity to super.
   */
  public final void invokeInternal() {
    ((FrequencyVideoActivity)receiver).finish();
  }
}
