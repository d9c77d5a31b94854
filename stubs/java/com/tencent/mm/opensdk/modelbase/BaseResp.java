// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), a billing service: only the members this app calls.
package com.tencent.mm.opensdk.modelbase;

/**
 * 微信客户端的答复：errCode 0 成功，-1 出错，-2 用户取消
 */
public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
}
