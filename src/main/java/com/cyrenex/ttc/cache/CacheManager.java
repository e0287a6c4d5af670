/*
 * Keeps download items in a persistent store behind one shared instance, and every operation is
 * passed on to a CacheStore built from the Context given to the first getInstance call. Callers
 * get the instance, then load, look up, upsert or delete items. checkExpire sweeps the store and
 * deletes each item whose expiry time has passed. Store failures never reach the caller: each
 * method catches the exception, logs it, and returns a fallback (an empty list, false or null) or
 * does nothing.
 */
package com.cyrenex.ttc.cache;

import android.content.Context;
import android.util.Log;

import com.cyrenex.ttc.DownloadItem;

import java.util.ArrayList;
import java.util.List;

public class CacheManager {
    private static final String TAG = "\u30d5\u30a1\u30fc\ud070\u0441\u043d\u0438\u0435\u043e\u0431\u0449\u0435\ube14\ub8e8\ubc14\u30a6\u30a7\u30a4\u306f";
    private static CacheManager instance = null;
    /**
     * Static, but set in the private constructor, so it exists only after getInstance has run;
     * Context arguments passed on later calls are ignored.
     */
    private static CacheStore cacheStore = null;

    private CacheManager(Context context) {
        cacheStore = new CacheStore(context);
    }

    /**
     * Checks instance both outside and inside the class lock, so concurrent first calls build only
     * one manager and one store.
     */
    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    // 创建缓存cache
                    instance = new CacheManager(context);
                }
            }
        }
        return instance;
    }

    public void checkExpire() {
        try {
            // 从缓存中取出数据
            List<DownloadItem> items = cacheStore.loadAll();
            if (items != null && items.size() > 0) {
                for (DownloadItem item : items) {
                    // An item whose expiry equals the current time already counts as expired; each
                    // removal is a separate store call by id.
                    if (System.currentTimeMillis() >= item.getExpireTime()) {
                        removeItem(item);
                        Log.d(TAG, "DownloadItem onexpire onlyID:" + item.getId());
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "CheckExpire: ", e);
        }
    }

    public List<DownloadItem> loadAllItems() {
        try {
            return cacheStore.loadAll();
        } catch (Exception e) {
            Log.e(TAG, "loadAllItemsFromDB: ", e);
        }
        return new ArrayList<>();
    }

    public void removeAllItems() {
        try {
            cacheStore.removeAll();
        } catch (Exception e) {
            Log.e(TAG, "removeAllItems: ", e);
        }
    }

    public void removeItem(DownloadItem item) {
        try {
            cacheStore.removeById(item.getId());
        } catch (Exception e) {
            Log.e(TAG, "removeItem: ", e);
        }
    }

    /**
     * Works as an upsert: an id already in the store is updated, otherwise the item is inserted;
     * returns the store's result, or false if the lookup or the write throws.
     */
    public boolean putItem(DownloadItem item) {
        try {
            // 判断item是否在数据库中数据库中插入数据
            if (cacheStore.findById(item.getId()) != null) {
                return cacheStore.update(item);
            } else {
                return cacheStore.insert(item);
            }

        } catch (Exception e) {
            Log.e(TAG, "putItem: ", e);
        }
        return false;
    }

    public DownloadItem getItemById(String onlyID) {
        try {
            return cacheStore.findById(onlyID);
        } catch (Exception e) {
            Log.e(TAG, "getItemByIDFromDB: ", e);
        }
        return null;
    }


}
