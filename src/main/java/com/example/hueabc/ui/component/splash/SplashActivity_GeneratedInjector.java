package com.example.hueabc.ui.component.splash;

/**
 * Hilt field-injection entry point for SplashActivity.
 */
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
