/*
 * Carries the detail view of one masseur. It has the identity and list fields of the list entry
 * plus detail-only values such as work years, personal intro, professional field, gender,
 * favourite flag, comment level, coupon flag and a graphic-detail address. It has no persistence
 * annotations and is Serializable with a fixed serialVersionUID of 1. It overrides neither equals
 * nor hashCode, so two instances are equal only when they are the same object. Each field is set
 * by one of three constructors or by its setter and read back unchanged.
 */
package com.android.anshuang.bean;

import java.io.Serializable;
import java.util.List;

public class BodyRunnerDetailBean implements Serializable {
	/**
	 * Pinned at 1 so serialized instances stay readable while the field layout stays compatible.
	 * Changing it makes previously serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private List<ActiveLabelBean> activityLabelDataList;
	private String commentLevel;
	private String graphicDetailUrl;//图文详情地址
	/**
	 * Unlike the other fields this is a primitive int, so it reads 0 until setId is called; none
	 * of the constructors set it.
	 */
	private  int id;//编号
	private String masseurId;
	private String detailImageUrl;//图片地址
	/**
	 * Kept as a String, not a boolean, so the flag arrives and is returned as text, and callers
	 * must compare it as a string.
	 */
	private String isCollect;//是否收藏
	private String masseurName;//姓名
	private String workYears;//工作年限
	private String personIntro;//个人简介
	private String professionalField;//专业领域
	private String orderCount;
	private String location;//地址
	private String longth;//长度
	private String commentCount;
	private String masseurListDesc;
	private String gender;//性别
	private String level;//等级
	private String canUseCustomerCoupon;
	private String levelDesc;
	private String shopName;
	private String lowestItemPrice;
	

	
	public BodyRunnerDetailBean(){
	}
	
	/**
	 * Builds a minimal instance with just the masseur id and name; every other field stays null
	 * and id stays 0.
	 */
	public BodyRunnerDetailBean(String masseurId,String masseurName){
		this.masseurId = masseurId;
		this.masseurName = masseurName;
	}
	
	/**
	 * Sets seven display fields. The detail-only fields such as workYears, personIntro, gender,
	 * isCollect and graphicDetailUrl remain null. The super() call only runs Object's constructor.
	 */
	public BodyRunnerDetailBean(String masseurId,
			String detailImageUrl,  String masseurName,
			   String orderCount,String location,
			String longth, String commentCount) {
		super();
		this.masseurId = masseurId;
		this.detailImageUrl = detailImageUrl;
		this.masseurName = masseurName;
		this.orderCount = orderCount;
		this.location = location;
		this.longth = longth;
		this.commentCount = commentCount;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMasseurId() {
		return masseurId;
	}

	public void setMasseurId(String masseurId) {
		this.masseurId = masseurId;
	}

	public String getDetailImageUrl() {
		return detailImageUrl;
	}

	public void setDetailImageUrl(String detailImageUrl) {
		this.detailImageUrl = detailImageUrl;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public String getMasseurName() {
		return masseurName;
	}

	public void setMasseurName(String masseurName) {
		this.masseurName = masseurName;
	}

	public String getWorkYears() {
		return workYears;
	}

	public void setWorkYears(String workYears) {
		this.workYears = workYears;
	}

	public String getPersonIntro() {
		return personIntro;
	}

	public void setPersonIntro(String personIntro) {
		this.personIntro = personIntro;
	}

	public String getProfessionalField() {
		return professionalField;
	}

	public void setProfessionalField(String professionalField) {
		this.professionalField = professionalField;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLongth() {
		return longth;
	}

	public void setLongth(String longth) {
		this.longth = longth;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getMasseurListDesc() {
		return masseurListDesc;
	}

	public void setMasseurListDesc(String masseurListDesc) {
		this.masseurListDesc = masseurListDesc;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getCanUseCustomerCoupon() {
		return canUseCustomerCoupon;
	}

	public void setCanUseCustomerCoupon(String canUseCustomerCoupon) {
		this.canUseCustomerCoupon = canUseCustomerCoupon;
	}

	public String getLevelDesc() {
		return levelDesc;
	}

	public void setLevelDesc(String levelDesc) {
		this.levelDesc = levelDesc;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getLowestItemPrice() {
		return lowestItemPrice;
	}

	public void setLowestItemPrice(String lowestItemPrice) {
		this.lowestItemPrice = lowestItemPrice;
	}

	public List<ActiveLabelBean> getActivityLabelDataList() {
		return activityLabelDataList;
	}

	/**
	 * Stores the caller's list reference as is. Later changes the caller makes through that
	 * reference therefore show up through the getter too.
	 */
	public void setActivityLabelDataList(
			List<ActiveLabelBean> activityLabelDataList) {
		this.activityLabelDataList = activityLabelDataList;
	}

	public String getCommentLevel() {
		return commentLevel;
	}

	public void setCommentLevel(String commentLevel) {
		this.commentLevel = commentLevel;
	}

	public String getGraphicDetailUrl() {
		return graphicDetailUrl;
	}

	public void setGraphicDetailUrl(String graphicDetailUrl) {
		this.graphicDetailUrl = graphicDetailUrl;
	}
	

}
