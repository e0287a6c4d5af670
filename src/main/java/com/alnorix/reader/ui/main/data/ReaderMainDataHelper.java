/*
 * A singleton that stores the last viewed tab indexes in shared preferences. The main tab index is
 * kept as a plain int. Content tab indexes are kept per key in one JSON map string, which every
 * write reads back and rewrites.
 */
package com.alnorix.reader.ui.main.data;

import com.alnorix.base.util.JSONUtils;
import com.alnorix.base.util.StringUtils;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.util.HashMap;
import java.util.Map;

@EBean(scope = EBean.Scope.Singleton)
public class ReaderMainDataHelper {
    @Pref
    ReaderMainDataPrefs_ mPrefs;

    /**
     * 记录最近的一次浏览的Tab下表
     */
    public void setMainTabIndex(int tabIndex) {
        // apply() writes asynchronously without reporting failure.
        mPrefs.edit().mainTabIndex().put(tabIndex).apply();
    }


    public int getMainTabIndex() {
        return mPrefs.mainTabIndex().getOr(0);
    }

    /**
     * 记录当前的tab
     */
    public void setContentTabIndex(String key, int index) {
        // Loads the whole map, changes one key and stores the whole map again, so other keys are
        // kept.
        Map<String, Object> keyToTabIndex = getContentTabMap();
        keyToTabIndex.put(key, index);
        mPrefs.edit().mainContentTabInfo().put(JSONUtils.mapToStr(keyToTabIndex)).apply();
    }

    public int getContentTabIndex(String key) {
        Map<String, Object> keyToTabIndex = getContentTabMap();
        // Unknown keys, including every key before the first save, give 0.
        if (!keyToTabIndex.containsKey(key)) return 0;

        return (Integer) keyToTabIndex.get(key);
    }

    private Map<String, Object> getContentTabMap() {
        String json = mPrefs.mainContentTabInfo().get();
        Map<String, Object> keyToTabIndex;
        // A missing or empty stored string gives a new empty map instead of parsing.
        if (StringUtils.isEmpty(json)) {
            keyToTabIndex = new HashMap<>();
        } else {
            keyToTabIndex = JSONUtils.strToMap(json);
        }

        return keyToTabIndex;
    }
}
