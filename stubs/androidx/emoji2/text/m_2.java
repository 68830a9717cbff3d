// Stand-in for a merged runnable of AndroidX under the obfuscated name the code uses; kind 14 tells a conversion task on the main thread that a file is done.
package androidx.emoji2.text;

import app.task.ConversionTask;
import fileinfo.FileInfo;

import java.io.File;

public final class m_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public m_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = kind;
    }

    @Override
    public void run() {
        if (d == 14) {
            ((ConversionTask) a).onFileDone((FileInfo) b, (File) c);
        }
    }
}
