/*
 * Runs a supplied action on the main handler at most three times per cooldown window. The first
 * run is immediate, the next two wait a random delay, and later calls are refused. Every
 * tryExecute call restarts a two-minute timer that zeroes the count, and reset cancels everything
 * at once.
 */
package app.drm;

import android.os.Handler;
import android.os.SystemClock;

import kotlin.Unit;

import java.util.Random;

public final class ThrottledRetryScheduler {

	/**
	 * A Handler built without a looper binds to the constructing thread's looper, so that thread
	 * must have one.
	 */
	public final Handler mainHandler = new Handler();
	public final Handler cooldownHandler = new Handler();
	public final Random random = new Random(System.currentTimeMillis());

	public int attempts;

	public final void reset() {
		this.attempts = 0;
		// A null token removes every pending action and cooldown reset.
		mainHandler.removeCallbacksAndMessages(null);
		cooldownHandler.removeCallbacksAndMessages(null);
	}

	public final boolean tryExecute(kotlin.jvm.functions.Function0<Unit> action) {
		cooldownHandler.removeCallbacksAndMessages("cooldown");
		// the token lets the next call cancel this pending reset
		cooldownHandler.postAtTime(new CooldownResetTask(this), "cooldown", SystemClock.uptimeMillis() + 120000L);
		if (this.attempts == 0) {
			this.attempts++;
			mainHandler.post(new ImmediateInvokeTask(action));
			return true;
		} else if (this.attempts < 3) {
			// nextInt(3000) yields 0 to 2999, so the delay is 3000 to 5999 ms.
			int delay = random.nextInt(3000) + 3000;
			this.attempts++;
			mainHandler.postDelayed(new DelayedInvokeTask(action), (long) delay);
			return true;
		} else {
			// A refusal still restarted the cooldown above, so repeated calls keep the count at 3
			// until two minutes pass without any call.
			return false;
		}
	}

	public ThrottledRetryScheduler() {
	}

	public static final void setAttempts(ThrottledRetryScheduler scheduler, int attempts) {
		scheduler.attempts = attempts;
	}

	private static final class Companion {
		public Companion() {
		}

		public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}
	}

	static {
		new Companion(null);
	}
}
