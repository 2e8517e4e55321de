package com.pelvolio.sdk.client.ex.bean;

/**
 * 回看日期列表. The app answers this command with code -111 (not supported) and no data.
 */
public class ProgramDateListData {
}
