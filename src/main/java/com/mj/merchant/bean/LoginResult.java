/*
 * Holds what a login or registration reply brings back, read through accessors once parsed; expire
 * has a getter only, every other field both a getter and a setter.
 */
package com.mj.merchant.bean;

/**
 * Login/registration response; LoginActivity turns it into the stored LoginInfo.
 * type is a UserStatus code, text the server's message for it, expire the token lifetime in seconds,
 * employeeStatus "0" merchant / "2" manager, username/password the chat account.
 */
public class LoginResult {

    private String token;
    /**
     * Seconds, not milliseconds: a value of 7200 means the token lasts two hours, so multiply by
     * 1000 before adding it to a millisecond clock.
     */
    private long expire;
    /**
     * A primitive int, so a reply without this field reads as 0 rather than null.
     */
    private int type;
    private String text;
    /**
     * Compared as a string, so "0" here is text and not the number 0.
     */
    private String employeeStatus;
    private String username;
    private String password;
    private String phone;
    private String realName;
    private String imgLifePhoto;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpire() {
        return expire;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getEmployeeStatus() {
        return employeeStatus;
    }

    public void setEmployeeStatus(String employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getImgLifePhoto() {
        return imgLifePhoto;
    }

    public void setImgLifePhoto(String imgLifePhoto) {
        this.imgLifePhoto = imgLifePhoto;
    }
}
