package com.example.hueabc.ui.component.generating2;

/**
 * Hilt field-injection entry point for Share2Fragment.
 */
public interface Share2Fragment_GeneratedInjector {
  void injectShare2Fragment(Share2Fragment share2Fragment);
}
