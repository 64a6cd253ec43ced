/*
 * Entity mapped through xUtils database annotations to a table named RedPacketBean, with an int
 * key and two String columns.
 */
package com.android.anshuang.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="RedPacketBean")
public class RedPacketBean {
	
	/**
	 * redPacketId is the key column. The other two fields name their columns explicitly, and those
	 * names match the field names.
	 */
	@Id
	private int redPacketId;//红包id
	@Column(column = "redPacketPrice")
	private String redPacketPrice;//红包金额
	/**
	 * receiveState is a String column rather than a boolean, so its meaning rests on whatever text
	 * values are written to it.
	 */
	@Column(column = "receiveState")
	private String receiveState;//红包是否领取
	
	
	public int getRedPacketId() {
		return redPacketId;
	}
	public void setRedPacketId(int redPacketId) {
		this.redPacketId = redPacketId;
	}
	public String getRedPacketPrice() {
		return redPacketPrice;
	}
	public void setRedPacketPrice(String redPacketPrice) {
		this.redPacketPrice = redPacketPrice;
	}
	public String getReceiveState() {
		return receiveState;
	}
	public void setReceiveState(String receiveState) {
		this.receiveState = receiveState;
	}
	
	

}
