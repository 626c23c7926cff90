package com.example.hueabc.ui.component.home;

/**
 * Hilt field-injection entry point for HomeActivity.
 */
public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
