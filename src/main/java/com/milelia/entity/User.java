/*
 * Profile of one user: login account and password, personal details, payout details (Alipay
 * account, card holder, card number) and the session key. Every field is a plain String except the
 * int id, and nothing is validated here. password has a setter but no getter, so code holding a
 * User cannot read the password back through it.
 */
package com.milelia.entity;

/**
 * 用户，字段名即XStream传输的元素名
 */
public class User {
    private int id;
    private String account;
    private String password;
    private String name;
    /**
     * The registration test expects F after picking the female radio button, and the seeded
     * account reads back M.
     */
    private String sex; //M/F
    /**
     * age is a String, so any digit rules apply before it is set; registration refuses an empty
     * age and a leading zero such as 028.
     */
    private String age;
    private String nation; //籍贯
    private String address; //现居住地
    private String phone;
    private String alipay; //支付宝账号
    private String cardAccount; //持卡人
    private String cardNo; //银行卡号
    /**
     * The login test expects a key 36 characters long once login succeeds.
     */
    private String sessionKey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getCardAccount() {
        return cardAccount;
    }

    public void setCardAccount(String cardAccount) {
        this.cardAccount = cardAccount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
