package com.quanovex.devframework.sql;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * MySQL 的树查询条件。每个节点的层级字段存放其全部祖先 id 的路径：顶级节点为 ","，
 * 其下级为 ",a,"，再下级为 ",a,b,"。
 */
public class TreeMysql {

    /**
     * 树查询条件
     *
     * @param levelId      层级对应的 id，为空时表示根（没有父节点）
     * @param up           true 取祖先，否则取下级
     * @param table        表名，向上查找时用于读取 levelId 的层级路径
     * @param levelsField  层级路径字段
     * @param idField      id 字段
     * @param levelNum     层级数，>0 时只取 levelNum 层以内
     * @param levelNumOnly 只取第 levelNum 层（levelNum>0 时生效）
     * @param incSelf      是否包含 levelId 本身
     * @return
     */
    public static Criteria tree(Object levelId, boolean up, String table, String levelsField, String idField,
                                int levelNum, boolean levelNumOnly, boolean incSelf) {
        // A null levelId counts as the root.
        String id = levelId == null ? "" : levelId.toString();
        boolean byLevel = levelNum > 0;
        StringBuilder sql = new StringBuilder("(");
        List<Object> params = new ArrayList<>();
        if (up) {
            if (StringUtils.isBlank(id)) {
                // 根没有祖先
                return new Criteria("1=0");
            }
            // 子查询中的字段不带别名前缀，只指向子查询的表
            String path = "(select " + column(levelsField) + " from " + table + " where " + column(idField) + "=?)";
            // Binds the id used by the path subquery.
            params.add(id);
            if (!byLevel) {
                // Matches every id listed in the ancestor path.
                sql.append("find_in_set(").append(idField).append(",").append(path).append(")");
            } else {
                // 路径末尾的 levelNum 个 id 即最近的 levelNum 层祖先
                params.add(-(levelNum + 1));
                // For node c with path ",a,b," and levelNum 2, the param is -3: the last three
                // parts give "a,b,", and the first of those, "a", is the grandparent.
                if (levelNumOnly) {
                    sql.append(idField).append("=substring_index(substring_index(").append(path).append(",',',?),',',1)");
                } else {
                    // With the same numbers this matches both a and b, the two nearest ancestors.
                    sql.append("find_in_set(").append(idField).append(",substring_index(").append(path).append(",',',?))");
                }
            }
        } else if (StringUtils.isBlank(id)) {
            if (!byLevel) {
                // With no id and no level limit, the condition matches every row.
                sql.append("1=1");
            } else {
                // 路径中逗号的个数即距根的层数
                sql.append(commaCount(levelsField)).append(levelNumOnly ? "=?" : "<=?");
                // The top level "," has 1 comma and ",a," has 2, so levelNum 1 with "=" picks
                // top-level nodes only.
                params.add(levelNum);
            }
        } else {
            // Any row whose path contains ",id," lies below id at some depth.
            sql.append(levelsField).append(" like ?");
            params.add("%," + id + ",%");
            if (byLevel) {
                // levelId 之后路径中逗号的个数 + 1 即距 levelId 的层数
                String rest = "substring_index(" + levelsField + ",?,-1)";
                // The path after the last ",id," is "" for a child and "c," for a grandchild,
                // giving 0 and 1 commas, so depth is commas plus one.
                sql.append(" and ").append(commaCount(rest)).append(levelNumOnly ? "=?" : "<?");
                // commaCount repeats its expression, so the delimiter is bound twice.
                params.add("," + id + ",");
                params.add("," + id + ",");
                // Only level n needs n-1 commas; within n levels needs fewer than n.
                params.add(levelNumOnly ? levelNum - 1 : levelNum);
            }
        }
        // Self is added inside the same parentheses, and only when id is not blank, since the root
        // has no row.
        if (incSelf && StringUtils.isNotBlank(id)) {
            sql.append(" or ").append(idField).append("=?");
            params.add(id);
        }
        // The closing parenthesis keeps any inner or from mixing with the outer and.
        sql.append(")");
        return new Criteria(sql.toString(), params.toArray());
    }

    private static String column(String field) {
        // Drops an alias prefix: "t.levels" gives "levels"; a name without a dot stays whole.
        return field.substring(field.indexOf('.') + 1);
    }

    private static String commaCount(String expr) {
        // ",a,b," has length 5, or 2 with the commas removed, so the count is 3.
        return "(length(" + expr + ")-length(replace(" + expr + ",',','')))";
    }
}
