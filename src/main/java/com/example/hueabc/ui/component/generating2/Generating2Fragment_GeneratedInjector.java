package com.example.hueabc.ui.component.generating2;

/**
 * Hilt field-injection entry point for Generating2Fragment.
 */
public interface Generating2Fragment_GeneratedInjector {
  void injectGenerating2Fragment(Generating2Fragment generating2Fragment);
}
