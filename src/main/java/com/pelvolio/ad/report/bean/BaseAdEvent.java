/*
 * Plain holder for the fields that ad events share: a numeric creative ID, an integer event type,
 * and date and session strings stored as given without parsing.
 */
package com.pelvolio.ad.report.bean;

public class BaseAdEvent {

    private long creativeId;
    private int eventType;
    private String date;
    private String sessionId;

    public long getCreativeId() {
        return creativeId;
    }

    public String getDate() {
        return date;
    }

    public int getEventType() {
        return eventType;
    }

    public void setCreativeId(long creativeId) {
        this.creativeId = creativeId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        // Prints the date first, not in field order; null strings print as the text null inside
        // the quotes.
        return "BaseAdEvent{" +
                "date='" + date + '\'' +
                ", creativeId=" + creativeId +
                ", sessionId='" + sessionId + '\'' +
                ", eventType=" + eventType +
                '}';
    }
}
