package com.alnorix.reader.data;

/** Told why a book request failed. */
public interface BookFailListener {

    void onNotify(ErrorCode code);

    enum ErrorCode {
        NET_NOT_FOUND(101),
        NET_SERV_WRONG(102),
        NET_UNKOWN(103),
        BIZ_BOOK_REMOVE(201),
        BIZ_SERV_WRONG(202),
        BIZ_UNKOWN(203),
        BIZ_NOT_FOUND(204),
        TASK_EXCEPTION(301),
        ;

        /** The code reported with ReportBookEvent.ERROR. */
        public final int reportID;

        ErrorCode(int reportID) {
            this.reportID = reportID;
        }
    }
}
