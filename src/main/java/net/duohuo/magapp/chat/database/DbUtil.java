/*
 * The chat.db handle is created on the first getDb call and reused afterwards. getDb is
 * synchronized, so two threads arriving first never each open one.
 */
package net.duohuo.magapp.chat.database;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;

/**
 * The chat's database, opened on first use.
 */
public class DbUtil {
    private DhDB db;

    public static DbUtil getInstance() {
        return Ioc.get(DbUtil.class);
    }

    public synchronized DhDB getDb() {
        if (db == null) db = new DhDB("chat.db");
        return db;
    }
}
