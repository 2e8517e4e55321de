// Stand-in for iFlytek MSC's ErrorCode (not served here): the result code of a successful call.
package com.iflytek.cloud;

public class ErrorCode {

    public static final int SUCCESS = 0;
}
