/*
 * Sets four fixed lists at class load: one allowed host, two url keywords, and empty blocked host
 * and blocked keyword lists. The keyword list is wrapped unmodifiable, while allowedHosts is
 * whatever ListUtils.listOf returns.
 */
package app.video2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import keys.KeyCodeMapper;
import lists.ListUtils;

public abstract class VideoSourceRules {

  public static final List<String> allowedHosts;
  public static final List<String> blockedHosts;
  public static final List<String> urlKeywords;
  public static final List<String> blockedKeywords;

  static {
    ArrayList hostList = new ArrayList<>(1);
    Object host = "supjav.com";
    allowedHosts = ListUtils.listOf(host, hostList, host, hostList);
    blockedHosts = Collections.emptyList();
    Object[] keywords = {"/stream/", "/master.m3u8"};
    ArrayList keywordList = new ArrayList<>(2);
    int i = 0;
    while (i < 2) {
      Object keyword = keywords[i];
      i = KeyCodeMapper.addAndAdvance(keyword, keywordList, keyword, i, 1);
    }
    urlKeywords = Collections.unmodifiableList(keywordList);
    blockedKeywords = Collections.emptyList();
  }
}
