package player;

import com.google.android.gms.internal.ads.vq1;

import media.FrameProcessorFactory;

import supply.VariantSupplier;

/**
 * FrameProcessorFactory with ID 0 whose static initializer passes a new VariantSupplier(3) to
 * vq1.h once, when the class is first initialized.
 */
public final class VideoGraphRegistry implements FrameProcessorFactory {
    public static final int ID = 0;

    static {
        vq1.h(new VariantSupplier(3));
    }
}
