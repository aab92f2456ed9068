// Stand-in for RichText (com.zzhoujay.richtext:richtext, not served here): the source format.
package com.zzhoujay.richtext;

public enum RichType {
    html
}
