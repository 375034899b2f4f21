/*
 * Declares one acceptance signal and two separate error signals, each carrying a Throwable.
 */
package app.onboarding2;

public interface AcceptCallback {
   void onAccepted();

   void onError(Throwable error);

   void onFailure(Throwable error);
}
