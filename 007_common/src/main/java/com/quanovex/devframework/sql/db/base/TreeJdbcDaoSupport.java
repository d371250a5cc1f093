/*
 * Keeps a tree table consistent after inserts, edits, moves, deletes and sibling reordering. Each
 * public method runs the caller's change or selection and then rewrites the derived columns.
 * syncChildren recomputes the levels path and other level fields of a parent's direct children
 * from the parent row, optionally recursing down. setLeaf and syncLeaf keep the leaf flag as 1/0.
 * A Tree carries one call's table and column names, and any blank id or the rootId counts as the
 * root.
 */
package com.quanovex.devframework.sql.db.base;

import com.quanovex.devframework.sql.Sql;
import com.quanovex.devframework.sql.Update;
import com.quanovex.devframework.sql.Where;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * 树型表的维护：每个节点有父 id 字段、层级路径字段（全部祖先 id，如 ",a,b,"，顶级节点为 ","）、
 * 叶子标记字段，以及可选的其他层级字段（如名称路径，由节点自身的某个字段按同样方式拼出）。
 */
public abstract class TreeJdbcDaoSupport extends com.quanovex.devframework.common.spring.db.SpringJdbcHelper {

    private static final String ROOT_LEVELS = ",";

    /**
     * 添加节点：先执行 action（插入节点），再设置父节点下各子节点的层级字段，并把父节点置为非叶子
     */
    public <T> T addTreeNodes(String parentId, String rootId, String table, String idField, String parentField,
                              String leafField, String levelsField, ITreeAddAction<T> action) {
        // The action runs first, so the new row exists when its parent's children are
        // synchronized.
        T result = action.action();
        Tree tree = new Tree(rootId, table, idField, parentField, levelsField, action.getSyncLevelFieldInfo());
        // Only the parent's direct children are rewritten, the new node among them; setLeaf then
        // marks the parent as non-leaf, which is skipped for a root parent.
        syncChildren(tree, parentId, false);
        setLeaf(tree, parentId, leafField, false);
        return result;
    }

    /**
     * 修改节点：先执行 action，需要时重建该节点全部下级的层级字段
     */
    public <T> T modifyTreeNodes(String id, String table, String idField, String parentField, String levelsField,
                                 ITreeModifyAction<T> action) {
        T result = action.action();
        if (action.isNeedSyncLevel()) {
            // Deep mode rebuilds the node's children and every level below from the node's updated
            // row.
            syncChildren(new Tree(null, table, idField, parentField, levelsField, action.getSyncLevelFieldInfo()), id, true);
        }
        return result;
    }

    /**
     * 移动节点到 parentId 下：更新父 id、重建被移动节点及其下级的层级字段，并同步新旧父节点的叶子标记
     *
     * @return 被移动的节点数
     */
    public <T> int moveTreeNodes(String parentId, String rootId, String table, String idField, String parentField,
                                 String leafField, String levelsField, ITreeMoveAction<T> action) {
        // The action adds its selection to this where. Only id and parent are read, so the moved
        // nodes and their former parents are known before the update.
        Sql select = action.addMoveSelectSql(Sql.select().field(idField).field(parentField).from(table).where());
        List<Map<String, Object>> nodes = queryForListMap(select.getSql(), select.getParams());
        if (nodes.isEmpty()) {
            return 0;
        }
        List<Object> ids = new ArrayList<>();
        Set<String> oldParents = new LinkedHashSet<>();
        for (Map<String, Object> node : nodes) {
            ids.add(node.get(idField));
            // Former parents are kept as strings in a LinkedHashSet, so each one is handled once.
            // A null parent stays null and is later skipped as a root.
            oldParents.add(Objects.toString(node.get(parentField), null));
        }
        Tree tree = new Tree(rootId, table, idField, parentField, levelsField, action.getSyncLevelFieldInfo());
        // A root-like target becomes rootId, or '' when rootId is null; that value is written into
        // the parent column.
        String parent = tree.isRoot(parentId) ? StringUtils.defaultString(rootId) : parentId;
        if (!tree.isRoot(parent)) {
            List<String> parentLevels = queryListByFirstColumn("select " + levelsField + " from " + table + " where " + idField + "=?",
                    new Object[]{parent});
            // This is the target's full path: levels ,a,b, and id c give ,a,b,c,. If the path
            // holds a moved id, that node is the target itself or an ancestor of it, so the move
            // is refused.
            String path = levels(parentLevels.isEmpty() ? null : parentLevels.get(0), parent);
            for (Object id : ids) {
                if (path.contains("," + id + ",")) {
                    throw new IllegalArgumentException("cannot move a node under itself or its descendant: " + id);
                }
            }
        }
        // All selected nodes get the new parent in one update, and count is its affected-row
        // count.
        Sql update = Sql.update(table).set(parentField, parent).where().andIn(idField, ids);
        int count = jdbcTemplate.update(update.getSql(), update.getParams());

        // Order matters: the new parent's direct children, the moved nodes included, get their
        // paths first, and then each moved node's subtree is rebuilt from those updated rows.
        syncChildren(tree, parent, false);
        for (Object id : ids) {
            syncChildren(tree, id.toString(), true);
        }
        setLeaf(tree, parent, leafField, false);
        // The new parent was just set to non-leaf. Each other former parent is re-evaluated by
        // counting the children it has left.
        oldParents.remove(parent);
        for (String oldParent : oldParents) {
            syncLeaf(tree, oldParent, leafField);
        }
        return count;
    }

    /**
     * 删除 action 条件选中的节点；需要同步时，重新计算被删节点的父节点的叶子标记
     *
     * @return 删除的行数
     */
    public <T> int delTreeNodes(String rootId, String table, String idField, String parentField, String leafField,
                                ITreeDelAction<T> action) {
        Tree tree = new Tree(rootId, table, idField, parentField, null, null);
        Set<String> parents = new LinkedHashSet<>();
        if (action.isNeedSync()) {
            // Parents must be read before the delete, while the rows still exist. The action is
            // called with two different wheres and has to add the same selection to both.
            Sql select = action.addDelSelectSql(Sql.select().field(parentField).from(table).where());
            parents.addAll(this.<String>queryListByFirstColumn(select.getSql(), select.getParams()));
        }
        Sql delete = action.addDelSelectSql(Sql.delete(table).where());
        int count = jdbcTemplate.update(delete.getSql(), delete.getParams());
        for (String parent : parents) {
            // Each parent's leaf flag follows from the number of children left; root parents are
            // skipped.
            syncLeaf(tree, parent, leafField);
        }
        return count;
    }

    /**
     * 把 id 节点排到同级节点 siblingId 的前面（up）或后面，然后按显示顺序给同级节点重新编号，
     * 排序字段为倒序（第一个最大）。siblingId 为空时排到最前（up）或最后。
     */
    public int[] sortTreeSiblingNodeDes(String id, String siblingId, boolean up, String table, String sortField,
                                        String idField, String parentField) {
        List<String> parents = queryListByFirstColumn("select " + parentField + " from " + table + " where " + idField + "=?",
                new Object[]{id});
        if (parents.isEmpty()) {
            return new int[0];
        }
        // Siblings come in the current display order: sort value descending, ties by id ascending.
        // ifnull lets a null parent column match ''.
        List<String> siblings = queryListByFirstColumn("select " + idField + " from " + table + " where ifnull(" + parentField
                + ",'')=? order by " + sortField + " desc," + idField + " asc", new Object[]{StringUtils.defaultString(parents.get(0))});
        // The moved id is removed first, so indexOf gives positions in the list without it.
        siblings.remove(id);
        int index = siblingId == null ? -1 : siblings.indexOf(siblingId);
        // A null or unknown siblingId puts the node first when up and last otherwise. A found one
        // puts it before the sibling (up) or after it.
        if (index < 0) {
            index = up ? 0 : siblings.size();
        } else if (!up) {
            index++;
        }
        siblings.add(index, id);
        List<Object[]> params = new ArrayList<>();
        for (int i = 0; i < siblings.size(); i++) {
            // Position i gets size-i, so the first sibling holds the largest value: [z,x,y] gives
            // z=3, x=2, y=1.
            params.add(new Object[]{siblings.size() - i, siblings.get(i)});
        }
        return batchUpdate("update " + table + " set " + sortField + "=? where " + idField + "=?", params);
    }

    /**
     * 设置 parentId 全部直接子节点的层级字段；deep 时逐级向下重建
     */
    private void syncChildren(Tree tree, String parentId, boolean deep) {
        Map<String, String> others = tree.otherLevelFields();
        Update update = Sql.update(tree.table);
        // Children of the root get the path ',' in levelsField and in every other level field.
        if (tree.isRoot(parentId)) {
            update.set(tree.levelsField, ROOT_LEVELS);
            others.values().forEach(field -> update.set(field, ROOT_LEVELS));
        } else {
            Map<String, Object> parent = queryForMap("select * from " + tree.table + " where " + tree.idField + "=?",
                    new Object[]{parentId});
            // When the parent row is not found (null), its children are left unchanged.
            if (parent == null) {
                return;
            }
            // Parent levels ,a, and parentId b give ,a,b, for every direct child.
            update.set(tree.levelsField, levels(parent.get(tree.levelsField), parentId));
            // For each source-to-level pair, the child's level field is the parent's level field
            // plus the parent's own source value: nameLevels , and name Asia give ,Asia,.
            others.forEach((source, field) -> update.set(field, levels(parent.get(field), parent.get(source))));
        }
        // Children of the root are matched by rootId, or '' when rootId is null, instead of by the
        // blank id passed in.
        Sql sql = update.where().andEq(tree.parentField, tree.isRoot(parentId) ? StringUtils.defaultString(tree.rootId) : parentId);
        jdbcTemplate.update(sql.getSql(), sql.getParams());
        // Recursion comes after the update, so each child row read back by queryForMap already
        // holds its new path.
        if (deep) {
            List<Object> children = queryListByFirstColumn("select " + tree.idField + " from " + tree.table + " where "
                    + tree.parentField + "=?", new Object[]{parentId});
            for (Object child : children) {
                syncChildren(tree, child.toString(), true);
            }
        }
    }

    private static String levels(Object parentLevels, Object value) {
        // parentLevels is cast to String, and a null or empty value counts as ','. The value is
        // then appended with a trailing comma.
        return StringUtils.defaultIfEmpty((String) parentLevels, ROOT_LEVELS) + StringUtils.defaultString(value == null ? null : value.toString()) + ",";
    }

    private void setLeaf(Tree tree, String id, String leafField, boolean leaf) {
        if (!tree.isRoot(id)) {
            // A root id is never flagged, and leaf is stored as 1 or 0.
            jdbcTemplate.update("update " + tree.table + " set " + leafField + "=? where " + tree.idField + "=?", leaf ? 1 : 0, id);
        }
    }

    /**
     * 按是否还有子节点设置叶子标记
     */
    private void syncLeaf(Tree tree, String id, String leafField) {
        if (!tree.isRoot(id)) {
            long count = queryForNumber("select count(*) from " + tree.table + " where " + tree.parentField + "=?", new Object[]{id});
            setLeaf(tree, id, leafField, count == 0);
        }
    }

    private static class Tree {
        private String rootId;
        private String table;
        private String idField;
        private String parentField;
        private String levelsField;
        private SyncLevelField syncLevelField;

        private Tree(String rootId, String table, String idField, String parentField, String levelsField, SyncLevelField syncLevelField) {
            this.rootId = rootId;
            this.table = table;
            this.idField = idField;
            this.parentField = parentField;
            this.levelsField = levelsField;
            this.syncLevelField = syncLevelField;
        }

        private boolean isRoot(String id) {
            return StringUtils.isBlank(id) || id.equals(rootId);
        }

        private Map<String, String> otherLevelFields() {
            return syncLevelField == null || syncLevelField.otherLevelFieldsMap == null
                    ? new HashMap<>() : syncLevelField.otherLevelFieldsMap;
        }
    }

    /**
     * 需要同步的层级字段
     */
    public static class SyncLevelField {
        private String leafField;
        /**
         * key: 节点自身字段（如 name），value: 由祖先的该字段拼成的层级字段（如 nameLevels）
         */
        private Map<String, String> otherLevelFieldsMap;

        public SyncLevelField setLeafField(String leafField) {
            this.leafField = leafField;
            return this;
        }

        public SyncLevelField setOtherLevelFieldsMap(Map<String, String> otherLevelFieldsMap) {
            this.otherLevelFieldsMap = otherLevelFieldsMap;
            return this;
        }
    }

    public interface ITreeAddAction<T> {
        /**
         * 插入节点
         */
        T action();

        SyncLevelField getSyncLevelFieldInfo();
    }

    public interface ITreeModifyAction<T> {
        boolean isNeedSyncLevel();

        /**
         * 修改节点
         */
        T action();

        SyncLevelField getSyncLevelFieldInfo();
    }

    public interface ITreeMoveAction<T> {
        /**
         * 在 where 上加入选择被移动节点的条件
         */
        Sql addMoveSelectSql(Where where);

        SyncLevelField getSyncLevelFieldInfo();
    }

    public interface ITreeDelAction<T> {
        /**
         * 是否同步被删节点父节点的叶子标记
         */
        boolean isNeedSync();

        /**
         * 在 where 上加入选择被删节点的条件
         */
        Sql addDelSelectSql(Where where);
    }
}
