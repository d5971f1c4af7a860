/*
 * Plain data holder for four licence text fields, with a getter and a setter for each and no
 * checks; a field stays null until it is set.
 */
package com.mj.merchant.bean;

/**
 * Business licence fields recognised from the licence image (OCR).
 */
public class BusinessLicenseBean {

    /**
     * All four fields are Strings, so the registration number keeps any letters and leading zeros
     * as given.
     */
    private String registrationNumber;
    private String companyName;
    private String businessAddress;
    private String legalPerson;

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }
}
