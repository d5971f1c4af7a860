/*
 * Holds four string values of push-message tracking data, filled through the nested builder a and
 * serialized by b() into JSON under the keys task_id, seq_id, push_timestamp and device_id.
 * Builder setters return the builder so calls chain, and its a() passes the builder to the
 * constructor. That constructor turns any null or empty value into an empty string. The no-arg
 * constructor leaves all four fields null.
 */
package com.meizu.cloud.pushsdk.handler.a.c;

import android.text.TextUtils;

/**
 * 推送消息跟踪信息
 */
public class d {

  //任务id
  private String taskId;
  //任务序列id
  private String seqId;
  //推送时间戳
  private String pushTimestamp;
  //设备id
  private String deviceId;

  public d() {

  }

  public d(a builder) {
    // TextUtils.isEmpty treats null and empty alike, so an unset builder field becomes "" here: a
    // builder given only a("t1") yields taskId "t1" and the other three fields "".
    taskId = !TextUtils.isEmpty(builder.taskId) ? builder.taskId : "";
    seqId = !TextUtils.isEmpty(builder.seqId) ? builder.seqId : "";
    pushTimestamp = !TextUtils.isEmpty(builder.pushTimestamp) ? builder.pushTimestamp : "";
    deviceId = !TextUtils.isEmpty(builder.deviceId) ? builder.deviceId : "";
  }


  /** 创建构建器 */
  public static a a() {
    return new a();
  }

  /** 转为JSON字符串 */
  public String b() {
    // The four keys are always written in this order. For an object made with the no-arg
    // constructor, the values passed are null.
    com.meizu.cloud.pushsdk.c.a.c json = new com.meizu.cloud.pushsdk.c.a.c();
    json.a("task_id", taskId);
    json.a("seq_id", seqId);
    json.a("push_timestamp", pushTimestamp);
    json.a("device_id", deviceId);
    return json.toString();
  }


  /** 任务id */
  public String c() {
    return taskId;
  }

  /** 任务序列id */
  public String d() {
    return seqId;
  }

  /** 推送时间戳 */
  public String e() {
    return pushTimestamp;
  }

  /** 设备id */
  public String f() {
    return deviceId;
  }

  /** 构建器 */
  public static class a {

    /**
     * Each stays null until its setter runs; the constructor of d handles that case.
     */
    private String taskId;
    private String seqId;
    private String pushTimestamp;
    private String deviceId;

    /** 设置任务id */
    public a a(String taskId) {
      this.taskId = taskId;
      return this;
    }

    /**
     * Builds the tracking object from the builder's current values; the constructor only reads
     * them, so the builder can be reused afterwards.
     */
    public d a() {
      return new d(this);
    }

    /** 设置任务序列id */
    public a b(String seqId) {
      this.seqId = seqId;
      return this;
    }

    /** 设置推送时间戳 */
    public a c(String pushTimestamp) {
      this.pushTimestamp = pushTimestamp;
      return this;
    }

    /** 设置设备id */
    public a d(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }
  }

}
