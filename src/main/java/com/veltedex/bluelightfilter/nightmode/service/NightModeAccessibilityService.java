/*
 * Accessibility service whose two required callbacks are left empty, so an event or an
 * interruption from the system causes no work at all here.
 */
package com.veltedex.bluelightfilter.nightmode.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * This app's accessibility service. From Android 12 on night mode can be turned on only while the
 * user has it enabled (AccessibilityHelper); it reads no events and draws nothing.
 */
public class NightModeAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
