package com.example.hueabc.ui.component.generating2;

/**
 * Hilt field-injection entry point for Generating2Activity.
 */
public interface Generating2Activity_GeneratedInjector {
  void injectGenerating2Activity(Generating2Activity generating2Activity);
}
