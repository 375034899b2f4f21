package app.frequency;

import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity;

import i.f.a.a_2;

import i.f.b.j_2;
import i.f.b.s;

import i.i.e_2;

import i.x;

/**
 * Callable reference to the activity's loadMoreLikeThis; the name and signature strings below must
 * stay in step with that method.
 */
public final class LoadMoreLikeThisRef
  extends j_2
  implements a_2
{
  public LoadMoreLikeThisRef(FrequencyVideoActivity activity)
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
    return "loadMoreLikeThis";
  }
  
  public final e_2 getOwner()
  {
    return s.a(FrequencyVideoActivity.class);
  }
  
  public final String getSignature()
  {
    return "loadMoreLikeThis()V";
  }
  
  /**
   * The cast relies on the constructor having passed a FrequencyVideoActivity to super.
   */
  public final void invokeInternal() {
    FrequencyVideoActivity.callLoadMoreLikeThis((FrequencyVideoActivity)receiver);
  }
}
