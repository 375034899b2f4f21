/*
 * Runnable that sets its scheduler's attempt count back to zero; posted as the delayed cooldown
 * reset.
 */
package app.drm;

public final class CooldownResetTask implements Runnable {
	public CooldownResetTask(ThrottledRetryScheduler owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		ThrottledRetryScheduler.setAttempts(this.owner, 0);
	}

	public final ThrottledRetryScheduler owner;
}
