/*
 * Carries extra details for one doctor: certification and favourite flags as Strings, the doctor's
 * jltDoctorId, and a list of detail strings. The setter stores the given list reference, so the
 * getter returns that same list, or null when it was never set.
 */
package com.android.anshuang.bean;

import java.util.List;

public class DoctorDetail {
    private String isCertification;
    private String isCollect;
    private String jltDoctorId;
    private List<String> detailList;

    public String getIsCertification() {
        return isCertification;
    }

    public void setIsCertification(String isCertification) {
        this.isCertification = isCertification;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getJltDoctorId() {
        return jltDoctorId;
    }

    public void setJltDoctorId(String jltDoctorId) {
        this.jltDoctorId = jltDoctorId;
    }

    public List<String> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<String> detailList) {
        this.detailList = detailList;
    }
}
