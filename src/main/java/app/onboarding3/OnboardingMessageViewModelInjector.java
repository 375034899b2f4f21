/*
 * Injection helper that writes the given repository straight into the view model's
 * messageRepository field, with no checks.
 */
package app.onboarding3;

import app.jalreto.LegalRepository;

public final class OnboardingMessageViewModelInjector {
    public static void injectMessageRepository(OnboardingMessageViewModel $this$injectMessageRepository, LegalRepository messageRepository) {
        $this$injectMessageRepository.messageRepository = messageRepository;
    }
}
