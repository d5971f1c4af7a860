package com.meizu.cloud.pushsdk.handler.a.c;

import android.text.TextUtils;

/**
 * 推送消息跟踪信息
 */
public class d {

  //任务id
  private String a_4;
  //任务序列id
  private String b;
  //推送时间戳
  private String c;
  //设备id
  private String d_5;

  /**
   * Leaves all four fields null; only the builder constructor normalises them to "".
   */
  public d() {

  }

  public d(a builder) {
    // A field that is null or empty in the builder becomes "", so no getter here ever returns
    // null.
    a_4 = !TextUtils.isEmpty(builder.a) ? builder.a : "";
    b = !TextUtils.isEmpty(builder.b) ? builder.b : "";
    c = !TextUtils.isEmpty(builder.c) ? builder.c : "";
    d_5 = !TextUtils.isEmpty(builder.d) ? builder.d : "";
  }


  /** 创建构建器 */
  public static a a() {
    return new a();
  }

  /** 转为JSON字符串 */
  public String b() {
    // The keys are fixed wire names, and all four are always written, as "" when unset.
    com.meizu.cloud.pushsdk.c.a.c json = new com.meizu.cloud.pushsdk.c.a.c();
    json.a("task_id", a_4);
    json.a("seq_id", b);
    json.a("push_timestamp", c);
    json.a("device_id", d_5);
    return json.toString();
  }


  /** 任务id */
  public String c() {
    return a_4;
  }

  /** 任务序列id */
  public String d() {
    return b;
  }

  /** 推送时间戳 */
  public String e() {
    return c;
  }

  /** 设备id */
  public String f() {
    return d_5;
  }

  /** 构建器 */
  public static class a {

    private String a;
    private String b;
    private String c;
    private String d;

    /** 设置任务id */
    public a a(String taskId) {
      a = taskId;
      return this;
    }

    /**
     * Builds from the builder's current values; later setter calls do not change a d built
     * earlier.
     */
    public d a() {
      return new d(this);
    }

    /** 设置任务序列id */
    public a b(String seqId) {
      this.b = seqId;
      return this;
    }

    /** 设置推送时间戳 */
    public a c(String pushTimestamp) {
      c = pushTimestamp;
      return this;
    }

    /** 设置设备id */
    public a d(String deviceId) {
      d = deviceId;
      return this;
    }
  }

}
