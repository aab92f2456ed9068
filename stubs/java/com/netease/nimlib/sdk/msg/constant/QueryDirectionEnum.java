// Stand-in for the NetEase IM SDK's QueryDirectionEnum: the direction of a history query from its anchor.
package com.netease.nimlib.sdk.msg.constant;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
