package com.alnorix.base.net;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The response stream of an HttpBox connection. Closing it closes the underlying stream once;
 * a second close does nothing.
 */
class HttpBoxWrapInputStream extends FilterInputStream {
    private boolean mClosed;

    HttpBoxWrapInputStream(InputStream in) {
        super(in);
    }

    @Override
    public void close() throws IOException {
        if (mClosed) {
            return;
        }
        mClosed = true;
        super.close();
    }
}
