/*
 * Contract for recording read articles by id and link, checking one by id, and closing storage.
 */
package com.welvador.chinacalendar.db;

/**
 * 新闻阅读记录
 */
public interface IDBManager {

    void addRead(String artid, String link);

    boolean findRead(String artid);

    void closeDb();
}
