/*
 * Holds one TouchEvent, a mutable record of a touch's down and up coordinates plus screen width
 * and height, replaced as a whole by setTouchEvent. TouchEvent is an inner, non-static class, so
 * creating one needs an enclosing holder instance, as in holder.new TouchEvent().
 */
package com.pelvolio.kradio.lib.utils;

public class TouchEventHolder {

    /**
     * Null until setTouchEvent is called. The holder keeps the reference itself, so later setter
     * calls on that event are visible through this field.
     */
    private TouchEvent touchEvent;

    public void setTouchEvent(TouchEvent event) {
        this.touchEvent = event;
    }

    public class TouchEvent {

        private int downX;

        private int downY;

        private int upX;

        private int upY;

        private int screenWidth;

        private int screenHeight;

        public int getDownX() {
            return downX;
        }

        public void setDownX(int downX) {
            this.downX = downX;
        }

        public int getDownY() {
            return downY;
        }

        public void setDownY(int downY) {
            this.downY = downY;
        }

        public int getUpX() {
            return upX;
        }

        public void setUpX(int upX) {
            this.upX = upX;
        }

        public int getUpY() {
            return upY;
        }

        public void setUpY(int upY) {
            this.upY = upY;
        }

        public int getScreenWidth() {
            return screenWidth;
        }

        public void setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
        }

        public int getScreenHeight() {
            return screenHeight;
        }

        public void setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
        }

        @Override
        public String toString() {
            // Lists all six fields in declaration order, for logging.
            return "TouchEvent{" +
                    "downX=" + downX +
                    ", downY=" + downY +
                    ", upX=" + upX +
                    ", upY=" + upY +
                    ", screenWidth=" + screenWidth +
                    ", screenHeight=" + screenHeight +
                    '}';
        }
    }
}
