// Stand-in for a merged helper of the Android support library under the obfuscated name the code uses: the builder of a GenericPlayList (found media of a page).
package android.support.v4.media;

import net.jalvovia.RequestKey;

import playlist.model.GenericPlayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class d_2 {
    public final RequestKey configRequest;
    public String a;
    public String c;
    public String A;
    public RequestKey B;
    public List C = new ArrayList();
    public List D;
    public List E;

    public d_2(RequestKey configRequest) {
        this.configRequest = configRequest;
    }

    public final GenericPlayList b() {
        GenericPlayList list = new GenericPlayList();
        list.configRequest = configRequest;
        list.attachedDataId = a;
        list.title = c;
        list.displayUrl = A;
        list.thumbnailRequest = B;
        list.mediaItems = new ArrayList(C);
        list.mediaItemsToIgnore = D != null ? D : Collections.emptyList();
        list.playListsToIgnore = E != null ? E : Collections.emptyList();
        return list;
    }
}
