/*
 * Maps rows of the dbarea table to objects through xUtils db annotations, with a_id as the primary
 * key. Only id, name and pinyin have getters.
 */
package org.xutils.core.module.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 地区表（raw/dbarea 中的 dbarea 表）
 */
@Table(name = "dbarea")
public class dbarea {
    @Column(name = "a_id", isId = true)
    private int a_id;
    @Column(name = "a_name")
    private String a_name;
    @Column(name = "a_pinyin")
    private String a_pinyin;
    @Column(name = "a_parent_id")
    private int a_parent_id;

    public int getA_id() {
        return a_id;
    }

    public String getA_name() {
        return a_name;
    }

    public String getA_pinyin() {
        return a_pinyin;
    }
}
