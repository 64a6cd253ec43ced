/*
 * A fastjson TypeReference that keeps the List<Address> type for AddressListHandler's parse.
 */
package com.android.anshuang.activity.todoor;

import com.alibaba.fastjson.TypeReference;
import com.android.anshuang.bean.Address;

import java.util.List;

class AddressListType extends TypeReference<List<Address>> {
}
