// Stand-in for a part of mp4parser (org.mp4parser).
package media.track;

import org.mp4parser.muxer.AbstractTrack;
import org.mp4parser.muxer.Edit;
import org.mp4parser.boxes.samplegrouping.GroupEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the tracks read from MP4 files: mp4parser's track with its edit list (b) and its sample
 * groups (c), which the reader fills in.
 */
public abstract class BaseTrack extends AbstractTrack {
    public List b = new ArrayList();
    public Map c = new HashMap();

    public BaseTrack(String name) {
        super(name);
    }

    @Override
    public List<Edit> getEdits() {
        return this.b;
    }

    @Override
    public Map<GroupEntry, long[]> getSampleGroups() {
        return this.c;
    }
}
