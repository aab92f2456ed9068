// Stand-in for the Meizu push message that travels in an intent; it carries its task id.
package com.meizu.cloud.pushsdk.notification;

import java.io.Serializable;

public class MPushMessage implements Serializable {
    public String taskId;

    public String getTaskId() {
        return taskId;
    }
}
