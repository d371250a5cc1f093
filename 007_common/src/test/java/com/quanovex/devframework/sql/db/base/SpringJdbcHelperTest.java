/*
 * Integration tests for SpringJdbcHelper against a real database: one helper recreates a five-row
 * table before the tests and drops it after them. One test checks paging, counting and
 * column-to-bean mapping. The other runs statements built with Sql and raw SQL with parameters,
 * then restores the rows it changed so the counts in the paging test hold whichever test runs
 * first.
 */
package com.quanovex.devframework.sql.db.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.sql.Sql;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

/**
 * Runs against the MariaDB database webplatform_test (system properties jdbc.url, jdbc.user, jdbc.password).
 */
public class SpringJdbcHelperTest {
    private static SpringJdbcHelper helper;

    static SpringJdbcHelper newHelper() {
        SpringJdbcHelper helper = new SpringJdbcHelper();
        // The final true keeps SingleConnectionDataSource from closing its one connection, so
        // every call reuses it; each property falls back to the local default shown.
        helper.setDataSource(new SingleConnectionDataSource(
                System.getProperty("jdbc.url", "jdbc:mariadb://127.0.0.1:3306/webplatform_test"),
                System.getProperty("jdbc.user", "webplatform"),
                System.getProperty("jdbc.password", "webplatform"), true));
        return helper;
    }

    @BeforeClass
    public static void createTable() {
        helper = newHelper();
        // Dropping and recreating resets auto_increment, so the ids below come out as 1 to 5.
        helper.update("drop table if exists sqltest_item");
        helper.update("create table sqltest_item(id bigint auto_increment primary key, code varchar(32), name varchar(64), status int)");
        for (int i = 1; i <= 5; i++) {
            // status is i % 2, so rows 1, 3 and 5 get 1 and rows 2 and 4 get 0; the call returns
            // the generated id.
            Number id = helper.insertReturnFieldNumber(Sql.insert("sqltest_item").field("code", "c" + i).field("name", "n" + i).field("status", i % 2));
            assertEquals(i, id.intValue());
        }
    }

    @AfterClass
    public static void dropTable() {
        helper.update("drop table if exists sqltest_item");
    }

    @Test
    public void pagesWithLimitAndCountsAllMatchingRows() {
        Sql sql = Sql.select().field("code", "itemCode").field("name", "title").from("sqltest_item")
                .where().andEqIfNotNull("status", null).orderBy().asc("id");
        // Page 2 of size 2 skips rows 1 and 2 and gives c3 and c4; the true flag fills the total,
        // and the aliases itemCode and title fill Item.
        Page<Item> page = helper.queryForPageBean(sql, Item.class, 2, 2, true, false);
        assertEquals(Arrays.asList("c3", "c4"), page.getResult().stream().map(Item::getItemCode).collect(Collectors.toList()));
        assertEquals("n3", page.getResult().get(0).getTitle());
        assertEquals(5, page.getTotalCount());
        assertEquals(2, page.getCurPage());

        // With the count flag false the total stays 0; page 3 of size 2 holds only row 5.
        assertEquals(0, helper.queryForPageBean(sql, Item.class, 3, 2, false, false).getTotalCount());
        assertEquals(1, helper.queryForPageBean(sql, Item.class, 3, 2, false, false).getResult().size());

        // With the last flag true, all matching rows come back in one page, whatever page and size
        // are given.
        Page<Item> all = helper.queryForPageBean(sql, Item.class, 1, 2, true, true);
        assertEquals(5, all.getResult().size());
        assertEquals(5, all.getTotalCount());

        Page<Item> odd = helper.queryForPageBean("select code as itemCode from sqltest_item where status=? order by id desc", Item.class,
                new Object[]{1}, 1, 2, true, false);
        assertEquals(Arrays.asList("c5", "c3"), odd.getResult().stream().map(Item::getItemCode).collect(Collectors.toList()));
        assertEquals(3, odd.getTotalCount());

        // Page 1 of size 1 over descending ids keeps only the highest id.
        List<Item> top = helper.queryForListBean(Sql.select().field("code", "itemCode").from("sqltest_item").orderBy().desc("id"), Item.class, 1, 1);
        assertEquals("c5", top.get(0).getItemCode());

        Page<Map> maps = helper.queryForPageMap("select code from sqltest_item order by id", 1, 1);
        assertEquals("c1", maps.getResult().get(0).get("code"));
    }

    @Test
    public void runsBuiltStatementsWithTheirParameters() {
        assertEquals(1, helper.update(Sql.update("sqltest_item").set("name", "x").where().andEq("code", "c1")));
        assertEquals("x", helper.queryForBean(Sql.select().field("name", "title").from("sqltest_item").where().andEq("code", "c1"), Item.class).getTitle());
        assertNull(helper.queryForBean(Sql.select().from("sqltest_item").where().andEq("code", "none"), Item.class));

        assertEquals(1, helper.update("update sqltest_item set name=? where code=?", "n1", "c1"));
        // Each Object[] fills the statement's two parameters in order, status then code, setting
        // status 7 on c1 and c2.
        int[] counts = helper.batchUpdate(Sql.update("sqltest_item").set("status").where().andEq("code", ""),
                Arrays.asList(new Object[]{7, "c1"}, new Object[]{7, "c2"}));
        assertEquals(2, counts.length);
        List<String> codes = helper.queryListByFirstColumn(Sql.select().field("code").from("sqltest_item").where().andEq("status", 7).orderBy().asc("code"));
        assertEquals(Arrays.asList("c1", "c2"), codes);
        assertEquals(2L, (long) helper.queryForNumber(Sql.selectCount().from("sqltest_item").where().andEq("status", 7)));
        assertEquals(2, helper.queryForListBean(Sql.select().from("sqltest_item").where().andIn("code", Arrays.asList("c1", "c2")), Item.class).size());
        // These two updates return c1 to status 1 and c2 to 0, the values createTable gave them.
        helper.update(Sql.update("sqltest_item").set("status", 1).where().andEq("status", 7));
        helper.update("update sqltest_item set status=0 where code='c2'");

        String stamp = "select cast('2020-01-02 03:04:05' as datetime) as t";
        long time = Timestamp.valueOf("2020-01-02 03:04:05").getTime();
        // The result is compared as epoch milliseconds with a Timestamp parsed in the JVM's time
        // zone.
        assertEquals(time, helper.<Date>queryListByFirstColumn(stamp).get(0).getTime());
        // queryMapListByColumnKey maps each column label, here t, to the list of its values.
        assertEquals(time, ((Date) ((List) helper.queryMapListByColumnKey(stamp).get("t")).get(0)).getTime());

        assertEquals(1, helper.insert(Sql.insert("sqltest_item").field("code", "c6")));
        // Deleting c6 leaves the table at the five rows the paging test counts on.
        assertEquals(1, helper.update(Sql.delete("sqltest_item").where().andEq("code", "c6")));
    }

    /**
     * Target bean for the helper's mapping; the queries alias their columns as itemCode and title
     * to match its two properties.
     */
    public static class Item {
        private String itemCode;
        private String title;

        public String getItemCode() {
            return itemCode;
        }

        public Item setItemCode(String itemCode) {
            this.itemCode = itemCode;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Item setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
