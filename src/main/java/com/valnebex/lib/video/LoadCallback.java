package com.valnebex.lib.video;

public interface LoadCallback {

    void loadSuccess();

    void loadFailure(String errorMsg);

}
