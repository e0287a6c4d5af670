/*
 * Holds one instance per manager class, keyed by class name. init must run first to create the
 * map; initMgrs and configMgr create any missing managers through get before calling init or
 * config, and exitMgrs removes and exits only those already present.
 */
package com.alnorix.reader.utils.mgr;

import android.os.Looper;

import com.alnorix.base.trace.Logger;
import com.annimon.stream.Stream;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ManagerPool {

  private static ConcurrentMap<String, IManager> mAllMgrs;

  private ManagerPool() {

  }

  public static void init() {
    mAllMgrs = new ConcurrentHashMap<>();
  }

  @SuppressWarnings("unchecked")
  public static void initMgrs(Class<?>[] classes) {
    // Managers are handled in array order.
    Stream.of(classes)
        .map(v -> (IManager) get(v))
        .forEach(IManager::init);
  }

  @SuppressWarnings("unchecked")
  public static void configMgr(Class<?>[] classes, Looper looper) {
    Stream.of(classes)
        .map(v -> (IManager) get(v))
        .forEach(v -> v.config(looper));
  }

  public static void exitMgrs(Class<?>[] classes) {
    Stream.of(classes)
        .filter(v -> mAllMgrs.containsKey(v.getName()))
        .forEach(v -> {
          IManager mgr = mAllMgrs.get(v.getName());
          // Removed before exit, so a later get for the class builds a fresh instance.
          mAllMgrs.remove(v.getName());

          mgr.exit();
        });
  }

  @SuppressWarnings("unchecked")
  public synchronized static <T> T get(Class<T> tClass) {
    IManager mgr = mAllMgrs.get(tClass.getName());
    if (mgr != null) {
      return (T) mgr;
    }

    if (!chkCorrect(tClass)) {
      return null;
    }

    mgr = buildManager(tClass);
    if (mgr == null) {
      return null;
    }
    IManager old = mAllMgrs.putIfAbsent(tClass.getName(), mgr);

    return old == null ? (T) mgr : (T) old;
  }

  private static boolean chkCorrect(Class<?> tClass) {
    return tClass.getAnnotation(Manager.class) != null;
  }

  /**
   * setAccessible(true) lets a private constructor be used; any failure, such as a missing
   * constructor, is logged and yields null.
   */
  private static IManager buildManager(Class<?> tClass) {
    try {
      //需要无参数，且有访问权限的构造函数
      Constructor<?> constructor = tClass.getDeclaredConstructor();
      constructor.setAccessible(true);

      return (IManager) constructor.newInstance();
    } catch (Exception e) {
      Logger.printStackTrace(e);

      return null;
    }


  }
}
