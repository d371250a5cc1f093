/*
 * Exposes AppPushSdk over HTTP under the /AppPushController path. Every handler accepts only POST,
 * binds the JSON request body to an argument type, and forwards it, with any paging values, to the
 * SDK method of the same name. It then writes the returned CommonResult back as the response body.
 * Apart from the injected SDK the controller holds no state, so each request is an independent
 * pass-through, and any checks beyond Spring's own binding happen in the SDK.
 */
package velmeza.com.quanovex.devframework.apppush.sdk.httpserver.spring.controller;

import com.quanovex.devframework.apppush.sdk.AppPushSdk;
import com.quanovex.devframework.apppush.sdk.pojo.AppPushInfo;
import com.quanovex.devframework.apppush.sdk.pojo.PushMessageState;
import com.quanovex.devframework.apppush.sdk.pojo.arg.PushArg;
import com.quanovex.devframework.apppush.sdk.pojo.arg.PushInfoArg;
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
 * The explicit bean name replaces Spring's default, which is derived from the simple class name,
 * so a controller with the same simple name in another package does not clash with this one.
 */
@Controller(AppPushController.beanName)
@RequestMapping("/AppPushController")
public class AppPushController {
	public static final String beanName = "velmeza.com.quanovex.devframework.apppush.sdk.httpserver.spring.controller.AppPushController";

	/**
	 * Injection is required by default, so startup fails if no AppPushSdk bean exists; every
	 * handler dereferences this field.
	 */
	@Autowired
	AppPushSdk appPushSdk;

	@ResponseBody
	@RequestMapping(value = "/findPushInfoList1", method = RequestMethod.POST)
	public CommonResult<List<AppPushInfo>> findPushInfoList(@RequestBody final PushInfoArg.Search form) {

		return appPushSdk.findPushInfoList(form);
	}

	/**
	 * Shares its Java name with the handler above but has its own route. curPage and pageSize come
	 * from the query string, default to 1 and 20, and are forwarded unchecked, so a POST to
	 * /AppPushController/findPushInfoList2 with neither parameter calls the SDK with (form, 1,
	 * 20). A non-numeric value fails conversion and the method is never called.
	 */
	@ResponseBody
	@RequestMapping(value = "/findPushInfoList2", method = RequestMethod.POST)
	public CommonResult<List<AppPushInfo>> findPushInfoList(@RequestBody final PushInfoArg.Search form,
															@RequestParam(value = "curPage", defaultValue = "1") int curPage,
															@RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {

		return appPushSdk.findPushInfoList(form, curPage, pageSize);
	}

	/**
	 * Takes the same inputs as findPushInfoList2 but returns the SDK's Page wrapper instead of a
	 * bare list.
	 */
	@ResponseBody
	@RequestMapping(value = "/findPushInfoPage", method = RequestMethod.POST)
	public CommonResult<Page<AppPushInfo>> findPushInfoPage(@RequestBody final PushInfoArg.Search form,
															@RequestParam(value = "curPage", defaultValue = "1") int curPage,
															@RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {

		return appPushSdk.findPushInfoPage(form, curPage, pageSize);
	}

	@ResponseBody
	@RequestMapping(value = "/getPushInfo", method = RequestMethod.POST)
	public CommonResult<AppPushInfo> getPushInfo(@RequestBody final PushInfoArg.Get form) {

		return appPushSdk.getPushInfo(form);
	}

	@ResponseBody
	@RequestMapping(value = "/delPushInfo", method = RequestMethod.POST)
	public CommonResult<Void> delPushInfo(@RequestBody final PushInfoArg.Del form) {

		return appPushSdk.delPushInfo(form);
	}


	/**
	 * pushMessage and pushNotice take the same PushArg body and differ only in which SDK method
	 * receives it.
	 */
	@ResponseBody
	@RequestMapping(value = "/pushMessage", method = RequestMethod.POST)
	public CommonResult<Void> pushMessage(@RequestBody final PushArg form) {

		return appPushSdk.pushMessage(form);
	}

	@ResponseBody
	@RequestMapping(value = "/pushNotice", method = RequestMethod.POST)
	public CommonResult<Void> pushNotice(@RequestBody final PushArg form) {

		return appPushSdk.pushNotice(form);
	}

	/**
	 * The form type PushInfoArg.MessageState decides which JSON fields this route accepts; the
	 * SDK's state result is returned unchanged.
	 */
	@ResponseBody
	@RequestMapping(value = "/getPushMessageStateInfo", method = RequestMethod.POST)
	public CommonResult<PushMessageState> getPushMessageStateInfo(@RequestBody final PushInfoArg.MessageState form) {

		return appPushSdk.getPushMessageStateInfo(form);
	}



}
