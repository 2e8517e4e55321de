/*
 * A plain bean for one activity, with a getter and a setter for each field and a toString that
 * joins them. Status is a bare int and the bean enforces no range on it.
 */
package com.pelvolio.opensdk.api.activity.model;

/**
 * An activity (promotion): its QR code and status 1 = running.
 */
public class Activity {

    private String id;
    private String name;
    private String description;
    private String qrCodeUrl;
    private String codeDes;
    /**
     * Holds 0 on a new instance, which by the class comment is not running.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getCodeDes() {
        return codeDes;
    }

    public void setCodeDes(String codeDes) {
        this.codeDes = codeDes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Strings are joined unquoted and a null field prints as "null", so this text is for logs
        // and not for parsing.
        return "Activity{" +
                "id=" + id +
                ", name=" + name +
                ", description=" + description +
                ", qrCodeUrl=" + qrCodeUrl +
                ", codeDes=" + codeDes +
                ", status=" + status +
                "}";
    }
}
