/*
 * Contract for a byte-array cache keyed by URL strings.
 */
package com.melverio.jx.cache;

public interface IDiskCache {
    byte[] get(String url);

    void put(String url, byte[] bytes);
}
