/*
 * Entity that ConfigDataDao stores in the CONFIG_DATA table, one row per config record with its
 * type and json text.
 */
package com.pelvolio.report.database;

/**
 * 上报配置数据：type 1 播放参数，2 私有参数，3 车机参数；json 是该参数的 json。
 */
public class ConfigData {

    /**
     * Null until the row is inserted; the DAO then writes the generated row id back here.
     */
    private Long id;
    private int type;
    private String json;

    public ConfigData(Long id, int type, String json) {
        this.id = id;
        this.type = type;
        this.json = json;
    }

    public ConfigData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
