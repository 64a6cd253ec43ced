/*
 * Wraps a response made of a Code string, a Tips string and a Result list of AdBean objects. The
 * capitalized field names are kept as declared, and each accessor reads or writes one field
 * directly.
 */
package com.android.anshuang.bean;

import java.util.List;

public class FoundStoreAdBean {
    private String Code;
    private String Tips;
    private List<AdBean> Result;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        this.Tips = tips;
    }

    public List<AdBean> getResult() {
        return Result;
    }

    public void setResult(List<AdBean> result) {
        this.Result = result;
    }
}
