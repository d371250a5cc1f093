/*
 * Arranges a flat list of nodes into one tree or into an ordered flat list, reading ids and parent
 * ids and changing child lists only through the SortAction callbacks. The flags are set by chained
 * setters and read when sort runs; each static helper builds a fresh instance per call. sort
 * chooses between three strategies: level-number-only, upward and downward. The upward and
 * downward strategies index the nodes by id, attach each node to its parent, then either return
 * the start or root node or flatten the tree depth-first through treeToList, which clears child
 * lists as it goes.
 */
package com.quanovex.devframework.common.pojo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

/**
 * 按层级将节点列表整理为树或有序列表
 */
public class LevelTreeQuery {

    /**
     * 默认无任何父节点
     */
    private String rootId;

    /**
     * 层级对应的id（默认 root id）
     */
    private Object levelId;

    /**
     * 方向：向上，否则为向下
     */
    private boolean up;

    /**
     * 按层级获取时是否包含自己
     */
    private boolean incSelf;

    /**
     * 层级
     */
    private int levelNum;

    /**
     * 是否只按层级获取（层级数>0时生效）
     */
    private boolean levelNumOnly;

    /**
     * 是否需要转为树状：默认false
     */
    private boolean sortToTree;

    public Object getLevelId() {
        return levelId;
    }

    public LevelTreeQuery setLevelId(Object levelId) {
        this.levelId = levelId;
        return this;
    }

    public boolean isUp() {
        return up;
    }

    public LevelTreeQuery setUp(boolean up) {
        this.up = up;
        return this;
    }

    public boolean isIncSelf() {
        return incSelf;
    }

    public LevelTreeQuery setIncSelf(boolean incSelf) {
        this.incSelf = incSelf;
        return this;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public LevelTreeQuery setLevelNum(int levelNum) {
        this.levelNum = levelNum;
        return this;
    }

    public boolean isLevelNumOnly() {
        return levelNumOnly;
    }

    public LevelTreeQuery setLevelNumOnly(boolean levelNumOnly) {
        this.levelNumOnly = levelNumOnly;
        return this;
    }

    public boolean isSortToTree() {
        return sortToTree;
    }

    public LevelTreeQuery setSortToTree(boolean sortToTree) {
        this.sortToTree = sortToTree;
        return this;
    }

    public String getRootId() {
        return rootId;
    }

    public LevelTreeQuery setRootId(String rootId) {
        this.rootId = rootId;
        return this;
    }

    /**
     * 根据父id，并列树结构（包含本身）
     * @param parentId
     * @param list
     * @param <T>
     * @return
     */
    public static <T> List<T> sortDownToTree(String parentId, List<T> list, SortAction<T> action){
        return new LevelTreeQuery().setLevelId(parentId).setUp(false).setSortToTree(true).sort(list, action);
    }

    /**
     * 根据父id，平铺为列表（包含本身）
     * @param parentId
     * @param list
     * @param <T>
     * @return
     */
    public static <T> List<T> sortDownToList(String parentId, List<T> list, SortAction<T> action){
        return new LevelTreeQuery().setLevelId(parentId).setUp(false).setSortToTree(false).sort(list, action);
    }

    /**
     * 向上遍历树型结构（上级树）
     * @param parentId
     * @param list
     * @param <T>
     * @return
     */
    public static <T> List<T> sortUpToTree(String parentId, List<T> list, SortAction<T> action){
        return new LevelTreeQuery().setLevelId(parentId).setUp(true).setSortToTree(true).sort(list, action);
    }

    /**
     * 向上遍历树型结构（上级树）
     * @param parentId
     * @param list
     * @param <T>
     * @return
     */
    public static <T> List<T> sortUpToList(String parentId, List<T> list, SortAction<T> action){
        return new LevelTreeQuery().setLevelId(parentId).setUp(true).setSortToTree(false).sort(list, action);
    }

    /**
     * A null or empty list, or a null action, yields a new empty list. levelNumOnly takes priority
     * over up.
     */
    public <T> List<T> sort(List<T> list, SortAction<T> action){
        if(CollectionUtils.isEmpty(list) || action == null){
            return new ArrayList<>();
        }
        // 根据级别取下级节点
        if(levelNum > 0 && levelNumOnly){
            return sortByLevelNumOnly(list, action);
        }

        // 向上
        if(up){
            return sortByLevelUp(list, action);
        }

        // 向下
        return sortByLevelDown(list, action);
    }

    /**
     * With incSelf false, returns a copy of the input unchanged. Otherwise it pulls out the node
     * whose id matches the start id; if several match, the last one is kept and all of them are
     * left out of the rest. For a tree going up, the start node becomes the only child of the
     * first remaining node; going down, every other node becomes its child. For a list, the start
     * node goes last when up is true and first when it is false.
     */
    private <T> List<T> sortByLevelNumOnly(List<T> list, SortAction<T> action){
        if(!incSelf){return new ArrayList<>(list);}
        // For example, levelId 42 gives "42", and a null levelId with a null rootId gives "".
        String pid = levelId == null ? Optional.ofNullable(rootId).orElse("") : levelId.toString();

        T pn = null;
        List<T> newList = new ArrayList<>();
        for(T n : list){
            String id = action.getId(n);
            if(pid.equals(id)){
                pn = n;
                continue;
            }
            newList.add(n);
        }
        // If no node has the start id, the nodes come back in input order with no tree built.
        if(pn == null){ return newList;}
        if(sortToTree){
            if(up){
                if(newList.isEmpty()){
                    newList.add(pn);
                }else{
                    action.setChildList(newList.get(0), Collections.singletonList(pn));
                }
                return newList;
            }
            action.setChildList(pn, newList);
            return Collections.singletonList(pn);
        }

        if(up){
            newList.add(pn);
        }else{
            newList.add(0, pn);
        }
        return newList;
    }

    /**
     * Builds the tree from parent ids and takes as root the node with the longest chain of first
     * children, so the input is expected to be a single ancestor chain. The start id is not used.
     */
    private <T> List<T> sortByLevelUp(List<T> list, SortAction<T> action){
        Map<String, T> objMap = new HashMap<>();
        list.forEach(o ->{
            action.initChildList(o);
            String id = action.getId(o);
            // If ids repeat, the later node replaces the earlier one in the map.
            objMap.put(id, o);
        });
        list.forEach(o -> {
            String pId = action.getParentId(o);
            T p = objMap.get(pId);
            // A node naming itself as parent is not attached to itself.
            if(p != null && !Objects.equals(action.getId(o), pId)){
                action.addChild(p, o);
            }
        });

        if(objMap.isEmpty()){ return new ArrayList<>(list);}

        // 取最深的一条链的起点作为根
        T root = null;
        int maxDeep = 0;
        // HashMap order decides ties: the strict > keeps the first node found with the greatest
        // depth.
        for(String key : objMap.keySet()){
            int deep = 1;
            T n = objMap.get(key);
            T nexNode = n;
            // This walk assumes the parent links form no cycle; a node that is its own parent was
            // never attached, but a longer loop would never reach an empty child list.
            while(true){
                List<T> children = action.getChildList(nexNode);
                if(CollectionUtils.isEmpty(children)){
                    break;
                }
                deep++;
                nexNode = children.get(0);   // 向上的话只能从第一个找
            }
            if(deep > maxDeep){
                maxDeep = deep;
                root = n;
            }
        }

        // Only the root's subtree is returned, so nodes outside it are dropped.
        if(sortToTree){
            return Collections.singletonList(root);
        }

        List<T> newList = new ArrayList<>();
        treeToList(newList, Collections.singletonList(root), action);
        return newList;
    }

    /**
     * 向下遍历树型结构（下级树）
     * @param list
     * @param <T>
     * @return
     */
    private <T> List<T> sortByLevelDown(List<T> list, SortAction<T> action){
        // Downward strategy: the result holds the start node and all of its descendants. In flat
        // form they are listed depth-first in input order; for example, input A, B(parent A),
        // C(parent B), D(parent A) with start id "A" gives A, B, C, D.
        String pid = levelId == null ? Optional.ofNullable(rootId).orElse("") : levelId.toString();
        T pn = null;
        List<T> listTree = new ArrayList<>();
        Map<String, T> objMap = new HashMap<>();
        for(T o : list){
            action.initChildList(o);
            String id = action.getId(o);
            // A node that is its own parent (e.g. id "" and parentId "") is a top-level node: neither
            // the start node nor anyone's parent.
            if(Objects.equals(id, action.getParentId(o))){
                continue;
            }
            objMap.put(id, o);
            if(pid.equals(id)){
                pn = o;
            }
        }
        // Attaches each node to its parent when the parent is indexed, and collects the direct
        // children of the start id even when no node has that id, for example top-level nodes
        // whose parent id is "".
        list.forEach(o -> {
            String pId = action.getParentId(o);
            T p = objMap.get(pId);
            if(p != null){
                action.addChild(p, o);
            }
            if(pid.equals(pId)){
                listTree.add(o);
            }
        });

        if(sortToTree){
            // Without a start node, the direct children are returned as a forest.
            if(pn == null){ return listTree;}
            // Replaces the start node's children, which the loop above may already have filled,
            // with exactly the collected direct children.
            action.setChildList(pn, listTree);
            return Collections.singletonList(pn);
        }

        // 将下级树平铺为列表
        List<T> newList = new ArrayList<>();
        if(pn != null){
            // The start node is emitted with its child list cleared, and its descendants then
            // follow as separate list entries.
            action.removeChild(pn);             // 先删除子节点
            newList.add(pn);
        }

        treeToList(newList, listTree, action);
        return newList;
    }

    /**
     * Pre-order walk: each node is added before its children, and its child list is read before
     * removeChild is called, so the recursion still sees the children.
     */
    private <T> void treeToList(List<T> list, List<T> listTree, SortAction<T> action){
        if(CollectionUtils.isEmpty(listTree)){
            return;
        }
        listTree.forEach(n -> {
            list.add(n);
            treeToList(list, action.getChildList(n), action);
            action.removeChild(n);
        });
    }

   /**
    * Callbacks through which the sorter reads a node's id and parent id and edits its child list.
    * initChildList runs on every node before addChild is used; removeChild is called on nodes once
    * their children have been flattened out.
    */
   public interface SortAction<T>{

        String getId(T o);

        String getParentId(T o);

        void initChildList(T o);

        void addChild(T o, T child);

        void setChildList(T o, List<T> childList);

        void removeChild(T o);

        List<T> getChildList(T o);

   }

}
