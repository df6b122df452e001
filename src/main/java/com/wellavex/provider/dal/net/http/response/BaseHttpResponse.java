package com.wellavex.provider.dal.net.http.response;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

/**
 * The envelope every response of the data layer's server carries: a business code (0 = success)
 * and its message. Payload keys sit next to them in the subclasses.
 * <p>
 * It declares no data, msg or error_code field, since subclasses declare those and Gson refuses a
 * field name twice in one hierarchy.
 */
public class BaseHttpResponse {

    private static final String TAG = "BaseHttpResponse";

    /**
     * The business code the server sends; 0 means success.
     */
    protected int code;

    protected String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The server's message text; responses that carry their own msg field override this.
     */
    public String getMsg() {
        return message;
    }

    /**
     * Whether the server answered the request with success (code 0). With printLog set a failed
     * answer is logged with its code and message.
     */
    public boolean isBizSucceed(boolean printLog) {
        boolean succeed = code == 0;
        if (!succeed && printLog) {
            XLog.error(TAG, "biz failed, code: " + code + ", message: " + message);
        }
        return succeed;
    }

    /**
     * The error a failed answer stands for, carrying the server's code and message.
     */
    public RxCompatException toCompatException() {
        return new RxCompatException(code, message);
    }
}
