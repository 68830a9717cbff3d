/*
 * kind decides behaviour only in accepts and processFile. matches, onBindEditText and a act the
 * same for every kind, so an instance is used only in the role its kind names.
 */
package app.extractor;

import android.text.InputType;
import android.widget.EditText;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import java.io.File;
import java.io.Serializable;

import app.files2.FileProcessor;
import app.logging.BrowserUtils;
import app.model3.Track;
import convert.ConvertUtils;
import media.Downloads;
import valnonix.apps.vd.R;

/**
 * Small rules chosen by kind: codec filters of the HLS parser (2 and 4 accept audio codecs, 3 and 5
 * video codecs, 6 video and 7 audio for the default-track check), segment filters (8 drops gap
 * segments, 9 keeps all), the audio-track matcher of the selection dialog (13), the file
 * processors of the deletion walk (18 deletes and forgets the file in the media store, 19 only
 * deletes it), the start-page field binder (25), the search-engine summary updater (26) and the
 * database's write-access token (29).
 */
public class DatabaseAccess implements FileProcessor, EditTextPreference.OnBindEditTextListener, Preference.OnPreferenceChangeListener {
    public final int kind;

    public DatabaseAccess(int kind) {
        this.kind = kind;
    }

    public boolean accepts(Object item) {
        switch (kind) {
            case 2:
            case 4:
            case 7:
                // A null MIME type is rejected without failing. Any other item must be a String,
                // or the cast throws.
                return item != null && ((String) item).startsWith("audio/");
            case 3:
            case 5:
            case 6:
                return item != null && ((String) item).startsWith("video/");
            case 8:
                // Kind 8 items must be Segment objects. Kinds without a case, such as 9, accept
                // everything.
                return !((Segment) item).hasGap;
            default:
                return true;
        }
    }

    public boolean matches(Object item) {
        return ((Track) item).isAudio();
    }

    @Override
    public void processFile(File file, Downloads owner) {
        // The path is read before the delete so that kind 18 can still pass it to removeFile
        // afterwards.
        String path = file.getAbsolutePath();
        file.delete();
        if (kind == 18) {
            owner.removeFile(path);
        }
    }

    @Override
    public void onBindEditText(EditText editText) {
        // The URI input type gives a keyboard suited to addresses, and the caret starts after the
        // existing text.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        editText.setSelection(editText.getText().length());
    }

    @Override
    public boolean a(Preference preference, Serializable newValue) {
        String[] names = BrowserUtils.application.getResources().getStringArray(R.array.browserSearchEngineValueNames);
        // The value is a 1-based string index into browserSearchEngineValueNames. For example, "2"
        // passes names[1] to v.
        preference.v(names[ConvertUtils.toInt((String) newValue) - 1]);
        return true;
    }
}
