package com.example.hueabc.ui.component.generating2;

/**
 * Hilt field-injection entry point for Result2Fragment.
 */
public interface Result2Fragment_GeneratedInjector {
  void injectResult2Fragment(Result2Fragment result2Fragment);
}
