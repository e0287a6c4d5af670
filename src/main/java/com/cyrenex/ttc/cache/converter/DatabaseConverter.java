package com.cyrenex.ttc.cache.converter;

/**
 * Turns a field of a cached item into what its database column holds, and back.
 */
public interface DatabaseConverter {
    Object toDatabaseValue(Object entityProperty);

    Object fromDatabaseValue(Object databaseValue);
}
