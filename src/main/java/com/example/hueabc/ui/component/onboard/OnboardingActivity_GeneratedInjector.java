package com.example.hueabc.ui.component.onboard;

/**
 * Hilt field-injection entry point for OnboardingActivity.
 */
public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
