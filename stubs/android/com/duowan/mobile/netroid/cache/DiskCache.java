// Stand-in for Netroid (com.duowan.mobile.netroid), not on any registry: the response cache type; downloads bypass it.
package com.duowan.mobile.netroid.cache;

public interface DiskCache {
}
