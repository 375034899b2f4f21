/*
 * Extends KeyHandler with a stored key code that an implementer keeps through setKeyCode and
 * getKeyCode. The nested static helpers take the handler as $this. Most of them forward straight
 * to KeyHandler.DefaultImpls, while setAndHandleKeyCode and releaseKeyCode read and write the
 * stored code, with -1 standing for no held key.
 */
package app.keys;

public interface ExtendedKeyHandler extends KeyHandler {

    void setKeyCode(int kc);

    int getKeyCode();

    final class ExtendedKeyHandlerKt {
        public static boolean canMoveLeft(ExtendedKeyHandler $this) {
            return KeyHandler.DefaultImpls.canMoveLeft($this);
        }

        public static boolean canSelect(ExtendedKeyHandler $this) {
            return KeyHandler.DefaultImpls.canSelect($this);
        }

        public static boolean canBack(ExtendedKeyHandler $this) {
            return KeyHandler.DefaultImpls.canBack($this);
        }

        public static boolean canPlay(ExtendedKeyHandler $this) {
            return KeyHandler.DefaultImpls.canPlay($this);
        }

        public static boolean canPause(ExtendedKeyHandler $this) {
            return KeyHandler.DefaultImpls.canPause($this);
        }

        public static boolean canStop(ExtendedKeyHandler $this) {
            return KeyHandler.DefaultImpls.canStop($this);
        }

        public static boolean canMoveDown(ExtendedKeyHandler $this) {
            return KeyHandler.DefaultImpls.canMoveDown($this);
        }

        public static boolean dispatchKeyCode(ExtendedKeyHandler $this, int keyCode) {
            return KeyHandler.DefaultImpls.dispatchKeyCode($this, keyCode);
        }

        /**
         * Stores keyCode and returns true whatever the code is, without asking any capability
         * check.
         */
        public static boolean setAndHandleKeyCode(ExtendedKeyHandler $this, int keyCode) {
            $this.setKeyCode(keyCode);
            return true;
        }

        public static boolean isFocusableFor(ExtendedKeyHandler $this) {
            return KeyHandler.DefaultImpls.isFocusableFor($this);
        }

        // Only the key code that is currently held is released; -1 marks no held key.
        public static boolean releaseKeyCode(ExtendedKeyHandler $this, int kc) {
            if ($this.getKeyCode() != kc) {
                return false;
            }
            $this.setKeyCode(-1);
            // This runs after the reset, so the answer comes only from handlesKeyCode. Holding 23
            // and releasing 23 clears the code and returns handlesKeyCode(23), while releasing 22
            // returns false and keeps 23.
            return $this.handlesKeyCode(kc);
        }
    }
}
