// Stand-in for dal_request (com.wangjiegulu.dal.request), which no registry serves: HTTP requests over OkHttp, RxJava 2 and Gson.
// A file part of a multipart request.
package com.wangjiegulu.dal.request.core.body;

import okhttp3.RequestBody;

public class XMultiBody {

    private final String filename;
    private final RequestBody requestBody;

    public XMultiBody(String filename, RequestBody requestBody) {
        this.filename = filename;
        this.requestBody = requestBody;
    }

    public String getFilename() {
        return filename;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }
}
