/*
 * Tests the area and dictionary services through their SDKs, against a server started once for the
 * class. Areas form a tree keyed by area code, with level and leaf state coming back from the
 * service rather than being passed in. Dictionary entries form a tree as well, and their codes are
 * unique per platform. Each test runs as one sequence in which every step reads what the steps
 * before it stored. The names helper sorts dictionary names so that membership checks ignore the
 * order returned.
 */
package com.quanovex.devframework.webplatform.service.common;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.common.AreaSdk;
import com.quanovex.devframework.webplatform.sdk.common.DictionarySdk;
import com.quanovex.devframework.webplatform.sdk.common.arg.AreaArg;
import com.quanovex.devframework.webplatform.sdk.common.arg.DictionaryArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Area;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Dictionary;
import com.quanovex.devframework.webplatform.service.WebplatformServer;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AreaDictionarySdkTest extends WebplatformServer {

    static AreaSdk areaSdk;
    static DictionarySdk dictionarySdk;

    @BeforeClass
    public static void start() throws Exception {
        startServer();
        areaSdk = sdk(AreaSdk.class);
        dictionarySdk = sdk(DictionarySdk.class);
    }

    /**
     * Returns the area stored under the code, or null once it has been deleted.
     */
    static Area area(String code) {
        return ok(areaSdk.getArea(new AreaArg.Get().setAreaCode(code)));
    }

    @Test
    public void areasAreAddedEditedSortedAndDeletedLeavesFirst() {
        // Builds 110000 > 110100 > 110101 plus a second root 810000; levels read back as 1 for a
        // root and 3 for 110101, two steps below it.
        ok(areaSdk.addArea(new AreaArg.Add().setAreaCode("110000").setAreaName("北京市").setSpelling("beijing").setJianPin("bj").setMunicipality(true)));
        ok(areaSdk.addArea(new AreaArg.Add().setAreaCode("810000").setAreaName("香港").setSpecial(true)));
        ok(areaSdk.addArea(new AreaArg.Add().setAreaCode("110100").setAreaName("北京城区").setParentCode("110000")));
        ok(areaSdk.addArea(new AreaArg.Add().setAreaCode("110101").setAreaName("东城区").setParentCode("110100")));
        // Reusing a code is refused, and so is naming a parent code that has no area.
        assertTrue(fails(areaSdk.addArea(new AreaArg.Add().setAreaCode("110000").setAreaName("again"))).contains("已经存在"));
        assertTrue(fails(areaSdk.addArea(new AreaArg.Add().setAreaCode("990000").setAreaName("x").setParentCode("nope"))).contains("父地区不存在"));

        Area beijing = area("110000");
        assertTrue(beijing.isMunicipality());
        assertFalse(beijing.isSpecial());
        // 110000 has a child, so it is not a leaf, while 110101 has none and is one.
        assertFalse(beijing.isLeaf());
        assertEquals(1, beijing.getLevel());
        assertTrue(area("810000").isSpecial());
        Area district = area("110101");
        assertEquals(3, district.getLevel());
        assertEquals("110100", district.getParentCode());
        assertTrue(district.isLeaf());

        // Edit picks the area by its code and updates its name and special flag.
        ok(areaSdk.editArea(new AreaArg.Edit().setAreaCode("110101").setAreaName("东城").setSpecial(true)));
        assertEquals("东城", area("110101").getAreaName());
        assertTrue(area("110101").isSpecial());

        // Both roots are level 1, so a page of size 1 reports a total of 2 while holding one area.
        Page<Area> page = ok(areaSdk.findAreaPage(new AreaArg.Search().setLevel(1), 1, 1));
        assertEquals(2L, page.getTotalCount());
        assertEquals(1, page.getResult().size());
        // The key bei matches the spelling beijing stored for 110000.
        assertEquals(1, ok(areaSdk.findAreaList(new AreaArg.Search().setKey("bei"))).size());
        // The parent code filter returns direct children, here 110100 but not its child 110101.
        assertEquals(1, ok(areaSdk.findAreaList(new AreaArg.Search().setParentCode("110000"), 1, 10)).size());
        // 110101 was made special but sits at level 3, so the level filter leaves only 810000.
        assertEquals("810000", ok(areaSdk.findAreaList(new AreaArg.Search().setSpecial(true).setLevel(1))).get(0).getAreaCode());

        // the sort list is shown in its own order
        ok(areaSdk.sortAreaDesc(new AreaArg.Sort().setAreaCodes(Arrays.asList("810000", "110000"))));
        assertEquals(Arrays.asList("810000", "110000"), ok(areaSdk.findAreaList(new AreaArg.Search().setLevel(1)))
                .stream().map(Area::getAreaCode).collect(Collectors.toList()));

        // An area with children cannot be deleted; once 110101 is removed, 110100 becomes a leaf
        // and its delete succeeds.
        assertTrue(fails(areaSdk.delArea(new AreaArg.Del().setAreaCode("110100"))).contains("存在子地区"));
        ok(areaSdk.delArea(new AreaArg.Del().setAreaCode("110101")));
        assertNull(area("110101"));
        assertTrue(area("110100").isLeaf());
        ok(areaSdk.delArea(new AreaArg.Del().setAreaCode("110100")));
    }

    @Test
    public void dictionariesAreAddedEditedMovedSortedAndDeletedPerPlatform() {
        // A child can name its parent by id, as red does, or by code, as green does; green has no
        // code of its own.
        long colors = ok(dictionarySdk.addDictionary(new DictionaryArg.Add().setDicName("colors").setDicCode("colors")));
        long red = ok(dictionarySdk.addDictionary(new DictionaryArg.Add().setDicName("red").setDicCode("red").setDicValue("#f00").setParentId(colors)));
        long green = ok(dictionarySdk.addDictionary(new DictionaryArg.Add().setDicName("green").setDicValue("#0f0").setParentCode("colors")));
        // Codes are unique within a platform, so a second colors entry with no platform set is
        // refused.
        assertTrue(fails(dictionarySdk.addDictionary(new DictionaryArg.Add().setDicName("again").setDicCode("colors"))).contains("字典Code已经存在"));
        // the same code on another platform is a different entry
        long shopColors = ok(dictionarySdk.addDictionary(new DictionaryArg.Add().setDicName("shop colors").setDicCode("colors").setPlatform("shop")));
        // a child takes its parent's platform, where the code must be unique too
        assertTrue(fails(dictionarySdk.addDictionary(new DictionaryArg.Add().setDicName("red").setDicCode("red").setPlatform("shop").setParentId(colors))).contains("字典Code已经存在"));
        // An unknown parent code is refused.
        assertTrue(fails(dictionarySdk.addDictionary(new DictionaryArg.Add().setDicName("x").setParentCode("nope"))).contains("父类不存在"));

        // Lookup by code with no platform finds the first colors entry, and with platform shop it
        // finds the other one.
        Dictionary parent = ok(dictionarySdk.getDictionary(new DictionaryArg.Get().setDicCode("colors")));
        assertEquals(colors, parent.getId());
        assertFalse(parent.isLeaf());
        assertEquals(shopColors, ok(dictionarySdk.getDictionary(new DictionaryArg.Get().setDicCode("colors").setPlatform("shop"))).getId());
        Dictionary redEntry = ok(dictionarySdk.getDictionary(new DictionaryArg.Get().setId(red)));
        assertEquals("#f00", redEntry.getDicValue());
        assertEquals(colors, redEntry.getParentId());
        // A new entry reads back with status 1.
        assertEquals(1, redEntry.getStatus());

        // Parent id and parent code both find the same two children; names sorts them, so only
        // membership is compared.
        assertEquals(Arrays.asList("green", "red"), names(ok(dictionarySdk.findDictionaryList(new DictionaryArg.Search().setParentId(colors)))));
        assertEquals(Arrays.asList("green", "red"), names(ok(dictionarySdk.findDictionaryList(new DictionaryArg.Search().setParentCode("colors")))));

        ok(dictionarySdk.editDictionary(new DictionaryArg.Edit().setId(red).setDicName("crimson").setDicValue("#d00")));
        assertEquals("crimson", ok(dictionarySdk.getDictionary(new DictionaryArg.Get().setId(red))).getDicName());
        // Changing red's code to colors clashes with the existing colors entry on the same
        // platform.
        assertTrue(fails(dictionarySdk.editDictionary(new DictionaryArg.Edit().setId(red).setDicCode("colors"))).contains("字典Code已经存在"));

        // After sorting, the children come back in the order of the given ids: red, then green.
        ok(dictionarySdk.sortDictionaryDesc(new DictionaryArg.Sort().setIds(Arrays.asList(red, green))));
        assertEquals(Arrays.asList(red, green), ok(dictionarySdk.findDictionaryList(new DictionaryArg.Search().setParentId(colors)))
                .stream().map(Dictionary::getId).collect(Collectors.toList()));

        ok(dictionarySdk.changeDictionaryStatus(new DictionaryArg.Status().setId(green).setStatus(0)));
        // With green set to status 0, the status 1 filter leaves only red.
        assertEquals(1, ok(dictionarySdk.findDictionaryList(new DictionaryArg.Search().setParentId(colors).setStatus(1))).size());

        // Moving green under red turns red into a parent, and a parent id with no entry is
        // refused.
        ok(dictionarySdk.moveDictionary(new DictionaryArg.Move().setId(green).setParentId(red)));
        assertFalse(ok(dictionarySdk.getDictionary(new DictionaryArg.Get().setId(red))).isLeaf());
        assertTrue(fails(dictionarySdk.moveDictionary(new DictionaryArg.Move().setId(green).setParentId(99999L))).contains("父数据字典不存在"));

        // Deleting red's only child makes red a leaf again.
        ok(dictionarySdk.deleteDictionary(new DictionaryArg.Del().setId(green)));
        assertNull(ok(dictionarySdk.getDictionary(new DictionaryArg.Get().setId(green))));
        assertTrue(ok(dictionarySdk.getDictionary(new DictionaryArg.Get().setId(red))).isLeaf());
    }

    /**
     * Names are sorted alphabetically so that comparisons do not depend on the order the service
     * returns.
     */
    static List<String> names(List<Dictionary> list) {
        return list.stream().map(Dictionary::getDicName).sorted().collect(Collectors.toList());
    }
}
