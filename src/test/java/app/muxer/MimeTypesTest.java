package app.muxer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MimeTypesTest {
    private static MediaFormat format(String mime) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        return format;
    }

    @Test
    public void picksTheContainerByCodec() {
        assertTrue(MimeTypes.isMp4Video(format(MediaFormat.MIMETYPE_VIDEO_AVC)));
        assertTrue(MimeTypes.isMp4Video(format(MediaFormat.MIMETYPE_VIDEO_HEVC)));
        assertFalse(MimeTypes.isMp4Video(format(MediaFormat.MIMETYPE_VIDEO_VP9)));
        assertTrue(MimeTypes.isWebmVideo(format(MediaFormat.MIMETYPE_VIDEO_VP9)));
        assertTrue(MimeTypes.isAac(format(MediaFormat.MIMETYPE_AUDIO_AMR_NB)));
        assertFalse(MimeTypes.isAac(format(MediaFormat.MIMETYPE_AUDIO_VORBIS)));
        assertTrue(MimeTypes.isVorbis(format(MediaFormat.MIMETYPE_AUDIO_VORBIS)));
        assertFalse(MimeTypes.isAac(new MediaFormat()));
    }
}
