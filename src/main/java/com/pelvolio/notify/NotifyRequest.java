/*
 * Carries the settings of one notification in public fields: tag, host activity, type, title,
 * content and callback. The nested Builder takes the type up front, collects the rest through
 * chained setters, and copies them all into a new request.
 */
package com.pelvolio.notify;

import android.app.Activity;

public class NotifyRequest {

    public String tag;

    public Activity activity;

    //通知类型
    public int type;

    //标题
    public String title;

    //通知内容
    public String content;

    /**
     * These fields mirror the request; a setter that is never called leaves its field null in the
     * built request.
     */
    public static class Builder {
        private String tag;
        private Activity activity;
        private int type;
        private String title;
        private String content;
        private NotifyCallback callback;

        /**
         * Type is the only value that must be supplied, and it is supplied here.
         */
        public Builder(int type) {
            this.type = type;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return Builder.this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return Builder.this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return Builder.this;
        }

        public Builder setCallback(NotifyCallback callback) {
            this.callback = callback;
            return Builder.this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return Builder.this;
        }

        /**
         * Each call creates a new request, so one builder can produce several requests that share
         * the same values.
         */
        public NotifyRequest build() {
            NotifyRequest request = new NotifyRequest();
            request.activity = activity;
            request.type = type;
            request.title = title;
            request.content = content;
            request.callback = callback;
            request.tag = tag;
            return request;
        }
    }

    //通知可能产生的动作
    public NotifyCallback callback;
}
