/*
 * Watches keys passed one at a time to isRepeatableKey and calls a supplied callback once a fixed
 * pattern is entered. The position field is the only state: 0 to 7 counts matched arrow keys, 8
 * awaits the back-type key, 9 awaits a select key, and a wrong key returns it to 0. Every other
 * KeyHandler method answers with the interface default.
 */
package app.error2;

import android.view.KeyEvent;

import app.keys.KeyHandler;
import app.keys2.SelectKeyChecker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KonamiCodeDetector
  implements KeyHandler
{
  /**
   * Eight D-pad codes in order: up, up, down, down, left, right, left, right; its length of 8
   * doubles as the state that awaits the back-type key.
   */
  public static final Integer[] konamiSequence;
  public int position;
  public final Function0<Unit> onMatch;
  
  static
  {
    new Marker(null);
    konamiSequence = new Integer[] { Integer.valueOf(KeyEvent.KEYCODE_DPAD_UP), Integer.valueOf(KeyEvent.KEYCODE_DPAD_UP), Integer.valueOf(KeyEvent.KEYCODE_DPAD_DOWN), Integer.valueOf(KeyEvent.KEYCODE_DPAD_DOWN), Integer.valueOf(KeyEvent.KEYCODE_DPAD_LEFT), Integer.valueOf(KeyEvent.KEYCODE_DPAD_RIGHT), Integer.valueOf(KeyEvent.KEYCODE_DPAD_LEFT), Integer.valueOf(KeyEvent.KEYCODE_DPAD_RIGHT) };
  }
  
  public KonamiCodeDetector(Function0<Unit> paramFunction0)
  {
    onMatch = paramFunction0;
  }
  
  public final boolean isComplete()
  {
    // True only at 9; a successful select resets position to 0 before the callback runs, so this
    // reads false again once the match fires.
    return position == konamiSequence.length + 1;
  }
  
  @Override
  public boolean handlesKeyCode(int keyCode)
  {
    return KeyHandler.DefaultImpls.handlesKeyCode(this, keyCode);
  }
  
  // Follows the key sequence, then expects a back, B or delete key, then a select key.
  @Override
  public boolean isRepeatableKey(int keyCode)
  {
    int j = position;
    int i = 0;
    int k = konamiSequence.length;
    if ((j >= 0) && (k > j))
    {
      // Example: at position 2 a down advances to 3, but a third up resets to 0 and is not
      // rechecked against the first entry, so it does not count as a new start.
      if (keyCode == konamiSequence[position].intValue()) {
        position += 1;
      } else {
        position = 0;
      }
    }
    else if (position == konamiSequence.length)
    {
      if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
        i = 1;
      }
      // Either key advances position to 9 and returns true at once, skipping the default answer.
      if ((i != 0) || (keyCode == KeyEvent.KEYCODE_DEL))
      {
        position += 1;
        return true;
      }
      position = 0;
    }
    else if (position == konamiSequence.length + 1)
    {
      if (SelectKeyChecker.INSTANCE.isSelectKey(keyCode))
      {
        // The reset comes before the callback so the detector starts over even if onMatch throws.
        position = 0;
        onMatch.invoke();
        return true;
      }
      position = 0;
    }
    // Arrow steps and resets end here; a position outside 0 to 9 also falls through with no
    // change.
    return KeyHandler.DefaultImpls.isRepeatableKey(this, keyCode);
  }
  
  @Override
  public boolean canBack()
  {
    return KeyHandler.DefaultImpls.canBack(this);
  }
  
  @Override
  public boolean canFastForward()
  {
    return KeyHandler.DefaultImpls.canFastForward(this);
  }
  
  @Override
  public boolean canMenu()
  {
    return KeyHandler.DefaultImpls.canMenu(this);
  }
  
  @Override
  public boolean canMoveDown()
  {
    return KeyHandler.DefaultImpls.canMoveDown(this);
  }
  
  @Override
  public boolean canMoveLeft()
  {
    return KeyHandler.DefaultImpls.canMoveLeft(this);
  }
  
  @Override
  public boolean canMoveRight()
  {
    return KeyHandler.DefaultImpls.canMoveRight(this);
  }
  
  @Override
  public boolean canMoveUp()
  {
    return KeyHandler.DefaultImpls.canMoveUp(this);
  }
  
  @Override
  public boolean canPause()
  {
    return KeyHandler.DefaultImpls.canPause(this);
  }
  
  @Override
  public boolean canPlay()
  {
    return KeyHandler.DefaultImpls.canPlay(this);
  }
  
  @Override
  public boolean canRewind()
  {
    return KeyHandler.DefaultImpls.canRewind(this);
  }
  
  @Override
  public boolean canSelect()
  {
    return KeyHandler.DefaultImpls.canSelect(this);
  }
  
  @Override
  public boolean canStop()
  {
    return KeyHandler.DefaultImpls.canStop(this);
  }
  
  @Override
  public boolean isFocusable()
  {
    return KeyHandler.DefaultImpls.isFocusable(this);
  }
  
  private static final class Marker
  {
    public Marker() {}
    
    public Marker(DefaultConstructorMarker paramDefaultConstructorMarker)
    {
      this();
    }
  }
}
