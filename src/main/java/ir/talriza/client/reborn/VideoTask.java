/*
 * Base of the video jobs. It builds their shared broadcast action from the app's package name, and
 * subclasses name their job type.
 */
package ir.talriza.client.reborn;

import d.f.a.f_2;

/**
 * The base of the closable-video jobs. Each job reports through a local broadcast on k().
 */
public abstract class VideoTask extends f_2 {

    /** The action of the closable-video broadcasts. */
    public static String getAction(android.content.Context context) {
        // For example, package com.example.app gives com.example.app.adad.VIDEO_EVENT, so each app
        // uses its own action.
        return context.getPackageName() + ".adad.VIDEO_EVENT";
    }

    public String k() {
        return getAction(j());
    }

    public abstract String getTaskType();
}
