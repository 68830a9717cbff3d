// Stand-in for com.google.android.gms.ads.nativead.MediaView (Google Mobile Ads SDK): the frame a native ad's media would fill; it keeps the scale type
// and media content it is given (the stand-in SDK serves no ad, so nothing is drawn).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import z6.MediaContentWrapper;

public class MediaView extends FrameLayout {
    ImageView.ScaleType scaleType;
    MediaContentWrapper content;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setMediaContent(MediaContentWrapper content) {
        // Only keeps the content; the SDK's MediaView would show its image or video.
        this.content = content;
    }
}
