/*
 * Stores one doctor record in a table named Doctor through xUtils database annotations. It has an
 * int key id and one text column per field, each column named after its field. Consultation
 * options and the private-doctor marker are kept as Strings, not booleans. Equality depends only
 * on jltDoctorId; id plays no part.
 */
package com.android.anshuang.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="Doctor")
public class Doctor {
    /**
     * Primary key; as a primitive int it holds 0 until set.
     */
    @Id
    private int id;

    //医生ID
    @Column(column = "jltDoctorId")
    private String jltDoctorId;
    
    //是否是私人医生
    @Column(column = "isPrivateDoctor")
    private String isPrivateDoctor;
    
    //是否支持图文咨询
    @Column(column = "isGraphConsult")
    private String isGraphConsult;
    
    //是否支持电话咨询
    @Column(column = "isPhoneConsult")
    private String isPhoneConsult;
    
    //是否支持门诊咨询
    @Column(column = "isClinicalConsult")
    private String isClinicalConsult;
    
    //医生类型
    @Column(column = "doctorType")
    private String doctorType;
    
    //医生姓名
    @Column(column = "doctorName")
    private String doctorName;
    
    //医生头像地址
    @Column(column = "headImgUrl")
    private String headImgUrl;
    
    //医生的职称，如:副主任医师
    @Column(column = "jobTitle")
    private String jobTitle;
    
    //工作单位
    @Column(column = "workUnit")
    private String workUnit;





    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    public String getJltDoctorId() {
        return jltDoctorId;
    }

    public void setJltDoctorId(String jltDoctorId) {
        this.jltDoctorId = jltDoctorId;
    }

    public String getIsPrivateDoctor() {
        return isPrivateDoctor;
    }

    public void setIsPrivateDoctor(String isPrivateDoctor) {
        this.isPrivateDoctor = isPrivateDoctor;
    }

    public String getIsGraphConsult() {
        return isGraphConsult;
    }

    public void setIsGraphConsult(String isGraphConsult) {
        this.isGraphConsult = isGraphConsult;
    }

    public String getIsPhoneConsult() {
        return isPhoneConsult;
    }

    public void setIsPhoneConsult(String isPhoneConsult) {
        this.isPhoneConsult = isPhoneConsult;
    }

    public String getIsClinicalConsult() {
        return isClinicalConsult;
    }

    public void setIsClinicalConsult(String isClinicalConsult) {
        this.isClinicalConsult = isClinicalConsult;
    }

    public String getDoctorType() {
        return doctorType;
    }

    public void setDoctorType(String doctorType) {
        this.doctorType = doctorType;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    /**
     * Returns false for null or for anything that is not a Doctor, and instanceof lets a subclass
     * instance compare equal too. Otherwise it calls equals on this object's jltDoctorId, so that
     * field must be set on the receiver before comparing. Two records with the same jltDoctorId
     * are equal whatever their id or other columns hold.
     */
    @Override
    public boolean equals(Object o) {
        if(null == o){
            return false;
        }
        if(!(o instanceof Doctor)){
            return false;
        }
        // For example, two Doctors that both have jltDoctorId "12" but ids 1 and 2 are equal here.
        return this.jltDoctorId.equals(((Doctor) o).getJltDoctorId());
    }
}
