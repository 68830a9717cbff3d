package app.files;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.MasterFragment;
import settings2.AppSettings;
import valnonix.apps.vd.Start;
import valnonix.apps.vd.activity.MasterActivity;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        Start.acceptPolicy(false);
        File dir = new File(AppSettings.getDownloadDirectory());
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.mp4"))) { out.write(1); }
        MasterActivity activity = Start.launch(null).get();
        MasterFragment master = (MasterFragment) activity.contentFragment;
        master.showView(master.fileView);
        Start.idle();
        System.out.println("DELEGATE " + master.fileView.delegate);
        master.showView(master.downloadView);
        Start.idle();
        System.out.println("DELEGATE " + master.downloadView.delegate);
    }
}
