package com.google.android.gms.internal.firebase_auth_api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import in.cyvarel.com.imagepickerlibrary.ImageZoom;

/**
 * The picker's launcher of the ImageZoom viewer (not Firebase, despite the package): o is the type
 * (1 a URL, 2 a file), n the path, q the title (the viewer shows "Photo" without one); b() opens
 * it. r holds the last launcher made.
 */
public final class p7_2 {

    public static p7_2 r;

    public final Context context;
    public int o;
    public String n;
    public String q;

    public p7_2(Context context) {
        this.context = context;
    }

    public void b() {
        Intent intent = new Intent(context, ImageZoom.class);
        intent.putExtra("type", o);
        intent.putExtra("path", n);
        if (q != null) {
            intent.putExtra("title", q);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
