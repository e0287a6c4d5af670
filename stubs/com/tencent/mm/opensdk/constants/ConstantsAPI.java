// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), dropped from the build: WeChat
// sign-in and share are a service not rebuilt here. The kinds of request and response.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;
}
