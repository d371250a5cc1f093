/*
 * Exposes BsSystemSdk's search, lookup, add, modify and delete calls over HTTP under
 * /BsSystemController. Each POST handler binds the JSON body to the nested BsSystemArg form for
 * its operation. It passes that form, plus query-string paging for the two paged searches,
 * straight to the SDK and serializes the CommonResult it returns. Nothing is cached or checked
 * here, so the response to missing records or bad fields comes entirely from the SDK.
 */
package velmeza.com.quanovex.devframework.apppush.sdk.httpserver.spring.controller;

import com.quanovex.devframework.apppush.sdk.BsSystemSdk;
import com.quanovex.devframework.apppush.sdk.pojo.BsSystem;
import com.quanovex.devframework.apppush.sdk.pojo.arg.BsSystemArg;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The explicit bean name overrides Spring's default name derived from the simple class name, which
 * avoids clashes with same-named classes elsewhere.
 */
@Controller(BsSystemController.beanName)
@RequestMapping("/BsSystemController")
public class BsSystemController {
	public static final String beanName = "velmeza.com.quanovex.devframework.apppush.sdk.httpserver.spring.controller.BsSystemController";

	/**
	 * Required injection: the context fails to start without a BsSystemSdk bean.
	 */
	@Autowired
	BsSystemSdk bsSystemSdk;

	@ResponseBody
	@RequestMapping(value = "/findBsSystemList1", method = RequestMethod.POST)
	public CommonResult<List<BsSystem>> findBsSystemList(@RequestBody final BsSystemArg.Search form) {

		return bsSystemSdk.findBsSystemList(form);
	}

	/**
	 * curPage and pageSize default to 1 and 20 when absent and are passed on without range checks,
	 * so values of 0 or below reach the SDK as given.
	 */
	@ResponseBody
	@RequestMapping(value = "/findBsSystemList2", method = RequestMethod.POST)
	public CommonResult<List<BsSystem>> findBsSystemList(@RequestBody final BsSystemArg.Search form,
														 @RequestParam(value = "curPage", defaultValue = "1") int curPage,
														 @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {

		return bsSystemSdk.findBsSystemList(form, curPage, pageSize);
	}

	@ResponseBody
	@RequestMapping(value = "/findBsSystemPage", method = RequestMethod.POST)
	public CommonResult<Page<BsSystem>> findBsSystemPage(@RequestBody final BsSystemArg.Search form,
														 @RequestParam(value = "curPage", defaultValue = "1") int curPage,
														 @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {

		return bsSystemSdk.findBsSystemPage(form, curPage, pageSize);
	}

	@ResponseBody
	@RequestMapping(value = "/getBsSystem", method = RequestMethod.POST)
	public CommonResult<BsSystem> getBsSystem(@RequestBody final BsSystemArg.Get form) {

		return bsSystemSdk.getBsSystem(form);
	}

	/**
	 * Add and modify bind different form types, so the JSON fields each accepts are set by
	 * BsSystemArg.Add and BsSystemArg.Modify respectively.
	 */
	@ResponseBody
	@RequestMapping(value = "/addBsSystem", method = RequestMethod.POST)
	public CommonResult<Void> addBsSystem(@RequestBody final BsSystemArg.Add form) {

		return bsSystemSdk.addBsSystem(form);
	}

	@ResponseBody
	@RequestMapping(value = "/modifyBsSystem", method = RequestMethod.POST)
	public CommonResult<Void> modifyBsSystem(@RequestBody final BsSystemArg.Modify form) {

		return bsSystemSdk.modifyBsSystem(form);
	}

	@ResponseBody
	@RequestMapping(value = "/delBsSystem", method = RequestMethod.POST)
	public CommonResult<Void> delBsSystem(@RequestBody final BsSystemArg.Del form) {

		return bsSystemSdk.delBsSystem(form);
	}


}
