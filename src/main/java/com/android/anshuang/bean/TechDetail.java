package com.android.anshuang.bean;

import java.util.List;

/**
 * Holds a masseur's profile: an id, a name, an image URL, work and comment figures, professional
 * texts and a list of ServItemNew services. Every value except that list is a string. Only the
 * default constructor exists, so fields stay null until set. No equals or hashCode is defined, so
 * two details for the same id stay distinct in sets and maps.
 */
public class TechDetail {

	/**技师id*/
	private String jltMasseurId;
	/**按摩师名字*/
	private String masseurName;
	/**头像url*/
	private String headImgUrl;
	/**从业年限*/
	private String workYears;
	/**评论人数*/
	private String countNum;
	private String level;
	/**专业领域*/
	private String professionalField;
	/**专业描述*/
	private String professionalDesc;
	/**个人介绍*/
	private String personIntro;
	/**服务项目**/
	private List<ServItemNew> jltItemList;
	public String getJltMasseurId() {
		return jltMasseurId;
	}
	public void setJltMasseurId(String jltMasseurId) {
		this.jltMasseurId = jltMasseurId;
	}
	public String getMasseurName() {
		return masseurName;
	}
	public void setMasseurName(String masseurName) {
		this.masseurName = masseurName;
	}
	public String getHeadImgUrl() {
		return headImgUrl;
	}
	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}
	/**
	 * Years of work and comment count are strings; converting them to numbers is up to the caller,
	 * who must also handle null.
	 */
	public String getWorkYears() {
		return workYears;
	}
	public void setWorkYears(String workYears) {
		this.workYears = workYears;
	}
	public String getCountNum() {
		return countNum;
	}
	public void setCountNum(String countNum) {
		this.countNum = countNum;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getProfessionalField() {
		return professionalField;
	}
	public void setProfessionalField(String professionalField) {
		this.professionalField = professionalField;
	}
	public String getProfessionalDesc() {
		return professionalDesc;
	}
	public void setProfessionalDesc(String professionalDesc) {
		this.professionalDesc = professionalDesc;
	}
	public String getPersonIntro() {
		return personIntro;
	}
	public void setPersonIntro(String personIntro) {
		this.personIntro = personIntro;
	}
	/**
	 * Returns the stored list reference, not a copy, so changes made through it alter this bean's
	 * list.
	 */
	public List<ServItemNew> getJltItemList() {
		return jltItemList;
	}
	public void setJltItemList(List<ServItemNew> jltItemList) {
		this.jltItemList = jltItemList;
	}
	
}
