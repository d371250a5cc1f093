/*
 * Exercises the Sql builder by rendering select, join, insert, update and delete statements, then
 * comparing the SQL text and the positional parameter array with expected values. Each conditional
 * call (If, IfNotNull, IfNotBlank, IfNotEmpty) either adds a fragment with its placeholders or
 * adds nothing. The parameters follow the placeholders from left to right, including those inside
 * subqueries and join conditions.
 */
package com.quanovex.devframework.sql;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class SqlTest {

    @Test
    public void whereKeepsOnlyTheConditionsThatApplyAndIsLeftOutWhenNoneDo() {
        Boolean force = true;
        // Three conditions drop out here: appOs because " " is blank, status because it is null,
        // and roleId because the list is empty; andIn on funId has no condition and renders one
        // placeholder per element.
        Sql sql = Sql.select()
                .from("base_app_version")
                .where()
                .andEqIfNotBlank("appOs", " ")
                .andEqIfNotBlank("appType", "ios")
                .andEqIfNotNull("status", null)
                .andEqIfNotNull("`force`", force, () -> force ? 1 : 0)
                .andIfNotNull(force, () -> Criteria.eq("x", 2))
                .andGtIfNotNull("versionCode", 5)
                .andInIfNotEmpty("roleId", Collections.emptyList())
                .andIn("funId", Arrays.asList("a", "b"))
                .andBlikeJoinByOrIfNotBlank("k", "name", "des")
                .andRlikeJoinByOrIfNotEmpty("classifyLevel", Arrays.asList("p/", "q/"))
                .andNotEqIfNotBlank("menuId", "m")
                .andNotBlikeIfNotBlank("levels", "m")
                .orderBy().desc("versionCode").asc("id");
        // The `force` placeholder is bound to the supplier's result 1, not to the Boolean itself,
        // and the like helpers wrap the value: bLike gives %k%, rLike gives p/% and notBlike gives
        // %m%.
        assertEquals("select * from base_app_version where appType=? and `force`=? and x=? and versionCode>?"
                + " and funId in (?,?) and (name like ? or des like ?) and (classifyLevel like ? or classifyLevel like ?)"
                + " and menuId<>? and levels not like ? order by versionCode desc,id asc", sql.getSql());
        assertArrayEquals(new Object[]{"ios", 1, 2, 5, "a", "b", "%k%", "%k%", "p/%", "q/%", "m", "%m%"}, sql.getParams());

        // Both values are blank (empty and null), so no condition is kept, the where keyword
        // itself is left out and the parameter array is empty.
        Sql delete = Sql.delete("base_component_fun").where().andEqIfNotBlank("componentId", "").andEqIfNotBlank("funId", null);
        assertEquals("delete from base_component_fun", delete.getSql());
        assertEquals(0, delete.getParams().length);

        // Unlike andInIfNotEmpty, plain andIn with an empty list is not dropped but renders 1=0,
        // so the statement matches no rows.
        assertEquals("select * from t where 1=0", Sql.select().from("t").where().andIn("id", Collections.emptyList()).getSql());
    }

    @Test
    public void joinsRenderTheirOnConditionsAndAFalseJoinIfDropsItsJoinAndConditions() {
        // The supplier of the false joinIf throws, so this passes only if a dropped join never
        // builds its table; its on and andEq add neither text nor the parameter 9.
        Sql sql = Sql.select()
                .field("a.*")
                .field("b.x", "y")
                .fields("c.z as w")
                .from("base_fun", "a")
                .joinIf(false, () -> {
                    throw new IllegalStateException("a dropped join is not built");
                }, "s")
                .on("a.id", "s.funId")
                .andEq("s.menuId", 9)
                .endJoinIf()
                .joinIf(true, "base_component_fun", "b")
                .on("a.id", "b.funId")
                .andEq("b.componentId", "c1")
                .endJoinIf()
                .leftJoin(Sql.select().fields("roleId,funId").from("base_role_fun").where().andEq("roleId", 3), "c")
                .on(Sql.sql("(a.id=c.funId or c.funId is null)"))
                .andEq("c.admin", 0)
                .where()
                .andInIf(true, "a.id", () -> Sql.select().field("id").from("base_fun").where().andEq("del", 0))
                .and(CriteriaGroup.or(Criteria.eq("a.type", 1),
                        CriteriaGroup.and(Criteria.eq("a.type", 0), Criteria.isBlank("a.platform"))))
                .andEq("a.name", "n");
        // A field with an alias renders as "b.x as y", Criteria.isBlank renders a null-or-empty
        // test with no parameter, and nested groups get their own parentheses.
        assertEquals("select a.*,b.x as y,c.z as w from base_fun a"
                + " join base_component_fun b on a.id=b.funId and b.componentId=?"
                + " left join (select roleId,funId from base_role_fun where roleId=?) c on (a.id=c.funId or c.funId is null) and c.admin=?"
                + " where a.id in (select id from base_fun where del=?)"
                + " and (a.type=? or (a.type=? and (a.platform is null or a.platform='')))"
                + " and a.name=?", sql.getSql());
        // Parameter order follows the text: c1 from the inner join, 3 from the left-joined
        // subquery, 0 for c.admin, 0 from the in-subquery, then 1, 0 and n from the where.
        assertArrayEquals(new Object[]{"c1", 3, 0, 0, 1, 0, "n"}, sql.getParams());

        // selectCount works over a subquery aliased a, and an on with two names compares columns
        // directly, adding no parameter.
        Sql count = Sql.selectCount().from(Sql.select().from("base_menu").where().andEq("menuId", "m"), "a")
                .leftJoin("base_component", "b").on("a.componentId", "b.id");
        assertEquals("select count(*) from (select * from base_menu where menuId=?) a left join base_component b on a.componentId=b.id", count.getSql());
    }

    @Test
    public void insertListsFieldsAndPlaceholdersInOrderWithConditionalFields() {
        Integer municipality = null;
        // fieldIf(false, supplier) adds nothing, fieldIf(true, ...) adds every field of the
        // supplied Insert, the three-argument fieldIf takes the second supplier when false, and
        // fieldIfElse takes the constant 0 because its condition is true.
        Sql sql = Sql.insert("base_area")
                .field("areaCode", "110000")
                .fieldIf(false, () -> Insert.fields().field("parentCode", "").field("level", 1))
                .fieldIf(true, () -> Insert.fields().field("parentCode", "100000").field("level", 2))
                .fieldIf(false, () -> Insert.fields().field("type", 0), () -> Insert.fields().field("type", true))
                .fieldIfElse("municipality", municipality == null, 0, () -> municipality)
                .field("leaf", 1);
        assertEquals("insert into base_area(areaCode,parentCode,level,type,municipality,leaf) values(?,?,?,?,?,?)", sql.getSql());
        assertArrayEquals(new Object[]{"110000", "100000", 2, true, 0, 1}, sql.getParams());

        // fields with names only lists the columns with one placeholder each.
        assertEquals("insert into base_fun(id,name) values(?,?)", Sql.insert("base_fun").fields("id", "name").getSql());
    }

    @Test
    public void updateSetsOnlyTheFieldsThatApply() {
        Boolean force = false;
        // The blank name and null urlPath are skipped, the supplier turns false into 0,
        // setIf(true, name) adds the column with a null parameter, and setIf(false, ...) adds
        // nothing.
        Sql sql = Sql.update("base_menu")
                .setIfNotBlank("name", " ")
                .setIfNotNull("urlPath", null)
                .setIfNotNull("iconCls", "i")
                .setIfNotNull("`force`", force, () -> force ? 1 : 0)
                .setIf(true, "funBlackList")
                .setIf(false, "extArg")
                .set("del", 1)
                .where()
                .andEq("menuId", "m");
        assertEquals("update base_menu set iconCls=?,`force`=?,funBlackList=?,del=? where menuId=?", sql.getSql());
        assertArrayEquals(new Object[]{"i", 0, null, 1, "m"}, sql.getParams());
    }
}
