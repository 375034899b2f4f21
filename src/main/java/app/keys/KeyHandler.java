package app.keys;

import app.keys2.SelectKeyChecker;

/**
 * Capability checks for remote and keyboard keys. Each can... method says whether the implementer
 * reacts to one kind of key, and dispatchKeyCode picks which one to ask for a given key code.
 */
public interface KeyHandler {

    boolean handlesKeyCode(int keyCode);

    boolean isRepeatableKey(int keyCode);

    boolean isFocusable();
    boolean canMoveUp();
    boolean canMoveDown();
    boolean canMoveLeft();
    boolean canMoveRight();
    boolean canSelect();
    boolean canBack();
    boolean canPlay();
    boolean canPause();
    boolean canStop();
    boolean canRewind();
    boolean canFastForward();
    boolean canMenu();

    /**
     * Default bodies for the interface methods. Every capability here returns false, so a handler
     * that forwards to these reacts to no key until it overrides the matching method.
     */
    final class KeyHandlerKt {
        public static boolean canMoveUp(KeyHandler $this) {
            return false;
        }

        public static boolean canMoveDown(KeyHandler $this) {
            return false;
        }

        public static boolean canMoveLeft(KeyHandler $this) {
            return false;
        }

        public static boolean canMoveRight(KeyHandler $this) {
            return false;
        }

        public static boolean canSelect(KeyHandler $this) {
            return false;
        }

        public static boolean canBack(KeyHandler $this) {
            return false;
        }

        public static boolean canPlay(KeyHandler $this) {
            return false;
        }

        public static boolean canPause(KeyHandler $this) {
            return false;
        }

        public static boolean canStop(KeyHandler $this) {
            return false;
        }

        public static boolean canRewind(KeyHandler $this) {
            return false;
        }

        public static boolean canFastForward(KeyHandler $this) {
            return false;
        }

        public static boolean canMenu(KeyHandler $this) {
            return false;
        }

        // Routes an Android key code to the matching capability check.
        public static boolean dispatchKeyCode(KeyHandler $this, int keyCode) {
            // Groups are tried in the order written and the first matching group decides. Later
            // groups are never consulted for that code, even when they would answer true.
            SelectKeyChecker $this$knownKeyCode$iv = SelectKeyChecker.INSTANCE;

            boolean matched;
            if (keyCode == 22) {
                matched = true;
            } else {
                matched = false;
            }
            if (matched) {
                return $this.canMoveDown();
            }
            SelectKeyChecker $this$knownKeyCode$iv0 = SelectKeyChecker.INSTANCE;
            if (keyCode == 21) {
                matched = true;
            } else {
                matched = false;
            }
            if (matched) {
                return $this.canMoveLeft();
            }
            SelectKeyChecker $this$knownKeyCode$iv1 = SelectKeyChecker.INSTANCE;
            if (keyCode == 19) {
                matched = true;
            } else {
                matched = false;
            }
            if (matched) {
                return $this.canMoveUp();
            }
            SelectKeyChecker $this$knownKeyCode$iv3 = SelectKeyChecker.INSTANCE;
            if (keyCode == 20) {
                matched = true;
            } else {
                matched = false;
            }
            if (matched) {
                return $this.canMoveRight();
            }
            SelectKeyChecker $this$knownKeyCode$iv4 = SelectKeyChecker.INSTANCE;
            // This group's set of codes comes from isSelectKey and is not listed here. Any code it
            // accepts goes to canMenu, even a code also listed in a group below.
            if ($this$knownKeyCode$iv4.isSelectKey(keyCode)) {
                return $this.canMenu();
            }
            SelectKeyChecker $this$knownKeyCode$iv5 = SelectKeyChecker.INSTANCE;
            // Several codes share one group, and any of them gets the same answer.
            if (keyCode == 108 || keyCode == 126 || keyCode == 85) {
                matched = true;
            } else {
                matched = false;
            }
            if (matched) {
                return $this.canSelect();
            }
            SelectKeyChecker $this$knownKeyCode$iv6 = SelectKeyChecker.INSTANCE;
            if (keyCode == 109 || keyCode == 82) {
                matched = true;
            } else {
                matched = false;
            }
            if (matched) {
                return $this.canRewind();
            }
            SelectKeyChecker $this$knownKeyCode$iv7 = SelectKeyChecker.INSTANCE;
            if (keyCode == 166 || keyCode == 92) {
                matched = true;
            } else {
                matched = false;
            }
            if (matched) {
                return $this.canFastForward();
            }
            SelectKeyChecker $this$knownKeyCode$iv8 = SelectKeyChecker.INSTANCE;
            if (keyCode == 167 || keyCode == 93) {
                matched = true;
            } else {
                matched = false;
            }
            if (matched) {
                return $this.canPlay();
            }
            SelectKeyChecker $this$knownKeyCode$iv9 = SelectKeyChecker.INSTANCE;
            if (keyCode == 4 || keyCode == 97) {
                matched = true;
            } else {
                matched = false;
            }
            if (matched) {
                return $this.isFocusable();
            }
            SelectKeyChecker $this$knownKeyCode$iv10 = SelectKeyChecker.INSTANCE;
            if (keyCode == 90 || keyCode == 103) {
                matched = true;
            } else {
                matched = false;
            }
            if (matched) {
                return $this.canPause();
            }
            SelectKeyChecker $this$knownKeyCode$iv11 = SelectKeyChecker.INSTANCE;
            if (keyCode == 89 || keyCode == 102) {
                matched = true;
            } else {
                matched = false;
            }
            if (matched) {
                return $this.canBack();
            }
            SelectKeyChecker $this$knownKeyCode$iv12 = SelectKeyChecker.INSTANCE;
            if (keyCode == 128 || keyCode == 86) {
                matched = true;
            } else {
                matched = false;
            }
            if (matched) {
                return $this.canStop();
            }
            // Codes outside every group are reported as not handled, without asking the handler.
            return false;
        }

        /**
         * These forwarders call the instance methods and add no checks of their own.
         */
        public static boolean isFocusableFor(KeyHandler $this) {
            return $this.isFocusable();
        }

        public static boolean handleKeyCodeFor(KeyHandler $this, int keyCode) {
            return $this.handlesKeyCode(keyCode);
        }
    }
}
