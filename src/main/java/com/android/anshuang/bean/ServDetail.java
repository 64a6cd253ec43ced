/*
 * Detail record for one service item: ids linking it to a store and a masseur, a name, a detail
 * image URL, a service type, a time, a service part, two prices, a default person count, three
 * descriptive texts and a list of introduction image URLs. Every scalar is a String, including
 * prices and counts, so the bean performs no conversion or validation. It shares jltItemId,
 * itemName, itemServiceType, itemTime, servicePart, specialPrice and rackRate with ServItemNew. It
 * uses itemDetailImgUrl where ServItemNew has itemListImgUrl, and it has no effect field.
 */
package com.android.anshuang.bean;

import java.util.List;

public class ServDetail {
    /**
     * The three jlt ids are Strings, so equal ids must be compared with equals, not ==.
     */
    private String jltItemId;
    private String jltStoreId;
    private String jltMasseurId;
    private String itemName;
    private String itemDetailImgUrl;
    private String itemServiceType;
    private String itemTime;
    private String servicePart;
    /**
     * specialPrice and rackRate are separate text values, and nothing here relates one to the
     * other. Comparing them needs parsing: as text "99" sorts above "120", but as numbers it is
     * below.
     */
    private String specialPrice;
    private String rackRate;
    /**
     * defaultPersonNum is also text; Integer.parseInt on it throws NumberFormatException if it is
     * null or not a number.
     */
    private String defaultPersonNum;
    private String methodsEfficacy;
    private String fitPeople;
    private String serviceProcess;
    private List<String> imgIntroList;
    public String getJltItemId() {
        return jltItemId;
    }

    public void setJltItemId(String jltItemId) {
        this.jltItemId = jltItemId;
    }

    public String getJltStoreId() {
        return jltStoreId;
    }

    public void setJltStoreId(String jltStoreId) {
        this.jltStoreId = jltStoreId;
    }

    public String getJltMasseurId() {
        return jltMasseurId;
    }

    public void setJltMasseurId(String jltMasseurId) {
        this.jltMasseurId = jltMasseurId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemDetailImgUrl() {
        return itemDetailImgUrl;
    }

    public void setItemDetailImgUrl(String itemDetailImgUrl) {
        this.itemDetailImgUrl = itemDetailImgUrl;
    }

    public String getItemServiceType() {
        return itemServiceType;
    }

    public void setItemServiceType(String itemServiceType) {
        this.itemServiceType = itemServiceType;
    }

    public String getItemTime() {
        return itemTime;
    }

    public void setItemTime(String itemTime) {
        this.itemTime = itemTime;
    }

    public String getServicePart() {
        return servicePart;
    }

    public void setServicePart(String servicePart) {
        this.servicePart = servicePart;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getRackRate() {
        return rackRate;
    }

    public void setRackRate(String rackRate) {
        this.rackRate = rackRate;
    }

    public String getDefaultPersonNum() {
        return defaultPersonNum;
    }

    public void setDefaultPersonNum(String defaultPersonNum) {
        this.defaultPersonNum = defaultPersonNum;
    }

    public String getMethodsEfficacy() {
        return methodsEfficacy;
    }

    public void setMethodsEfficacy(String methodsEfficacy) {
        this.methodsEfficacy = methodsEfficacy;
    }

    public String getFitPeople() {
        return fitPeople;
    }

    public void setFitPeople(String fitPeople) {
        this.fitPeople = fitPeople;
    }

    public String getServiceProcess() {
        return serviceProcess;
    }

    public void setServiceProcess(String serviceProcess) {
        this.serviceProcess = serviceProcess;
    }

    /**
     * Returns the stored list itself, so any changes a caller makes to it appear in this bean; it
     * is null until set.
     */
    public List<String> getImgIntroList() {
        return imgIntroList;
    }

    public void setImgIntroList(List<String> imgIntroList) {
        this.imgIntroList = imgIntroList;
    }
}
