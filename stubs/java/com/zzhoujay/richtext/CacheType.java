// Stand-in for RichText (com.zzhoujay.richtext:richtext, not served here): what is cached. The
// stand-in hands image caching to Glide: "none" turns Glide's memory and disk caches off.
package com.zzhoujay.richtext;

public enum CacheType {
    none, all
}
