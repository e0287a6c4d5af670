package com.alnorix.reader.ui.read.page.load;

/** Which way a chapter is paged: from its start (reading on) or from its end (paging back). */
enum LoadType {
    FORWARD,
    BACKWARD,
}
