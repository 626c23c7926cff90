package com.example.hueabc.ui.component.camera;

/**
 * Hilt calls this to inject CameraActivity's fields. It must match the activity class.
 */
public interface CameraActivity_GeneratedInjector {
  void injectCameraActivity(CameraActivity cameraActivity);
}
