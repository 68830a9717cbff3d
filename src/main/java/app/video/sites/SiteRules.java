package app.video.sites;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the default list of URL rules, made of a single {@link SiteUrlRule}.
 */
public abstract class SiteRules extends com.bumptech.glide.c_2
{
    /**
     * Holds one rule with index 0, the ok.ru autoplay rule.
     */
    public static final List RULES;

    static {
        Object rule = new SiteUrlRule();
        ArrayList<Object> list = new ArrayList<>(1);
        RULES = ListUtils.addAndWrap(rule, list, rule, list);
    }
}
