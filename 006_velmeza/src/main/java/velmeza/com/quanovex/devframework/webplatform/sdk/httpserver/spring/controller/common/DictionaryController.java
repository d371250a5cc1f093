/*
 * Serves dictionary entries over HTTP by passing each POST request's bound DictionaryArg body to
 * the injected DictionarySdk and returning its CommonResult as the response body. Unlike the other
 * controllers here, no handler reads curPage or pageSize, so a listing is shaped only by the
 * Search body.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.common;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.webplatform.sdk.common.DictionarySdk;
import com.quanovex.devframework.webplatform.sdk.common.arg.DictionaryArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Dictionary;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(DictionaryController.beanName)
@RequestMapping("/DictionaryController")
public class DictionaryController {

    public final static String beanName =
            "velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.common.DictionaryController";

    /**
     * Filled by field injection after construction. An instance created with new outside the
     * Spring context leaves it null, and every handler would then throw NullPointerException.
     */
    @Autowired
    DictionarySdk dictionarySdk;

    @ResponseBody
    @RequestMapping(value = "/findDictionaryList", method = RequestMethod.POST)
    public CommonResult<List<Dictionary>> findDictionaryList(@RequestBody DictionaryArg.Search arg) {

        return dictionarySdk.findDictionaryList(arg);
    }


    @ResponseBody
    @RequestMapping(value = "/getDictionary", method = RequestMethod.POST)
    public CommonResult<Dictionary> getDictionary(@RequestBody DictionaryArg.Get arg) {

        return dictionarySdk.getDictionary(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/deleteDictionary", method = RequestMethod.POST)
    public CommonResult<Void> deleteDictionary(@RequestBody DictionaryArg.Del arg) {

        return dictionarySdk.deleteDictionary(arg);
    }

    /**
     * This is the only handler in this class whose result carries a Long rather than Void. That
     * value is whatever the SDK puts in the CommonResult, passed through untouched.
     */
    @ResponseBody
    @RequestMapping(value = "/addDictionary", method = RequestMethod.POST)
    public CommonResult<Long> addDictionary(@RequestBody DictionaryArg.Add arg) {

        return dictionarySdk.addDictionary(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/editDictionary", method = RequestMethod.POST)
    public CommonResult<Void> editDictionary(@RequestBody DictionaryArg.Edit arg) {

        return dictionarySdk.editDictionary(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/moveDictionary", method = RequestMethod.POST)
    public CommonResult<Void> moveDictionary(@RequestBody DictionaryArg.Move arg) {

        return dictionarySdk.moveDictionary(arg);
    }


    @ResponseBody
    @RequestMapping(value = "/sortDictionaryDesc", method = RequestMethod.POST)
    public CommonResult<Void> sortDictionaryDesc(@RequestBody DictionaryArg.Sort arg) {

        return dictionarySdk.sortDictionaryDesc(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/changeDictionaryStatus", method = RequestMethod.POST)
    public CommonResult<Void> changeDictionaryStatus(@RequestBody DictionaryArg.Status arg) {

        return dictionarySdk.changeDictionaryStatus(arg);
    }


}
