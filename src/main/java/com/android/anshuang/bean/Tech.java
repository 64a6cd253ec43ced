package com.android.anshuang.bean;

import java.util.List;

/**
 * Describes one technician with an id, a head image URL, a name, a support flag and a list of
 * TechItem services. Equality and hashing rest on jltTechnicianId only, so set and list lookups
 * treat records with the same id as one.
 */
public class Tech {
	/**技师ID*/
	private String jltTechnicianId;
	/**技师头像*/
	private String techHeadImgUrl;
	/**技师名字*/
	private String techName;
	/**是否支持钟点（0:不支持，1:支持）*/
	private String isSupport;
	/**服务项目*/
	private List<TechItem> techItemList;
	
	public String getJltTechnicianId() {
		return jltTechnicianId;
	}
	public void setJltTechnicianId(String jltTechnicianId) {
		this.jltTechnicianId = jltTechnicianId;
	}
	public String getTechHeadImgUrl() {
		return techHeadImgUrl;
	}
	public void setTechHeadImgUrl(String techHeadImgUrl) {
		this.techHeadImgUrl = techHeadImgUrl;
	}
	public String getTechName() {
		return techName;
	}
	public void setTechName(String techName) {
		this.techName = techName;
	}
	public String getIsSupport() {
		return isSupport;
	}
	public void setIsSupport(String isSupport) {
		this.isSupport = isSupport;
	}
	public List<TechItem> getTechItemList() {
		return techItemList;
	}
	public void setTechItemList(List<TechItem> techItemList) {
		this.techItemList = techItemList;
	}
	
	/**
	 * Uses instanceof, so a subclass instance with the same id also counts as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (o instanceof Tech) {
			Tech other = (Tech) o;
			return this.getJltTechnicianId().equals(other.getJltTechnicianId());
		} 
		return false;
	}

	/**
	 * A null id hashes to 0; otherwise the String hash of the id is used.
	 */
	@Override
	public int hashCode() {
		return jltTechnicianId == null ? 0 : jltTechnicianId.hashCode();
	}
}
