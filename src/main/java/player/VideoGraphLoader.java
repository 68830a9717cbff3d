/*
 * Resolves androidx.media3's PreviewingSingleInputVideoGraph$Factory by name at run time and
 * constructs it with the stored processor factory. Every failure, including a missing class or
 * constructor, surfaces as FrameProcessingException.
 */
package player;

import java.lang.reflect.Constructor;

import media.FrameProcessingException;
import media.FrameProcessorFactory;

/**
 * Loads a {@code VideoGraph}.
 */
public final class VideoGraphLoader {
    public final FrameProcessorFactory factory;

    /**
     * Accepts a VideoGraphRegistry but stores it as its FrameProcessorFactory interface.
     */
    public VideoGraphLoader(VideoGraphRegistry factory) {
        this.factory = factory;
    }

    public final void createPreviewingGraph() throws FrameProcessingException {
        try {
            Class<?> videoGraphClass =
                    Class.forName("androidx.media3.effect.PreviewingSingleInputVideoGraph$Factory");
            Constructor<?> videoGraphConstructor =
                    videoGraphClass.getConstructor(FrameProcessorFactory.class);
            ((VideoGraphLoader)
                    videoGraphConstructor.newInstance(factory)).createPreviewingGraph();
        } catch (Exception e) {
            // An exception that is already a FrameProcessingException is rethrown as it is, and
            // any other is wrapped, for example ClassNotFoundException. An exception thrown inside
            // the reflected constructor arrives as InvocationTargetException and is therefore
            // wrapped too.
            throw e instanceof FrameProcessingException
                    ? (FrameProcessingException) e
                    : new FrameProcessingException(e);
        }
    }
}
