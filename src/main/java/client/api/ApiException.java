package client.api;

import com.huawei.hms.support.api.client.Status;

/**
 * 由 Status 对象构造的异常，消息为 "状态码: 状态信息"。
 */
public class ApiException extends Exception {
  /**
   * 异常对应的 Status 对象。
   */
  public final Status status;

  /**
   * 必须使用 Status 对象构造 ApiException。
   */
  public ApiException(Status status) {
    // A null status message becomes an empty string, so code 8 gives "8: ".
    super(status.statusCode + ": " +
        (status.statusMessage == null ? "" : status.statusMessage));
    this.status = status;
  }
}
