/*
 * Runs the JDBC helper's tree operations against a real table whose rows carry an id, a parent id,
 * a comma-delimited path of ancestor ids (menuIdLevels), a matching path of ancestor names
 * (nameLevels) and a leaf flag. Before each test the table is recreated and filled with A > (B >
 * C, D) through add, so every test starts from the same four rows, and after each test it is
 * dropped. Each test then drives modify, move, delete, sibling sort or the TreeMysql condition and
 * checks the outcome through rows, children or tree.
 */
package com.quanovex.devframework.sql.db.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.quanovex.devframework.sql.Criteria;
import com.quanovex.devframework.sql.CriteriaGroup;
import com.quanovex.devframework.sql.Sql;
import com.quanovex.devframework.sql.TreeMysql;
import com.quanovex.devframework.sql.Where;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tree maintenance and tree conditions on a menu-like table in MariaDB (see SpringJdbcHelperTest for the settings).
 */
public class TreeJdbcDaoSupportTest {
    private static final String TABLE = "sqltest_menu";
    /**
     * Static, so one helper is shared by all tests; SpringJdbcHelperTest.newHelper supplies the
     * connection settings.
     */
    private static SpringJdbcHelper helper = SpringJdbcHelperTest.newHelper();

    @Before
    public void createTree() {
        // Dropping first keeps a table left by an interrupted run from blocking the create.
        helper.update("drop table if exists " + TABLE);
        helper.update("create table " + TABLE + "(id bigint auto_increment primary key, menuId varchar(32), parentMenuId varchar(32),"
                + " name varchar(64), menuIdLevels varchar(512), nameLevels varchar(1024), leaf tinyint(1), sort int default 0)");
        // A > (B > C, D)
        add("", "A");
        add("A", "B");
        add("B", "C");
        add("A", "D");
    }

    @After
    public void dropTable() {
        helper.update("drop table if exists " + TABLE);
    }

    @Test
    public void addRenameMoveAndDeleteKeepPathsAndLeafFlags() {
        // Each row prints as id, path, name path, leaf: C under A > B has path ,A,B, and name path
        // ,nA,nB, while the root A has a lone comma, and only C and D are leaves.
        assertEquals("A , , 0|B ,A, ,nA, 0|C ,A,B, ,nA,nB, 1|D ,A, ,nA, 1", rows());

        // With isNeedSyncLevel true, renaming A through the action also rewrites the A entry in
        // each descendant's nameLevels, so nA becomes xA for B, C and D; the call returns the
        // action's update count.
        int renamed = helper.modifyTreeNodes("A", TABLE, "menuId", "parentMenuId", "menuIdLevels", new TreeJdbcDaoSupport.ITreeModifyAction<Integer>() {
            @Override
            public boolean isNeedSyncLevel() {
                return true;
            }

            @Override
            public Integer action() {
                return helper.update(Sql.update(TABLE).set("name", "xA").where().andEq("menuId", "A"));
            }

            @Override
            public TreeJdbcDaoSupport.SyncLevelField getSyncLevelFieldInfo() {
                return sync();
            }
        });
        assertEquals(1, renamed);
        assertEquals("A , , 0|B ,A, ,xA, 0|C ,A,B, ,xA,nB, 1|D ,A, ,xA, 1", rows());

        // Moving B under D rewrites the paths of B and its subtree (C becomes ,A,D,B,) and clears
        // D's leaf flag.
        assertEquals(1, move("B", "D"));
        assertEquals("A , , 0|B ,A,D, ,xA,nD, 0|C ,A,D,B, ,xA,nD,nB, 1|D ,A, ,xA, 0", rows());
        try {
            // A move under the node's own descendant throws IllegalArgumentException, and the
            // catch checks that no row changed.
            move("A", "B");
            fail("a node moved under its own descendant");
        } catch (IllegalArgumentException expected) {
            assertEquals("A , , 0|B ,A,D, ,xA,nD, 0|C ,A,D,B, ,xA,nD,nB, 1|D ,A, ,xA, 0", rows());
        }
        // Moving C to the root (empty parent) gives it the path , and makes B, now childless, a
        // leaf again.
        assertEquals(1, move("C", ""));
        assertEquals("A , , 0|B ,A,D, ,xA,nD, 1|C , , 1|D ,A, ,xA, 0", rows());

        // The delete selects D and each row whose path contains D, which is only B since C moved
        // out, so it returns 2 and A becomes a leaf.
        int deleted = helper.delTreeNodes("", TABLE, "menuId", "parentMenuId", "leaf", new TreeJdbcDaoSupport.ITreeDelAction<Integer>() {
            @Override
            public boolean isNeedSync() {
                return true;
            }

            @Override
            public Sql addDelSelectSql(Where where) {
                return where.and(CriteriaGroup.or(Criteria.eq("menuId", "D"), Criteria.bLike("menuIdLevels", "D")));
            }
        });
        assertEquals(2, deleted);
        assertEquals("A , , 1|C , , 1", rows());
    }

    @Test
    public void sortsSiblingsBeforeOrAfterAnotherWithDescendingSortValues() {
        add("A", "E");
        // With E added there are three children under A; placing E before B, then E after D, then
        // D first with no reference node each reorders the siblings as read back by descending
        // sort.
        helper.sortTreeSiblingNodeDes("E", "B", true, TABLE, "sort", "menuId", "parentMenuId");
        assertEquals(Arrays.asList("E", "B", "D"), children("A"));
        helper.sortTreeSiblingNodeDes("E", "D", false, TABLE, "sort", "menuId", "parentMenuId");
        assertEquals(Arrays.asList("B", "D", "E"), children("A"));
        helper.sortTreeSiblingNodeDes("D", null, true, TABLE, "sort", "menuId", "parentMenuId");
        assertEquals(Arrays.asList("D", "B", "E"), children("A"));
    }

    @Test
    public void treeConditionSelectsDescendantsOrAncestorsWithinLevels() {
        // Down from A: all descendants, then with A itself, then one level (B, D), then exactly
        // level two (C); an empty id starts at the root, and null with exactly level two gives A's
        // children.
        assertEquals("B,C,D", tree("A", false, 0, false, false));
        assertEquals("A,B,C,D", tree("A", false, 0, false, true));
        assertEquals("B,D", tree("A", false, 1, false, false));
        assertEquals("C", tree("A", false, 2, true, false));
        assertEquals("A", tree("", false, 1, false, false));
        assertEquals("B,D", tree(null, false, 2, true, false));
        // Up from C: its ancestors A and B, then one level plus C itself, then exactly two levels
        // up (A); an empty id going up finds nothing.
        assertEquals("A,B", tree("C", true, 0, false, false));
        assertEquals("B,C", tree("C", true, 1, false, true));
        assertEquals("A", tree("C", true, 2, true, false));
        assertEquals("", tree("", true, 0, false, false));
    }

    private String tree(String levelId, boolean up, int levelNum, boolean levelNumOnly, boolean incSelf) {
        // The table is wrapped in a subquery aliased a so the condition's a.menuIdLevels and
        // a.menuId resolve, and ordering by id makes the joined string stable.
        Sql sql = Sql.select().field("a.menuId").from(Sql.select().from(TABLE), "a").where()
                .and(TreeMysql.tree(levelId, up, TABLE, "a.menuIdLevels", "a.menuId", levelNum, levelNumOnly, incSelf))
                .orderBy().asc("a.menuId");
        return String.join(",", helper.<String>queryListByFirstColumn(sql));
    }

    private List<String> children(String parent) {
        return helper.queryListByFirstColumn(Sql.select().field("menuId").from(TABLE).where().andEq("parentMenuId", parent).orderBy().desc("sort"));
    }

    private String rows() {
        StringBuilder rows = new StringBuilder();
        for (Map<String, Object> row : helper.queryForListMap("select * from " + TABLE + " order by menuId")) {
            // The leaf column is compared with Boolean.TRUE, so any other value, including null,
            // prints 0.
            rows.append(rows.length() == 0 ? "" : "|").append(row.get("menuId")).append(" ").append(row.get("menuIdLevels"))
                    .append(" ").append(row.get("nameLevels")).append(" ").append(Boolean.TRUE.equals(row.get("leaf")) ? 1 : 0);
        }
        return rows.toString();
    }

    private void add(String parent, String id) {
        // Each node is inserted as a leaf; addTreeNodes then fills its paths from the parent's,
        // clears the parent's leaf flag and, through sync, builds nameLevels from the name column.
        helper.addTreeNodes(parent, "", TABLE, "menuId", "parentMenuId", "leaf", "menuIdLevels", new TreeJdbcDaoSupport.ITreeAddAction<Integer>() {
            @Override
            public Integer action() {
                return helper.insert(Sql.insert(TABLE).field("menuId", id).field("parentMenuId", parent).field("name", "n" + id).field("leaf", 1));
            }

            @Override
            public TreeJdbcDaoSupport.SyncLevelField getSyncLevelFieldInfo() {
                return sync();
            }
        });
    }

    private int move(String id, String parent) {
        return helper.moveTreeNodes(parent, "", TABLE, "menuId", "parentMenuId", "leaf", "menuIdLevels", new TreeJdbcDaoSupport.ITreeMoveAction<Integer>() {
            @Override
            public Sql addMoveSelectSql(Where where) {
                // Only the row with this id is selected to move; its descendants follow by path,
                // as the move of B shows.
                return where.andEq("menuId", id);
            }

            @Override
            public TreeJdbcDaoSupport.SyncLevelField getSyncLevelFieldInfo() {
                return sync();
            }
        });
    }

    private static TreeJdbcDaoSupport.SyncLevelField sync() {
        // Tells the helper which column holds the leaf flag and that the name column maps to the
        // nameLevels path column.
        return new TreeJdbcDaoSupport.SyncLevelField().setLeafField("leaf").setOtherLevelFieldsMap(Collections.singletonMap("name", "nameLevels"));
    }
}
