/*
 * Holds one graphic detail entry as four Strings: a type with its typeId, and the detail content
 * with its graphicDetailId. The getters and setters read and write each field directly with no
 * parsing, so the identifiers stay text.
 */
package com.android.anshuang.bean;

public class GraphicDetailBean {
    private String type;
    private String graphicDetail;
    private String graphicDetailId;
    private String typeId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGraphicDetailId() {
        return graphicDetailId;
    }

    public void setGraphicDetailId(String graphicDetailId) {
        this.graphicDetailId = graphicDetailId;
    }

    public String getGraphicDetail() {
        return graphicDetail;
    }

    public void setGraphicDetail(String graphicDetail) {
        this.graphicDetail = graphicDetail;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
