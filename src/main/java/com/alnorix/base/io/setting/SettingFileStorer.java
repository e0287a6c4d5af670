/*
 * Stores string settings either in a property file or in an in-memory property map, chosen once by
 * the constructor. At most one of mProp and mMem is set; when neither is, reads return null and
 * writes and deletes return false. Subclasses supply inStrHook and outStrHook, which transform
 * every key and each string or enum value on write and read, and isStrDeal, which tells listAll
 * whether stored keys must be passed back through outStrHook. Per-day entries are stored as the
 * current yyyy-MM-dd date, a colon and the value, and getValue deletes them on the first read
 * after the date changes. Each file write or delete is followed at once by save, so every change
 * persists by itself.
 */
package com.alnorix.base.io.setting;

import android.content.Context;

import com.alnorix.base.io.PropFile;
import com.alnorix.base.io.PropMem;
import com.alnorix.base.trace.Logger;
import com.alnorix.base.util.WrapperUtils;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * 使用Property文件来存储App设置项
 *
 * 注意： 现在只支持类型 key: String, value: String
 */
public abstract class SettingFileStorer {
    /** 正常模式：设置项永久有效 */
    public static final int TYPE_NORMAL = 1;
    /** 按天模式：按天有效，超过一天后会被清除 */
    public static final int TYPE_PER_DAY = 2;

    /** 使用Prop文件保存数据 */
    public static final int FILE_TYPE_PROP = 2;
    /** 使用内存保存数据 */
    public static final int FILE_TYPE_MEM = 3;

    /** value数据类型：string*/
    protected static final int DATA_TYPE_STRING = 1;
    /** value数据类型：int*/
    protected static final int DATA_TYPE_INT = 2;
    /** value数据类型：long*/
    protected static final int DATA_TYPE_LONG = 3;
    /** value数据类型：bool*/
    protected static final int DATA_TYPE_BOOL = 4;
    /** value数据类型：float*/
    protected static final int DATA_TYPE_FLOAT = 5;
    /** value数据类型：enum*/
    protected static final int DATA_TYPE_ENUM = 6;

    /** 存储数据时间和数据的分隔符，用于TYPE_PER_DAY */
    protected static final String ITEM_SEPARATOR = ":";

    /**
     * Component and module tags passed with every log message from this class.
     */
    private static final String COMP = "base";
    private static final String MOD = "io-setting";

    /**
     * Backing store when constructed with FILE_TYPE_PROP and null otherwise; every method checks
     * it before mMem.
     */
    private PropFile mProp;
    /**
     * Backing store for FILE_TYPE_MEM; its contents live only as long as this object and need no
     * save.
     */
    private PropMem mMem;

    /**
     * 单个设置文件的读写操作，继承后必须使单个App可以使用多个设置文件或者多个设置对象，
     *
     * 根据各个App不同的存储需求();
     * 但不推荐单个文件里出现相同的key，易出现bug，不易排查
     * @param context
     * @param fileName 存储文件path。
     * @param fileType 存储类型，保存在文件中或保存在内存中.
     */
    public SettingFileStorer(Context context, String fileName, int fileType) {
        // The file is loaded here so reads work right after construction; an unknown fileType
        // leaves both stores null and the object inert.
        if (fileType == FILE_TYPE_PROP) {
            mProp = new PropFile(fileName);
            mProp.load();
        }else if (fileType == FILE_TYPE_MEM) {
            mMem = new PropMem();
        }else {
            Logger.logE(COMP, MOD, "new SettingFile fail, fileType {} is not support", fileType);
        }
    }

    /**
     * 重新加载
     */
    protected void reloadValues() {
        // Only the file store can be reloaded; for the in-memory store this does nothing.
        if (mProp != null) {
            mProp.reload();
        }
    }

    /**
     * 获取配置文件的错误信息，主要用于底包数据上报
     * @return 以tag=value的形式返回错误信息: 如: main=fail
     */
    protected String getErrInfo() {
        // Memory-backed or unconfigured storers report an empty string rather than null.
        if (mProp != null) {
            return mProp.getErrInfo();
        }
        return "";
    }


    /**
     * 获取存储的原始值
     * @param key
     * @param type 存储的方式：见 TYPE_NORMAL, TYPE_PER_DAY,
     * @param dataType 存储的数据类型，参考 DATA_TYPE_STRING, DATA_TYPE_LONG ...
     * @return
     */
    protected String getRawValue(String key, int type, int dataType) {
        String ret = null;

        // Per-day entries are read as plain strings, so outStrHook is applied to the whole
        // date-colon-value text, but the date is neither checked nor removed; getValue does that
        // instead. An unknown type returns null.
        switch (type) {
            case TYPE_NORMAL: ret = getValueFromFile(key, dataType); break;
            case TYPE_PER_DAY: ret = getValueFromFile(key, DATA_TYPE_STRING); break;
            default: break;
        }
        return ret;
    }

    /**
     * 设置存储的原始值
     * @param key
     * @param val
     * @param type 存储的方式：见 TYPE_NORMAL, TYPE_PER_DAY,
     * @param dataType 存储的数据类型，参考 DATA_TYPE_STRING, DATA_TYPE_LONG ...
     * @return
     */
    protected boolean setRawValue(String key, String val, int type, int dataType) {
        boolean ret = false;

        // Counterpart of getRawValue: a per-day value is written exactly as given, so the caller
        // must supply the date prefix itself. An unknown type writes nothing and returns false.
        switch (type) {
            case TYPE_NORMAL: ret = setValueToFile(key, val, dataType); break;
            case TYPE_PER_DAY: ret = setValueToFile(key, val, DATA_TYPE_STRING); break;
            default: break;
        }
        return ret;
    }

    /**
     * 获取设置的值
     * @param key 选项的key
     * @param type 存储的方式：见 TYPE_NORMAL, TYPE_PER_DAY,
     * @param dataType 存储的数据类型，参考 DATA_TYPE_STRING, DATA_TYPE_LONG ...
     * @return 设置项的值，返回空表示无数据
     */
    protected String getValue(String key, int type, int dataType) {
        String ret = null;

        // For TYPE_PER_DAY the dataType is ignored, and only a value stored today is returned,
        // with its date prefix removed.
        switch (type) {
            case TYPE_NORMAL: ret = getValueFromFile(key, dataType); break;
            case TYPE_PER_DAY: ret = getStringItemPerDay(key); break;
            default: break;
        }
        return ret;
    }

    /**
     * 设置某个设置项的值
     * @param key 选项的key
     * @param value 选项的值
     * @param type 存储的方式：见 TYPE_NORMAL, TYPE_PER_DAY,
     * @param dataType 存储的数据类型，参考 DATA_TYPE_STRING, DATA_TYPE_LONG ...
     * @return 当前设置成功返回true，失败返回false。
     */
    protected boolean setValue(String key, String value, int type, int dataType) {
        boolean ret = false;

        // For TYPE_PER_DAY the dataType is ignored and today's date is prepended, so the value
        // lasts only until the date changes.
        switch (type) {
            case TYPE_NORMAL: ret = setValueToFile(key, value, dataType); break;
            case TYPE_PER_DAY: ret = setStringItemPerDay(key, value); break;
            default: break;
        }
        return ret;
    }

    /**
     * 删除一个属性，
     *
     * 仅用于某个属性值不需要再主动修改，或者存储方式为 TYPE_NORMAL时deall + delValue(origin)，
     * 否则请使用delValue(origin)
     * @param key 属性key
     * @return 成功返回true，否则返回false
     */
    private boolean delValueByRawKey(String key) {
        boolean ret = false;
        // The key is used exactly as stored, without inStrHook. The file is saved at once and the
        // save result is returned, while a memory deletion always reports true.
        if (mProp != null) {
            mProp.delProperty(key);
            ret = mProp.save();
        }else if (mMem != null) {
            mMem.delProperty(key);
            ret = true;
        }
        return ret;
    }

    /**
     * 删除一个属性
     * @param key 属性key {@link #inStrHook}
     * @return 成功返回true，否则返回false
     */
    protected boolean delValue(String key) {
        // Keys are stored in hooked form, so the caller's key is transformed first to match what
        // setValueToFile wrote.
        String key2 = inStrHook(key);
        return delValueByRawKey(key2);
    }


    /**
     * 删除多个属性，
     *
     * 仅用于某个属性值不需要再主动修改
     *
     * @param keys 要删除的keys
     * @return 成功返回true，否则返回false
     * @see {@link #delValueByRawKey(String)}
     */
    private boolean delValueByRawKey(List<String> keys) {
        boolean ret = false;
        // All keys are removed before a single save, so a batch costs one file write; an empty
        // list still triggers a save.
        if (mProp != null) {
            for(String key : keys) {
                mProp.delProperty(key);
            }
            ret = mProp.save();
        }else if (mMem != null) {
            for(String key : keys) {
                mMem.delProperty(key);
            }
            ret = true;
        }
        return ret;
    }

    /**
     * 删除多个属性
     *
     * 先对每个key调用inStrHook，会修改传入的列表
     *
     * @param keys 要删除的keys
     * @return 成功返回true，否则返回false
     * @see {@link #delValue(String)}
     */
    protected boolean delValue(List<String> keys) {
        // The list is rewritten in place, so after the call it holds the hooked keys rather than
        // the caller's originals.
        int i = 0;
        for(i=0;i<keys.size();i++) {
            keys.set(i, inStrHook(keys.get(i)));
        }
        return delValueByRawKey(keys);
    }


    /**
     * Clears whichever store is active; no save call follows here, unlike delValueByRawKey.
     */
    protected void delAll() {
        if (mProp != null){
            mProp.delAll();
        }else if (mMem != null) {
            mMem.delAll();
        }
    }

    protected Collection<String> listAll() {
        Collection<String> ret = null;
        Collection<String> suc = null;

        // With no store configured the method returns null rather than an empty collection.
        if (mProp != null) {
            ret = mProp.listPropertys();
        }else if (mMem != null) {
            ret = mMem.listPropertys();
        }else {
            return ret;
        }

        // When the subclass does not transform strings, the collection from the store is returned
        // directly.
        if (!isStrDeal()) {
            return ret;
        }

        // Each raw key is passed back through outStrHook. A key the hook rejects with null is
        // deleted from storage on the spot and left out, and the HashSet merges keys that decode
        // to the same text.
        suc = new HashSet<String>();
        for (String s : ret) {
            String s2 = outStrHook(s);
            if (s2 == null) {
                delValueByRawKey(s);
                Logger.logW(COMP, MOD, "listAll have err data: origin = {}, delete it", s);
            }else {
                suc.add(s2);
            }
        }
        ret = suc;

        return ret;
    }

    /**
     * 返回当前天数,格式为yyyy-MM-dd的，不足两位补成01，02等
     * @return 当前返回当前天数
     */
    private String getCurDay() {
        // A new SimpleDateFormat is built on each call and uses the default time zone; the current
        // time comes from WrapperUtils.currentTimeMillis.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String curDay = sdf.format(new Date(WrapperUtils.currentTimeMillis()));
        return curDay;
    }

    /**
     * 获取每天的设置属性
     * @param key
     * @return 设置属性的值，如果当前日无对应设置项返回空值；有对应的则会返回设置值
     */
    private String getStringItemPerDay(String key) {
        String val = getValueFromFile(key, DATA_TYPE_STRING);
        if (val == null) {
            return null;
        }

        // A limit of 2 splits only at the first colon, so a value that itself contains colons
        // stays intact; the date part has no colon.
        String []dayItem = val.split(ITEM_SEPARATOR, 2);
        String curDay = getCurDay();
        String orignDay = dayItem[0]; //原存储日期
        // A stale entry is removed through delValue, which hooks the key again just as
        // getValueFromFile did, so the same stored key is deleted.
        if (!curDay.equals(orignDay)) {
            Logger.logI(COMP, MOD, "getStringItemPerDay day change cur = {}, orign = {}", curDay, orignDay);
	        delValue(key);
            return null;
        } else {
            return dayItem[1];
        }
    }

    /**
     * 每天这个只设置一次属性值
     * @param key
     * @param value
     * @return 如果成功返回true，失败返回false
     */
    private boolean setStringItemPerDay(String key, String value) {
        // The stored text is the formatted date, a colon and then the value; setValueToFile then
        // hooks this whole string, not just the value.
        return setValueToFile(key, getCurDay() + ITEM_SEPARATOR + value, DATA_TYPE_STRING);
    }

    /**
     * 从文件读取对应key的值
     * @param key
     * @param dataType 存储的数据类型，参考 DATA_TYPE_STRING, DATA_TYPE_LONG ...
     * @return 配置项的值，可能返回NULL，表示不存在或未经过设置
     */
    private String getValueFromFile(String key, int dataType) {
        String ret2 = null, ret = null;

        // Keys are always hooked before lookup; ret2 is still null here and serves as the default
        // passed to getProperty.
        key = inStrHook(key);
        if (mProp != null) {
            ret = mProp.getProperty(key, ret2);
        }else if (mMem != null) {
            ret = mMem.getProperty(key, ret2);
        }else {
            return ret2;
        }
        if (ret == null) {
            return null;
        }

        // Only string and enum values went through inStrHook on write, so only they are decoded
        // here; numeric and boolean values come back as stored. A hook failure is logged and
        // returned as null, the same as a missing key.
        if (dataType == DATA_TYPE_STRING || dataType == DATA_TYPE_ENUM) {
            ret2 = outStrHook(ret);

            if (ret2 == null) {
                Logger.logW(COMP, MOD, "getValueFromFile have wrong data: raw val = {}", ret);
            }
        }else {
            ret2 = ret;
        }

        return ret2;
    }

    /**
     * 设置某个key值到文件中
     * @param key
     * @param value
     * @param dataType 存储的数据类型，参考 DATA_TYPE_STRING, DATA_TYPE_LONG ...
     * @return 设置成功返回true，失败返回false
     */
    private boolean setValueToFile(String key, String value, int dataType) {
        // Starts true so the memory branch reports success; the file branch replaces it with the
        // save result.
        boolean ret = true;

        key = inStrHook(key);
        // The key is always hooked, but the value only for string and enum types, matching the
        // decoding rule in getValueFromFile.
        if (dataType == DATA_TYPE_STRING || dataType == DATA_TYPE_ENUM) {
            value = inStrHook(value);
        }

        if (mProp != null) {
            mProp.setProperty(key, value);
            ret = mProp.save();
        }else if (mMem != null) {
            mMem.setProperty(key, value);
        }else {
            ret = false;
        }

        return ret;
    }

    /**
     * 在向数据文件写入数据时，需要处理字符串数据的钩子
     * @param value
     * @return 返回处理结果，如果处理错误返回NULL
     */
    protected abstract String inStrHook(String value);
    /**
     * 在向数据文件读出数据时，需要处理字符串数据的钩子
     * @param value
     * @return 返回处理结果，如果处理错误返回NULL
     */
    protected abstract String outStrHook(String value);
    /**
     * 返回子类是否需要处理存储的字符串
     * @return 子类不需要处理返回false，否则返回true
     */
    protected abstract boolean isStrDeal();

}
