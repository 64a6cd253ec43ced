/*
 * List-level record for a service item: an id, name, list image URL, service type, time, service
 * part, two prices and an effect text. All are Strings with plain accessors. Its id and price
 * field names match those in ServDetail, so values from the two beans are compared with equals on
 * the raw strings.
 */
package com.android.anshuang.bean;

public class ServItemNew {
    private String jltItemId;
    private String itemName;
    private String itemListImgUrl;
    private String itemServiceType;
    private String itemTime;
    private String servicePart;
    /**
     * Prices compare as text, so "8" sorts after "50"; sort by the parsed value instead.
     */
    private String specialPrice;
    private String rackRate;
    private String effect;

    public String getJltItemId() {
        return jltItemId;
    }

    public void setJltItemId(String jltItemId) {
        this.jltItemId = jltItemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemListImgUrl() {
        return itemListImgUrl;
    }

    public void setItemListImgUrl(String itemListImgUrl) {
        this.itemListImgUrl = itemListImgUrl;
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

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }
}
