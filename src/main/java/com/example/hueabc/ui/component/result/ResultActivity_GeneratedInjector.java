package com.example.hueabc.ui.component.result;

/**
 * Hilt field-injection entry point for ResultActivity.
 */
public interface ResultActivity_GeneratedInjector {
  void injectResultActivity(ResultActivity resultActivity);
}
